package com.normevia.soapoo.app

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import app.db.LauncherInfoManager
import com.normevia.launcher.app.ActivityRouter
import com.normevia.launcher.app.Launcher
import com.normevia.launcher.launcher.LauncherActivity
import com.normevia.soapoo.soapoo.activity.HomeStart
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The README's start command (`-Pstart`): Robolectric hosts the program. The device's apps are a
 * few launcher activities (`-Dstart.apps=pkg:Label,...`); then HOME is sent, Android starts the
 * Application the manifest names (Soapoo) and the activity HOME resolves to, the main looper runs
 * until the first load of the app grid is over, and the apps shown are printed and the screen is
 * written to target/home.png. `-Dstart.method=launcher` runs [launcher] instead.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class HomeScreenStart {
    private val app = RuntimeEnvironment.getApplication()

    private fun installApps() = System.getProperty("start.apps", "com.android.chrome:Chrome,com.android.camera:相机,com.android.contacts:联系人,com.android.settings:设置")
        .split(",").map { it.split(":") }.forEach { p -> HomeStart.install(p[0], p.getOrElse(1) { p[0] }) }

    @Test
    fun start() {
        installApps()

        val home = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME).setPackage(app.packageName)
        val resolved = app.packageManager.resolveActivity(home, 0)!!.activityInfo
        home.setClassName(resolved.packageName, resolved.name)
        println("Application: ${app.javaClass.name}; HOME resolves to ${resolved.name}")
        show(Robolectric.buildActivity(Class.forName(resolved.name) as Class<LauncherActivity>, home).setup().get())
    }

    /** `-Dstart.method=launcher`: the launcher-only program, Launcher as the Application, its ActivityRouter's TARGET_MAIN first. */
    @Test
    @Config(application = Launcher::class)
    fun launcher() {
        installApps()
        val main = ActivityRouter.getTargets()["TARGET_MAIN"] as Class<LauncherActivity>
        println("Application: ${app.javaClass.name}; TARGET_MAIN is ${main.name}")
        show(Robolectric.buildActivity(main, Intent(app, main)).setup().get())
    }

    private fun show(activity: LauncherActivity) {
        // The first load stores the apps, then shows group "home"; it is over once the grid shows
        // every stored "home" app.
        val deadline = System.currentTimeMillis() + 30_000
        fun shown() = activity.homeFragment()?.launchInfoAdapter?.data?.filterNotNull() ?: emptyList()
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val stored = LauncherInfoManager.listByGroup("home")
            if (stored.isNotEmpty() && shown().map { it.identification } == stored.map { it.identification }) break
            Thread.sleep(50)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

        println("Apps shown on the home screen (page ${activity.homeInPagerPosition}):")
        shown().forEach { println("  ${it.replaceName ?: it.name}  (${it.packageName})") }

        val screen: View = activity.window.decorView
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val png = File("target/home.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Home screen written to $png")
    }
}
