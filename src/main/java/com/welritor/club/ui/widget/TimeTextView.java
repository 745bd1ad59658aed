/*
 * Counts down to endTime, given in seconds since the epoch, using a Handler message with what 0
 * that is re-posted each second. Every tick recomputes the remaining seconds and passes them to
 * onTick, or at zero or below calls onFinish once, drops the listener and stops. Attaching to a
 * window starts ticking and detaching stops it. The view's text is not changed here; updates go
 * out only through the listener.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 描述：自定义时间TextView，自带计时，支持startTicking()与stopTicking()
 *
 */
public class TimeTextView extends AppCompatTextView {

    public static void handleTick(TimeTextView tv) {
        tv.updateCountdown();
    }

    /**
     * 时间监听器
     */
    public interface TimeListener {
        /**
         * 倒计时结束时，在主线程执行回调
         */
        void onFinish();

        /**
         * 每秒钟滴答时，在主线程执行回调
         * @param times 剩余秒数
         */
        void onTick(long times);
    }

    public TimeListener timeListener;

    public long endTime;

    // 定义定时器
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            handleTick(TimeTextView.this);
        }
    };

    public TimeTextView(Context context) {
        super(context);
    }

    public TimeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TimeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 更新倒计时
     */
    public final void updateCountdown() {
        // Milliseconds are truncated to seconds: endTime 1000 with a clock of 997400 ms gives 1000
        // - 997 = 3.
        long times = endTime - (System.currentTimeMillis() / 1000);

        if (times > 0) {
            // 触发监听
            if (timeListener != null) {
                timeListener.onTick(times);
                // The next tick is scheduled only while a listener is set.
                startTicking();
            }
        } else {
            // 触发监听
            if (timeListener != null) {
                timeListener.onFinish();
                // Dropping the listener keeps onFinish from firing again on later ticks.
                timeListener = null;
            }
            stopTicking();
        }
    }

    /**
     * 开始时间滴答
     */
    public final void startTicking() {
        if (handler != null) {
            // Removing pending messages first leaves at most one tick queued.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, 1000);
        }
    }

    public final void stopTicking() {
        if (handler != null) {
            handler.removeMessages(0);
        }
    }

    /**
     * 设置监听，实际倒计时开始，不是由该方法调用触发
     * @param listener 时间监听器
     */
    public void setOnTimeListener(TimeListener listener) {
        timeListener = listener;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The first tick after attaching arrives one second later, not immediately.
        startTicking();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stopTicking();
    }

    /**
     * 设置倒计时结束时间
     * @param endTimes 结束时间（秒级时间戳）
     */
    public void setTimes(long endTimes) {
        this.endTime = endTimes;
        // Runs one update right away, which reports the first tick and schedules the next.
        updateCountdown();
    }
}
