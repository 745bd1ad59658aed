/*
 * Base fragment for pages with a title bar. It binds title-bar views from the page's root view,
 * creates its presenter in onCreate and destroys it in onDestroy, and stays registered with the
 * event bus for that same lifetime. Call the initTitle* methods before the button, message and
 * search setters, because those setters act only on views the init methods have looked up and skip
 * any that are still null. Lazy loading joins two lifecycle signals: onViewCreated and
 * setUserVisibleHint(true) each set a flag, and onLazyLoad runs once both are set. onDataReady
 * runs once, after the activity window's first global layout following onViewCreated.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.R;
import com.dravirel.ui.widget.SearchEditText;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseTitleFragment<T extends BasePresenter2> extends Fragment
        implements SearchEditText.SearchListener {

    public View divider;
    public View titleBar;
    public View statusBar;
    /**
     * Created by createPresenter in onCreate and null before that; onDestroy destroys it if it is
     * non-null.
     */
    public T presenter;
    /** The same presenter, under the name some pages read it by. */
    public T mPresenter;
    /** The page's root view, bound by initTitle/initBaseView. */
    public View pageRoot;

    public View titleSearchLayout;
    public View leftLayout;
    public View rightLayout;
    public View rightLayout1;
    public View rightLayout2;
    public View msgLayout;

    public TextView newLeft;
    public TextView newMsg;
    public TextView titleLeft;
    public TextView titleMid;
    public TextView titleRight;
    public TextView titleRight1;
    public TextView titleRight2;

    public ImageView searchIcon;

    /**
     * Bound only by initTitleBar; initTitleBarWithMid leaves it unset.
     */
    public SearchEditText searchEdit;

    /**
     * Set when the page becomes visible to the user; cleared when it is hidden or when a lazy load
     * consumes it.
     */
    public boolean visibleHint;
    /**
     * Set in onViewCreated and cleared when a lazy load consumes it, so only a later onViewCreated
     * enables another load.
     */
    public boolean viewCreated;

    public BaseTitleFragment() {
    }

    /**
     * Binds the title bar with a search box. The status bar and divider are looked up first, and
     * the rest is skipped if the root has no title bar. All sizes and margins go through
     * LayoutUtils, and the search box is sized only when its layout exists. Finally this fragment
     * is registered as the box's SearchListener.
     */
    public void initTitleBar(View rootView) {
        titleBar = rootView.findViewById(R.id.view_title);
        statusBar = rootView.findViewById(R.id.view_status_bar);
        divider = rootView.findViewById(R.id.view_divider);
        // The status bar starts hidden but is already sized to the status-bar height, so a page
        // only has to make it visible.
        if (statusBar != null) {
            statusBar.setVisibility(View.GONE);
            LayoutUtils.setHeight(statusBar, LayoutUtils.getStatusBarHeight());
        }
        // Without a title bar the title views stay null, and the setters below skip them through
        // their null checks.
        if (null == titleBar) {
            return;
        }

        setViewSize(titleBar, 0, 140);

        titleSearchLayout = rootView.findViewById(R.id.ll_et_title);
        leftLayout = rootView.findViewById(R.id.ll_title_left);
        rightLayout = rootView.findViewById(R.id.ll_title_right);
        rightLayout1 = rootView.findViewById(R.id.ll_title_right1);

        titleLeft = (TextView) rootView.findViewById(R.id.tv_title_left);
        titleRight = (TextView) rootView.findViewById(R.id.tv_title_right);
        titleRight1 = (TextView) rootView.findViewById(R.id.tv_title_right_1);

        searchIcon = (ImageView) rootView.findViewById(R.id.iv_search_img);
        searchEdit = (SearchEditText) rootView.findViewById(R.id.et_edit_search);

        newMsg = (TextView) rootView.findViewById(R.id.tv_new_msg);
        LayoutUtils.setMargins(newMsg, 0, 12, 23, 0);

        if (titleSearchLayout != null) {
            setViewSize(titleSearchLayout, 0, 92);
            setViewSize(searchIcon, 37, 43);
            setViewSize(searchEdit, 0, 92);
            LayoutUtils.setMargins(titleSearchLayout, 8, 0, 9, 0);
        }
        LayoutUtils.setPadding(leftLayout, 32, 0, 0, 0);
        LayoutUtils.setMargins(rightLayout, 9, 0, 32, 0);
        LayoutUtils.setMargins(rightLayout1, 8, 0, 0, 0);

        searchEdit.setSingleLine();
        searchEdit.setSearchListener(this);
    }

    /**
     * Binds the title bar with a centred title and the left badge instead of the search box;
     * searchEdit and titleSearchLayout are not looked up here.
     */
    public void initTitleBarWithMid(View rootView) {
        titleBar = rootView.findViewById(R.id.view_title);
        statusBar = rootView.findViewById(R.id.view_status_bar);
        divider = rootView.findViewById(R.id.view_divider);
        if (statusBar != null) {
            statusBar.setVisibility(View.GONE);
            LayoutUtils.setHeight(statusBar, LayoutUtils.getStatusBarHeight());
        }
        if (titleBar == null) {
            return;
        }
        setViewSize(titleBar, 0, 140);
        leftLayout = rootView.findViewById(R.id.ll_title_left);
        rightLayout = rootView.findViewById(R.id.ll_title_right);
        rightLayout1 = rootView.findViewById(R.id.ll_title_right1);

        titleMid = (TextView) rootView.findViewById(R.id.tv_title_mid);
        titleLeft = (TextView) rootView.findViewById(R.id.tv_title_left);
        titleRight = (TextView) rootView.findViewById(R.id.tv_title_right);
        titleRight1 = (TextView) rootView.findViewById(R.id.tv_title_right_1);
        newMsg = (TextView) rootView.findViewById(R.id.tv_new_msg);

        newLeft = (TextView) rootView.findViewById(R.id.tv_new_left);

        LayoutUtils.setSize(newLeft, 26, 26);
        LayoutUtils.setMargins(newLeft, 116, 36, 0, 0);
        LayoutUtils.setMargins(newMsg, 0, 20, 25, 0);
        if (titleMid != null) {
            // Caps the centred title at two thirds of the screen width. Multiplying before
            // dividing keeps integer precision: a width of 1080 gives 2160 / 3 = 720.
            titleMid.setMaxWidth(2 * LayoutUtils.getScreenWidth() / 3);
        }
    }

    /**
     * Shows the second right button with the given background. The listener goes on the
     * surrounding rightLayout1, so the whole layout is the tap target, and a null listener leaves
     * any earlier one in place.
     */
    public void setTitleRight1Button(int resourceId, View.OnClickListener listener) {
        if (titleRight1 != null) {
            titleRight1.setVisibility(View.VISIBLE);
        }

        if (titleRight1 != null) {
            titleRight1.setBackgroundResource(resourceId);
            setViewSize(titleRight1, 92, 92);
        }

        if (rightLayout1 != null) {
            rightLayout1.setVisibility(View.VISIBLE);
        }

        // Both operands are plain booleans, so & gives the same result as &&: the listener is
        // attached only when there is a listener and a bound layout.
        boolean hasListener = (listener != null) & (rightLayout1 != null);
        if (hasListener) {
            rightLayout1.setOnClickListener(listener);
        }
    }

    /**
     * Binds the page: its root, and the title bar with a centred title, a third right button and
     * the message button.
     */
    public void initTitle(View rootView) {
        // Set before initTitleBarWithMid, so pageRoot is bound even when that method returns early
        // for lack of a title bar. The three lookups below also run in that case.
        pageRoot = rootView;
        initTitleBarWithMid(rootView);
        rightLayout2 = rootView.findViewById(R.id.ll_title_right2);
        titleRight2 = (TextView) rootView.findViewById(R.id.tv_title_right_2);
        msgLayout = rootView.findViewById(R.id.ll_title_msg);
    }

    /**
     * Binds exactly as initTitle does.
     */
    public void initBaseView(View rootView) {
        initTitle(rootView);
    }

    /** Shows the third right button with the given background; taps go to the listener. */
    public void setTitleRight2Button(int resourceId, View.OnClickListener listener) {
        if (titleRight2 != null) {
            titleRight2.setVisibility(View.VISIBLE);
            titleRight2.setBackgroundResource(resourceId);
            setViewSize(titleRight2, 92, 92);
        }
        if (rightLayout2 != null) {
            rightLayout2.setVisibility(View.VISIBLE);
            // A null listener leaves any earlier listener on rightLayout2 in place.
            if (listener != null) {
                rightLayout2.setOnClickListener(listener);
            }
        }
    }

    /** Shows or hides the message button (its unread badge is newMsg). */
    public void setMsgVisible(boolean visible) {
        if (msgLayout != null) {
            msgLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * Unlike the button setters, this passes a null listener through, which clears the message
     * layout's listener.
     */
    public void setMsgClickListener(View.OnClickListener listener) {
        if (msgLayout != null) {
            msgLayout.setOnClickListener(listener);
        }
    }

    public void setTitleColor(int color) {
        setTitleBarColor(color);
    }

    public void resizeView(View view, int width, int height) {
        setViewSize(view, width, height);
    }

    /**
     * Hook that runs once, after the first global layout of the activity window following
     * onViewCreated; the default does nothing.
     */
    public void onDataReady() {
    }

    /**
     * Called once from onCreate; the result is stored in both presenter and mPresenter.
     */
    public abstract T createPresenter();

    /**
     * Runs onLazyLoad only when the view exists and the page is visible, then clears both flags so
     * the load happens once. Example: setUserVisibleHint(true) before the view exists sets
     * visibleHint but skips the load; the later onViewCreated sets viewCreated and loads. Hiding
     * and showing again without a new view finds viewCreated false and does not reload.
     */
    public final void dispatchPendingLoad() {
        if (this.viewCreated && this.visibleHint) {
            this.onLazyLoad();
            this.viewCreated = false;
            this.visibleHint = false;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the subscription matches the
        // fragment's lifetime.
        EventBusUtils.register(this);
        this.presenter = this.createPresenter();
        this.mPresenter = this.presenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guards against createPresenter having returned null.
        if (presenter != null) {
            presenter.destroy();
        }
        EventBusUtils.unregister(this);
    }

    /**
     * Page-specific first load, reached only through dispatchPendingLoad; the default does
     * nothing.
     */
    public void onLazyLoad() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActionEvent event) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
    }

    /**
     * Posts to the UI thread so it can be called from any thread; the activity is read again
     * inside the posted task.
     */
    public void showToast(final String message) {
        getActivity().runOnUiThread(() -> ToastUtils.show(getActivity(), message));
    }

    public void setDividerVisible(boolean visible) {
        if (divider == null) {
            return;
        }
        if (visible) {
            divider.setVisibility(View.VISIBLE);
        } else {
            divider.setVisibility(View.GONE);
        }
    }

    /**
     * Default SearchListener action for the title search box; it does nothing.
     */
    @Override
    public void keyActionSearch() {
    }

    /**
     * Unlike the other two button setters, this changes only rightLayout's visibility, not
     * titleRight's own.
     */
    public void setTitleRightButton(int resourceId, View.OnClickListener listener) {

        if (titleRight != null) {
            titleRight.setBackgroundResource(resourceId);
            setViewSize(titleRight, 92, 92);
        }

        if (rightLayout != null) {
            rightLayout.setVisibility(View.VISIBLE);
        }

        boolean hasListener = (listener != null) & (rightLayout != null);
        if (hasListener) {
            rightLayout.setOnClickListener(listener);
        }
    }

    /**
     * Shows the left button with the given background; taps go to the listener set on leftLayout,
     * and a null listener leaves any earlier one in place.
     */
    public void setTitleLeftButton(int resourceId, View.OnClickListener listener) {
        if (leftLayout != null) {
            leftLayout.setVisibility(View.VISIBLE);
        }
        if (titleLeft != null) {
            titleLeft.setBackgroundResource(resourceId);
            setViewSize(titleLeft, 92, 92);
        }

        boolean hasListener = (listener != null) & (leftLayout != null);
        if (hasListener) {
            leftLayout.setOnClickListener(listener);
        }
    }

    /**
     * Shows the loading helper with an empty tip; see dispatchInput.
     */
    public boolean dispatchDefaultInput(LoadingHelper helper) {
        return dispatchInput(helper, "");
    }

    /**
     * Turns the search box into a button. It clears focus and sets TYPE_NULL so no text can be
     * entered. With a listener it also makes the box non-focusable, so the first tap goes to the
     * click handler, and puts the same listener on the surrounding layout. With a null listener,
     * input is disabled but no click handler is added.
     */
    public void setSearchClickListener(final View.OnClickListener listener) {
        if (searchEdit != null) {
            searchEdit.clearFocus();
            searchEdit.setInputType(InputType.TYPE_NULL);
            if (listener != null) {
                searchEdit.setFocusable(false);
                // The listener receives titleSearchLayout as the view for taps on the box too, so
                // both tap targets report the same view. Each tap is then passed to the analytics
                // auto-track helper.
                searchEdit.setOnClickListener(v -> {
                    listener.onClick(titleSearchLayout);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                titleSearchLayout.setOnClickListener(listener);
            }
        }
    }

    /**
     * Gives the status bar the title bar's colour so the two read as one strip; either view may be
     * missing.
     */
    public void setTitleBarColor(int color) {
        if (null != titleBar) {
            titleBar.setBackgroundColor(color);
        }
        if (null != statusBar) {
            statusBar.setBackgroundColor(color);
        }
    }

    /**
     * Every title-bar size set in this class goes through here; resizeView is a public alias.
     */
    public void setViewSize(View view, int width, int height) {
        LayoutUtils.setSize(view, width, height);
    }

    /**
     * Shows the helper with the tip and returns true only if the helper exists and was not already
     * showing; a null tip is replaced with an empty one.
     */
    public boolean dispatchInput(LoadingHelper h, String tip) {
        if (h != null && !h.isShowing()) {
            if (tip == null) {
                tip = "";
            }

            h.show(tip);
            return true;
        }
        return false;
    }

    /**
     * Dismisses the helper and returns true only if it exists and is showing.
     */
    public boolean dispatchAction(LoadingHelper h) {
        if (h != null && h.isShowing()) {
            h.dismiss();
            return true;
        }
        return false;
    }

    /**
     * Each of these lifecycle overrides calls super first and then reports the change to the
     * analytics auto-track helper.
     */
    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    /**
     * Becoming visible sets the flag and tries the pending load. Becoming hidden only clears the
     * flag, so an unconsumed load waits until the page is shown again.
     */
    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            this.visibleHint = true;
            this.dispatchPendingLoad();
        } else {
            this.visibleHint = false;
        }

        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // One-shot listener on the window's decor view: on its first callback it removes itself
        // and then calls onDataReady, so the hook fires once per onViewCreated after the window
        // has been laid out.
        getActivity().getWindow().getDecorView().getViewTreeObserver()
                .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists from API 16; older releases have
                        // only removeGlobalOnLayoutListener.
                        if (Build.VERSION.SDK_INT >= 16) {
                            BaseTitleFragment.this.getActivity().getWindow().getDecorView()
                                    .getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        } else {
                            BaseTitleFragment.this.getActivity().getWindow().getDecorView()
                                    .getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        }
                        BaseTitleFragment.this.onDataReady();
                    }
                });
        // The flag is set after the listener is added, so the load can run within this call when
        // the page is already visible.
        this.viewCreated = true;
        this.dispatchPendingLoad();

        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }
}
