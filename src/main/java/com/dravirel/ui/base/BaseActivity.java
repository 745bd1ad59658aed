package com.dravirel.ui.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.dravirel.ui.R;
import com.dravirel.ui.widget.SearchEditText;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.ActionEvent;
import unnamed.BasePresenter2;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ToastUtils;

/**
 * Base of the app's screens. onCreate builds the presenter from getPresenter() into mPresenter and
 * registers the screen for app events, which reach onEventMainThread on the main thread; onDestroy
 * undoes both. Each screen sets its own content and then runs its own initVariable/initViews; a
 * screen with a title bar calls initTitle() first, which adds the shared bar above the content
 * unless the layout holds one (view_title), and then sets it through the setTitle... methods.
 */
public abstract class BaseActivity<P extends BasePresenter2> extends AppCompatActivity
        implements SearchEditText.SearchListener, SearchEditText.SearchLittleListener {

    public P mPresenter;

    public Activity mContext;

    public View mViewTitle;
    public TextView mTvTitleLeft;
    public TextView mTvTitle;
    public TextView mTvTitleRight;
    public View mViewTitleRight;
    public View mViewTitleLeft1;
    public TextView mTvTitleRightSub;
    public TextView mTvRightText;
    public TextView mTvNewMsg;
    public View mViewDivider;
    public SearchEditText mEtSearchView;

    public abstract P getPresenter();

    /** Tracking id of this page; the pages it opens get it as their refer tag. */
    public String getPageId() {
        return null;
    }

    /** Page id of the page that opened this one. */
    public String getReferTag() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mPresenter = getPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        if (mPresenter != null) {
            mPresenter.destroy();
        }
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ActionEvent event) {
    }

    /** Binds the title bar: back icon, title, right icon or text, and the divider below it. */
    public void initTitle() {
        mViewTitle = addBar(R.layout.layout_base_title_bar);
        mTvTitleLeft = mViewTitle.findViewById(R.id.iv_title_left);
        mTvTitle = mViewTitle.findViewById(R.id.tv_title);
        mTvTitleRight = mViewTitle.findViewById(R.id.iv_title_right);
        mTvTitleRightSub = mViewTitle.findViewById(R.id.iv_title_right_sub);
        mTvRightText = mViewTitle.findViewById(R.id.tv_title_right);
        mTvNewMsg = mViewTitle.findViewById(R.id.tv_new_msg);
        mViewTitleRight = mTvTitleRight;
        mViewTitleLeft1 = mViewTitle.findViewById(R.id.iv_title_left1);
        mViewDivider = ((View) mViewTitle.getParent()).findViewById(R.id.view_divider);
        measure(mViewTitle, 0, 140);
        measure(mTvTitleLeft, 92, 92);
        measure(mTvTitleRight, 92, 92);
        measure(mTvTitleRightSub, 92, 92);
        if (mTvTitle != null) {
            mTvTitle.setMaxWidth(2 * LayoutUtils.getScreenWidth() / 3);
        }
    }

    /**
     * Binds the search bar instead of a title: back icon, search field (keyboard search goes to
     * keyActionSearch), right text and divider.
     */
    public void initSearchBar() {
        mViewTitle = addBar(R.layout.layout_base_search_bar);
        mTvTitleLeft = mViewTitle.findViewById(R.id.tv_title_left);
        mEtSearchView = mViewTitle.findViewById(R.id.et_search_view);
        mTvRightText = mViewTitle.findViewById(R.id.tv_right_custom);
        mViewDivider = ((View) mViewTitle.getParent()).findViewById(R.id.view_divider);
        measure(mViewTitle, 0, 140);
        measure(mTvTitleLeft, 92, 92);
        mEtSearchView.setSingleLine();
        mEtSearchView.setSearchListener(this);
    }

    /**
     * The layout's own bar (view_title) when it holds one; else the given bar is put above the
     * page, with the divider under it.
     */
    public View addBar(int layoutId) {
        View bar = findViewById(R.id.view_title);
        if (bar != null) {
            return bar;
        }
        ViewGroup content = findViewById(android.R.id.content);
        View page = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        LinearLayout column = new LinearLayout(this);
        column.setOrientation(LinearLayout.VERTICAL);
        LayoutInflater.from(this).inflate(layoutId, column, true);
        bar = column.findViewById(R.id.view_title);
        if (page != null) {
            content.removeView(page);
            column.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        }
        content.addView(column, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return bar;
    }

    public void setTitleText(String text) {
        if (mTvTitle != null) {
            mTvTitle.setText(text);
        }
    }

    public void setTitleTextColor(int color) {
        if (mTvTitle != null) {
            mTvTitle.setTextColor(color);
        }
    }

    /** Shows the arrow image at the right of the title text, e.g. to open a choice under it. */
    public void setTitleArrow(int drawableId) {
        if (mTvTitle != null) {
            mTvTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawableId, 0);
        }
    }

    /** Click on the title text (tv_title). */
    public void setTitleListener(View.OnClickListener listener) {
        if (mTvTitle != null) {
            mTvTitle.setOnClickListener(listener);
        }
    }

    public void setTitleLeftIcon(int drawableId, View.OnClickListener listener) {
        if (mTvTitleLeft != null) {
            mTvTitleLeft.setBackgroundResource(drawableId);
            mTvTitleLeft.setVisibility(View.VISIBLE);
            mTvTitleLeft.setOnClickListener(listener);
        }
    }

    /** A second icon right of the back icon (iv_title_left1), e.g. to close a web page at once. */
    public void setTitleLeftSubIcon(int drawableId, View.OnClickListener listener) {
        if (mViewTitleLeft1 != null) {
            mViewTitleLeft1.setBackgroundResource(drawableId);
            mViewTitleLeft1.setVisibility(View.VISIBLE);
            mViewTitleLeft1.setOnClickListener(listener);
        }
    }

    public void setTitleRightIcon(int drawableId, View.OnClickListener listener) {
        if (mTvTitleRight != null) {
            mTvTitleRight.setBackgroundResource(drawableId);
            mTvTitleRight.setVisibility(View.VISIBLE);
            mTvTitleRight.setOnClickListener(listener);
        }
    }

    /** A second icon left of the right one. */
    public void setTitleRightSubIcon(int drawableId, View.OnClickListener listener) {
        if (mTvTitleRightSub != null) {
            mTvTitleRightSub.setBackgroundResource(drawableId);
            mTvTitleRightSub.setVisibility(View.VISIBLE);
            mTvTitleRightSub.setOnClickListener(listener);
        }
    }

    public void setTitleRightText(String text, View.OnClickListener listener) {
        if (mTvRightText != null) {
            mTvRightText.setText(text);
            mTvRightText.setVisibility(View.VISIBLE);
            mTvRightText.setOnClickListener(listener);
        }
    }

    public void setTitleTextRightColor(int color) {
        if (mTvRightText != null) {
            mTvRightText.setTextColor(color);
        }
    }

    /** Enables the right text button; a disabled one takes no clicks and shows its disabled colour. */
    public void setTitleTextRightState(boolean enabled) {
        if (mTvRightText != null) {
            mTvRightText.setEnabled(enabled);
            mTvRightText.setAlpha(enabled ? 1f : 0.4f);
        }
    }

    public void setTitleBg(int color) {
        if (mViewTitle != null) {
            mViewTitle.setBackgroundColor(color);
        }
    }

    public void showDivider(boolean show) {
        if (mViewDivider != null) {
            mViewDivider.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /** Hint and hint colour of the search field; taps on it go to the listener when one is given. */
    public void setEtHint(String hint, int hintColor, View.OnClickListener listener) {
        if (mEtSearchView != null) {
            mEtSearchView.setHint(hint);
            mEtSearchView.setHintTextColor(hintColor);
            if (listener != null) {
                mEtSearchView.setOnClickListener(listener);
            }
        }
    }

    /** The search field shows its delete icon while it holds text. */
    public void showDeleteImg() {
        if (mEtSearchView != null) {
            mEtSearchView.setShowDelete(true);
        }
    }

    @Override
    public void keyActionSearch() {
    }

    @Override
    public void onSearchTextChanged(String text) {
    }

    @Override
    public void onSearchClear() {
    }

    /** Sizes a view in the design pixels of LayoutUtils. */
    public void measure(View view, int width, int height) {
        LayoutUtils.setSize(view, width, height);
    }

    public void showToast(String message) {
        runOnUiThread(() -> ToastUtils.show(this, message));
    }

    public void showLoadingUpView(LoadingHelper helper) {
        showLoadingUpView(helper, "");
    }

    public void showLoadingUpView(LoadingHelper helper, String tip) {
        if (helper != null && !helper.isShowing() && !isFinishing()) {
            helper.show(tip);
        }
    }

    public void dismissLoadingUpView(LoadingHelper helper) {
        if (helper != null && helper.isShowing()) {
            helper.dismiss();
        }
    }
}
