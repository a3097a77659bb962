/*
 * View contract that a presenter drives to show app widgets, status notifications and shortcuts,
 * each passed as a nullable list. It also gives the presenter the widget manager it needs.
 */
package com.normevia.withu.quickapp.contract;

import com.normevia.withu.app.mvpbase.MvpView;
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper;
import com.normevia.withu.launcherwidget.LauncherAppWidgetManager;
import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper;
import com.normevia.withu.notification.model.StatusNotificationItem;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface QuickAppView extends MvpView {
    /**
     * The int is passed along with the widget list; implementers decide how to use it.
     */
    void showWidgetsIfNeed(@Nullable List<AppWidgetProviderInfoWrapper> list, int addWidget);

    /**
     * Implementations must return a manager, never null.
     */
    @NotNull
    LauncherAppWidgetManager launcherAppWidgetManager();

    void showNotifications(@Nullable List<StatusNotificationItem> list);
    void showShortcuts(@Nullable List<ShortcutInfoWrapper> list);
}
