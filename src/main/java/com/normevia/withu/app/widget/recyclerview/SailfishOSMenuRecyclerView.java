package com.normevia.withu.app.widget.recyclerview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evtaza.widget.recyclerview.ScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list with a pull-down menu above its top, in the manner of Sailfish OS: when the list is at its
 * top, pulling down reveals the menu items one band (slide height / item count) at a time; the
 * band the pull has reached is marked with the line drawable and chosen on release. A release
 * before the first band reports no selection. A touch that starts at the right edge goes to the
 * right hot-zone listener instead of the list.
 */
public class SailfishOSMenuRecyclerView extends ScrollRecyclerView {

    public interface RightHotListener {
        void onTouchRightHot(@NonNull MotionEvent event);
    }

    public interface MenuListener {
        void onSailfishOSMenuPulling(float offsetY);

        void onSailfishOSMenuSelected(int position, @NonNull TextView itemView, @NonNull View menuView);

        void onSailfishOSMenuPullEnd();

        void onSailfishOSMenuSelectedCancel(@NonNull View menuView);

        void onSailfishOSMenuSelectedNone(@NonNull View menuView);
    }

    private final int touchSlop;
    private final int rightHotWidth;
    private RightHotListener rightHotListener;
    private MenuListener menuListener;
    private Drawable lineDrawable;
    private LinearLayout menuView;
    private final List<TextView> itemViews = new ArrayList<>();
    private int itemHeight;
    private float downX;
    private float downY;
    private boolean pulling;
    private boolean rightHot;
    private float offsetY;
    private int selected = -1;

    public SailfishOSMenuRecyclerView(@NonNull Context context) {
        this(context, null);
    }

    public SailfishOSMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SailfishOSMenuRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        rightHotWidth = (int) (16 * getResources().getDisplayMetrics().density);
    }

    public void setRightHotListener(RightHotListener listener) {
        this.rightHotListener = listener;
    }

    public void setMenuListener(MenuListener listener) {
        this.menuListener = listener;
    }

    public void setLineDrawable(Drawable drawable) {
        this.lineDrawable = drawable;
        invalidate();
    }

    /**
     * @param height     the pull distance over which all items are revealed
     * @param items      item titles, top to bottom
     * @param itemLayout a layout whose root is a TextView
     */
    public void setMenuItems(int height, @NonNull List<String> items, @LayoutRes int itemLayout) {
        menuView = new LinearLayout(getContext());
        menuView.setOrientation(LinearLayout.VERTICAL);
        itemViews.clear();
        itemHeight = items.isEmpty() ? 0 : Math.max(1, height / items.size());
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (String item : items) {
            TextView textView = (TextView) inflater.inflate(itemLayout, menuView, false);
            textView.setText(item);
            menuView.addView(textView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, itemHeight));
            itemViews.add(textView);
        }
        requestLayout();
    }

    /**
     * The distance a pull travels before the menu starts to show.
     */
    public int getPullOffset() {
        return touchSlop;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        if (menuView != null) {
            int height = itemHeight * itemViews.size();
            menuView.measure(MeasureSpec.makeMeasureSpec(r - l, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuView.layout(0, 0, r - l, height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            pulling = false;
            rightHot = rightHotListener != null && downX >= getWidth() - rightHotWidth;
            if (rightHot) {
                rightHotListener.onTouchRightHot(e);
                return true;
            }
        } else if (e.getActionMasked() == MotionEvent.ACTION_MOVE && startPullIfNeed(e)) {
            return true;
        }
        return super.onInterceptTouchEvent(e);
    }

    private boolean startPullIfNeed(MotionEvent e) {
        if (pulling || menuView == null || itemViews.isEmpty()) {
            return pulling;
        }
        float dy = e.getY() - downY;
        if (dy > touchSlop && dy > Math.abs(e.getX() - downX) && !canScrollVertically(-1)) {
            pulling = true;
            stopScroll();
        }
        return pulling;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (rightHot) {
            if (e.getActionMasked() != MotionEvent.ACTION_DOWN && rightHotListener != null) {
                rightHotListener.onTouchRightHot(e);
            }
            if (e.getActionMasked() == MotionEvent.ACTION_UP || e.getActionMasked() == MotionEvent.ACTION_CANCEL) {
                rightHot = false;
            }
            return true;
        }
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
        }
        if (!pulling && e.getActionMasked() == MotionEvent.ACTION_MOVE) {
            startPullIfNeed(e);
        }
        if (!pulling) {
            return super.onTouchEvent(e);
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                offsetY = Math.max(0, e.getY() - downY);
                selected = selectedIndex(offsetY);
                if (menuListener != null) {
                    menuListener.onSailfishOSMenuPulling(offsetY);
                }
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                int index = selectedIndex(Math.max(0, e.getY() - downY));
                endPull();
                if (menuListener != null) {
                    if (index >= 0) {
                        menuListener.onSailfishOSMenuSelected(index, itemViews.get(index), menuView);
                    } else {
                        menuListener.onSailfishOSMenuSelectedNone(menuView);
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                endPull();
                if (menuListener != null) {
                    menuListener.onSailfishOSMenuSelectedCancel(menuView);
                }
                break;
            default:
                break;
        }
        return true;
    }

    private void endPull() {
        pulling = false;
        offsetY = 0;
        selected = -1;
        if (menuListener != null) {
            menuListener.onSailfishOSMenuPullEnd();
        }
        invalidate();
    }

    /**
     * The band the pull has reached, counted from the top item; -1 before the first band.
     */
    private int selectedIndex(float offset) {
        if (itemHeight <= 0 || itemViews.isEmpty()) {
            return -1;
        }
        float distance = offset - getPullOffset();
        if (distance < itemHeight) {
            return -1;
        }
        return Math.min(itemViews.size() - 1, (int) (distance / itemHeight) - 1);
    }

    @Override
    public void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (!pulling || menuView == null) {
            return;
        }
        float visible = offsetY - getPullOffset();
        if (visible <= 0) {
            return;
        }
        int save = canvas.save();
        canvas.clipRect(0, 0, getWidth(), visible);
        if (lineDrawable != null && selected >= 0) {
            lineDrawable.setBounds(0, selected * itemHeight, getWidth(), (selected + 1) * itemHeight);
            lineDrawable.draw(canvas);
        }
        menuView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
