/*
 * Screen for ordering the launchables of the silence list by long-press drag and saving the
 * result. initWidget finds the views, sets the layout manager and configures dragConfig. onCreate
 * then builds the adapter, wraps it through dragConfig and attaches it, so initWidget must have
 * run first. Leaving by the back button or by system back writes the adapter's list to the
 * repository and the database through applySilenceList. onDestroy releases the drag manager, the
 * recycler's adapter and the wrapper.
 */
package com.normevia.launcher.setting;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.db.LauncherInfoManager;
import app.launcher.data.LaunchableRepository;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.intent.IntentBuilder;
import com.evtaza.widget.recyclerview.ScrollListener;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.ui.StopedAppsActivity;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.dialog.DialogHelper;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;

public class ManageSilenceActivity extends SimpleActivity implements ScrollListener {
    ScrollRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;
    /**
     * Wrapper that dragConfig builds around adapter; the recycler holds this, not adapter, and
     * onDestroy releases it.
     */
    RecyclerView.Adapter wrappedAdapter;

    public ManageSilenceAdapter adapter;
    TextView titleView;
    View appBarLayout;
    WithTitleTextView stopedAppsView;
    private RecyclerViewDragDropManager dragConfig;

    /**
     * Writes the adapter's list, in its current order, first to the in-memory repository and then
     * to the database; an empty list returns before either write, so stored data is left as it
     * was.
     */
    private void applySilenceList() {
        ArrayList<LaunchableInfo> launchables = adapter.getItems();

        if (ListUtils.isEmpty(launchables)) return;
        LaunchableRepository.Companion.getInstance().setLaunchables(launchables);
        LauncherInfoManager.saveOrUpdateAllQuiet(launchables, true, null);
    }


    public void saveAndFinish() {
        applySilenceList();
        this.finish();
    }

    /**
     * Rebinds every row and repaints the app bar with the current primary color; onCreate calls it
     * after setupRecyclerView has created adapter.
     */
    public void refreshAppearance() {
        if (adapter != null) adapter.notifyDataSetChanged();
        int color = ThemeManager.getInstance().getPrimaryColor();
        appBarLayout.setBackgroundColor(color);
    }

    /**
     * Needs dragConfig and recyclerView from initWidget. The wrapped adapter goes on the recycler
     * before attachRecyclerView hooks the drag manager into it.
     */
    public void setupRecyclerView() {
        adapter = new ManageSilenceAdapter(this);
        wrappedAdapter = dragConfig.createWrappedAdapter(adapter);
        DraggableItemAnimator animator = new DraggableItemAnimator();

        recyclerView.setAdapter(wrappedAdapter);
        recyclerView.setItemAnimator(animator);

        dragConfig.attachRecyclerView(recyclerView);
    }

    @Override
    public void initWidget() {
        super.initWidget();
        appBarLayout = findViewById(ViewIds.appBarLayout);
        titleView = findViewById(ViewIds.titleView);
        stopedAppsView = findViewById(ViewIds.wttvStopedApps);
        stopedAppsView.setOnClickListener(v -> {
            IntentBuilder intentBuilder = IntentBuilder.builder();
            intentBuilder.setTarget(ManageSilenceActivity.this, StopedAppsActivity.class);
            intentBuilder.start(ManageSilenceActivity.this);
        });
        recyclerView = findViewById(ViewIds.appsContainer);
        // The back button saves the list, as system back does in onBackPressed.
        findViewById(ViewIds.back).setOnClickListener(l -> saveAndFinish());
        int color = ThemeManager.getInstance().getPrimaryColor();
        appBarLayout.setBackgroundColor(color);
        titleView.setText(ResourceUtils.getString(StringResources.manage_silence_space));
        stopedAppsView.setOnTipsClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tips icon only shows a confirm dialog with a title and text; null is passed
                // as its callback.
                DialogHelper.showConfirm(ManageSilenceActivity.this, StringResources.tips, StringResources.all_apps_desc, null);
            }
        });
        layoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        registerForContextMenu(recyclerView);

        recyclerView.setScrollListener(this);

        // drag & drop manager
        dragConfig = new RecyclerViewDragDropManager();
        // Drag starts only after a 750 ms long press, not on movement. Dropped rows settle back in
        // 250 ms, and a dragged row is drawn at 1.1 times size, fully opaque and unrotated.
        // Enabling the drop check makes the manager ask the adapter's onCheckCanDrop.
        dragConfig.setCheckCanDropEnabled(true);
        dragConfig.setInitiateOnMove(false);
        dragConfig.setInitiateOnLongPress(true);

        dragConfig.setLongPressTimeout(750);

        dragConfig.setItemSettleBackIntoPlaceAnimationDuration(250);

        dragConfig.setDraggingItemAlpha(1.0f);
        dragConfig.setDraggingItemScale(1.1f);
        dragConfig.setDraggingItemRotation(0.0f);
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {

    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int amount) {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int amount) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState) {
        // Rebinds all rows once scrolling stops.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (adapter != null) adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public int layoutResID() {
        return LayoutIds.activity_manage_silence;
    }

    @Override
    public void onBackPressed() {
        // Saves before super.onBackPressed, which finishes the screen.
        applySilenceList();
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupRecyclerView();
        refreshAppearance();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: release the drag manager, detach animator and adapter from the recycler,
        // then release the wrapper chain and drop the references.
        if (dragConfig != null) {
            dragConfig.release();
            dragConfig = null;
        }

        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }

        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        dragConfig = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rebinds rows on return, for example after StopedAppsActivity, opened from the
        // stopped-apps row, closes.
        if (adapter != null) adapter.notifyDataSetChanged();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
