/*
 * Builds ActivityOptions for opening a screen, choosing the animation by platform level. API 23
 * and up gets a clip reveal from the clicked view, and 21 and 22 get a scale-up from it. Other
 * cases use the given animation resources. makeOptions supplies the default resources and sends a
 * null view straight to the resource animation.
 */
package app.transition;

import android.app.ActivityOptions;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;

import com.normevia.soapoo.R;

import com.evtaza.utils.DimenUtils;

import org.jetbrains.annotations.Nullable;

/**
 * @类名 TransitionOptions
 * Activity 的跳转动画配置，包含多种类型
 */
public final class TransitionOptions {

    private TransitionOptions() {
    }

    /**
     * 为新界面配置进入动画
     *
     * @param clickedView activity是从哪个view打开的？如果是空，则执行默认动画
     */
    @Nullable
    public static final ActivityOptions makeOptions(@Nullable Context context, @Nullable View clickedView) {
        if (clickedView == null) {
            return ActivityOptions.makeCustomAnimation(context, R.anim.task_open_enter, R.anim.no_anim);
        }
        return makeOptionsForAnimation(context, clickedView, R.anim.task_open_enter, R.anim.no_anim);
    }

    /**
     * 为新界面配置进出动画
     *
     * @param clickedView activity是从哪个view打开的？
     * @param enterResId  进入动画
     * @param exitResId   退出动画
     */
    @Nullable
    public static final ActivityOptions makeOptionsForAnimation(@Nullable Context context, @Nullable View clickedView, int enterResId, int exitResId) {
        ActivityOptions options = null;
        // A null view leaves options null here, and the fallback below then uses the resources.
        if (Build.VERSION.SDK_INT >= 23) {
            // Default 100dp square, replaced below by the rectangle taken from the view.
            int orgWidth = DimenUtils.dpToPx(100);
            int orgHeight = DimenUtils.dpToPx(100);
            int newX = 0;
            int newY = 0;
            int newWidth = orgWidth;
            int newHeight = orgHeight;

            if (clickedView != null) {
                // The reveal starts from the view's padded area. Example: a 200 by 120 view with
                // left padding 10 and top padding 8 gives x 10, y 8, width 190 and height 112.
                newY = clickedView.getPaddingTop();
                newX = clickedView.getPaddingLeft();
                newWidth = clickedView.getMeasuredWidth() - newX;
                newHeight = clickedView.getMeasuredHeight() - newY;
            }

            if (clickedView instanceof ImageView) {
                Drawable icon = ((ImageView) clickedView).getDrawable();
                if (icon != null) {
                    Rect bounds = icon.getBounds();
                    // Drawable bounds narrow the reveal to the image, centred across it, e.g. 190
                    // wide with a 100 px drawable gives x 45.
                    newX = (newWidth - bounds.width()) / 2;
                    newY = clickedView.getPaddingTop();
                    newWidth = bounds.width();
                    newHeight = bounds.height();
                }
            }
            if (clickedView != null) {
                options = ActivityOptions.makeClipRevealAnimation(clickedView, newX, newY, newWidth, newHeight);
            }

        } else if (Build.VERSION.SDK_INT >= 21 && clickedView != null) {
            // Measured sizes are 0 before the view has been measured.
            options = ActivityOptions.makeScaleUpAnimation(clickedView, 0, 0, clickedView.getMeasuredWidth(), clickedView.getMeasuredHeight());
        } else if (Build.VERSION.SDK_INT >= 16) {
            options = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
        }

        // This also covers API 23 and up with a null view.
        if (options == null && Build.VERSION.SDK_INT >= 16) {
            options = ActivityOptions.makeCustomAnimation(context, enterResId, exitResId);
        }

        // Below API 16 this returns null.
        return options;
    }
}
