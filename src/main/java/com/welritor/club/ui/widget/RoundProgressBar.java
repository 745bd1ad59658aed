/*
 * A circular countdown view: a black disc, centered monospace text, and an arc starting at 3
 * o'clock whose sweep is progress/maxProgress of a circle, drawn as a ring (STROKE) or a filled
 * wedge (FILL). startTimer adds 10 to progress every 10 ms. setProgress clamps the value, and on
 * reaching maxProgress it cancels the timer and calls EndListener. Redraws use postInvalidate
 * because setProgress may run on the timer's thread.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.welritor.club.R;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscription;

/**
 * 圆形进度条
 */
public class RoundProgressBar extends View {

    public Paint paint;
    public RectF arcBounds;
    // 进度条宽度
    public float strokeWidth;

    // 字体颜色
    public int textColor;
    // 字体大小
    public float textSize;
    // 字符串
    public String text;
    // 圆环的颜色
    public int progressColor;
    // 内圆宽度
    public float ringWidth;

    // 进度
    public int progress;
    public int maxProgress;
    // 进度条风格
    public int progressStyle;

    /**
     * Accepted progressStyle values. Any other value draws no arc.
     */
    public static final int STROKE = 0, FILL = 1;

    /**
     * Holds the running interval subscription so cancelTimer can unsubscribe it.
     */
    public Subscription timerSubscription;
    public EndListener endListener;

    public interface EndListener {
        void onEnd();
    }

    /**
     * Jumps straight to the end, which also stops the timer and fires onEnd.
     */
    public void completeProgress() {
        setProgress(maxProgress);
    }

    public void cancelTimer() {
        if (timerSubscription != null && !timerSubscription.isUnsubscribed()) {
            timerSubscription.unsubscribe();
        }
    }

    /**
     * Rx interval emits the first tick at once and then every 10 ms on its computation scheduler.
     * The tick value is ignored; each tick adds 10 to the current progress. With the default
     * maxProgress of 3000, the end comes after 300 ticks, about 3 seconds.
     */
    public void startTimer() {
        timerSubscription =
                Observable.interval(0, 10, TimeUnit.MILLISECONDS)
                        .subscribe(new SubscriberAdapter<Long>() {
                            @Override
                            public void onNext(Long milliseconds) {
                                int temp = progress + 10;
                                setProgress(temp);
                            }
                        });
    }

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.RoundProgressBar);

        // 字体颜色
        textColor = a.getColor(7,
                Color.WHITE);
        // 字体大小
        textSize = a.getDimension(8,
                context.getResources().getDimension(R.dimen.round_progress_text_size));
        // 字符串
        text = a.getString(6);
        // An unset attribute gives null, which measureText and drawText would be handed otherwise.
        if (text == null) text = "";

        // 圆形内圆的宽度
        ringWidth = a.getDimension(4,
                context.getResources().getDimension(R.dimen.round_progress_ring_width));

        // 进度条圆圈的宽度
        strokeWidth = a.getDimension(2,
                context.getResources().getDimension(R.dimen.round_progress_stroke_width));

        // 进度条圆圈的颜色
        progressColor = a.getColor(3,
                Color.YELLOW);

        // 控制进度
        maxProgress = a.getInteger(1, 3000);


        // 控制进度条的画笔style（空心还是实心）
        progressStyle = a.getInt(5, STROKE);

        a.recycle();

        initPaints();
    }

    public final void initPaints() {
        paint = new Paint();
        arcBounds = new RectF();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // The ring radius comes from the width alone. For example, a 200-pixel width and a
        // ringWidth of 20 give 90, and with the 5-pixel gap the arc bounds run from 15 to 185.
        int squareRadius = (int) (getWidth() - ringWidth) / 2;
        int centerX = getWidth() / 2;

        // 绘制黑底
        paint.setColor(0xff000000);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        // The disc uses centerX for its center and radius, so it fills the view's width.
        canvas.drawCircle(centerX, centerX, centerX, paint);

        // 绘制文字
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStrokeWidth(0);

        // 等宽字体
        paint.setTypeface(Typeface.MONOSPACE);
        float width = paint.measureText(text);
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // This baseline centers the text's full height vertically. For example, a height of 200,
        // top -30 and bottom 8 give (200 - 38) / 2 + 30 = 111.
        int y = (getHeight() - fm.bottom + fm.top) / 2 - fm.top;

        canvas.drawText(text, centerX - width / 2, y, paint);


        /* 画进度条 */
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(progressColor);
        paint.setStyle(Paint.Style.FILL);
        int gap = 5;
        arcBounds.set(centerX - squareRadius + gap, centerX - squareRadius + gap,
                centerX + squareRadius - gap, centerX + squareRadius - gap);
        switch (progressStyle) {
            case STROKE: {
                paint.setStyle(Paint.Style.STROKE);
                if (progress != 0)
                    canvas.drawArc(arcBounds, 0, progress * 360.0f / maxProgress, false, paint);
                break;
            }
            case FILL: {
                paint.setStyle(Paint.Style.FILL_AND_STROKE);
                if (progress != 0)
                    canvas.drawArc(arcBounds, 0, progress * 360 / maxProgress, true, paint);
                break;
            }
        }
    }

    /**
     * Synchronized because the timer thread and the UI thread can both call it. Every call at or
     * above maxProgress clamps the value, cancels the timer and calls onEnd again.
     */
    public synchronized void setProgress(int progress) {
        if (progress >= maxProgress) {
            // 进度条结束
            cancelTimer();
            this.progress = maxProgress;

            // 结束监听
            if (endListener != null) endListener.onEnd();
            postInvalidate();
        } else if (progress < 0) {
            this.progress = 0;
            postInvalidate();
        } else {
            this.progress = progress;
            postInvalidate();
        }

    }

    /**
     * Shares the lock with setProgress, so the listener cannot change during an end check.
     */
    public synchronized void setOnEndListener(EndListener listener) {
        this.endListener = listener;
    }
}
