/*
 * Builds a two-sided card flip for a view. create picks a vertical subclass for modes 1 and 2 and
 * a horizontal one for any other mode. Each frame, the subclass turns time into a signed progress
 * and sets the rotation and translation fields it inherits. The base class then applies them as a
 * 3D matrix and alpha. The pivot edge and camera depth are fixed once in initialize, from the view
 * size.
 */
package app.animation;

import android.view.animation.Transformation;

import androidx.annotation.NonNull;

public class FlipAnimation extends TransformAnimation {

    private static class FlipHorizontalAnimation extends FlipAnimation {

        public FlipHorizontalAnimation(int mode, boolean reverse, long duration) {
            super(mode, reverse, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            // Progress runs 0 to 1 forward and -1 to 0 reversed; mode 4 keeps the sign, other
            // horizontal modes flip it. Example: mode 4 forward at time 0.5 gives 90 degrees and
            // half a width of shift.
            float t_ = (reverse ? interpolatedTime - 1.0f : interpolatedTime);
            t_ *= (mode == 4 ? 1.0f : -1.0f);
            rotateY = 180.0f * t_;
            translateX = width * t_;
            super.applyTransformation(interpolatedTime, t);

            // The view shows only on its own half. Forward is visible until the midpoint, when the
            // view is edge-on, and reverse is visible from then on, so a forward and a reverse
            // pair swap faces.
            float important = 0.5f;
            if (reverse) {
                alpha = (interpolatedTime <= important ? 0.0f : 1.0f);
            } else {
                alpha = (interpolatedTime <= important ? 1.0f : 0.0f);
            }
            applyMatrix(t);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            // Pivot on the left or right edge: mode 3 forward, or another horizontal mode
            // reversed, pivots at the width, and the rest at 0.
            pivotX = ((reverse == (mode == 3)) ? 0 : width);
            pivotY = 0.5f * height;
            // Camera depth follows the width, e.g. -3 for a 200 px view.
            cameraZ = -0.015f * width;
        }
    }

    private static class FlipVerticalAnimation extends FlipAnimation {

        public FlipVerticalAnimation(int mode, boolean reverse, long duration) {
            super(mode, reverse, duration);
        }

        @Override
        protected void applyTransformation(float interpolatedTime, Transformation t) {
            float t_ = (reverse ? interpolatedTime - 1.0f : interpolatedTime);
            // Mode 2 negates progress, so modes 1 and 2 turn and shift in opposite directions.
            t_ *= (mode == 2 ? -1.0f : 1.0f);
            rotateX = 180.0f * t_;
            translateY = -t_ * height;
            super.applyTransformation(interpolatedTime, t);

            float important = 0.5f;
            if (reverse) {
                alpha = (interpolatedTime <= important ? 0.0f : 1.0f);
            } else {
                alpha = (interpolatedTime <= important ? 1.0f : 0.0f);
            }
            applyMatrix(t);
        }

        @Override
        public void initialize(int width, int height, int parentWidth, int parentHeight) {
            super.initialize(width, height, parentWidth, parentHeight);
            pivotX = 0.5f * width;
            // Top or bottom edge, chosen from mode 1 and direction as in the horizontal case.
            pivotY = ((reverse == (mode == 1)) ? 0 : height);
            cameraZ = -0.015f * height;
        }
    }

    protected final int mode;
    protected final boolean reverse;

    private FlipAnimation(int mode, boolean reverse, long duration) {
        this.mode = mode;
        this.reverse = reverse;
        setDuration(duration);
    }

    @NonNull
    public static FlipAnimation create(int mode, boolean reverse, long duration) {
        // 模式 1、2 为竖直方向，其余为水平方向
        if (mode == 1 || mode == 2) {
            return new FlipVerticalAnimation(mode, reverse, duration);
        } else {
            return new FlipHorizontalAnimation(mode, reverse, duration);
        }
    }
}
