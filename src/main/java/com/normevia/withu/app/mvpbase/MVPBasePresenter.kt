/*
 * Keeps its view behind a weak reference and derives everything else from whatever that view
 * currently is. attachView sets the reference, and the view is then used for a lifecycle coroutine
 * scope, for finishing an Activity on back, and for finding the hosting Activity or Fragment.
 * Every helper returns null or falls back when the view is gone.
 */
package com.normevia.withu.app.mvpbase

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.coroutineScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.GlobalScope
import java.lang.ref.WeakReference

abstract class MVPBasePresenter<V : MvpView> : MvpPresenter<V> {

    open fun getView(): V? = viewRef?.get()


    /**
     * Null before attachView and once the view is collected. The weak reference keeps the
     * presenter from holding the view alive.
     */
    val view: V? @JvmName("view") get() = getView()
    private var viewRef: WeakReference<V>? = null

    override fun attachView(view: V) {
        this.viewRef = WeakReference(view)
    }

    // Falls back to GlobalScope once the view has been collected.
    fun coroutine(): CoroutineScope {
        // A live view that is not a LifecycleOwner makes the cast throw ClassCastException.
        return if (view != null) {
            (getView() as LifecycleOwner).lifecycle.coroutineScope
        } else
            GlobalScope
    }

    /**
     * Null only when there is no view; a view that is not a LifecycleOwner still throws on the
     * cast.
     */
    fun lifecycleCoroutine() = (getView() as LifecycleOwner?)?.lifecycle?.coroutineScope

    override fun detachView() {

    }

    open fun onBack() {
        // Only an Activity view is finished; a Fragment view leaves this as a no-op.
        if (getView() is Activity) {
            (getView() as Activity).finish()
        }
    }

    fun getActivity(): Activity? {
        return when {
            getView() is Activity -> {
                getView() as Activity
            }
            // A Fragment view yields its host activity, which is null while the fragment is not
            // attached.
            getView() is Fragment -> {
                (getView() as Fragment).activity
            }
            else -> null
        }
    }

    fun getFragment(): Fragment? {
        if (getView() is Fragment) {
            return getView() as Fragment
        } else return null
    }
}
