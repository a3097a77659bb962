package app.common.shape;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.evtaza.utils.ResourceUtils;

/**
 * Builds a GradientDrawable (rectangle or oval, solid colour, stroke, corner radius), wrapped in a
 * StateListDrawable when a pressed or selected colour is given (the selected colour also shows
 * while pressed, unless a pressed colour is set).
 */
public class ShapeDrawableBuilder {

    private static final int DARK_PRESSED_OVERLAY = 0x33FFFFFF;
    private static final int LIGHT_PRESSED_OVERLAY = 0x33000000;

    private int shape = GradientDrawable.RECTANGLE;
    private int solidColor;
    private int strokeWidth;
    private int strokeColor;
    private float cornerRadius;
    private float[] cornerRadii;
    private int alpha = 255;
    private Integer pressedColor;
    private Integer selectedColor;
    private boolean dark;

    public static ShapeDrawableBuilder create() {
        return new ShapeDrawableBuilder();
    }

    public ShapeDrawableBuilder setShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidth(int px) {
        this.strokeWidth = px;
        return this;
    }

    public ShapeDrawableBuilder setStrokeWidthRes(int dimenRes) {
        return setStrokeWidth(ResourceUtils.getResources().getDimensionPixelSize(dimenRes));
    }

    public ShapeDrawableBuilder setStrokeColor(int color) {
        this.strokeColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSolidColor(int color) {
        this.solidColor = color;
        return this;
    }

    public ShapeDrawableBuilder solidColor(int color) {
        return setSolidColor(color);
    }

    public ShapeDrawableBuilder setFillColor(int color) {
        return setSolidColor(color);
    }

    public ShapeDrawableBuilder fillColor(int color) {
        return setSolidColor(color);
    }

    public ShapeDrawableBuilder setColor(int color) {
        return setSolidColor(color);
    }

    public ShapeDrawableBuilder setColorRes(int colorRes) {
        return setSolidColor(ResourceUtils.getColor(colorRes));
    }

    public ShapeDrawableBuilder setCornerRadius(float px) {
        this.cornerRadius = px;
        return this;
    }

    /** Per-corner radii in px, two values (x, y) for each corner: top-left, top-right, bottom-right, bottom-left. */
    public ShapeDrawableBuilder setCornerRadii(float... radii) {
        this.cornerRadii = radii;
        return this;
    }

    public ShapeDrawableBuilder setCornerRadiusRes(int dimenRes) {
        return setCornerRadius(ResourceUtils.getDimension(dimenRes));
    }

    public ShapeDrawableBuilder setPressedColor(int color) {
        this.pressedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setPressedColorRes(int colorRes) {
        return setPressedColor(ResourceUtils.getColor(colorRes));
    }

    public ShapeDrawableBuilder setSelectedColor(int color) {
        this.selectedColor = color;
        return this;
    }

    public ShapeDrawableBuilder setSelectedColorRes(int colorRes) {
        return setSelectedColor(ResourceUtils.getColor(colorRes));
    }

    /** Alpha (0..255) of the built drawable. */
    public ShapeDrawableBuilder setAlpha(int alpha) {
        this.alpha = alpha;
        return this;
    }

    /** Dark theme: the default pressed overlay of build(true) is light instead of dark. */
    public ShapeDrawableBuilder setDark(boolean dark) {
        this.dark = dark;
        return this;
    }

    public Drawable build() {
        return build(false);
    }

    /**
     * @param stateful give the drawable a pressed state even when no pressed colour was set (a
     *                 translucent overlay that follows setDark)
     */
    public Drawable build(boolean stateful) {
        Integer pressed = pressedColor != null ? pressedColor : selectedColor;
        if (pressed == null && stateful) {
            pressed = dark ? DARK_PRESSED_OVERLAY : LIGHT_PRESSED_OVERLAY;
        }
        GradientDrawable normal = newShape(solidColor);
        if (pressed == null) {
            normal.setAlpha(alpha);
            return normal;
        }
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[]{android.R.attr.state_pressed}, newShape(pressed));
        if (selectedColor != null) {
            states.addState(new int[]{android.R.attr.state_selected}, newShape(selectedColor));
        }
        states.addState(new int[]{}, normal);
        states.setAlpha(alpha);
        return states;
    }

    private GradientDrawable newShape(int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(shape);
        drawable.setColor(color);
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        if (shape == GradientDrawable.RECTANGLE && cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else if (shape == GradientDrawable.RECTANGLE && cornerRadius > 0) {
            drawable.setCornerRadius(cornerRadius);
        }
        return drawable;
    }
}
