package com.evtaza.widget.scrollview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its {@link OnScrollChangeListener} the scroll direction and when it
 * reaches its top or bottom.
 */
public class DirectionScrollView extends ScrollView {

    public interface OnScrollChangeListener {
        void onScrollChanged(DirectionScrollView scrollView, int l, int t, int oldl, int oldt);

        void onScrollUp(DirectionScrollView scrollView, int dy);

        void onScrollDown(DirectionScrollView scrollView, int dy);

        void onScrollToTop();

        void onScrollToBottom();
    }

    private OnScrollChangeListener listener;

    public DirectionScrollView(Context context) {
        super(context);
    }

    public DirectionScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DirectionScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnScrollChangeListener(OnScrollChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener == null) {
            return;
        }
        listener.onScrollChanged(this, l, t, oldl, oldt);
        int dy = t - oldt;
        if (dy > 0) {
            listener.onScrollDown(this, dy);
        } else if (dy < 0) {
            listener.onScrollUp(this, dy);
        }
        if (!canScrollVertically(-1)) {
            listener.onScrollToTop();
        } else if (!canScrollVertically(1)) {
            listener.onScrollToBottom();
        }
    }
}
