/*
 * Stacks a MATRIX-scaled ImageView under a FrameView overlay and routes every touch to a scale
 * detector and a drag detector. Both detectors edit one shared matrix and then call apply, which
 * enlarges and shifts the matrix so the picture keeps covering the square frame. The frame is set
 * on each size change, which also refits the picture and drops any earlier pan or zoom.
 * setImageBitmap fits at once when the view is laid out, otherwise after layout; clip then copies
 * the frame's area from what the ImageView draws.
 */
package com.dravirel.ui.widget.clipimg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * Crops a picture to a square: the picture can be dragged and pinch-zoomed under a square frame
 * (the space outside it is dimmed), and clip() returns the part inside the frame. The picture
 * always covers the frame.
 */
public class ClipImageLayout extends FrameLayout {

    public final ImageView imageView;
    public final FrameView frameView;
    /**
     * Maps bitmap pixels to view pixels; shared by the gestures, fit and apply.
     */
    public final Matrix matrix = new Matrix();
    /**
     * A square in view coordinates, set in onSizeChanged; it stays empty until the view is laid
     * out.
     */
    public final RectF frame = new RectF();
    public Bitmap bitmap;
    public final ScaleGestureDetector scaleDetector;
    public final GestureDetector dragDetector;
    /** Space left and right of the frame, in pixels. */
    public int horizontalPadding;

    public ClipImageLayout(Context context) {
        this(context, null);
    }

    public ClipImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        horizontalPadding = (int) (20 * context.getResources().getDisplayMetrics().density);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.MATRIX);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        frameView = new FrameView(context);
        addView(frameView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                // Zooms about the pinch focus. apply then undoes any zoom-out that would leave the
                // frame uncovered.
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(),
                        detector.getFocusX(), detector.getFocusY());
                apply();
                return true;
            }
        });
        dragDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                // onScroll reports the distance as previous minus current position, so it is
                // negated to move the picture with the finger.
                matrix.postTranslate(-dx, -dy);
                apply();
                return true;
            }
        });
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        imageView.setImageBitmap(bitmap);
        // Before layout the width is 0 and the frame is empty, so fit is posted to run after
        // layout.
        if (getWidth() > 0) {
            fit();
        } else {
            post(this::fit);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The side is min(w − 2·padding, h): with w 1080, h 1920 and padding 40, the side is 1000
        // and the frame is (40, 460, 1040, 1460).
        int side = Math.min(w - 2 * horizontalPadding, h);
        frame.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        fit();
    }

    /** Scales the picture to just cover the frame, centred on it. */
    public void fit() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // Taking the larger ratio makes the shorter side meet the frame. A 2000×1000 bitmap on a
        // 1000 frame gets scale max(0.5, 1) = 1, and centring on (540, 960) translates it by
        // (−460, 460).
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        matrix.reset();
        matrix.postScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2,
                frame.centerY() - bitmap.getHeight() * scale / 2);
        apply();
    }

    /** Keeps the picture at least as large as the frame and covering it, then shows it. */
    public void apply() {
        if (bitmap == null) {
            return;
        }
        RectF r = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(r);
        // If the picture is smaller than the frame on either axis, it is scaled about the frame
        // centre by the larger missing ratio, then remapped.
        if (r.width() < frame.width() || r.height() < frame.height()) {
            float s = Math.max(frame.width() / r.width(), frame.height() / r.height());
            matrix.postScale(s, s, frame.centerX(), frame.centerY());
            r.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            matrix.mapRect(r);
        }
        // Since the picture is now at least frame-sized, at most one edge per axis can sit inside
        // the frame, and it is pulled back to the frame edge: r.left 100 with frame.left 40 gives
        // dx −60.
        float dx = r.left > frame.left ? frame.left - r.left : r.right < frame.right ? frame.right - r.right : 0;
        float dy = r.top > frame.top ? frame.top - r.top : r.bottom < frame.bottom ? frame.bottom - r.bottom : 0;
        matrix.postTranslate(dx, dy);
        imageView.setImageMatrix(matrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The scale detector sees every event. Dragging runs only while no pinch is in progress,
        // so a two-finger gesture does not also pan.
        scaleDetector.onTouchEvent(event);
        if (!scaleDetector.isInProgress()) {
            dragDetector.onTouchEvent(event);
        }
        // Returning true keeps the whole gesture coming to this view.
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting everything means the image and the overlay never get touches; all touches
        // go to onTouchEvent.
        return true;
    }

    /** The part of the picture inside the frame, at screen size. */
    public Bitmap clip() {
        // Only the ImageView is drawn, not the dimmed overlay, into a bitmap the size of the view,
        // and the frame area is then cut out. The result is in screen pixels, not the bitmap's own
        // resolution. Math.max keeps both sizes at least 1, since createBitmap rejects zero sizes.
        Bitmap shown = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        imageView.draw(new Canvas(shown));
        return Bitmap.createBitmap(shown, (int) frame.left, (int) frame.top,
                Math.max(1, (int) frame.width()), Math.max(1, (int) frame.height()));
    }

    /** The dimmed surround and the white square frame. */
    public class FrameView extends View {
        public final Paint dim = new Paint();
        public final Paint border = new Paint(Paint.ANTI_ALIAS_FLAG);
        public final Path hole = new Path();

        public FrameView(Context context) {
            super(context);
            dim.setColor(0xAA000000);
            border.setColor(Color.WHITE);
            border.setStyle(Paint.Style.STROKE);
            border.setStrokeWidth(2 * context.getResources().getDisplayMetrics().density);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            super.onDraw(canvas);
            hole.reset();
            // With EVEN_ODD filling, the frame area lies inside two rectangles and stays unfilled,
            // so only the surround is dimmed.
            hole.setFillType(Path.FillType.EVEN_ODD);
            hole.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
            hole.addRect(frame, Path.Direction.CW);
            canvas.drawPath(hole, dim);
            // The border stroke is centred on the frame's edges.
            canvas.drawRect(frame, border);
        }
    }
}
