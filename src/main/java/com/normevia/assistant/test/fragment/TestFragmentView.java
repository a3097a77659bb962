package com.normevia.assistant.test.fragment;

import com.normevia.withu.app.mvpbase.MvpView;

/**
 * View contract for TestFragment; declares no members of its own.
 */
public interface TestFragmentView extends MvpView {
}
