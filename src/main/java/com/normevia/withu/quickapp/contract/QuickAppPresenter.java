/*
 * Presenter contract for the quick-app screen, bound to QuickAppView and adding nothing.
 */
package com.normevia.withu.quickapp.contract;

import com.normevia.withu.app.mvpbase.MvpPresenter;

public interface QuickAppPresenter extends MvpPresenter<QuickAppView> {
}
