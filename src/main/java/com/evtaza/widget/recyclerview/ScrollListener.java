package com.evtaza.widget.recyclerview;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Scroll events of a {@link ScrollRecyclerView}: direction, reaching either end, and state.
 */
public interface ScrollListener {
    void onScrolled(RecyclerView recyclerView, int dx, int dy);

    void onScrollUp(ScrollRecyclerView recyclerView, int dy);

    void onScrollDown(ScrollRecyclerView recyclerView, int dy);

    void onScrollToTop();

    void onScrollToBottom();

    void onScrollStateChanged(ScrollRecyclerView recyclerView, int newState);
}
