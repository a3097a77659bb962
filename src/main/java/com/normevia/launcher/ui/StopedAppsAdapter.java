/*
 * Lists the installed apps that are disabled and tracks which of them the user has checked for
 * enabling. loadApps fills apps from the package manager and empties selectedApps; bindItem shows
 * each app's label, icon and package name, and its switch adds or removes the app from
 * selectedApps before telling StopedAppsActivity to update its buttons. selectAll and
 * clearSelection replace the whole selection and rebind every row. Although the adapter implements
 * the drag callbacks, onCheckCanStartDrag refuses every drag, so rows stay in the order loaded.
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.res4.BackgroundDrawableIds;
import app.res4.DrawableIds;
import app.res4.LayoutIds;
import app.common.ViewIds;
import app.image.request.ImageLoader;
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter;
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractDraggableItemViewHolder;
import com.evtaza.app.IconPathUtils;
import com.evtaza.app.core.AppMaster;
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;

import java.util.ArrayList;

public class StopedAppsAdapter extends RecyclerView.Adapter<StopedAppsAdapter.StopedAppsViewHolder>
		implements DraggableItemAdapter<StopedAppsAdapter.StopedAppsViewHolder> {
	/**
	 * Used to reach the package manager in loadApps and to call back into StopedAppsActivity when
	 * a switch changes.
	 */
	private Activity activity;
	private LayoutInflater inflater;

	/**
	 * Null until loadApps runs; getItemCount treats null as zero app rows, and selectAll does
	 * nothing while it is null.
	 */
	private ArrayList<ApplicationInfo> apps;
	/**
	 * Switch state is read with contains on this list, so it holds entries taken from apps.
	 */
	private ArrayList<ApplicationInfo> selectedApps = new ArrayList<ApplicationInfo>();
	private int selectedPosition = 0;

	public StopedAppsAdapter(Activity activity) {
		this.activity = activity;
		this.inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		activity.getResources();
		// Ids are hash codes of package names, so a row keeps its id when its position changes.
		setHasStableIds(true);
	}

	@Override
	public boolean onCheckCanDrop(int dragPosition, int dropPosition) {
		return true;
	}

	@Override
	public boolean onCheckCanStartDrag(StopedAppsViewHolder holder, int xn, int yn, int zn) {
		// No drag ever starts here, whatever the touch point.
		return false;
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(StopedAppsViewHolder holder, int xn) {
		return null;
	}

	@Override
	public void onItemDragFinished(int from, int to, boolean result) {
		// Rebinds from the lower position onward; with 5 rows and a drag from 3 to 1, the range
		// starts at 1 with count 4, covering rows 1 to 4.
		int min = (to < from) ? to : from;
		notifyItemRangeChanged(min, getItemCount() - 1);
	}

	@Override
	public void onMoveItem(int from, int to) {
		if (from == to) {
			return;
		}
		// Header rows are subtracted to index apps, while the move notification keeps the adapter
		// positions.
		int toPosition = to - headerCount;
		int fromPosition = from - headerCount;

		ApplicationInfo ti = apps.remove(fromPosition);
		apps.add(toPosition, ti);
		notifyItemMoved(from, to);
	}

	@Override
	public void onItemDragStarted(int position) {
	}

	/**
	 * Returns the field itself, so callers see later toggles.
	 */
	public ArrayList<ApplicationInfo> getSelectedApps() {
		return selectedApps;
	}

	/**
	 * Lists the disabled apps and clears the selection.
	 */
	public void loadApps() {
		apps = new ArrayList<>();
		// MATCH_DISABLED_COMPONENTS makes disabled packages appear in the result; the enabled flag
		// then keeps only those.
		for (ApplicationInfo info : activity.getPackageManager().getInstalledApplications(PackageManager.MATCH_DISABLED_COMPONENTS)) {
			if (!info.enabled) apps.add(info);
		}
		// The old selection is dropped because it refers to entries from the replaced list.
		selectedApps.clear();
	}

	int headerCount = 0;

	public void bindItem(final StopedAppsViewHolder holder, int position) {
		position = position - headerCount;
		// Past the end, both images get a 1-pixel transparent drawable and the label is blanked,
		// clearing what a reused row showed.
		if (position >= apps.size()) {
			holder.label.setText("");
			ImageLoader themeLoader = ImageLoader.create();
			themeLoader.loadUrl(IconPathUtils.getDrawableUri(DrawableIds.trans_1px));
			themeLoader.into(holder.themeIcon);

			ImageLoader iconLoader = ImageLoader.create();
			iconLoader.loadUrl(IconPathUtils.getDrawableUri(DrawableIds.trans_1px));
			iconLoader.into(holder.replaceIcon);

			holder.itemView.setOnClickListener(view -> {
			});
			return;
		}
		final ApplicationInfo appInfo = apps.get(position);
		if (appInfo == null)
			return;
		// Label and icon come from the package manager of AppMaster's context; a null icon falls
		// back to the default app icon.
		CharSequence title = appInfo.loadLabel(AppMaster.getInstance().getContext().getPackageManager());
		holder.label.setText(title);
		Drawable icon = appInfo.loadIcon(AppMaster.getInstance().getContext().getPackageManager());
		if (icon != null) {
			holder.replaceIcon.setImageDrawable(icon);
		} else {
			holder.replaceIcon.setImageResource(DrawableIds.ic_def_app_icon);
		}
		holder.className.setText(appInfo.packageName);
		// The switch is set from membership on every bind, so a recycled row never keeps another
		// app's state.
		holder.enableSwitch.setChecked(selectedApps.contains(appInfo));
		holder.enableSwitch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Toggles against the list rather than the switch: an unchecked app is added and
				// its switch turned on, a checked one is removed and turned off, then the activity
				// shows or hides its buttons.
				boolean checked = !selectedApps.contains(appInfo);
				if (checked) {
					selectedApps.add(appInfo);
				} else {
					selectedApps.remove(appInfo);
				}
				holder.enableSwitch.setChecked(checked);
				if (activity instanceof StopedAppsActivity) {
					((StopedAppsActivity) activity).updateButtons();
				}
			}
		});

		holder.overflowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				selectedPosition = holder.getAdapterPosition();
				view.showContextMenu();
			}
		});
		// As in the theme list, only a drag state update changes the background: accent for the
		// dragged row, white for the rest.
		int flag = holder.getDragStateFlags();
		// 0x80000000: drag state updated, 2: item is the active one being dragged
		if ((flag & 0x80000000) != 0) {
			int bgColor = 0;
			if ((flag & 2) != 0) {
				bgColor = ThemeManager.getInstance().getAccentColor();
				if (Build.VERSION.SDK_INT >= 23) {
					ScaleUtils.clearState(holder.itemContainer.getForeground());
				}
			} else {
				bgColor = ResourceUtils.getColor(BackgroundDrawableIds.white);
			}
			holder.itemContainer.setBackgroundColor(bgColor);
		}
	}

	public void selectAll() {
		if (selectedApps != null && apps != null) {
			// The selection is replaced by all apps, and every row is rebound so the
			// switches show it.
			selectedApps.clear();
			selectedApps.addAll(apps);
			notifyDataSetChanged();
		}
	}

	/**
	 * Empties the selection and rebinds, so every switch turns off.
	 */
	public void clearSelection() {
		if (selectedApps != null) {
			selectedApps.clear();
			notifyDataSetChanged();
		}
	}

	@Override
	public void onBindViewHolder(StopedAppsViewHolder holder, int xn) {
		bindItem(holder, xn);
	}

	@Override
	public int getItemCount() {
		if (apps == null) {
			return headerCount;
		}
		return apps.size() + headerCount;
	}

	class StopedAppsViewHolder extends AbstractDraggableItemViewHolder {
		TextView label;
		ImageView themeIcon, replaceIcon;
		ImageView overflowButton;
		RelativeLayout itemContainer;
		TextView className;
		SwitchCompat enableSwitch;

		public StopedAppsViewHolder(View view) {
			super(view);
			itemContainer = view.findViewById(ViewIds.itemContainer);
			label = view.findViewById(android.R.id.icon);
			themeIcon = view.findViewById(ViewIds.themeIcon);
			replaceIcon = view.findViewById(ViewIds.appReplaceIcon);
			overflowButton = view.findViewById(ViewIds.overflow);
			className = view.findViewById(ViewIds.tvClassName);
			enableSwitch = view.findViewById(ViewIds.switchButton);
		}
	}

	@Override
	public long getItemId(int position) {
		return apps.get(position - headerCount).packageName.hashCode();
	}

	@Override
	public int getItemViewType(int y) {
		return 0;
	}

	@Override
	public StopedAppsViewHolder onCreateViewHolder(ViewGroup parent, int yn) {
		View v = inflater.inflate(LayoutIds.manage_stoped_app_item, null);
		RecyclerView.ViewHolder viewHolder = new StopedAppsViewHolder(v);
		return (StopedAppsViewHolder) viewHolder;
	}
}
