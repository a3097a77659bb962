/*
 * Builds the desktop settings screen: initWidget binds the views, seeds each switch and spinner
 * from SettingsStore, LauncherPreferences or SettingData, and attaches listeners that write user
 * choices back to those stores. Most changes then call showSnackBar, which offers a restart action
 * through RestartClickListener rather than applying the change to the running desktop. The three
 * color swatches open ColorPickerActivity with a key chosen by view id, and onResume repaints them
 * from AppConfigHolder so a picked color shows on return. The home menu pull height is edited in a
 * MaterialDialog that checks input against a range derived from the screen height. The lateinit
 * view fields must be assigned in initWidget before onResume or any listener reads them.
 */
package com.normevia.launcher.setting

import android.content.Intent
import android.graphics.Color
import android.text.InputType
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import app.launcher.data.LauncherPreferences
import app.launcher.data.WallpaperResourceHolder
import com.normevia.withu.notification.NotificationServiceHolder
import app.launcher.res.R
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.getInputField
import com.afollestad.materialdialogs.input.input
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.evtaza.app.core.AppMaster
import com.evtaza.app.theme.AppConfigHolder
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.ConvertUtils
import com.evtaza.utils.CursorColorUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.NotificationAccessUtils as NotificationPermissionUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ScreenUtils
import com.evtaza.utils.StatusBarUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.widget.textview.WithSpinnerTextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.ui.ManageAppNotifyActivity
import com.normevia.withu.activity.ColorPickerActivity
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.ui.clickWithQuickCheck
import com.normevia.withu.data.setting.SettingData
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.icon.settings.IconSettingsActivity
import com.normevia.withu.launcher.LauncheManager

class DesktopSettingsActivity : SimpleActivity() {
    lateinit var wsbtvCreateShortcut: WithSwitchButtonTextView
    lateinit var wstvDesktopLines: WithSpinnerTextView
    lateinit var wstvDesktopDoubleClick: WithSpinnerTextView
    lateinit var wstvDesktopColumns: WithSpinnerTextView
    lateinit var wsbtvPickColor: WithSwitchButtonTextView
    lateinit var wsbtvShowAppName: WithSwitchButtonTextView
    lateinit var layoutPickColor: View
    /**
     * Remembers the last pull-height dialog so that a second tap while it is still showing returns
     * early instead of stacking another dialog.
     */
    private var pullHeightDialog: MaterialDialog? = null

    /**
     * Besides showing the screen title, this view anchors the restart snackbar.
     */
    lateinit var titleView: TextView
    lateinit var tvThemeColor: TextView
    lateinit var tvLightColor: TextView
    lateinit var tvDarkColor: TextView

    override fun initWidget() {
        super.initWidget()
        layoutPickColor = findViewById(R.id.layoutPickColor)
        wstvDesktopDoubleClick = findViewById(R.id.wstvDesktopDoubleClick)
        wstvDesktopLines = findViewById(R.id.wstvDesktopLines)
        wstvDesktopColumns = findViewById(R.id.wstvDesktopColumns)
        wsbtvPickColor = findViewById(R.id.wsbtvPickColor)
        wsbtvCreateShortcut = findViewById(R.id.wsbtvCreateShortcut)
        wsbtvShowAppName = findViewById(R.id.wsbtvShowAppName)
        tvDarkColor = findViewById(R.id.tvDarkColor)
        tvLightColor = findViewById(R.id.tvLightColor)
        tvThemeColor = findViewById(R.id.tvThemeColor)
        // Each swatch passes itself, so launchColorPicker can choose the color key from the view's
        // id.
        tvThemeColor.setOnClickListener { launchColorPicker(tvThemeColor) }
        tvLightColor.setOnClickListener { launchColorPicker(tvLightColor) }
        tvDarkColor.setOnClickListener { launchColorPicker(tvDarkColor) }

        titleView = findViewById(R.id.titleView)

        val wttvHomeMenuPullHeightView = getView<WithTitleTextView>(R.id.wttvHomeMenuPullHeight)
        // A stored height of 0 means unset, and the row then shows a third of the screen height;
        // for example, a 2400 px screen shows 800.
        val height = if (SettingsStore.getInstance().homeMenuSlideHeight == 0) {
            ScreenUtils.getScreenHeight(this) / 3
        } else {
            SettingsStore.getInstance().homeMenuSlideHeight
        }
        wttvHomeMenuPullHeightView.setContent(ConvertUtils.toText(height))
        getView<WithTitleTextView>(R.id.wttvHomeMenuPullHeight).clickWithQuickCheck {
            showPullHeightDialog()
        }

        titleView.setText(R.string.desktop_settings)

        // Each switch is given its stored state before its listener is attached, so the initial
        // setChecked neither writes the value back nor raises the snackbar.
        wsbtvShowAppName.setChecked(SettingsStore.getInstance().isShowAppName)
        wsbtvShowAppName.setOnCheckedChangeListener { _, isChecked: Boolean ->
            SettingsStore.getInstance().isShowAppName = isChecked
            showSnackBar()
        }

        val notificationStatusSwitch =
            getView<WithSwitchButtonTextView>(R.id.wsbtvShowAppStatusNotification)
        notificationStatusSwitch.setChecked(SettingsStore.getInstance().isShowAppNotify)
        // Its info icon opens the list of the apps that show a badge.
        notificationStatusSwitch.setOnInfoClickListener { IntentBuilder.create().setClass(this, ManageAppNotifyActivity::class.java).start(this) }
        // Turning the badge option on stores true only when notification access is granted and the
        // service holder already has a service. Otherwise the stored value is left unchanged while
        // a request is made, so the switch can read on even though the setting is not. Turning it
        // off stores false at once.
        getView<WithSwitchButtonTextView>(R.id.wsbtvShowAppStatusNotification).setOnCheckedChangeListener { _, checked: Boolean ->
            if (checked) {
                CoroutineLauncher.launchMain(this, null, null) {
                    val isGranted =
                        NotificationPermissionUtils.getInstance()
                            .isGranted(this@DesktopSettingsActivity)
                    if (isGranted && NotificationServiceHolder.getService() != null) {
                        SettingsStore.getInstance().isShowAppNotify = checked
                    } else {
                        // Granted but no service registered yet: the system is asked to bind it.
                        // The permission request still follows.
                        if (isGranted) {
                            NotificationServiceHolder.start(AppMaster.getInstance().context)
                        }
                        NotificationPermissionUtils.getInstance().request(this@DesktopSettingsActivity)
                    }
                }
            } else {
                SettingsStore.getInstance().isShowAppNotify = checked
            }
        }

        val darkStatusBarSwitch: WithSwitchButtonTextView =
            getView<WithSwitchButtonTextView>(R.id.wsbtvUseDarkStatusBarIcon)
        darkStatusBarSwitch.setChecked(SettingsStore.getInstance().isUseDarkStatusBarIcon)
        getView<WithSwitchButtonTextView>(R.id.wsbtvUseDarkStatusBarIcon).setOnCheckedChangeListener { _, checked: Boolean ->
            SettingsStore.getInstance().isUseDarkStatusBarIcon = checked
            // Besides storing the choice, this applies the dark icon style to this activity's own
            // status bar right away.
            StatusBarUtils.setDarkStatusBar(this, checked)
            showSnackBar()
        }
        val darkModeItems: Array<String> =
            ResourceUtils.getStringArray(R.array.dark_mode_items)
        val darkModeAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, darkModeItems)
        // the stored dark mode starts at -1, the list at 0
        var darkMode: Int = LauncherPreferences.getInstance().getDarkMode() + 1
        // Any stored mode whose shifted index falls outside the array shows the first item instead
        // of throwing on the lookup below.
        if (darkMode < 0 || darkMode >= darkModeItems.size) {
            darkMode = 0
        }
        val wstvDarkMode = getView<WithSpinnerTextView>(R.id.wstvDarkMode)
        wstvDarkMode.setSpinnerText(darkModeItems[darkMode])
        wstvDarkMode.setAdapter(darkModeAdapter)
        val darkModeStv = wstvDarkMode.spinner
        darkModeStv.minimumWidth = DimenUtils.dpToPx(150f)
        wstvDarkMode.setOnItemClickListener { _, _, position, _ ->
            LauncherPreferences.getInstance().darkMode = position - 1
            showSnackBar()
        }

        // The switch's click shows a confirm dialog whose callback does nothing; the setting
        // itself is written only by CreateShortcutCheckListener when the checked state changes.
        wsbtvCreateShortcut.setOnSwitchClickListener(View.OnClickListener {
            DialogHelper.showConfirm(
                this,
                R.string.tips,
                R.string.enable_app_create_shortcut,
                EmptyDialogCallback
            )
        })
        wsbtvCreateShortcut.setChecked(SettingsStore.getInstance().isEnableCreateShortcut)
        wsbtvCreateShortcut.setOnCheckedChangeListener(CreateShortcutCheckListener)

        wsbtvPickColor.setChecked(SettingsStore.getInstance().isPickColor)
        wsbtvPickColor.setOnCheckedChangeListener { _, isChecked: Boolean ->
            SettingsStore.getInstance().isPickColor = isChecked
            // Showing the custom color row follows the switch right away; the visibility when the
            // screen opens is set further down from the same stored flag.
            layoutPickColor.visibility = if (isChecked) View.VISIBLE else View.GONE
            showSnackBar()
        }
        getView<WithTitleTextView>(R.id.wttvAppIconSetting).setOnClickListener {
            val intent = IntentBuilder.create()
            intent.setTarget(this, IconSettingsActivity::class.java)
            intent.start(this)
        }
        getView<WithTitleTextView>(R.id.wttvWallpaperSetting).setOnClickListener {
            val intent = IntentBuilder.create()
            intent.setTarget(this, WallpaperAndWindowSettingsActivity::class.java)
            intent.start(this)
        }
        val columnItems = ResourceUtils.getStringArray(R.array.desktop_columns_values)
        val columnAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, columnItems)
        // The stored column value is an index into desktop_columns_values, and an out-of-range
        // index shows the first entry instead.
        var columnValue = SettingsStore.getInstance().desktopColumns
        if (columnValue < 0 || columnValue >= columnItems.size) {
            columnValue = 0
        }
        wstvDesktopColumns.setSpinnerText(columnItems[columnValue])
        wstvDesktopColumns.setAdapter(columnAdapter)
        val columnsStv = wstvDesktopColumns.spinner
        columnsStv.minimumWidth = DimenUtils.dpToPx(this, 80f)
        wstvDesktopColumns.setOnItemClickListener { _, _, position, _ ->
            SettingsStore.getInstance().desktopColumns = position
            showSnackBar()
        }

        val pullDownItems = ResourceUtils.getStringArray(R.array.pull_down_items_in_home)
        val pullDownAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, pullDownItems)
        // The pull-down action and the right-edge gesture below use the same scheme: the index is
        // clamped to 0 for display, and the clicked position is stored directly.
        var pullDownValue = SettingsStore.getInstance().pullDownItemsIndex
        if (pullDownValue < 0 || pullDownValue >= pullDownItems.size) {
            pullDownValue = 0
        }
        val wstvPullDown = getView<WithSpinnerTextView>(R.id.wstvPullDown)
        wstvPullDown.setSpinnerText(pullDownItems[pullDownValue])
        wstvPullDown.setAdapter(pullDownAdapter)
        val pullDownStv = wstvPullDown.spinner
        pullDownStv.minimumWidth = DimenUtils.dpToPx(this, 150f)
        wstvPullDown.setOnItemClickListener { _, _, position, _ ->
            SettingsStore.getInstance().pullDownItemsIndex = position
            showSnackBar()
        }

        val edgeItems = ResourceUtils.getStringArray(R.array.edge_up_down_in_home)
        val edgeAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, edgeItems)
        var edgeValue = SettingsStore.getInstance().edgeRightUpDownInHomeIndex
        if (edgeValue < 0 || edgeValue >= edgeItems.size) {
            edgeValue = 0
        }
        val wstvEdge = getView<WithSpinnerTextView>(R.id.wstvEdgeRightUpDownInHome)
        wstvEdge.setSpinnerText(edgeItems[edgeValue])
        wstvEdge.setAdapter(edgeAdapter)
        val edgeStv = wstvEdge.spinner
        edgeStv.minimumWidth = DimenUtils.dpToPx(this, 150f)
        wstvEdge.setOnItemClickListener { _, _, position, _ ->
            SettingsStore.getInstance().edgeRightUpDownInHomeIndex = position
            showSnackBar()
        }
        val linesItems = ResourceUtils.getStringArray(R.array.desktop_lines_values)
        val linesAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, linesItems)
        var linesValue = SettingsStore.getInstance().desktopLines
        if (linesValue < 0 || linesValue >= linesItems.size) {
            // Unlike the other spinners, an out-of-range lines value falls back to index 2 rather
            // than 0.
            linesValue = 2
        }
        wstvDesktopLines.setSpinnerText(linesItems[linesValue])
        wstvDesktopLines.setAdapter(linesAdapter)
        val linesStv = wstvDesktopLines.spinner
        linesStv.minimumWidth = DimenUtils.dpToPx(this, 80f)
        // This listener and the double-click listener only store the position; unlike the other
        // spinners, they do not raise the restart snackbar.
        wstvDesktopLines.setOnItemClickListener(LinesItemClickListener)
        if (SettingsStore.getInstance().isPickColor) {
            layoutPickColor.visibility = View.VISIBLE
        } else {
            layoutPickColor.visibility = View.GONE
        }
        val launchables: Array<String> =
            ResourceUtils.getStringArray(R.array.desktop_double_click_launchables)
        val doubleClickAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, launchables)
        // The double-click action index is clamped the same way, with 0 shown for any value
        // outside the launchables array.
        var value = SettingsStore.getInstance().desktopDoubleClick
        if (value < 0 || value >= launchables.size) {
            value = 0
        }
        wstvDesktopDoubleClick.setSpinnerText(launchables[value])
        wstvDesktopDoubleClick.setAdapter(doubleClickAdapter)
        val doubleClickStv = wstvDesktopDoubleClick.spinner
        doubleClickStv.minimumWidth = DimenUtils.dpToPx(150f)
        wstvDesktopDoubleClick.setOnItemClickListener(DoubleClickItemListener)

        val alphabetKeyboardItems: Array<String> =
            ResourceUtils.getStringArray(R.array.alphabet_search_keyboard_items_in_home)
        val keyboardAdapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, alphabetKeyboardItems)
        val alphabetKeyboardSpinner = getView<WithSpinnerTextView>(R.id.wstvAlphabetSearchKeyboard)
        // This spinner is not read synchronously. SettingData delivers the stored index to
        // SpinnerValueCallback, which clamps it and sets the displayed text.
        SettingData.observeInt(
            "alphabetSearchKeyboardItemsIndex",
            SpinnerValueCallback(
                alphabetKeyboardSpinner,
                this,
                alphabetKeyboardItems,
                keyboardAdapter
            )
        )
        alphabetKeyboardSpinner.setAdapter(keyboardAdapter)
        val keyboardStv = alphabetKeyboardSpinner.spinner
        keyboardStv.minimumWidth = DimenUtils.dpToPx(150f)
        // The new index is saved in a coroutine started by CoroutineLauncher.launchIo, while the
        // snackbar is shown at once without waiting for the save.
        alphabetKeyboardSpinner.setOnItemClickListener { _, _, position, _ ->
            CoroutineLauncher.launchIo(
                this,
                null,
                null
            ) {
                SettingData.saveData("alphabetSearchKeyboardItemsIndex", position)
            }
            showSnackBar()
        }

        // This opens the system default-apps settings screen through the action string. If
        // starting it throws, the home chooser from LauncheManager is shown instead.
        getView<View>(R.id.wttvDefaultHome).setOnClickListener {
            try {
                val intent = IntentBuilder.create()
                intent.setAction("android.settings.MANAGE_DEFAULT_APPS_SETTINGS")
                intent.start(this)
            } catch (ignored: Exception) {
                LauncheManager.showHomeChooser(this)
            }
        }
        // A long press skips the settings screen and goes straight to the home chooser, returning
        // true so that the press is consumed.
        getView<View>(R.id.wttvDefaultHome).setOnLongClickListener {
            LauncheManager.showHomeChooser(this)
            true
        }
    }

    /**
     * Only one restart snackbar is kept at a time. A new one is built only when none exists or the
     * previous one is no longer shown, so repeated changes do not stack bars. LENGTH_INDEFINITE
     * keeps it up until it is dismissed or its action is used.
     */
    override fun showSnackBar() {
        if (snackbar == null || !snackbar!!.isShown) {
            snackbar = Snackbar.make(
                titleView,
                R.string.desktop_changed,
                BaseTransientBottomBar.LENGTH_INDEFINITE
            )
            snackbar!!.setActionTextColor(ResourceUtils.getColor(R.color.material_green))
            snackbar!!.setAction(R.string.restart, RestartClickListener)
            snackbar?.show()
        }
    }

    override fun layoutResID(): Int {
        return R.layout.activity_desktop_settings
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The key extra tells ColorPickerActivity which of the three colors to edit. A null view, or
     * an id that is none of the three swatches, starts the picker with no key. The picker is
     * started without waiting for a result; onResume reads the outcome from AppConfigHolder.
     */
    private fun launchColorPicker(view: View?) {
        val customizer = IntentCustomizer()
        if (view != null && view.id != 0) {
            when (view.id) {
                R.id.tvThemeColor -> {
                    customizer.putString("key", "themeColor")
                }
                R.id.tvLightColor -> {
                    customizer.putString("key", "lightColor")
                }
                R.id.tvDarkColor -> {
                    customizer.putString("key", "darkColor")
                }
            }
        }
        val intent = IntentBuilder.create()
        intent.customize(customizer)
        intent.setTarget(this, ColorPickerActivity::class.java)
        intent.start(this)
    }

    /**
     * A stored color of 0 counts as unset and shows the resource default instead. This means fully
     * transparent black (also 0) cannot be shown as a chosen swatch color.
     */
    override fun onResume() {
        super.onResume()
        tvThemeColor.setBackgroundColor(
            if (AppConfigHolder.getThemeColor() == 0) ResourceUtils.getColor(
                R.color.theme_color
            ) else AppConfigHolder.getThemeColor()
        )
        tvLightColor.setBackgroundColor(
            if (AppConfigHolder.getLightColor() == 0) ResourceUtils.getColor(
                R.color.theme_light_color
            ) else AppConfigHolder.getLightColor()
        )
        tvDarkColor.setBackgroundColor(
            if (AppConfigHolder.getDarkColor() == 0) ResourceUtils.getColor(
                R.color.theme_dark_color
            ) else AppConfigHolder.getDarkColor()
        )
    }

    private fun showPullHeightDialog() {
        // This returns early while the earlier dialog is still on screen, so repeated taps open
        // only one dialog.
        if (pullHeightDialog != null && pullHeightDialog!!.isShowing) {
            return
        }
        // The allowed range is a tenth to a half of the screen height; for a 2400 px screen it is
        // 240 to 1200, and both numbers are filled into the hint and the error text.
        val hMax = ScreenUtils.getScreenHeight(this) / 2
        val hMin = ScreenUtils.getScreenHeight(this) / 10
        val message = ResourceUtils.getString(R.string.set_value_rule, hMin, hMax)
        val truth = ResourceUtils.getString(R.string.set_value_rule_desc, hMin, hMax)
        // The prefill uses the same rule as the row: the stored height, or a third of the screen
        // when 0.
        var defaultHeight =
            if (SettingsStore.getInstance().homeMenuSlideHeight == 0) ScreenUtils.getScreenHeight(
                this
            ) / 3 else SettingsStore.getInstance().homeMenuSlideHeight
        // A negative stored height is shown as 5 in the prefill.
        if (defaultHeight < 0) {
            defaultHeight = 5
        }
        val newDialog = MaterialDialog(this)
        newDialog.title(R.string.home_menu_slide_height)
        newDialog.cancelable(true)
        // With auto-dismiss off, nothing closes the dialog unless code does it. That is why the
        // cancel button uses DismissDialogCallback and every branch of the input callback calls
        // dismiss itself.
        newDialog.noAutoDismiss()
        newDialog.negativeButton(R.string.cancel, null, DismissDialogCallback)
        newDialog.input(
            hint = message,
            prefill = defaultHeight.toString(),
            inputType = InputType.TYPE_CLASS_NUMBER
        ) { dialog, text ->
            if (!StringUtils.isEmpty(text.toString())) {
                val value = ConvertUtils.toInt(text.toString())
                if (value == 0 || value < hMin || value > hMax) {
                    dialog.dismiss()
                    ToastUtils.showToast(truth)
                    return@input
                }
                SettingsStore.getInstance().homeMenuSlideHeight = value
                getView<WithTitleTextView>(R.id.wttvHomeMenuPullHeight).setContent(
                    ConvertUtils.toText(
                        value.toString()
                    )
                )
                dialog.dismiss()
                showSnackBar()
            } else {
                // Empty input saves nothing and resets the row to the prefill height before
                // closing.
                getView<WithTitleTextView>(R.id.wttvHomeMenuPullHeight).setContent(
                    ConvertUtils.toText(
                        defaultHeight
                    )
                )
                dialog.dismiss()
            }
        }
        newDialog.show()
        // The dialog is recorded here so that the guard at the top sees it on the next tap; the
        // input field is then given a visible light-gray cursor.
        pullHeightDialog = newDialog
        pullHeightDialog?.getInputField()?.setCursorVisible(true)
        CursorColorUtils.setCursorColor(
            pullHeightDialog?.getInputField(),
            Color.LTGRAY
        )
        pullHeightDialog?.show()
    }
}
