/*
 * Presenter contract for the test fragment, typed to TestFragmentView through MvpPresenter.
 */
package com.normevia.assistant.test.fragment;

import com.normevia.withu.app.mvpbase.MvpPresenter;

public interface TestFragmentPresenter extends MvpPresenter<TestFragmentView> {
}
