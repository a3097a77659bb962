/*
 * A base fragment that ties a presenter to the fragment's lifetime: onCreate attaches this
 * fragment as the presenter's view and onDestroy detaches it. The presenter property is read in
 * onCreate, so a subclass must have set it by then. The fragment is also its own MvpView and
 * offers keyboard hiding and a back action.
 */
package com.normevia.withu.app.mvpbase

import android.content.Context
import android.os.Bundle
import android.view.inputmethod.InputMethodManager
import com.evtaza.app.application.IApp
import com.normevia.withu.app.ui.SimpleFragment

abstract class MVPBaseFragment<V : MvpView, P : MVPBasePresenter<V>> : SimpleFragment(), MvpView {

    val app: IApp get() = activity?.application as IApp

    protected abstract var presenter: @UnsafeVariance P


    override fun getContext(): Context? = activity

    fun hideSoftKeyboard() {
        val imm = context!!.applicationContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (imm.isActive) {
            // The keyboard is hidden only when some view holds focus and is attached to a window,
            // since its token is needed.
            if (activity!!.currentFocus != null && activity!!.currentFocus!!.windowToken != null) {
                imm.hideSoftInputFromWindow(activity!!.currentFocus!!.windowToken,
                        InputMethodManager.HIDE_NOT_ALWAYS)
            }
        }
    }

    fun onBack() {
        try {
            hideSoftKeyboard()
            activity!!.onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The unchecked cast assumes the subclass implements V; a mismatch surfaces only when the
        // presenter uses the view.
        presenter.attachView(this as V)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.detachView()
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    companion object {
        const val DURATION = 500L
    }
}
