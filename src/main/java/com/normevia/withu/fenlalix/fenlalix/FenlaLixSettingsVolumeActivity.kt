/*
 * Sets up a settings screen for a volume feature, with a switch and a seek-bar-control spinner
 * that are loaded from and saved to SettingData. Initial values are read inside CoroutineLauncher
 * jobs and applied to views only inside withContext(Dispatchers.Main). The listeners save each
 * choice in further jobs. Toggling the switch also updates the matching entry in the stored
 * cards-flow list, so the two stay consistent.
 */
package com.normevia.withu.fenlalix.fenlalix

import android.widget.ArrayAdapter
import android.widget.TextView
import app.res3.ArrayRes2
import app.res3.LayoutRes
import app.res3.StringRes
import app.res3.ViewIds
import com.evtaza.app.core.AppMaster
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.widget.textview.WithSpinnerTextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.setting.SettingData
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

open class FenlaLixSettingsVolumeActivity : SimpleActivity() {
    override fun initWidget() {
        super.initWidget()
        getView<TextView>(ViewIds.titleView).setText(StringRes.settings_fenlalix_volume)
        CoroutineLauncher.launch(this@FenlaLixSettingsVolumeActivity) {
            val switchBright = SettingData.isSwitchFenlaLixVolume()
            withContext(Dispatchers.Main) {
                getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchVolume).setChecked(switchBright)
            }
        }

        // Each toggle launches its own job: the switch value is saved first, then the stored
        // cards-flow list is read, edited in place and saved back.
        getView<WithSwitchButtonTextView>(ViewIds.wsbtvSwitchVolume).setOnCheckedChangeListener { switchButton, isChecked ->
            CoroutineLauncher.launch(this@FenlaLixSettingsVolumeActivity) {
                SettingData.setSwitchFenlaLixVolume(isChecked)
                val cardsFlows = SettingData.getFenlaLix()
                cardsFlows?.let {
                    for (flow in it) {
                        // Turning the volume switch also sets isOpen on the first cards-flow entry
                        // of type TINY_TOOLS_VOLUME, keeping that entry in step with the switch. If
                        // no cards flow is stored, only the switch value is saved.
                        if (flow.type == "TINY_TOOLS_VOLUME") {
                            flow.isOpen = isChecked
                            break
                        }
                    }
                    // The list is saved back even when no entry matched, which writes it
                    // unchanged.
                    SettingData.saveFenlaLix(it)
                }
            }
        }

        CoroutineLauncher.launch(this@FenlaLixSettingsVolumeActivity) {
            // Without a stored choice, the default depends on which app is running
            var seekControl = SettingData.getSetting("volumeSeekBarControl", Int::class.java)
                    ?: if (AppMaster.getInstance().getPackageName() == "com.example.popoo") 1 else 0
            val stringArray = ResourceUtils.getStringArray(ArrayRes2.seek_bar_control_items)
            val adapter = ArrayAdapter<String>(this@FenlaLixSettingsVolumeActivity, android.R.layout.simple_list_item_1, stringArray)
            // Keeps the index inside the array: with a two-item array, a stored 5 or -1 becomes 0,
            // so stringArray[seekControl] below cannot go out of bounds.
            if (seekControl >= stringArray.size || seekControl < 0) {
                seekControl = 0
            }
            withContext(Dispatchers.Main) {
                getView<WithSpinnerTextView>(ViewIds.wstvBrightnessSeekBarControl).apply {
                    setSpinnerText(stringArray[seekControl])
                    setAdapter(adapter)
                    // 150 dp is converted to pixels for this activity's screen density before
                    // being set as the spinner's minimum width.
                    spinner.setMinimumWidth(DimenUtils.dpToPx(this@FenlaLixSettingsVolumeActivity, 150f))
                    setOnItemClickListener { _, _, i, _ ->
                        CoroutineLauncher.launch(this@FenlaLixSettingsVolumeActivity) {
                            // The clicked position i is stored as the new index, matching the
                            // order of seek_bar_control_items read above; the snackbar is shown
                            // only after this save returns.
                            SettingData.putData("volumeSeekBarControl", i)
                            withContext(Dispatchers.Main) {
                                showSnackBar()
                            }
                        }
                    }
                }
            }
        }

    }

    override fun layoutResID(): Int = LayoutRes.settings_activity_cards_flow_volume

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }
}
