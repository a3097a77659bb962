/*
 * Immutable value for one semantic-parsing hit, filled by Gson from the JSON keys domain, intent,
 * object and score. Any field may be null. equals and hashCode cover all four fields null-safely,
 * so two entities match only when every field matches. toString prints them under the label
 * BDAIDomainEntity.
 */
package app.speech.nlu;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class DomainEntity {
    @Nullable
    @SerializedName("domain")
    private final String domain;
    @Nullable
    @SerializedName("intent")
    private final String intent;
    /**
     * The JSON key "object" lands in this map of string pairs, exposed as getData().
     */
    @Nullable
    @SerializedName("object")
    private final HashMap<String, String> data;
    /**
     * score has no getter, yet it still takes part in equals, hashCode and toString.
     */
    @Nullable
    @SerializedName("score")
    private final Double score;

    public DomainEntity(@Nullable String domain, @Nullable String intent, @Nullable HashMap<String, String> data, @Nullable Double score) {
        this.domain = domain;
        this.intent = intent;
        this.data = data;
        this.score = score;
    }

    @Nullable
    public final HashMap<String, String> getData() {
        return this.data;
    }

    @Nullable
    public final String getDomain() {
        return this.domain;
    }

    @Nullable
    public final String getIntent() {
        return this.intent;
    }

    @Override
    public boolean equals(@Nullable Object other) {
        // The same reference returns true at once; otherwise the other object must be a
        // DomainEntity whose four fields are pairwise equal.
        if (this != other) {
            if (other instanceof DomainEntity) {
                DomainEntity entity = (DomainEntity)other;
                // Intrinsics.areEqual counts two nulls as equal, a single null as unequal, and
                // otherwise calls equals on the first value.
                if (Intrinsics.areEqual(this.domain, entity.domain) && Intrinsics.areEqual(this.intent, entity.intent) && Intrinsics.areEqual(this.data, entity.data) && Intrinsics.areEqual(this.score, entity.score)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        // Folds the fields with multiplier 31 and null as 0; with every field null,
        // (((0*31+0)*31)+0)*31+0 gives 0.
        String text = this.domain;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.intent;
        int partial = (result + (text != null ? text.hashCode() : 0)) * 31;
        HashMap<String, String> map = this.data;
        result = (partial + (map != null ? map.hashCode() : 0)) * 31;
        Double value = this.score;
        return result + (value != null ? value.hashCode() : 0);
    }

    @Override
    @NotNull
    public String toString() {
        // The label differs from the class name, so logs show BDAIDomainEntity(...) for these
        // objects.
        return "BDAIDomainEntity(domain=" + this.domain + ", intent=" + this.intent + ", data=" + this.data + ", score=" + this.score + ")";
    }
}
