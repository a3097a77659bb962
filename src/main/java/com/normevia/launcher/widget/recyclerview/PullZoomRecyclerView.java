/*
 * Pull-to-zoom over a RecyclerView content view. Pulling is allowed at the top of the list in
 * HORIZONTAL mode and at the bottom in VERTICAL mode. The zoom view's first positive measured
 * height is kept as its base, and each pull sets the zoom view's height to that base plus the pull
 * distance. In VERTICAL mode, each pull also scrolls the list to its last item.
 */
package com.normevia.launcher.widget.recyclerview;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class PullZoomRecyclerView extends PullZoomBaseView<RecyclerView> {

    /**
     * Base height of the zoom view. It is set once, by the first layout or bottom check that finds
     * a positive height, and never updated afterwards, so stretched heights never become the new
     * base.
     */
    private int headerHeight;
    private ScrollBackTask scrollBackTask;

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (zoomView!=null) {
            if (headerHeight<=0){
                headerHeight=zoomView.getMeasuredHeight();
            }
        }
    }

    @Override
    protected boolean canPull() {
        switch (mode) {
            case HORIZONTAL:
                return isTopReached();
            case VERTICAL:
                return isBottomReached();
        }
        return false;
    }

    /**
     * An empty adapter counts as reaching the bottom, so a pull can start on an empty list; a
     * layout manager with no items does not count.
     */
    private boolean isBottomReached() {
        if (contentView != null) {
            final RecyclerView.Adapter adapter = contentView.getAdapter();
            final RecyclerView.LayoutManager lm = contentView.getLayoutManager();
            if (adapter == null || adapter.getItemCount() == 0) {
                return true;
            } else if (lm == null || lm.getItemCount() == 0) {
                return false;
            } else if (isLastChildAtBottom(lm)) {
                return true;
            }
        }
        return false;
    }

    private boolean isLastChildAtBottom(RecyclerView.LayoutManager lm) {
        final int index = lm.getChildCount() - 1;
        if (index < 0) {
            return false;
        }

        final RecyclerView.LayoutParams p = (RecyclerView.LayoutParams) lm.getChildAt(index).getLayoutParams();
        // The last attached child must be the adapter's final item, and its bottom must not lie
        // below the list's bottom.
        if (p.getViewPosition() == lm.getItemCount() - 1) {
            final View subView = contentView.getChildAt(index);
            if (subView != null) {
                if (zoomView != null) {//记录zoomView的原始高度
                    if (headerHeight <= 0) {
                        headerHeight = zoomView.getMeasuredHeight();
                    }
                }
                return subView.getBottom() <= contentView.getBottom();
            }
        }

        return false;
    }

    /**
     * 判断下拉状态
     */
    private boolean isTopReached() {
        // Unlike the bottom check, an empty adapter does not count as reaching the top.
        if (contentView != null) {
            RecyclerView.Adapter adapter = contentView.getAdapter();
            RecyclerView.LayoutManager lm = contentView.getLayoutManager();
            if (adapter == null || adapter.getItemCount() == 0) {
                return false;
            } else if (lm == null || lm.getItemCount() == 0) {
                return false;
            } else if (isFirstChildAtTop(lm)) {
                return true;
            }
        }
        return false;
    }

    private boolean isFirstChildAtTop(RecyclerView.LayoutManager lm) {
        if (lm == null || lm.getChildAt(0) == null || lm.getChildAt(0).getLayoutParams() == null)
            return false;

        // The first attached child must be adapter position 0, with its top at or below the list's
        // top.
        if (((RecyclerView.LayoutParams) lm.getChildAt(0).getLayoutParams()).getViewPosition() == 0) {
            final View subView = contentView.getChildAt(0);
            return subView != null && subView.getTop() >= contentView.getTop();
        }
        return false;
    }


    @Override
    protected void onPull(float initialHeight) {
        if (scrollBackTask!=null){
            scrollBackTask.isScrolling();
            throw null;
        }
        if (zoomView!=null){
            ViewGroup.LayoutParams layoutParams=zoomView.getLayoutParams();
            // The sign is dropped so that both modes grow the view: a base of 300 with a
            // HORIZONTAL pull of -100 gives 400.
            layoutParams.height=(int) (headerHeight+Math.abs(initialHeight));
            zoomView.setLayoutParams(layoutParams);
        }
        if (mode==VERTICAL){
            // Keeps the list at its last item while the zoom view grows.
            contentView.scrollToPosition(contentView.getAdapter().getItemCount()-1);
        }
    }

    @Override
    protected void resetPull() {
        scrollBackTask.scheduleScrollBack(300);
        throw null;
    }

    private class ScrollBackTask implements Runnable{
        public void scheduleScrollBack(long delayMillis){
            throw null;
        }
        public boolean isScrolling(){
            throw null;
        }

        @Override
        public void run() {
        }
    }
}
