package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.TextViewCompat;

import com.normevia.soapoo.R;

/**
 * A setting row: a title on the left, an optional tips icon, and a content text on the right.
 */
public class WithTitleTextView extends LinearLayout {

    private TextView titleView;
    private TextView contentView;
    private ImageView tipsView;

    public WithTitleTextView(Context context) {
        this(context, null);
    }

    public WithTitleTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithTitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.with_title_textview, this, true);
        titleView = findViewById(R.id.tvTitle);
        contentView = findViewById(R.id.tvContent);
        tipsView = findViewById(R.id.ivTips);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithTitleTextView);
            titleView.setText(array.getString(R.styleable.WithTitleTextView_WithTitleTextView_title));
            contentView.setText(array.getString(R.styleable.WithTitleTextView_WithTitleTextView_content));
            array.recycle();
        }
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setText(CharSequence text) {
        setContent(text);
    }

    public void setContent(CharSequence content) {
        contentView.setText(content);
    }

    public void setContentText(CharSequence content) {
        setContent(content);
    }

    public void setSubtitle(CharSequence subtitle) {
        setContent(subtitle);
    }

    public void setRightString(CharSequence text) {
        setContent(text);
    }

    public void setContentRes(int stringRes) {
        contentView.setText(stringRes);
    }

    public void setContentColor(int color) {
        contentView.setTextColor(color);
    }

    public CharSequence getContent() {
        return contentView.getText();
    }

    public TextView getContentView() {
        return contentView;
    }

    /** Applies a text appearance style to the title. */
    public void setStyle(int styleRes) {
        TextViewCompat.setTextAppearance(titleView, styleRes);
    }

    /** Shows the tips icon and sets what a tap on it does. */
    public void setOnTipsClickListener(View.OnClickListener listener) {
        tipsView.setVisibility(VISIBLE);
        tipsView.setOnClickListener(listener);
    }

    public void setOnIconClickListener(View.OnClickListener listener) {
        setOnTipsClickListener(listener);
    }
}
