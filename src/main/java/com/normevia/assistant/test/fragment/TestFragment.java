/*
 * Test fragment on the MVP base fragment that shows fragment_test. It holds an eagerly created
 * TestFragmentPresenterImpl, which setPresenter can replace. It caches child views found under its
 * root view until onDestroyView clears them.
 */
package com.normevia.assistant.test.fragment;

import android.view.View;

import app.launcher.ui.LayoutIds;

import com.normevia.withu.app.mvpbase.MVPBaseFragment;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class TestFragment extends MVPBaseFragment<TestFragmentView, TestFragmentPresenterImpl> implements TestFragmentView {

  @NotNull
  private TestFragmentPresenterImpl presenter = new TestFragmentPresenterImpl();
  private HashMap _$_findViewCache;

  static {
    new TestFragment.Marker(null);
  }

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap cache = this._$_findViewCache;
    if (cache != null) {
      cache.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (_$_findViewCache == null) {
      _$_findViewCache = new HashMap();
    }

    View view = (View) _$_findViewCache.get(id);
    if (view == null) {
      // getView is null before the fragment's view exists or after it is gone. The method then
      // returns null and caches nothing, so a later call retries.
      View root = getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      _$_findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected void setPresenter(@NotNull TestFragmentPresenterImpl presenter) {
    // Rejects null with an exception naming the parameter, which keeps getPresenter from ever
    // returning null.
    Intrinsics.checkParameterIsNotNull(presenter, "<set-?>");
    this.presenter = presenter;
  }

  @Override
  @NotNull
  protected TestFragmentPresenterImpl getPresenter() {
    return this.presenter;
  }

  @Override
  protected int layoutResId() {
    return LayoutIds.fragment_test;
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Drops the views of the destroyed hierarchy so that a recreated view is looked up afresh.
    _$_clearFindViewByIdCache();
  }

  public static final class Marker {

    private Marker() {
    }

    public Marker(DefaultConstructorMarker marker) {
      this();
    }
  }

}
