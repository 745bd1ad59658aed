/*
 * An overlay drawn over the camera preview, with colors, hint text and text size read from
 * attributes. Each onDraw asks the CameraManager for the framing rectangle, tints everything
 * outside it, and then either draws the decoded barcodeBitmap rotated into the frame or draws the
 * frame, corner marks, a moving laser line and the hint. In scanning mode each draw schedules a
 * partial redraw 70 ms later, which drives the laser animation until a bitmap is set. Nothing is
 * drawn until setCameraManager is called and both rectangles are available. possibleResultPoints
 * is appended under a lock and trimmed to bound its size.
 */
package com.welritor.club.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.google.zxing.ResultPoint;
import com.belrelia.library.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.CameraManager;

/**
 * This view is overlaid on top of the camera preview. It adds the viewfinder rectangle and partial
 * transparency outside it, as well as the laser scanner animation.
 */
public final class QRScanView extends View {
    public final int maskColor;
    public final int resultColor;
    public final int frameColor;
    public final int laserColor;
    public final int cornerColor;
    public final int textColor;
    public final float textSize;
    /**
     * One Paint is shared by every draw step, so each step sets its own color or shader. setColor
     * also replaces the alpha, so an earlier setAlpha(160) does not leak into the next step.
     */
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * While this is non-null, onDraw shows it instead of the scanning animation and stops
     * scheduling redraws.
     */
    public Bitmap barcodeBitmap;
    public String hint;
    // 扫描线起始Y坐标值
    public int scanLineTop = 0;
    // 扫描线最大Y坐标值
    public int scanLineBottom = 0;
    /**
     * Guarded by synchronizing on the list itself, and kept small by addPossibleResultPoint.
     */
    public List<ResultPoint> possibleResultPoints;
    public CameraManager cameraManager;

    // This constructor is used when the class is built from an XML resource.
    public QRScanView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.ViewfinderView);
        // These defaults apply when the layout does not set the attribute.
        laserColor  = array.getColor(5, 0x0000ff00);
        cornerColor = array.getColor(0, 0x0000ff00);
        frameColor  = array.getColor(1, 0x00ffffff);
        maskColor   = array.getColor(6, 0x60000000);
        resultColor = array.getColor(7, 0xb0000000);
        textColor   = array.getColor(3, 0x90ffffff);
        hint        = array.getString(2);
        // This is read as a plain float, not a dimension, so the value is used directly as the
        // text size in pixels.
        textSize    = array.getFloat(4, 36.0f);
        array.recycle();

        possibleResultPoints = new ArrayList<>(5);
    }

    @SuppressLint("DrawAllocation")
    @Override
    public void onDraw(Canvas canvas) {
        if (cameraManager == null) {
            return;
        }

        Rect framingRect = cameraManager.getFramingRect();
        Rect framingRectInPreview = cameraManager.getFramingRectInPreview();
        int rotation = cameraManager.getRotation();
        if (framingRect == null || framingRectInPreview == null) {
            return;
        }

        // The laser range is taken from the first available framing rectangle. Zero marks it as
        // unset, so it is read again whenever either end is zero.
        if (scanLineTop == 0 || scanLineBottom == 0) {
            scanLineTop = framingRect.top;
            scanLineBottom = framingRect.bottom;
        }

        int width = canvas.getWidth();
        int height = canvas.getHeight();

        // 淡蒙色遮罩
        paint.setColor(barcodeBitmap != null ? resultColor : maskColor);
        // Four bands cover the areas above, left of, right of and below the frame. The +1 treats
        // the frame's right and bottom edges as inside the frame. The mask uses resultColor while
        // a bitmap is shown.
        canvas.drawRect(0, 0, width, framingRect.top, paint);
        canvas.drawRect(0, framingRect.top, framingRect.left, framingRect.bottom + 1, paint);
        canvas.drawRect(framingRect.right + 1, framingRect.top, width, framingRect.bottom + 1, paint);
        canvas.drawRect(0, framingRect.bottom + 1, width, height, paint);

        if (barcodeBitmap != null) {
            // 绘制解码的静态图示
            paint.setAlpha(160);
            canvas.save();
            // The image is rotated about the frame's center by the camera rotation. save and
            // restore keep the rotation from affecting later draws.
            canvas.rotate(rotation, framingRect.exactCenterX(), framingRect.exactCenterY());
            canvas.drawBitmap(barcodeBitmap, null, framingRect, paint);
            canvas.restore();
        } else {
            // 绘制扫描界面
            drawFrame(canvas, framingRect);
            drawCorners(canvas, framingRect);
            drawLaserScanner(canvas, framingRect);
            drawHint(canvas, framingRect);

            // Request another update at the animation interval, but don't repaint the entire viewfinder mask.

            postInvalidateDelayed(70L, framingRect.left - 6, framingRect.top - 6,
                    framingRect.right + 6, framingRect.bottom + 6);
        }
    }

    /**
     * Draws four 2-pixel bars along the top, left, right and bottom edges, reaching one pixel past
     * right and bottom to match the mask's inclusive edges.
     */
    public final void drawFrame(Canvas canvas, Rect framingRect) {
        paint.setColor(frameColor);
        // 取景框外框
        canvas.drawRect(framingRect.left, framingRect.top, framingRect.right + 1, framingRect.top + 2, paint);
        canvas.drawRect(framingRect.left, framingRect.top + 2, framingRect.left + 2, framingRect.bottom - 1, paint);
        canvas.drawRect(framingRect.right - 1, framingRect.top, framingRect.right + 1, framingRect.bottom - 1, paint);
        canvas.drawRect(framingRect.left, framingRect.bottom - 1, framingRect.right + 1, framingRect.bottom + 1, paint);
    }

    /**
     * Each corner is an L made of two bars, t = 8 pixels thick and _45 = 40 pixels long, drawn
     * inside the frame.
     */
    public final void drawCorners(Canvas canvas, Rect framingRect) {
        paint.setColor(cornerColor);

        int t = 8;
        int _45 = 40;
        // 左上角
        canvas.drawRect(framingRect.left, framingRect.top, framingRect.left + t, framingRect.top + _45, paint);
        canvas.drawRect(framingRect.left, framingRect.top, framingRect.left + _45, framingRect.top + t, paint);
        // 右上角
        canvas.drawRect(framingRect.right - t, framingRect.top, framingRect.right, framingRect.top + _45, paint);
        canvas.drawRect(framingRect.right - _45, framingRect.top, framingRect.right, framingRect.top + t, paint);
        // 左下角
        canvas.drawRect(framingRect.left, framingRect.bottom - t, framingRect.left + _45, framingRect.bottom, paint);
        canvas.drawRect(framingRect.left, framingRect.bottom - _45, framingRect.left + t, framingRect.bottom, paint);
        // 右下角
        canvas.drawRect(framingRect.right - t, framingRect.bottom - _45, framingRect.right, framingRect.bottom, paint);
        canvas.drawRect(framingRect.right - _45, framingRect.bottom - t, framingRect.right, framingRect.bottom, paint);
    }

    /**
     * A new radial gradient is built each frame, centered on the frame's middle column just below
     * the line, fading from laserColor to the same RGB at low alpha. Each call draws a 6-pixel
     * band and moves it down 16. For example, with the frame from 100 to 500, the line is drawn at
     * 100, 116, … 500, then 516 is past the bottom and is reset to 100 without drawing.
     */
    public final void drawLaserScanner(Canvas canvas, Rect framingRect) {
        RadialGradient radialGradient = new RadialGradient(framingRect
                .left + framingRect.width() / 2, scanLineTop + 3, 360.0f,
                laserColor, toAlphaColor(laserColor), Shader.TileMode.MIRROR);
        // 设置渐变光
        paint.setAlpha(160);
        paint.setShader(radialGradient);
        paint.setDither(true);
        if (scanLineTop <= scanLineBottom) {
            // 绘制扫描线并下移
            canvas.drawRect(framingRect.left, scanLineTop,
                    framingRect.right, scanLineTop + 6, paint);
            scanLineTop += 16;
        } else {
            // 重新开始移动扫描线
            scanLineTop = framingRect.top;
        }
        // The shader is cleared so the next fill in the shared paint uses a flat color again.
        paint.setShader(null);
    }

    public final void drawHint(Canvas canvas, Rect framingRect) {
        if (hint == null || hint.isEmpty()) {
            return;
        }
        // 取景框外的描述
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        // The hint is centered horizontally with its baseline 80 pixels below the frame.
        canvas.drawText(hint, framingRect.left + framingRect.width() / 2, framingRect.bottom + 80, paint);
    }

    public void setCameraManager(CameraManager cameraManager) {
        this.cameraManager = cameraManager;
    }

    /**
     * Keeps the RGB bytes and replaces the alpha byte with 0x10. For example, 0xff00ff00 becomes
     * 0x1000ff00.
     */
    public final int toAlphaColor(int color) {
        return (color & 0x00ffffff) | 0x10000000;
    }

    public void recycleResultBitmap() {
        // The field is cleared before recycling so a draw never sees a recycled bitmap. invalidate
        // then resumes the scanning animation.
        Bitmap temp = barcodeBitmap;
        barcodeBitmap = null;
        if (temp != null) {
            temp.recycle();
        }
        invalidate();
    }

    public void addPossibleResultPoint(ResultPoint point) {
        List<ResultPoint> points = possibleResultPoints;
        synchronized (points) {
            points.add(point);
            int size = points.size();
            // Past 20 points, the oldest are dropped so 10 remain. For example, 21 points lose the
            // first 11.
            if (size > 20) {
                points.subList(0, size - 10).clear();
            }
        }
    }

}
