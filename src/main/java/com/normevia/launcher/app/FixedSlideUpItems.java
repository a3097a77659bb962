/*
 * Builds the fixed catalogue of slide-up action items as a LinkedHashMap keyed by each item's
 * LaunchableInfoLite identification, so iteration follows insertion order. Each call to
 * buildSlideUpItems makes a new map holding new items, so a caller can edit its copy without
 * affecting others. getInstance supplies one lazily created shared object.
 */
package com.normevia.launcher.app;

import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.launcher.model.SlideItem;
import com.normevia.withu.launcher.bean.LaunchableInfoLite;

import java.util.LinkedHashMap;

public class FixedSlideUpItems extends SlideItemsBase {
    private static FixedSlideUpItems instance;

    public FixedSlideUpItems() {
    }


    /**
     * Created on the first call; the public constructor still allows separate instances.
     */
    public static FixedSlideUpItems getInstance() {
        if (FixedSlideUpItems.instance == null) {
            FixedSlideUpItems.instance = new FixedSlideUpItems();
        }
        return FixedSlideUpItems.instance;
    }

    public static FixedSlideUpItem identity(FixedSlideUpItem item) {
        return item;
    }

    /**
     * Builds the items in a fixed order, and no input or stored setting changes the result.
     */
    public LinkedHashMap<String, FixedSlideUpItem> buildSlideUpItems() {
        LinkedHashMap<String, FixedSlideUpItem> slideUpItems = new LinkedHashMap<>();
        FixedSlideUpItem item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_bene_setting", new LaunchableInfoLite("settings_bene", "Soap设置"));
        // Keys come from getIdentification, so a repeated identification would replace the earlier
        // value but keep the earlier position. 22 items are put in total.
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_sys_setting", new LaunchableInfoLite("settings_android", "系统设置"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // app_group and cards_flow come next, followed by the two search entries, bene_search and
        // apps_search.
        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_group", new LaunchableInfoLite("app_group", "应用分组"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_cards_flow", new LaunchableInfoLite("cards_flow", "卡片流"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_bene_search", new LaunchableInfoLite("bene_search", "Soap搜索"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_apps_search", new LaunchableInfoLite("apps_search", "应用快查"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // launcher_widgets, lock_screen, torch, power_dialog and toolsbox_wifi follow, in that
        // order.
        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_widget", new LaunchableInfoLite("launcher_widgets", "微件"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_lock_screen", new LaunchableInfoLite("lock_screen", "锁屏"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_torch", new LaunchableInfoLite("torch", "手电筒"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_power_dialog", new LaunchableInfoLite("power_dialog", "电源键菜单"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wifi", new LaunchableInfoLite("toolsbox_wifi", "WiFi工具箱"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // Three wechat_ keys (scan, pay and collect) are grouped here, ahead of the four alipay_
        // keys.
        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_scan", new LaunchableInfoLite("wechat_scan", "微信扫码"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_pay", new LaunchableInfoLite("wechat_pay", "微信支付"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_wechat_collect", new LaunchableInfoLite("wechat_collect", "微信收款"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // The alipay_ group holds scan, pay, collect and a transfer entry whose key,
        // alipay_transfer, differs from its icon name, ic_fsu_alipay_trans.
        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_scan", new LaunchableInfoLite("alipay_scan", "支付宝扫码"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_pay", new LaunchableInfoLite("alipay_pay", "支付宝支付"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_collect", new LaunchableInfoLite("alipay_collect", "支付宝收款"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_alipay_trans", new LaunchableInfoLite("alipay_transfer", "支付宝转账"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // idea_smartisan and the three oneplus_ keys close the map. oneplus_manage_app pairs with
        // the ic_fsu_oneplus_freeze icon, so key and icon names need not match.
        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_smartisan_idea", new LaunchableInfoLite("idea_smartisan", "锤子胶囊"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_chain_launch", new LaunchableInfoLite("oneplus_chain_launch", "自启动"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_auto_run", new LaunchableInfoLite("oneplus_autorun", "开机启动"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        item = new FixedSlideUpItem("action", false, "drawable://ic_fsu_oneplus_freeze", new LaunchableInfoLite("oneplus_manage_app", "应用冻眠"));
        slideUpItems.put(item.getLaunchableInfoLite().getIdentification(), item);

        // The result holds one entry per distinct identification, at most 22. The map is not
        // cached, so every call rebuilds every item.
        return slideUpItems;
    }

}
