/*
 * Lists every launchable from the repository's groups in one reorderable RecyclerView. Each row
 * shows the name, icon, launch class name and a switch for the overlay-notify flag. The
 * constructor flattens the group map into items once, and bindItem reads rows from that list by
 * position. The drag callbacks reorder the same list and then rebind the shifted rows. Switch
 * clicks write straight to the LaunchableInfo objects, which are the same references the
 * repository's group lists hold, because addAll copies references.
 */
package com.normevia.launcher.setting;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.normevia.withu.launcher.LaunchableResourceHolder;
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
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.StringUtils;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.dialog.AppInfoDialogLauncher;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class OverlaysWindowNotifySettingsAdapter
		extends RecyclerView.Adapter<OverlaysWindowNotifySettingsAdapter.ItemViewHolder>
		implements DraggableItemAdapter<OverlaysWindowNotifySettingsAdapter.ItemViewHolder> {

	/**
	 * Flat list in the group map's iteration order; a list index equals the adapter position minus
	 * headerCount.
	 */
	private ArrayList<LaunchableInfo> items;
	private LayoutInflater inflater;
	/**
	 * List index of the row whose overflow button was last tapped, set just before its context
	 * menu opens.
	 */
	private int contextMenuPosition;
	private Activity activity;

	/**
	 * Leading adapter positions that hold no item; subtracted in onMoveItem and bindItem, and
	 * added in getItemCount.
	 */
	int headerCount = 0;

	public OverlaysWindowNotifySettingsAdapter(Activity activity) {
		this.activity = activity;
		items = new ArrayList<>();

		Map<String, CopyOnWriteArrayList<LaunchableInfo>> groups =
				LaunchableRepository.Companion.getInstance().getLaunchablesByGroup();
		// Groups are concatenated in the map's iteration order, skipping any that
		// ListUtils.isEmpty reports as empty.
		for (Map.Entry<String, CopyOnWriteArrayList<LaunchableInfo>> entry : groups.entrySet()) {
			CopyOnWriteArrayList<LaunchableInfo> appInfos = entry.getValue();
			if (ListUtils.isEmpty(appInfos)) {
				continue;
			}
			items.addAll(appInfos);
		}

		// The inflater comes from the application context, so rows are inflated against the
		// application's theme rather than the activity's.
		inflater = (LayoutInflater) activity.
				getApplicationContext().
				getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity.getResources();

		// Must run before the adapter is attached, because RecyclerView rejects a stable-id change
		// once observers are registered.
		setHasStableIds(true);
	}

	@Override
	public void onItemDragStarted(int position) {

	}

	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		if (fromPosition == toPosition) {
			return;
		}
		int headerCount = this.headerCount;
		// Remove-then-insert lands the item at toPosition in either direction: with [A,B,C,D], a
		// move from 0 to 2 removes A to give [B,C,D], then inserts at 2 to give [B,C,A,D].
		LaunchableInfo item = items.remove(fromPosition - headerCount);

		items.add(toPosition - headerCount, item);

		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean append) {
		// Rebinds from the lower position to the end, because ids equal positions and the overflow
		// listener captured its index at bind time; e.g. a drag from 5 to 2 with 10 rows rebinds 8
		// rows starting at 2.
		int pos = (toPosition < fromPosition) ? toPosition : fromPosition;
		notifyItemRangeChanged(pos, getItemCount() - pos);
	}

	@Override
	public void onBindViewHolder(ItemViewHolder holder, int position) {
		bindItem(holder, position);
	}

	@Override
	public boolean onCheckCanStartDrag(ItemViewHolder holder, int position, int x, int y) {
		// Any row can be dragged, from any touch point.
		return true;
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
		return null;
	}

	@Override
	public boolean onCheckCanDrop(int relatedPosition, int finalPosition) {
		return true;
	}

	/**
	 * Returns the live list, so the caller sees the current drag order.
	 */
	public ArrayList<LaunchableInfo> getItems() {
		return items;
	}

	public void bindItem(ItemViewHolder holder, final int position) {

		final int index = position - headerCount;

		// A position with no item gets an empty title, the trans_1px drawable in both icon views
		// and a no-op click listener, so a recycled holder shows nothing of its previous row.
		if (index >= items.size()) {
			holder.titleView.setText("");

			ImageLoader themeIconLoader = ImageLoader.create();
			themeIconLoader.loadUrl(IconPathUtils.fromResource(DrawableIds.trans_1px));
			themeIconLoader.into(holder.themeIconView);

			ImageLoader replaceIconLoader = ImageLoader.create();
			replaceIconLoader.loadUrl(IconPathUtils.fromResource(DrawableIds.trans_1px));
			replaceIconLoader.into(holder.replaceIconView);

			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {

				}
			});
			return;
		}

		final LaunchableInfo info = items.get(index);
		if (info == null) {
			return;
		}
		String title = info.getName();

		holder.titleView.setText(title);

		/**
		 * App replace icon
		 */
		ImageLoader als;
		String iconPath;
		// Uses the replacement icon when its path is non-empty and the file exists, otherwise the
		// regular icon path.
		if (!StringUtils.isEmpty(info.getReplaceIconPath()) &&
				FileUtils.exists(info.getReplaceIconPath())) {
			als = ImageLoader.create();
			iconPath = info.getReplaceIconPath();
		} else {
			// When the regular path is empty or its file is missing, cacheLaunchableInfo runs
			// first, and getIconPath is read after that call.
			if (StringUtils.isEmpty(info.getIconPath()) ||
					!FileUtils.exists(info.getIconPath())) {
				LaunchableResourceHolder.INSTANCE.cacheLaunchableInfo(info);
			}
			als = ImageLoader.create();
			iconPath = info.getIconPath();
		}
		als.loadUrl(IconPathUtils.getPath(iconPath));
		als.into(holder.replaceIconView);

		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

			}
		});

		holder.replaceIconView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoDialogLauncher.show(activity, info);
			}
		});

		CharSequence className = info.getLaunchClassName();
		holder.classNameView.setText(className);

		holder.switchView.setChecked(info.isShowOverlaysNotify());
		// The new value negates the stored flag rather than reading the switch's checked state.
		holder.switchView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean isEnabled = !info.isShowOverlaysNotify();
				info.setShowOverlaysNotify(isEnabled);
			}
		});

		holder.overflowView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the list index, not the adapter position.
				contextMenuPosition = index;
				v.showContextMenu();
			}
		});

		// set the container's background color from the drag state flags
		final int dragState = holder.getDragStateFlags();

		// 0x80000000: state updated, 2: active, 1: dragging
		if ((dragState & 0x80000000) != 0) {
			// Only entered when the update bit is set, so rows whose drag state did not change
			// keep their current background.
			int bgColor;
			int bgResId;

			if ((dragState & 2) != 0) {
				bgColor = ThemeManager.getInstance().getLightColor();

				// View.getForeground exists only from API 23, hence the version check.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					ScaleUtils.clearState(holder.container.getForeground());
				}
			} else if ((dragState & 1) != 0) {
				bgResId = BackgroundDrawableIds.white;
				bgColor = ResourceUtils.getColor(bgResId);
			} else {
				bgResId = BackgroundDrawableIds.white;
				bgColor = ResourceUtils.getColor(bgResId);
			}

			holder.container.setBackgroundColor(bgColor);
		}
	}

	@Override
	public int getItemCount() {
		if (items == null) {
			return headerCount;
		}
		return items.size() + headerCount;
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so a moved item takes the id of the slot it lands in.
		return (long) position;
	}

	@Override
	public int getItemViewType(int position) {
		return 0;
	}

	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		// With a null parent, the layout root's own layout params are not applied, and
		// RecyclerView supplies default ones.
		View contentView = inflater.inflate(LayoutIds.manage_app_notify_item, null);
		ItemViewHolder holder = new ItemViewHolder(contentView);
		return holder;
	}

	/**
	 * Looks up each child view once per holder, so binding never repeats findViewById; the
	 * drag-state flags come from the library base class.
	 */
	class ItemViewHolder extends AbstractDraggableItemViewHolder {

		RelativeLayout container;
		TextView titleView;
		ImageView themeIconView;
		ImageView replaceIconView;
		ImageView overflowView;
		TextView classNameView;
		SwitchCompat switchView;

		public ItemViewHolder(View itemView) {
			super(itemView);
			container = itemView.findViewById(ViewIds.itemContainer);
			titleView = itemView.findViewById(android.R.id.icon);
			themeIconView = itemView.findViewById(ViewIds.themeIcon);
			replaceIconView = itemView.findViewById(ViewIds.appReplaceIcon);
			overflowView = itemView.findViewById(ViewIds.overflow);
			classNameView = itemView.findViewById(ViewIds.tvClassName);
			switchView = itemView.findViewById(ViewIds.switchButton);
		}
	}
}
