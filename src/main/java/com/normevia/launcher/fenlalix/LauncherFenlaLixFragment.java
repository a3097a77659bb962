/*
 * Supplies a Fenla Lix fragment whose presenter starts as a LauncherFenlaLixPresenter and can be
 * replaced through setPresenter. It also keeps a per-view cache of views looked up by id.
 * _$_findCachedViewById builds the cache lazily and onDestroyView clears it, so views from a
 * destroyed layout are not returned after the view is recreated.
 */
package com.normevia.launcher.fenlalix;

import android.annotation.SuppressLint;
import android.view.View;

import com.normevia.launcher.fenlalix.presenter.LauncherFenlaLixPresenter;
import com.normevia.withu.fenlalix.fenlalix.FenlaLixFragment;
import com.normevia.withu.fenlalix.fenlalix.presenter.FenlaLixPresenter;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

@SuppressLint("SetTextI18n")
public final class LauncherFenlaLixFragment extends FenlaLixFragment {
  private HashMap _$_findViewCache;

  @NotNull
  private FenlaLixPresenter presenter2 = new LauncherFenlaLixPresenter();
  public static final LauncherFenlaLixFragment.Factory Companion = new LauncherFenlaLixFragment.Factory();

  @Override
  public void _$_clearFindViewByIdCache() {
    if (this._$_findViewCache != null) {
      this._$_findViewCache.clear();
    }

  }

  /**
   * Returns null while the fragment has no view. A lookup that finds nothing is stored as null and
   * retried on the next call.
   */
  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    View view = (View)this._$_findViewCache.get(id);
    if (view == null) {
      View root = this.getView();
      if (root == null) {
        return null;
      }

      view = root.findViewById(id);
      this._$_findViewCache.put(id, view);
    }

    return view;
  }

  @Override
  protected void setPresenter(@NotNull FenlaLixPresenter presenter) {
    this.presenter2 = presenter;
  }

  @Override
  @NotNull
  protected FenlaLixPresenter getPresenter() {
    return this.presenter2;
  }

  @Override
  public void initWidget(@NotNull View layout) {
    super.initWidget(layout);
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    this._$_clearFindViewByIdCache();
  }

  /**
   * Its private constructor leaves Companion as the only instance.
   */
  public static final class Factory {
    @NotNull
    public final LauncherFenlaLixFragment createInstance() {
      return new LauncherFenlaLixFragment();
    }

    private Factory() {
    }
  }
}
