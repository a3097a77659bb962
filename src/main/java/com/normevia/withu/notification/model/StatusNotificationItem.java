/*
 * Turns a StatusBarNotification into a display item. The constructor copies the id, key and
 * ongoing flag, then populate resolves a package name, reads the title, text and post time, and
 * fills further fields by DisplayMode. TINY keeps only these basics, LITTLE adds launch info,
 * actions and content intent, and FULL also builds a big RemoteViews. Items sort newest first, and
 * equals and hashCode switch between identity and field comparison depending on whether a big view
 * was built. The nested RemoteViewFactory recovers a notification's collapsed or expanded layout.
 */
package com.normevia.withu.notification.model;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.drawable.Icon;
import android.os.Build;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;
import android.widget.RemoteViews;

import app.db.LauncherInfoManager;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.AppConfig;
import com.evtaza.utils.SdkUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.withu.launcher.bean.LaunchableInfo;
import com.normevia.withu.notification.NotificationPackageResolver;

import kotlin.jvm.internal.Intrinsics;

import java.util.Arrays;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class StatusNotificationItem implements Comparable<StatusNotificationItem> {

    /**
     * Shared factory that populate uses for FULL items; its constructor is private, so code
     * outside this class has to use this instance.
     */
    public static final RemoteViewFactory FACTORY = new RemoteViewFactory();

    private int notificationId;
    @NotNull
    private String key = "";
    /**
     * Null until resolvePackage runs, and it can still be blank or null afterwards when every
     * source it tries comes up empty.
     */
    @Nullable
    private String packageName;
    @NotNull
    private String title = "";
    @NotNull
    private String text = "";
    @Nullable
    private Notification.Action[] actions;
    @Nullable
    private LaunchableInfo launchInfo;

    private boolean ongoing;
    private long postTime;
    @Nullable
    private PendingIntent contentIntent;

    /**
     * Set by the caller at construction and read by populate to decide which optional fields are
     * filled.
     */
    @NotNull
    private DisplayMode mode;

    /**
     * Only FULL mode sets this, and whether it is null decides how equals and hashCode behave.
     */
    @Nullable
    private RemoteViews bigView;

    /**
     * populate has to run after mode is assigned, because its switch reads mode to choose which
     * fields to fill.
     */
    public StatusNotificationItem(@NotNull StatusBarNotification status, @NotNull DisplayMode mode) {
        this.mode = mode;
        this.notificationId = status.getId();
        final String key = status.getKey();
        this.key = key;
        this.ongoing = status.isOngoing();
        this.populate(status);
    }

    public enum DisplayMode {
        TINY, LITTLE, FULL
    }

    /**
     * Tries each source in order, skipping the later ones once a non-blank name is found: the
     * reflected target package when getRomVersion is positive, then the notification's own
     * package, then the small icon's and the large icon's resource package when useIconResPackage
     * is set, and finally the op package when useOpPackage is set. For example, with a ROM version
     * of 0 and an ordinary posting package, only getPackageName is consulted.
     */
    private void resolvePackage(StatusBarNotification status) {
        if (SdkUtils.getRomVersion() > 0) {
            packageName = NotificationPackageResolver.resolveTargetPackage(
                    status.getNotification());
        }
        if (StringUtils.isBlank(packageName)) {
            packageName = status.getPackageName();
        }
        if (StringUtils.isBlank(packageName)) {
            if (AppConfig.useIconResPackage) {
                final Notification notification = status.getNotification();
                final Icon icon = notification == null ? null : notification.getSmallIcon();
                final String resPackage = icon == null ? null : icon.getResPackage();
                // A missing notification, icon or resource package becomes an empty string, so the
                // next isBlank check moves on to the large icon.
                packageName = resPackage == null ? "" : resPackage;
            }
        }
        if (StringUtils.isBlank(packageName)) {
            if (AppConfig.useIconResPackage) {
                final Notification notification = status.getNotification();
                final Icon icon = notification == null ? null : notification.getLargeIcon();
                final String resPackage = icon == null ? null : icon.getResPackage();
                packageName = resPackage == null ? "" : resPackage;
            }
        }
        if (StringUtils.isBlank(packageName)) {
            if (AppConfig.useOpPackage) {
                packageName = status.getOpPkg();
            }
        }
    }

    private void populate(StatusBarNotification status) {
        // populate package info
        this.resolvePackage(status);

        // populate messages
        final Notification notification = status.getNotification();
        final Bundle extras = notification == null ? null : notification.extras;
        // A missing title or text becomes an empty string, so these fields are never Java null.
        final CharSequence extraTitle = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TITLE);
        final CharSequence extraText = extras == null ? null : extras.getCharSequence(Notification.EXTRA_TEXT);
        title = extraTitle == null ? "" : extraTitle.toString();
        text = extraText == null ? "" : extraText.toString();

        // populate timestamp
        this.postTime = status.getPostTime();
        // Only FULL and LITTLE look up launch info by the resolved package name and copy actions
        // and content intent; TINY leaves launchInfo, actions, contentIntent and bigView null.
        switch (this.mode) {
            case FULL:
                this.launchInfo = LauncherInfoManager.findByKey(packageName);
                this.actions = status.getNotification() == null
                        ? null : status.getNotification().actions;
                this.contentIntent = status.getNotification() == null
                        ? null : status.getNotification().contentIntent;
                // Uses the application context from AppMaster to rebuild the expanded layout of
                // the posted notification.
                this.bigView = FACTORY.createBigView(AppMaster.getInstance().getContext(),
                        status.getNotification());
                break;
            case LITTLE:
                this.launchInfo = LauncherInfoManager.findByKey(packageName);
                this.actions = status.getNotification() == null
                        ? null : status.getNotification().actions;
                this.contentIntent = status.getNotification() == null
                        ? null : status.getNotification().contentIntent;
                break;
            case TINY:
                break;
        }

    }

    /**
     * The arguments are swapped so later posts sort first: with this at 200 and other at 100,
     * Long.compare(100, 200) gives -1 and this item comes first.
     */
    @Override
    public int compareTo(@NotNull StatusNotificationItem other) {
        // newest first
        return Long.compare(other.postTime, this.postTime);
    }

    /**
     * Produces a RemoteViews for a notification's expanded or collapsed layout, or null when none
     * is available.
     */
    public static final class RemoteViewFactory {

        private RemoteViewFactory() {
        }

        @Nullable
        public final RemoteViews createBigView(@Nullable Context context, @Nullable Notification origin) {
            // From API 24 the view is generated again through Notification.Builder.recoverBuilder;
            // older releases only have the prebuilt bigContentView field, which may be null.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Notification.Builder.recoverBuilder(
                        context, origin).createBigContentView();
            } else {
                if (origin != null && origin.bigContentView != null) {
                    return origin.bigContentView;
                }
            }
            return null;
        }

        @Nullable
        public final RemoteViews createContentView(@Nullable Context context, @Nullable Notification origin) {
            // Uses the same version split as createBigView, but for the collapsed contentView.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                return Notification.Builder.recoverBuilder(
                        context, origin).createContentView();
            } else {
                if (origin != null && origin.contentView != null) {
                    return origin.contentView;
                }
            }
            return null;
        }
    }

    @Nullable
    public final Notification.Action[] getActions() {
        return this.actions;
    }

    @NotNull
    public final String getText() {
        return this.text;
    }

    @Nullable
    public final PendingIntent getContentIntent() {
        return this.contentIntent;
    }

    @Nullable
    public final LaunchableInfo getLaunchInfo() {
        return this.launchInfo;
    }

    /**
     * Without a big view, only the same instance is equal. With one, the other item's big view is
     * not looked at, and only key, title, text and post time are compared.
     */
    @Override
    @SuppressWarnings("SimplifiableIfStatement")
    public boolean equals(@Nullable Object obj) {
        if (bigView == null) {
            return super.equals(obj);
        } else if (obj instanceof StatusNotificationItem) {
            final StatusNotificationItem statusNotificationItem =
                    (StatusNotificationItem) obj;
            return Intrinsics.areEqual(key, statusNotificationItem.key)
                    && Intrinsics.areEqual(title, statusNotificationItem.title)
                    && Intrinsics.areEqual(text, statusNotificationItem.text)
                    && postTime == statusNotificationItem.postTime;
        }
        return false;
    }

    @Nullable
    public final String getPackageName() {
        return this.packageName;
    }

    @NotNull
    public final String getKey() {
        return this.key;
    }

    public final long getPostTime() {
        return postTime;
    }

    @Nullable
    public final RemoteViews getBigView() {
        return this.bigView;
    }

    @Override
    public int hashCode() {
        // Matches equals: identity without a big view, otherwise key, title, text and post time
        // combined with the multiply-by-31 scheme.
        if (bigView == null) {
            return super.hashCode();
        }
        int result = key.hashCode();
        result = result * 31 + title.hashCode();
        result = result * 31 + text.hashCode();
        // Long.hashCode XORs the upper and lower 32 bits, so post times that differ only in their
        // high bits still change the result.
        result = result * 31 + Long.valueOf(postTime).hashCode();
        return result;
    }

    @NotNull
    public final String getTitle() {
        return this.title;
    }

    public final boolean isOngoing() {
        return ongoing;
    }
}
