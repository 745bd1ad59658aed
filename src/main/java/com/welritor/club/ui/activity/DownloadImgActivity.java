/*
 * Shows one image full screen from a URL passed in the launching intent and lets the user save or
 * share it. launch stores the URL under KEY_URL; onCreate reads it back in initVariable, and
 * initViews then loads the picture behind a loading overlay. A tap on the photo closes the page. A
 * long press opens a dialog whose first choice asks DownloadImgPresenter to save the image and
 * whose second opens a share dialog. That share dialog fetches the bitmap, writes it to a file and
 * hands the file to ShareHelper.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.File;

import unnamed.ActivityNavigator;
import unnamed.BitmapSaver;
import unnamed.CommonDialog;
import unnamed.DataSource;
import unnamed.DownloadImgPresenter;
import unnamed.DownloadImgView;
import unnamed.DrawableTarget;
import unnamed.DrawableTransition;
import unnamed.Encryptor;
import unnamed.EventReporter;
import unnamed.FileDirectory;
import unnamed.ImageLoader;
import unnamed.ImageLoader3;
import unnamed.ImageRequestBuilder;
import unnamed.ImageTarget;
import unnamed.LoadException;
import unnamed.LoadingHelper;
import unnamed.LoginListener;
import com.github.chrisbanes.photoview.OnPhotoTapListener;
import unnamed.RequestListener;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TrackUtils;

/**
 * 下载图片页面
 *
 * @see DownloadImgPresenter
 */
@NBSInstrumented
public class DownloadImgActivity extends BaseActivity<DownloadImgPresenter> implements DownloadImgView, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initVariable and null until then, so nothing may touch it
     * before onCreate reaches that call.
     */
    @BindView(R.id.ivImg)
    public PhotoView mIvImg;

    //传入的图片路径
    public String url;
    /**
     * Created in initVariable and used by both showLoading and dismissLoading, which pass it to
     * the base activity's overlay helpers.
     */
    public LoadingHelper loadingHelper;

    public static void launch(Activity context, String url) {
        // When StringUtils.isEmpty reports the URL empty, the method returns without starting
        // anything.
        if (StringUtils.isEmpty(url)) {
            return;
        }
        Intent intent = new Intent(context, DownloadImgActivity.class);
        intent.putExtra("KEY_URL", url);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.applyEnterAnimation(context);
    }

    @Override
    public DownloadImgPresenter getPresenter() {
        // Returns a new presenter on each call, with this activity given for both constructor
        // arguments.
        return new DownloadImgPresenter(this, this);
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the exit transition pairs with the enter animation applied in
        // launch.
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after initViews, so the traced span covers
        // layout inflation and the start of the image load.
        NBSTraceEngine.startTracing(DownloadImgActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_img);

        // Order matters: initViews reads url and mIvImg, which initVariable sets.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        // launch always supplies this extra; a start from anywhere else without it leaves url
        // null.
        url = getIntent().getStringExtra("KEY_URL");
    }

    public final void initViews() {
        // The overlay shown here is closed by whichever load callback fires, success or failure,
        // so it does not stay up after a failed load.
        showLoading();
        // 加载并展示图片，结束后关闭加载框
        ImageLoader3.load(url, mIvImg, new RequestListener() {
            @Override
            public boolean onLoadFailed(LoadException e, Object model, ImageTarget target, boolean isFirstResource) {
                dismissLoading();
                return false;
            }

            @Override
            public boolean onResourceReady(Object resource, Object model, ImageTarget target, DataSource dataSource, boolean isFirstResource) {
                dismissLoading();
                return false;
            }
        });

        mIvImg.setOnPhotoTapListener(new OnPhotoTapListener() {
            @Override
            public void onPhotoTap(ImageView view, float x, float y) {
                // A single tap on the photo closes the viewer.
                finish();
            }
        });

        // 长按保存图片，启动弹框
        mIvImg.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                NBSActionInstrumentation.onLongClickEventEnter(v, this);
                showSaveDialog();
                NBSActionInstrumentation.onLongClickEventExit();
                // Returning false reports the long press to the Android view system as not
                // consumed.
                return false;
            }
        });
    }

    @Override
    public String getPageId() {
        // Returns no page id. getReferTag also returns null, and that null is passed as-is into
        // the tracking and share-report calls below.
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    /**
     * Opens a two-action dialog. Index 0 saves through the presenter and index 1 opens the share
     * dialog. Any other index falls through the switch with no action.
     */
    public void showSaveDialog() {
        CommonDialog.newInstance(
                getString(R.string.action_save_picture),
                getString(R.string.action_share_buy_exp), getString(R.string.action_cancel),
                new LoginListener() {
                    @Override
                    public void onSelect(int index) {
                        switch (index) {
                            case 0:
                                TrackUtils.trackClick("1.56.10667.4028.107488", getReferTag());
                                mPresenter.downloadImage(url);
                                break;
                            case 1:
                                EventReporter.reportShare(0, 12, 0,
                                        getString(R.string.app_buy_exp), null, getReferTag(), 0);
                                onClickShareImg(url);
                                break;
                        }
                    }
                }).show(getSupportFragmentManager());
    }

    @Override
    public void onSaveSuccess() {
        showToast(getString(R.string.save_success));
    }

    @Override
    public void onSaveFailed() {
        showToast(getString(R.string.save_failed));
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    /**
     * 图标点击监听
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        // Both ids close the page. Any other clicked id is ignored, while the tracking enter, exit
        // and click calls still run.
        switch (view.getId()) {
            case R.id.ivImg:
                finish();
                break;
            case R.id.titleLeftImg:
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * 分享给朋友
     */
    public final void onClickShareImg(String url) {
        // The chosen index decides the share target: 0 calls downShareImg with friend set to true,
        // 1 with friend set to false. No other index is handled.
        CommonDialog.setListener(new LoginListener() {
            @Override
            public void onSelect(int index) {
                switch (index) {
                    case 0:
                        EventReporter.reportShare(1, 12, 0,
                                getString(R.string.app_buy_exp), null, null, 4);
                        downShareImg(url, true);
                        break;
                    case 1:
                        EventReporter.reportShare(2, 12, 0,
                                getString(R.string.app_buy_exp), null, null, 4);
                        downShareImg(url, false);
                        break;
                }
            }
        }).show(getSupportFragmentManager());
    }

    public void downShareImg(final String url, final boolean friend) {
        // Fetches the image again as a Bitmap rather than reusing the PhotoView's drawable, so
        // that a Bitmap is at hand to write to disk.
        ImageRequestBuilder<Bitmap> builder = ImageLoader.with(this).asBitmap();
        builder.load(url);
        builder.into(new DrawableTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, DrawableTransition<? super Bitmap> transition) {
                // The file name is the MD5 of the URL plus .jpg, so sharing the same URL twice
                // targets the same file in the image directory.
                String fileName = Encryptor.md5(url).concat(".jpg");
                File file = new File(FileDirectory.getDirectory(mContext, "image"), fileName);
                BitmapSaver.save(mContext, resource, file);
                // The absolute path of the file just saved is passed on together with the friend
                // flag chosen in onClickShareImg.
                ShareHelper.shareImageFile(mContext, file.getAbsolutePath(), friend);
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {

            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each key and lifecycle override below wraps its super call in begin and end
        // instrumentation calls and adds no other logic.
        NBSActionInstrumentation.onKeyDownAction(keyCode, DownloadImgActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(DownloadImgActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DownloadImgActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DownloadImgActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DownloadImgActivity.class.getName());
        super.onStop();
    }
}
