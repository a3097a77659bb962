package com.normevia.launcher.setting

import android.view.View
import android.widget.TextView
import app.common.ViewIds
import app.res4.LayoutIds
import app.res4.StringResources
import com.evtaza.utils.intent.IntentBuilder
import com.normevia.soapoo.R
import com.normevia.soapoo.setting.OverlaysWindowSettingsActivity
import com.normevia.withu.activity.AboutActivity
import com.normevia.withu.activity.DonateActivity
import com.normevia.withu.activity.HowToUseActivity
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.fenlalix.fenlalix.FenlaLixSettingsApplicationGroupActivity
import com.normevia.withu.icon.settings.IconSettingsActivity

/**
 * Settings hub: each row opens one settings screen.
 */
open class SettingsActivity : SimpleActivity() {

    override fun layoutResID(): Int = LayoutIds.activity_settings

    override fun initWidget() {
        super.initWidget()
        getView<TextView>(ViewIds.titleView).setText(StringResources.title_activity_settings)
        open(ViewIds.wttvDesktopSettings, DesktopSettingsActivity::class.java)
        open(ViewIds.wttvIconSettings, IconSettingsActivity::class.java)
        open(R.id.wttvGroupsSettings, GroupsSettingsActivity::class.java)
        open(ViewIds.wttvWallpaperSettings, WallpaperAndWindowSettingsActivity::class.java)
        open(ViewIds.wttvCardFlowSettings, FenlaLixSettingsApplicationGroupActivity::class.java)
        open(ViewIds.wttvOverlaysWindowSettings, OverlaysWindowSettingsActivity::class.java)
        open(ViewIds.wttvAdvancedSettings, AdvancedSettingsActivity::class.java)
        open(ViewIds.wttvHowToUse, HowToUseActivity::class.java)
        open(ViewIds.wttvDonate, DonateActivity::class.java)
        open(ViewIds.wttvAbout, AboutActivity::class.java)
    }

    private fun open(rowId: Int, screen: Class<*>) {
        getView<View>(rowId).setOnClickListener {
            IntentBuilder.create().setClass(this, screen).start(this)
        }
    }
}
