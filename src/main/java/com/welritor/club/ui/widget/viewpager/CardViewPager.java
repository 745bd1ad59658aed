/*
 * Extends ViewPager to claim mostly horizontal drags from its parent and to report long leftward
 * swipes. dispatchTouchEvent compares screen-coordinate movement since the previous move and lets
 * the parent intercept only when that move is more vertical than horizontal. onTouchEvent records
 * the raw X at the first move of a drag and at release. When the finger traveled far enough
 * leftward, it calls indexListener; firstMove is reset on up or cancel to mark the next drag's
 * start.
 */
package com.welritor.club.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import unnamed.LayoutUtils;
import unnamed.Logger;

/**
 * 向左拖拽超过一定距离时通知 IndexListener 的 ViewPager
 */
public class CardViewPager extends ViewPager {

    /**
     * Callback for a long leftward swipe; this class ignores its boolean result.
     */
    public interface IndexListener {
        boolean onIndexSelected(int index);
    }

    public IndexListener indexListener;

    /**
     * Raw screen coordinates from the previous ACTION_MOVE; they are not reset on ACTION_DOWN.
     */
    public int lastX;
    public int lastY;

    public float downRawX; // rawX是屏幕上的绝对坐标
    public float upRawX;
    public boolean firstMove = true; // 是拖拽的第一次回调信息（针对一次完整拖拽过程，起始信息或是结束息），连续移动信息只占用一次

    public CardViewPager(Context context) {
        this(context, null);
    }

    public CardViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 分发事件时候，判断横向移动还是竖向移动，如果横向移动了，则当前页面拦截事件
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int x = (int) ev.getRawX();
        int y = (int) ev.getRawY();
        final int action = ev.getAction();
        int deltaX;
        int deltaY;
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // Each gesture starts owned by the pager; later moves may hand it back to the
                // parent.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                deltaX = 0;
                deltaX += Math.abs(x - lastX);
                deltaY = 0;
                deltaY += Math.abs(y - lastY);

                // Ties go to the pager; for example, a move of 10 px across and 10 px down still
                // blocks parent interception.
                if (deltaX >= deltaY) {
                    Logger.d("TAG", "x-lastX==" + (x - lastX) + " dealtx===" + deltaX);
                    // 由子View处理
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    // 由父ViewGroup处理
                    getParent().requestDisallowInterceptTouchEvent(false);
                }

                lastX = x;
                lastY = y;
                break;

        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Called on the pager itself, so ViewGroup passes the request up to its parent.
        requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                // The start point is taken at the first move rather than at ACTION_DOWN.
                if (firstMove) {
                    downRawX = ev.getRawX(); // 记录拖拽起始初位置
                }
                firstMove = false; // 一次完整拖拽过程已经开始
                break;
            case MotionEvent.ACTION_UP:
                firstMove = true;
                upRawX = ev.getRawX();// 记录拖拽停止位置
                // A leftward drag makes start minus end positive; for example, if
                // LayoutUtils.dp(80) gives 160, moving from 500 to 330 (170) qualifies.
                if ((downRawX - upRawX) >= LayoutUtils.dp(80)) {// 向左拖拽距离足够
                    if (indexListener != null) { // 如果监听器不为空。否则放行操作
                        // The listener receives the value of LayoutUtils.dp(50) as its argument.
                        indexListener.onIndexSelected(LayoutUtils.dp(50));
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // Cancel only resets the flag, so an interrupted drag never notifies the listener.
                firstMove = true;
                break;
        }
        return super.onTouchEvent(ev);
    }

    public void setIndexListener(IndexListener indexListener) {
        this.indexListener = indexListener;
    }
}
