/*
 * Gson-mapped notification entry carrying a name, package name, description and sort index.
 * Instances sort ascending by index, while equals and hashCode use only the package name, so two
 * entries for the same package with different indexes are equal yet do not compare as zero.
 */
package app.fenlalix.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class FenlaLixNotification implements Comparable<FenlaLixNotification> {

    @SerializedName("name")
    @NotNull
    private String name;

    @SerializedName("packageName")
    @NotNull
    private String packageName;

    @SerializedName("desc")
    @NotNull
    private String desc;

    @SerializedName("index")
    private int index;

    @Override
    public int compareTo(@NotNull FenlaLixNotification notification) {
        // Returns the index difference, e.g. index 2 against 5 gives -3, so the first sorts
        // earlier.
        return this.index - notification.index;
    }

    @NotNull
    public final String getDesc() {
        return desc;
    }

    @NotNull
    public final String getName() {
        return name;
    }

    @NotNull
    public final String getPackageName() {
        return packageName;
    }

    /** Two notifications are equal when their package names match. */
    @Override
    public boolean equals(@Nullable Object other) {
        // Anything that is not a FenlaLixNotification, null included, is compared as an empty
        // package name.
        String packageName2 = "";
        if (other instanceof FenlaLixNotification) {
            packageName2 = ((FenlaLixNotification) other).packageName;
        }
        // Intrinsics.areEqual is a null-safe equals, so a null packageName matches only another
        // null one.
        if (!Intrinsics.areEqual((Object) this.packageName, (Object) packageName2)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Uses the package name only, matching equals.
        return this.packageName.hashCode();
    }

    @NotNull
    public String toString() {
        return "FenlaLixStatusNotification(name=" + this.name + ", packageName=" + this.packageName + ", desc=" + this.desc + ", index=" + this.index + ')';
    }
}
