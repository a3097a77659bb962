package com.normevia.launcher.setting;

import android.app.Activity;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import app.image.request.ImageLoader;
import app.launcher.data.LaunchableRepository;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import app.res4.BackgroundDrawableIds;
import app.res4.DrawableIds;
import app.res4.LayoutIds;
import app.common.ViewIds;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ListUtils;
import com.evtaza.utils.ResourceNameUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.widget.textview.WithSwitchButtonTextView;
import com.normevia.launcher.app.FixedSlideUpItems;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.model.FixedSlideUpItem;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.Map;

/**
 * FixedSlideUpAdapter 列表适配器
 */

public class FixedSlideUpAdapter extends RecyclerView.Adapter<FixedSlideUpAdapter.ItemViewHolder> implements DraggableItemAdapter<FixedSlideUpAdapter.ItemViewHolder> {
    private LayoutInflater inflater;
    /**
     * Shared working list: moves and switch taps change it in place, so whoever reads it
     * afterwards sees the new order and flags.
     */
    private ArrayList<FixedSlideUpItem> items;
    private Activity activity;
    /**
     * Subtracted from adapter positions to get list indices, and returned as the count when items
     * is null; with 0, adapter position and index are equal.
     */
    int itemOffset;

    /**
     * Fills info's image path from its source. For type "action" the path is copied from the entry
     * with the same identification in the map that FixedSlideUpItems builds. For any other type
     * the path is cleared and FixedSlideUpItems.identity sets it. getType must not be null, since
     * equals is called on it.
     */
    private void resolveImagePath(FixedSlideUpItem info) {
        if (info.getType().equals("action")) {
            Map<String, ?> fixedActionMap = FixedSlideUpItems.getInstance().buildSlideUpItems();
            FixedSlideUpItem item = (FixedSlideUpItem) fixedActionMap.get(info.getLaunchableInfoLite().getIdentification());
            info.setImagePath(item.getImagePath());
        } else {
            info.setImagePath(null);
            FixedSlideUpItems.identity(info);
        }
    }

    @Override
    public void onItemDragStarted(int position) {

    }

    @Override
    public void onMoveItem(int fromPosition, int toPosition) {
        // Positions equal to size point one past the last entry, where remove would throw, so such
        // moves are ignored, as are empty lists and moves onto the same place.
        if (ListUtils.isEmpty(items)) return;

        if (fromPosition == items.size())
            return;

        if (toPosition == items.size())
            return;

        if (fromPosition == toPosition) {
            return;
        }

        // Remove then insert: moving from 1 to 3 in [A,B,C,D,E] gives [A,C,D,E] and then
        // [A,C,D,B,E], so B lands at index 3. notifyItemMoved only animates; the rows keep their
        // bound listeners until onItemDragFinished rebinds them.
        FixedSlideUpItem item = items.remove(fromPosition);
        items.add(toPosition, item);
        notifyItemMoved(fromPosition, toPosition);
    }


    @Override
    public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
        // Only rows between the lower position and the end can have changed. A drag from 4 to 1
        // among five rows rebinds positions 1 through 4, a range of 5 - 1 = 4 rows, so listeners
        // that captured positions are refreshed.
        int fromMinPosition = toPosition < fromPosition ? toPosition : fromPosition;
        notifyItemRangeChanged(fromMinPosition, getItemCount() - fromMinPosition);
    }


    @Override
    public boolean onCheckCanStartDrag(ItemViewHolder holder, int dragPosition, int x, int y) {
        return true;
    }

    @Override
    public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
        return null;
    }

    @Override
    public boolean onCheckCanDrop(int fromPosition, int toPosition) {
        return true;
    }

    /**
     * Caches the icon and switch-title views; the base class supplies the drag state flags that
     * bindItem reads.
     */
    class ItemViewHolder extends AbstractDraggableItemViewHolder {
        ImageView iconView;
        WithSwitchButtonTextView switchTextView;

        public ItemViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(ViewIds.imageView);
            switchTextView = itemView.findViewById(ViewIds.wsbtv);
        }
    }

    @Override
    public void onBindViewHolder(ItemViewHolder holder, int position) {
        bindItem(holder, position);
    }

    public void bindItem(final ItemViewHolder holder, int position) {
        if (ListUtils.isEmpty(this.items)) return;
        if (position >= this.items.size()) return;

        // Adapter position minus itemOffset gives the list index: with an offset of 1, adapter
        // position 3 reads items[2].
        final int itemPosition = position - itemOffset;
        final FixedSlideUpItem item = items.get(itemPosition);
        if (item == null || item.getLaunchableInfoLite() == null) return;
        if (StringUtils.isEmpty(item.getLaunchableInfoLite().getIdentification())) return;

        // With no path yet, the placeholder is shown, the path is resolved, and a rebind is
        // requested after this layout, so the next bind takes the drawable or file branch.
        if (StringUtils.isEmpty(item.getImagePath())) {
            holder.iconView.setImageResource(DrawableIds.ic_image_select_add);
            resolveImagePath(item);
            holder.itemView.post(() -> notifyItemChanged(itemPosition));
        } else {
            // Text after the prefix is a drawable resource name, looked up against activity; a
            // path that is only the prefix leaves an empty name and falls back to the placeholder
            // icon.
            if (item.getImagePath().startsWith("drawable://")) {
                String drawableName = null;
                try {
                    drawableName = item.getImagePath().replace("drawable://", "");
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(drawableName)) {
                    ImageLoader imageLoader = ImageLoader.create();
                    imageLoader.loadUrl(IconPathUtils.toImageUri(DrawableIds.ic_image_select_add));
                    imageLoader.into(holder.iconView);
                } else {
                    ImageLoader imageLoader = ImageLoader.create();
                    imageLoader.loadUrl(IconPathUtils.toImageUri(ResourceNameUtils.getResourceId(activity, drawableName)));
                    imageLoader.into(holder.iconView);
                }
            } else if (item.getImagePath().startsWith("file://")) {
                // Text after the prefix is a file path; an empty path or a file that no longer
                // exists shows the placeholder instead of a failed load.
                String filePath = "";
                try {
                    filePath = item.getImagePath().replace("file://", "");
                } catch (Exception e) {
                }
                if (StringUtils.isEmpty(filePath) || !FileUtils.exists(filePath)) {
                    ImageLoader imageLoader = ImageLoader.create();
                    imageLoader.loadUrl(IconPathUtils.toImageUri(DrawableIds.ic_image_select_add));
                    imageLoader.into(holder.iconView);
                } else {
                    ImageLoader imageLoader = ImageLoader.create();
                    imageLoader.loadUrl(IconPathUtils.fromFile(filePath));
                    imageLoader.into(holder.iconView);
                }
            } else {
                // Any other scheme is handled like an empty path: resolve again and rebind after
                // layout.
                resolveImagePath(item);
                holder.itemView.post(() -> notifyItemChanged(itemPosition));
            }
        }

        // Long press replaces the current image path with the one resolveImagePath derives and
        // rebinds the row; it returns false, leaving the press unconsumed, when the item has no
        // LaunchableInfo.
        holder.iconView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                int position = holder.getAdapterPosition() - itemOffset;
                LaunchableInfo info = item.getLaunchableInfo();
                if (info == null) return false;
                resolveImagePath(item);
                notifyItemChanged(position);
                return true;
            }
        });
        holder.iconView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LaunchableInfo info = item.getLaunchableInfo();
                LaunchableRepository.Companion.getInstance().touchLaunchable(info);
            }
        });

        holder.switchTextView.setVisibility(View.VISIBLE);

        String title = item.getLaunchableInfoLite().getName();

        if (!StringUtils.isEmpty(title)) {
            holder.switchTextView.setTitle(title);
        }
        String type = item.getType();
        int color;
        // Action items get the theme's primary color for their title; every other type is black.
        switch (type) {
            case "action":
                color = ThemeManager.getInstance().getPrimaryColor();
                break;
            default:
                color = ResourceUtils.getColor(BackgroundDrawableIds.black);
                break;
        }
        holder.switchTextView.setTitleColor(color);

        boolean isEnable = item.isEnabled();
        if (isEnable) {
            holder.switchTextView.setChecked(true);
        } else {
            holder.switchTextView.setChecked(false);
        }
        String desc = item.getDesc();
        // An empty description is set to "" explicitly so a reused holder does not keep the text
        // of the row it showed before.
        if (!StringUtils.isEmpty(desc)) {
            holder.switchTextView.setDescription(desc);
        } else {
            holder.switchTextView.setDescription("");
        }

        // The switch flips the enabled flag in the items list and mirrors it on the view; the
        // change stays in memory in that list.
        holder.switchTextView.getSwitchButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isEnabled()) {
                    items.get(position).setEnabled(false);
                    holder.switchTextView.setChecked(false);
                } else {
                    items.get(position).setEnabled(true);
                    holder.switchTextView.setChecked(true);
                }
            }
        });

        final int dragState = holder.getDragStateFlags();

        // drag state bits: 0x80000000 updated, 2 active, 1 dragging
        if (((dragState & 0x80000000) != 0)) {
            int bgResId;

            // The active state gets the theme color. On API 23 and up the foreground's state is
            // also cleared through ScaleUtils, since View.getForeground exists only from that
            // level. Dragging and idle rows both go white.
            if ((dragState & 2) != 0) {
                bgResId = ThemeManager.getInstance().getPrimaryColor();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                    ScaleUtils.clearState(holder.itemView.getForeground());
            } else if ((dragState & 1) != 0) {
                bgResId = ResourceUtils.getColor(BackgroundDrawableIds.white);
            } else {
                bgResId = ResourceUtils.getColor(BackgroundDrawableIds.white);
            }
            holder.itemView.setBackgroundColor(bgResId);
        }
    }

    @Override
    public int getItemCount() {
        // Without a list the count is itemOffset; with one it is items.size() alone.
        if (items == null) return itemOffset;
        return items.size();
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return 0;
    }

    @Override
    public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutIds.fixed_slide_up_item, null);
        ItemViewHolder viewHolder = new ItemViewHolder(view);
        return viewHolder;
    }

}
