/*
 * View contract the test activity implements; it declares nothing beyond MvpView.
 */
package com.normevia.assistant.test.activity;

import com.normevia.withu.app.mvpbase.MvpView;

public interface TestActivityView extends MvpView {
}
