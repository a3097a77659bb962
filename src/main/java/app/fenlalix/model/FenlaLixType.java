/*
 * Gson-mapped record of a typed entry with title, content, open flag, index and entity id.
 * Instances sort ascending by index. equals and hashCode cover all six fields, while
 * matchesTypeAndOpen is a narrower check on type and open flag only. setOpen is the only mutator,
 * so calling it on an instance already held in a hash-based collection changes that instance's
 * hash code.
 */
package app.fenlalix.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FenlaLixType implements Comparable<FenlaLixType> {

    static {
        new ConstructorAccess((DefaultConstructorMarker) null);
    }
    
    @SerializedName("type")
    @NotNull
    private String type;

    @SerializedName("title")
    @NotNull
    private String title;

    @SerializedName("content")
    @NotNull
    private String content;

    @SerializedName("isOpen")
    private boolean isOpen;

    @SerializedName("index")
    private int index;

    @SerializedName("entityId")
    private int entityId;

    /**
     * Holds no state; the public constructor ignores its marker argument and delegates to the
     * private one.
     */
    public static final class ConstructorAccess {
        private ConstructorAccess() {
        }

        public /* synthetic */ ConstructorAccess(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }

    /**
     * Assigns the six arguments directly, with no checks.
     */
    public FenlaLixType(@NotNull String type2, @NotNull String title2, @NotNull String content2, boolean isOpen2, int index2, int entityId2) {
        this.type = type2;
        this.title = title2;
        this.content = content2;
        this.isOpen = isOpen2;
        this.index = index2;
        this.entityId = entityId2;
    }

    @Override
    public int compareTo(@NotNull FenlaLixType type2) {
        // Ascending by index, the same ordering rule as FenlaLixNotification.
        return this.index - type2.index;
    }

    @NotNull
    public final String getContent() {
        return this.content;
    }

    public final boolean isOpen() {
        return this.isOpen;
    }

    public final void setOpen(boolean open) {
        this.isOpen = open;
    }

    /**
     * Compares type and open state; anything that is not a FenlaLixType counts
     * as an empty type that is open.
     */
    public final boolean matchesTypeAndOpen(@Nullable Object other) {
        // Example: two FenlaLixType entries with type "x" give true when both are open or both are
        // closed, and false when only one is open.
        String str = this.type;
        String str2 = "";
        if (other instanceof FenlaLixType) {
            str2 = ((FenlaLixType) other).type;
        }
        if (!Intrinsics.areEqual((Object) str, (Object) str2)) {
            return false;
        }
        boolean z = this.isOpen;
        if (other instanceof FenlaLixType) {
            return z == ((FenlaLixType) other).isOpen;
        }
        // Reached only for a non-FenlaLixType whose type matched "", so the result is this
        // entry's own open flag.
        return z;
    }

    public final int getEntityId() {
        return this.entityId;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    @NotNull
    public final String getType() {
        return this.type;
    }

    /**
     * Checks identity first, then each field in declaration order, returning false at the first
     * mismatch; index and entityId take part, so entries differing only in position are unequal.
     */
    public boolean equals(@Nullable Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof FenlaLixType)) {
            return false;
        }
        FenlaLixType fenlaLixType = (FenlaLixType) other;
        if (!Intrinsics.areEqual((Object) this.type, (Object) fenlaLixType.type)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.title, (Object) fenlaLixType.title)) {
            return false;
        }
        if (!Intrinsics.areEqual((Object) this.content, (Object) fenlaLixType.content)) {
            return false;
        }
        if (this.isOpen != fenlaLixType.isOpen) {
            return false;
        }
        if (this.index != fenlaLixType.index) {
            return false;
        }
        if (this.entityId != fenlaLixType.entityId) {
            return false;
        }
        return true;
    }

    /**
     * Combines the fields in equals order with multiplier 31, null strings counting 0 and isOpen
     * adding 1 or 0; e.g. all strings null, closed, index 2, entityId 3 gives 2*31+3 = 65.
     */
    public int hashCode() {
        String str = this.type;
        int i = 0;
        int hashCode = (((0 * 31) + (str != null ? str.hashCode() : 0)) * 31) + (this.title != null ? this.title.hashCode() : 0);
        String str2 = this.content;
        if (str2 != null) {
            i = str2.hashCode();
        }
        int result = ((hashCode * 31) + i) * 31;
        boolean z = this.isOpen;
        if (z) {
            z = true;
        }
        return ((((result + (z ? 1 : 0)) * 31) + this.index) * 31) + this.entityId;
    }

    @NotNull
    public String toString() {
        return "FenlaLixType(type=" + this.type + ", title=" + this.title + ", content=" + this.content + ", isOpen=" + this.isOpen + ", index=" + this.index + ", entityId=" + this.entityId + ")";
    }
}
