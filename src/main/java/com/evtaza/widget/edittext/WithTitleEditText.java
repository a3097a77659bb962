/*
 * Builds a titled text-entry row in a single constructor pass. The constructor reads styled
 * attributes into fields, inflates a layout into this LinearLayout, finds its child views by id
 * and applies the attributes to them. The input type comes from two attributes applied in turn, a
 * numeric mode and then an input type, and the second can keep or overwrite what the first set. A
 * clear icon empties the field on click, and an inner TextWatcher shows or hides that icon as the
 * text becomes non-empty or empty. Last, the container child gets new wrap-content layout params
 * that carry the horizontal margins.
 */
package com.evtaza.widget.edittext;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.res.view.Colors;
import app.res.view.Layouts;
import app.res.view.Styleables;
import app.res.view.ViewIds;

import com.evtaza.utils.DimenUtils;
import com.evtaza.utils.StringUtils;

public class WithTitleEditText extends LinearLayout {
    /**
     * The fields from here through isLeftAligned hold attribute values that only the constructor
     * reads and writes. Nothing reads them after construction.
     */
    private int titleColor;
    private int contentColor;
    private int marginLeft;
    private int marginRight;
    private int editTextColor;
    private int maxLines;
    private int maxHeight;
    private int numericMode;
    private int inputType;
    /**
     * -1 is the "not set" marker. When margin is -1, marginLeft and marginRight are used instead.
     */
    private int margin;
   private float titleSize;
   private String titleText;
   private String contentText;
   private String suffixText;
   private String hintText;
   private Drawable deleteIcon;
   private Drawable background;
   private Drawable editTextBackground;
   private boolean singleLine;
   private boolean isLeftAligned;

   /**
    * These child views are found by id in the inflated layout. titleView, editText, contentView,
    * clearIcon and container are dereferenced on every construction, so the layout must supply
    * those ids. The others are touched only when their attribute is set.
    */
   private TextView titleView;
   private TextView contentView;
   private TextView suffixView;
   private EditText editText;
   private ImageView clearIcon;
   private RelativeLayout editTextWrapper;
   private LinearLayout editTextLayout;
   private LinearLayout container;

    @SuppressLint("NewApi")
    public WithTitleEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The TypedArray is recycled at the very end, after the margin dimensions are read. Any
        // new attribute read must also come before that recycle call.
        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.WithTitleEditText);

        titleColor = array.getColor(Styleables.WithTitleEditText_WithTitleEditText_title_color, getResources().getColor(Colors.black));
        // -1 marks "no title size given". The value is in pixels, and it is converted below
        // because TextView.setTextSize(float) takes sp.
        titleSize = array.getDimension(Styleables.WithTitleEditText_WithTitleEditText_title_size, -1);
        contentColor = array.getColor(Styleables.WithTitleEditText_WithTitleEditText_content_color, getResources().getColor(Colors.light_gray));
        contentText = array.getString(Styleables.WithTitleEditText_WithTitleEditText_content);

        background = array.getDrawable(Styleables.WithTitleEditText_WithTitleEditText_background);
        titleText = array.getString(Styleables.WithTitleEditText_WithTitleEditText_title);
        hintText = array.getString(Styleables.WithTitleEditText_WithTitleEditText_hint);
        editTextBackground = array.getDrawable(Styleables.WithTitleEditText_WithTitleEditText_edittext_background);
        isLeftAligned = array.getBoolean(Styleables.WithTitleEditText_WithTitleEditText_is_left, true);
        deleteIcon = array.getDrawable(Styleables.WithTitleEditText_WithTitleEditText_delete_icon);
        suffixText = array.getString(Styleables.WithTitleEditText_WithTitleEditText_suffix_string);
        // Both input attributes default to 0. For numericMode, 0 means "no numeric mode". For
        // inputType, 0 means "use the fallback in the second switch".
        numericMode = array.getInt(Styleables.WithTitleEditText_WithTitleEditText_edittext_numeric, 0);
        inputType = array.getInt(Styleables.WithTitleEditText_WithTitleEditText_edittext_inputType, 0);
        editTextColor = array.getColor(Styleables.WithTitleEditText_WithTitleEditText_edittext_text_color, getResources().getColor(Colors.text_color2));
        // singleLine defaults to true. maxHeight and maxLines are read as plain ints, where 0
        // means "leave the EditText's own limit". maxHeight is passed to setMaxHeight, which takes
        // pixels.
        singleLine = array.getBoolean(Styleables.WithTitleEditText_WithTitleEditText_edittext_singleLine, true);
        maxHeight = array.getInt(Styleables.WithTitleEditText_WithTitleEditText_edittext_maxHeight, 0);
        maxLines = array.getInt(Styleables.WithTitleEditText_WithTitleEditText_edittext_maxLines, 0);
        
        // Passing this as the root attaches the inflated views to this LinearLayout. Every
        // findViewById call below depends on this having run first.
        LayoutInflater.from(context).inflate(Layouts.with_title_edittext, this);
        this.editTextLayout = findViewById(ViewIds.llWithTitleEditText);
        this.titleView = findViewById(ViewIds.tvTitle);
        ImageButton imageButton = findViewById(ViewIds.ibInfo);
        this.suffixView = findViewById(ViewIds.tvSuffix);
        this.editTextWrapper = findViewById(ViewIds.rlEditText);
        this.editText = findViewById(ViewIds.et_with_del_edittext);
        this.contentView = findViewById(ViewIds.tvContent);
        this.clearIcon = findViewById(ViewIds.iv_with_del_eidttext_delete);

        if (this.background != null) {
            this.editTextLayout.setBackground(this.background);
        }
        // This compares against the -1 marker from the attribute read.
        if (this.titleSize != -1) {
            this.titleView.setTextSize(DimenUtils.pxToSp(context, this.titleSize));
        }
        this.titleView.setTextColor(this.titleColor);

        // When there is no content text, the view is cleared and set to GONE, so it takes no space
        // in the row.
        if (!StringUtils.isEmpty(contentText)) {
            this.contentView.setText(this.contentText);
            this.contentView.setVisibility(VISIBLE);
        } else {
            this.contentView.setText("");
            this.contentView.setVisibility(GONE);
        }
        this.contentView.setTextColor(this.contentColor);

        // The suffix takes the edit text's colour, so it matches the typed text. With no suffix,
        // its visibility stays as the layout sets it.
        if (!TextUtils.isEmpty(this.suffixText)) {
            this.suffixView.setVisibility(VISIBLE);
            this.suffixView.setText(suffixText);
            this.suffixView.setTextColor(this.editTextColor);
        }
        // When singleLine is false, nothing is called, and the EditText keeps its own line
        // setting.
        if (singleLine) {
            this.editText.setSingleLine();
        }
        if (maxHeight > 0) {
            this.editText.setMaxHeight(maxHeight);
        }
        if (maxLines > 0) {
            this.editText.setMaxLines(maxLines);
        }

        this.editText.setTextColor(this.editTextColor);

        // Mode 1 allows signed integers and mode 2 allows decimals. Any other mode sets TYPE_NULL,
        // which the default branch of the next switch reads as "nothing chosen yet".
        switch (this.numericMode) {
            case 1:
                this.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_SIGNED);
                break;
            case 2:
                this.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
                break;
            default:
                this.editText.setRawInputType(InputType.TYPE_NULL);
        }
        // Values 1 to 5 pick the class or variation below. 0 and any other value fall back to
        // plain text, unless a numeric mode was set above.
        switch (this.inputType) {
            // This keeps the flag bits from the numeric mode. For example, numericMode 2 with
            // inputType 1 gives CLASS_NUMBER plus FLAG_DECIMAL. With numericMode 0, TYPE_NULL
            // masked to its flags is 0, so the field takes plain numbers.
            case 1:
                this.editText.setRawInputType(InputType.TYPE_CLASS_NUMBER
                        | (this.editText.getInputType() & InputType.TYPE_MASK_FLAGS));
                break;
            case 2:
                // Cases 2 to 5 replace the whole value, which discards any numeric flags set
                // above.
                this.editText.setRawInputType(InputType.TYPE_CLASS_PHONE);
                break;
            case 3:
                this.editText.setRawInputType(InputType.TYPE_CLASS_DATETIME);
                break;
            case 4:
                this.editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
                break;
            case 5:
                this.editText.setRawInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                break;
            default:
                // Example: numericMode 0 with inputType 0 goes TYPE_NULL, then TYPE_CLASS_TEXT.
                // numericMode 1 with inputType 0 keeps the signed-number type set above.
                if (this.editText.getInputType() == InputType.TYPE_NULL) {
                    this.editText.setRawInputType(InputType.TYPE_CLASS_TEXT);
                }

        }

        // A missing title gives an empty title rather than leaving the layout's own text in place.
        if (this.titleText != null) {
            this.titleView.setText(this.titleText);
        } else {
            this.titleView.setText("");
        }
        if (this.deleteIcon != null) {
            this.clearIcon.setImageDrawable(this.deleteIcon);
        }
        // START and END follow the layout direction, so in a right-to-left locale "left aligned"
        // puts the text on the right.
        if (this.isLeftAligned) {
            this.editText.setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
        } else {
            this.editText.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        }
        // A missing hint clears any hint the layout may have set.
        if (this.hintText != null) {
            this.editText.setHint(hintText);
        } else {
            this.editText.setHint("");
        }
        if (this.editTextBackground != null) {
            this.editTextWrapper.setBackground(this.editTextBackground);
        }

        // Setting the text to empty fires the watcher with length 0, which also hides this icon.
        this.clearIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });
        // The icon's visibility changes only on text changes. Until the first edit, it keeps
        // whatever visibility the layout gives it.
        this.editText.addTextChangedListener(new ClearIconWatcher());

        this.container = findViewById(ViewIds.llContainer);

        // getDimension returns pixels as a float, and the cast truncates, so 12.75px becomes 12. A
        // margin that resolves to exactly -1px is read as "not set".
        margin = (int) array.getDimension(Styleables.WithTitleEditText_WithTitleEditText_margin, -1);
        marginLeft = (int) array.getDimension(Styleables.WithTitleEditText_WithTitleEditText_margin_left, 0);
        marginRight = (int) array.getDimension(Styleables.WithTitleEditText_WithTitleEditText_margin_right, 0);
        // These new params replace any width, height or weight the layout gave container. Only the
        // left and right margins are set, and top and bottom are always 0.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (margin != -1) {
            // Example: margin 16px gives 16 on both sides and ignores margin_left and
            // margin_right.
            layoutParams.setMargins(margin, 0, margin, 0);
        } else {
            layoutParams.setMargins(marginLeft, 0, marginRight, 0);
        }
        this.container.setLayoutParams(layoutParams);
        array.recycle();
    }

    /**
     * Only onTextChanged acts. The other two callbacks are left empty.
     */
    private class ClearIconWatcher implements TextWatcher {
        private ClearIconWatcher() {
        }

        @Override
        public void afterTextChanged(Editable s) {
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Example: typing "a" gives length 1 and shows the icon. Deleting it gives length 0
            // and hides the icon.
            if (s.length() > 0) {
                WithTitleEditText.this.clearIcon.setVisibility(VISIBLE);
            } else {
                WithTitleEditText.this.clearIcon.setVisibility(GONE);
            }
        }
    }
}
