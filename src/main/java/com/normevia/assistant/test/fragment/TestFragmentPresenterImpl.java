/*
 * Presenter paired with TestFragment, built on MVPBasePresenter and implementing
 * TestFragmentPresenter for the TestFragmentView type.
 */
package com.normevia.assistant.test.fragment;

import com.normevia.withu.app.mvpbase.MVPBasePresenter;

import kotlin.NotImplementedError;

public final class TestFragmentPresenterImpl extends MVPBasePresenter<TestFragmentView> implements TestFragmentPresenter {
  @Override
  public void onBack() {
    String msg = "not implemented";
    throw new NotImplementedError("An operation is not implemented: " + msg);
  }
}
