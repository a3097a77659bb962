/*
 * Shows a quote on a home-screen widget and fetches new quotes from the network. buildRemoteViews
 * fills the widget layout, and splitWisdom cuts a raw quote into content and attribution at a
 * dash, parenthesis or book-title mark. fetchWisdom downloads from one configured address and
 * hands the result to send. send stores a non-empty quote as the last wisdom in WisdomManager's
 * config, asks the placed widgets to update and posts the quote inside the app. sendLastWisdom
 * resends the stored quote when a reply is empty or unreadable.
 */
package app.widget.wisdom;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RemoteViews;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.ViewIds;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.kit.prefs.PrefStore;

import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ContextUtils;
import com.evtaza.utils.JsonUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.log.Logger;
import com.evtaza.utils.intent.IntentCustomizer;
import com.normevia.launcher.app.WisdomManager;
import com.normevia.launcher.app.settings.DataCache;
import com.normevia.launcher.model.wisdom.WisdomICiBa;
import com.normevia.launcher.receiver.CommandReceiver;
import com.normevia.launcher.receiver.WisdomWidgetProvider;
import com.normevia.withu.assistant.Command;

import app.network.SimpleHttpClient;

import okhttp3.Request;

import java.io.IOException;

/**
 * 格言小部件：构建视图、拆分并获取格言
 */

public class WisdomWidget {
    /**
     * The in-app broadcast that hands a quote ("wisdom", and the title "text") to the quote toolbox.
     */
    public static final String ACTION_WISDOM = "com.normevia.withu.wisdom.WISDOM";
    private static WisdomWidget instance;

    /**
     * Creates the shared instance on the first call and returns that same object on every later
     * call.
     */
    public static WisdomWidget getInstance() {
        if (instance == null) instance = new WisdomWidget();
        return instance;
    }

    /**
     * 格言为空时不设置文本
     */
    public RemoteViews buildRemoteViews(String wisdom, String who) {
        Context context = AppMaster.getInstance().getContext();
        // 构建布局
        RemoteViews remoteViews = new RemoteViews(context.getPackageName(), LayoutIds.layout_wisdom);
        // 点击重启定时刷新
        Intent intent = new Intent(context, CommandReceiver.class);
        intent.setAction("com.normevia.withu.command.WITHU_COMMAND.SET_REPEATING_UPDATE_WISDOM");
        Command command = new Command(true, "SET_REPEATING_UPDATE_WISDOM", "", "", "");
        Bundle bundle = new Bundle();
        bundle.putSerializable("command", command);
        intent.putExtras(bundle);
        // Request code 0 with FLAG_UPDATE_CURRENT gives the same PendingIntent on every build.
        // Each build replaces that PendingIntent's extras with the newest ones.
        PendingIntent action = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        remoteViews.setOnClickPendingIntent(ViewIds.viewWisdom, action);
        // With an empty quote neither text view is touched, so both keep whatever the layout gives
        // them. A non-empty quote with an empty attribution hides tvWho.
        if (!StringUtils.isEmpty(wisdom)) {
            remoteViews.setViewVisibility(ViewIds.tvContent, View.VISIBLE);
            remoteViews.setTextViewText(ViewIds.tvContent, wisdom);
            if (!StringUtils.isEmpty(who)) {
                remoteViews.setViewVisibility(ViewIds.tvWho, View.VISIBLE);
                remoteViews.setTextViewText(ViewIds.tvWho, who);
            } else {
                remoteViews.setViewVisibility(ViewIds.tvWho, View.GONE);
            }
        }
        return remoteViews;
    }

    /**
     * The reply format for a fetch. fetchWisdom sets it to "normal" and then, for iciba addresses,
     * to "iciba". The callback reads a copy taken when the request starts, not this field.
     */
    String wisdomSource = "normal";
    /**
     * Resends the stored last wisdom under the title from the wisdom string resource. send passes
     * that same value back to setLastWisdom.
     */
    public void sendLastWisdom() {
        String text = ResourceUtils.getString(StringResources.wisdom);
        Logger.info("WisdomWidgetProvider getLastWisdom:" + WisdomManager.getInstance().getConfig().getLastWisdom());
        IntentCustomizer customizer = new IntentCustomizer();
        customizer.put("wisdom", WisdomManager.getInstance().getConfig().getLastWisdom());
        customizer.put("text", text);
        send(customizer);
    }

    /**
     * Hands a quote on: a non-empty one is kept as the last wisdom (unless the personal motto is
     * used), the placed widgets are updated from it, and the toolbox gets it (ACTION_WISDOM).
     */
    private void send(IntentCustomizer customizer) {
        // Reads the quote as a String or null. onFailure puts null here, and then nothing is
        // stored.
        String wisdom = (String) customizer.get("wisdom");
        if (!StringUtils.isEmpty(wisdom) && !WisdomManager.getInstance().isUsePersonalMotto()) {
            WisdomManager.getInstance().getConfig().setLastWisdom(wisdom);
        }
        Context context = AppMaster.getInstance().getContext();
        // An explicit update broadcast to WisdomWidgetProvider that lists the ids of all its
        // placed widgets. It goes out even when the quote is empty or null.
        Intent update = new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE, null, context, WisdomWidgetProvider.class);
        update.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, WisdomWidgetProvider.class)));
        context.sendBroadcast(update);
        // Posted only inside this app through LocalBroadcastManager, so other apps do not receive
        // it.
        Intent message = new Intent(ACTION_WISDOM);
        message.putExtra("wisdom", wisdom);
        message.putExtra("text", (String) customizer.get("text"));
        LocalBroadcastManager.getInstance(context).sendBroadcast(message);
    }

    /**
     * Returns {content, attribution}, or null when there is no quote. With the personal motto on,
     * the argument is ignored and the cached motto is split instead. The attribution may be null.
     * The content is never null, because each branch either keeps the whole quote or loops over a
     * split whose last piece is non-empty: String.split drops trailing empty strings.
     */
    public String[] splitWisdom(String wisdom) {
        //  使用自己设置的格言
        if (WisdomManager.getInstance().isUsePersonalMotto()) {
            wisdom = DataCache.getInstance().getMotto();
        }
        if (StringUtils.isEmpty(wisdom)) return null;

        Logger.debug("wisdom:" + wisdom);
        String wisdomContent = null;
        String displaywho = null;
        // Example: "A——B" splits on each dash into ["A", "", "B"]. The empty middle piece is
        // skipped, giving "A" and "——B", and hyphens "-" are also removed. A quote that starts
        // with the dash, such as "—B", gives ["", "B"], so "B" becomes the content and there is no
        // attribution.
        if (wisdom.contains("—")) {// 被 —— 截开了
            String[] wisdoms = wisdom.split("—");
            int index = 0;// 下标是0或1
            if (wisdoms.length >= 2) {// 必须分隔成两半
                for (String s : wisdoms) {
                    if (!StringUtils.isEmpty(s) && index == 0) {
                        wisdomContent = s.replaceAll("-", "");
                        index++;
                    } else if (!StringUtils.isEmpty(s) && index == 1) {
                        displaywho = "——" + s.replaceAll("-", "");
                        break;
                    }
                }
            } else {
                wisdomContent = wisdom;
            }
        } else if (wisdom.contains("(") && wisdom.contains(")") || wisdom.contains("（") || wisdom.contains("）")) {// 被括号截开了
            // The full-width "（" is tried first. If it does not occur, the split gives one piece
            // and the ASCII "(" is used instead. For example, "A(B)" gives ["A", "B)"], so the
            // content is "A" and the attribution is "——B". A quote with only "）" still gives one
            // piece, so it is kept whole.
            String[] wisdoms = wisdom.split("（");
            if (wisdoms.length == 1) {
                wisdoms = wisdom.split("\\(");
            }
            int index = 0;// 下标是0或1
            if (wisdoms.length >= 2) {// 必须分隔成两半
                for (String s : wisdoms) {
                    if (!StringUtils.isEmpty(s) && index == 0) {
                        wisdomContent = s.replaceAll("\\(", "").replaceAll("（", "");
                        index++;
                    } else if (!StringUtils.isEmpty(s) && index == 1) {
                        // Only one kind of closing mark is stripped. A piece that contains ")"
                        // loses its ASCII parentheses; any other piece loses full-width ones.
                        if (s.contains(")")) {// 英文括号
                            displaywho = "——" + s.replaceAll("\\)", "");
                        } else {// 中文括号
                            displaywho = "——" + s.replaceAll("）", "");
                        }
                        break;
                    }
                }
            } else {
                wisdomContent = wisdom;
            }
        } else if (wisdom.contains("《") && wisdom.contains("》")) {
            String[] wisdoms = wisdom.split("《");
            int index = 0;// 下标是0或1
            if (wisdoms.length >= 2) {// 必须分隔成两半
                for (String s : wisdoms) {
                    if (!StringUtils.isEmpty(s) && index == 0) {
                        wisdomContent = s.replaceAll("《", "");
                        index++;
                    } else if (!StringUtils.isEmpty(s) && index == 1) {
                        if (s.contains("》")) {
                            displaywho = "——《" + s.replaceAll("》", "") + "》";
                        } else {
                            displaywho = "——《" + s.replaceAll("）", "") + "》";
                        }
                        break;
                    }
                }
            } else {
                wisdomContent = wisdom;
            }
        } else {
            wisdomContent = wisdom;
        }
        // 只有在使用网络格言时才保存！！！
        if (!WisdomManager.getInstance().isUsePersonalMotto())
            WisdomManager.getInstance().getConfig().setLastWisdom(wisdom);
        return new String[]{wisdomContent, displaywho};
    }

    public void fetchWisdom(String path) {
        // With no config or no addresses, no request is made. The built-in quote, two string
        // resources joined with no separator, is sent instead.
        if (WisdomManager.getInstance().getConfig() == null || ListUtils.isEmpty(WisdomManager.getInstance().getConfig().getUrls())) {
            String text = ResourceUtils.getString(StringResources.wisdom);
            IntentCustomizer customizer = new IntentCustomizer();
            customizer.put("wisdom",
                    ResourceUtils.getString(StringResources.bene_wisdom_content) + ResourceUtils.getString(StringResources.bene_wisdom_who));
            customizer.put("text", text);
            send(customizer);
        } else {
            // The path argument is replaced by the address that ListUtils.pickOne takes from the
            // configured list.
            path = ListUtils.pickOne(WisdomManager.getInstance().getConfig().getUrls());
            if (!StringUtils.isEmpty(path) && (!StringUtils.isEmpty(path.replace("http://", ""))
                    && !StringUtils.isEmpty(path.replace("https://", "")))) {
                // Any iciba dsapi URL, with or without a scheme, is replaced by the iciba address
                // (the "url" setting of the "wisdom" prefs, iciba's own by default) with a date
                // query. wisdomSource becomes "iciba", which selects JSON parsing in onSuccess;
                // any other address is read as plain text.
                wisdomSource = "normal";
                if (path.startsWith("http://open.iciba.com/dsapi") || path.startsWith("https://open.iciba.com/dsapi") || path.startsWith("open.iciba.com/dsapi")) {
                    path = new PrefStore(AppMaster.getInstance().getAppContext(), "wisdom").getString("url", "http://open.iciba.com/dsapi/") + "?date=" + ContextUtils.formatNow(
                            ContextUtils.DATE_PATTERN);
                    wisdomSource = "iciba";
                }
                // Final copies for the anonymous callback. source fixes the reply format for this
                // request even if a later fetch changes wisdomSource, and text is the title as
                // read now.
                String finalPath = path;
                final String source = wisdomSource;
                final String text = ResourceUtils.getString(StringResources.wisdom);
                try {
                    SimpleHttpClient.create().get(finalPath, new SimpleHttpClient.Callback() {

                        @Override
                        public void onSuccess(String wisdom) {
                            Logger.info("response:" + wisdom);
                            // An empty reply falls back to resending the stored last wisdom.
                            if (StringUtils.isEmpty(wisdom)) {// 使用上一次的格言
                                sendLastWisdom();
                            } else {
                                switch (source) {
                                    case "iciba":
                                        WisdomICiBa wisdomICiBa = null;
                                        try {
                                            // A parse error is swallowed and leaves wisdomICiBa
                                            // null, which takes the same fallback as an empty
                                            // note.
                                            wisdomICiBa = JsonUtils.fromJson(wisdom, WisdomICiBa.class);
                                        } catch (Exception e) {

                                        }
                                        if (wisdomICiBa == null || StringUtils.isEmpty(wisdomICiBa.getNote())) {// 使用上一次的格言
                                            sendLastWisdom();
                                            return;
                                        }
                                        wisdom = wisdomICiBa.getNote();
                                        break;
                                    // Any other source treats the whole reply as the quote and
                                    // sends it at once, returning before the shared send below.
                                    default:
                                        String currentText = ResourceUtils.getString(StringResources.wisdom);
                                        IntentCustomizer responseCustomizer = new IntentCustomizer();
                                        responseCustomizer.put("wisdom", wisdom);
                                        responseCustomizer.put("text", currentText);
                                        send(responseCustomizer);
                                        return;
                                }
                                IntentCustomizer customizer = new IntentCustomizer();
                                customizer.put("wisdom", wisdom);
                                customizer.put("text", text);
                                send(customizer);
                            }
                        }

                        @Override
                        public void onFailure(Request call, IOException e) {
                            Logger.error(e);
                            IntentCustomizer customizer = new IntentCustomizer();
                            customizer.put("wisdom", null);
                            customizer.put("text", text);
                            send(customizer);
                        }
                    });
                } catch (Exception e) {
                    // Exceptions thrown while starting the request are only logged, and nothing is
                    // sent in that case.
                    Logger.error(e);
                }
            }
        }
    }
}
