/*
 * Waits until the menu list has been laid out once and then asks for storage permission. A denial
 * closes the activity. A grant builds the header and adapter, loads the apps and, when the host is
 * the launcher activity, loads the wallpaper.
 */
package com.normevia.launcher.launcher

import android.Manifest
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import com.evtaza.permission.PermissionManager
import com.normevia.withu.app.widget.recyclerview.SailfishOSMenuRecyclerView

class LauncherHomeFragmentGlobalLayoutListener(private val recyclerView: SailfishOSMenuRecyclerView, private val fragment: LauncherHomeFragment) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        // The listener removes itself first so the request runs only on the first layout pass,
        // because global layout events fire again on every relayout.
        recyclerView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        if (fragment.getActivity() != null) {
            // Storage access is required; the activity is closed when it is denied.
            PermissionManager.requestPermissions(fragment.getActivity() as FragmentActivity, object : PermissionManager.OnPermissionListener {
                override fun onPermission(permissions: Array<String>, granted: Boolean) {
                    if (!granted) {
                        if (fragment.getActivity() != null) {
                            fragment.getActivity()!!.finish()
                        }
                    } else {
                        // The header from setHeaderView goes to setAdapter, so the header exists
                        // before the adapter and before the presenter starts loading apps.
                        fragment.setAdapter(fragment.setHeaderView())
                        fragment.presenter.loadApps()
                        if (fragment.getActivity() is LauncherActivity) {
                            (fragment.getActivity() as LauncherActivity).loadWallpaper()
                        }
                    }
                }
            }, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }
}
