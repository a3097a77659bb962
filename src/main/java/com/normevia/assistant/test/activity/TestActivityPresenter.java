/*
 * Presenter contract for the test activity, typed to TestActivityView through MvpPresenter.
 */
package com.normevia.assistant.test.activity;

import com.normevia.withu.app.mvpbase.MvpPresenter;

public interface TestActivityPresenter extends MvpPresenter<TestActivityView> {
}
