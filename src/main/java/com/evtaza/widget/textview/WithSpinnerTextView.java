package com.evtaza.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normevia.soapoo.R;

/**
 * A setting row: a title and, on the right, the chosen value; a tap opens the list of values.
 */
public class WithSpinnerTextView extends LinearLayout {

    private TextView titleView;
    private ImageView tipsView;
    private AutoCompleteTextView spinner;

    public WithSpinnerTextView(Context context) {
        this(context, null);
    }

    public WithSpinnerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WithSpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.with_spinner_textview, this, true);
        titleView = findViewById(R.id.tvTitle);
        tipsView = findViewById(R.id.ivTips);
        spinner = findViewById(R.id.spinner);
        if (attrs != null) {
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.WithSpinnerTextView);
            titleView.setText(array.getString(R.styleable.WithSpinnerTextView_WithSpinnerTextView_title));
            array.recycle();
        }
        spinner.setOnClickListener(v -> spinner.showDropDown());
        setOnClickListener(v -> spinner.showDropDown());
    }

    /** Shows the chosen value without filtering the list. */
    public void setSpinnerText(CharSequence text) {
        spinner.setText(text, false);
    }

    public void setSelectedText(CharSequence text) {
        setSpinnerText(text);
    }

    public void setText(CharSequence text) {
        setSpinnerText(text);
    }

    public void setAdapter(ArrayAdapter<?> adapter) {
        spinner.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        spinner.setOnItemClickListener(listener);
    }

    public AutoCompleteTextView getSpinner() {
        return spinner;
    }

    public TextView getTextView() {
        return spinner;
    }

    /** Shows the tips icon and sets what a tap on it does. */
    public void setOnTipsClickListener(View.OnClickListener listener) {
        tipsView.setVisibility(VISIBLE);
        tipsView.setOnClickListener(listener);
    }
}
