/*
 * Shows the brightness settings screen: a row that opens the system write-settings permission
 * page, a switch for the brightness feature, and a spinner choosing how the brightness seek bar is
 * controlled. Each stored value is read through SettingData inside a CoroutineLauncher coroutine,
 * then applied to views inside withContext(Dispatchers.Main). Toggling the switch stores the flag
 * and also flips the matching brightness entry in the saved card-flow list, so both stay in sync.
 * Picking a spinner entry stores its position under the brightnessSeekBarControl key and shows a
 * snackbar.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton
import android.widget.TextView
import app.res3.ArrayRes2 as ArrayRes
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.textview.WithSpinnerTextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FenlaLixSettingsBrightnessActivity : SimpleActivity() {

    override fun layoutResID(): Int {
        return LayoutRes.settings_activity_cards_flow_brightness
    }

    override fun initWidget() {
        super.initWidget()
        getView<TextView>(ViewIds.titleView).setText(StringRes.settings_fenlalix_brightness)
        getView<View>(ViewIds.wttvSysSettingPermission).setOnClickListener {
            // Below Android M the click does nothing. From M on, the package: URI opens the
            // ACTION_MANAGE_WRITE_SETTINGS page for this app.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS)
                intent.data = Uri.parse("package:" + AppMaster.getInstance().packageName)
                try {
                    startActivityForResult(intent, 100)
                } catch (e: ActivityNotFoundException) {
                    ToastUtils.showToast(StringRes.error_in_to_premission_setting)
                }
            }
        }

        CoroutineLauncher.launch(this) {
            val isFenlaLixOpen = SettingData.isSwitchFenlaLixBrightness()
            withContext(Dispatchers.Main) {
                getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchBrightness).setChecked(isFenlaLixOpen)
            }
        }

        getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchBrightness).setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener { buttonView, isChecked ->
            CoroutineLauncher.launch(this) {
                SettingData.setSwitchFenlaLixBrightness(isChecked)
                //同步卡片流里亮度工具的开关状态
                val list = SettingData.getFenlaLix() ?: return@launch
                for (item in list) {
                    if (item.type == "TINY_TOOLS_BRIGHTNESS") {
                        item.isOpen = isChecked
                        // Only the first entry of this type is updated.
                        break
                    }
                }
                // The whole list is written back, not just the changed item.
                SettingData.saveFenlaLix(list)
            }
        })

        CoroutineLauncher.launch(this) {
            // With no stored value, the default is 1 when the package is com.example.sideapp and 0
            // otherwise.
            var index = SettingData.getSetting("brightnessSeekBarControl", Int::class.java)
                ?: if (AppMaster.getInstance().packageName == "com.example.sideapp") 1 else 0
            val items = ResourceUtils.getStringArray(ArrayRes.seek_bar_control_items)
            val listAdapter = ArrayAdapter<String>(
                this@FenlaLixSettingsBrightnessActivity,
                android.R.layout.simple_list_item_1,
                items
            )
            // An out-of-range stored value falls back to the first item, so items[index] cannot
            // throw. For example, a stored 5 with three items becomes 0.
            if (index < 0 || index >= items.size) {
                index = 0
            }
            withContext(Dispatchers.Main) {
                val textView = getView<WithSpinnerTextView>(ViewIds.wstvBrightnessSeekBarControl)
                textView.setSpinnerText(items[index])
                textView.setAdapter(listAdapter)
                val spinner = textView.getSpinner()
                spinner.minimumWidth = DimenUtils.dpToPx(
                    this@FenlaLixSettingsBrightnessActivity, 150.0f
                )
                textView.setOnItemClickListener(AdapterView.OnItemClickListener { parent, view, position, id ->
                    CoroutineLauncher.launch(this@FenlaLixSettingsBrightnessActivity) {
                        // The adapter position is stored as is, so the saved value follows the
                        // order of seek_bar_control_items, the same array used to show the current
                        // choice on the next launch.
                        SettingData.putData("brightnessSeekBarControl", position)
                        withContext(Dispatchers.Main) {
                            showSnackBar()
                        }
                    }
                })
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
