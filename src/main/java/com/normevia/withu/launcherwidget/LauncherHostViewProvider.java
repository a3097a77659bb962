/*
 * Contract for getting the launcher host view that shows a given widget wrapper; an implementation
 * may return null when it has none.
 */
package com.normevia.withu.launcherwidget;

import com.normevia.withu.launcherwidget.bean.AppWidgetProviderInfoWrapper;
import com.normevia.withu.launcherwidget.widget.LauncherAppWidgetHostView;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface LauncherHostViewProvider {
    @Nullable
    LauncherAppWidgetHostView getLauncherAppWidgetHostView(@NotNull AppWidgetProviderInfoWrapper info);
}
