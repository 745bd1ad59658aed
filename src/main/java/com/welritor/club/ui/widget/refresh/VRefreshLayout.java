/*
 * A vertical pull-to-refresh container that places a generated header above its content child and
 * a generated footer below it, and shows them by moving its own scrollY (negative for the header,
 * positive for the footer). dispatchTouchEvent records the active pointer's movement and decides
 * whether a pull has begun. When one begins, it cancels the children's gesture and replays a DOWN,
 * so that onInterceptTouchEvent and onTouchEvent take over the drag. On release the view animates
 * either to the header height or back to zero. computeScroll steps that animation and, once it
 * ends, fires the refresh or load callback once per cycle, using the triggered flags.
 * finishRefresh ends a cycle, and a refresh is reset through the delayed resetTask.
 */
package com.welritor.club.ui.widget.refresh;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;

import unnamed.LayoutUtils;
import unnamed.Logger;
import unnamed.ScrollHelper;
import unnamed.ViewScrollUtil;

/**
 * 自定义刷新控件
 */
public class VRefreshLayout extends ViewGroup{
	
    public View contentView; //内容区域布局
    public View headerView; //头部刷新布局
    /**
     * Set from the header's measured height in onMeasure; a release beyond this offset starts a
     * refresh, and the refresh animation stops at -headerHeight.
     */
    public int headerHeight; //刷新栏高度
    public int footerHeight; //加载栏高度
    /**
     * Holds -1 until the header is first measured, then four times its height; it is both the
     * limit of the damped drag and the divisor of the damping factor.
     */
    public int maxPullDistance = -1; //最大可下拉距离
    /**
     * -1 means no pointer is tracked; ACTION_UP and ACTION_CANCEL restore it.
     */
    public int activePointerId = -1; //多点触控
    /**
     * Movement between the last two MOVE events of the active pointer, not the total since DOWN;
     * positive means the finger moves down.
     */
    public float deltaY; //移动增量
    public float lastY; //移动最后距离
    public int touchSlop; //系统自动判定的移动距离
    public boolean pulling; //是否下拉中
    public boolean refreshing; //刷新中
    /**
     * Keeps computeScroll from calling onRefresh more than once while refreshing stays true.
     */
    public boolean refreshTriggered; //刷新间任务
    public boolean loading; //加载中
    public boolean loadTriggered; //加载间任务
    /**
     * Set whenever a new header is installed, so the next onMeasure recomputes headerHeight and
     * maxPullDistance once.
     */
    public boolean needMeasure = true; //是否需要重新测量
    public boolean headerEnabled = true; //是否启用下拉刷新
    /**
     * True from the moment this layout takes a gesture from its children by replaying a DOWN,
     * until ACTION_UP or a non-pull move clears it.
     */
    public boolean touchDispatched; //是否调用touch事件

    public ScrollHelper scroller; //滑动助手
    public VRefreshHeaderView refreshHeader; //刷新头部
    public VRefreshFooterView refreshFooter; //加载尾部
    public RefreshListener refreshListener; //下拉刷新监听器
    public PullListener pullListener; //下拉进度监听
    public ScrollListener scrollListener; //滑动进度监听
    /**
     * Posted with a delay by finishRefresh; removed again whenever the refresh state is cleared
     * early.
     */
    public ResetStateTask resetTask = new ResetStateTask(); //返回化状态任务
    /**
     * Reused by onDraw so that no RectF is allocated per frame.
     */
    public RectF contentRect = new RectF(); //矩形对象
    public Paint paint = new Paint(); //画笔对象

    public VRefreshLayout(Context context) {
        super(context);
        init();
    }

    public VRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray styledAttributes = context.obtainStyledAttributes(attrs, R.styleable.VRefreshLayout);
        if (styledAttributes != null && styledAttributes.getIndexCount() > 0) {
            // Index 0 of the styleable is read as the header switch. The array is recycled
            // afterwards in every case.
            headerEnabled = styledAttributes.getBoolean(0, true);
        }
        if (styledAttributes != null) {
            styledAttributes.recycle();
        }
        init();
    }

    /**
     * 是否可以继续往上推
     */
    public final boolean canScrollUp() {
        // Direction -1 asks whether the content can still scroll toward its top; false means it
        // sits at the top, and a downward pull may begin.
        return ViewScrollUtil.canScrollVertically(contentView, -1);
    }

    /**
     * 是否还可以往下拉
     */
    public final boolean canScrollDown() {
        // Direction 1: false means the content is at its bottom, where the footer can be revealed.
        return ViewScrollUtil.canScrollVertically(contentView, 1);
    }

    /**
     * After each invalidate the framework calls this while drawing; each call copies the
     * scroller's current Y into scrollY until the animation ends. The finished check runs on every
     * call, which is why the triggered flags are needed to notify only once.
     */
    @Override public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(0, scroller.getCurrY());
            invalidate();
        }
        if (scroller.isFinished()) {
            if (refreshing && !refreshTriggered) {
                refreshTriggered = true;
                notifyRefresh();
            } else if (loading && !loadTriggered) {
                loadTriggered = true;
                notifyLoadMore();
            }
        }
    }

    @Override public boolean dispatchTouchEvent(MotionEvent e) {
        // Updated before the switch so that checkPullDirection sees the deltaY of this very event.
        updatePointer(e);
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // For the DOWN replayed at the start of a pull, touchDispatched is already true,
                // so onTouchEvent receives it directly and can report onPullStart; the DOWN still
                // reaches the children through super.
                if (touchDispatched) {
                    onTouchEvent(e);
                }
                // Clears pulling at either scroll edge, so the replayed DOWN is not intercepted;
                // the next MOVE recomputes pulling, and interception then moves the gesture to
                // this layout.
                if (!canScrollUp() || !canScrollDown()) {
                    pulling = false;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                pulling = checkPullDirection();
                if (pulling && !touchDispatched) {
                    touchDispatched = true;
                    // The event is changed to CANCEL in place and dispatched again so children
                    // drop their gesture; passing back through updatePointer also resets
                    // activePointerId. The copy made afterwards becomes a DOWN, which restarts
                    // pointer tracking at the current position.
                    e.setAction(MotionEvent.ACTION_CANCEL);
                    final MotionEvent obtain = MotionEvent.obtain(e);
                    obtain.setAction(MotionEvent.ACTION_DOWN);
                    dispatchTouchEvent(e);
                    final boolean handled = dispatchTouchEvent(obtain);
                    obtain.recycle();
                    return handled;
                }
                break;
        }
        return super.dispatchTouchEvent(e);
    }

    /**
     * 判断移动方向
     * @return 是否能继续下拉
     */
    public final boolean checkPullDirection() {
        if (contentView == null) {
            return false;
        }
        // directionDown is true when the content is at its bottom, directionUp when it is at its
        // top; the names are kept as they stand.
        final boolean directionDown  = !canScrollDown();
        final boolean directionUp = !canScrollUp();
        if (headerView != null && directionUp) {
            // At the top a pull starts once a single move exceeds touchSlop, or continues while
            // the header is already showing. With touchSlop 8: deltaY 12 gives true; deltaY 3 at
            // scrollY -50 also gives true.
            return deltaY > touchSlop || getScrollY() < 0;
        } else if (refreshFooter != null && directionDown && !directionUp && (deltaY < -touchSlop || getScrollY() > 0)) {
            return true;
        }
        return false;
    }

    /**
     * Shared by both constructors; setWillNotDraw(false) is required so that onDraw runs and
     * paints the backdrop behind the header.
     */
    public final void init() {
        scroller = ScrollHelper.create(getContext());
        setWillNotDraw(false);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.white));
        touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    }

    /**
     * Picks the first child that is neither the header nor the footer, and only while none is
     * chosen yet, so both must be added before this runs.
     */
    public final void findContentView() {
        if (contentView == null) {
            for (int idx = 0; idx < getChildCount(); idx++) {
                View child = getChildAt(idx);
                if ((child != headerView) && (child != refreshFooter)) {
                    contentView = child;
                    break;
                }
            }
        }
    }

    public final void updatePointer(MotionEvent ev) {
        final int action = ev.getActionMasked();
        final int actionIndex = ev.getActionIndex();
        // A negative index gives no usable pointer, so the event is ignored.
        if (actionIndex < 0) {
            return;
        }
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastY = ev.getY(actionIndex);
                activePointerId = ev.getPointerId(0);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                final int idx = ev.findPointerIndex(activePointerId);
                final float y = ev.getY(idx);
                // With lastY 100 and y 112, deltaY becomes 12 and lastY moves to 112 for the next
                // event.
                deltaY = y - lastY;
                lastY = y;
                break;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
            case MotionEvent.ACTION_POINTER_UP: {
                final int pointerId = ev.getPointerId(actionIndex);
                if (activePointerId == pointerId) {
                    // When the tracked finger lifts, tracking switches to whichever of the first
                    // two pointers remains; lastY is reset so the drag does not jump.
                    final int newIndex = actionIndex == 0 ? 1 : 0;
                    lastY = ev.getY(newIndex);
                    activePointerId = ev.getPointerId(newIndex);
                }
                break;
            }
            case MotionEvent.ACTION_POINTER_DOWN: {
                //不是最开始的点就算
                final int pointerId = ev.getPointerId(actionIndex);
                // A newly added finger takes over the drag, with lastY reset to its position.
                if (pointerId != activePointerId) {
                    lastY = ev.getY(actionIndex);
                    activePointerId = ev.getPointerId(actionIndex);
                }
                break;
            }
        }
    }

    /**
     * 手指释放的时候，滑动到目标位置
     */
    public final void handlePullRelease() {
        // With headerHeight 200: scrollY -250 starts a refresh, scrollY -120 springs back to zero,
        // and scrollY zero or above is left alone.
        if (getScrollY() < 0 && getScrollY() <= -headerHeight) {
            scrollToRefresh();
        } else if (getScrollY() < 0 && getScrollY() > -headerHeight) {
            scrollToTop();
        }
    }

    @Override public void onFinishInflate() {
        super.onFinishInflate();
        // Header and footer are added before findContentView so that it skips them; bringToFront
        // then moves the content to the end of the child list, so it is drawn over both.
        if (headerEnabled) {
            addHeaderView();
        }
        addFooterView();
        findContentView();
        if (contentView != null) {
            contentView.bringToFront();
        }
    }

    /**
     * 加上顶部刷新栏
     */
    public final void addHeaderView() {
        refreshHeader = new VRefreshHeaderView(getContext());
        // The header gets a fixed 268 dp height, and setHeaderView installs it as headerView.
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(268));
        refreshHeader.setLayoutParams(layoutParams);
        setHeaderView(refreshHeader);
    }

    /**
     * 加上底部刷新栏
     */
    public final void addFooterView() {
        refreshFooter = new VRefreshFooterView(getContext());
        // The footer gets a fixed 180 dp height with 10 dp vertical padding and is added as a
        // plain child.
        refreshFooter.setPadding(0, LayoutUtils.dpToPx(10), 0, LayoutUtils.dpToPx(10));
        final ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(180));
        refreshFooter.setLayoutParams(layoutParams);
        addView(refreshFooter);
    }

    @Override public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Takes over the gesture from the children only while a pull is recognised and the layout
        // is enabled.
        return pulling && isEnabled();
    }

    /**
     * 滑动操作，滑动到刷新栏位置
     */
    public final void scrollToRefresh() {
        // The distance is chosen so the animation ends at -headerHeight: from -300 with
        // headerHeight 200 it moves 100 down to -200. onRefreshStart fires only when entering the
        // refreshing state, and setting refreshing lets computeScroll notify once the animation
        // ends.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY() - headerHeight, 400);
        invalidate();
        if (pullListener != null && !refreshing) {
            pullListener.onRefreshStart();
        }
        refreshing = true;
    }

    /**
     * 复原滑动位置到默认顶部位置
     */
    public final void scrollToTop() {
        if (pullListener != null) {
            pullListener.onScrollToTop();
        }
        // The distance -scrollY always ends at offset zero, over 200 ms.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 200);
        invalidate();
    }

    @Override public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (pullListener != null && !refreshing) {
                    pullListener.onPullStart();
                }
                break;
            case MotionEvent.ACTION_UP:
                touchDispatched = false;
                handlePullRelease();
                break;
            case MotionEvent.ACTION_MOVE:
                // Stops ancestors from intercepting while this layout drags.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (pulling) {
                    //下拉移动动作
                    if (deltaY > 0) {
                        // Pulling down again during a refresh clears the refresh state and cancels
                        // a pending reset, so a new release can trigger another refresh.
                        resetHeaderState();
                    }
                    if (pullListener != null) {
                        // Reported as scrollY / headerHeight / 2, so it is negative when pulled
                        // down: scrollY -200 with headerHeight 200 gives -0.5.
                        pullListener.onPullProgress((float)getScrollY() / headerHeight / 2);
                    }
                    if (getScrollY() == 0 && deltaY > 0) {
                        //加上阻尼系数
                        scrollBy(0, -((int)deltaY * (maxPullDistance + getScrollY()) / maxPullDistance));
                        return true;
                    }
                    // Once the header is showing, moves in both directions go through the same
                    // damping, so an upward move shrinks the offset.
                    if (getScrollY() < 0 && getScrollY() >= -maxPullDistance) {
                        scrollBy(0, -((int)deltaY * (maxPullDistance + getScrollY()) / maxPullDistance));
                        return true;
                    }
                    if (getScrollY() == 0 && deltaY < 0) {
                        Logger.log("VRefreshLayout", "pull up has been avoided!");
                    }
                } else if (deltaY != 0) {
                    //其他情况下，比如推上去复原操作
                    scroller.startScroll(0, getScrollY(), 0, -getScrollY(), 200);
                    invalidate();
                    touchDispatched = false;
                    resetAllState();
                }
                break;
            case MotionEvent.ACTION_CANCEL: {
                handlePullRelease();
                // A cancelled gesture settles like a release, and the event is reported as not
                // consumed.
                return false;
            }
        }
        // Consuming DOWN keeps the rest of the gesture coming to this method.
        return true;
    }

    /**
     * The header sits above the top edge (bottom at 0), so it is visible only at negative scrollY;
     * the footer is placed directly under the content.
     */
    @Override public void onLayout(boolean changed, int l, int t, int r, int b) {
        final int left = getPaddingLeft();
        final int top = getPaddingTop();
        if (headerView != null) {
            headerView.layout(left, -headerView.getMeasuredHeight(), left + headerView.getMeasuredWidth(), 0);
        }
        if (contentView != null) {
            final int height = contentView.getMeasuredHeight();
            final int w = left + contentView.getMeasuredWidth();
            final int h = top + height;
            contentView.layout(left, top, w, h);
            if (refreshFooter != null) {
                refreshFooter.layout(left, h, w, h + refreshFooter.getMeasuredHeight());
            }
        }
    }

    @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if(contentView != null) {
            final int width = getMeasuredWidth() - getPaddingLeft() - getPaddingRight();
            final int height = getMeasuredHeight() - getPaddingTop() - getPaddingBottom();
            // The content fills the padded area exactly, whatever the spec mode; header and footer
            // keep their own fixed heights.
            contentView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
        if(headerView != null) {
            measureChild(headerView, widthMeasureSpec, heightMeasureSpec);
            if(needMeasure) {
                // For example, a header measured at 600 px gives maxPullDistance 2400 and
                // headerHeight 600.
                float temp = headerView.getMeasuredHeight();
                //最大滑动距离，可以通过这个控制阻尼感
                maxPullDistance = (int)(4 * temp);
                //允许在头部停留的高度
                headerHeight = (int)(1 * temp);
                needMeasure = false;
            }
        }
        if(refreshFooter != null) {
            measureChild(refreshFooter, widthMeasureSpec, heightMeasureSpec);
            footerHeight = refreshFooter.getMeasuredHeight();
        }
    }

    @Override public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Fills from the current top of the scrolled view down to the header's bottom with paint's
        // colour; as this is onDraw, the children are drawn over it.
        if (getScrollY() < 0) {
            final RectF rect = contentRect;
            rect.set(getPaddingLeft(), getScrollY(), getWidth() + getPaddingRight(), headerView.getBottom());
            canvas.drawRect(rect, paint);
        }
    }

    @Override public void onDetachedFromWindow() {
        if (refreshListener != null) {
            // The refresh listener is dropped on detach; the pull and scroll listeners are kept.
            refreshListener = null;
        }
        super.onDetachedFromWindow();
    }

    /**
     * 复原刷新状态
     */
    public final void resetHeaderState() {
        // Clears only the refresh flags; loading state is kept.
        if (refreshing) {
            refreshing = false;
            refreshTriggered = false;
            removeCallbacks(resetTask);
        }
    }

    /**
     * 复原所有状态
     */
    public final void resetAllState() {
        if (refreshing) {
            refreshing = false;
            refreshTriggered = false;
            removeCallbacks(resetTask);
        }
        if (loading) {
            loading = false;
            loadTriggered = false;
        }
    }

    /**
     * 通知刷新
     */
    public final void notifyRefresh() {
        if (refreshListener == null) {
            return;
        }
        refreshListener.onRefresh();
    }

    /**
     * 通知加载更多
     */
    public final void notifyLoadMore() {
        if (refreshListener == null) {
            return;
        }
        refreshListener.onLoadMore();
    }

    /**
     * A refresh ends after 800 ms through resetTask, which scrolls to top and clears the flags;
     * loading ends at once. When neither is active, nothing happens.
     */
    public void finishRefresh() {
        if (refreshing) {
            postDelayed(resetTask, 800);
        }
        if (loading) {
            scrollToTop();
            loading = false;
            loadTriggered = false;
        }
    }

    public void setDrawRectColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    public void setFooterWhite(boolean white) {
        if(refreshFooter != null)
            refreshFooter.setFooterWhite(white);
    }

    public void setHeaderColor(int color) {
        // Does nothing when the header was disabled through the attribute.
        if (refreshHeader == null) {
            return;
        }
        refreshHeader.setHeaderColor(color);
    }

    /**
     * 设置下拉头部View样式
     * @param headerView 下拉头部View
     */
    private void setHeaderView(View headerView) {
        // Does nothing for null or for the header already installed; otherwise replaces it and
        // flags a remeasure. A header that implements PullListener also becomes pullListener.
        if (headerView != null && headerView != this.headerView) {
            if (headerView.getLayoutParams() == null) {
                headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            removeView(this.headerView);
            this.headerView = headerView;
            needMeasure = true;
            addView(headerView);
            if (headerView instanceof PullListener) {
                setMoveListener((PullListener)headerView);
            }
        }
    }

    /**
     * 滑动位置监听
     * @param l 监听器
     */
    public void setScrollListener(ScrollListener l) {
        scrollListener = l;
    }

    /**
     * Like addScrollListener, this replaces the single stored listener rather than adding another.
     */
    public void setOnScrollChangedListener(ScrollListener l) {
        setScrollListener(l);
    }

    public void addScrollListener(ScrollListener l) {
        setScrollListener(l);
    }

    /**
     * 设置移动监听器
     * @param pullListener 移动监听器
     */
    private void setMoveListener(PullListener pullListener) {
        this.pullListener = pullListener;
    }

    /**
     * 开启加载更多
     */
    public void startFooterLoading() {
        // The distance ends the animation at +footerHeight, showing the footer below the content:
        // from 0 with a 300 px footer it scrolls to 300. Setting loading makes computeScroll call
        // onLoadMore once the animation ends.
        scroller.startScroll(0, getScrollY(), 0, -getScrollY() + footerHeight, 400);
        invalidate();
        if (pullListener != null) {
            pullListener.onLoadStart();
        }
        loading = true;
    }

    /**
     * 开始刷新
     */
    public void startRefresh() {
        // Any refresh in progress is cleared first; scrollToRefresh is then posted, so it runs
        // later on the UI thread rather than inside this call.
        resetHeaderState();
        if (!refreshing) {
            post(() -> scrollToRefresh());
        }
    }

    /**
     * 设置刷新事件监听器
     * @param refreshListener 刷新事件监听器
     */
    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * 刷新结束后复原状态的任务
     */
    public class ResetStateTask implements Runnable {

        @Override public void run() {
            // Scrolls back before the flags are cleared, so the pull listener hears onScrollToTop
            // while refreshing is still true.
            scrollToTop();
            refreshing = false;
            refreshTriggered = false;
        }
    }

    /**
     * 刷新事件监听器
     */
    public interface RefreshListener {
        
        /**
         * 开始刷新
         */
        void onRefresh();
        
        /**
         * 加载更多
         */
        void onLoadMore();
    }

    /**
     * 下拉滑动监听器
     */
    public interface PullListener {

        /**
         * 下拉状态
         * @param percent 下拉百分比
         */
        void onPullProgress(float percent);

        /**
         * 滚动到顶部状态
         */
        void onScrollToTop();

        /**
         * 开始下拉
         */
        void onPullStart();

        /**
         * 开始刷新
         */
        void onRefreshStart();

        /**
         * 开始加载
         */
        void onLoadStart();
    }

    /**
     * 滑动事件监听器
     */
    public interface ScrollListener {
        
        /**
         * 滑动事件
         * @param l 当前横向滑动位置
         * @param t 当前纵向滑动位置
         * @param oldl 原横向滑动位置
         * @param oldt 原纵向滑动位置
         */
        void onScrollChanged(int l, int t, int oldl, int oldt);
    }
}
