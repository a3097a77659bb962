/*
 * Extends BaseQuickAdapter with helpers that read the host activity or a fragment from the
 * adapter's context, launch coroutines, and open a view's context menu. Coroutines go to the
 * hosting AppCompatActivity's lifecycle scope when the context is one, and to GlobalScope
 * otherwise. The three launch variants differ only in their default dispatcher.
 */
package com.normevia.withu.app.adapter

import android.app.Activity
import android.view.View
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.evtaza.utils.AppConfig
import com.evtaza.utils.DimenUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

abstract class BasicQuickAdapter<CLASS, HOLDER : BaseViewHolder> : BaseQuickAdapter<CLASS, HOLDER> {

    constructor(@LayoutRes layoutResId: Int) : super(layoutResId)

    constructor(@LayoutRes layoutResId: Int, data: MutableList<CLASS>?) : super(layoutResId, data)

    // Resolved again from the hosting activity on every access.
    var lifecycleScope: LifecycleCoroutineScope? = null
        get() {
            // Null when the context is not an AppCompatActivity, which sends every launch helper
            // to GlobalScope.
            field = getActivity<AppCompatActivity>()?.lifecycleScope
            return field
        }
        private set

    fun <T : Activity> getActivity(): T? {
        return context as? T
    }

    fun <T : Fragment> getFragment(@IdRes id: Int): T? {
        // Null when the context is not an AppCompatActivity or when no fragment has that id.
        return (context as? AppCompatActivity)?.supportFragmentManager?.findFragmentById(id)?.let {
            it as T
        }
    }

    /**
     * Work that falls back to GlobalScope is not cancelled when the activity is destroyed, and a
     * caller-supplied context replaces the default dispatcher.
     */
    fun launch(context: CoroutineContext = Dispatchers.Default, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit) =
            lifecycleScope?.launch(context, start, block) ?: GlobalScope.launch(context, start, block)

    fun launchIO(context: CoroutineContext = Dispatchers.IO, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit) =
            lifecycleScope?.launch(context, start, block) ?: GlobalScope.launch(context, start, block)

    fun launchMain(context: CoroutineContext = Dispatchers.Main, start: CoroutineStart = CoroutineStart.DEFAULT, block: suspend CoroutineScope.() -> Unit) =
            lifecycleScope?.launch(context, start, block) ?: GlobalScope.launch(context, start, block)

    fun <T : View> T.showContextMenuCompat() {
        if (AppConfig.isAtLeastNougat)
            // Offsets are relative to the view: x centers a 200dp-wide span on it, and y sits half
            // the view's height above its top. For example, a width of 1000px at 3x density gives
            // x = 500 - 300 = 200.
            showContextMenu((width / 2 - DimenUtils.dpToPx(200) / 2).toFloat(), (-height / 2).toFloat())
        else
            showContextMenu()
    }
}
