/*
 * Keeps the quote home screen widgets showing the stored quote. onEnabled asks WisdomWidget to
 * fetch a quote. onUpdate builds views for each widget id from the last quote in WisdomManager's
 * config, split by WisdomWidget.splitWisdom, and stores them in the remoteViews field. onReceive
 * runs the base dispatch first, then pushes whatever remoteViews holds to every instance of this
 * provider.
 */
package com.normevia.launcher.receiver;

import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import app.widget.wisdom.WisdomWidget;

import app.res4.LayoutIds;

import com.evtaza.utils.log.Logger;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.WisdomManager;
import com.normevia.launcher.app.settings.DataCache;

public class WisdomWidgetProvider extends AppWidgetProvider {

    /**
     * Shared between onUpdate and onReceive; after an update pass it holds the views built for the
     * last id.
     */
    RemoteViews remoteViews;

    private void updateWidget(Context context, AppWidgetManager appWidgetManager, int appWidgetId) {
        Logger.debug("WisdomWidgetProvider updateAppWidget");
        // The placeholder views are used only when there is no stored quote and no personal motto
        // in use, meaning the motto is off or empty; otherwise the stored quote is split.
        if (
                (WisdomManager.getInstance().getConfig() == null || StringUtils.isEmpty(WisdomManager.getInstance().getConfig().getLastWisdom()))
                        && (!WisdomManager.getInstance().isUsePersonalMotto() || StringUtils.isEmpty(DataCache.getInstance().getMotto()))
                ) {
            Logger.debug("WisdomWidgetProvider updateAppWidget：getRemoteViews");

            remoteViews = WisdomWidget.getInstance().buildRemoteViews(null, null);
        } else {
            final String string = WisdomManager.getInstance().getConfig().getLastWisdom();
            String[] whoValue = WisdomWidget.getInstance().splitWisdom(string);
            // A null split skips this widget without pushing anything for it.
            if (whoValue == null) {
                return;
            }
            // For example, two parts become the two texts, one part gets an empty second text, and
            // zero parts or three or more fall back to the placeholder.
            if (whoValue.length == 2) {
                Logger.debug("WisdomWidgetProvider updateAppWidget：" + whoValue);
                remoteViews = WisdomWidget.getInstance().buildRemoteViews(whoValue[0], whoValue[1]);
            } else if (whoValue.length == 1) {
                remoteViews = WisdomWidget.getInstance().buildRemoteViews(whoValue[0], "");
            } else {
                remoteViews = WisdomWidget.getInstance().buildRemoteViews(null, null);
            }
        }
        appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
    }

    private void updateWidgets(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.debug("WisdomWidgetProvider update");
        for (int appWidgetId : appWidgetIds) {
            updateWidget(context, appWidgetManager, appWidgetId);
        }
    }

    @Override
    public void onEnabled(Context context) {
        Logger.debug("WisdomWidgetProvider onEnabled");
        super.onEnabled(context);

        // Passes null to fetchWisdom when the first widget instance is enabled.
        WisdomWidget.getInstance().fetchWisdom(null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("WisdomWidgetProvider onReceive");
        // May dispatch to onUpdate, which sets remoteViews. If it doesn't, the bare layout below
        // is used for update broadcasts; other broadcasts leave the views as they are.
        super.onReceive(context, intent);
        if (remoteViews == null) {
            if (!AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(intent.getAction())) {
                return;
            }
            remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.layout_wisdom);
        }

        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName componentName = new ComponentName(context, WisdomWidgetProvider.class);
        // Updates all instances of this provider, not just the ids in the broadcast, and gives
        // them all the same views.
        int[] appWidgetIds = appWidgetManager.getAppWidgetIds(componentName);
        appWidgetManager.updateAppWidget(appWidgetIds, remoteViews);
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        Logger.debug("WisdomWidgetProvider onUpdate");
        super.onUpdate(context, appWidgetManager, appWidgetIds);

        updateWidgets(context, appWidgetManager, appWidgetIds);
    }
}
