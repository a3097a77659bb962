package app.res.view;

import com.normevia.soapoo.R;

/**
 * The styleables of the views in com.evtaza.widget, as aapt numbers them in R.
 */
public final class Styleables {
   public static final int[] WithTitleEditText = R.styleable.WithTitleEditText;
   public static final int WithTitleEditText_WithTitleEditText_title = R.styleable.WithTitleEditText_WithTitleEditText_title;
   public static final int WithTitleEditText_WithTitleEditText_title_color = R.styleable.WithTitleEditText_WithTitleEditText_title_color;
   public static final int WithTitleEditText_WithTitleEditText_title_size = R.styleable.WithTitleEditText_WithTitleEditText_title_size;
   public static final int WithTitleEditText_WithTitleEditText_content = R.styleable.WithTitleEditText_WithTitleEditText_content;
   public static final int WithTitleEditText_WithTitleEditText_content_color = R.styleable.WithTitleEditText_WithTitleEditText_content_color;
   public static final int WithTitleEditText_WithTitleEditText_hint = R.styleable.WithTitleEditText_WithTitleEditText_hint;
   public static final int WithTitleEditText_WithTitleEditText_background = R.styleable.WithTitleEditText_WithTitleEditText_background;
   public static final int WithTitleEditText_WithTitleEditText_edittext_background = R.styleable.WithTitleEditText_WithTitleEditText_edittext_background;
   public static final int WithTitleEditText_WithTitleEditText_is_left = R.styleable.WithTitleEditText_WithTitleEditText_is_left;
   public static final int WithTitleEditText_WithTitleEditText_delete_icon = R.styleable.WithTitleEditText_WithTitleEditText_delete_icon;
   public static final int WithTitleEditText_WithTitleEditText_suffix_string = R.styleable.WithTitleEditText_WithTitleEditText_suffix_string;
   public static final int WithTitleEditText_WithTitleEditText_edittext_numeric = R.styleable.WithTitleEditText_WithTitleEditText_edittext_numeric;
   public static final int WithTitleEditText_WithTitleEditText_edittext_inputType = R.styleable.WithTitleEditText_WithTitleEditText_edittext_inputType;
   public static final int WithTitleEditText_WithTitleEditText_edittext_text_color = R.styleable.WithTitleEditText_WithTitleEditText_edittext_text_color;
   public static final int WithTitleEditText_WithTitleEditText_edittext_singleLine = R.styleable.WithTitleEditText_WithTitleEditText_edittext_singleLine;
   public static final int WithTitleEditText_WithTitleEditText_edittext_maxHeight = R.styleable.WithTitleEditText_WithTitleEditText_edittext_maxHeight;
   public static final int WithTitleEditText_WithTitleEditText_edittext_maxLines = R.styleable.WithTitleEditText_WithTitleEditText_edittext_maxLines;
   public static final int WithTitleEditText_WithTitleEditText_margin = R.styleable.WithTitleEditText_WithTitleEditText_margin;
   public static final int WithTitleEditText_WithTitleEditText_margin_left = R.styleable.WithTitleEditText_WithTitleEditText_margin_left;
   public static final int WithTitleEditText_WithTitleEditText_margin_right = R.styleable.WithTitleEditText_WithTitleEditText_margin_right;
   public static final int[] CircleImageView = R.styleable.CircleImageView;
   public static final int CircleImageView_border_width = R.styleable.CircleImageView_border_width;
   public static final int CircleImageView_border_crop = R.styleable.CircleImageView_border_crop;
   public static final int CircleImageView_border_color = R.styleable.CircleImageView_border_color;
   public static final int CircleImageView_solid_color = R.styleable.CircleImageView_solid_color;
   public static final int CircleImageView_border_overlay = R.styleable.CircleImageView_border_overlay;

   private Styleables() {
   }
}
