package com.evtaza.ui.base;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;

/**
 * Activity base: onCreate reads the extras, then runs initWindow, darkMode, setContentView with
 * layoutResID and initWidget, in that order.
 */
public abstract class BaseActivity extends AppCompatActivity {

    @LayoutRes
    protected abstract int layoutResID();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getExtras();
        initWindow();
        darkMode();
        setContentView(layoutResID());
        initWidget();
    }

    /**
     * Reads the starting intent. Runs before any view exists.
     */
    protected void getExtras() {
    }

    /**
     * Window setup (bar colours, flags), before the content view is set.
     */
    protected void initWindow() {
    }

    /**
     * Applies the night mode, before the content view is set.
     */
    protected void darkMode() {
    }

    /**
     * Binds the views once the content view is set.
     */
    protected void initWidget() {
    }

    /**
     * Releases what the screen holds. Runs from onDestroy, before the platform's teardown.
     */
    protected void destory() {
    }

    /**
     * Sends the clicks of the given views to widgetClick.
     */
    public void setOnClickListener(View... views) {
        for (View view : views) {
            view.setOnClickListener(this::widgetClick);
        }
    }

    /**
     * Click handler of the views given to setOnClickListener; a screen overrides it to act.
     */
    protected void widgetClick(View view) {
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        return (T) findViewById(id);
    }

    public TextView getTextView(@IdRes int id) {
        return getView(id);
    }

    public ImageView getImageView(@IdRes int id) {
        return getView(id);
    }

    public SeekBar getSeekBar(@IdRes int id) {
        return getView(id);
    }

    public RelativeLayout getRelativeLayout(@IdRes int id) {
        return getView(id);
    }

    /**
     * True while the screen is visible (started) and not finishing.
     */
    public boolean isShowing() {
        return !isFinishing() && getLifecycle().getCurrentState().isAtLeast(Lifecycle.State.STARTED);
    }

    @Override
    protected void onDestroy() {
        destory();
        super.onDestroy();
    }
}
