package com.normevia.withu.tinytools.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import org.jetbrains.annotations.Nullable;

/**
 * Seek bar that can be banned: while banned it refuses touches, so the user cannot drag it and
 * the touch goes on to the parent. Progress set from code still moves it.
 */
public class BanSeekBar extends AppCompatSeekBar {
    private boolean ban;
    @Nullable
    private OnBanSeekBarChangeListener listener;

    public BanSeekBar(Context context) {
        super(context);
        init();
    }

    public BanSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BanSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        super.setOnSeekBarChangeListener(new OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (listener != null) {
                    listener.onProgressChanged(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStartTrackingTouch(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (listener != null) {
                    listener.onStopTrackingTouch(seekBar);
                }
            }
        });
    }

    public void setBan(boolean ban) {
        this.ban = ban;
    }

    public void setOnBanSeekBarChangeListener(@Nullable OnBanSeekBarChangeListener listener) {
        this.listener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (ban) {
            return false;
        }
        return super.onTouchEvent(event);
    }

    public interface OnBanSeekBarChangeListener {
        void onProgressChanged(@Nullable SeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(@Nullable SeekBar seekBar);

        void onStopTrackingTouch(@Nullable SeekBar seekBar);
    }
}
