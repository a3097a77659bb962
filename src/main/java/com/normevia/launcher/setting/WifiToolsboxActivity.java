package com.normevia.launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;

import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.utils.ClipboardUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ToastUtils;
import com.evtaza.widget.recyclerview.ScrollListener;
import com.evtaza.widget.recyclerview.ScrollRecyclerView;
import com.evtaza.widget.textview.WithTitleTextView;
import com.normevia.launcher.app.ShareHelper;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.model.WifiInfo;
import com.normevia.withu.app.ui.SimpleActivity;
import com.normevia.withu.app.widget.recyclerview.LauncherLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists Wi-Fi entries as name and password rows; a long press on the content copies the password
 * and the share button sends both as text.
 */
public class WifiToolsboxActivity extends SimpleActivity implements ScrollListener {
    View appBarLayout;
    TextView titleView;
    ScrollRecyclerView recyclerView;
    public WifiToolsboxActivity.WifiInfoAdapter adapter;
    public LinearLayoutManager layoutManager;
    int toolbarColor;

    @Override
    public void initWidget() {
        super.initWidget();
        appBarLayout = findViewById(ViewIds.appBarLayout);
        titleView = findViewById(ViewIds.titleView);
        recyclerView = findViewById(ViewIds.recyclerView);

        findViewById(ViewIds.back).setOnClickListener((view) -> {
            finish();
        });
        toolbarColor = ThemeManager.getInstance().getThemeColor();
        appBarLayout.setBackgroundColor(toolbarColor);
        titleView.setText(ResourceUtils.getString(StringResources.wifi_toolbox));

        layoutManager = new LauncherLinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setScrollListener(this);
    }

    @Override
    public void initWindow() {
        super.initWindow();
    }

    @Override
    public int layoutResID() {
        return LayoutIds.activity_tiny_toolbox;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // recyclerView must already be bound by initWidget when this runs, or setAdapter has no
        // view to act on.
        initAdapter(true);
    }

    public void initAdapter(boolean isDraggable) {
        WifiInfoAdapter adapter = new WifiInfoAdapter(this);
        this.adapter = adapter;
        adapter.wifiList = new ArrayList<>();
        for (WifiConfiguration config : ((WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE)).getConfiguredNetworks()) {
            adapter.wifiList.add(new WifiInfo(config.SSID.replace("\"", ""), config.preSharedKey));
        }

        DraggableItemAnimator animator = new DraggableItemAnimator();

        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(animator);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaching the animator and adapter lets the view drop the inner adapter, which holds a
        // reference to this activity.
        if (recyclerView != null) {
            recyclerView.setItemAnimator(null);
            recyclerView.setAdapter(null);
            recyclerView = null;
        }
        adapter = null;
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Rebinds on every resume; adapter is null once onDestroy has run.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollDown(ScrollRecyclerView recyclerView, int y) {

    }

    @Override
    public void onScrolled(RecyclerView v, int x, int y) {

    }

    @Override
    public void onScrollStateChanged(ScrollRecyclerView rv, int state) {
        // Rows are rebound only once scrolling comes to rest, not on every scroll step.
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onScrollToBottom() {

    }

    @Override
    public void onScrollToTop() {

    }

    @Override
    public void onScrollUp(ScrollRecyclerView recyclerView, int y) {

    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * While wifiList is null the list reports defaultCount rows, and bindItem leaves those rows as
     * inflated.
     */
    class WifiInfoAdapter extends RecyclerView.Adapter<WifiInfoAdapter.WifiInfoViewHolder> {
        private LayoutInflater inflater;
        int defaultCount = 0;
        List<WifiInfo> wifiList;

        public WifiInfoAdapter(Activity context) {
            inflater = (LayoutInflater) context.getApplicationContext()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            // Ids are positions (see getItemId), so an id follows the slot, not the Wi-Fi entry in
            // it.
            setHasStableIds(true);
        }

        @Override
        public void onBindViewHolder(WifiInfoViewHolder holder, int position) {
            bindItem(holder, position);
        }

        public void bindItem(WifiInfoViewHolder holder, int position) {
            // Positions past the list end are skipped, which covers a reported count larger than
            // the list.
            if (ListUtils.isEmpty(wifiList)
                    || position >= wifiList.size()) {
                return;
            }

            WifiInfo wifiInfo = wifiList.get(position);

            // A null entry or name skips binding entirely, so a recycled holder keeps its previous
            // title, content and listeners.
            if (wifiInfo == null
                    || wifiInfo.getWifiName() == null) {
                return;
            }

            holder.wifiInfoView.setTitle(wifiInfo.getWifiName());
            holder.wifiInfoView.setContent(wifiInfo.getWifiPwd());
            // The listener is replaced on each bind so a recycled holder copies the password of
            // its current entry.
            holder.wifiInfoView.getContentView().setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ClipboardUtils.copy(wifiInfo.getWifiPwd());
                    ToastUtils.showResource(StringResources.copy_ok);
                    return true;
                }
            });

            // Built at bind time: name "Home" and password "abc" give "WiFi:Home", then the
            // password label with ":abc", then the footer line. A null password shows as "null"
            // through string concatenation.
            final String text = "WiFi:" + wifiInfo.getWifiName() + "\n"
                    + ResourceUtils.getString(StringResources.password) + ":" + wifiInfo.getWifiPwd() + "\n"
                    + ResourceUtils.getString(StringResources.send_from_bene);
            holder.shareButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ShareHelper.getInstance().share(WifiToolsboxActivity.this, ResourceUtils.getString(StringResources.share), text, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            if(wifiList == null) {
                return defaultCount;
            }
            return wifiList.size();
        }

        @Override
        public long getItemId(int position) {
            // Id equals position, e.g. the third row always has id 2.
            return position;
        }

        @Override
        public int getItemViewType(int position) {
            return 0;
        }

        @Override
        public WifiInfoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // With no parent passed, the item root's layout_ attributes are not applied and
            // RecyclerView supplies default layout params.
            View v = inflater.inflate(LayoutIds.tiny_tools_item_wifi,
                    null);
            WifiInfoViewHolder viewHolder = new WifiInfoViewHolder(v);

            return viewHolder;
        }

        class WifiInfoViewHolder extends AbstractDraggableItemViewHolder {
            WithTitleTextView wifiInfoView;
            ImageButton shareButton;

            public WifiInfoViewHolder(View itemView) {
                super(itemView);
                shareButton = itemView.findViewById(ViewIds.imageButton);
                wifiInfoView = itemView.findViewById(ViewIds.wttv);
            }
        }
    }
}
