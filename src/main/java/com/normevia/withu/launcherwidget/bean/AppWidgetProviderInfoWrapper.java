/*
 * ObjectBox entity describing one app widget: the provider's package, class and user serial
 * number, plus its widget id, type, index, status, aspect ratio and margins. Only the fields
 * listed in AppWidgetProviderInfoWrapperEntityInfo are stored. The provider info and both
 * drawables live only in memory, so after a load from the store they stay null until setInfo and
 * loadDisplayData refill them. The load methods read through a LauncherAppWidgetManager and return
 * null when info is null, except loadLabel, which returns the stored label.
 */
package com.normevia.withu.launcherwidget.bean;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.drawable.Drawable;

import com.normevia.withu.compat.UserHandleCompat;
import com.normevia.withu.compat.UserManagerCompat;
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import io.objectbox.annotation.Entity;
import io.objectbox.annotation.Id;
import io.objectbox.annotation.Unique;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

@Entity
public final class AppWidgetProviderInfoWrapper {

    /**
     * Unique in the store, so a put that repeats an appWidgetId already stored by another entity
     * fails.
     */
    @Unique
    private int appWidgetId;

    private float aspectRatio;

    private float bottomMargin;

    private int index;

    private float endMargin;

    private float startMargin;

    @Nullable
    private Drawable drawable;

    @Nullable
    private AppWidgetProviderInfo info;

    private int status;

    private float topMargin;

    private int type;

    @NotNull
    private final String className;

    @NotNull
    private String label;

    @Nullable
    private String linkedLaunchableInfo;

    @NotNull
    private final String packageName;

    @Nullable
    private Drawable previewDrawable;

    /**
     * Set only at construction; it identifies the provider's user profile by its UserManagerCompat
     * serial number.
     */
    private final long serialNumberForUser;

    /**
     * Assigned by ObjectBox on put, where 0 means not yet stored, and written back by the cursor
     * through setId.
     */
    @Id
    private long id;

    /**
     * Builds an empty wrapper with empty label, package and class and serial 0, plus the defaults
     * set by the main constructor.
     */
    public AppWidgetProviderInfoWrapper() {
        this("", "", "", 0);
    }

    /**
     * Static because it runs inside the arguments of this(...), where instance methods cannot be
     * called yet. It maps a null label to the empty string.
     */
    private static String labelOf(LauncherAppWidgetManager launcherAppWidgetManager, AppWidgetProviderInfo info) {
        String loadLabel = launcherAppWidgetManager.loadLabel(info);
        if (loadLabel != null) {
            return loadLabel;
        }
        return "";
    }

    public final int getAppWidgetId() {
        return this.appWidgetId;
    }

    @Nullable
    public final Drawable loadIcon(@NotNull LauncherAppWidgetManager launcherAppWidgetManager) {
        Intrinsics.checkNotNullParameter(launcherAppWidgetManager, "launcherAppWidgetManager");
        AppWidgetProviderInfo appWidgetProviderInfo = this.info;
        if (appWidgetProviderInfo == null) {
            return null;
        }
        return launcherAppWidgetManager.loadIcon(appWidgetProviderInfo);
    }

    public AppWidgetProviderInfoWrapper(@NotNull String label, @NotNull String packageName, @NotNull String className, long serialNumberForUser) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(packageName, "packageName");
        Intrinsics.checkNotNullParameter(className, "className");
        // Defaults applied to every instance: type 60006, an empty linked info and an aspect ratio
        // of 1.0. The provider-info constructor then overwrites type and linked info.
        this.type = 60006;
        this.linkedLaunchableInfo = "";
        this.label = label;
        this.packageName = packageName;
        this.className = className;
        this.serialNumberForUser = serialNumberForUser;
        this.aspectRatio = 1.0f;
    }

    /**
     * Refreshes label, icon and preview from the provider info. Without info, the label is kept
     * and both drawables become null. Always returns Unit.
     */
    @Nullable
    public final Object loadDisplayData(@NotNull LauncherAppWidgetManager launcherAppWidgetManager) {
        this.label = loadLabel(launcherAppWidgetManager);
        this.drawable = loadIcon(launcherAppWidgetManager);
        this.previewDrawable = loadPreviewImage(launcherAppWidgetManager);
        return Unit.INSTANCE;
    }

    public final void setAspectRatio(float aspectRatio) {
        this.aspectRatio = aspectRatio;
    }

    public final void setAppWidgetId(int appWidgetId) {
        this.appWidgetId = appWidgetId;
    }

    public final void setId(long id) {
        this.id = id;
    }

    /**
     * After a load from the store, this must be called before the load methods can return anything
     * but null or the stored label.
     */
    public final void setInfo(@Nullable AppWidgetProviderInfo appWidgetProviderInfo) {
        this.info = appWidgetProviderInfo;
    }

    public final float getAspectRatio() {
        return this.aspectRatio;
    }

    public AppWidgetProviderInfoWrapper(int type, @Nullable String linkedLaunchableInfo, @NotNull LauncherAppWidgetManager launcherAppWidgetManager, @NotNull AppWidgetProviderInfo appWidgetProviderInfo) {
        // Package and class come from info.provider, which must be non-null here. The serial
        // number is looked up for the provider's profile. Afterwards type and linkedLaunchableInfo
        // replace the defaults, and info is kept for later loads.
        this(labelOf(launcherAppWidgetManager, appWidgetProviderInfo), appWidgetProviderInfo.provider.getPackageName(), appWidgetProviderInfo.provider.getClassName(), UserManagerCompat.getInstance().getSerialNumberForUser(UserHandleCompat.fromUser(appWidgetProviderInfo.getProfile())));
        this.type = type;
        this.linkedLaunchableInfo = linkedLaunchableInfo;
        this.info = appWidgetProviderInfo;
    }

    @NotNull
    public final String loadLabel(@NotNull LauncherAppWidgetManager launcherAppWidgetManager) {
        Intrinsics.checkNotNullParameter(launcherAppWidgetManager, "launcherAppWidgetManager");
        AppWidgetProviderInfo appWidgetProviderInfo = this.info;
        if (appWidgetProviderInfo == null) {
            return this.label;
        }
        String loadLabel = launcherAppWidgetManager.loadLabel(appWidgetProviderInfo);
        String str = "";
        if (loadLabel != null) {
            str = loadLabel;
        }
        this.label = str;
        return str;
    }

    public final void setBottomMargin(float bottomMargin) {
        this.bottomMargin = bottomMargin;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final float getBottomMargin() {
        return this.bottomMargin;
    }

    @Nullable
    public final Drawable loadPreviewImage(@NotNull LauncherAppWidgetManager launcherAppWidgetManager) {
        Intrinsics.checkNotNullParameter(launcherAppWidgetManager, "launcherAppWidgetManager");
        AppWidgetProviderInfo appWidgetProviderInfo = this.info;
        if (appWidgetProviderInfo == null) {
            return null;
        }
        return launcherAppWidgetManager.loadPreviewImage(appWidgetProviderInfo);
    }

    public final void setEndMargin(float endMargin) {
        this.endMargin = endMargin;
    }

    public final void setStatus(int status) {
        this.status = status;
    }

    @NotNull
    public final String getClassName() {
        return this.className;
    }

    public final void setStartMargin(float startMargin) {
        this.startMargin = startMargin;
    }

    @Nullable
    public final Drawable getDrawable() {
        return this.drawable;
    }

    public final void setTopMargin(float topMargin) {
        this.topMargin = topMargin;
    }

    public final float getEndMargin() {
        return this.endMargin;
    }

    public final long getId() {
        return this.id;
    }

    public final int getIndex() {
        return this.index;
    }

    @Nullable
    public final AppWidgetProviderInfo getInfo() {
        return this.info;
    }

    @NotNull
    public final String getLabel() {
        return this.label;
    }

    @Nullable
    public final String getLinkedLaunchableInfo() {
        return this.linkedLaunchableInfo;
    }

    @NotNull
    public final String getPackageName() {
        return this.packageName;
    }

    @Nullable
    public final Drawable getPreviewDrawable() {
        return this.previewDrawable;
    }

    public final long getSerialNumberForUser() {
        return this.serialNumberForUser;
    }

    public final float getStartMargin() {
        return this.startMargin;
    }

    public final int getStatus() {
        return this.status;
    }

    public final float getTopMargin() {
        return this.topMargin;
    }

    public final int getType() {
        return this.type;
    }
}
