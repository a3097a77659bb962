/*
 * Shows home, visible-group, Default-container and shortcut entries as one list, and a long-press
 * context menu on an entry resets its icon, recolors it, renames it, uninstalls it or opens its
 * store page. initWidget builds the list, registers it for context menus and calls loadApps.
 * loadApps rebuilds the whole list inside a CoroutineLauncher task and switches to
 * Dispatchers.Main only to hand it to the adapter. onContextItemSelected stores the pressed
 * Dockable in the RecyclerView's tag, and onActivityResult reads that tag back, so a result
 * applies to whichever entry the last menu choice recorded.
 */
package com.normevia.withu.icon.manage

import android.content.Intent
import android.text.InputType
import android.view.ContextMenu
import android.view.MenuItem
import android.view.View
import android.widget.AdapterView
import android.widget.TextView
import app.db.GroupInfoStoreKt
import app.db.LauncherInfoManager
import app.db.ShortcutInfoStoreKt
import app.launcher.data.IconPaths
import app.launcher.data.LaunchableRepository
import app.launcher.data.RainbowColorPicker
import app.res3.LayoutRes
import app.res3.MenuRes
import app.res3.StringRes
import app.res3.ViewIds
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.input.input
import com.evtaza.ui.base.CoroutineLauncher
import com.evtaza.utils.AppUtils
import com.evtaza.utils.ListUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.DimenUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.widget.recyclerview.ScrollRecyclerView
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.entity.LocalMedia
import com.normevia.withu.activity.ColorPickerActivity
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.docker.Dockable
import com.normevia.withu.docker.DockableDiffCallback
import com.normevia.withu.launcher.LaunchableResourceHolder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ManageAppsActivity : SimpleActivity() {

    /**
     * Nullable so onDestroy can drop it; its tag also carries the chosen Dockable across to
     * onActivityResult, which receives no item information of its own.
     */
    private var recyclerView: ScrollRecyclerView? = null
    /**
     * Besides showing rows, it supplies clickedPosition and the pressed Dockable that the menu
     * callbacks read; it is null after onDestroy.
     */
    private var adapter: ManageAppsAdapter? = null

    override fun initWidget() {
        super.initWidget()
        recyclerView = findViewById(ViewIds.appsContainer)
        findViewById<View>(ViewIds.back).setOnClickListener { finish() }
        val textView: TextView = getTextView(ViewIds.titleView)
        textView.text = ResourceUtils.getString(StringRes.app_icon_settings)
        recyclerView!!.layoutManager = LauncherLinearLayoutManager(this)
        adapter = ManageAppsAdapter()
        // Set before loadApps runs, so the first setDiffNewData call already has a callback to
        // compare lists with.
        adapter!!.setDiffCallback(DockableDiffCallback())
        recyclerView!!.adapter = adapter
        // Without this registration a long-press would not open the menu built in
        // onCreateContextMenu.
        registerForContextMenu(recyclerView)
        // Runs last, after the adapter is attached to the view, so the loaded data has a list to
        // land in.
        loadApps()
    }

    override fun onCreateContextMenu(menu: ContextMenu?, v: View?, menuInfo: ContextMenu.ContextMenuInfo?) {
        super.onCreateContextMenu(menu, v, menuInfo)
        // The header title is set only for an AdapterContextMenuInfo, but the name comes from the
        // adapter's pressed Dockable rather than from menuInfo; a null Dockable gives a null
        // title.
        if (menuInfo is AdapterView.AdapterContextMenuInfo) {
            val dockable = adapter!!.getDockable()
            menu?.setHeaderTitle(dockable?.name)
        }
        // Inflated in every case, so the items appear even when no header title was set.
        menuInflater.inflate(MenuRes.menu_manage_apps, menu)
    }

    override fun onContextItemSelected(item: MenuItem): Boolean {
        // Captured now because the rename callback runs later, when the adapter may have recorded
        // a different press.
        val clickedPosition = adapter!!.clickedPosition
        val tag = adapter!!.getDockable()
        // Stored even when null, so a later result never applies to an entry from an earlier menu
        // choice.
        recyclerView?.tag = tag
        // With no pressed entry, every choice falls through to return false.
        if (tag != null) {
            if (item.itemId == ViewIds.appmenu_clear_icon) {
                CoroutineLauncher.launchTask(this) {
                    // Type 1 entries carry launchable info and type 2 carry shortcut info; any
                    // other type does nothing for this item but still counts as handled.
                    if (tag.getDockableType() == 1) {
                        val launchableInfo = tag.getLaunchableInfo() ?: return@launchTask
                        LaunchableResourceHolder.cacheLaunchableInfo(launchableInfo)
                        // The icon is reprocessed from the entry's own iconPath, then the result
                        // is written with upsertInfo before the list reloads.
                        LaunchableResourceHolder.processAppIconSync(launchableInfo, launchableInfo.iconPath)
                        LauncherInfoManager.upsertInfo(launchableInfo)
                        loadApps()
                    } else if (tag.getDockableType() == 2) {
                        val shortcutInfo = tag.getShortcutInfo() ?: return@launchTask
                        LaunchableResourceHolder.processShortcutIcon(shortcutInfo)
                        ShortcutInfoStoreKt.bumpIconVersion(shortcutInfo)
                        // Shortcut changes set this stored flag; the type 1 branch above sets
                        // none.
                        KeepingData.saveDataSync("shortcutNeedNotifyDataChanged", true)
                        loadApps()
                    }
                }
                return true
            }

            if (item.itemId == ViewIds.pick_color) {
                val intentBuilder = IntentBuilder.create()
                // ColorPickerActivity receives the key, the entry's current primary color as
                // default and its icon path; request code 8010 is matched in onActivityResult.
                intentBuilder.put("key", "iconColor")
                intentBuilder.put("defaultColor", tag.getColorPrimary())
                intentBuilder.put("drawablePath", tag.getIconPath())
                intentBuilder.setClass(this, ColorPickerActivity::class.java)
                intentBuilder.startForResult(this, 8010)
                return true
            }

            if (item.itemId == ViewIds.appmenu_pin_uninstall) {
                AppUtils.uninstall(this, tag.getPackageName())
                return true
            }

            if (item.itemId == ViewIds.appmenu_rename) {
                // Only type 1 entries can be renamed; other types still return true so the choice
                // counts as handled.
                if (tag.getDockableType() != 1) {
                    return true
                }
                val launchableInfo = tag.getLaunchableInfo() ?: return true
                // A non-empty replace name wins over the original name, so the dialog starts from
                // the name the user currently sees.
                val actualName: String = if (StringUtils.isEmpty(launchableInfo.getReplaceName())) {
                    launchableInfo.getName()
                } else {
                    launchableInfo.getReplaceName()
                }
                val finalActualName = actualName
                MaterialDialog(this).apply {
                    title(res = StringRes.rename_app)
                    input(
                        hint = ResourceUtils.getString(StringRes.input_here),
                        prefill = if (StringUtils.isEmpty(finalActualName)) ResourceUtils.getString(StringRes.input_here) else finalActualName,
                        inputType = InputType.TYPE_CLASS_TEXT
                    ) { dialog1: MaterialDialog, input: CharSequence ->
                        if (!StringUtils.isEmpty(input.toString())) {
                            // Reached only for non-empty input; an empty submit leaves the dialog
                            // open because noAutoDismiss stops it from closing by itself.
                            launchableInfo.setReplaceName(input.toString())
                            CoroutineLauncher.launchTask(this@ManageAppsActivity) {
                                // Both the repository and the stored info are updated, then only
                                // the captured row is refreshed instead of reloading the whole
                                // list.
                                LaunchableRepository.getInstance().updateLaunchable(launchableInfo)
                                LauncherInfoManager.insertOrReplace(launchableInfo)
                                withContext(Dispatchers.Main) {
                                    adapter!!.notifyItemChanged(clickedPosition)
                                }
                            }
                            dialog1.dismiss()
                        }
                    }
                    // With cancelable(false) and noAutoDismiss, the dialog closes only through
                    // dismiss after a non-empty name.
                    cancelable(false)
                    noAutoDismiss()
                    show()
                }.show()
                return true
            }

            if (item.itemId == ViewIds.appmenu_onplaystore) {
                AppUtils.openMarket(this, tag.getPackageName())
                return true
            }
        }
        return false
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A pick that returns no data ends here, before either request code is checked.
        if (data == null) {
            return
        }
        // 8010: result of the color picker
        if (requestCode == 8010) {
            // 0 is the default when the extra is missing and is treated as no pick, so a picked
            // fully transparent black is ignored as well.
            val colorPicked = data.getIntExtra("selectedColor", 0)
            // The tag recorded in onContextItemSelected; without it nothing is applied.
            val dockable = recyclerView?.tag as Dockable? ?: return
            if (colorPicked == 0) {
                return
            }
            // Each branch sets the color between clearing and setting isUserPickedColor, saves it
            // to the store for its type (launcher info for 1, shortcut for 2, group for 0) and
            // reloads; any other type is ignored.
            when (dockable.getDockableType()) {
                1 -> {
                    val info = dockable.getLaunchableInfo()
                    if (info == null) {
                        // A missing info shows a failure toast instead of saving.
                        ToastUtils.show(StringRes.select_fail)
                        return
                    }
                    // setColorPrimary keeps an earlier pick, so the flag is cleared first.
                    info.isUserPickedColor = false
                    info.setColorPrimary(colorPicked)
                    info.isUserPickedColor = true
                    CoroutineLauncher.launchTask(this) {
                        LauncherInfoManager.insertOrReplace(info)
                        loadApps()
                    }
                }
                2 -> {
                    val info2 = dockable.getShortcutInfo()
                    if (info2 == null) {
                        ToastUtils.show(StringRes.select_fail)
                        return
                    }
                    info2.isUserPickedColor = false
                    info2.setColorPrimary(colorPicked)
                    info2.isUserPickedColor = true
                    CoroutineLauncher.launchTask(this) {
                        ShortcutInfoStoreKt.saveShortcut(info2)
                        loadApps()
                    }
                }
                0 -> {
                    val info3 = dockable.getGroupInfo()
                    if (info3 == null) {
                        ToastUtils.show(StringRes.select_fail)
                        return
                    }
                    info3.isUserPickedColor = false
                    info3.setColorPrimary(colorPicked)
                    info3.isUserPickedColor = true
                    CoroutineLauncher.launchTask(this) {
                        GroupInfoStoreKt.saveGroup(info3)
                        loadApps()
                    }
                }
                else -> {
                    return
                }
            }
        } else if (requestCode == 8005) {
            // 8005: result of the picture selector with the new icon image
            val selectList = PictureSelector.obtainMultipleResult(data)
            // Only the first selected item is used; an empty result or a null first item ends
            // here.
            if (ListUtils.isEmpty(selectList) || selectList[0] == null) {
                return
            }
            CoroutineLauncher.launchTask(this) {
                val localMedia = selectList[0] as LocalMedia
                // The compressed file path is used; an empty path is reported as a failure in the
                // branches below.
                val path = localMedia.getCompressPath()
                val dockable = recyclerView?.tag as Dockable? ?: return@launchTask
                if (dockable.getDockableType() == 1) {
                    val launchableInfo = dockable.getLaunchableInfo()
                    if (launchableInfo == null || StringUtils.isEmpty(path)) {
                        ToastUtils.show(StringRes.select_fail)
                        return@launchTask
                    }
                    // Any earlier replacement at pngPath is removed; when the paths differ, the
                    // picked file is moved there by copying it over and deleting the source.
                    val pngPath = IconPaths.getReplacedLaunchableIconPath(launchableInfo)
                    FileUtils.delete(pngPath)
                    if (pngPath != path) {
                        FileUtils.copy(path, pngPath, true)
                        FileUtils.delete(path)
                    }
                    launchableInfo.setReplaceIconPath(pngPath)
                    // The icon is decoded at 40 dp by 40 dp only to pick a primary color from it.
                    val bitmap = BitmapFileUtil.decodeFile(pngPath, DimenUtils.dp2px(40), DimenUtils.dp2px(40), false)
                    launchableInfo.setColorPrimary(RainbowColorPicker.instance.pickRainbowColor(bitmap))
                    // Marks the entry as user modified before updateIconInfo stores the icon
                    // fields.
                    launchableInfo.setUserModified(true)
                    LauncherInfoManager.updateIconInfo(launchableInfo)
                    // An app inside a group also changes that group's icon, so the group icon is
                    // refreshed and a separate group flag is saved.
                    if (launchableInfo.isInGroup) {
                        LaunchableResourceHolder.refreshGroupIcon(launchableInfo.getGroupName(), null)
                        KeepingData.saveDataSync("launcherGroupNeedNotifyDataChanged", true)
                    }
                    // Stored flags under these keys mark launcher data as changed; the shortcut
                    // branch uses the same key as the clear-icon action.
                    KeepingData.saveDataSync("launcherNeedNotifyDataChanged", true)
                    loadApps()
                } else if (dockable.getDockableType() == 2) {
                    val shortcutInfo = dockable.getShortcutInfo()
                    if (shortcutInfo == null || StringUtils.isEmpty(path)) {
                        ToastUtils.show(StringRes.select_fail)
                        return@launchTask
                    }
                    // The same move-and-recolor steps as the type 1 branch, using the shortcut's
                    // path and store and with no group handling.
                    val pngPath = IconPaths.getReplacedShortcutIconPath(shortcutInfo)
                    FileUtils.delete(pngPath)
                    if (pngPath != path) {
                        FileUtils.copy(path, pngPath, true)
                        FileUtils.delete(path)
                    }
                    shortcutInfo.replaceIconPath = pngPath
                    val bitmap = BitmapFileUtil.decodeFile(pngPath, DimenUtils.dp2px(40), DimenUtils.dp2px(40), false)
                    shortcutInfo.setColorPrimary(RainbowColorPicker.instance.pickRainbowColor(bitmap))
                    shortcutInfo.isUserModified = true
                    ShortcutInfoStoreKt.updateIconPaths(shortcutInfo)
                    KeepingData.saveDataSync("shortcutNeedNotifyDataChanged", true)
                    loadApps()
                }
            }
        }
    }

    private fun loadApps() {
        CoroutineLauncher.launchTask(this) {
            val list: MutableList<Dockable> = ArrayList()
            // List order is the home container, then each visible group's members in the order
            // getVisibleGroups returns, then the Default container, then all shortcuts; groups
            // appear only through their members, never as entries of their own.
            for (appInfo in LauncherInfoManager.getByContainer("home")) {
                val dockable = Dockable(appInfo)
                list.add(dockable)
            }
            for (groupInfo in GroupInfoStoreKt.getVisibleGroups()) {
                for (appInfo2 in LauncherInfoManager.getByContainer(groupInfo.groupName)) {
                    val dockable = Dockable(appInfo2)
                    list.add(dockable)
                }
            }
            for (appInfo3 in LauncherInfoManager.getByContainer("Default")) {
                val dockable = Dockable(appInfo3)
                list.add(dockable)
            }
            for (shortcut in ShortcutInfoStoreKt.loadShortcuts()) {
                list.add(Dockable(shortcut))
            }
            withContext(Dispatchers.Main) {
                // Handed over on Dispatchers.Main because the adapter updates views; the new list
                // replaces the old one through the diff callback.
                adapter!!.setDiffNewData(list)
            }
        }
    }

    override fun layoutResID(): Int {
        return LayoutRes.activity_manage_apps
    }

    override fun onDestroy() {
        // Detaching the adapter and nulling both fields before super.onDestroy drops this
        // activity's references to the list and its adapter.
        recyclerView?.adapter = null
        recyclerView = null
        adapter = null
        super.onDestroy()
    }
}
