/*
 * Backs a draggable RecyclerView list of launchables. Each row shows a name, a class name and an
 * icon, and has a switch that marks the app silent. The constructor copies the repository's
 * visible launchables into the adapter's own list. Drag callbacks reorder that list and
 * bindItemView reads from it, and every adapter position is offset by headerCount. Changing a
 * row's silence edits the LaunchableInfo object in place. getItems hands out the same list, so a
 * caller can read the new order and flags.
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

import app.image.request.ImageLoader;
import app.launcher.data.LaunchableRepository;
import com.normevia.withu.launcher.LaunchableResourceHolder;
import app.res4.BackgroundDrawableIds;
import app.res4.DrawableIds;
import app.res4.LayoutIds;
import app.res4.StringResources;
import app.common.ViewIds;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.app.IconPathUtils;
import com.evtaza.utils.FileUtils;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.evtaza.utils.StringUtils;
import com.evtaza.utils.ToastUtils;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;
import com.normevia.launcher.dialog.AppInfoDialogLauncher;
import com.normevia.withu.launcher.bean.LaunchableInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as both the RecyclerView adapter and the drag callback target, so moves and binds share
 * one list and one offset.
 */
public class ManageSilenceAdapter extends RecyclerView.Adapter<ManageSilenceAdapter.ItemViewHolder> implements DraggableItemAdapter<ManageSilenceAdapter.ItemViewHolder> {

	/**
	 * Positions below this offset are not list items, and every list index is position minus
	 * headerCount. At 0, position and index are the same.
	 */
	int headerCount = 0;


	/**
	 * The adapter's own list of launchables, reordered by onMoveItem and handed out as-is by
	 * getItems.
	 */
	private ArrayList<LaunchableInfo> launchableInfos;
	private Activity activity;
	private int menuPosition;
	private LayoutInflater inflater;

	public ManageSilenceAdapter(Activity activity) {
		this.activity=activity;
		inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		activity.getResources();
		launchableInfos = new ArrayList<>();
		// A null result from the repository leaves the list empty, so getItemCount returns just
		// headerCount.
		List<LaunchableInfo> visible = LaunchableRepository.Companion.getInstance().getVisibleLaunchables();
		if (visible != null) launchableInfos.addAll(visible);
		// Works with getItemId, which derives ids from the item objects, so a row keeps its id
		// while it is dragged to new positions.
		setHasStableIds(true);
	}


	@Override
	public void onMoveItem(int fromPosition, int toPosition) {
		// Dropping an item back on its own position changes nothing, so no move is notified.
		if (fromPosition == toPosition) {
			return;
		}
		int item__ = headerCount;
		// Removing and then inserting shifts the items in between by one. Moving from 3 to 1 with
		// headerCount 0 takes index 3 out and puts it at 1, so the old indexes 1 and 2 become 2
		// and 3.
		LaunchableInfo item = launchableInfos.remove(fromPosition-item__);
		launchableInfos.add(toPosition-item__, item);
		notifyItemMoved(fromPosition, toPosition);
	}

	@Override
	public boolean onCheckCanStartDrag(ItemViewHolder holder, int position, int x, int y) {
		return true;
	}

	@Override
	public void onItemDragFinished(int fromPosition, int toPosition, boolean result) {
		// Rebinds from the lower of the two positions to the end, so each row rereads its drag
		// state and background. Dragging from 5 to 2 in a list of 10 rebinds positions 2 to 9, a
		// count of 10 minus 2, which is 8.
		notifyItemRangeChanged(Math.min(fromPosition, toPosition), getItemCount() - Math.min(fromPosition, toPosition));
	}
	@Override
	public ItemDraggableRange onGetItemDraggableRange(ItemViewHolder holder, int position) {
		// Returning null sets no range limit on where a drag may go.
		return null;
	}

	@Override
	public boolean onCheckCanDrop(int fromPosition, int toPosition) {
		return true;
	}

	@Override
	public void onItemDragStarted(int position) {

	}


	public ArrayList<LaunchableInfo> getItems(){
		return launchableInfos;
	}


	@Override
	public void onBindViewHolder(ItemViewHolder holder, int i) {

		bindItemView(holder, i);

	}

	/**
	 * Rows at or past the end of the list are blanked: an empty name, a one-pixel transparent
	 * image in both icon views and a click listener that does nothing. This way a recycled view
	 * shows nothing of its old item.
	 */
	public void bindItemView(final ItemViewHolder holder, int position) {
		int item__ = headerCount;
		if ((position-item__)>=launchableInfos.size()){
			holder.nameText.setText("");
			ImageLoader themeLoader = ImageLoader.create();
			themeLoader.loadUrl(IconPathUtils.fromResource(DrawableIds.trans_1px));
			themeLoader.into(holder.themeIcon);
			ImageLoader replaceLoader = ImageLoader.create();
			replaceLoader.loadUrl(IconPathUtils.fromResource(DrawableIds.trans_1px));
			replaceLoader.into(holder.replaceIcon);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View p1) {

				}
			});
			return;
		}
		final LaunchableInfo info = launchableInfos.get(position-item__);
		// A null entry returns early and leaves the holder as it was last bound.
		if (info==null){
			return;
		}


		String name=info.getName();
		holder.nameText.setText(name);
		ImageLoader loader;
		// The replacement icon is used only when its path is non-empty and the file exists.
		// Otherwise a missing icon file is regenerated through LaunchableResourceHolder before info.getIconPath()
		// is loaded. Both branches load into replaceIcon.
		if (!StringUtils.isEmpty(info.getReplaceIconPath())&&FileUtils.exists(info.getReplaceIconPath())) {
			loader = ImageLoader.create();
			loader.loadUrl(IconPathUtils.fromPath(info.getReplaceIconPath()));
			loader.into(holder.replaceIcon);
		} else {
			if (StringUtils.isEmpty(info.getIconPath()) || !FileUtils.exists(info.getIconPath())){
				LaunchableResourceHolder.INSTANCE.cacheLaunchableInfo(info);
			}
			loader = ImageLoader.create();
			loader.loadUrl(IconPathUtils.fromPath(info.getIconPath()));
			loader.into(holder.replaceIcon);
		}
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View p1) {

			}
		});
		holder.replaceIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AppInfoDialogLauncher.show(activity, info);
			}
		});
		holder.classNameText.setText(info.getLaunchClassName());
		// The switch uses a click listener, not a checked-change listener, so this setChecked
		// during binding does not change the item.
		holder.silenceSwitch.setChecked(info.isSilence());
		holder.silenceSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Shortcuts cannot be silenced. By the time onClick runs the switch has already
				// toggled, so it is forced back off and an error message is shown.
				if (info.isShortcut()) {
					holder.silenceSwitch.setChecked(false);
					ToastUtils.show(activity, StringResources.error_is_not_app);
					return;
				}
				// The switch shows the inverse of isSilence() at click time: type 2 marks a
				// silent app, 0 a plain one.
				boolean silence = info.isSilence();
				silence = !silence;
				info.setLaunchableType(silence ? 2 : 0);
				holder.silenceSwitch.setChecked(silence);
			}
		});
		holder.overflowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Records the row's adapter position at click time, taken from the holder rather
				// than the position passed to bind, which can be stale after moves.
				menuPosition=holder.getAdapterPosition();
				v.showContextMenu();
			}
		});
		// When the top bit of these flags is clear, the background is left as it is.
		final int dragState = holder.getDragStateFlags();

		// the item background follows the drag state flags
		if (((dragState & 0x80000000) != 0)) {
			int bgColor;

			// Bit 2 picks the theme accent color and, on API 23 and later, also clears the state
			// of the container's foreground drawable. Without bit 2 the row goes back to white.
			if ((dragState & 2) != 0) {
				bgColor = ThemeManager.getInstance().getAccentColor();
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
					ScaleUtils.clearState(holder.containerLayout.getForeground());
				}
			} else {
				bgColor = ResourceUtils.getColor(BackgroundDrawableIds.white);
			}

			holder.containerLayout.setBackgroundColor(bgColor);
		}






	}

	@Override
	public int getItemCount() {
		// A null list counts only the header offset.
		if (launchableInfos==null){
			return headerCount;
		}
		return launchableInfos.size() + headerCount;
	}

	/**
	 * List rows take their id from the item, so stable ids follow items, not positions.
	 */
	@Override
	public long getItemId(int position) {
		// An in-range position uses the item's identity hash, so the item keeps its id after a
		// move. Any other position uses the position itself as the id.
		if (position >= headerCount && position - headerCount < launchableInfos.size()) return System.identityHashCode(launchableInfos.get(position - headerCount));
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		// Every row shares one layout, so onCreateViewHolder ignores viewType.
		return 0;
	}


	@Override
	public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

		View view ;
		view = inflater.inflate(LayoutIds.manage_app_notify_item, null);

		return new ItemViewHolder(view);

	}

	/**
	 * Looks up each row's views once when the holder is built, so bindItemView only has to set
	 * values.
	 */
	class ItemViewHolder extends AbstractDraggableItemViewHolder{
		TextView nameText,classNameText;
		ImageView themeIcon,replaceIcon,overflowButton;
		RelativeLayout containerLayout;
		SwitchCompat silenceSwitch;
		public ItemViewHolder(View view){
			super(view);

			containerLayout = view.findViewById(ViewIds.itemContainer);
			nameText = view.findViewById(android.R.id.icon);
			themeIcon =( ImageView)view.findViewById(ViewIds.themeIcon);
			replaceIcon = view.findViewById(ViewIds.appReplaceIcon);
			overflowButton = view.findViewById(ViewIds.overflow);
			classNameText = view.findViewById(ViewIds.tvClassName);
			silenceSwitch = view.findViewById(ViewIds.switchButton);

		}
	}

}
