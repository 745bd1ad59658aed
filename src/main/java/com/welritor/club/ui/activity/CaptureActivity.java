/*
 * Runs a barcode and QR scanning screen. launch asks for the camera permission and opens the
 * screen only if it is granted. onResume builds a fresh CameraManager and waits for the preview
 * surface, and initCamera2 then opens the camera and creates a CaptureHandler with the allowed
 * formats. Decoded results arrive in handleDecode, which beeps for live frames and passes the text
 * to the result screen. The hasSurface flag, kept by the surface callbacks, decides whether
 * onResume opens the camera at once or waits for surfaceCreated.
 */
package com.welritor.club.ui.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;
import com.welritor.club.ui.widget.QRScanView;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.Collection;
import java.util.EnumSet;

import unnamed.ActivityNavigator;
import unnamed.AmbientLightManager;
import unnamed.ApkInstaller;
import unnamed.BasePresenter2;
import unnamed.BeepManager;
import unnamed.CameraManager;
import unnamed.CaptureHandler;
import unnamed.DecodeFormats;
import unnamed.InactivityTimer;
import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.PermissionHelper;
import unnamed.PermissionResult;
import unnamed.ReferTagHolder;
import unnamed.RxTransformers;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public final class CaptureActivity extends BaseActivity<BasePresenter2> implements SurfaceHolder.Callback, View.OnClickListener, ReferTagHolder {
  public static final String TAG = CaptureActivity.class.getSimpleName();

  /**
   * Null until initCamera2 opens the camera, and set back to null in onPause and onResume, so
   * getCaptureHandler can return null.
   */
  public CaptureHandler captureHandler;

  /**
   * True only between surfaceCreated and surfaceDestroyed. It lets onResume reuse a surface that
   * outlived a pause instead of waiting for a new callback.
   */
  public boolean hasSurface;

  public InactivityTimer inactivityTimer;

  /**
   * Rebuilt on every resume from the product and QR format groups, then handed to the
   * CaptureHandler.
   */
  public Collection<BarcodeFormat> decodeFormats;

  public String characterSet;

  public BeepManager beepManager;

  public AmbientLightManager ambientLightManager;

  /**
   * Replaced with a new instance on each resume, so any helper holding the old one must be given
   * the new one again, as scanView and ambientLightManager are.
   */
  public CameraManager cameraManager;

  public QRScanView scanView;

  public View lightLayout;

  public ImageView lightIcon;

  public TextView lightText;

  /**
   * Mirrors the light button state. The volume keys switch the torch without changing this flag or
   * the button.
   */
  public boolean isTorchOn;

  public String referTag;

  /**
   * Starts the screen only after the permission result arrives; the caller's referTag travels in
   * the refer_itag extra and is read back in initVariable.
   */
  public static void launch(final Activity activity, final String referTag) {
    new PermissionHelper(activity).request(Manifest.permission.CAMERA).compose(RxTransformers.applySchedulers()).subscribe(new SubscriberAdapter<PermissionResult>() {
      @Override
      public void onNext(PermissionResult permission) {
        if (permission.granted) {
          Intent intent = new Intent(activity, CaptureActivity.class);
          intent.putExtra("refer_itag", referTag);
          activity.startActivity(intent);
          ActivityNavigator.overrideOpenTransition(activity);
        } else {
          // A denial with no rationale to show is passed to ApkInstaller.onPermissionDenied; a
          // denial that still allows a rationale does nothing.
          if (!permission.shouldShowRationale) {
            ApkInstaller.onPermissionDenied(activity);
          }
        }
      }
    });
  }

  @Override
  public void onLightStateChanged(boolean show) {
    lightLayout.setVisibility(show ? View.VISIBLE : View.GONE);
    if (!show) {
      isTorchOn = false;
      setTorch(false);
      lightIcon.setBackgroundResource(R.mipmap.capture_light_icon_2);
      lightText.setTextColor(ContextCompat.getColor(this, R.color.pin_dan_menu_bg));
      lightText.setText(getString(R.string.capture_light_text_2));
    }
  }

  @Override
  public void finish() {
    super.finish();
    ActivityNavigator.overrideCloseTransition(this);
  }

  @Override
  public String getReferTag() {
    return referTag;
  }

  public final void setTorch(boolean isTorchOn) {
    cameraManager.setTorch(isTorchOn);
  }

  public final void initVariable() {
    hasSurface = false;
    // Null when the screen was started without launch, since the extra is then absent.
    referTag = getIntent().getStringExtra("refer_itag");
    inactivityTimer = new InactivityTimer(this);
    beepManager = new BeepManager(this);
    // Receives this activity as a second argument, alongside the context.
    ambientLightManager = new AmbientLightManager(this, this);
  }

  @Override
  @SensorsDataInstrumented
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
      case R.id.view_title_right:
        TrackUtils.trackClick("1.56.10866.5334.64683", referTag);
        InputQRCodeActivity.openInputQRCode(this, getPageId());
        break;
      case R.id.light_layout:
        // Flips the flag first so the icon, text colour, text and torch below all follow the new
        // value.
        isTorchOn = !isTorchOn;
        lightIcon.setBackgroundResource(isTorchOn ? R.mipmap.capture_light_icon : R.mipmap.capture_light_icon_2);
        lightText.setTextColor(ContextCompat.getColor(this, isTorchOn ? R.color.pin_dan_create_order_bg : R.color.pin_dan_menu_bg));
        lightText.setText(isTorchOn ? getString(R.string.capture_light_text) : getString(R.string.capture_light_text_2));
        setTorch(isTorchOn);
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(this.getClass().getName());
    super.onCreate(savedInstanceState);
    // Keeps the display awake while the preview runs.
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    setContentView(R.layout.activity_capture);
    // Must run before initViews and before onResume, which uses the timer, beep and light managers
    // created here.
    initVariable();
    initViews();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public void onDestroy() {
    inactivityTimer.shutdown();
    super.onDestroy();
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, this.getClass().getName());
    // Volume up and down drive the torch directly and are consumed so the volume does not change.
    // Focus and camera keys are consumed with no action, so the system does not act on them.
    switch (keyCode) {
      case KeyEvent.KEYCODE_VOLUME_UP:
        setTorch(true);
        return true;
      case KeyEvent.KEYCODE_VOLUME_DOWN:
        setTorch(false);
        return true;
      case KeyEvent.KEYCODE_FOCUS:
      case KeyEvent.KEYCODE_CAMERA:
        return true;
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onPause() {
    // Stops decoding before the camera driver is closed, so no decode step runs against a closed
    // camera.
    if (captureHandler != null) {
      captureHandler.stop();
      captureHandler = null;
    }
    inactivityTimer.onPause();
    ambientLightManager.stop();
    beepManager.close();
    cameraManager.closeDriver();
    // Without a live surface the callback is still registered from onResume and is removed here.
    // With a surface it stays, so surfaceDestroyed can clear hasSurface.
    if (!hasSurface) {
      SurfaceView surfaceView = findViewById(R.id.preview_view);
      SurfaceHolder surfaceHolder = surfaceView.getHolder();
      surfaceHolder.removeCallback(this);
    }
    super.onPause();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(this.getClass().getName());
    super.onResume();
    // A new manager per resume pairs with closeDriver in onPause, so each resume starts from a
    // closed camera.
    cameraManager = new CameraManager(getApplication());

    scanView = (QRScanView) findViewById(R.id.scan_rect_view);
    scanView.setCameraManager(cameraManager);

    captureHandler = null;
    // 屏幕方向控制（当前锁定）
    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT);
    beepManager.prepare();
    ambientLightManager.start(cameraManager);
    inactivityTimer.onResume();
    // Starts from an empty EnumSet so the two addAll calls give the union of both groups without
    // duplicates.
    decodeFormats = EnumSet.noneOf(BarcodeFormat.class);
    decodeFormats.addAll(DecodeFormats.PRODUCT_FORMATS);
    decodeFormats.addAll(DecodeFormats.QR_CODE_FORMATS);
    characterSet = null;
    SurfaceView surfaceView = findViewById(R.id.preview_view);
    SurfaceHolder surfaceHolder = surfaceView.getHolder();
    // A surface that survived the pause is used at once; otherwise the camera opens later from
    // surfaceCreated.
    if (hasSurface) {
      initCamera2(surfaceHolder);
    } else {
      surfaceHolder.addCallback(this);
    }
    NBSAppInstrumentation.activityResumeEndIns();
  }

  public final void showCameraError() {
    showToast(this.getString(R.string.capture_toast));
  }

  @Override
  public void surfaceCreated(SurfaceHolder holder) {
    // A null holder is only logged here. initCamera2 then throws IllegalStateException for it.
    if (holder == null) {
      Logger.warn(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
    }
    // The flag guard keeps a repeated callback from opening the camera twice.
    if (!hasSurface) {
      hasSurface = true;
      initCamera2(holder);
    }
  }

  @Override
  public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

  }

  @Override
  public void surfaceDestroyed(SurfaceHolder holder) {
    hasSurface = false;
  }

  public void stopScanning() {
    // Releases the bitmap kept by the scan overlay.
    scanView.recycleResultBitmap();
  }

  public Handler getCaptureHandler() {
    return captureHandler;
  }

  public CameraManager getCameraManager() {
    return cameraManager;
  }

  public QRScanView getScanView() {
    return scanView;
  }

  @Override
  public String getPageId() {
    return "1.56.10866.5333.64681";
  }

  @Override
  public BasePresenter2 getPresenter() {
    // The screen works without a presenter.
    return null;
  }

  /**
   * Initialize UI elements.
   */
  public final void initViews() {
    super.initTitle();
    setTitleLeftIcon(R.drawable.capture_ic, this);
    setTitleText(getString(R.string.capture_title));
    setTitleTextColor(ContextCompat.getColor(this, R.color.pin_dan_menu_bg));
    View view = findViewById(R.id.view_title_right);
    LayoutUtils.setMargins(view, 0, 120, 0, 366);
    // Sizes and margins in initViews are fixed values passed to measure and LayoutUtils.
    measure(view, 520, 98);

    View titleLine = findViewById(R.id.view_title_line);
    measure(titleLine, 51, 40);
    LayoutUtils.setMargins(titleLine, 0, 0, 20, 0);

    view.setOnClickListener(this);

    lightLayout = findViewById(R.id.light_layout);
    LayoutUtils.setMargins(lightLayout, 0, 150, 0, 0);
    lightIcon = findViewById(R.id.light_on_icon);
    lightIcon.setBackgroundResource(R.mipmap.capture_light_icon_2);
    measure(lightIcon, 45, 75);
    lightText = findViewById(R.id.light_text);
    lightText.setText(getString(R.string.capture_light_text_2));
    LayoutUtils.setMargins(lightText, 0, 40, 0, 0);
    lightLayout.setOnClickListener(this);
  }

  /**
   * A null barcode bitmap marks a result that did not come from a live frame, and then no beep is
   * played.
   */
  public void handleDecode(Result rawResult, Bitmap barcode) {
    inactivityTimer.onActivity();
    boolean fromLiveScan = barcode != null;
    if (fromLiveScan) {
      beepManager.playBeep();
    }
    String qrText = rawResult.getText();
    Logger.debug(TAG, qrText);
    // false only for a numeric code of length 8, 12 or 13
    boolean isInnerUrl = TextUtils.isEmpty(qrText) ? true : (!StringUtils.isNumeric(qrText) || (qrText.length() != 8 && qrText.length() != 12 && qrText.length() != 13)) ? true : false;
    QrScanResultActivity.startScanResult(this, qrText, isInnerUrl, getPageId());
  }

  public final void initCamera2(SurfaceHolder surfaceHolder) {
    if (surfaceHolder == null) {
      throw new IllegalStateException("No SurfaceHolder provided");
    }
    // Returns early if the driver is already open, so a second surface callback or resume does not
    // reopen it.
    if (cameraManager.isOpen()) {
      Logger.info(TAG, "initCamera() Camera is open");
      return;
    }
    try {
      cameraManager.openDriver(surfaceHolder);
      // The handler is created only after openDriver succeeds; if that throws, captureHandler
      // stays null and a toast is shown instead.
      if (captureHandler == null) {
        captureHandler = new CaptureHandler(this, decodeFormats, null, characterSet, cameraManager);
      }
    } catch (Exception ioe) {
      Logger.error(TAG, ioe);
      showCameraError();
    }
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(this.getClass().getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance().activityStarted(this.getClass().getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance().activityStopped(this.getClass().getName());
    super.onStop();
  }
}
