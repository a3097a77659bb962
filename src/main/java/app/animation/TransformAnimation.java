/*
 * Base animation holding rotation, scale, translation, pivot, camera and alpha fields that
 * subclasses set each frame. applyMatrix turns those fields into the frame's Transformation.
 * Subclasses call applyTransformation here first and applyMatrix last. initialize records the view
 * size they compute from.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.os.Build;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public class TransformAnimation extends Animation {

    private final Camera camera = new Camera();
    protected int width = 0, height = 0;
    protected float alpha = 1f;
    protected float pivotX = 0, pivotY = 0;
    protected float scaleX = 1f, scaleY = 1f;
    protected float rotateX = 0, rotateY = 0, rotateZ = 0;
    protected float translateX = 0, translateY = 0, translateZ = 0;
    protected float cameraX = 0, cameraY = 0, cameraZ = -8;

    /**
     * -1 marks an unset alpha range, which leaves alpha to the subclass.
     */
    private float startAlpha = -1f;
    private float endAlpha = -1f;

    @Override
    protected void applyTransformation(float interpolatedTime, Transformation t) {
        super.applyTransformation(interpolatedTime, t);

        // 没有设置alpha, 则不需要改变alpha, 保持外部设置的alpha
        if (startAlpha < 0f || endAlpha < 0f) {
            return;
        }

        // Linear fade, e.g. start 1 and end 0 at time 0.25 gives 0.75.
        float da = startAlpha + (endAlpha - startAlpha) * interpolatedTime;
        alpha = da;
    }

    protected void applyMatrix(Transformation t) {
        final Matrix matrix = t.getMatrix();

        // 注意以上变换默认都以(0,0)为原点的，设置效果之前可自行增加 matrix.preTranslate(...) 将原点移动到(x, y)
        float width = this.width; // 视图本身的宽
        float height = this.height; // 视图本身的高
        float pivotX = this.pivotX; // 视图中心点x-axis
        float pivotY = this.pivotY; // 视图中心点y-axis
        float rotateX = this.rotateX; // x-axis 旋转的角度
        float rotateY = this.rotateY; // y-axis 旋转的角度
        float rotateZ = this.rotateZ; // z-axis 旋转的角度
        // With no rotation, the Camera is skipped and the matrix is not replaced.
        if (rotateX != 0f || rotateY != 0f || rotateZ != 0f) {
            final Camera camera = this.camera;
            // save and restore undo this frame's camera changes, so the next frame starts from the
            // same camera state.
            camera.save();
            if (Build.VERSION.SDK_INT >= 12) {
                camera.setLocation(cameraX, cameraY, cameraZ);
            }
            float translateZ = this.translateZ;
            if (translateZ != 0f) {
                camera.translate(0, 0, translateZ);
            }
            camera.rotateX(rotateX);
            camera.rotateY(rotateY);
            camera.rotateZ(-rotateZ);
            camera.getMatrix(matrix); // Camera -> Matrix
            camera.restore();

            matrix.preTranslate(-pivotX, -pivotY); // 移动旋转点到pivot位置
            matrix.postTranslate(pivotX, pivotY); // 恢复旋转点
        }

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if (scaleX != 1f || scaleY != 1f) {
            matrix.postScale(scaleX, scaleY);

            // Scaling about the origin is shifted back so the pivot stays in place. Example: pivot
            // 100 and scale 1.5 on a 200 px width give tx = -50, so 100 maps to 150 and then back
            // to 100.
            float tx = -(pivotX / width) * (width * scaleX - width);
            float ty = -(pivotY / height) * (height * scaleY - height);
            matrix.postTranslate(tx, ty);
        }

        // Plain translation comes last, in unscaled pixels.
        matrix.postTranslate(translateX, translateY);

        t.setAlpha(alpha);
    }

    @Override
    public void initialize(int width, int height, int parentWidth, int parentHeight) {
        super.initialize(width, height, parentWidth, parentHeight);
        // Stored so subclasses can size pivots and shifts by the view.
        this.width = width;
        this.height = height;
    }
}
