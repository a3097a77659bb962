/*
 * Base list adapter that adds a lookup from adapter position to the bound view holder, plus a view
 * holder with typed, null-returning view getters. Header and footer holders are plain subclasses,
 * so their rows can be told apart by type.
 */
package com.normevia.withu.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.evtaza.widget.imageview.circleimageview.CircleImageView;

import java.util.List;

public abstract class QuickAdapter<T, H, F, K extends QuickAdapter.QuickViewHolder> extends BasicQuickAdapter<T, K> {

    public QuickAdapter(int i) {
        super(i);
    }

    public QuickAdapter(int i, @Nullable List<T> list) {
        super(i, list);
    }

    public QuickAdapter(@Nullable List<T> list) {
        super(-1, list);
    }

    /**
     * Returns null when the RecyclerView is gone, when no holder is bound at position i (for
     * example, it is scrolled off screen), or when the holder is not a BaseViewHolder.
     */
    public BaseViewHolder getViewHolderOfPosition(int i) {
        RecyclerView recyclerView = (RecyclerView) this.weakRecyclerView.get();
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder findViewHolderForAdapterPosition = recyclerView.findViewHolderForAdapterPosition(i);
        if (findViewHolderForAdapterPosition == null || !(findViewHolderForAdapterPosition instanceof BaseViewHolder)) {
            return null;
        }
        return (BaseViewHolder) findViewHolderForAdapterPosition;
    }

    public static class QuickViewHolder extends BaseViewHolder {

        public QuickViewHolder(View view) {
            super(view);
        }

        /**
         * Returns null if no view has the id; a view of another type throws ClassCastException
         * from the cast.
         */
        public CircleImageView findCircleImageView(@IdRes int i) {
            return (CircleImageView) getViewOrNull(i);
        }

        /**
         * Catches the IllegalStateException from getView and returns null, giving the same
         * null-on-missing result as the other finders.
         */
        public ImageView findImageView(@IdRes int i) {
            try {
                return (ImageView) getView(i);
            } catch (IllegalStateException unused) {
                return null;
            }
        }

        public TextView findTextView(@IdRes int i) {
            return (TextView) getViewOrNull(i);
        }

        /**
         * Same as findCircleImageView; the get and find forms behave alike.
         */
        public CircleImageView getCircleImageView(@IdRes int i) {
            return findCircleImageView(i);
        }

        public ImageView getImageView(@IdRes int i) {
            return findImageView(i);
        }

        public TextView getTextView(@IdRes int i) {
            return findTextView(i);
        }
    }

    protected static class HeaderViewHolder extends QuickViewHolder {
        public HeaderViewHolder(View view) {
            super(view);
        }
    }

    protected static class FooterViewHolder extends QuickViewHolder {
        public FooterViewHolder(View view) {
            super(view);
        }
    }
}
