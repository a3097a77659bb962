package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.normevia.soapoo.R;

/**
 * A setting row: a title, an optional description under it and a switch on the right.
 * A tap on the row toggles the switch.
 */
public class WithSwitchButtonTextView extends LinearLayout {

    private TextView titleView;
    private TextView descriptionView;
    private ImageView infoView;
    private SwitchCompat switchButton;

    public WithSwitchButtonTextView(Context context) {
        this(context, null);
    }

    public WithSwitchButtonTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithSwitchButtonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.with_switch_button_textview, this, true);
        titleView = findViewById(R.id.tvTitle);
        descriptionView = findViewById(R.id.tvDescription);
        infoView = findViewById(R.id.ivTips);
        switchButton = findViewById(R.id.switchButton);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithSwitchButtonTextView);
            titleView.setText(array.getString(R.styleable.WithSwitchButtonTextView_WithSwitchButtonTextView_title));
            setDescription(array.getString(R.styleable.WithSwitchButtonTextView_WithSwitchButtonTextView_description));
            switchButton.setChecked(array.getBoolean(R.styleable.WithSwitchButtonTextView_WithSwitchButtonTextView_checked, false));
            array.recycle();
        }
        setOnClickListener(v -> switchButton.toggle());
    }

    public void setChecked(boolean checked) {
        switchButton.setChecked(checked);
    }

    public boolean getChecked() {
        return switchButton.isChecked();
    }

    public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        switchButton.setOnCheckedChangeListener(listener);
    }

    /** The row and the switch both report a tap to the listener instead of toggling by themselves. */
    public void setOnSwitchClickListener(View.OnClickListener listener) {
        setOnClickListener(listener);
        switchButton.setOnClickListener(listener);
    }

    /** Shows the info icon and sets what a tap on it does. */
    public void setOnInfoClickListener(View.OnClickListener listener) {
        infoView.setVisibility(VISIBLE);
        infoView.setOnClickListener(listener);
    }

    public void setTitle(CharSequence title) {
        titleView.setText(title);
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setDescription(CharSequence description) {
        descriptionView.setText(description);
        descriptionView.setVisibility(TextUtils.isEmpty(description) ? GONE : VISIBLE);
    }

    public SwitchCompat getSwitchButton() {
        return switchButton;
    }
}
