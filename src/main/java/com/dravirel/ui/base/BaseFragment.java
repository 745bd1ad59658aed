package com.dravirel.ui.base;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.BasePresenter2;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LoginAction;
import unnamed.ToastUtils;

/**
 * Base of the list fragments. onCreate builds the presenter from getPresenter() into mPresenter
 * and registers the fragment for login actions, which reach onEventMainThread on the main thread;
 * onDestroy undoes both. The fragment inflates and binds its own view in onCreateView.
 */
public abstract class BaseFragment<P extends BasePresenter2> extends Fragment {

    public P mPresenter;

    protected abstract P getPresenter();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = getPresenter();
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        guideViewConfig();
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
    public void onEventMainThread(LoginAction action) {
    }

    /** Hook run once the fragment's view exists, for a page that lays a guide over it. */
    protected void guideViewConfig() {
    }

    /** Sizes a view in the design pixels of LayoutUtils. */
    public void measure(View view, int width, int height) {
        LayoutUtils.setSize(view, width, height);
    }

    public void showToast(String message) {
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> ToastUtils.show(getActivity(), message));
        }
    }

    public void showLoadingUpView(LoadingHelper helper) {
        if (helper != null && !helper.isShowing() && isAdded()) {
            helper.show("");
        }
    }

    public void dismissLoadingUpView(LoadingHelper helper) {
        if (helper != null && helper.isShowing()) {
            helper.dismiss();
        }
    }
}
