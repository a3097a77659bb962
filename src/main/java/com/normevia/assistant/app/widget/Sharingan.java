/*
 * Draws eight dots evenly spaced on a circle around the view centre, with their size driven by an
 * animated phase. On the first draw, onDraw fixes the centre and a circle radius of half the width
 * minus period, then calls loopAnimation. loopAnimation runs a 2-second linear animator from 0 to
 * period and reposts itself after each cycle. On each frame while the animator runs, its value is
 * copied into dotRadius and the view invalidates, and triangleWave turns that phase into the drawn
 * radius.
 */
package com.normevia.assistant.app.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.ColorRes;

import app.assistant.R;

/**
 * Sharingan effect -- like the Sharingan of Naruto
 */
public class Sharingan extends View {

  //animated phase fed to triangleWave for the dot radius
  private float dotRadius = 10;
  private int dotColor = Color.WHITE;
  /**
   * Sets the phase range, so with 12 the phase runs from 0 to 12 and triangleWave peaks at 6. It
   * also sets how far the circle is pulled in from the view edge.
   */
  private int period = 12;
  private float angle;
  private int centerX;
  private int centerY;
  private float radius;
  private Paint paint;
  private ValueAnimator animator;
  private boolean initialized =false;


  public Sharingan(Context context) {
    super(context);
    initAttributes(null);
  }

  public Sharingan(Context context, AttributeSet attrs) {
    super(context, attrs);
    initAttributes(attrs);
  }

  //maps time in [0, 2 * period] onto a triangle wave peaking at period / 2
  private float triangleWave(float time) {
    // period / 2 uses integer division. With period 12, time 4 gives 4, time 9 gives 12 - 9 = 3
    // and time 12 gives 0 through the third branch, so the radius grows to 6 and shrinks back
    // within each animator cycle.
    if (time <= period / 2) {
      return time;
    } else if (time >= period / 2 && time < period) {
      return period - time;
    } else if (time >= period && time < 3 * period / 2) {
      return time - period;
    } else {
      return 2 * period - time;
    }
  }

  private void loopAnimation() {
    // The animator is built once and restarted on every loop. The posted callback fires after its
    // 2000 ms duration and restarts it again, keeping the pulse going.
    if (animator == null) {
      animator = ValueAnimator.ofFloat(0, period);
      animator.setInterpolator(new LinearInterpolator());
      animator.setDuration(2000);
    }
    animator.start();
    postDelayed(new Runnable() {
      @Override
      public void run() {
        loopAnimation();
        invalidate();
      }
    }, animator.getDuration());
    invalidate();
  }

  private void initAttributes(AttributeSet attrs) {
    if (attrs != null) {
      // Reads only the dot color attribute and defaults it to white. recycle releases the
      // TypedArray once the value has been read.
      TypedArray params = getContext().obtainStyledAttributes(attrs, R.styleable.Sharingan);
      dotColor = params.getColor(R.styleable.Sharingan_sharnigan_dot_color, Color.WHITE);
      params.recycle();
    }
    // The paint is created after any attributes are read, so both constructors give it the final
    // dot color.
    paint = new Paint();
    paint.setColor(dotColor);

  }

  /**
   * 设置 dot 的颜色
   */
  public void setDotColor(@ColorRes int dotColor) {
    // Expects a color resource id, which is resolved to a color value before it is used.
    this.dotColor = getResources().getColor(dotColor);
    paint.setColor(this.dotColor);
  }


  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);

    // Setup that depends on size waits for the first draw, when getWidth and getHeight are known.
    // The values computed here are then kept for all later frames.
    if (!initialized) {
      initialized = true;
      loopAnimation();
      centerX = getWidth() / 2;
      centerY = getHeight() / 2;
      // Holds a full turn in radians, so dividing it by 8 gives a 45-degree step between dots.
      angle = (float) (2 * Math.PI);
      // Pulls the circle in by period from the horizontal edge; for example, a view 200 px wide
      // gives 100 - 12 = 88.
      radius = centerX - period;
    }

    int z = 0;
    // With z at 0, this dot sits at angle 0, straight below the centre because x uses sin and y
    // uses cos. Its radius is the same as that of the other dots.
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 2 * z)),
        (float) (centerY + radius * Math.cos(angle / 2 * z)),
        triangleWave(dotRadius + z),
        paint);

    // The remaining seven dots each step a further 45 degrees around the circle.
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 1)),
        (float) (centerY + radius * Math.cos(angle / 8 * 1)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 2)),
        (float) (centerY + radius * Math.cos(angle / 8 * 2)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 3)),
        (float) (centerY + radius * Math.cos(angle / 8 * 3)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 4)),
        (float) (centerY + radius * Math.cos(angle / 8 * 4)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 5)),
        (float) (centerY + radius * Math.cos(angle / 8 * 5)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 6)),
        (float) (centerY + radius * Math.cos(angle / 8 * 6)),
        triangleWave(dotRadius),
        paint);
    canvas.drawCircle((float) (centerX + radius * Math.sin(angle / 8 * 7)),
        (float) (centerY + radius * Math.cos(angle / 8 * 7)),
        triangleWave(dotRadius),
        paint);

    // The phase is copied after drawing, so each frame draws with the value read on the previous
    // frame. Before the first copy, dotRadius 10 gives a radius of 2. Invalidating here keeps
    // frames coming until the cycle ends.
    if (animator.isRunning()) {
      dotRadius = (Float) animator.getAnimatedValue();
      invalidate();
    }
  }
}
