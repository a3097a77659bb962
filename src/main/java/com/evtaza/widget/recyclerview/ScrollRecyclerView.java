package com.evtaza.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that tells one {@link ScrollListener} the scroll direction and when the list
 * reaches its top or bottom.
 */
public class ScrollRecyclerView extends RecyclerView {

    private ScrollListener scrollListener;

    public ScrollRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScrollRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                if (scrollListener != null) {
                    scrollListener.onScrollStateChanged(ScrollRecyclerView.this, newState);
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                ScrollListener listener = scrollListener;
                if (listener == null) {
                    return;
                }
                listener.onScrolled(recyclerView, dx, dy);
                if (dy > 0) {
                    listener.onScrollDown(ScrollRecyclerView.this, dy);
                } else if (dy < 0) {
                    listener.onScrollUp(ScrollRecyclerView.this, dy);
                }
                if (!canScrollVertically(-1)) {
                    listener.onScrollToTop();
                } else if (!canScrollVertically(1)) {
                    listener.onScrollToBottom();
                }
            }
        });
    }

    public void setScrollListener(ScrollListener listener) {
        this.scrollListener = listener;
    }

    public void addScrollListener(ScrollListener listener) {
        setScrollListener(listener);
    }

    public void setScrollCallback(ScrollListener callback) {
        setScrollListener(callback);
    }
}
