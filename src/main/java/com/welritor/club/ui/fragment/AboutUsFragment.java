/*
 * Shows one expandable entry: an icon, a title, and a description whose visibility follows the
 * bean's show flag, with an arrow rotated to match. newInstance stores the AboutUsBean in the
 * arguments. onCreateView reads it back through initData and only then builds the view in
 * initView, which needs the bean. Tapping the header row changes nothing locally; it posts the
 * current show value under KEY_ABOUT_US_SHOW. The lifecycle overrides wrap each base call in NBS
 * begin and end calls.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.AboutUsBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import unnamed.BasePresenter2;
import unnamed.BaseTitleFragment;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.LayoutUtils;

@NBSInstrumented
public class AboutUsFragment extends BaseTitleFragment implements View.OnClickListener {

    @BindView(R.id.id_rl_show)
    public View mRlShow;
    @BindView(R.id.id_iv_arrow)
    public View mIvArrow;
    @BindView(R.id.id_iv_about)
    public ImageView mIvAbout;
    @BindView(R.id.id_tv_about)
    public TextView mTvAbout;
    @BindView(R.id.id_tv_about_desc)
    public TextView mTvAboutDesc;

    /**
     * Filled from the arguments in initData; it stays null until onCreateView runs.
     */
    public AboutUsBean aboutUsBean;

    public static AboutUsFragment newInstance(AboutUsBean aboutUsBean) {
        AboutUsFragment fragment = new AboutUsFragment();
        Bundle args = new Bundle();
        // The bean's class name serves as the argument key, and initData reads back the same key.
        args.putSerializable(AboutUsBean.class.getName(), aboutUsBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the base class's work falls
        // between the two calls.
        NBSTraceEngine.startTracingInFragment(AboutUsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(AboutUsFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(AboutUsFragment.class.getName(),
                "com.welritor.club.ui.fragment.AboutUsFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        View contentChild = inflater.inflate(R.layout.fragment_about_us, container, false);
        // initData must come first because initView reads aboutUsBean at once; in the other order,
        // initView would meet a null bean.
        initData();
        initView(contentChild);
        NBSFragmentSession.fragmentOnCreateViewEnd(AboutUsFragment.class.getName(),
                "com.welritor.club.ui.fragment.AboutUsFragment");
        return contentChild;
    }

    public final void initView(View view) {
        ButterKnife.bind(this, view);
        setViewSize(mRlShow, 172, 86);
        setViewSize(mIvAbout, 130, 130);
        setViewSize(mTvAboutDesc, 0, 320);
        setViewSize(mIvArrow, 56, 59);
        LayoutUtils.setMargins(mIvAbout, 80, 67, 20, 67);
        LayoutUtils.setMargins(mTvAboutDesc, 0, -40, 0, 0);
        LayoutUtils.setPadding(mTvAboutDesc, 80, 0, 80, 0);
        mRlShow.setOnClickListener(this);

        mIvAbout.setImageResource(aboutUsBean.getIconId());
        mTvAbout.setText(aboutUsBean.getTitle());
        mTvAboutDesc.setText(aboutUsBean.getContent());
        // A show value of 1 expands the entry, with the description visible and the arrow turned
        // 180 degrees; any other value collapses it and leaves the arrow at 0.
        if (1 == aboutUsBean.getShow()) {
            mTvAboutDesc.setVisibility(View.VISIBLE);
            mIvArrow.setRotation(180);
        } else {
            mTvAboutDesc.setVisibility(View.GONE);
            mIvArrow.setRotation(0);
        }
    }

    public final void initData() {
        // getArguments() is null unless the fragment was built through newInstance, and the cast
        // fails if another type sits under this key.
        aboutUsBean = (AboutUsBean) getArguments().getSerializable(AboutUsBean.class.getName());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.id_rl_show:
                // The value posted is the show flag as it stands, not its toggled value, so
                // whichever handler receives the event decides the new state.
                EventDispatcher.post(new EventMessage("KEY_ABOUT_US_SHOW", aboutUsBean.getShow()));
                break;
            default:
                break;
        }
        // The exit and click-tracking calls run after the switch for every view, pairing with the
        // enter call above.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(AboutUsFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(AboutUsFragment.class.getName(),
                "com.welritor.club.ui.fragment.AboutUsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.AboutUsFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(AboutUsFragment.class.getName(), "com.welritor.club.ui.fragment.AboutUsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(AboutUsFragment.class.getName(),
                "com.welritor.club.ui.fragment.AboutUsFragment");
    }
}
