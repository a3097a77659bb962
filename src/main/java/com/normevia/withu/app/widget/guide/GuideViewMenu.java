package com.normevia.withu.app.widget.guide;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import com.normevia.soapoo.R;

/**
 * Full-size overlay that dims the home screen and tells the user to pull down for the menu. A tap
 * hides it; it shows again on the next show() until the guide is learned.
 */
public class GuideViewMenu extends View {
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;

    public GuideViewMenu(Context context) {
        this(context, null);
    }

    public GuideViewMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        text = context.getString(R.string.home_guide_pull_down_menu);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 18,
                getResources().getDisplayMetrics()));
        setClickable(true);
    }

    public void show() {
        setVisibility(VISIBLE);
        setAlpha(0f);
        animate().alpha(1f).setDuration(300).start();
    }

    public void hide() {
        setVisibility(GONE);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawColor(0x99000000);
        canvas.drawText(text, getWidth() / 2f, getHeight() / 3f, textPaint);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            hide();
        }
        return true;
    }
}
