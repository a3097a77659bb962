/*
 * Wraps a shortcut from one of two sources, a platform ShortcutInfo or a ShortcutSource, behind
 * one read-only API. Every accessor reads the global AppConfig.useShortcutInfo flag on each call
 * to pick the source, so only the field matching the flag is used. A wrapper built with the other
 * constructor gives defaults: null, empty text, 0 or false. createLaunchIntent builds a launch
 * Intent from several accessors, and the companion's loadIcon passes icon loading to IconLoader.
 */
package com.normevia.withu.compat.shortcut;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ShortcutInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import common.base.support.icon.IconLoader;
import com.evtaza.utils.AppConfig;
import com.normevia.withu.compat.UserHandleCompat;
import com.normevia.withu.compat.UserManagerCompat;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;

import lib.common.shortcut.ShortcutSource;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ShortcutInfoCompat {

    public static final Companion Companion = new Companion(null);
    /**
     * Set only by the ShortcutInfo constructor and left null when the wrapper is built from a
     * ShortcutSource.
     */
    private ShortcutInfo shortcutInfo;

    public ShortcutInfoCompat(
            @Nullable ShortcutInfo shortcutInfo) {
        this.shortcutInfo = shortcutInfo;
    }

    /**
     * Set only by the ShortcutSource constructor, so each instance holds at most one of the two
     * sources.
     */
    private ShortcutSource legacyInfo;

    public ShortcutInfoCompat(@Nullable ShortcutSource shortcutInfo) {
        this.legacyInfo = shortcutInfo;
    }

    @Nullable
    public static final Drawable loadIcon(@NotNull ShortcutInfoWrapper wrapper) {
        // Forwards to the shared Companion instance, which null-checks the wrapper before loading.
        return Companion.loadIcon(wrapper);
    }

    @Nullable
    public final ComponentName getActivity() {
        // With the flag on, an instance built from a ShortcutSource returns null here even though
        // legacyInfo holds a component.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.getActivity();
            }
            return null;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.getComponent();
        } else {
            return null;
        }
    }

    @NotNull
    public final CharSequence getDisabledMessage() {
        // A null message from either source becomes an empty string, so callers get a non-null
        // CharSequence.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                CharSequence charSequence = this.shortcutInfo.getDisabledMessage();
                if (charSequence != null) {
                    return charSequence;
                }
            }
            return "";
        } else if (this.legacyInfo != null) {
            String s = this.legacyInfo.getDisabledMessage();
            return s != null ? s : "";
        } else {
            return "";
        }
    }

    @Nullable
    public final String getId() {
        // The id can be null on either path, and createLaunchIntent puts it into its extra
        // unchanged.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.getId();
            }
            return null;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.getId();
        } else {
            return null;
        }
    }



    @NotNull
    public final CharSequence getLongLabel() {
        // Same null-to-empty rule as the disabled message; the short label below follows it too.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                CharSequence charSequence = this.shortcutInfo.getLongLabel();
                return charSequence != null ? charSequence : "";
            } else {
                return "";
            }
        } else if (this.legacyInfo != null) {
            String s = this.legacyInfo.getLongLabel();
            return s != null ? s : "";
        } else {
            return "";
        }
    }

    @NotNull
    public final String getPackage2() {
        // Unlike the label getters, a null package is not replaced: the intrinsic check throws
        // IllegalStateException on either path, and only an absent source gives an empty string.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                String s = this.shortcutInfo.getPackage();
                Intrinsics.checkExpressionValueIsNotNull(s, "shortcutInfo!!.getPackage()");
                return s;
            } else {
                return "";
            }
        } else if (this.legacyInfo != null) {
            String s = this.legacyInfo.getTargetPackage();
            Intrinsics.checkExpressionValueIsNotNull(s, "zShortcutInfo!!.targetPackage");
            return s;
        } else {
            return "";
        }
    }

    public final int getRank() {
        // Rank is 0 when the source chosen by the flag is absent.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.getRank();
            }
            return 0;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.getRank();
        } else {
            return 0;
        }
    }





    @NotNull
    public final CharSequence getShortLabel() {
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                CharSequence charSequence = this.shortcutInfo.getShortLabel();
                return charSequence != null ? charSequence : "";
            } else {
                return "";
            }
        } else if (this.legacyInfo != null) {
            String s = this.legacyInfo.getShortLabel();
            return s != null ? s : "";
        } else {
            return "";
        }
    }

    @Nullable
    public final UserHandle getUserHandle() {
        // The platform path returns here in every case, so legacyInfo is never read while the flag
        // is on.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.getUserHandle();
            } else {
                return null;
            }
        }
        // The legacy source keeps only a user serial number, which is turned back into a handle
        // through UserManagerCompat; if that lookup returns null, the intrinsic check throws.
        if (this.legacyInfo != null) {
            UserManagerCompat userManagerCompat = UserManagerCompat.getInstance();
            UserHandleCompat userHandle = userManagerCompat.getUserForSerialNumber(this.legacyInfo.getSerialNumberForUser());
            Intrinsics.checkExpressionValueIsNotNull(userHandle, "UserManagerCompat.getIns…fo!!.serialNumberForUser)");
            return userHandle.getUserHandle();
        }
        return null;
    }

    public final boolean isDynamic() {
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.isDynamic();
            }
            return false;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.isDynamic();
        } else {
            return false;
        }
    }

    public final boolean isEnabled() {
        // A missing source reads as disabled, and isDynamic and isPinned likewise read as false.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.isEnabled();
            }
            return false;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.isEnabled();
        } else {
            return false;
        }
    }

    public final boolean isPinned() {
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return this.shortcutInfo.isPinned();
            }
            return false;
        } else if (this.legacyInfo != null) {
            return this.legacyInfo.isPinned();
        } else {
            return false;
        }

    }


    @NotNull
    public final Intent createLaunchIntent() {
        // setAction overwrites ACTION_MAIN with the package name, so for package "p" both the
        // target package and the action are "p". If getActivity is null, no explicit component is
        // set.
        Intent action = new Intent(Intent.ACTION_MAIN).setComponent(getActivity()).setPackage(getPackage2()).setAction(getPackage2());
        // NEW_TASK lets the intent be started from a context that is not an activity. The id is
        // stored under the "shortcut_id" key and may be null.
        Intent launchIntent = action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED)
                .putExtra("shortcut_id", getId());
        Intrinsics.checkExpressionValueIsNotNull(launchIntent, "Intent(Intent.ACTION_MAI…ra(EXTRA_SHORTCUT_ID, id)");
        return launchIntent;
    }


    @Override
    @NotNull
    public String toString() {
        // Uses the chosen source's own toString, or an empty string when that source is absent.
        if (AppConfig.useShortcutInfo) {
            if (this.shortcutInfo != null) {
                return String.valueOf(this.shortcutInfo);
            }
            return "";
        } else if (this.legacyInfo != null) {
            return String.valueOf(this.legacyInfo);
        } else {
            return "";
        }
    }

    /**
     * Holder for the static loadIcon helper. Its one shared instance is made through the marker
     * constructor, which only calls the private one.
     */
    public static final class Companion {

        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        @Nullable
        public final Drawable loadIcon(@NotNull ShortcutInfoWrapper shortcutInfo) {
            // Throws for a null wrapper before any icon loading starts.
            Intrinsics.checkParameterIsNotNull(shortcutInfo, "shortcutInfo");
            // Passes an explicit null theme, leaving the rest of the loading to IconLoader.
            return IconLoader.Companion.loadIcon(shortcutInfo, (Resources.Theme) null);
        }
    }
}
