/*
 * Tracks a two-finger rotation from MotionEvents and reports it to a listener on each move. Down
 * and pointer-down record the two pointer indices and reset the angle. Each later move measures
 * how far the line between the pointers has turned since the previous move, normalised to
 * -180..180 degrees, then stores the current positions as the next baseline. The first move after
 * a finger lands reports 0 to set that baseline. Lifting either finger invalidates its index, so
 * moves are ignored until both indices are set again.
 */
package com.yalantis.ucrop.util;

import android.view.MotionEvent;

import androidx.annotation.NonNull;

public class RotationGestureDetector {

    /**
     * Marks a pointer slot as not down. The move handler skips the event while either slot holds
     * this value.
     */
    private static final int INVALID_POINTER_INDEX = -1;

    /**
     * After each move, firstX and firstY hold the second pointer's last position, and secondX and
     * secondY hold the first pointer's.
     */
    private float firstX, firstY, secondX, secondY;
    private int pointer1Index;
    private int pointer2Index;

    private OnRotationListener listener;
    /**
     * Last computed rotation in degrees, within -180..180. Listeners read it through getAngle
     * during onRotation.
     */
    private float angle;
    private boolean firstMove;

    public RotationGestureDetector(OnRotationListener listener) {
        this.listener = listener;
        this.pointer1Index = INVALID_POINTER_INDEX;
        this.pointer2Index = INVALID_POINTER_INDEX;
    }

    public float getAngle() {
        return angle;
    }

    public boolean onTouchEvent(@NonNull MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                secondX = event.getX();
                secondY = event.getY();
                // Looking up the id of pointer 0 resolves to the first pointer's index.
                pointer1Index = event.findPointerIndex(event.getPointerId(0));
                firstMove = true;
                angle = 0;
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                firstX = event.getX();
                firstY = event.getY();
                // The index of the pointer that just went down comes from the action index.
                pointer2Index = event.findPointerIndex(event.getPointerId(event.getActionIndex()));
                firstMove = true;
                angle = 0;
                break;

            case MotionEvent.ACTION_MOVE:
                // The event is also skipped when it has too few pointers for the stored second
                // index, which keeps the getX calls below in range.
                if (pointer1Index == INVALID_POINTER_INDEX || pointer2Index == INVALID_POINTER_INDEX ||
                        event.getPointerCount() <= pointer2Index) {
                    break;
                }
                float secondR1X = event.getX(pointer1Index);
                float secondR1Y = event.getY(pointer1Index);
                float secondR2X = event.getX(pointer2Index);
                float secondR2Y = event.getY(pointer2Index);

                // The first move after a finger lands only establishes the baseline and reports 0.
                if (firstMove) {
                    angle = 0;
                    firstMove = false;
                } else {
                    // firstMove is false inside this branch, so the previous first-pointer
                    // position secondX and secondY is passed. The previous line runs from that
                    // point to firstX and firstY, and the current line runs from R1 to R2.
                    angle = computeAngle(firstX, firstY, firstMove ? secondR1X : secondX,
                            firstMove ? secondR1Y : secondY, secondR2X, secondR2Y, secondR1X, secondR1Y);
                }

                if (listener != null) {
                    listener.onRotation(this);
                }

                // The current positions become the baseline, so each reported angle is the change
                // since the previous move, not since the gesture began.
                firstX = secondR2X;
                firstY = secondR2Y;
                secondX = secondR1X;
                secondY = secondR1Y;
                break;
            case MotionEvent.ACTION_POINTER_UP:
                pointer2Index = INVALID_POINTER_INDEX;
                break;
            case MotionEvent.ACTION_UP:
                pointer1Index = INVALID_POINTER_INDEX;
                break;
        }
        // Every event is reported as consumed, whatever its action.
        return true;
    }

    /**
     * Example: with a at 170 and b at -170, b - a is -340, which is below -180, so 360 is added
     * and the method returns 20. The result is also stored in the angle field.
     */
    private float normalizeDelta(float a, float b) {
        a %= 360;
        b %= 360;
        angle = b - a;
        if (angle < -180) {
            angle += 360;
        } else if (angle > 180) {
            angle -= 360;
        }
        return angle;
    }

    private float computeAngle(float firstX, float firstY, float secondPointX, float secondPointY,
                               float firstPointX, float firstPointY, float secondR1X,
                               float secondR1Y) {
        float deltaX = firstX - secondPointX;
        float deltaY = firstY - secondPointY;
        float deltaX2 = firstPointX - secondR1X;
        float deltaY2 = firstPointY - secondR1Y;
        // atan2 gives each line's direction in -180..180 degrees, so the difference lies within
        // -360..360. A single adjustment in normalizeDelta brings it back into range.
        float firstAngle = (float) Math.toDegrees((float) Math.atan2(deltaY, deltaX));
        float secondAngle = (float) Math.toDegrees((float) Math.atan2(deltaY2, deltaX2));
        return normalizeDelta(firstAngle, secondAngle);
    }

    public interface OnRotationListener {

        boolean onRotation(RotationGestureDetector rotationDetector);

    }

    public static class EmptyRotationListener implements OnRotationListener {

        @Override
        public boolean onRotation(RotationGestureDetector rotationDetector) {
            return false;
        }

    }
}
