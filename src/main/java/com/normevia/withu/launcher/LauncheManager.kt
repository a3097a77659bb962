/*
 * Starts the launcher's targets through one object: app detail pages, raw intents, shortcuts,
 * packages or classes, the home chooser and system settings. launchIntent and launchShortcut build
 * transition options, may first ask for the call permission, and then go through
 * startActivityCompat. startActivityCompat uses the intent's "profile" serial-number extra to
 * choose between a plain Context start and a PackageInfoProvider start for another user.
 * launchShortcut tries LauncherApps or a start-for-result path before a plain start, and after a
 * successful start it records the launch time and usage and writes them to storage on a background
 * coroutine. The package and class entry points take a Context from the argument, then the app,
 * then the top activity, and then hand the start to IntentBuilder.
 */
package com.normevia.withu.launcher

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.LauncherApps
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.view.View
import app.res3.StringRes
import app.db.ShortcutInfoStoreKt.updateShortcut
import app.transition.TransitionOptions
import com.evtaza.app.ActivityTracker
import com.evtaza.app.core.AppMaster
import com.evtaza.utils.AppConfig
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.StringUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.utils.intent.IntentCustomizer
import com.evtaza.utils.log.Logger
import com.normevia.withu.compat.PackageInfoProvider
import com.normevia.withu.compat.UserHandleCompat
import com.normevia.withu.compat.UserManagerCompat
import com.normevia.withu.launcher.bean.LaunchableInfo
import com.normevia.withu.launcher.bean.ShortcutInfoWrapper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * 启动器内各方法的实现类
 */
internal object LauncheManager {

    /**
     * Exposes the object itself as a static field so Java callers can write
     * LauncheManager.instance.
     */
    @JvmField
    val instance = this

    /**
     * Reached only after ActivityNotFoundException; the intent that failed goes to
     * DeviceHelper.showActivityNotFound and is not started again here.
     */
    private fun startIntentSafely(context: Context, intent: Intent) {
        DeviceHelper.showActivityNotFound(context, intent)
    }

    /**
     * Opens the system App info screen for the package. For the current user, or when no profile
     * or component is known, it starts the settings activity directly. Otherwise it asks
     * PackageInfoProvider to show details for that component in the other user.
     */
    @JvmStatic
    fun openAppDetails(context: Context, launchableInfo: LaunchableInfo) {
        val details = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        details.data = Uri.parse("package:" + launchableInfo.packageName)
        details.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        val pip = PackageInfoProvider.getInstance(ResourceUtils.getAppContext())
        // A serial number that matches no user gives null, and null is treated like the current
        // user.
        val user = UserManagerCompat.getInstance().getUserForSerialNumber(launchableInfo.serialNumberForUser)
        if (user == null || user == UserHandleCompat.getMyUserHandle() || launchableInfo.component == null) {
            try {
                val opts = TransitionOptions.makeOptions(context, null)
                context.startActivity(details, opts!!.toBundle())
            } catch (e: Exception) {
                // Any failure here, including a missing settings activity, is only logged, so the
                // caller gets no signal.
                Logger.logException(e)
            }
        } else {
            details.component = launchableInfo.component
            pip.showAppDetailsForUser(details.component, user)
        }
    }

    /**
     * Starts an activity for a result. A "profile" extra holds a user serial number; when it
     * resolves to another user, the start goes through PackageInfoProvider with the intent's
     * component and source bounds. Otherwise it calls Activity.startActivityForResult. Returns
     * true on success, and exceptions reach the caller unchanged.
     */
    @JvmStatic
    fun startActivityForResultCompat(
        activity: Activity,
        intent: Intent,
        options: Bundle?,
        requestCode: Int
    ): Boolean {
        try {
            val pip = PackageInfoProvider.getInstance(ResourceUtils.getAppContext())
            val um = UserManagerCompat.getInstance()
            var user: UserHandleCompat?
            user = if (intent.hasExtra("profile")) {
                // The -1 default is never read, because the extra is known to exist at this point.
                um.getUserForSerialNumber(intent.getLongExtra("profile", -1))
            } else {
                null
            }
            // Options passed by the caller win; default transition options are built only when
            // none were given, and they may still be null.
            var optsBundle = options
            if (optsBundle == null) {
                val opts = TransitionOptions.makeOptions(activity, null)
                optsBundle = opts?.toBundle()
            }
            if (user == null || user == UserHandleCompat.getMyUserHandle()) {
                activity.startActivityForResult(intent, requestCode, optsBundle)
            } else {
                pip.startActivityForResultAsUser(
                    activity,
                    intent.component,
                    user,
                    intent.sourceBounds,
                    optsBundle,
                    requestCode
                )
            }
            return true
        } catch (ex: Exception) {
            throw ex
        }
    }

    /**
     * Uses the same user selection as startActivityForResultCompat but asks for no result.
     * launchIntent, launchShortcut and startIntentFromContext all start through here, and each
     * handles the exceptions that propagate out of it.
     */
    @JvmStatic
    fun startActivityCompat(context: Context, intent: Intent, options: Bundle?): Boolean {
        try {
            val pip = PackageInfoProvider.getInstance(ResourceUtils.getAppContext())
            val um = UserManagerCompat.getInstance()
            var user: UserHandleCompat?
            user = if (intent.hasExtra("profile")) {
                um.getUserForSerialNumber(intent.getLongExtra("profile", -1))
            } else {
                null
            }
            var optsBundle = options
            if (optsBundle == null) {
                val opts = TransitionOptions.makeOptions(context, null)
                optsBundle = opts?.toBundle()
            }
            if (user == null || user == UserHandleCompat.getMyUserHandle()) {
                context.startActivity(intent, optsBundle)
            } else {
                pip.startActivityAsUser(
                    intent.component,
                    user,
                    intent.sourceBounds,
                    optsBundle
                )
            }
            return true
        } catch (ex: Exception) {
            throw ex
        }
    }

    /**
     * Returns false for a null intent or when the start throws; an ActivityNotFoundException is
     * also passed to startIntentSafely. The optional view feeds the transition options.
     */
    @JvmStatic
    fun launchIntent(context: Context, view: View?, intent: Intent?, snackbarToast: Boolean): Boolean {
        if (intent == null) {
            return false
        }
        // Only component-less ACTION_CALL intents, with the config flag set, lead to the request,
        // which uses request code 13. requestPermissions is asynchronous, so the start below goes
        // ahead without waiting for the user's answer.
        if (Intent.ACTION_CALL == intent.action && AppConfig.requestCallPermission
            && intent.component == null
        ) {
            if (Intent.ACTION_CALL == intent.action && context.checkSelfPermission(
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //申请一下拨打电话权限
                if (context is Activity) {
                    context.requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        13
                    )
                }
            }
        }
        try {
            val opts = TransitionOptions.makeOptions(context, view)
            startActivityCompat(context, intent, opts?.toBundle())
        } catch (e: ActivityNotFoundException) {
            Logger.logException(e)
            startIntentSafely(context, intent)
            return false
        } catch (e: Exception) {
            e.printStackTrace()
            return false
        }
        return true
    }

    /**
     * Launches a shortcut and returns whether a start was made; a null wrapper returns false at
     * once. The options bundle is built once and shared by every start path below.
     */
    @JvmStatic
    fun launchShortcut(context: Context, view: View?, shortcutInfoWrapper: ShortcutInfoWrapper?, snackbarToast: Boolean): Boolean {
        if (shortcutInfoWrapper == null) {
            return false
        }
        val intent = shortcutInfoWrapper.getIntent()
        var launched = false
        val opts = TransitionOptions.makeOptions(context, view)
        val optsBundle = opts?.toBundle()
        //申请一下拨打电话权限
        if (Intent.ACTION_CALL == intent.action && AppConfig.requestCallPermission
            && intent.component == null
        ) {
            if (Intent.ACTION_CALL == intent.action && context.checkSelfPermission(
                    Manifest.permission.CALL_PHONE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                //申请一下拨打电话权限
                if (context is Activity) {
                    context.requestPermissions(
                        arrayOf(Manifest.permission.CALL_PHONE),
                        13
                    )
                }
            }
        }
        // fallback stays true unless a special path succeeds. Examples: a LauncherApps call that
        // throws, or an entry of another type when shortcuts are disabled or the id is empty, ends
        // in a plain startActivityCompat.
        var fallback = true
        val shortcutInfoId = shortcutInfoWrapper.shortcutId
        // LauncherApps needs the package, shortcut id and user handle stored in the wrapper;
        // exceptions from it are swallowed so that the fallback can run.
        if (AppConfig.launcherShortcutsEnabled && !shortcutInfoId.isNullOrEmpty()) {
            // using LauncherApps to launch shortcut
            try {
                val app = AppMaster.getInstance()
                val shortcutManager =
                    app.getContext()
                        .getSystemService(Context.LAUNCHER_APPS_SERVICE) as LauncherApps?
                shortcutManager?.startShortcut(
                    shortcutInfoWrapper.targetPackage, shortcutInfoId,
                    intent.sourceBounds, optsBundle, shortcutInfoWrapper.userHandle
                )
                launched = true
                fallback = false
            } catch (ex: Exception) {
            }
        } else {
            try {
                // Install-shortcut entries need an Activity because they expect a result under
                // request code 2004. On O and later NEW_TASK is removed. Before O all flags are
                // replaced with RESET_TASK_IF_NEEDED, which also clears NEW_TASK, since a new-task
                // launch cannot return a result.
                if ("to_install_shortcut" == shortcutInfoWrapper.type && context is Activity) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        intent.removeFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    } else {
                        intent.flags = Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED

                    }
                    startActivityForResultCompat(context, intent, optsBundle, 2004)
                    launched = true
                    fallback = false
                }
            } catch (e: ActivityNotFoundException) {
                Logger.logException(e)
                startIntentSafely(context, intent)
                return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }
        // Failures in the fallback return false before any usage is recorded.
        if (fallback) {
            try {
                startActivityCompat(context, intent, optsBundle)
                launched = true
            } catch (e: ActivityNotFoundException) {
                Logger.logException(e)
                startIntentSafely(context, intent)
                return false
            } catch (e: Exception) {
                e.printStackTrace()
                return false
            }
        }

        // Usage is counted only after a start that did not throw. The wrapper is updated in memory
        // first, then the same values are written by its identification on Dispatchers.IO without
        // waiting.
        if (launched) {
            shortcutInfoWrapper.setLastLaunchTime()
            shortcutInfoWrapper.addUsage()
            GlobalScope.launch(Dispatchers.IO) {
                updateShortcut(
                    shortcutInfoWrapper.identification,
                    shortcutInfoWrapper.lastLaunchTime,
                    shortcutInfoWrapper.priority,
                    shortcutInfoWrapper.usages
                )
            }
        }
        return launched
    }

    /**
     * Targets the platform resolver activity with the HOME category so the user can pick a default
     * home app; if that start fails, a toast sends them to system settings.
     */
    @JvmStatic
    fun showHomeChooser(context: Context) {
        try {
            val startMain = Intent(Intent.ACTION_MAIN)
            startMain.component =
                ComponentName("android", "com.android.internal.app.ResolverActivity")
            startMain.addCategory(Intent.CATEGORY_DEFAULT)
            startMain.addCategory(Intent.CATEGORY_HOME)
            context.startActivity(startMain)
        } catch (e: Exception) {
            ToastUtils.showToast(context, StringRes.default_home_set_error_go_to_sys_settings)
        }
    }

    fun openAccessibilitySettings(context: Context) {
        val intent = Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS)
        // NEW_TASK lets this start from a non-Activity context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    /**
     * Passes no class and no customizer, so launchIntentWithClass takes its package branch when
     * packageName is non-empty.
     */
    fun launchPackage(
        context: Context?,
        view: View?,
        packageName: String?,
        snackbarToast: Boolean
    ) {
        launchIntentWithClass(
            context,
            view,
            null,
            packageName,
            null,
            snackbarToast
        )
    }

    /**
     * The Context comes from the argument, then AppMaster, then the tracked top activity. If the
     * result is still not a Context, the call returns silently. Any start failure shows an
     * activity-not-found toast and is logged.
     */
    fun startIntentFromContext(
        mContext: Any?,
        view: View?,
        intent: Intent,
        snackbarToast: Boolean
    ) {
        var context = mContext
        if (context == null) {
            val app = AppMaster.getInstance()
            context = app.getContext()
        }
        if (context == null) {
            val tracker = ActivityTracker.getInstance()
            context = tracker.topActivity
        }
        if (context !is Context) {
            return
        }
        try {
            val animation = TransitionOptions.makeOptions(context, view)!!
            startActivityCompat(context, intent, animation.toBundle())
        } catch (ex: Exception) {
            ToastUtils.show(StringRes.error_activity_not_found)
            Logger.logException(ex)
        }
    }

    /**
     * Resolves the Context in the same order as startIntentFromContext. A non-empty package name
     * takes precedence over cls. Both branches set the customizer on the IntentBuilder from
     * getInstance before starting with transition options from the view.
     */
    fun launchIntentWithClass(
        mcontext: Any?,
        view: View?,
        cls: Class<*>?, packageName: String?,
        listener: IntentCustomizer?,
        snackbarToast: Boolean
    ) {

        var context: Any? = mcontext

        if (context == null) {
            val app = AppMaster.getInstance()
            context = app.getContext()
        }
        if (context == null) {
            val tracker = ActivityTracker.getInstance()
            context = tracker.topActivity
        }
        if (context !is Context) {
            return
        }
        context.packageName
        try {
            if (!StringUtils.isEmpty(packageName)) {
                val builder = IntentBuilder.getInstance()
                builder.forPackage(context, packageName)
                builder.setCustomizer(listener)
                builder.start(context, TransitionOptions.makeOptions(context, view))
            } else {
                val builder = IntentBuilder.getInstance()
                builder.forClass(context, cls)
                builder.setCustomizer(listener)
                builder.start(context, TransitionOptions.makeOptions(context, view))
            }
        } catch (ex: Exception) {
            ToastUtils.show(StringRes.error_activity_not_found)
            Logger.logException(ex)
        }
    }

    /**
     * Falls back to the AppMaster context and adds NEW_TASK for any non-Activity context. If both
     * sources are null, the non-null assertion throws inside the try and the error is only logged.
     */
    fun openSettings(context: Context?) {
        try {
            val intent = Intent(Settings.ACTION_SETTINGS)
            val baseContext = (context ?: AppMaster.getInstance()?.getContext())!!
            if (baseContext !is Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            baseContext.startActivity(intent)
        } catch (e: Exception) {
            Logger.logException(e)
        }
    }

}
