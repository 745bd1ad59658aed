/*
 * Applies alpha, rotation, scale and translation to a View through a zero-length, fill-after
 * Animation, with one instance per view cached in a weak map. Callers set the public fields, and
 * applyTransformation builds the matrix through applyTransform from the view's current size.
 */
package unnamed;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

/**
 * View动画处理类
 */
public final class ViewTransformAnimation extends Animation {
    public static final boolean isPreHoneycomb = Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB;
    public static final WeakHashMap<View, ViewTransformAnimation> animators = new WeakHashMap<View, ViewTransformAnimation>();
    public final Camera camera = new Camera();
    public final WeakReference<View> viewRef;

    public float alpha = 1;
    public float rotationX;
    public float rotationY;
    public float rotationZ;
    public float scaleX = 1;
    public float scaleY = 1;
    public float translationX;
    public float translationY;
    public float pivotX;
    public float pivotY;
    public boolean hasPivot;

    public ViewTransformAnimation(View v) {
        new RectF();
        new RectF();
        new Matrix();
        // Zero duration with fill-after keeps the transformation applied, so field values keep
        // showing on the view.
        setDuration(0);
        setFillAfter(true);
        v.setAnimation(this);
        // The view is held weakly, so applyTransformation and setScrollY do nothing once it is
        // collected.
        viewRef = new WeakReference<>(v);
    }

    public static ViewTransformAnimation getInstance(View v){
        ViewTransformAnimation anim = animators.get(v);
        // A cached instance is replaced if the view now carries a different animation, since the
        // cached one would no longer be applied.
        if(anim == null || anim != v.getAnimation()){
            anim = new ViewTransformAnimation(v);
            animators.put(v, anim);
        }
        return anim;
    }

    @Override
    public void applyTransformation(float interpolatedTime, Transformation t){
        View v = viewRef.get();
        if(v != null){
            t.setAlpha(alpha);
            applyTransform(t.getMatrix(), v);
        }
    }

    public void setScrollY(int y){
        View v = viewRef.get();
        if(v != null){
            v.scrollTo(v.getScrollX(), y);
        }
    }

    /**
     * 依次把旋转、缩放和平移写入矩阵
     */
    public final void applyTransform(Matrix matrix, View v){
        float width = v.getWidth();
        float height = v.getHeight();
        // Without an explicit pivot, the view's centre is used.
        float pivotX = hasPivot ? this.pivotX : width / 2;
        float pivotY = hasPivot ? this.pivotY : height / 2;
        float rotationX = this.rotationX;
        float rotationY = this.rotationY;
        float rotationZ = this.rotationZ;
        if(rotationX != 0 || rotationY != 0 || rotationZ != 0){
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();
            // The camera rotates around the origin. Shifting by minus the pivot before and plus
            // the pivot after moves the rotation centre to the pivot.
            matrix.preTranslate(-pivotX, -pivotY);
            matrix.postTranslate(pivotX, pivotY);
        }
        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        if(scaleX != 1 || scaleY != 1){
            matrix.postScale(scaleX, scaleY);
            // This shift keeps the pivot fixed under the scale. For example, width 200, pivotX 100
            // and scaleX 1.5 give -0.5*(300-200) = -50, so point 100 maps to 150-50 = 100.
            matrix.postTranslate(-(pivotX / width) * (scaleX * width - width), -(pivotY / height) * (scaleY * height - height));
        }
        // Applied last, so translation is in plain pixels and is not rotated or scaled.
        matrix.postTranslate(translationX, translationY);
    }
}
