/*
 * Runs the About screen: initWidget looks up the rows, fills in the title, app name and version
 * text, and attaches click handlers. Those handlers open other activities, the system app details
 * page or the store listing, or start a share action, an uninstall flow, a cache-clearing confirm,
 * a force close or a restart. Debug-only rows follow AppMaster's debug flag in initWidget and
 * again in onResume. tapCount lets repeated taps on the version name reveal the log and crash rows
 * until the next resume. onResume reads views that initWidget assigns, so initWidget has to run
 * first.
 */
package com.normevia.withu.activity

import android.app.admin.DevicePolicyManager
import android.content.ActivityNotFoundException
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.normevia.launcher.app.ShareHelper
import com.normevia.launcher.ui.FindOutPuzzleActivity
import app.core.R
import app.config.AppConfig
import app.image.request.ImageLoader
import com.evtaza.app.core.AppMaster
import com.evtaza.receiver.DeviceAdminManagerReceiver
import com.evtaza.ui.base.launch as launchTask
import com.evtaza.utils.AppUtils
import com.evtaza.utils.ClipboardUtils
import com.evtaza.utils.FileUtils
import com.evtaza.utils.ResourceUtils
import com.evtaza.utils.ToastUtils
import com.evtaza.utils.intent.IntentBuilder
import com.evtaza.utils.log.Logger
import com.evtaza.widget.textview.WithTitleTextView
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.dialog.DialogHelper

/**
 *desc   :关于界面
 */
class AboutActivity : SimpleActivity() {
    /**
     * Assigned in initWidget; reading any of these lateinit fields before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var layoutLog: View
    lateinit var layoutCatchException: View
    lateinit var wttvUninstall: WithTitleTextView
    lateinit var wttvMarket: WithTitleTextView
    lateinit var wttvVersionCode: WithTitleTextView
    lateinit var wttvVersionName: WithTitleTextView
    lateinit var titleView: TextView
    /**
     * Counts version-name taps; onPause sets it back to 0, so all the taps must land while the
     * screen stays in front.
     */
    private var tapCount: Int=0

    override fun layoutResID(): Int {
        return R.layout.activity_about
    }

    override fun onPause() {
        super.onPause()
        tapCount = 0
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so crash rows revealed by tapping are hidden again,
        // and the log row stays visible only when AppMaster reports debug.
        layoutCatchException.setVisibility(View.GONE)
        if (AppMaster.getInstance().isDebug()) {
            layoutLog.setVisibility(View.VISIBLE)
        } else {
            layoutLog.setVisibility(View.GONE)
        }
    }

    override fun initWidget() {
        super.initWidget()
        layoutLog = findViewById(R.id.layoutLog)
        layoutCatchException = findViewById(R.id.layoutCatchException)
        val wttvFindOutPuzzle: WithTitleTextView = findViewById(R.id.wttvFindOutPuzzle)
        wttvFindOutPuzzle.setOnClickListener {
            val builder: IntentBuilder = IntentBuilder.create()
            builder.setClass(this, FindOutPuzzleActivity::class.java)
            builder.start(this)
        }
        wttvUninstall = findViewById<WithTitleTextView>(R.id.wttvUninstall)
        wttvUninstall.setOnClickListener {
            var appContext = getApplicationContext();
            // Android refuses to uninstall an app that is an active device administrator, so the
            // admin registration for DeviceAdminManagerReceiver is dropped first; a null service
            // skips that step.
            val devicePolicyManager: DevicePolicyManager? =
                appContext.getSystemService(Context.DEVICE_POLICY_SERVICE) as DevicePolicyManager?
            devicePolicyManager?.removeActiveAdmin(
                ComponentName(
                    this,
                    DeviceAdminManagerReceiver::class.java
                )
            )
            AppUtils.uninstallApp(this, this.packageName)
        }
        wttvMarket = findViewById(R.id.wttvMarket)
        wttvMarket.setOnClickListener(View.OnClickListener { openMarket() })
        val wttvWeibo: WithTitleTextView = findViewById(R.id.wttvWeibo)

        wttvVersionCode = findViewById(R.id.wttvVersionCode)

        wttvVersionName = getView(R.id.wttvVersionName)
        // More than five taps on the version name reveal the hidden log and crash entries
        wttvVersionName.setOnClickListener(View.OnClickListener {
            // The sixth tap is the first with a count above 5; it shows both rows and restarts the
            // count at 0.
            tapCount++
            if (tapCount > 5) {
                layoutCatchException.setVisibility(View.VISIBLE)
                layoutLog.setVisibility(View.VISIBLE)
                tapCount = 0
            }
        })

        titleView = findViewById(R.id.titleView)
        findViewById<View>(R.id.wttvFroceClose)
            .setOnClickListener(ForceCloseClickListener)
        findViewById<View>(R.id.wttvFroceRestart)
            .setOnClickListener(ForceRestartClickListener)
        findViewById<View>(R.id.wttvWhatsNew).setOnClickListener {
            val builder: IntentBuilder = IntentBuilder.create()
            builder.setClass(this, WhatsNewActivity::class.java)
            builder.start(this)
        }
        findViewById<View>(R.id.wttvClearAllCache).setOnClickListener { onWttvClearAllCache() }
        findViewById<View>(R.id.wttvthanksOpenSource).setOnClickListener {
            val builder: IntentBuilder = IntentBuilder.create()
            builder.setClass(this, ThanksOpenSourceActivity::class.java)
            builder.start(this)
        }
        findViewById<View>(R.id.wttvAppDetail).setOnClickListener { openAppDetails() }
        findViewById<View>(R.id.layoutShare).setOnClickListener(ShareClickListener)
        findViewById<View>(R.id.wttvQQGroup)
            .setOnLongClickListener { copyQqGroup() }
        findViewById<View>(R.id.layoutLog).setOnClickListener { openLogActivity() }
        // Outside debug the whole debug block is hidden and wttvDebug gets no listener.
        if (!AppMaster.getInstance().isDebug()) {
            val param: LinearLayout = findViewById(R.id.layoutDebug)
            param.setVisibility(View.GONE)
        } else {
            val param: LinearLayout = findViewById(R.id.layoutDebug)
            param.setVisibility(View.VISIBLE)
            val wttvDebug: WithTitleTextView = findViewById(R.id.wttvDebug)
            wttvDebug.setOnClickListener {
                // The debug target is started only when the package name equals this fixed value;
                // otherwise the tap does nothing.
                if (AppMaster.getInstance().getPackageName() == "com.example.soapoo") {
                    val builder: IntentBuilder = IntentBuilder.create()
                    builder.setTarget(this, "TARGET_DEBUG")
                    builder.start(this)
                }
            }
        }
        titleView.setText(getString(R.string.about, ResourceUtils.getString(R.string.app_name)))
        wttvUninstall.setTitle(getString(R.string.uninstall, ResourceUtils.getString(R.string.app_name)))
        wttvVersionName.setContent(AppMaster.getInstance().getVersionName())
        wttvVersionCode.setContent(AppMaster.getInstance().getVersionCode().toString())
        // Passes the version code and Weibo rows to SimpleActivity's own setOnClickListener
        // overload.
        setOnClickListener(getView(R.id.wttvVersionCode), getView(R.id.wttvWeibo))
    }

    private fun openLogActivity() {
        val builder: IntentBuilder = IntentBuilder.create()
        builder.setClass(this, LogActivity::class.java)
        builder.start(this)
    }

    private fun copyQqGroup(): Boolean {
        // Returning true marks the long press as handled, so the view does not go on to treat it
        // as a click.
        ClipboardUtils.copy(ResourceUtils.getString(R.string.qq_group_value_4_bene))
        ToastUtils.show(R.string.copy_ok)
        return true
    }

    private fun openAppDetails() {
        // The package: URI selects this app's own package on the system app details settings page.
        val intent: Intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        val uri: Uri = Uri.parse("package:" + AppMaster.getInstance().getPackageName())
        intent.data = uri
        intent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
        startActivity(intent)
    }

    private fun openMarket() {
        try {
            // On a device with no app for the market: scheme, startActivity throws
            // ActivityNotFoundException; it is only logged, so the tap then has no visible effect.
            val uri: Uri = Uri.parse("market://details?id=" + AppMaster.getInstance().getPackageName())
            val goToMarket: Intent = Intent(Intent.ACTION_VIEW, uri)
            goToMarket.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            startActivity(goToMarket)
        } catch (notFound: ActivityNotFoundException) {
            Logger.log("Couldn't launch the market !")
        }
    }

    private fun onWttvClearAllCache() {
        DialogHelper.showCancelableConfirm(
            this,
            R.string.clear_all_cache,
            R.string.clear_all_cache_desc,
            { dialog ->
                launchTask {
                    // Runs only after the user confirms; it deletes the path returned by
                    // getChannel and then calls cancel on a newly created ImageLoader.
                    var appConfig: AppConfig.IAppConfig = AppConfig.getAppConfig()
                    FileUtils.delete(appConfig.getChannel())
                    ImageLoader.create().cancel()
                }
            })
    }

    private object ForceCloseClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            AppUtils.forceClose()
        }
    }

    private object ForceRestartClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // Calls restart on the shared AppMaster instance, which needs no reference to this
            // activity, so one object can serve the row.
            AppMaster.getInstance().restart()
        }
    }

    private object ShareClickListener : View.OnClickListener {
        override fun onClick(v: View) {
            // The share title is the share string followed directly by the app name, with no
            // separator added.
            ShareHelper.getInstance().share(
                v.context,
                ResourceUtils.getString(R.string.share) + ResourceUtils.getString(R.string.app_name),
                ResourceUtils.getString(R.string.shareContent), ResourceUtils.getString(R.string.shareUrl)
            )
        }

    }
}
