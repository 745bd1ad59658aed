/*
 * Draggable floating bubble drawn as an overlay window, with a second overlay window acting as a
 * bottom-right drop zone that removes the bubble. show adds the bubble window and loads its image.
 * The touch listener moves the window with the finger and reveals and animates the drop-zone menu.
 * On release it either snaps the bubble to a side or removes both windows, and a plain tap opens a
 * stored page. Drag state is shared across DOWN, MOVE and UP in fields, and a handler hides the
 * navigation bar on press and shows it after release.
 */
package com.welritor.club.ui.widget;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.welritor.club.R;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.dravirel.ui.widget.CircleImageView;

import unnamed.AppStateHelper;
import unnamed.EventReporter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.PreferenceUtils;
import unnamed.TrackUtils;

/**
 * 可拖动的自定义悬浮View
 */

public class FloatView extends View implements View.OnClickListener {

    /**
     * A raw touch point with both y >= THRESHOLD_Y and x >= THRESHOLD_X lies in the drop zone;
     * this is checked on every move and on release.
     */
    public static final int THRESHOLD_Y = LayoutUtils.scale(1500);
    public static final int THRESHOLD_X = LayoutUtils.scale(750);

    /**
     * context
     */
    public Context hostContext;
    /**
     * Screen size at construction, used on release to clamp the stored drag origin.
     */
    public int screenWidth = LayoutUtils.getScreenWidth();
    public int screenHeight = LayoutUtils.getScreenHeight();

    /**
     * view
     */
    public CircleImageView circleImage;
    public View floatView;
    public View menuView;
    public ImageView menuIcon;
    /**
     * viewParams places the bubble window and menuParams the drop-zone window. onMove and onUp
     * change viewParams in place and push it with updateViewLayout.
     */
    public WindowManager windowManager;
    public WindowManager.LayoutParams viewParams;
    public WindowManager.LayoutParams menuParams;

    /**
     * event stuff
     */
    public int lastX, lastY;
    /**
     * lastX and lastY hold the window position at drag start. While touchState is 0 (idle), each
     * event copies viewParams into them. Once onMove sets touchState to 1 they stay fixed until
     * onUp resets it after a real move.
     */
    public int touchState = 0;
    /**
     * edgeReached is set by any move outside the zone, so the menu grows once per entry;
     * menuVisible marks being inside, so leaving shrinks it once; canSnap limits vibration to one
     * per entry. edgeReached starts false, so a first entry with no earlier move outside skips the
     * enlarge.
     */
    public boolean edgeReached;
    public boolean menuVisible;
    public boolean isShowing;
    public boolean canSnap = true;

    /**
     * 触屏监听
     */
    public OnTouchListener touchListener = new OnTouchListener() {
        // 记录手指按下时的坐标
        public float downX, downY;
        // 记录控件原来的位置
        public int paramX, paramY;

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getAction();
            float x = event.getRawX();
            float y = event.getRawY();
            // Read before the snapshot below, this compares the drag start with the current window
            // position. On UP it is true only if a MOVE shifted the window.
            boolean moved = lastX != viewParams.x || lastY != viewParams.y;

            if (touchState == 0) {
                lastX = viewParams.x;
                lastY = viewParams.y;
            }

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                    onDown(x, y);
                    break;
                case MotionEvent.ACTION_MOVE:
                    onMove(x, y);
                    break;
                case MotionEvent.ACTION_UP:
                    onUp(x, y);
                    if (moved) {
                        // Returning false hands this same event to the view's own onTouchEvent, so
                        // turning a dragged UP into CANCEL keeps the click listener from firing. A
                        // tap without movement still opens the page.
                        event.setAction(MotionEvent.ACTION_CANCEL);
                    }
                    break;
            }
            return false;
        }

        public final void onDown(float x, float y) {
            // 记录按下去时，手指的坐标
            downX = x;
            downY = y;
            // 记录控件原来的位置
            paramX = viewParams.x;
            paramY = viewParams.y;

            // Message 200 hides the navigation bar while pressed; onUp posts 100 to show it again.
            handler.sendEmptyMessage(200);

            // Duration 0 jumps the menu to a scaled 30,30 offset at once. Entering the zone slides
            // it back from there.
            animateMenu(0, 0, LayoutUtils.scale(30), LayoutUtils.scale(30), 0);
        }

        public final void onMove(float x, float y) {
            // 计算手指移动的距离
            int disX = (int) (x - downX);
            int disY = (int) (y - downY);
            // 将控件原来的位置加上手指移动的距离
            viewParams.x = paramX + disX;
            viewParams.y = paramY + disY;
            touchState = 1;

            // The menu appears once either raw coordinate, after LayoutUtils.scale, exceeds 20.
            // applyMenuVisibility still keeps it hidden while the bubble has no image.
            if (LayoutUtils.scale((int) x) > 20 || LayoutUtils.scale((int) y) > 20) {
                applyMenuVisibility(true);
            }

            if (menuView != null && menuView.getVisibility() == View.VISIBLE) {
                // 进入删除区域时振动并放大凸起，离开删除区域时收回凸起
                if (y >= THRESHOLD_Y && x >= THRESHOLD_X) {
                    menuVisible = true;
                    if (canSnap) {
                        vibrate(hostContext, 100);
                        canSnap = false;
                    }
                    // The icon grows to 125 and the menu slides to zero offset over 300 ms. This
                    // runs once per entry, since edgeReached is cleared here and set again only
                    // outside.
                    if (edgeReached) {
                        // 凸起放大
                        LayoutUtils.setSize(menuIcon, 125, 125);
                        animateMenu(LayoutUtils.scale(30), LayoutUtils.scale(30), 0, 0, 300);
                        edgeReached = false;
                        windowManager.updateViewLayout(menuView, menuParams);
                    }
                } else {
                    edgeReached = true;
                    // On leaving, the icon shrinks to 115 and the menu slides back out to 30,30,
                    // but only if the finger had been inside.
                    if (menuVisible) {
                        // 凸起收回
                        LayoutUtils.setSize(menuIcon, 115, 115);
                        animateMenu(0, 0, LayoutUtils.scale(30), LayoutUtils.scale(30), 300);
                        menuVisible = false;
                        windowManager.updateViewLayout(menuView, menuParams);
                    }
                    canSnap = true;
                }
            }

            // Runs on every move, so the bubble follows the finger even while the menu is hidden.
            windowManager.updateViewLayout(floatView, viewParams);
        }

        public final void onUp(float x, float y) {
            // Snaps by sign: x 120 lands at scale(365), while x 0 or -40 lands at -scale(365); y
            // is kept.
            int curX = viewParams.x;
            int curY = viewParams.y;
            // 控件最终应该停靠的位置
            if (viewParams.x > 0) {
                viewParams.x = LayoutUtils.scale(365);
            } else {
                viewParams.x = -LayoutUtils.scale(365);
            }

            // After a real move the drag ends (touchState 0) and the snapped position is applied.
            // Otherwise the window is not updated, and only the stored origin is clamped; for
            // example lastY 3000 on a 2400-high screen becomes 2400.
            if (lastX != curX || lastY != curY) {
                touchState = 0;
                windowManager.updateViewLayout(floatView, viewParams);
            } else {
                if (Math.abs(lastX) > screenWidth) {
                    if (lastX > 0) {
                        lastX = LayoutUtils.scale(365);
                    } else {
                        lastX = -LayoutUtils.scale(365);
                    }
                }
                if (Math.abs(lastY) > screenHeight) {
                    if (lastY > 0) {
                        lastY = screenHeight;
                    } else {
                        lastY = -screenHeight;
                    }
                }
            }

            // This applies viewParams to the FloatView object itself, which is never added to the
            // window.
            setLayoutParams(viewParams);
            // 判断手指松开时悬浮按钮的位置.
            if (y >= THRESHOLD_Y && x >= THRESHOLD_X) {
                // 移动松开时距离底部较近，删除按钮
                removeFloatView();
                // Both windows are nulled here, so a later show rebuilds the bubble and the next
                // applyMenuVisibility builds a fresh menu.
                removeMenuView();
            } else {
                // 移动松开时距离底部较远，隐藏删除按钮
                applyMenuVisibility(false);
            }

            // Message 100 shows the navigation bar again after 50 ms; hide drops it if it is still
            // pending.
            handler.sendEmptyMessageDelayed(100, 50);
        }
    };

    /**
     * Both messages act only when hostContext is an Activity that has a navigation bar.
     */
    public Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    if (LayoutUtils.hasNavigationBar(hostContext)) {
                        if (hostContext instanceof Activity) {
                            LayoutUtils.showNavigationBar((Activity) hostContext);
                        }
                    }
                    break;
                case 200:
                    if (LayoutUtils.hasNavigationBar(hostContext)) {
                        if (hostContext instanceof Activity) {
                            LayoutUtils.hideNavigationBar((Activity) hostContext);
                        }
                    }
                    break;
            }
            return true;
        }
    });

    public FloatView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FloatView(Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    @TargetApi(21)
    public FloatView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Only this constructor stores hostContext and builds the windows; every window method reads
     * hostContext.
     */
    public FloatView(Context context) {
        this(context, null);
        hostContext = context;
        initWindow();
    }

    /**
     * floatView is null only after removeFloatView, so a bubble dropped on the zone is rebuilt
     * here. The image load starts before the window is added.
     */
    public void show(String imagePath, int placeHolder) {
        if (floatView == null && !isShowing) {
            initWindow();
        }
        ImageLoader3.loadImage(imagePath, circleImage, placeHolder);
        if (!isShowing) {
            isShowing = true;
            applyMenuVisibility(false);
            windowManager.addView(floatView, viewParams);
            // With no image yet, the bubble stays GONE and is checked once more after the posted
            // runnable runs. If it is still empty, it stays hidden.
            if (circleImage.getDrawable() == null) {
                floatView.setVisibility(View.GONE);
                circleImage.post(() -> {
                    if (circleImage.getDrawable() != null) {
                        floatView.setVisibility(View.VISIBLE);
                    } else {
                        floatView.setVisibility(View.GONE);
                    }
                });
            } else {
                floatView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The windows are removed only while showing, but pending handler work is always cleared;
     * removeCallbacksAndMessages(null) alone drops every message.
     */
    public void hide() {
        if (isShowing) {
            isShowing = false;
            if (floatView != null) {
                windowManager.removeViewImmediate(floatView);
            }
            removeMenuView();
        }

        if (handler != null) {
            handler.removeMessages(200);
            handler.removeMessages(100);
            handler.removeCallbacksAndMessages(null);
        }
    }

    public final void initWindow() {
        // Builds the bubble view and its params without adding the window; show adds it.
        windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);

        floatView = View.inflate(hostContext, R.layout.layout_float_view, null);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-1, -1);
        floatView.setLayoutParams(params);
        LayoutUtils.setSize(floatView, 180, 180);
        floatView.setBackgroundColor(0);

        circleImage = (CircleImageView) floatView.findViewById(R.id.iconImage);
        circleImage.setBorderWidth(LayoutUtils.scale(15));
        LayoutUtils.setSize(circleImage, 150, 150);

        viewParams = new WindowManager.LayoutParams();
        // Not focusable and not touch-modal, so keys go elsewhere and touches outside the bubble
        // reach windows behind it.
        viewParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        viewParams.width = LayoutUtils.scale(180);
        viewParams.height = LayoutUtils.scale(180);
        // 设置悬浮窗的起始位置
        viewParams.x = LayoutUtils.scale(364);
        viewParams.y = 0;
        // 设置透明度
        viewParams.format = PixelFormat.TRANSLUCENT;
        // 类型
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The window type depends on the API level: 26 and above use TYPE_APPLICATION_OVERLAY,
            // 19 to 22 use TYPE_TOAST, and the rest use TYPE_SYSTEM_ALERT.
            viewParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                viewParams.type = WindowManager.LayoutParams.TYPE_TOAST;
            } else {
                viewParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
            }
        }

        // The touch listener returns false, so the same events also reach the click listener.
        floatView.setOnTouchListener(touchListener);
        floatView.setOnClickListener(this);
    }

    /**
     * Inflates and adds the drop-zone window when menuView is null, then only toggles its
     * visibility. It is visible only when asked and the bubble has a loaded image.
     */
    public final void applyMenuVisibility(boolean visible) {
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }

        if (menuView == null) {
            menuView = View.inflate(hostContext, R.layout.layout_float_view_menu, null);
            LinearLayout menuContent = (LinearLayout) menuView.findViewById(R.id.menu_content);

            LinearLayout menuLayout = (LinearLayout) menuView.findViewById(R.id.menu_layout);
            ViewGroup.LayoutParams layoutParams = menuLayout.getLayoutParams();
            layoutParams.width = LayoutUtils.scale(940);
            layoutParams.height = LayoutUtils.scale(940);
            menuLayout.setLayoutParams(layoutParams);

            // Margins are set after layout. With a navigation bar, the bottom margin of 340
            // shrinks by half the scaled bar height.
            menuContent.post(() -> {
                if (LayoutUtils.hasNavigationBar(hostContext)) {
                    LayoutUtils.setMargins(menuContent, 0, 0, 190, 340 - LayoutUtils.scale(LayoutUtils.getNavigationBarHeight(hostContext)) / 2);
                } else {
                    LayoutUtils.setMargins(menuContent, 0, 0, 190, 340);
                }
            });

            menuIcon = (ImageView) menuView.findViewById(R.id.menu_icon);
            LayoutUtils.setSize(menuIcon, 115, 115);

            menuParams = new WindowManager.LayoutParams();
            menuParams.format = PixelFormat.RGBA_8888;
            menuParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL |
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS;
            if(android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                menuParams.type=WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;

            } else {
                menuParams.type = WindowManager.LayoutParams.TYPE_PHONE;
            }

            menuParams.width = LayoutUtils.scale(940);
            menuParams.height = LayoutUtils.scale(940);
            // Offsets are half the screen width and half the height below the status bar; 1080 by
            // 2400 with an 80 status bar gives 540 and 1160.
            menuParams.x = LayoutUtils.getScreenWidth() / 2;
            menuParams.y = (LayoutUtils.getScreenHeight() - LayoutUtils.getStatusBarHeight()) / 2;

            windowManager.addView(menuView, menuParams);
        }

        if (visible && this.circleImage != null && this.circleImage.getDrawable() != null) {
            menuView.setVisibility(VISIBLE);
        } else {
            menuView.setVisibility(GONE);
        }

    }

    /**
     * AppStateHelper is notified even when no bubble window was left to remove.
     */
    public final void removeFloatView() {
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        if (floatView != null) {
            windowManager.removeViewImmediate(floatView);
            floatView = null;
        }
        AppStateHelper.onFloatViewRemoved();
    }

    public final void removeMenuView() {
        WindowManager windowManager = (WindowManager) hostContext.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return;
        }
        if (menuView != null) {
            windowManager.removeViewImmediate(menuView);
            menuView = null;
        }
    }

    /**
     * Moves the menu by translation on both axes together with linear timing. It does nothing once
     * the menu has been removed.
     */
    public final void animateMenu(int fromX, int fromY, int toX, int toY, int duration) {
        if (menuView != null) {
            AnimatorSet set = new AnimatorSet();
            set.setDuration(duration);
            set.setInterpolator(new LinearInterpolator());
            // 给菜单加入一个平移动画
            ObjectAnimator animator = ObjectAnimator.ofFloat(menuView, "translationX", fromX, toX);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(menuView, "translationY", fromY, toY);
            set.play(animator).with(animator2);
            set.start();
        }
    }

    public final void vibrate(Context context, int milliseconds) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (vibrator != null && vibrator.hasVibrator()) {
            // A non-positive duration becomes 100 ms.
            if (milliseconds <= 0) {
                milliseconds = 100;
            }
            vibrator.vibrate(milliseconds);
        }
    }

    @Override
    public void onClick(View v) {
        openHistory();
    }

    public final void openHistory() {
        // A stored id of -1 stops the tap here. Otherwise a tracking event and a site-entry report
        // are sent before the web page opens with the stored URL.
        int floatHistoryId = PreferenceUtils.getInt("KEY_GLOBAL_FILE", "float_history_id");
        if (-1 == floatHistoryId) {
            return;
        }
        String floatHistoryUrl = PreferenceUtils.getString("KEY_GLOBAL_FILE", "float_history_url");
        // 埋点：点击icon
        String sensorName = "1.56.10865.5332.64680";
        TrackUtils.track(sensorName, null);
        EventReporter.reportEnterSiteBasic(floatHistoryId, 0, 26, sensorName, null);
        CecsWebActivity.startActivity(hostContext, floatHistoryUrl, floatHistoryId, true);
    }
}
