/*
 * Maps a stored floating-ball setting to a system navigation action or to a launch of the main
 * app. performFloatBallAction looks up the index saved for a key, clamps it against the
 * settings_accessibility string array, and passes it to doFloatBallRoll. Global actions each run
 * in a GlobalScope coroutine that first calls checkAccessibilityEnabled, which may show a
 * permission dialog on the main thread. Launch entries use IntentBuilder instead, and some actions
 * are gated by platform version checks that fall back to a toast.
 */
package com.normevia.assistant.accessbility.floatball

import android.accessibilityservice.AccessibilityService
import android.content.DialogInterface
import app.resources.strings.ArrayValues
import app.resources.strings.StringResources
import app.assistant.state.AssistantState
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.AccessibilityUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.normevia.assistant.accessbility.PopooAccessibilityService
import com.normevia.assistant.app.AppConfig
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.dialog.ConfirmDialogsKt.ButtonClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object FloatBallAccessibility {
    // 有悬浮窗的各种操作
    @JvmStatic
    fun performFloatBallAction(accessibilityService: AccessibilityService?, key: String) {
        // The meaning of the stored index is fixed by the order of entries in the
        // settings_accessibility array.
        val action = AppConfig.getInstance().getAccessibilityIndex(key)
        val listArray: Array<String> = ResourceUtils.getStringArray(ArrayValues.settings_accessibility)
        var index = action
        // Any out-of-range value, such as -1, or 14 with a 14-entry array, becomes 0. Index 0
        // matches no branch in doFloatBallRoll, so nothing happens.
        if (index < 0 || index >= listArray.size) {
            index = 0
        }
        doFloatBallRoll(accessibilityService, index)
    }

    // action is an index into the settings_accessibility entries
    private fun doFloatBallRoll(accessibilityService: AccessibilityService?, action: Int) {
        when (action) {
            // Each coroutine is launched on GlobalScope, so it is not tied to any lifecycle. If
            // accessibilityService is null, the safe call makes the action a no-op once the check
            // has run.
            1 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_BACK)
            }
            2 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_HOME)
            }
            3 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
            }
            4 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_NOTIFICATIONS)
            }
            5 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_QUICK_SETTINGS)
            }
            6 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_POWER_DIALOG)
            }
            7 -> {
                // Split-screen toggling is only attempted on Nougat or later. Older systems get
                // the api_level_too_low toast instead.
                if (com.evtaza.utils.AppConfig.isAtLeastNougat) {
                    GlobalScope.launch {
                        checkAccessibilityEnabled()
                        accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TOGGLE_SPLIT_SCREEN)
                    }
                } else {
                    ToastUtils.showToast(StringResources.api_level_too_low)
                }
            }
            8 -> {
                // Locking the screen needs Pie or later, as does the screenshot entry below.
                if (com.evtaza.utils.AppConfig.isAtLeastPie) {
                    GlobalScope.launch {
                        checkAccessibilityEnabled()
                        accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_LOCK_SCREEN)
                    }
                } else {
                    ToastUtils.showToast(StringResources.api_level_too_low)
                }
            }
            9 -> {
                if (com.evtaza.utils.AppConfig.isAtLeastPie) {
                    GlobalScope.launch {
                        checkAccessibilityEnabled()
                        accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_TAKE_SCREENSHOT)
                    }
                } else {
                    ToastUtils.showToast(StringResources.api_level_too_low)
                }
            }
            // Recents is sent twice, 100 ms apart. The delay suspends the coroutine rather than
            // blocking a thread.
            10 -> GlobalScope.launch {
                checkAccessibilityEnabled()
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
                delay(100)
                accessibilityService?.performGlobalAction(AccessibilityService.GLOBAL_ACTION_RECENTS)
            }
            // Entries 11 to 13 start the main app directly, without calling
            // checkAccessibilityEnabled.
            11 -> openMainApp()
            12 -> openMainWithListening()
            13 -> openMainWithPanel()
        }
    }

    private fun openMainApp() {
        val builder: IntentBuilder = IntentBuilder.create()
        builder.send(AppMaster.getInstance().context, "TARGET_MAIN")
        builder.send(AppMaster.getInstance().context)
    }

    private fun openMainWithListening() {
        val builder: IntentBuilder = IntentBuilder.create()
        builder.send(AppMaster.getInstance().context, "TARGET_MAIN")
        // The LISTENING name is put after the TARGET_MAIN send and before the final send, so only
        // the later send comes after it is set.
        builder.put("PopooStatus", AssistantState.LISTENING.name)
        builder.send(AppMaster.getInstance().context)
    }

    private fun openMainWithPanel() {
        val builder: IntentBuilder = IntentBuilder.create()
        builder.send(AppMaster.getInstance().context, "TARGET_MAIN")
        // The PanelState extra is added at the same point as PopooStatus in openMainWithListening,
        // between the two send calls.
        builder.put("PanelState", 3)
        builder.send(AppMaster.getInstance().context)
    }

    /**
     * The enabled check matches the service by the "packageName/className" string built from
     * PopooAccessibilityService. The dialog is shown inside withContext(Dispatchers.Main) because
     * this function is called from background coroutines. The dialog's click listener is empty.
     */
    private suspend fun checkAccessibilityEnabled(): Boolean {
        val isAccessibilityEnabled: Boolean = AccessibilityUtils.isServiceEnabled(AppMaster.getInstance().context, AppMaster.getInstance().packageName + "/" + PopooAccessibilityService::class.java.name)
        if (!isAccessibilityEnabled) {
            withContext(Dispatchers.Main) {
                DialogHelper.showAccessibilityPermission(AppMaster.getInstance().context, PopooAccessibilityService::class.java, object: ButtonClickListener {
                    override fun onClick(dialog: DialogInterface?, position: Int) {
                    }
                })
            }
        }
        // The flag is returned as it was read. The function does not wait for the user to answer
        // the dialog.
        return isAccessibilityEnabled
    }

}
