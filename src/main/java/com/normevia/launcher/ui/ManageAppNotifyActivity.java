package com.normevia.launcher.ui;

import android.app.ActivityOptions;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.launcher.data.LaunchableRepository;
import app.launcher.core.common.anim.TransitionHelper;
import app.db.LauncherInfoManager;
import com.normevia.withu.notification.NotificationServiceHolder;
import app.res4.AnimResources;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;
import com.h6ah4i.android.widget.advrecyclerview.draggable.RecyclerViewDragDropManager;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;
import com.evtaza.utils.AppConfig;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.widget.recyclerview.ScrollListener;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager;
import com.normevia.withu.dialog.ConfirmDialogsKt;
import com.normevia.withu.dialog.DialogHelper;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

/**
 * Settings for app notification display and its border, with a searchable, swipeable list of
 * launchables whose usage is saved on stop.
 */
public class ManageAppNotifyActivity extends SimpleActivity implements ScrollListener {
    RecyclerView.Adapter wrappedAdapter;
    public LinearLayoutManager layoutManager;
    private RecyclerViewDragDropManager recyclerManager;
    public ManageAppNotifyAdapter adapter;
    public InputMethodManager inputMethodManager;
    public EditText searchEdit;

    public View clearButton;

    public Context context;
    TextView titleView;
    LinearLayout fabMenu;
    TextView fabView;
    WithSwitchButtonTextView showNotifySwitch;
    ScrollRecyclerView appsView;
    View appBarLayout;
    WithSwitchButtonTextView borderSwitch;

    public ManageAppNotifyActivity() {
        Pattern.compile("\\p{InCombiningDiacriticalMarks}+");
    }

    public final TextWatcher searchWatcher = new TextWatcher() {
        public void afterTextChanged(Editable editable) {
        }

        public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
        }

        public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            clearButton.setVisibility(charSequence.length() > 0 ? View.VISIBLE : View.GONE);
            onSearchTextChanged();
        }
    };

    /**
     * Keeps the visible launchables whose name holds the search text.
     */
    public void onSearchTextChanged() {
        adapter.getItems().clear();
        for (LaunchableInfo info : LaunchableRepository.Companion.getInstance().getVisibleLaunchables()) {
            if (info.getName().toLowerCase().contains(searchEdit.getText().toString().toLowerCase())) {
                adapter.getItems().add(info);
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void bindSearch() {
        searchEdit.addTextChangedListener(searchWatcher);
        // The IME GO action and a hardware Enter key both launch the first match; the event is
        // consumed only when something was launched.
        searchEdit.setImeActionLabel(getString(StringResources.launch), EditorInfo.IME_ACTION_GO);
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_GO) {
                    Log.d("KEYBOARD", "ACTION_GO");
                    return launchFirstMatch();
                }
                return false;
            }
        });
        searchEdit.setOnKeyListener(new View.OnKeyListener() {
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Only the key-down of Enter counts, so the matching key-up does not launch a
                // second time.
                if (keyEvent.getAction() != KeyEvent.ACTION_DOWN || i != KeyEvent.KEYCODE_ENTER) {
                    return false;
                }
                Log.d("KEYBOARD", "ENTER_KEY");
                return launchFirstMatch();
            }
        });
    }

    private boolean launchFirstMatch() {
        // Position 0 only picks the view for the transition; the launched item comes from
        // adapter.getSelectedItem().
        if (adapter != null && !ListUtils.isEmpty(adapter.getItems())) {
            launchApp(0);
            return true;
        }
        return false;
    }

    /**
     * Clip reveal wins when enabled, then scale-up unless skipped, then the custom animation if
     * enabled, otherwise null. With no visible holder the custom animation is always returned.
     */
    public ActivityOptions makeLaunchOptions(int i) {
        ManageAppNotifyAdapter.ViewHolder findItemViewHolder = findItemViewHolder(i);
        if (findItemViewHolder != null) {
            View view = findItemViewHolder.container;
            Drawable drawable = findItemViewHolder.themeIconView.getDrawable();
            int measureType = 0;
            if (AppConfig.useClipReveal) {
                int measureWidth = view.getMeasuredWidth();
                int measureHeight2 = view.getMeasuredHeight();
                int measureHeight;
                if (drawable != null) {
                    Rect bounds = drawable.getBounds();
                    // Centers the reveal on the icon: a 200 px wide row with a 96 px icon starts
                    // at x = (200 - 96) / 2 = 52, at the row's top padding, sized 96 by the icon's
                    // height.
                    measureType = (measureWidth - bounds.width()) / 2;
                    measureHeight = view.getPaddingTop();
                    measureWidth = bounds.width();
                    measureHeight2 = bounds.height();
                } else {
                    // Without a drawable the reveal starts at 0,0 and covers the whole measured
                    // row.
                    measureHeight = 0;
                }
                return ActivityOptions.makeClipRevealAnimation(view, measureType, measureHeight, measureWidth, measureHeight2);
            }
            if (!AppConfig.skipScaleUp) {
                return ActivityOptions.makeScaleUpAnimation(view, 0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
            }
            if (!AppConfig.useCustomAnimation) {
                return null;
            }
        }
        return ActivityOptions.makeCustomAnimation(this, AnimResources.task_open_enter, AnimResources.no_anim);
    }

    public ManageAppNotifyAdapter.ViewHolder findItemViewHolder(int position) {
        int offset = position - layoutManager.findFirstVisibleItemPosition();
        // A negative offset means the position lies above the first visible item, so no holder is
        // returned.
        if (offset >= 0) {
            View childAt = appsView.getChildAt(offset);
            if (appsView.getChildViewHolder(childAt) != null) {
                return (ManageAppNotifyAdapter.ViewHolder) appsView.getChildViewHolder(childAt);
            }
        }
        return null;
    }

    public void launchApp(int i) {
        // The keyboard is hidden before launching so it does not stay up over the transition.
        hideKeyboard();
        LaunchableInfo selectedItem = this.adapter.getSelectedItem();
        if (selectedItem == null) {
            return;
        }
        try {
            ActivityOptions options = makeLaunchOptions(i);
            // no options means launching without a transition
            startActivity(selectedItem.getLaunchIntent(this.searchEdit.getText().toString()), options != null ? options.toBundle() : null);
            // Usage is recorded only after startActivity returns, so a missing activity does not
            // count as a launch.
            selectedItem.setLastLaunchTime();
            selectedItem.addUsage();
            // Saved right away rather than left to onStop, so this launch persists even if the
            // screen is not stopped normally.
            LauncherInfoManager.saveOrUpdate(selectedItem.getIdentification(), selectedItem.getLastLaunchTime(), selectedItem.getPriority(), selectedItem.getUsages());
            adapter.notifyDataSetChanged();
        } catch (ActivityNotFoundException e) {
            // Duration 0 is Toast.LENGTH_SHORT; the application context keeps the toast from
            // holding this activity.
            Toast.makeText(this.context, getString(StringResources.error_activity_not_found), 0).show();
        }
    }

    public void hideFabMenu() {
        // Slides out by its own height so it ends fully off screen.
        TransitionHelper.instance.hide(fabMenu, fabMenu.getHeight(), true);
    }

    public void hideKeyboard() {
        this.inputMethodManager.hideSoftInputFromWindow(this.searchEdit.getWindowToken(), 0);
    }

    public void refreshColors() {
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
        int toolbarColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(toolbarColor);
    }

    public void initAdapter() {
        adapter = new ManageAppNotifyAdapter(this);
        // recyclerManager is created in initWidget and must exist here. The view gets the wrapped
        // adapter, and the manager is attached only after the adapter is set.
        wrappedAdapter = recyclerManager.createWrappedAdapter(adapter);
        DraggableItemAnimator draggableItemAnimator = new DraggableItemAnimator();
        appsView.setAdapter(wrappedAdapter);
        appsView.setItemAnimator(draggableItemAnimator);
        recyclerManager.attachRecyclerView(appsView);
    }

    public void initWidget() {
        super.initWidget();
        findViewById(ViewIds.layoutHeader);
        borderSwitch = findViewById(ViewIds.wsbtvAppNotifyIsBorder);
        showNotifySwitch = findViewById(ViewIds.wsbtvShowAppNotify);
        findViewById(ViewIds.searchBar);
        titleView = findViewById(ViewIds.titleView);
        fabMenu = findViewById(ViewIds.fabMenu);
        fabView = findViewById(ViewIds.fab0);
        fabView.setOnClickListener(new View.OnClickListener() {
            public void onClick(
                    View view) {
            }
        });
        appsView = findViewById(ViewIds.appsContainer);
        findViewById(ViewIds.back).setOnClickListener((view) -> {
            finish();
        });
        findViewById(ViewIds.btnClear).setOnClickListener((view) -> {
            searchEdit.setText("");
        });
        appBarLayout = findViewById(ViewIds.appBarLayout);
        int toolbarColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(toolbarColor);
        titleView.setText(ResourceUtils.getString(StringResources.set_app_notify));
        // The stored value is set before the listener attaches, so the initial state is not
        // written back.
        showNotifySwitch.setChecked(SettingsStore.getInstance().isShowAppNotify());
        showNotifySwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.getInstance().setShowAppNotify(isChecked);
                // Turning on stores true at once, then shows the permission dialog and requests
                // notification access; its button stores true again. Turning off only stores
                // false.
                if(isChecked) {
                    DialogHelper.showNotificationPermission(ManageAppNotifyActivity.this, new ConfirmDialogsKt.ButtonClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            SettingsStore.getInstance().setShowAppNotify(true);
                        }
                    });
                    NotificationServiceHolder.requestAccess(ManageAppNotifyActivity.this);
                }
            }
        });
        showNotifySwitch.setOnInfoClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DialogHelper.showConfirm(ManageAppNotifyActivity.this, StringResources.tips, StringResources.pref_preferred_show_app_notify_desc, null);
            }
        });

        borderSwitch.setChecked(SettingsStore.getInstance().isShowAppNotifyBorder());
        borderSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                SettingsStore.getInstance().setShowAppNotifyBorder(isChecked);
            }
        });
        searchEdit = findViewById(ViewIds.editText1);
        layoutManager = new LauncherLinearLayoutManager(this);
        appsView.setLayoutManager(layoutManager);
        registerForContextMenu(this.appsView);
        this.appsView.setScrollListener(this);
        recyclerManager = new RecyclerViewDragDropManager();
        // Swipe starts on a 750 ms long press or on touch, never on move; items settle in 250 ms
        // and are drawn opaque, 10% larger and unrotated while dragged.
        recyclerManager.setInitiateOnLongPress(true);
        recyclerManager.setInitiateOnMove(false);
        recyclerManager.setInitiateOnTouch(true);
        recyclerManager.setLongPressTimeout(750);
        recyclerManager.setItemSettleBackIntoPlaceAnimationDuration(250);
        recyclerManager.setDraggingItemAlpha(1.0f);
        recyclerManager.setDraggingItemScale(1.1f);
        recyclerManager.setDraggingItemRotation(0.0f);
        clearButton = findViewById(ViewIds.btnClear);
        findViewById(ViewIds.overflow_button_topleft);
        // Kept as the application context so toasts do not hold a reference to this activity.
        context = getApplicationContext();
        inputMethodManager = (InputMethodManager) getApplicationContext().getSystemService(INPUT_METHOD_SERVICE);
        // Any touch on the list hides the keyboard; returning false lets the list still handle the
        // touch.
        appsView.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View view, MotionEvent motionEvent) {
                ManageAppNotifyActivity.this.hideKeyboard();
                return false;
            }
        });
    }

    public void initWindow() {
        super.initWindow();
    }

    public int layoutResID() {
        return LayoutIds.activity_manage_app_notify;
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        new HashMap<>();
        new ArrayList<>();
        // The adapter must exist before refreshColors, which notifies it; searchEdit is bound in
        // initWidget before bindSearch uses it.
        initAdapter();
        bindSearch();
        refreshColors();
    }

    public void onCreateContextMenu(ContextMenu contextMenu, View view, ContextMenu.ContextMenuInfo contextMenuInfo) {
        super.onCreateContextMenu(contextMenu, view, contextMenuInfo);
    }

    protected void onDestroy() {
        // The swipe manager is released before the view drops its adapter, and the wrapper chain
        // is released after; super runs last.
        if (recyclerManager != null) {
            recyclerManager.release();
            recyclerManager = null;
        }
        if (appsView != null) {
            appsView.setItemAnimator(null);
            appsView.setAdapter(null);
            appsView = null;
        }
        if (wrappedAdapter != null) {
            WrapperAdapterUtils.releaseAll(wrappedAdapter);
            wrappedAdapter = null;
        }
        adapter = null;
        recyclerManager = null;
        super.onDestroy();
    }

    protected void onPause() {
        super.onPause();
    }

    protected void onRestoreInstanceState(Bundle bundle) {
        super.onRestoreInstanceState(bundle);
    }

    protected void onResume() {
        super.onResume();
        // Each return to the screen starts with an empty, unfocused search field.
        searchEdit.setText("");
        searchEdit.clearFocus();
        if (this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    /**
     * Scrolling down hides the fab menu; scrolling up shows it again.
     */
    public void onScrollDown(ScrollRecyclerView scrollRecyclerView, int i) {
        hideFabMenu();
    }

    public void onScrolled(RecyclerView recyclerView, int i, int i2) {
    }

    public void onScrollStateChanged(ScrollRecyclerView scrollRecyclerView, int i) {
        if (i == RecyclerView.SCROLL_STATE_IDLE && this.adapter != null) {
            this.adapter.notifyDataSetChanged();
        }
    }

    public void onScrollToBottom() {
    }

    public void onScrollToTop() {
    }

    public void onScrollUp(ScrollRecyclerView scrollRecyclerView, int i) {
        showFabMenu();
    }

    protected void onStop() {
        super.onStop();
        // Clearing the search first puts the whole list back before it is saved.
        searchEdit.setText("");
        // onStop precedes onDestroy, so adapter is still set here. An empty or null list is
        // skipped, so stored launchables are never replaced by an empty list.
        ArrayList<LaunchableInfo> items = adapter.getItems();
        if (!ListUtils.isEmpty(items)) {
            LaunchableRepository.Companion.getInstance().setLaunchables(items);
            LauncherInfoManager.saveOrUpdateAllQuiet(items, true, null);
        }
    }

    public void showFabMenu() {
        // Slides in from its own height, mirroring hideFabMenu.
        TransitionHelper.instance.show(fabMenu, (float) fabMenu.getHeight(), null);
    }
}
