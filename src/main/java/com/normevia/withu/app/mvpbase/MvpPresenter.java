package com.normevia.withu.app.mvpbase;

/**
 * Presenter type bound to a view type V, attached to its view and detached from it.
 */
public interface MvpPresenter<V extends MvpView> {
    void attachView(V view);

    void detachView();
}
