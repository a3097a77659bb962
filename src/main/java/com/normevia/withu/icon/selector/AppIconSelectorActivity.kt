package com.normevia.withu.icon.selector

import android.view.View
import com.normevia.withu.app.ui.SimpleActivity
import com.normevia.withu.docker.Dockable
import com.normevia.withu.launcher.bean.LaunchableInfo

/**
 * Picks an icon for a dockable from the installed icon packs ("matchIconFrom" 0). The dockable
 * comes as "Dockable", or as a bare "LaunchableInfo"; the result is the picked icon as a
 * PictureSelector result plus "Dockable". The search button brings back the hidden search bar.
 */
class AppIconSelectorActivity : SimpleActivity() {

    private var dockable: Dockable? = null

    override fun getExtras() {
        dockable = intent.getParcelableExtra("Dockable")
            ?: intent.getParcelableExtra<LaunchableInfo>("LaunchableInfo")?.let { Dockable(it) }
    }

    override fun initWidget() {
        super.initWidget()
        getTextView(R.id.titleView).setText(R.string.app_icon_selector)
        val dockable = dockable
        if (dockable == null) {
            finish()
            return
        }
        if (supportFragmentManager.findFragmentById(R.id.container) == null) {
            supportFragmentManager.beginTransaction()
                .replace(R.id.container, AppIconSelectorFromIconPackFragment.newInstance(dockable))
                .commitNow()
        }
        setIbRight(true, android.R.drawable.ic_menu_search, View.OnClickListener {
            (supportFragmentManager.findFragmentById(R.id.container) as? AppIconSelectorFromIconPackFragment)
                ?.animateSearchLayout()
        })
    }

    override fun layoutResID(): Int {
        return R.layout.activity_app_icon_selector
    }
}
