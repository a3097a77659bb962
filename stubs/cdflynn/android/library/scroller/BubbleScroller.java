// Stands in for the bubble scroller library's BubbleScroller (cdflynn.android.library.scroller),
// which no registry serves: a vertical strip of section titles, each as tall as its weight's share;
// touching it reports the section under the finger and marks it in the highlight colour.
package cdflynn.android.library.scroller;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class BubbleScroller extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private SectionScrollAdapter adapter;
    private ScrollerListener listener;
    private int highlight = -1;
    private float downY;
    private boolean moved;

    public BubbleScroller(Context context) {
        this(context, null);
    }

    public BubbleScroller(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BubbleScroller(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 11, getResources().getDisplayMetrics()));
    }

    public void setSectionScrollAdapter(SectionScrollAdapter adapter) {
        this.adapter = adapter;
        notifySectionsChanged();
    }

    public void setScrollerListener(ScrollerListener listener) {
        this.listener = listener;
    }

    public void notifySectionsChanged() {
        invalidate();
    }

    public void showSectionHighlight(int position) {
        highlight = position;
        invalidate();
    }

    private int totalWeight() {
        int total = 0;
        for (int i = 0; i < adapter.getSectionCount(); i++) {
            total += Math.max(adapter.getSectionWeight(i), 0);
        }
        return total;
    }

    /**
     * The section drawn at height y, or -1 when there are none.
     */
    private int sectionAt(float y) {
        int count = adapter == null ? 0 : adapter.getSectionCount();
        int total = count == 0 ? 0 : totalWeight();
        if (total <= 0) {
            return -1;
        }
        float usable = getHeight() - getPaddingTop() - getPaddingBottom();
        float top = getPaddingTop();
        for (int i = 0; i < count; i++) {
            top += usable * Math.max(adapter.getSectionWeight(i), 0) / total;
            if (y < top) {
                return i;
            }
        }
        return count - 1;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = adapter == null ? 0 : adapter.getSectionCount();
        int total = count == 0 ? 0 : totalWeight();
        if (total <= 0) {
            return;
        }
        float usable = getHeight() - getPaddingTop() - getPaddingBottom() - 2f * adapter.getTextPadding();
        float top = getPaddingTop() + adapter.getTextPadding();
        float x = getWidth() / 2f;
        for (int i = 0; i < count; i++) {
            float height = usable * Math.max(adapter.getSectionWeight(i), 0) / total;
            paint.setColor(i == highlight ? adapter.getHighlightColor() : adapter.getTextColor());
            paint.setFakeBoldText(i == highlight);
            canvas.drawText(adapter.getSectionTitle(i), x, top + height / 2f - (paint.ascent() + paint.descent()) / 2f, paint);
            top += height;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (adapter == null || adapter.getSectionCount() == 0) {
            return super.onTouchEvent(event);
        }
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = y;
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!moved && Math.abs(y - downY) < ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    return true;
                }
                moved = true;
                int section = sectionAt(y);
                showSectionHighlight(section);
                if (listener != null) {
                    float percent = getHeight() == 0 ? 0f : Math.max(0f, Math.min(1f, y / getHeight()));
                    listener.onScrollPositionChanged(percent, section);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    int clicked = sectionAt(y);
                    showSectionHighlight(clicked);
                    if (listener != null) {
                        listener.onSectionClicked(clicked);
                    }
                }
                if (listener != null) {
                    listener.onTouchUp();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (listener != null) {
                    listener.onTouchUp();
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
