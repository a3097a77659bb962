/*
 * Slides a view out of, or into, its place along one axis. create picks a vertical subclass for
 * modes 1 and 2 and a horizontal one otherwise. Each frame sets a translation that the base class
 * applies.
 */
package app.animation;

import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public class SlideAnimation extends TransformAnimation {
    /**
     * These equal the vertical modes 1 and 2 accepted by create.
     */
    public static final int UP = 1;
    public static final int DOWN = 2;

    private static class SlideHorizontalAnimation extends SlideAnimation {

        private SlideHorizontalAnimation(int mode, boolean reverse, long duration) {
            super(mode, reverse, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs 0 to 1 forward and -1 to 0 reversed, so forward leaves the rest
            // position and reverse arrives at it. Forward mode 4 ends one width to the right;
            // other horizontal modes end one width to the left.
            float t_ = (reverse ? interpolatedTime - 1.0f : interpolatedTime);
            t_ *= (mode == 4 ? -1.0f : 1.0f);
            translateX = -t_ * width;
            super.applyTransformation(interpolatedTime, t);
            applyMatrix(t);
        }
    }

    private static class SlideVerticalAnimation extends SlideAnimation {

        private SlideVerticalAnimation(int mode, boolean reverse, long duration) {
            super(mode, reverse, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float t_ = (reverse ? interpolatedTime - 1.0f : interpolatedTime);
            // At the end of a forward run, mode 2 has moved one height down and mode 1 one height
            // up.
            t_ *= (mode == 2 ? -1.0f : 1.0f);
            translateY = -t_ * height;
            super.applyTransformation(interpolatedTime, t);
            applyMatrix(t);
        }
    }

    protected final int mode;
    protected final boolean reverse;

    private SlideAnimation(int mode, boolean reverse, long duration) {
        this.mode = mode;
        this.reverse = reverse;
        setDuration(duration);
    }

    @NonNull
    public static SlideAnimation create(int mode, boolean reverse, long duration) {
        // 模式 1、2 为竖直方向，其余为水平方向
        if (mode == 1 || mode == 2) {
            return new SlideVerticalAnimation(mode, reverse, duration);
        } else {
            return new SlideHorizontalAnimation(mode, reverse, duration);
        }
    }
}
