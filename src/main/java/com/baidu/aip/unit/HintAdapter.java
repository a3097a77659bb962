/*
 * Backs a RecyclerView list of hint strings, one row each. onCreateViewHolder inflates a
 * hint_item_view row and hands it the click listener, and onBindViewHolder writes the string at
 * the row's position into that row's hint_tv TextView. A click on a row reports the clicked view
 * and the holder's position through OnItemClickListener. The adapter keeps the list it was given,
 * so getItemCount follows that list's current size.
 */
package com.baidu.aip.unit;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Shows one hint string per row, from the hints it is created with.
 */
public class HintAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<String> hints;
    private OnItemClickListener listener;

    public HintAdapter(Context context, List<String> hints, OnItemClickListener listener) {
        this.context = context;
        this.hints = hints;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        return this.hints.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ((TextView) holder.itemView.findViewById(ViewIds.hint_tv)).setText(this.hints.get(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated with a null parent, so it is not attached here and RecyclerView
        // attaches it itself.
        return new ItemViewHolder(View.inflate(this.context, R.layout.hint_item_view, null), this.listener);
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int i);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private OnItemClickListener listener;

        public ItemViewHolder(View convertView, OnItemClickListener listener) {
            super(convertView);
            this.listener = listener;
            convertView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // A null listener is allowed, and clicks are then ignored.
            if (this.listener != null) {
                this.listener.onItemClick(v, getPosition());
            }
        }
    }
}
