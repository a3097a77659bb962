/*
 * Shows and edits the group settings of the launcher: initWidget looks up each control, fills it
 * from SettingsStore and attaches listeners that write every change straight back to
 * SettingsStore. Number and password values go through MaterialDialog input dialogs that check the
 * text, save it, then refresh the row's subtitle or show a toast. Regrouping apps and clearing
 * group wallpapers are confirmed through DialogHelper and then run in a coroutine against the app
 * and group stores. The view fields are null until initWidget assigns them, so every later access
 * uses safe calls.
 */
package com.normevia.launcher.setting

import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.InputType
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.TextView
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.icon.LaunchableIconLoader
import app.launcher.data.LaunchableRepository
import app.res4.ArrayResources
import app.res4.LayoutIds
import app.res4.MenuResources
import app.res4.StringResources
import app.common.ViewIds
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.evtaza.ui.base.launch as launchCoroutine
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.widget.textview.WithSpinnerTextView
import com.evtaza.widget.textview.WithSwitchButtonTextView
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.launcher.app.settings.SettingsStore
import com.normevia.launcher.app.theme.ThemeManager
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.dialog.DialogHelper
import com.normevia.withu.launcher.bean.GroupInfo

/**
 * 分组设置界面。
 */
class GroupsSettingsActivity : SimpleActivity() {

    /**
     * These control fields are nullable and are set only in initWidget; before that, every ?. call
     * on them does nothing.
     */
    private var noAutoCollapseGroupNamesSwitch: WithSwitchButtonTextView? = null
    private var fixGroupNamesSwitch: WithSwitchButtonTextView? = null
    private var showItemCountStyleSpinner: WithSpinnerTextView? = null
    private var appIconSizeLevelSpinner: WithSpinnerTextView? = null
    /**
     * The setter is private, so only this class assigns the view, while showColumnDialog and
     * showMaxLineDialog update its subtitle after a save.
     */
    var groupColumnView: WithTitleTextView? = null
        private set
    var groupMaxLineView: WithTitleTextView? = null
        private set
    private var groupStyleSpinner: WithSpinnerTextView? = null
    private var titleTextView: TextView? = null
    private var appBarLayout: View? = null

    private fun clearPendingState() {
    }

    /**
     * Runs the same cleanup as onBackPressed before closing the screen from the toolbar back
     * button.
     */
    fun onNavigateBack() {
        clearPendingState()
        finish()
    }

    override fun initWidget() {
        super.initWidget()

        noAutoCollapseGroupNamesSwitch = findViewById<WithSwitchButtonTextView>(ViewIds.wsbtvNoAutoCollapseGroupNames)
        fixGroupNamesSwitch = findViewById<WithSwitchButtonTextView>(ViewIds.wsbtvFixGroupNames)
        showItemCountStyleSpinner = findViewById<WithSpinnerTextView>(ViewIds.wstvGroupShowItemCountStyle)
        appIconSizeLevelSpinner = findViewById<WithSpinnerTextView>(ViewIds.wstvAppIconSizeLevel)
        groupColumnView = findViewById<WithTitleTextView>(ViewIds.wttvGroupColumn)
        groupMaxLineView = findViewById<WithTitleTextView>(ViewIds.wttvGroupMaxLine)
        groupStyleSpinner = findViewById<WithSpinnerTextView>(ViewIds.wstvGroupStyle)
        titleTextView = findViewById<TextView>(ViewIds.titleView)
        appBarLayout = findViewById<View>(ViewIds.appBarLayout)

        // These rows are looked up again by id for their click listeners, so each one opens its
        // dialog whether or not a field holds the view.
        findViewById<View>(ViewIds.back).setOnClickListener {
            onNavigateBack()
        }
        findViewById<View>(ViewIds.wttvGroupMaxLine).setOnClickListener {
            showMaxLineDialog()
        }
        findViewById<View>(ViewIds.wttvGroupColumn).setOnClickListener {
            showColumnDialog()
        }
        findViewById<View>(ViewIds.wttClearGroupWallpaper).setOnClickListener {
            showClearWallpaperDialog()
        }
        findViewById<View>(ViewIds.wttvReGroup).setOnClickListener {
            showReGroupDialog()
        }
        findViewById<View>(ViewIds.wttvChangeGroupPassword).setOnClickListener {
            showChangePasswordDialog()
        }
        // Must run after appBarLayout is assigned above; otherwise the safe call leaves the bar
        // uncolored.
        applyThemeBackground()
        titleTextView?.setText(ResourceUtils.getString(StringResources.groups_settings))

        val itemCountStyles = ResourceUtils.getStringArray(ArrayResources.group_show_item_count_styles)
        val stringArrayAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, itemCountStyles)
        // The stored index is not trusted: if it is outside the array it is shown as entry 0. For
        // example, a stored 5 with three styles shows the first style, and the stored value stays
        // unchanged until the user picks one.
        var gst = SettingsStore.getInstance().groupShowItemCountStyle

        if (gst < 0 || gst >= itemCountStyles.size) {
            gst = 0
        }
        showItemCountStyleSpinner?.setText(itemCountStyles[gst])
        showItemCountStyleSpinner?.setAdapter(stringArrayAdapter)
        showItemCountStyleSpinner?.textView?.let {
            it.minimumWidth = DimenUtils.dp2px(this, 100f)
        }
        // The clicked list position is saved as the new index, so the order of the array resource
        // defines what each stored number means.
        showItemCountStyleSpinner?.setOnItemClickListener { adapterView, view, i, l ->
            SettingsStore.getInstance().groupShowItemCountStyle = i
        }

        noAutoCollapseGroupNamesSwitch?.setChecked(SettingsStore.getInstance().isNoAutoCollapseGroupNames)
        noAutoCollapseGroupNamesSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingsStore.getInstance().isNoAutoCollapseGroupNames = (isChecked)
        }
        fixGroupNamesSwitch?.setChecked(SettingsStore.getInstance().isFixGroupNames)
        fixGroupNamesSwitch?.setOnCheckedChangeListener { buttonView, isChecked ->
            SettingsStore.getInstance().isFixGroupNames = (isChecked)
        }

        // The subtitles show the stored integers as plain text, for example "4".
        groupColumnView?.setSubtitle("" + SettingsStore.getInstance().groupItemPerLineColumn.toString())
        groupMaxLineView?.setSubtitle("" + SettingsStore.getInstance().groupItemMaxLine.toString())

        val gs = ResourceUtils.getStringArray(ArrayResources.group_styles)
        val asItemJustIconAsGroup = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, gs)
        var gst1 = SettingsStore.getInstance().groupStyle

        if (gst1 < 0 || gst1 >= gs.size) {
            gst1 = 0
        }
        groupStyleSpinner?.setText(gs[gst1])
        groupStyleSpinner?.setAdapter(asItemJustIconAsGroup)
        groupStyleSpinner?.textView?.also {
            it.minimumWidth = DimenUtils.dp2px(this, 100f)
        }
        groupStyleSpinner?.setOnItemClickListener { adapterView, view, i, l ->
            SettingsStore.getInstance().groupStyle = i
        }

        val aia = ResourceUtils.getStringArray(ArrayResources.app_icon_size_level_values)
        val propertiesAdapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, aia)
        // The stored level starts at 1 and the list index at 0. Level 3 selects index 2, and a
        // stored 0 becomes -1, which the check below resets to 0.
        var informationLevel = SettingsStore.getInstance().appInGroupIconSizeLevel - 1 // 从0开始

        if (informationLevel < 0 || informationLevel >= aia.size) {
            informationLevel = 0
        }
        appIconSizeLevelSpinner?.setText(aia[informationLevel])
        appIconSizeLevelSpinner?.setAdapter(propertiesAdapter)
        appIconSizeLevelSpinner?.textView?.also {
            it.minimumWidth = DimenUtils.dp2px(this, 80f)
        }
        // Adds 1 to turn the position back into a level, so picking the first entry stores 1.
        appIconSizeLevelSpinner?.setOnItemClickListener { adapterView, view, i, l ->
            SettingsStore.getInstance().appInGroupIconSizeLevel = i + 1
        }
    }

    override fun initWindow() {
        super.initWindow()
    }

    /**
     * Because of noAutoDismiss, the callback decides when the dialog closes. Empty text keeps it
     * open; any other text closes it before parsing. Text that does not parse, such as an
     * overflowing "99999999999", leaves max at -1, and that value or "0" only shows the rule
     * toast, keeping the old setting.
     */
    fun showMaxLineDialog() {
        val groupItemMaxLine = SettingsStore.getInstance().groupItemMaxLine
        val dialog = MaterialDialog(this)
        dialog.title(res = StringResources.group_max_line)
        dialog.cancelable(false)
        dialog.noAutoDismiss()
        dialog.input(hint = ResourceUtils.getString(StringResources.input_here), prefill = "" + groupItemMaxLine.toString(), inputType = InputType.TYPE_CLASS_NUMBER) { dialog, input ->
            if (StringUtils.isEmpty(input.toString())) {
                return@input
            }
            dialog.dismiss()
            var max = -1
            try {
                max = input.toString().toInt()
            } catch (ignore: Exception) {
            }
            if (max <= 0) {
                ToastUtils.show(StringResources.group_max_line_rule)
                return@input
            }

            SettingsStore.getInstance().groupItemMaxLine = max

            groupMaxLineView?.setSubtitle("" + max.toString())
        }
        dialog.show()
    }

    /**
     * With no stored password, the user goes straight to the new-password dialog. Otherwise the
     * entered text must equal the stored password exactly; a mismatch does nothing and the dialog
     * stays open, though it can still be cancelled.
     */
    fun showChangePasswordDialog() {
        val instance = SettingsStore.getInstance()
        if (StringUtils.isEmpty(instance.lockGroupPassword)) {
            ToastUtils.show(this, StringResources.change_group_password_none)
            showSetPasswordDialog()
            return
        }
        val dialog = MaterialDialog(this)
        dialog.title(res = StringResources.set_group_password)
        dialog.cancelable(true)
        dialog.noAutoDismiss()
        dialog.input(hint = ResourceUtils.getString(StringResources.input_here), prefill = "0", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) { dialog, input ->
            val oldPassword = input.toString()
            val password = SettingsStore.getInstance().lockGroupPassword
            if (oldPassword == password) {
                dialog.dismiss()
                showSetPasswordDialog()
            }
        }
        dialog.show()
    }

    /**
     * The dialog cannot be cancelled and stays open on empty input. Any non-empty digit string
     * replaces the stored password as entered, followed by a confirmation toast.
     */
    fun showSetPasswordDialog() {
        val dialog = MaterialDialog(this)
        dialog.title(res = StringResources.set_group_new_password)
        dialog.cancelable(false)
        dialog.noAutoDismiss()
        dialog.input(hint = ResourceUtils.getString(StringResources.input_here), prefill = "0", inputType = InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD) { dialog, input ->
            if (StringUtils.isEmpty(input.toString())) {
                return@input
            }
            dialog.dismiss()
            SettingsStore.getInstance().lockGroupPassword = input.toString()
            ToastUtils.show(this@GroupsSettingsActivity, StringResources.change_group_password_ok)
        }
        dialog.show()
    }

    /**
     * Follows the same steps as showMaxLineDialog, except that a parse failure shows the rule
     * toast itself. A positive value is saved, shown in the subtitle, and followed by a toast
     * asking for a restart.
     */
    fun showColumnDialog() {
        val groupItemPerLineColumn = SettingsStore.getInstance().groupItemPerLineColumn
        val dialog = MaterialDialog(this)
        dialog.title(res = StringResources.group_column)
        dialog.cancelable(false)
        dialog.noAutoDismiss()
        dialog.input(hint = ResourceUtils.getString(StringResources.input_here), prefill = "" + groupItemPerLineColumn.toString(), inputType = InputType.TYPE_CLASS_NUMBER) { dialog, input ->
            if (StringUtils.isEmpty(input.toString())) {
                return@input
            }
            dialog.dismiss()
            val column: Int
            try {
                column = input.toString().toInt()
            } catch (e: Exception) {
                ToastUtils.show(StringResources.group_column_rule)
                return@input
            }

            if (column <= 0) {
                ToastUtils.show(StringResources.group_column_rule)
                return@input
            }

            SettingsStore.getInstance().groupItemPerLineColumn = column

            groupColumnView?.setSubtitle("" + column.toString())

            ToastUtils.show(StringResources.reboot_bene_please)
        }
        dialog.show()
    }

    fun showReGroupDialog() {
        DialogHelper.showCancelableConfirm(this, StringResources.re_group, StringResources.re_group_desc) {
            // Each app off the home screen goes to the group of its app category (Android's
            // category title), or to "Default" with none; groups left without apps are removed.
            launchCoroutine {
                // Apps whose group is "home" are left where they are; every other app is
                // regrouped.
                val apps = LauncherInfoManager.listSorted().filter { "home" != it.groupName }
                for (app in apps) {
                    // Below API 26, and for packages that are no longer installed, the title is
                    // null, so those apps fall back to "Default".
                    val title = if (Build.VERSION.SDK_INT < 26) null else try {
                        ApplicationInfo.getCategoryTitle(this@GroupsSettingsActivity, packageManager.getApplicationInfo(app.packageName, 0).category)
                    } catch (e: PackageManager.NameNotFoundException) { null }
                    app.groupName = title?.toString() ?: "Default"
                    // The lookup runs before each save, so only the first app with a given
                    // category name creates that group.
                    if (GroupInfoStoreKt.findGroupByName(app.groupName) == null) GroupInfoStoreKt.saveGroup(GroupInfo(app.groupName))
                }
                // All apps are saved only after the loop, so the emptiness check below sees every
                // app in its new group.
                LauncherInfoManager.saveAll(apps)
                // Visible groups that are now empty are removed; the others get their icons
                // reloaded.
                for (group in GroupInfoStoreKt.getVisibleGroups()) {
                    if (LauncherInfoManager.listByGroup(group.groupName).isEmpty()) GroupInfoStoreKt.removeGroup(group) else LaunchableIconLoader.loadGroup(group)
                }
                // Records in KeepingData that group data changed, under the key
                // "launcherGroupNeedNotifyDataChanged".
                KeepingData.put("launcherGroupNeedNotifyDataChanged", true)
            }
        }
    }

    fun applyThemeBackground() {
        val backgroundColor = ThemeManager.getInstance().primaryColor
        appBarLayout?.setBackgroundColor(backgroundColor)
    }

    fun showClearWallpaperDialog() {
        DialogHelper.showCancelableConfirm(this, StringResources.clear_group_wallpaper, StringResources.clear_group_wallpaper_desc) {
            // Deletes the group background folder, then resets and saves every in-memory group with a
            // transparent color and no wallpaper; an empty or missing list only skips the reset
            // loop.
            launchCoroutine {
                // The background files are deleted first, then each group's color and wallpaper
                // reference are reset to match.
                FileUtils.deleteDir(ThemeManager.getInstance().groupBgDir)
                val groups = LaunchableRepository.getInstance().groups
                if (!ListUtils.isEmpty(groups)) {
                    // The non-null assertion depends on the ListUtils.isEmpty check on the line
                    // above.
                    for (group in groups!!) {
                        group.groupBackgroundColor = Color.TRANSPARENT
                        group.groupWallpaper = null
                        GroupInfoStoreKt.saveGroup(group)
                    }
                }
            }
        }
    }

    /**
     * Gives the base activity the layout whose views initWidget looks up.
     */
    override fun layoutResID(): Int {
        return LayoutIds.activity_groups_settings
    }

    /**
     * Clears pending state before the system back behavior, like onNavigateBack.
     */
    override fun onBackPressed() {
        clearPendingState()
        super.onBackPressed()
    }

    /**
     * Returns false for every item, so no context menu choice is handled here.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        return false
    }

    /**
     * Applies the theme's primary color again after base creation; while appBarLayout is still
     * null, the call has no effect.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        applyThemeBackground()
    }

    /**
     * Inflates the manage-groups menu on top of the base items for any view registered for a
     * context menu.
     */
    override fun onCreateContextMenu(menu: ContextMenu, v: View, menuInfo: ContextMenu.ContextMenuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo)
        val inflater = menuInflater
        inflater.inflate(MenuResources.menu_manage_groups, menu)
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }
}
