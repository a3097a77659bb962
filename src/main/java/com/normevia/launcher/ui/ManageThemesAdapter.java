/*
 * Backs a drag-reorderable RecyclerView of theme names from ThemeManager through the
 * advrecyclerview drag framework. During a drag, onMoveItem reorders the themes list in place and
 * onItemDragFinished rebinds the rows the move touched. bindItem fills each row with its name,
 * saves which row's overflow menu was opened, and colors the row by its drag state flags.
 * Positions are offset by headerCount, which is zero here, so row n shows themes.get(n).
 */
package com.normevia.launcher.ui;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.evtaza.utils.ResourceUtils;
import com.evtaza.utils.ScaleUtils;
import com.normevia.launcher.app.settings.SettingsStore;
import com.normevia.launcher.app.theme.ThemeManager;

import java.util.List;

public class ManageThemesAdapter extends RecyclerView.Adapter<ManageThemesAdapter.ManageThemesViewHolder>
		implements DraggableItemAdapter<ManageThemesAdapter.ManageThemesViewHolder> {
	private LayoutInflater inflater;
	/**
	 * Read once when the adapter is built, and onMoveItem reorders this same list, so the order on
	 * screen is the order held here.
	 */
	List<String> themes = ThemeManager.getInstance().getThemeNames();
	private int selectedPosition = 0;

	public ManageThemesAdapter(Activity activity) {
		this.inflater = (LayoutInflater) activity.getApplicationContext().getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		activity.getResources();
		// Ids come from getItemId, which returns the position itself, so a row's id follows its
		// slot rather than its theme.
		setHasStableIds(true);
	}

	@Override
	public boolean onCheckCanDrop(int dragPosition, int dropPosition) {
		return true;
	}

	@Override
	public boolean onCheckCanStartDrag(ManageThemesViewHolder holder, int xn, int yn, int zn) {
		// A drag may start when xn is at most the theme count; with 3 themes, xn values 0 to 3
		// pass.
		return xn <= themes.size();
	}

	@Override
	public ItemDraggableRange onGetItemDraggableRange(ManageThemesViewHolder holder, int xn) {
		return null;
	}

	@Override
	public void onItemDragFinished(int from, int to, boolean result) {
		// Rebinds every row from the lower of the two positions to the end so drag colors are
		// redrawn; from 5 to 2 with 8 rows rebinds rows 2 to 7.
		int min = (to < from) ? to : from;
		notifyItemRangeChanged(min, getItemCount() - min);
	}

	@Override
	public void onMoveItem(int from, int to) {
		if (from == to) {
			return;
		}
		// Positions are shifted by headerCount to index the list; with headerCount 0, moving B
		// from 1 to 3 in A,B,C,D,E removes it, then inserts it at index 3 of A,C,D,E, giving
		// A,C,D,B,E.
		int toPosition = to - headerCount;
		int fromPosition = from - headerCount;

		String ti = themes.remove(fromPosition);
		themes.add(toPosition, ti);
		notifyItemMoved(from, to);
	}

	@Override
	public void onItemDragStarted(int position) {
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	int headerCount = 0;

	public void bindItem(final ManageThemesViewHolder holder, int position) {
		position = position - headerCount;
		// A position past the list gets a blank title, a 1-pixel transparent image and a click
		// listener that does nothing, so a reused row shows nothing of its previous theme.
		if (position >= themes.size()) {
			holder.title.setText("");
			ImageLoader loader = ImageLoader.create();
			loader.loadUrl(IconPathUtils.getDrawableUri(DrawableIds.trans_1px));
			loader.into(holder.themeIcon);
			holder.itemView.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
				}
			});
			return;
		}
		String ti = themes.get(position);
		if (ti == null)
			return;
		holder.title.setText(ti);

		holder.overflowButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Saved before the menu opens, so getSelectedPosition tells which row the menu
				// belongs to.
				selectedPosition = holder.getAdapterPosition();
				view.showContextMenu();
			}
		});
		// The background changes only when the update bit is set: the dragged row gets the accent
		// color and every other row white, while without the bit a row keeps its current
		// background.
		int flag = holder.getDragStateFlags();
		// 0x80000000: drag state updated, 2: item is the active one being dragged
		if ((flag & 0x80000000) != 0) {
			int bgColor = 0;
			if ((flag & 2) != 0) {
				bgColor = ThemeManager.getInstance().getAccentColor();
				// View.getForeground exists only from API 23, so older releases skip this step.
				if (Build.VERSION.SDK_INT >= 23) {
					ScaleUtils.clearState(holder.itemContainer.getForeground());
				}
			} else {
				bgColor = ResourceUtils.getColor(BackgroundDrawableIds.white);
			}
			holder.itemContainer.setBackgroundColor(bgColor);
		}
	}

	@Override
	public void onBindViewHolder(ManageThemesViewHolder holder, int xn) {
		bindItem(holder, xn);
	}

	@Override
	public int getItemCount() {
		if (themes == null) {
			return headerCount;
		}
		return themes.size() + headerCount;
	}

	class ManageThemesViewHolder extends AbstractDraggableItemViewHolder {
		TextView title;
		ImageView themeIcon;
		ImageView overflowButton;
		RelativeLayout itemContainer;

		public ManageThemesViewHolder(View view) {
			super(view);
			itemContainer = view.findViewById(ViewIds.itemContainer);
			title = view.findViewById(ViewIds.tvTheme);
			themeIcon = view.findViewById(ViewIds.themeIcon);
			overflowButton = view.findViewById(ViewIds.overflow);
			TextView classPackage = view.findViewById(ViewIds.tvDisc);
		}
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int y) {
		return 0;
	}

	@Override
	public ManageThemesViewHolder onCreateViewHolder(ViewGroup parent, int yn) {
		View v = inflater.inflate(LayoutIds.manage_themes_item, null);
		RecyclerView.ViewHolder viewHolder = new ManageThemesViewHolder(v);
		return (ManageThemesViewHolder) viewHolder;
	}
}
