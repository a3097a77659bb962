/*
 * Builds the scratch settings screen. initWidget reads each value from SettingsStore into the
 * header, width label, on/off switch and three dropdowns, then attaches handlers that write
 * changes straight back. The dropdowns and the switch use this package's shared singleton
 * listeners, which store the clicked position or the checked state. The width label opens an input
 * dialog whose ScratchWidthInputCallback validates the entry, saves it and refreshes the label
 * through getScratchWidthView. onDestroy drops every view reference, so those views are only valid
 * between initWidget and destroy.
 */
package com.normevia.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import app.res4.ArrayResources;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.input.DialogInputExtKt;
import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.textview.WithSpinnerTextView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import java.util.HashMap;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * App 划痕设置页
 */
public final class ScratchSettingsActivity extends SimpleActivity
{
    @Nullable
    private TextView titleView;
    
    @Nullable
    private View appBarLayout;
    
    @Nullable
    private WithSpinnerTextView leftScratchView;
    @Nullable
    private WithSpinnerTextView rightScratchView;
    
    @Nullable
    private WithTitleTextView scratchWidthView;
    @Nullable
    private WithSpinnerTextView sensitivityView;
    @Nullable
    private WithSwitchButtonTextView scratchSwitchView;
    
    /**
     * Lazily created id-to-view map used by _$_findCachedViewById.
     */
    private HashMap viewCache;
    
    @Override
    public int layoutResID() {
        return LayoutIds.activity_scratch_settings;
    }
    
    @Nullable
    public final WithTitleTextView getScratchWidthView() {
        return this.scratchWidthView;
    }
    
    public final void showScratchWidthDialog() {
        // The limits 40 and 200 fill both the rule shown in the dialog and the toast text used on
        // rejection; they must match the bounds checked in ScratchWidthInputCallback.onInput.
        String rule = ResourceUtils.formatString(StringResources.set_scratch_width_rule,
                Integer.valueOf(40),
                Integer.valueOf(200));
        String desc = ResourceUtils.formatString(StringResources.set_scratch_width_rule_desc, (Object) 40, (Object) 200);
        final SettingsStore config = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config, "LauncherConfig.getInstance()");
        final int currentWidth = config.getScratchWidth();
        final MaterialDialog dialog = new MaterialDialog(this, MaterialDialog.Companion.getDEFAULT_BEHAVIOR());
        dialog.title(Integer.valueOf(StringResources.set_scratch_width), (String) null);
        dialog.cancelable(true);
        // The dialog stays open after a button press; onInput dismisses it on each of its paths
        // instead.
        dialog.noAutoDismiss();
        // Passes the rule string and the stored width as text to the input helper, with
        // ScratchWidthInputCallback receiving the entered text.
        DialogInputExtKt.input(dialog, rule, null,
                currentWidth + "", null, 2, null, true, false, new ScratchWidthInputCallback(desc, currentWidth));
        dialog.show();
    }
    
    @Override
    public void initWidget() {
        super.initWidget();
        this.findViewById(ViewIds.layoutHeader);
        this.titleView = findViewById(ViewIds.titleView);
        this.appBarLayout = findViewById(ViewIds.appBarLayout);
        this.leftScratchView = findViewById(ViewIds.wstvLeftScratch);
        this.rightScratchView = findViewById(ViewIds.wstvRightScratch);
        this.scratchWidthView = findViewById(ViewIds.wttvScratchWidth);
        WithTitleTextView scratchWidthView = this.scratchWidthView;
        // Because throw null raises a NullPointerException, a view missing from the layout stops
        // initialisation here and at each similar check below.
        if (scratchWidthView == null) throw null;
        scratchWidthView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                showScratchWidthDialog();
            }
        });
        this.sensitivityView = findViewById(ViewIds.wstvScratchSensitivity);
        this.scratchSwitchView = findViewById(ViewIds.wsbtvScratch);
        this.findViewById(ViewIds.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View view) {
                finish();
            }
        });
        final int theme = ThemeManager.getInstance().getDarkColor();
        if (this.appBarLayout == null) {
            throw null;
        }
        ((View) this.appBarLayout).setBackgroundColor(theme);
        if (this.titleView == null) {
            throw null;
        }
        this.titleView.setText(ResourceUtils.getString(StringResources.set_app_scratch));
        WithTitleTextView scratchWidthView1 = this.scratchWidthView;
        if (scratchWidthView1 == null) {
            throw null;
        }
        SettingsStore config4 = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config4, "LauncherConfig.getInstance()");
        scratchWidthView1.setText(String.valueOf(config4.getScratchWidth()));
        WithSwitchButtonTextView scratchSwitchView = this.scratchSwitchView;
        if (scratchSwitchView == null) throw null;
        SettingsStore config3 = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config3, "LauncherConfig.getInstance()");
        // The stored state is applied before ScratchSwitchListener is attached, so showing it does
        // not trigger a write back to SettingsStore.
        scratchSwitchView.setChecked(config3.isScratch());
        WithSwitchButtonTextView scratchSwitchView2 = this.scratchSwitchView;
        if (scratchSwitchView2 == null) throw null;
        scratchSwitchView2.setOnCheckedChangeListener(ScratchSwitchListener.instance);
        WithSwitchButtonTextView scratchSwitchView3 = this.scratchSwitchView;
        if (scratchSwitchView3 == null) throw null;
        // Clicks on the switch get an empty handler; changes reach the store only through the
        // checked-change listener.
        scratchSwitchView3.setOnSwitchClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
            }
        });
        // Sensitivity is stored as a position in this array, as saved by
        // ScratchSensitivityListener.
        String[] sensitivities = ResourceUtils.getStringArray(ArrayResources.settings_scratch_sensitivity);
        ArrayAdapter sensitivityAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, sensitivities);
        SettingsStore config2 = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config2, "LauncherConfig.getInstance()");
        int position = config2.getScratchSensitivity();
        // Out-of-range stored values fall back to the first entry: a stored 5 with three entries
        // shows entry 0, while the stored value itself stays unchanged.
        if (position < 0 || position >= sensitivities.length) {
            position = 0;
        }
        WithSpinnerTextView sensitivityView = this.sensitivityView;
        if (sensitivityView == null) throw null;
        // The selected text is set before the item click listener is attached, so showing the
        // stored choice writes nothing.
        sensitivityView.setSelectedText(sensitivities[position]);
        WithSpinnerTextView sensitivityView1 = this.sensitivityView;
        if (sensitivityView1 == null) {
            throw null;
        }
        sensitivityView1.setAdapter(sensitivityAdapter);
        WithSpinnerTextView sensitivityView2 = this.sensitivityView;
        if (sensitivityView2 == null) {
            throw null;
        }
        AutoCompleteTextView spinner = sensitivityView2.getSpinner();
        Intrinsics.checkExpressionValueIsNotNull(spinner, "wstvScratchSensitivity!!.spinner");
        // Converts 150 dp to pixels for the current density, giving each dropdown the same minimum
        // width.
        spinner.setMinimumWidth(DimenUtils.dpToPx(this, 150f));
        WithSpinnerTextView sensitivityView3 = this.sensitivityView;
        if (sensitivityView3 == null) throw null;
        sensitivityView3.setOnItemClickListener(ScratchSensitivityListener.instance);
        // The left and right dropdowns share one item array but each gets its own adapter.
        String[] scratchItems = ResourceUtils.getStringArray(ArrayResources.settings_scratch);
        ArrayAdapter leftScratchAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, scratchItems);
        SettingsStore config7 = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config7, "LauncherConfig.getInstance()");
        int leftIndex = config7.getLeftScratch();
        // Same clamping as for sensitivity; the left and right indices are checked independently.
        if (leftIndex < 0 || leftIndex >= scratchItems.length) {
            leftIndex = 0;
        }
        WithSpinnerTextView leftScratchView = this.leftScratchView;
        if (leftScratchView == null) throw null;
        leftScratchView.setSelectedText(scratchItems[leftIndex]);
        WithSpinnerTextView leftScratchView1 = this.leftScratchView;
        if (leftScratchView1 == null) throw null;
        leftScratchView1.setAdapter(leftScratchAdapter);
        WithSpinnerTextView leftScratchView2 = this.leftScratchView;
        if (leftScratchView2 == null) throw null;
        AutoCompleteTextView leftSpinner = leftScratchView2.getSpinner();
        Intrinsics.checkExpressionValueIsNotNull(leftSpinner, "wstvLeftScratch!!.spinner");
        leftSpinner.setMinimumWidth(DimenUtils.dpToPx(this, 150f));
        WithSpinnerTextView leftScratchView3 = this.leftScratchView;
        if (leftScratchView3 == null) throw null;
        leftScratchView3.setOnItemClickListener(ScratchLeftListener.instance);
        ArrayAdapter rightScratchAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, scratchItems);
        SettingsStore config8 = SettingsStore.getInstance();
        Intrinsics.checkExpressionValueIsNotNull(config8, "LauncherConfig.getInstance()");
        int rightIndex = config8.getRightScratch();
        if (rightIndex < 0 || rightIndex >= scratchItems.length) {
            rightIndex = 0;
        }
        WithSpinnerTextView rightScratchView = this.rightScratchView;
        if (rightScratchView == null) throw null;
        rightScratchView.setSelectedText(scratchItems[rightIndex]);
        WithSpinnerTextView rightScratchView1 = this.rightScratchView;
        if (rightScratchView1 == null) throw null;
        rightScratchView1.setAdapter(rightScratchAdapter);
        WithSpinnerTextView rightScratchView2 = this.rightScratchView;
        if (rightScratchView2 == null) {
            throw null;
        }
        AutoCompleteTextView rightSpinner = rightScratchView2.getSpinner();
        Intrinsics.checkExpressionValueIsNotNull(rightSpinner, "wstvRightScratch!!.spinner");
        rightSpinner.setMinimumWidth(DimenUtils.dpToPx(this, 150f));
        WithSpinnerTextView rightScratchView3 = this.rightScratchView;
        if (rightScratchView3 == null) throw null;
        rightScratchView3.setOnItemClickListener(ScratchRightListener.instance);
    }
    
    public void initWindow() {
        super.initWindow();
    }
    
    protected void onStop() {
        super.onStop();
    }
    
    protected void onDestroy() {
        super.onDestroy();
        // References are cleared after super.onDestroy, so getScratchWidthView returns null from
        // here on.
        this.appBarLayout = null;
        this.titleView = null;
        this.leftScratchView = null;
        this.rightScratchView = null;
        this.scratchWidthView = null;
        this.sensitivityView = null;
        this.scratchSwitchView = null;
    }
    
    protected void onPause() {
        super.onPause();
    }
    
    protected void onRestoreInstanceState(@NotNull Bundle savedInstanceState) {
        Intrinsics.checkParameterIsNotNull(savedInstanceState, "savedInstanceState");
        super.onRestoreInstanceState(savedInstanceState);
    }
    
    protected void onResume() {
        super.onResume();
    }
    
    protected void onSaveInstanceState(@NotNull Bundle outState) {
        Intrinsics.checkParameterIsNotNull(outState, "outState");
        super.onSaveInstanceState(outState);
    }
    
    /**
     * Empties the cache but keeps the map, so later lookups refill it.
     */
    public void _$_clearFindViewByIdCache() {
        HashMap cache = this.viewCache;
        if (cache != null) {
            cache.clear();
        }
        
    }
    
    /**
     * Caches each view by id on first lookup; a null result is stored too, and since get then
     * returns null again, findViewById runs on the next call.
     */
    public View _$_findCachedViewById(int id) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap();
        }
        
        View view = (View) this.viewCache.get(id);
        if (view == null) {
            view = this.findViewById(id);
            this.viewCache.put(id, view);
        }
        
        return view;
    }
    
    /**
     * Kotlin function object of arity two handed to the input dialog; invoke unpacks its arguments
     * and forwards them to onInput.
     */
    private final class ScratchWidthInputCallback extends Lambda implements Function2
    {
        private final String desc;
        
        ScratchWidthInputCallback(String desc, int currentWidth) {
            super(2);
            this.desc = desc;
        }
        
        public final void onInput(@NotNull MaterialDialog dialog, @NotNull CharSequence input) {
            Intrinsics.checkParameterIsNotNull(dialog, "dialog");
            Intrinsics.checkParameterIsNotNull(input, "input");
            String inputWidth = input.toString();
            // Width stays 0 when parsing fails, so text such as abc is rejected by the range check
            // below.
            int width = 0;
            if (!StringUtils.isEmpty(inputWidth)) {
                try {
                    width = Integer.parseInt(input.toString());
                } catch (Exception e) {}
                
                // Accepts 40 to 200 inclusive; an entry of 250 dismisses the dialog, shows desc
                // and leaves the stored width unchanged.
                if (width < 40 || width > 200) {
                    dialog.dismiss();
                    ToastUtils.show(desc);
                    return;
                }
                
                SettingsStore launcherConfig = SettingsStore.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(launcherConfig, "LauncherConfig.getInstance()");
                // Saves the value first, then shows the same number on the label.
                launcherConfig.setScratchWidth(width);
                WithTitleTextView widthView = ScratchSettingsActivity.this.getScratchWidthView();
                if (widthView == null) throw null;
                widthView.setText(width + "");
            } else {
                // Empty input leaves the store unchanged and resets the label to the stored width.
                WithTitleTextView widthView = ScratchSettingsActivity.this.getScratchWidthView();
                if (widthView == null) {
                    throw null;
                }
                
                SettingsStore launcherConfig = SettingsStore.getInstance();
                Intrinsics.checkExpressionValueIsNotNull(launcherConfig, "LauncherConfig.getInstance()");
                widthView.setText(launcherConfig.getScratchWidth() + "");
            }
            
            // Reached after both the saved and the empty case; the rejected case dismisses before
            // returning.
            dialog.dismiss();
        }
        
        @Override
        public Object invoke(Object dialog, Object input) {
            this.onInput((MaterialDialog) dialog, (CharSequence) input);
            // Kotlin callers expect Unit from a Function2 whose result type is Unit.
            return Unit.INSTANCE;
        }
    }
}
