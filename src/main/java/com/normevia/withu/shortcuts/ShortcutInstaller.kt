/*
 * Collects and installs launcher shortcuts. For discovery, loadAllShortcuts walks each launchable
 * from LauncherInfoManager through queryShortcuts. That method reads shortcuts either from the
 * system LauncherApps service or, when that path is off, from the activity's shortcuts XML
 * meta-data, then appends JSON-configured entries; activities answering ACTION_CREATE_SHORTCUT are
 * added last. For installation, pin requests, broadcast intents and activity results all end in
 * installShortcut, which writes the icon to disk, stores the wrapper, and signals the change
 * through a broadcast and a KeepingData flag. All members sit in the companion object and keep no
 * state of their own.
 */
package com.normevia.withu.shortcuts

import android.app.Activity
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.res.Resources
import android.content.res.XmlResourceParser
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import app.receiver.BroadcastRegistrar
import com.base.res.R
import lib.common.shortcut.ShortcutSource
import com.google.gson.reflect.TypeToken
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.AppConfig
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ReflectUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.SerializeUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.XmlShortcutParser
import com.evtaza.utils.bitmap.BitmapFileUtil
import com.evtaza.utils.log.Logger
import app.launcher.data.IconPaths
import app.launcher.data.RainbowColorPicker
import app.db.LauncherInfoManager
import app.db.ShortcutInfoStoreKt.saveShortcut
import com.normevia.withu.compat.LauncherAppsCompatVO
import com.normevia.withu.compat.UserManagerCompat
import com.normevia.withu.compat.shortcut.ShortcutHelper
import com.normevia.withu.data.keeping.KeepingData
import com.normevia.withu.launcher.LaunchableResourceHolder
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class ShortcutInstaller {

    companion object {
        /**
         * Tries the pin-request path first; only when that installs nothing is the intent itself
         * wrapped and installed, so one intent is never installed twice here. A null intent does
         * nothing.
         */
        suspend fun installShortcut4Broadcaster(intent: Intent?) {
            if (intent != null) {
                val isInstallByPinRequest = installShortcut4Intent(intent)
                if (!isInstallByPinRequest) {
                    val shortcutInfoWrapper = ShortcutInfoWrapper(intent)
                    installShortcut(shortcutInfoWrapper)
                }
            }
        }

        /**
         * 将传进来的shortcutInfoWrapper安装到系统中，
         * @param shortcutInfoWrapper。
         */
        suspend fun installShortcut(shortcutInfoWrapper: ShortcutInfoWrapper?): Boolean {
            // Returns false only for a null wrapper; otherwise it returns true, since no result of
            // the steps below is checked.
            if (shortcutInfoWrapper != null) {
                // When the wrapper carries a drawable, it is rasterised: a BitmapDrawable's own
                // bitmap is used directly and anything else is converted. The bitmap is saved to a
                // per-shortcut path from IconPaths, and the primary color is picked from that same
                // bitmap.
                shortcutInfoWrapper.iconDrawable?.let {
                    val bitmap =
                        if (it is BitmapDrawable) it.bitmap else BitmapFileUtil.drawableToBitmap(it)

                    val path = IconPaths.getShortcutIconPath(shortcutInfoWrapper)
                    FileUtils.prepareFile(path)

                    // iconPath is cleared before the file is written and set to the new path only
                    // after saving and color picking finish, so during the write the wrapper does
                    // not point at a partly written file.
                    shortcutInfoWrapper.iconPath = null
                    BitmapFileUtil.saveBitmap(bitmap, File(path), false, false)
                    shortcutInfoWrapper.setColorPrimary(
                        RainbowColorPicker.instance.pickRainbowColor(
                            bitmap
                        )
                    )
                    shortcutInfoWrapper.iconPath = path
                }

                // Runs after the icon block so processShortcutIcon sees the new iconPath; wrappers
                // without a drawable reach it with their iconPath unchanged.
                LaunchableResourceHolder.processShortcutIcon(shortcutInfoWrapper)
                // Persisted before the broadcast below, so ACTION_SHORTCUT_EDIT_END is sent only
                // after saveShortcut returns.
                saveShortcut(shortcutInfoWrapper)
                val broadcastRegistrar = BroadcastRegistrar.getInstance()
                broadcastRegistrar.addAction("ACTION_SHORTCUT_EDIT_END")
                broadcastRegistrar.send()
                // The KeepingData flag is set in addition to the broadcast, so the pending change
                // is also recorded there.
                KeepingData["shortcutNeedNotifyDataChanged"] = true
                return true
            }

            return false
        }

        suspend fun loadAllShortcuts(): ArrayList<ShortcutInfoWrapper> {
            // A LinkedHashSet keeps first-seen order and drops entries that ShortcutInfoWrapper's
            // equality treats as duplicates, both across launchables and against the
            // create-shortcut activities added last.
            val zShortcutInfos = LinkedHashSet<ShortcutInfoWrapper>()
            for (launchableInfo in LauncherInfoManager.listSorted()) {
                zShortcutInfos.addAll(queryShortcuts(launchableInfo))
            }
            zShortcutInfos.addAll(this.queryShortcutActivities())//叠加可创建快捷方式的Activity
            // Copied into an ArrayList so callers get an indexable list in the order of
            // LauncherInfoManager.listSorted().
            return ArrayList(zShortcutInfos)
        }

        fun queryShortcuts(launchableInfo: LaunchableInfo): LinkedHashSet<ShortcutInfoWrapper> {
            val zShortcutInfos = LinkedHashSet<ShortcutInfoWrapper>()
            // The system path is taken only when AppConfig allows app shortcuts and ShortcutHelper
            // reports enabled; otherwise the manifest XML is parsed by hand. Either way, JSON
            // shortcuts are appended at the end.
            if (AppConfig.supportsAppShortcuts && ShortcutHelper.getInstance().isEnabled()) {
                val launcherApps =
                    AppMaster.getInstance().appContext.getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps?
                if (launcherApps != null) {
                    // The three flags together ask for the manifest, pinned and dynamic shortcuts
                    // of this one package.
                    val shortcutQuery = LauncherApps.ShortcutQuery()
                        .setPackage(launchableInfo.packageName)
                        .setQueryFlags(LauncherApps.ShortcutQuery.FLAG_MATCH_MANIFEST or LauncherApps.ShortcutQuery.FLAG_MATCH_PINNED or LauncherApps.ShortcutQuery.FLAG_MATCH_DYNAMIC)
                    // The launchable stores a user serial number, which is turned back into a user
                    // handle so shortcuts are queried for the profile the app belongs to.
                    val userHandleCompat =
                        UserManagerCompat.getInstance().getUserForSerialNumber(launchableInfo.serialNumberForUser)
                    val shortcutInfos =
                        launcherApps.getShortcuts(shortcutQuery, userHandleCompat.getUser())
                    // A missing service, or a null or empty result, adds nothing here, and the
                    // method falls through to the JSON step.
                    if (shortcutInfos != null && !shortcutInfos.isEmpty()) {
                        for (shortcutInfo in shortcutInfos) {
                            zShortcutInfos.add(
                                ShortcutInfoWrapper(
                                    shortcutInfo
                                )
                            )
                        }
                    }
                }
            } else {
                // A construction failure is logged and leaves componentName null, which skips the
                // whole XML branch.
                var componentName: ComponentName? = null
                try {
                    componentName =
                        ComponentName(launchableInfo.packageName, launchableInfo.launchClassName)
                } catch (e: Exception) {
                    Logger.error(e)
                }

                if (componentName != null) {
                    // Reads the "android.app.shortcuts" meta-data of the launch activity as a
                    // resource id; a missing entry yields null and nothing is parsed.
                    val resId = ReflectUtils.getMetaData(
                        AppMaster.getInstance().appContext,
                        "android.app.shortcuts",
                        componentName
                    ) as Int?
                    if (resId != null) {
                        val application = AppMaster.getInstance().appContext
                        val packageManager = application.packageManager
                        var resources: Resources? = null
                        try {
                            // Uses the target activity's own resources, because the resource ids
                            // in its shortcuts XML belong to that package, not to this app.
                            resources =
                                packageManager.getResourcesForActivity(componentName)
                        } catch (e: Exception) {
                            Logger.error(e)
                        }

                        if (resources != null) {
                            var xmlResourceParser: XmlResourceParser? = null
                            try {
                                // A failure to open the XML is swallowed silently and the parser
                                // stays null.
                                xmlResourceParser = resources.getXml(resId)
                            } catch (e: Exception) {
                            }

                            if (xmlResourceParser != null) {
                                Logger.debug("xmlResourceParser:$componentName $xmlResourceParser")
                                val source =
                                    XmlShortcutParser.parse(componentName, xmlResourceParser)
                                if (source != null && !source.isEmpty()) {
                                    Logger.debug("zShortcutInfos:" + source.size)
                                    for (shortcut in source) {
                                        // Each parsed shortcut is tagged with the launchable's
                                        // user serial number so it stays tied to the same profile.
                                        shortcut!!.setSerialNumberForUser(launchableInfo.serialNumberForUser)
                                        // Title, short label, disabled message and icon are each
                                        // resolved separately; a lookup that throws leaves just
                                        // that field null rather than dropping the shortcut.
                                        var title: String? = null
                                        try {
                                            title = resources.getString(shortcut.getTitleResId())
                                        } catch (e: Exception) {

                                        }
                                        shortcut.setTitle(title)

                                        var shortLabel: String? = null
                                        try {
                                            shortLabel = resources.getString(shortcut.getShortLabelResId())
                                        } catch (e: Exception) {

                                        }
                                        shortcut.setShortLabel(shortLabel)

                                        var disabledMessage: String? = null
                                        try {
                                            disabledMessage =
                                                resources.getString(shortcut.getDisabledMessageResId())
                                        } catch (e: Exception) {
                                        }
                                        shortcut.setDisabledMessage(disabledMessage)

                                        var icon: Drawable? = null
                                        try {
                                            icon = resources.getDrawable(shortcut.getIconResId())
                                        } catch (e: Exception) {
                                        }
                                        shortcut.setIcon(icon)

                                        // If either the target package or the target class is
                                        // empty, both are replaced by the launchable's package and
                                        // launch class. For example, a shortcut naming only a
                                        // class also has that class overwritten.
                                        if (StringUtils.isEmpty(shortcut.getTargetPackage()) || StringUtils.isEmpty(shortcut.getTargetClass())) {
                                            shortcut.setTargetPackage(launchableInfo.packageName)
                                            shortcut.setTargetClass(launchableInfo.launchClassName)
                                        }

                                        zShortcutInfos.add(
                                            ShortcutInfoWrapper(
                                                shortcut
                                            )
                                        )
                                    }
                                }
                            }
                        }
                    }
                }
            }

            // Reached from both branches, including when the system query found nothing.
            zShortcutInfos.addAll(loadShortcutsFromJson(launchableInfo))
            return zShortcutInfos
        }

        /**
         * Subclassing TypeToken captures the generic List<ShortcutSource> type, so Gson can
         * deserialize the element type instead of a raw List.
         */
        class ShortcutListTypeToken : TypeToken<List<ShortcutSource>>()

        private fun loadShortcutsFromJson(launchableInfo: LaunchableInfo?): List<ShortcutInfoWrapper> {
            val shortcutInfoWrappers = mutableListOf<ShortcutInfoWrapper>()
            if (launchableInfo == null) {
                return shortcutInfoWrappers
            }

            /**
             * The file path comes from a string resource formatted with the package name and
             * launch class name, so each launchable has its own JSON file.
             */
            val shortcutsConfigJson =
                FileUtils.readText(
                    ResourceUtils.getString(
                        R.string.shortcuts_json_file_name,
                        launchableInfo.packageName,
                        launchableInfo.launchClassName
                    )
                )

            /**
             * Empty or missing text gives an empty list, and no parse is attempted.
             */
            if (StringUtils.isEmpty(shortcutsConfigJson)) {
                return shortcutInfoWrappers
            }

            val gson = SerializeUtils.create()

            gson.setJson(shortcutsConfigJson)//设置json

            val list = gson.parse(ShortcutListTypeToken().type) as List<ShortcutSource>?

            if (list != null && list.isNotEmpty()) {
                for (shortcut in list) {
                    // prepare() runs before isValid(), so validity is judged on the prepared
                    // entry; invalid entries are skipped.
                    shortcut.prepare()
                    if (shortcut.isValid()) {
                        shortcutInfoWrappers.add(ShortcutInfoWrapper(shortcut))
                    }
                }
            }

            return shortcutInfoWrappers
        }

        private fun queryShortcutActivities(): LinkedHashSet<ShortcutInfoWrapper> {
            // Finds every activity that declares ACTION_CREATE_SHORTCUT, with no package filter,
            // and wraps each ResolveInfo.
            val intent = Intent(Intent.ACTION_CREATE_SHORTCUT)
            val context = AppMaster.getInstance().appContext
            val resolveInfoList = context.packageManager.queryIntentActivities(
                intent, 0
            )

            val zShortcutInfos = LinkedHashSet<ShortcutInfoWrapper>()

            for (resolveInfo in resolveInfoList) {
                zShortcutInfos.add(
                    ShortcutInfoWrapper(
                        resolveInfo
                    )
                )
            }

            return zShortcutInfos
        }


        fun onActivityResult(
            activity: Activity,
            requestCode: Int,
            resultCode: Int,
            data: Intent?
        ): Boolean {
            // A cancelled result is never handled, whatever the request code.
            if (resultCode == Activity.RESULT_CANCELED) {
                return false
            }

            val onActivityResult: Boolean
            when (requestCode) {
                // Only request code 2004 is handled. With data, it starts installation on the main
                // dispatcher in GlobalScope and returns true at once, before installation
                // finishes; without data, it returns false.
                2004 -> {
                    onActivityResult = if (data != null) {
                        GlobalScope.launch(Dispatchers.Main) {
                            installShortcut4Broadcaster(data)
                        }
                        true
                    } else {
                        false
                    }
                }

                else -> {
                    onActivityResult = false
                }
            }

            return onActivityResult
        }

        /**
         * 尝试使用LauncherAppsCompatVO去解析intent，如果能够解析出来说明是Api26+的api发送过来的。
         */
        suspend fun installShortcut4Intent(intent: Intent): Boolean {
            // Without pin-request support it reports false, so the caller falls back to wrapping
            // the intent.
            if (!AppConfig.supportsPinRequests) {
                return false
            }

            // A null result means no pin request could be read from this intent.
            val pinItemRequest = LauncherAppsCompatVO.getPinItemRequest(intent)

            if (pinItemRequest != null) {
                // A pin request without shortcut info returns false and leaves the request
                // unaccepted; the caller then installs from the intent.
                val shortcutInfo = pinItemRequest.shortcutInfo
                if (shortcutInfo != null) {
                    val shortcutInfoWrapper =
                        ShortcutInfoWrapper(shortcutInfo)
                    installShortcut(shortcutInfoWrapper)
                    // The request is accepted only after installShortcut returns.
                    pinItemRequest.accept()
                    return true
                }
            }
            return false
        }

    }
}
