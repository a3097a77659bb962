package com.normevia.soapoo.soapoo.activity

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.LauncherActivityInfo
import android.content.pm.LauncherApps
import android.content.pm.PackageInfo
import android.graphics.Rect
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.os.Process
import android.os.UserHandle
import androidx.viewpager.widget.ViewPager
import com.normevia.soapoo.R
import com.normevia.launcher.launcher.LauncherActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.time.Duration

/** The program's start for tests: installed apps, then HOME under the real Soapoo. */
object HomeStart {
    /** Installs a package with one launcher activity, the way the platform lists it to a launcher. */
    @Suppress("UNCHECKED_CAST")
    fun install(pkg: String, label: String = pkg): LauncherActivityInfo {
        val app = RuntimeEnvironment.getApplication()
        val user: UserHandle = Process.myUserHandle()
        val appInfo = ApplicationInfo().apply { packageName = pkg }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        val activity = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; nonLocalizedLabel = label; applicationInfo = appInfo }
        val internalClass = Class.forName("android.content.pm.LauncherActivityInfoInternal") as Class<Any>
        val internal = ReflectionHelpers.callConstructor(
            internalClass,
            ClassParameter.from(ActivityInfo::class.java, activity),
            ClassParameter.from(Class.forName("android.content.pm.IncrementalStatesInfo") as Class<Any>, null),
            ClassParameter.from(UserHandle::class.java, user),
        )
        val info = ReflectionHelpers.callConstructor(
            LauncherActivityInfo::class.java,
            ClassParameter.from(Context::class.java, app),
            ClassParameter.from(internalClass, internal),
        )
        shadowOf(app.getSystemService(LauncherApps::class.java)).addActivity(user, info)
        return info
    }

    /** Sends HOME and starts the activity it resolves to. */
    fun home(): SoapooActivity = start().get()

    /** [home]'s controller, for tests where the user leaves the home screen and comes back. */
    @Suppress("UNCHECKED_CAST")
    fun start(): ActivityController<SoapooActivity> {
        val app = RuntimeEnvironment.getApplication()
        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        home.setClassName(resolved.packageName, resolved.name)
        return Robolectric.buildActivity(Class.forName(resolved.name) as Class<SoapooActivity>, home).setup()
    }

    /** The user swipes from the app grid (page 1, where HOME opens) to the cards page. */
    fun toCards(activity: SoapooActivity) {
        activity.findViewById<ViewPager>(R.id.viewPager).currentItem = 0
    }

    /** Runs the main looper (100 ms a turn) until [shown] holds; the loads run off the main thread. */
    fun <T> waitFor(shown: () -> T?, done: (T?) -> Boolean): T? {
        val deadline = System.currentTimeMillis() + 60_000
        var value = shown()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
            value = shown()
        }
        return value
    }

    /** The packages the app grid shows, once it shows [count] of them. */
    fun gridApps(activity: LauncherActivity, count: Int) = waitFor({
        activity.homeFragment()?.launchInfoAdapter?.data?.mapNotNull { it?.packageName }
    }) { (it?.size ?: 0) >= count }

    /** Lays [list] out on a 1080x1920 screen. */
    fun layOut(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    /** The user taps [list] where [view], inside it, is drawn. */
    fun tap(list: ViewGroup, view: View) {
        val at = Rect().also { view.getDrawingRect(it); list.offsetDescendantRectToMyCoords(view, it) }
        check(!at.isEmpty) { "nothing drawn to tap" }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            list.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The user long-presses [row] in [list], moves it down past [past] and lets go. */
    fun drag(list: ViewGroup, row: View, past: View) {
        // While a row is dragged its edge scroll runs each frame: frames come only as the clock moves.
        ShadowChoreographer.setPaused(true)
        fun touch(action: Int, y: Float) = list.dispatchTouchEvent(
            MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, row.width / 2f, y, 0))
        touch(MotionEvent.ACTION_DOWN, row.top + 5f)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800))
        for (step in 1..10) touch(MotionEvent.ACTION_MOVE, row.top + 5f + (past.bottom - row.top) * step / 10f)
        touch(MotionEvent.ACTION_UP, past.bottom.toFloat())
    }
}
