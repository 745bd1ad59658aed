/*
 * Builds an off-screen share card from an inflated layout, fills it through chained setters,
 * renders it to a bitmap, writes it as a JPG file and hands that file to a listener. Each image
 * load increments pendingCount before it starts, and each success or failure callback decrements
 * it and calls saveImage. saveImage renders and writes the file only when the count is zero, so
 * text, barcode and listener must be set before the last load finishes. If no load is started, the
 * caller must call saveImage itself.
 */
package com.dravirel.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.joooonho.SelectableRoundedImageView;
import com.dravirel.ui.R;

import java.io.File;

import unnamed.BitmapSaver;
import unnamed.DrawableTarget;
import unnamed.DrawableTransition;
import unnamed.FileDirectory;
import unnamed.ImageLoader;
import unnamed.LayoutUtils;
import unnamed.QrCodeGenerator;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

public class ShareView extends FrameLayout {

    public View rootLayout;
    public ImageView shareImage;
    public TextView shareText;
    public View footerLayout, siteLayout;
    public SelectableRoundedImageView siteImage;
    public TextView siteName,shareDesc;
    public View countryLayout;
    public TextView countryText;
    public ImageView barcodeImage, logoImage,flagImage;

    /**
     * Height in the units LayoutUtils.setSize takes; renderBitmap converts it to pixels with
     * LayoutUtils.scale.
     */
    public int contentHeight;

    public interface OnImageSavedListener {
        void onImageSaved(File file);
    }

    /**
     * Receives each saved file; when null the file is still written, but nobody is told.
     */
    public OnImageSavedListener listener;

    // Number of images still loading; the view is saved once it drops to zero.
    public int pendingCount;

    /**
     * contentHeight is assigned before initView because initView uses it to size the root layout.
     */
    public ShareView(Context context, int contentHeight) {
        super(context);
        this.contentHeight = contentHeight;
        initView();
    }

    public final void initView() {
        View view = View.inflate(getContext(), R.layout.view_share, this);
        rootLayout = view.findViewById(R.id.ll_root);
        shareImage = view.findViewById(R.id.iv_share);
        shareText = view.findViewById(R.id.tv_share);
        footerLayout = view.findViewById(R.id.ll_footer);
        siteLayout = view.findViewById(R.id.ll_site);
        siteImage = view.findViewById(R.id.iv_share_site);
        siteName = view.findViewById(R.id.tv_share_site);
        shareDesc = view.findViewById(R.id.tv_share_desc);
        barcodeImage = view.findViewById(R.id.iv_share_barcode);
        logoImage = view.findViewById(R.id.iv_share_logo);
        flagImage = view.findViewById(R.id.iv_flag);
        countryLayout = view.findViewById(R.id.ll_country);
        countryText = view.findViewById(R.id.tv_country);

        // All sizes, margins and paddings here go through LayoutUtils, in the same units as
        // contentHeight.
        LayoutUtils.setSize(rootLayout, 0, contentHeight);
        LayoutUtils.setSize(siteImage, 116, 116);
        LayoutUtils.setSize(barcodeImage, 280, 280);
        LayoutUtils.setSize(logoImage, 500, 103);
        LayoutUtils.setSize(flagImage, 52, 35);

        LayoutUtils.setMargins(shareImage, 50, 50, 50, 50);
        LayoutUtils.setMargins(shareText, 50, 0, 50, 50);
        LayoutUtils.setMargins(footerLayout, 50, 0, 50, 80);
        LayoutUtils.setMargins(siteLayout, 50, 0, 50, 0);
        LayoutUtils.setMargins(countryLayout, 50, 0, 50, 0);
        LayoutUtils.setMargins(siteImage, 0, 0, 28, 0);
        LayoutUtils.setMargins(logoImage, 0, 0, 0, 50);
        LayoutUtils.setMargins(barcodeImage, 28, 28, 28, 28);
        LayoutUtils.setMargins(flagImage, 0, 0, 20, 0);
        LayoutUtils.setPadding(siteImage, 1, 1, 1, 1);
        LayoutUtils.setPadding(shareImage, 1, 1, 1, 1);
        // Gives shareImage a 1-unit outline in the divider colour; the 1-unit padding set above
        // insets the picture so the outline stays visible.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.strokeWidth(LayoutUtils.scale(1));
        builder.strokeColor(ContextCompat.getColor(getContext(), R.color.divider_line));
        shareImage.setBackground(builder.build());

    }

    public ShareView setShareDesc(String desc) {
        shareDesc.setText(desc);
        return this;
    }

    public ShareView setSiteName(String s) {
        siteLayout.setVisibility(VISIBLE);
        siteName.setText(s);
        return this;
    }

    /**
     * The height is applied even for an empty url; an empty url leaves pendingCount unchanged and
     * does not trigger a save.
     */
    public ShareView loadShareImage(String url, int height) {
        LayoutUtils.setSize(shareImage, 0, height);
        if (StringUtils.isEmpty(url)) {
            return this;
        }
        // Incremented before the load starts, so the decrement in either callback balances it.
        pendingCount++;
        ImageLoader.with(getContext()).load(url).into(new DrawableTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
                shareImage.setImageDrawable(resource);
                pendingCount--;
                saveImage();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                pendingCount--;
                saveImage();
            }
        });
        return this;
    }

    /**
     * Shows the site row, counts one pending load, and sets the avatar shape before any image
     * arrives.
     */
    public ShareView loadSiteAvatar(String url, boolean isCircle) {
        siteLayout.setVisibility(VISIBLE);
        pendingCount++;
        siteImage.setOval(isCircle);
        // Square avatars get 5dp corners; round ones show the default circular head as a
        // placeholder until the load returns.
        if(!isCircle){
            siteImage.setCornerRadiiDP(5,5,5,5);
        }else{
            siteImage.setImageResource(R.mipmap.ic_default_head_circle);
        }
        // With an empty url, the default head is kept and the count is undone at once; if nothing
        // else is pending, this call triggers the save immediately.
        if (StringUtils.isEmpty(url)) {
            siteImage.setImageResource(R.mipmap.ic_default_head_circle);
            pendingCount--;
            saveImage();
            return this;
        }


        ImageLoader.with(getContext()).load(url).into(new DrawableTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
                siteImage.setImageDrawable(resource);
                pendingCount--;
                saveImage();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                pendingCount--;
                saveImage();
            }
        });
        return this;
    }

    /**
     * The view is never attached to a window, so it is measured and laid out by hand at exactly
     * screen width by the scaled content height before drawing. ARGB_8888 takes 4 bytes per pixel,
     * so 1080 by 1920 needs 1080*1920*4 = 8,294,400 bytes.
     */
    public final Bitmap renderBitmap() {
        int height = LayoutUtils.scale(contentHeight);
        measure(View.MeasureSpec.makeMeasureSpec(LayoutUtils.getScreenWidth(),
                View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height,
                        View.MeasureSpec.EXACTLY));
        layout(0, 0, LayoutUtils.getScreenWidth(), height);
        Bitmap bitmap = Bitmap.createBitmap(LayoutUtils.getScreenWidth(), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        draw(canvas);
        return bitmap;
    }

    public ShareView setListener(OnImageSavedListener l) {
        listener = l;
        return this;
    }

    /**
     * The QR bitmap is made at 300 by 300 pixels synchronously and is not counted in pendingCount,
     * so it shows only if set before the save happens.
     */
    public ShareView setBarcode(String code, int logoId) {
        Bitmap bitmap = QrCodeGenerator.create(code, 300, 300);
        barcodeImage.setImageBitmap(bitmap);
        return this;
    }

    public final void saveImage() {
        // Any nonzero count means a load is still outstanding, and the call returns without doing
        // anything.
        if (pendingCount == 0) {
            Bitmap bitmap = renderBitmap();
            // The file name is the current time in milliseconds plus ".jpg", placed in the "image"
            // directory from FileDirectory.
            String filename = String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(FileDirectory.getDir(getContext(), "image"), filename);
            BitmapSaver.saveBitmap(getContext(), bitmap, file);
            if (listener != null) {
                listener.onImageSaved(file);
            }
        }
    }

    public ShareView setShareText(String text) {
        shareText.setText(text);
        return this;
    }

    /**
     * Unlike the other loaders, this one has no empty-url check; it always counts a pending load
     * and relies on one of the two callbacks to release it.
     */
    public ShareView showCountry(String url, String country) {
        countryLayout.setVisibility(VISIBLE);
        pendingCount++;
        countryText.setText(country);
        ImageLoader.with(getContext()).load(url).into(new DrawableTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, DrawableTransition<? super Drawable> transition) {
                flagImage.setImageDrawable(resource);
                pendingCount--;
                saveImage();
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                pendingCount--;
                saveImage();
            }
        });
        return this;
    }
}
