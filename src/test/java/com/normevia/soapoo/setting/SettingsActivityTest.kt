package com.normevia.soapoo.setting

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import android.view.View
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.assistant.settings.PopooSettingsActivity
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.setting.DesktopSettingsActivity
import com.normevia.launcher.setting.GroupsSettingsActivity
import com.normevia.launcher.ui.ManageAppNotifyActivity
import com.normevia.soapoo.R
import com.normevia.withu.notification.NLService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SettingsActivityTest {
    @Test
    fun theDesktopRowOpensDesktopSettingsWhichStoresTheShowNameSwitch() {
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        hub.findViewById<View>(R.id.a1d).performClick()
        assertEquals(PopooSettingsActivity::class.java.name, shadowOf(hub).nextStartedActivity.component!!.className)
        hub.findViewById<View>(R.id.wttvDesktopSettings).performClick()
        val started = shadowOf(hub).nextStartedActivity
        assertEquals(DesktopSettingsActivity::class.java.name, started.component!!.className)

        val desktop = Robolectric.buildActivity(DesktopSettingsActivity::class.java, started).setup().get()
        val showName = desktop.findViewById<WithSwitchButtonTextView>(R.id.wsbtvShowAppName)
        val before = SettingsStore.getInstance().isShowAppName
        showName.setChecked(!before)

        assertEquals(!before, SettingsStore.getInstance().isShowAppName)
        assertEquals(!before, Robolectric.buildActivity(DesktopSettingsActivity::class.java).setup().get()
            .findViewById<WithSwitchButtonTextView>(R.id.wsbtvShowAppName).getChecked())
    }

    @Test
    fun theGroupsRowOpensGroupsSettingsAndTheBadgeRowsInfoOpensTheNotifyList() {
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()

        hub.findViewById<View>(R.id.wttvGroupsSettings).performClick()
        val groups = shadowOf(hub).nextStartedActivity
        assertEquals(GroupsSettingsActivity::class.java.name, groups.component!!.className)
        Robolectric.buildActivity(GroupsSettingsActivity::class.java, groups).setup()
        hub.findViewById<View>(R.id.wttvDesktopSettings).performClick()
        val desktop = Robolectric.buildActivity(DesktopSettingsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()
        desktop.findViewById<View>(R.id.wsbtvShowAppStatusNotification).findViewById<View>(R.id.ivTips).performClick()
        val notify = shadowOf(desktop).nextStartedActivity

        assertEquals(ManageAppNotifyActivity::class.java.name, notify.component!!.className)
        Robolectric.buildActivity(ManageAppNotifyActivity::class.java, notify).setup()
    }

    @Test
    fun withAccessGrantedButNoListenerBoundTheBadgeSwitchAsksTheSystemToBindIt() {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners", ComponentName(app, NLService::class.java).flattenToString())
        val hub = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        hub.findViewById<View>(R.id.wttvDesktopSettings).performClick()
        val desktop = Robolectric.buildActivity(DesktopSettingsActivity::class.java, shadowOf(hub).nextStartedActivity).setup().get()

        desktop.findViewById<View>(R.id.wsbtvShowAppStatusNotification).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
            app.packageManager.getComponentEnabledSetting(ComponentName(app, NLService::class.java)))
    }
}
