package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.ViewIds;
import app.image.request.ImageLoader;
import app.launcher.data.LaunchableRepository;
import app.res4.BackgroundDrawableIds;
import app.res4.LayoutIds;

import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.StringUtils;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.dialog.AppInfoDialogLauncher;
import com.normevia.withu.launcher.LaunchableResourceHolder;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The visible launchables, each with a switch for its notification badge. A tap on a row selects
 * it; dragging a row by its icon reorders the list.
 */
public class ManageAppNotifyAdapter extends RecyclerView.Adapter<ManageAppNotifyAdapter.ViewHolder>
        implements DraggableItemAdapter<ManageAppNotifyAdapter.ViewHolder> {

    private final Activity activity;
    private final LayoutInflater inflater;
    private final ArrayList<LaunchableInfo> items;
    private int selectedPosition = 0;

    public ManageAppNotifyAdapter(Activity activity) {
        this.activity = activity;
        this.inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.items = new ArrayList<>();
        List<LaunchableInfo> visible = LaunchableRepository.Companion.getInstance().getVisibleLaunchables();
        if (visible != null) {
            items.addAll(visible);
        }
        setHasStableIds(true);
    }

    public ArrayList<LaunchableInfo> getItems() {
        return items;
    }

    /**
     * The row last tapped, or the first row while none has been tapped.
     */
    public LaunchableInfo getSelectedItem() {
        if (selectedPosition < 0 || selectedPosition >= items.size()) {
            return null;
        }
        return items.get(selectedPosition);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(LayoutIds.manage_app_notify_item, null));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final LaunchableInfo info = items.get(position);
        holder.titleView.setText(info.getName());
        holder.classNameView.setText(info.getLaunchClassName());
        String iconPath;
        if (!StringUtils.isEmpty(info.getReplaceIconPath()) && FileUtils.exists(info.getReplaceIconPath())) {
            iconPath = info.getReplaceIconPath();
        } else {
            if (StringUtils.isEmpty(info.getIconPath()) || !FileUtils.exists(info.getIconPath())) {
                LaunchableResourceHolder.INSTANCE.cacheLaunchableInfo(info);
            }
            iconPath = info.getIconPath();
        }
        ImageLoader loader = ImageLoader.create();
        loader.loadUrl(IconPathUtils.getPath(iconPath));
        loader.into(holder.themeIconView);
        holder.themeIconView.setOnClickListener(v -> AppInfoDialogLauncher.show(activity, info));
        holder.itemView.setOnClickListener(v -> selectedPosition = holder.getAdapterPosition());
        holder.switchView.setChecked(info.isShowNotify());
        holder.switchView.setOnClickListener(v -> info.setShowNotify(!info.isShowNotify()));
        int dragState = holder.getDragStateFlags();
        // 0x80000000: state updated, 2: this row is the one being dragged
        if ((dragState & 0x80000000) != 0) {
            holder.container.setBackgroundColor((dragState & 2) != 0
                    ? ThemeManager.getInstance().getAccentColor()
                    : ResourceUtils.getColor(BackgroundDrawableIds.white));
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * A drag starts only from the icon, so the rest of the row still scrolls the list.
     */
    @Override
    public boolean onCheckCanStartDrag(ViewHolder holder, int position, int x, int y) {
        View icon = holder.themeIconView;
        int left = icon.getLeft() + (int) icon.getTranslationX();
        int top = icon.getTop() + (int) icon.getTranslationY();
        return x >= left && x < left + icon.getWidth() && y >= top && y < top + icon.getHeight();
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ViewHolder holder, int position) {
        return null;
    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        if (fromPosition == toPosition) {
            return;
        }
        items.add(toPosition, items.remove(fromPosition));
        if (selectedPosition == fromPosition) {
            selectedPosition = toPosition;
        } else if (fromPosition < selectedPosition && selectedPosition <= toPosition) {
            selectedPosition--;
        } else if (toPosition <= selectedPosition && selectedPosition < fromPosition) {
            selectedPosition++;
        }
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public boolean onCheckCanDrop(int draggingPosition, int dropPosition) {
        return true;
    }

    @Override
    public void onItemDragStarted(int position) {
    }

    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        notifyItemRangeChanged(Math.min(fromPosition, toPosition), getItemCount() - Math.min(fromPosition, toPosition));
    }

    public static class ViewHolder extends AbstractDraggableItemViewHolder {
        View container;
        ImageView themeIconView;
        TextView titleView;
        TextView classNameView;
        SwitchCompat switchView;

        public ViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(ViewIds.itemContainer);
            themeIconView = itemView.findViewById(ViewIds.themeIcon);
            titleView = itemView.findViewById(android.R.id.icon);
            classNameView = itemView.findViewById(ViewIds.tvClassName);
            switchView = itemView.findViewById(ViewIds.switchButton);
        }
    }
}
