/*
 * Base activity for the app's screens. It themes the window and the shared app bar from
 * AppConfigHolder's dark mode flag and theme color. It keeps one reusable progress dialog and one
 * "settings changed" snackbar whose action restarts the app, and it caches views by id. initWidget
 * records whether the theme color is light, lets the superclass run, then styles the app bar. The
 * dialog methods post their work to the UI thread, so they can be called from any thread.
 */
package com.normevia.withu.app.ui;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.appcompat.app.AppCompatDelegate;

import app.common.res2.ColorRes;
import app.common.res2.DimenRes;
import app.common.res2.Drawables;
import app.common.res2.StringRes2;
import app.common.res2.ViewIds2;
import app.common.shape.ShapeDrawableBuilder;

import com.google.android.material.snackbar.Snackbar;
import com.evtaza.app.theme.AppConfigHolder;
import com.evtaza.app.core.AppMaster;
import com.evtaza.ui.base.BaseActivity;
import com.evtaza.utils.ColorUtil;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.WindowUtils;
import com.evtaza.utils.log.Logger;
import com.normevia.withu.dialog.ConfirmDialogsKt;
import com.normevia.withu.dialog.ProgressDialog;

import kotlin.jvm.internal.Intrinsics;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class SimpleActivity extends BaseActivity {

    /**
     * Id-to-view cache, created on the first lookup and emptied only by _$_clearFindViewByIdCache.
     */
    private HashMap _$_findViewCache;
    /**
     * True when the theme color is light; initWidget sets it, and setLightColor can change it.
     */
    private boolean isLightColor;
    /**
     * Single progress dialog reused by showLoadingDialog and dissmissLoadingDialog; it is null
     * until the first show.
     */
    @Nullable
    private ProgressDialog progressDialog;

    /**
     * The last snackbar built by showSnackBar, kept so that repeated calls can skip while it is
     * visible.
     */
    @Nullable
    private Snackbar snackbar;

    public void _$_clearFindViewByIdCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    /**
     * Returns the cached view, or looks it up with findViewById and caches it; a null result is
     * stored but still treated as a miss, so absent ids are searched each time.
     */
    public View _$_findCachedViewById(int i) {
        if (this._$_findViewCache == null) {
            this._$_findViewCache = new HashMap();
        }
        View view = (View) this._$_findViewCache.get(Integer.valueOf(i));
        if (view == null) {
            view = findViewById(i);
            this._$_findViewCache.put(Integer.valueOf(i), view);
        }
        return view;
    }

    @Override
    protected void darkMode() {
        // setDefaultNightMode applies to the whole process, so this affects every AppCompat
        // activity, not only this one.
        AppCompatDelegate.setDefaultNightMode(AppConfigHolder.getNightMode());
    }

    public final void dissmissLoadingDialog() {
        // Dismisses only when the dialog exists and is showing. The instance stays in
        // progressDialog, so the next showLoadingDialog reuses it. With no dialog, nothing
        // happens.
        runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                if (SimpleActivity.this.getProgressDialog() != null) {
                    Dialog progressDialog = SimpleActivity.this.getProgressDialog();
                    if (progressDialog != null) {
                        if (progressDialog.isShowing()) {
                            Dialog progressDialog2 = SimpleActivity.this.getProgressDialog();
                            if (progressDialog2 == null) {
                                Intrinsics.throwNpe();
                                throw null;
                            }
                            if (progressDialog2.isShowing()) {
                                Dialog progressDialog3 = SimpleActivity.this.getProgressDialog();
                                if (progressDialog3 != null) {
                                    progressDialog3.dismiss();
                                } else {
                                    Intrinsics.throwNpe();
                                    throw null;
                                }
                            }
                            return;
                        }
                    } else {
                        Intrinsics.throwNpe();
                        throw null;
                    }
                }
            }
        });
    }

    @Nullable
    public final ProgressDialog getProgressDialog() {
        return this.progressDialog;
    }

    @Nullable
    public final Snackbar getSnackbar() {
        return this.snackbar;
    }

    /**
     * Styles and wires the optional app bar views, skipping any view that is absent. An exception
     * at any step is logged, and the steps after it do not run.
     */
    protected final void initAppBar() {
        try {
            if (getView(ViewIds2.appBarLayout) != null) {
                // Dark mode uses the app_bg1 color, otherwise the theme color; initWindow passes
                // the same color for a system bar.
                getView(ViewIds2.appBarLayout).setBackgroundColor(AppConfigHolder.isDarkMode() ? ResourceUtils.getColor(ColorRes.app_bg1) : AppConfigHolder.getThemeColor());
            }
            TextView textView = (TextView) getView(ViewIds2.titleView);
            if (textView != null) {
                // White text in dark mode and black otherwise, the same in every state of the
                // list.
                textView.setTextColor(AppConfigHolder.isDarkMode() ? ColorUtil.getColorStateList(-1, -1, -1, -1) : ColorUtil.getColorStateList(-16777216, -16777216, -16777216, -16777216));
            }
            ImageView imageView = (ImageView) getView(ViewIds2.ball);
            if (imageView != null) {
                AppMaster appMaster = AppMaster.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(appMaster, "AppMaster.getInstance()");
                String packageName = appMaster.getPackageName();
                // These apps show a ring in place of the back arrow.
                if (packageName != null && (packageName.equals("com.example.popoo") || packageName.equals("com.example.soapoo"))) {
                    ShapeDrawableBuilder builder;
                    if (AppConfigHolder.isDarkMode()) {
                        builder = ShapeDrawableBuilder.create();
                        builder.setShape(1);
                        builder.setStrokeWidthRes(DimenRes.float_ball_circle_stoke_width);
                        builder.setStrokeColor(-1);
                    } else {
                        builder = ShapeDrawableBuilder.create();
                        builder.setShape(1);
                        builder.setStrokeWidthRes(DimenRes.float_ball_circle_stoke_width);
                        builder.setStrokeColor(-16777216);
                    }
                    imageView.setImageDrawable(builder.build());
                } else {
                    // Any other package, or a null name, gets the back drawable tinted white in
                    // dark mode and black in light mode.
                    imageView.setImageResource(Drawables.ic_back_no_padding);
                    imageView.setImageTintList(AppConfigHolder.isDarkMode() ? ColorStateList.valueOf(-1) : ColorStateList.valueOf(-16777216));
                }
            }
            // The tint is applied only when the view is an ImageButton; another view type under
            // this id is left as is.
            if (getView(ViewIds2.ibRight) != null && (getView(ViewIds2.ibRight) instanceof ImageButton)) {
                View ibRight = getView(ViewIds2.ibRight);
                Intrinsics.checkExpressionValueIsNotNull(ibRight, "getView<ImageButton>(R.id.ibRight)");
                ((ImageButton) ibRight).setImageTintList(ColorUtil.toColorStateList(AppConfigHolder.isDarkMode() ? -1 : -16777216));
            }
            if (getView(ViewIds2.ibRight1) != null && (getView(ViewIds2.ibRight1) instanceof ImageButton)) {
                View ibRight1 = getView(ViewIds2.ibRight1);
                Intrinsics.checkExpressionValueIsNotNull(ibRight1, "getView<ImageButton>(R.id.ibRight1)");
                ((ImageButton) ibRight1).setImageTintList(ColorUtil.toColorStateList(AppConfigHolder.isDarkMode() ? -1 : -16777216));
            }
            // Tapping back finishes this activity directly; it does not go through onBackPressed.
            if (getView(ViewIds2.back) != null) {
                getView(ViewIds2.back).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public final void onClick(View view) {
                        SimpleActivity.this.finish();
                    }
                });
            }
        } catch (Exception e) {
            Logger.error(e);
        }
    }

    @Override
    protected void initWidget() {
        // Computed before super.initWidget, so the flag is already set for code the superclass
        // runs. initAppBar runs after it, so a subclass that calls super.initWidget first, as
        // DebugActivity does, gets the styled bar before it sets its own title.
        this.isLightColor = ColorUtil.isLightColor(AppConfigHolder.getThemeColor());
        super.initWidget();
        initAppBar();
    }

    @Override
    protected void initWindow() {
        // Passes app_bg3, the same color as the app bar background, and a flag that is true only
        // in light mode.
        WindowUtils.setSystemBarColors(this, ResourceUtils.getColor(ColorRes.app_bg3), AppConfigHolder.isDarkMode() ? ResourceUtils.getColor(ColorRes.app_bg1) : AppConfigHolder.getThemeColor(), !AppConfigHolder.isDarkMode());
    }

    public final boolean isLightColor() {
        return this.isLightColor;
    }

    @Override
    public void onActivityResult(int i, int i2, @Nullable Intent intent) {
        super.onActivityResult(i, i2, intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Relaunches this screen with its original intent, extras included. finish is called first, so
     * the old instance is already closing when the new one starts.
     */
    public final void restart() {
        Intent intent = getIntent();
        finish();
        startActivity(intent);
    }

    /**
     * z true sets VISIBLE (0) and false sets INVISIBLE (4), which keeps the button's space in the
     * layout. Each step looks the view up again and is skipped when no ibRight view exists; the
     * listener replaces any earlier one.
     */
    public final void setIbRight(boolean z, @DrawableRes int i, @NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        ImageView imageView = (ImageView) getView(ViewIds2.ibRight);
        if (imageView != null) {
            imageView.setVisibility(z ? 0 : 4);
        }
        ImageView imageView2 = (ImageView) getView(ViewIds2.ibRight);
        if (imageView2 != null) {
            imageView2.setImageResource(i);
        }
        ImageView imageView3 = (ImageView) getView(ViewIds2.ibRight);
        if (imageView3 != null) {
            imageView3.setOnClickListener(onClickListener);
        }
    }

    /**
     * Same as setIbRight, but for the ibRight1 button.
     */
    public final void setIbRight1(boolean z, @DrawableRes int i, @NotNull View.OnClickListener onClickListener) {
        Intrinsics.checkParameterIsNotNull(onClickListener, "onClickListener");
        ImageView imageView = (ImageView) getView(ViewIds2.ibRight1);
        if (imageView != null) {
            imageView.setVisibility(z ? 0 : 4);
        }
        ImageView imageView2 = (ImageView) getView(ViewIds2.ibRight1);
        if (imageView2 != null) {
            imageView2.setImageResource(i);
        }
        ImageView imageView3 = (ImageView) getView(ViewIds2.ibRight1);
        if (imageView3 != null) {
            imageView3.setOnClickListener(onClickListener);
        }
    }

    public final void setLightColor(boolean z) {
        this.isLightColor = z;
    }

    public final void setProgressDialog(@Nullable ProgressDialog progressDialog2) {
        this.progressDialog = progressDialog2;
    }

    public final void setSnackbar(@Nullable Snackbar snackbar2) {
        this.snackbar = snackbar2;
    }

    public final void showLoadingDialog() {
        // Runs on the UI thread. If the dialog is showing, it returns; if none exists, it creates
        // one with an empty message through showProgress and stores it; otherwise it shows the
        // stored one. For example, show, dismiss, show creates one dialog and then reshows that
        // same instance.
        runOnUiThread(new Runnable() {

            @Override
            public final void run() {
                if (SimpleActivity.this.getProgressDialog() != null) {
                    Dialog progressDialog = SimpleActivity.this.getProgressDialog();
                    if (progressDialog == null) {
                        Intrinsics.throwNpe();
                        throw null;
                    } else if (progressDialog.isShowing()) {
                        return;
                    }
                }
                if (SimpleActivity.this.getProgressDialog() == null) {
                    SimpleActivity activity = SimpleActivity.this;
                    activity.setProgressDialog(ConfirmDialogsKt.showProgress(activity, ""));
                } else {
                    Dialog progressDialog = SimpleActivity.this.getProgressDialog();
                    if (progressDialog == null || !progressDialog.isShowing()) {
                        ProgressDialog progressDialog2 = SimpleActivity.this.getProgressDialog();
                        if (progressDialog2 != null) {
                            progressDialog2.show();
                        } else {
                            Intrinsics.throwNpe();
                            throw null;
                        }
                    }
                }
            }
        });
    }

    /**
     * Returns early when a stored snackbar is shown. Otherwise it builds a new
     * one each call and replaces the stored one.
     */
    public void showSnackBar() {
        Snackbar snackbar2 = this.snackbar;
        if (snackbar2 != null) {
            if (snackbar2 != null) {
                if (snackbar2.isShown()) {
                    return;
                }
            } else {
                Intrinsics.throwNpe();
                throw null;
            }
        }
        // -2: stays until the user acts on it
        Snackbar snackbar3 = Snackbar.make(getView(ViewIds2.titleView), StringRes2.settings_changed, -2);
        // The snackbar is anchored on the title view, so the layout must contain titleView. The
        // green action button restarts the app through RestartAction.
        snackbar3.setActionTextColor(ResourceUtils.getColor(ColorRes.material_green));
        snackbar3.setAction(StringRes2.restart, RestartAction.instance);
        this.snackbar = snackbar3;
        Snackbar snackbar4 = this.snackbar;
        if (snackbar4 != null) {
            snackbar4.show();
        }
    }
}
