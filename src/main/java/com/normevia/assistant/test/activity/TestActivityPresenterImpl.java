/*
 * Presenter for the test activity that adds nothing to the MVPBasePresenter behaviour.
 */
package com.normevia.assistant.test.activity;

import com.normevia.withu.app.mvpbase.MVPBasePresenter;

public final class TestActivityPresenterImpl extends MVPBasePresenter<TestActivityView> implements TestActivityPresenter {
}
