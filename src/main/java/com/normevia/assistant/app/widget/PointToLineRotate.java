/*
 * Draws one arc that spins while its length pulses. The start angle sweeps from 0 to 360 degrees
 * while the arc length steps through 30, 60, 120, 90, 60 and 30 degrees, both over the same
 * duration. onDraw creates the animators lazily on its first pass, reads their current values on
 * each frame and keeps invalidating while either one runs. animateLoop reposts itself after each
 * cycle to restart both animators.
 */
package com.normevia.assistant.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;

/**
 * @describe: 线点转换动画.
 */
public class PointToLineRotate extends View {

  private Paint paint;
  /**
   * Both animators share this value, so the angle and length cycles stay in step. Changing it
   * affects only animators created afterwards.
   */
  private long duration = 500;
  //起始
  private float startAngle = 0f;
  //长度
  private float sweepAngle = 0f;
  private int strokeWidth = 10;
  private int color = Color.WHITE;

  public PointToLineRotate(Context context, AttributeSet attrs) {
    super(context, attrs);

    paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeWidth(strokeWidth);
    paint.setColor(Color.WHITE);
  }

  private ValueAnimator lengthAnimator;
  /**
   * The animator starts as soon as it is created. Later loops restart this same instance instead
   * of building a new one.
   */
  private ValueAnimator createLengthAnimator(float... values) {

    ValueAnimator animator = ValueAnimator.ofFloat(values);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(duration);
    animator.start();
    return animator;
  }

  private ValueAnimator angleAnimator;
  private void animateLoop() {

    if (angleAnimator == null) {
      angleAnimator = createAngleAnimator(0, 360);
    } else {
      angleAnimator.start();
    }
    if (lengthAnimator == null) {
      lengthAnimator = createLengthAnimator(30, 60, 120, 90, 60, 30);
    } else {
      lengthAnimator.start();
    }

    // Reschedules itself after one angle cycle, so the spin repeats for as long as these posted
    // callbacks keep running.
    postDelayed(new Runnable() {
      @Override
      public void run() {
        animateLoop();
        invalidate();
      }
    }, angleAnimator.getDuration());
  }

  private ValueAnimator createAngleAnimator(float... value) {

    ValueAnimator animator = ValueAnimator.ofFloat(value);
    animator.setInterpolator(new LinearInterpolator());
    animator.setDuration(duration);
    animator.start();
    return animator;
  }

  /**
   * 设置颜色
   */
  public void setColor(@ColorRes int color) {
    // Takes a color resource id rather than a color value, and resolves it before handing it to
    // the paint.
    this.color = getResources().getColor(color);
    paint.setColor(this.color);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    RectF rectF = new RectF();
    // The bounds are inset by half the stroke width so the stroke stays inside the view. With a
    // width of 10, a 100x100 view gets an oval spanning 5 to 95.
    rectF.set(strokeWidth / 2, strokeWidth / 2,
        getWidth() - strokeWidth / 2,  getHeight() - strokeWidth / 2);

    if (angleAnimator == null) animateLoop();
    // The value is negated so the arc is swept counterclockwise from startAngle; for example, 120
    // becomes -120.
    sweepAngle = -(Float) lengthAnimator.getAnimatedValue();
    startAngle = (Float) angleAnimator.getAnimatedValue();
    canvas.drawArc(rectF, startAngle, sweepAngle, false, paint);

    if (lengthAnimator.isRunning() || angleAnimator.isRunning()) invalidate();
  }


}
