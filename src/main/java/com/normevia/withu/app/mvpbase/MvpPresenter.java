package com.normevia.withu.app.mvpbase;

/**
 * Presenter type bound to a view type V. It declares no members.
 */
public interface MvpPresenter<V extends MvpView> {
}
