/*
 * Shows a site's summary text, its payment, distribution and freight options as rows of outlined
 * text chips, and a web page with the site's details. Views are bound and sized in onCreateView.
 * showSiteDetail then takes a DetailSiteBean, stores it, rebuilds the three chip rows through
 * addTextItem and loads the details URL into the web view. The stored bean is also handed to page
 * scripts as JSON through getAPIData and supplies the site id for getSiteId2, so both need
 * showSiteDetail to have run first. Whether the web page was scrolled to its bottom is tracked and
 * reported with the tab view when the fragment is hidden or destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.widget.ObservableWebView;
import com.google.gson.Gson;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import unnamed.BaseFragment;
import unnamed.BasePresenter2;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

@NBSInstrumented
public class SiteDetailsFragment extends BaseFragment {
    @BindView(R.id.tv_detail_content)
    TextView mTvDetailContent;
    @BindView(R.id.rl_pay)
    RelativeLayout mRlPay;
    @BindView(R.id.tv_pay_way)
    TextView mTvPayWay;
    @BindView(R.id.iv_pay_way)
    ImageView mIvPayWay;
    @BindView(R.id.ll_pay_root)
    LinearLayout mLlPayRoot;
    @BindView(R.id.iv_distribution_way)
    ImageView mIvDistributionWay;
    @BindView(R.id.tv_distribution_way)
    TextView mTvDistributionWay;
    @BindView(R.id.ll_distribution_root)
    LinearLayout mLlDistributionRoot;
    @BindView(R.id.rl_distribution_way)
    RelativeLayout mRlDistributionWay;
    @BindView(R.id.iv_freight_way)
    ImageView mIvFreightWay;
    @BindView(R.id.tv_freight_way)
    TextView mTvFreightWay;
    @BindView(R.id.ll_freight_root)
    LinearLayout mLlFreightRoot;
    @BindView(R.id.rl_freight_way)
    RelativeLayout mRlFreightWay;
    @BindView(R.id.web_view)
    ObservableWebView mWebView;
    @BindView(R.id.line_pay)
    View mLinePay;
    @BindView(R.id.line_freight)
    View mLineFreight;

    /**
     * Argument key under which newInstance stores the refer tag and initViewsAndArgs reads it
     * back.
     */
    private static final String KEY_REFER_TAG = "KEY_REFER_TAG";

    /**
     * Inflated layout, kept so initViewsAndArgs can bind the annotated views against it.
     */
    private View rootView;

    /** 页面标识号 */
    private String referTag;

    /** 是否滑动 */
    private boolean scrolled;

    /** 页号 */
    private int pageIndex = 1;

    /** 站点详情数据 */
    private com.welritor.club.bean.DetailSiteBean siteDetailBean;

    /**
     * Set by the first setUserVisibleHint call, which is otherwise ignored; only later calls can
     * report the tab view.
     */
    private boolean firstHintHandled;

    /**
     * The refer tag travels in the fragment arguments, so it is restored with them when the
     * fragment is recreated.
     */
    public static SiteDetailsFragment newInstance(String referTag) {
        SiteDetailsFragment fragment = new SiteDetailsFragment();
        Bundle args = new Bundle();
        args.putString(KEY_REFER_TAG, referTag);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Scripts in the page call this under the name registered in getCustomConfig, and Android runs
     * such calls off the UI thread. It returns the bean last passed to showSiteDetail, serialized
     * with Gson.
     */
    @JavascriptInterface
    public String getAPIData() {
        return NBSGsonInstrumentation.toJson(new Gson(), siteDetailBean);
    }

    @Override
    public void getCustomConfig() {
        super.getCustomConfig();
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }

    @Override
    public void loadExpType(int expTypeCode, int expTagId) {
        ExpTypeLoader.load(getActivity(), expTypeCode, expTagId);
    }

    /**
     * Reads from the bean stored by showSiteDetail, so it needs that method to have run first.
     */
    @Override
    public int getSiteId2() {
        return siteDetailBean.getSiteInfo().getSiteId();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // initViewsAndArgs must run before applyLayoutSizes and setScrollListener because both use
        // @BindView fields, which are null until binding. The tracing begin and end calls bracket
        // all of this work.
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteDetailsFragment.class.getName(), "com.welritor.club.ui.fragment.SiteDetailsFragment", container);
        rootView = inflater.inflate(R.layout.fragment_site_details, container, false);
        initViewsAndArgs();
        applyLayoutSizes();
        setScrollListener();
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteDetailsFragment.class.getName(), "com.welritor.club.ui.fragment.SiteDetailsFragment");
        return rootView;
    }

    /**
     * No presenter is built; data reaches this fragment through the public showSiteDetail.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // pageIndex is always 1 here because nothing in this class changes it; scrolled tells
        // whether the page bottom was reached.
        EventReporter.reportViewTab(5, 1, getString(R.string.site_details), pageIndex, scrolled, null, referTag);
    }

    /**
     * Only reaching the bottom matters. It sets scrolled, which is never reset, so one visit to
     * the bottom marks the whole session as scrolled.
     */
    private void setScrollListener() {
        mWebView.setOnScrollChangeListener(new ObservableWebView.ScrollListener() {
            @Override
            public void onReachTop(int l, int t, int oldl, int oldt) {

            }

            @Override
            public void onReachBottom(int l, int t, int oldl, int oldt) {
                scrolled = true;
            }

            @Override
            public void onScrollOffset(int dx, int dy) {

            }
        });
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first hint is skipped. After that, each change to hidden reports the tab view.
        if (!firstHintHandled) {
            firstHintHandled = true;
            return;
        }
        if (!isVisibleToUser) {
            // getString needs an attached context, so nothing is reported while the fragment is
            // not added.
            if (isAdded()) {
                EventReporter.reportViewTab(5, 1, getString(R.string.site_details), pageIndex, scrolled, null, referTag);
            }
        }
    }

    private void initViewsAndArgs() {
        // Fills every @BindView field from rootView; must come before any of those fields is used.
        ButterKnife.bind(this, rootView);
        Bundle args = getArguments();
        if (args != null) {
            referTag = args.getString(KEY_REFER_TAG);
        }
    }

    /**
     * The web view is made unfocusable and handed to the base setup. Then the three option rows
     * get one shared size, each icon gets its own size, and margins are set through LayoutUtils.
     */
    private void applyLayoutSizes() {
        mWebView.setFocusable(false);
        super.initWebView(mWebView);
        setViewSize(mRlPay, 1080, 150);
        setViewSize(mRlDistributionWay, 1080, 150);
        setViewSize(mRlFreightWay, 1080, 150);
        setViewSize(mIvPayWay, 63, 49);
        setViewSize(mIvDistributionWay, 63, 63);
        setViewSize(mIvFreightWay, 75, 52);

        LayoutUtils.setMargins(mTvDetailContent, 40, 60, 40, 60);
        LayoutUtils.setMargins(mRlPay, 35, 0, 35, 0);
        LayoutUtils.setMargins(mRlDistributionWay, 35, 0, 35, 0);
        LayoutUtils.setMargins(mRlFreightWay, 35, 0, 35, 0);
        LayoutUtils.setMargins(mLlPayRoot, 20, 0, 35, 0);
        LayoutUtils.setMargins(mLlDistributionRoot, 20, 0, 35, 0);
        LayoutUtils.setMargins(mLlFreightRoot, 20, 0, 35, 0);
        LayoutUtils.setMargins(mLinePay,  35, 0, 35, 0);
        LayoutUtils.setMargins(mLineFreight,  35, 0, 35, 0);
    }

    /**
     * Stores the bean for getAPIData and getSiteId2, then fills the summary and the three chip
     * rows. The site info and its three arrays must not be null. An empty array leaves its row
     * empty.
     */
    public void showSiteDetail(com.welritor.club.bean.DetailSiteBean detailSiteBean) {
        siteDetailBean = detailSiteBean;
        com.welritor.club.bean.SiteInfoBean siteInfoBean = detailSiteBean.getSiteInfo();
        mTvDetailContent.setText(siteInfoBean.getSummary());
        // Each row is emptied before refilling, so calling this again replaces the chips instead
        // of appending to them.
        if (mLlPayRoot.getChildCount() > 0) {
            mLlPayRoot.removeAllViews();
        }
        // Each chip gets its index and the array length so addTextItem can tell which chip is
        // last.
        for (int i = 0; i < siteInfoBean.getPaymentMethod().length; i++) {
            addTextItem(mLlPayRoot, siteInfoBean.getPaymentMethod()[i], i, siteInfoBean.getPaymentMethod().length);
        }
        if (mLlDistributionRoot.getChildCount() > 0) {
            mLlDistributionRoot.removeAllViews();
        }
        for (int i = 0; i < siteInfoBean.getDistributionMethod().length; i++) {
            addTextItem(mLlDistributionRoot, siteInfoBean.getDistributionMethod()[i], i, siteInfoBean.getDistributionMethod().length);
        }
        if (mLlFreightRoot.getChildCount() > 0) {
            mLlFreightRoot.removeAllViews();
        }
        for (int i = 0; i < siteInfoBean.getFreight().length; i++) {
            addTextItem(mLlFreightRoot, siteInfoBean.getFreight()[i], i, siteInfoBean.getFreight().length);
        }
        // Loads the details page after the chips are built; the page can then read the stored bean
        // through getAPIData.
        loadWebUrl(mWebView, siteInfoBean.getDetailsUrl());

    }

    /**
     * Builds one chip: a single-line, end-ellipsized, centered 12sp TextView with a rounded
     * outline, appended to parentView.
     */
    private void addTextItem(ViewGroup parentView, String text, int position, int size) {
        TextView tv = new TextView(getContext());
        // The view is added before the padding and margins are set, so it already carries the
        // parent's layout params when LayoutUtils adjusts them.
        parentView.addView(tv);
        tv.setText(text);
        tv.setMaxLines(1);
        tv.setEllipsize(TextUtils.TruncateAt.END);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        LayoutUtils.setPadding(tv, 35, 20, 35, 20);
        // Chips before the last get a right margin of 10 and the last gets 35. For three payment
        // methods, positions 0 and 1 get 10 and position 2 gets 35.
        if (position < size - 1) {
            LayoutUtils.setMargins(tv, 0, 0, 10, 0);
        } else {
            LayoutUtils.setMargins(tv, 0, 0, 35, 0);
        }
        tv.setGravity(Gravity.CENTER);
        // The background is an outline only. Stroke width and corner radius pass through
        // LayoutUtils.scaleSize, and the color comes from R.color.color_3385ff.
        ShapeDrawableBuilder.DrawableBuilder rectBuilder = ShapeDrawableBuilder.newBuilder();
        rectBuilder.strokeWidth(LayoutUtils.scaleSize(1));
        rectBuilder.cornerRadius(LayoutUtils.scaleSize(8));
        rectBuilder.strokeColor(ContextCompat.getColor(getActivity(), R.color.color_3385ff));
        tv.setBackground(rectBuilder.build());
    }
    /**
     * NBS埋点
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after it, so the span covers the base
        // class's creation work.
        NBSTraceEngine.startTracingInFragment(SiteDetailsFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SiteDetailsFragment.class.getName());
    }

    @Override
    public void onResume() {
        // Like onCreate and onStart, the resume tracing calls wrap super.onResume; onPause instead
        // records the pause before calling super.
        NBSFragmentSession.fragmentSessionResumeBegin(SiteDetailsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDetailsFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteDetailsFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteDetailsFragment.class.getName(), this.isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteDetailsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDetailsFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteDetailsFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteDetailsFragment");
    }

}
