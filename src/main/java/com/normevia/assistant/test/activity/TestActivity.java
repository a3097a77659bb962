/*
 * Test screen built on the MVP base activity. initWidget binds the title bar and two
 * WithTitleTextView rows from activity_test, makes the back button finish the activity and the
 * second row show a toast, then paints the app bar with the configured theme color and sets the
 * title to TEST. The activity serves as its own TestActivityView and Context and is paired with a
 * new TestActivityPresenterImpl. A small id-to-View map caches lookups made through
 * _$_findCachedViewById.
 */
package com.normevia.assistant.test.activity;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import app.launcher.ui.LayoutIds;
import app.resources.strings.ViewIds;

import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.withu.app.mvpbase.MVPBaseActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;

public final class TestActivity extends MVPBaseActivity<TestActivityView, TestActivityPresenterImpl> implements TestActivityView {

  public
  @NotNull
  TextView titleView;
  public
  @NotNull
  View appBarLayout;

  /**
   * Created lazily on the first cached lookup and null until then, a state that
   * _$_clearFindViewByIdCache tolerates.
   */
  private HashMap _$_findViewCache;

  @Override
  public void _$_clearFindViewByIdCache() {
    HashMap hashMap = this._$_findViewCache;
    if (hashMap != null) {
      hashMap.clear();
    }
  }

  @Override
  public View _$_findCachedViewById(int id) {
    if (this._$_findViewCache == null) {
      this._$_findViewCache = new HashMap();
    }

    // Integer keys box the resource id. A miss, including an id whose earlier lookup stored null,
    // falls through to findViewById again, so in effect only non-null views are served from the
    // cache.
    View view = (View) this._$_findViewCache.get(Integer.valueOf(id));
    if (view == null) {
      view = this.findViewById(id);
      this._$_findViewCache.put(Integer.valueOf(id), view);
    }

    return view;
  }

  @Override
  public Context getContext() {
    return this;
  }

  @Override
  @NotNull
  protected TestActivityPresenterImpl createPresenter() {
    return new TestActivityPresenterImpl();
  }

  public final void onFirstViewClick() {
  }

  public final void onSecondViewClick() {

    ToastUtils.show("wttv1 OnClick");
  }

  @Override
  protected void initWidget() {
    // The findViewById calls below need the layout from layoutResID to be in place by the time
    // initWidget runs.
    super.initWidget();
    View found = this.findViewById(ViewIds.wttv0);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.wttv0)");
    WithTitleTextView title0 = (WithTitleTextView) found;
    found = this.findViewById(ViewIds.wttv1);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.wttv1)");
    WithTitleTextView title1 = (WithTitleTextView) found;
    found = this.findViewById(ViewIds.titleView);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.titleView)");
    this.titleView = (TextView) found;
    found = this.findViewById(ViewIds.appBarLayout);
    Intrinsics.checkExpressionValueIsNotNull(found, "findViewById(R.id.appBarLayout)");
    this.appBarLayout = found;
    this.findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        TestActivity.this.finish();
      }
    });
    this.findViewById(ViewIds.wttv0).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        TestActivity.this.onFirstViewClick();
      }
    });
    this.findViewById(ViewIds.wttv1).setOnClickListener(new View.OnClickListener() {
      @Override
      public final void onClick(View it) {
        TestActivity.this.onSecondViewClick();
      }
    });
    int themeColor = AppConfigHolder.INSTANCE.getThemeColor();
    View appBar = this.appBarLayout;
    // appBarLayout is non-null after the checked assignment above; a null field would throw
    // UninitializedPropertyAccessException naming it.
    if (appBar == null) {
      Intrinsics.throwUninitializedPropertyAccessException("appBarLayout");
      throw null;
    }

    appBar.setBackgroundColor(themeColor);
    TextView title = this.titleView;
    if (title == null) {
      Intrinsics.throwUninitializedPropertyAccessException("titleView");
      throw null;
    }

    title.setText((CharSequence) "TEST");
  }

  @Override
  protected int layoutResID() {
    return LayoutIds.activity_test;
  }
}
