/*
 * render builds the whole picture into a new bitmap on each call: the screenshot is scaled to
 * WIDTH keeping its aspect ratio, and a fixed STRIP is added below for the icon, the texts and the
 * QR code. onDraw stretches that bitmap over the view's bounds, and saveToFile compresses a fresh
 * render to disk. The setters only store values and do not redraw, so they must be called before
 * render, drawing or saving.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * The picture shared from a screenshot: the screenshot on top, and below it a strip with the
 * app icon, a title and subtitle, and a QR code of the page's link with the logo in its centre.
 * saveToFile draws it into a JPEG in the cache and hands the file on.
 */
public class ShareScreenView extends View {

    public interface OnSaveListener {
        void onSaved(File file);
    }

    /**
     * The output width in pixels and the height of the lower strip; every position in the strip
     * below is derived from these two.
     */
    public static final int WIDTH = 1080;
    public static final int STRIP = 300;

    public String imagePath;
    public String title;
    public String subtitle;
    public int iconRes;
    public String qrUrl;
    public int qrLogoRes;

    public ShareScreenView(Context context) {
        super(context);
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIcon(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setQrCode(String url, int logoRes) {
        this.qrUrl = url;
        this.qrLogoRes = logoRes;
    }

    /** Draws the whole picture at WIDTH pixels wide. */
    public Bitmap render() {
        Bitmap shot = imagePath != null ? BitmapFactory.decodeFile(imagePath) : null;
        // The height is scaled in integer arithmetic, multiplying first: a 720×1280 shot gives
        // 1280·1080/720 = 1920, for a 1080×2220 picture. Math.max guards against a zero width.
        // With no path, or a file decodeFile cannot read, shotHeight is 0 and the picture is only
        // the 1080×300 strip.
        int shotHeight = shot != null ? shot.getHeight() * WIDTH / Math.max(1, shot.getWidth()) : 0;
        Bitmap out = Bitmap.createBitmap(WIDTH, shotHeight + STRIP, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        if (shot != null) {
            canvas.drawBitmap(shot, null, new Rect(0, 0, WIDTH, shotHeight), paint);
        }
        int top = shotHeight;
        int pad = 40;
        // The icon side is 300 − 80 − 60 = 160, so the icon spans x 40..200 and y top+40..top+200.
        int icon = STRIP - 2 * pad - 60;
        drawRes(canvas, iconRes, new Rect(pad, top + pad, pad + icon, top + pad + icon));
        paint.setColor(0xFF333333);
        paint.setTextSize(44);
        if (title != null) {
            // Both texts start at x 240, right of the icon. The title baseline is top+100 and the
            // subtitle baseline top+170, and each is drawn as a single line.
            canvas.drawText(title, 2 * pad + icon, top + pad + 60, paint);
        }
        paint.setColor(0xFF999999);
        paint.setTextSize(34);
        if (subtitle != null) {
            canvas.drawText(subtitle, 2 * pad + icon, top + pad + 130, paint);
        }
        // The QR side is 220, so the code spans x 820..1040 and y top+40..top+260. When qrCode
        // returns null, both the QR and its logo are skipped.
        int qr = STRIP - 2 * pad;
        Bitmap code = qrUrl != null ? qrCode(qrUrl, qr) : null;
        if (code != null) {
            int left = WIDTH - pad - qr;
            canvas.drawBitmap(code, left, top + pad, paint);
            // The logo is a fifth of the QR side (44 px) and is centred on it, at x
            // left+88..left+132.
            int logo = qr / 5;
            drawRes(canvas, qrLogoRes, new Rect(left + (qr - logo) / 2, top + pad + (qr - logo) / 2,
                    left + (qr + logo) / 2, top + pad + (qr + logo) / 2));
        }
        return out;
    }

    public void drawRes(Canvas canvas, int res, Rect bounds) {
        // A resource id of 0 means unset and draws nothing.
        if (res == 0) {
            return;
        }
        Drawable d = ContextCompat.getDrawable(getContext(), res);
        if (d != null) {
            d.setBounds(bounds);
            d.draw(canvas);
        }
    }

    public static Bitmap qrCode(String text, int size) {
        try {
            // The matrix is read one cell per output pixel, with set cells black and the rest
            // white. An encoding failure returns null.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int[] pixels = new int[size * size];
            for (int y = 0; y < size; y++) {
                for (int x = 0; x < size; x++) {
                    pixels[y * size + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }
            return Bitmap.createBitmap(pixels, size, size, Bitmap.Config.ARGB_8888);
        } catch (WriterException e) {
            return null;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Bitmap picture = render();
        // Renders anew on each draw and scales the result to the view's size, which may change its
        // proportions.
        canvas.drawBitmap(picture, null, new RectF(0, 0, getWidth(), getHeight()), null);
    }

    /** Writes the picture to a JPEG in the cache, then gives the listener the file. */
    public void saveToFile(OnSaveListener listener) {
        // The external cache is used when it is available, else the app's internal cache. The
        // timestamp in the name keeps earlier saves apart. The picture is written as a JPEG at
        // quality 90.
        File dir = getContext().getExternalCacheDir() != null ? getContext().getExternalCacheDir()
                : getContext().getCacheDir();
        File file = new File(dir, "share_screen_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            render().compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            // On a write failure the method returns without calling the listener.
            return;
        }
        if (listener != null) {
            listener.onSaved(file);
        }
    }
}
