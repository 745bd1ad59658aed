/*
 * Hosts the home screen: a tab strip bound to a pager of promotion categories, and an arched
 * header whose colour and opacity follow both the selected page and scroll events from the event
 * bus. onCreateView creates the empty category list and adapter first, then binds the views and
 * asks the presenter for categories. The presenter answers through showPromotionCategories, which
 * fills that shared list and attaches the adapter. Event handling and the page listener write
 * topHeaderVisible, promotionPageSelected and topColor, and updateTheme reads them to switch the
 * title bar between a coloured scheme and a default scheme. Title-bar taps open search, scan and
 * message screens, some of them behind a login check.
 */
package com.welritor.club.ui.fragment;

import android.animation.ArgbEvaluator;
import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CaptureActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.welritor.club.ui.adapter.MainPromotionAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.widget.ArcHeaderView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStateHelper;
import unnamed.BaseTitleFragment;
import unnamed.CommonDialog;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.PreferenceUtils;
import unnamed.PromotionCatePresenter;
import unnamed.PromotionCateView;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class MainFragment extends BaseTitleFragment<PromotionCatePresenter> implements PromotionCateView, View.OnClickListener {

    @BindView(R.id.tab_main)
    public SlidingTabLayout mSlidingTab;
    @BindView(R.id.vp_promotion)
    public ViewPager mVpPromotion;
    @BindView(R.id.view_line_main)
    public View mViewLineMain;
    @BindView(R.id.view_line_main_1)
    public View mViewLineMain1;
    @BindView(R.id.view_line_main_2)
    public View mViewLineMain2;
    @BindView(R.id.iv_main_top)
    public ArcHeaderView mIvTop;
    @BindView(R.id.iv_main_second)
    public ArcHeaderView mIvSecond;
    @BindView(R.id.iv_newer_gift)
    public ImageView mIvNewerGift;

    /**
     * Shared with the pager adapter created in initData. showPromotionCategories refills this same
     * list in place, so the adapter always sees the current data.
     */
    public List<PromotionCateBean> promotionCates;
    /**
     * Last scroll fraction received with KEY_UPDATE_MAIN_BG, kept so that a later colour update
     * blends at the same point. It starts at 0, which blends to pure topColor.
     */
    public float scrollOffset;
    /**
     * Base header colour. As an int, -1 is 0xFFFFFFFF (opaque white) until
     * KEY_UPDATE_MAIN_BG_COLOR parses a new colour.
     */
    public int topColor = -1;
    /**
     * Start of the current stay. It is reset on view creation and each time the fragment is shown
     * again, and reportStayTime measures from it.
     */
    public long startTime;
    public MainPromotionAdapter pagerAdapter;
    /**
     * True while the scroll fraction is at most 0.5. Starts false.
     */
    public boolean topHeaderVisible;
    /**
     * True only while pager page 1 is selected. updateTheme needs this and topHeaderVisible both
     * true to use the coloured scheme.
     */
    public boolean promotionPageSelected;

    public static MainFragment newInstance() {
        return new MainFragment();
    }

    /**
     * Stores 1 under the main-dialog gift key in the global preference file, then shows the
     * dialog.
     */
    public void showNewerGiftPopup(final NewerGiftBean entity) {
        PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_MAIN_DIALOG_POP_LOGIN_USER_GIFT", 1);
        showNewerGiftDialog(entity);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MainFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        initData();
        View view = inflater.inflate(R.layout.fragment_main, container, false);
        initViews(view);
        presenter.loadPromotionCategories();
        NBSFragmentSession.fragmentOnCreateViewEnd(MainFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFragment");
        return view;
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // Returns early on a null event or when StringUtils.isEmpty rejects the tag.
        if (null == event || StringUtils.isEmpty(event.getKey())) {
            return;
        }
        String eventTag = event.getKey();
        switch (eventTag) {
            case "KEY_ACTION_LOGIN_SUCCESS":
                mIvNewerGift.setVisibility(View.GONE);
                presenter.loadPromotionCategories();
                break;
            case "KEY_ACTION_UPDATE_MSG":
                // The payload is cast straight to int, so for this tag it must be an Integer.
                int msgCount = (int) event.getData();
                updateMsgCount(msgCount);
                break;
            case "KEY_MAIN_DIALOG_POP_USER_GIFT":
                NewerGiftBean giftBean = (NewerGiftBean) event.getData();
                if (null != giftBean) {
                    boolean isForeground = AppStateHelper.isAppInForeground();
                    // The popup appears only in the foreground and when UserManager.isLogin() is false.
                    // Otherwise a gift-change event is broadcast instead.
                    if (isForeground && !UserManager.isLogin()) {
                        showNewerGiftPopup(giftBean);
                    } else {
                        EventBus.post(new EventMessage("KEY_ACTION_USER_GIFT_CHANGE", null));
                    }
                }
                break;
            case "KEY_UPDATE_MAIN_BG":
                // Scroll-driven blending applies only while page 1 is current.
                if (1 != mVpPromotion.getCurrentItem()) {
                    return;
                }
                scrollOffset = (float) event.getData();
                ArgbEvaluator evaluator = new ArgbEvaluator();
                // For example, 0.3 keeps the header coloured, 30% of the way from topColor to
                // white. 0.6 makes topHeaderVisible false and paints the header solid white.
                topHeaderVisible = scrollOffset <= 0.5;
                int color = (int) evaluator.evaluate(scrollOffset, topColor, 0xFFFFFFFF);
                if (topHeaderVisible) {
                    mIvTop.setColors(color, color);
                } else {
                    mIvTop.setColors(0xFFFFFFFF, 0xFFFFFFFF);
                }
                // updateTheme reads the flag just set, so the title bar changes scheme as the
                // scroll crosses 0.5.
                updateTheme();

                break;
            case "KEY_UPDATE_MAIN_BG_COLOR":
                if (1 != mVpPromotion.getCurrentItem()) {
                    return;
                }
                // Color.parseColor throws IllegalArgumentException for an unparseable string, and
                // the payload must be a String.
                topColor = Color.parseColor((String) event.getData());
                // Re-blends at the stored scrollOffset so the new colour matches the current
                // scroll point. The header is repainted only while topHeaderVisible is true,
                // because otherwise it stays white.
                int blendedColor = (int) new ArgbEvaluator().evaluate(scrollOffset, topColor, 0xFFFFFFFF);
                if (topHeaderVisible) {
                    mIvTop.setColors(blendedColor, blendedColor);
                }
                break;
            case "KEY_SWITCH_MAIN_TAB":
                // The tab index payload must be an Integer.
                int tabPos = (int) event.getData();
                mSlidingTab.setCurrentTab(tabPos);
                break;
        }
    }

    public final void initData() {
        // Creates the list once and hands it to the adapter. Later loads change this list in
        // place, so it must not be reassigned.
        startTime = System.currentTimeMillis();
        promotionCates = new ArrayList<>();
        pagerAdapter = new MainPromotionAdapter(getChildFragmentManager(), promotionCates);
    }

    /**
     * newMsg comes from the base class; when it is null nothing happens. A count of zero or less
     * hides the badge, and 1 to 9 shows the digit. 10 or more shows the nine_plus string, so 12 is
     * shown as that string rather than as 12.
     */
    public final void updateMsgCount(int msgCo) {
        if (null == newMsg) {
            return;
        }
        if (msgCo <= 0) {
            newMsg.setVisibility(View.GONE);
        } else {
            newMsg.setVisibility(View.VISIBLE);
            if (msgCo > 9) {
                newMsg.setText(getString(R.string.nine_plus));
            } else {
                newMsg.setText(String.valueOf(msgCo));
            }
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Entry and exit instrumentation calls bracket the switch, so every branch must break
        // rather than return, or the exit and click-tracking calls are skipped.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.ll_et_title:
                // Each title-bar branch records a click before navigating and passes this page's
                // tag to the opened screen.
                TrackUtils.trackClick("1.56.10633.4114.56580", null);
                SearchActivity.start(getActivity(), getItag());
                break;
            case R.id.ll_title_right:
                TrackUtils.trackClick("1.56.10633.3939.56574", null);
                // The message centre opens only when UserManager.needLogin returns false.
                if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_MESSAGE", null),
                        getItag())) {
                    MsgCenterActivity.launch(getActivity(), getItag());
                }
                break;
            case R.id.ll_title_left:
                TrackUtils.trackClick("1.56.10633.5320.64547", null);
                CaptureActivity.launch(getActivity(), getItag());
                break;
            case R.id.iv_newer_gift:
                // The return value is discarded; the tap only starts the login check with a
                // KEY_ACTION_LOGIN_INIT message.
                UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getItag());
                break;
            case R.id.tv_main_refresh:
                // Re-requests the categories. On success showPromotionCategories rebuilds the
                // pager.
                presenter.loadPromotionCategories();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // On becoming visible, records a page view and restarts the stay timer. Logged-in users
        // also trigger a KEY_MAIN_FRA_RESUME broadcast.
        if (!hidden) {
            TrackUtils.trackPageView(getItag(), null);
            startTime = System.currentTimeMillis();
            if (UserManager.isLogin()) {
                EventBus.post(new EventMessage("KEY_MAIN_FRA_RESUME", null));
            }
            // The search hint is applied again each time the fragment is shown, as it is in
            // onResume and initViews.
            AppStateHelper.setHint(searchEdit, getResources().getString(R.string.tip_search_hint));
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MainFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFragment");
        super.onResume();
        AppStateHelper.setHint(searchEdit, getResources().getString(R.string.tip_search_hint));
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.MainFragment");
    }

    public final String getItag() {
        // Fixed tag for this page, used in tracking calls and passed to every screen this fragment
        // opens.
        return "1.56.10633.3937.56577";
    }

    @Override
    public PromotionCatePresenter createPresenter() {
        // The presenter receives this fragment as its view and reports back through
        // showPromotionCategories.
        return new PromotionCatePresenter(getActivity(), this);
    }

    public final void updateTheme() {
        // Each branch sets every property the other one touches, so the result never depends on
        // the previous theme. Only page 1 with a scroll of at most 0.5 gets white tab text, a
        // fully opaque top arc, the visible second arc and the "select" icons. Every other state
        // restores the default colours, hides both arcs and uses the plain icons.
        if (topHeaderVisible && promotionPageSelected) {
            mSlidingTab.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.white));
            mSlidingTab.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.txt_third));
            mSlidingTab.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.white));
            mViewLineMain1.setVisibility(View.GONE);
            mIvTop.setAlpha(1.0f);
            mIvSecond.setVisibility(View.VISIBLE);
            searchEdit.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.txt_third));
            searchIcon.setImageResource(R.drawable.ic_title_serach_select);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
            builder.setSolidColor(ContextCompat.getColor(getActivity(), R.color.white_og));
            builder.setCornerRadius(LayoutUtils.scale(46));
            titleSearchLayout.setBackground(builder.build());

            setTitleLeftButton(R.drawable.ic_title_option_select, this);
            setTitleRightButton(R.drawable.ic_title_message_select, this);

        } else {
            mSlidingTab.setTextSelectColor(ContextCompat.getColor(getActivity(), R.color.txt_main));
            mSlidingTab.setTextUnselectColor(ContextCompat.getColor(getActivity(), R.color.txt_sub));
            mSlidingTab.setIndicatorColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            mViewLineMain1.setVisibility(View.VISIBLE);
            searchEdit.setHintTextColor(ContextCompat.getColor(getActivity(), R.color.txt_sub));
            searchIcon.setImageResource(R.drawable.ic_title_serach_n);
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
            builder.setSolidColor(ContextCompat.getColor(getActivity(), R.color.og_eef3f7));
            builder.setCornerRadius(LayoutUtils.scale(46));
            titleSearchLayout.setBackground(builder.build());

            mIvTop.setAlpha(0f);
            mIvSecond.setVisibility(View.GONE);
            setTitleLeftButton(R.drawable.ic_title_option_n, this);
            setTitleRightButton(R.drawable.ic_title_message_n, this);
        }
    }

    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        // Binding comes first so the annotated fields are set before use. initTitleBar runs before
        // the title buttons, search listener and hint are set up.
        super.initTitleBar(view);

        setTitleLeftButton(R.drawable.ic_title_option_n, this);
        setTitleRightButton(R.drawable.ic_title_message_n, this);

        setSearchClickListener(this);
        AppStateHelper.setHint(searchEdit, getResources().getString(R.string.tip_search_hint));
        setViewSize(mSlidingTab, 0, 112);
        setViewSize(mIvNewerGift, 156, 156);
        setViewSize(mViewLineMain, 0, 8);
        setViewSize(mViewLineMain1, 0, 1);
        setViewSize(mViewLineMain2, 0, 20);
        LayoutUtils.setMargins(mIvNewerGift, 80, 0, 0, 240);
        mIvNewerGift.setOnClickListener(this);

        // When UserManager.isLogin() is true, the gift button is hidden and the stored message count is
        // passed on. Otherwise the message badge is hidden.
        if (UserManager.isLogin()) {
            mIvNewerGift.setVisibility(View.GONE);
            int msgCount = PreferenceUtils.getInt("KEY_USER_CONFIG_FILE", "KEY_MSG_COUNT");
            // Passes the count stored in the user config file on to UserManager; the badge itself
            // is not touched here.
            UserManager.saveUnreadCount(msgCount);
        } else {
            mIvNewerGift.setVisibility(View.VISIBLE);
            newMsg.setVisibility(View.GONE);
        }

        // Both arcs get the same scaled height. The second arc is painted solid black, and
        // updateTheme alone decides whether it is shown.
        mIvTop.setArcHeight(LayoutUtils.scale(100));
        mIvSecond.setArcHeight(LayoutUtils.scale(100));
        mIvSecond.setColors(0xFF000000, 0xFF000000);

        mVpPromotion.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left page of the pair on screen. Swiping from page 1 towards 2
                // fades the arc out (an offset of 0.25 gives alpha 0.75), but only while the
                // scroll leaves the header visible. Swiping from page 0 towards 1 fades it in,
                // reaching 1 as page 1 settles.
                if (1 == position) {
                    if (topHeaderVisible) {
                        mIvTop.setAlpha(1 - positionOffset);
                    }
                } else if (0 == position) {
                    mIvTop.setAlpha(positionOffset);
                }
            }

            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Leaving page 1 hides the arc at once. Returning keeps the alpha set by
                // onPageScrolled, and updateTheme then applies the scheme for the new flags.
                promotionPageSelected = 1 == position;
                if (!promotionPageSelected) {
                    mIvTop.setAlpha(0f);
                }
                updateTheme();
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public void showPromotionCategories(List<PromotionCateBean> cates) {
        // Refills the list shared with the adapter instead of replacing it. Setting the adapter
        // again and rebinding the tab strip makes a repeated load rebuild the tabs. Up to two
        // pages on each side stay alive, and tab 1 is selected by default.
        promotionCates.clear();
        promotionCates.addAll(cates);
        mVpPromotion.setAdapter(pagerAdapter);
        mVpPromotion.setOffscreenPageLimit(2);
        mSlidingTab.setViewPager(mVpPromotion);
        mSlidingTab.setCurrentTab(1);
    }

    public final void showNewerGiftDialog(NewerGiftBean entity) {
        // The host activity is cast to MainActivity, so this fragment must be hosted by it; that
        // activity builds the gift text.
        SpannableString text = ((MainActivity) getActivity()).buildGiftText(entity);
        // Confirm records a click and broadcasts KEY_ACTION_USER_GIFT_CHANGE. The cancel branch
        // would run the login check, but the callback below hides the cancel button.
        CommonDialog.newStyledDialog(false, v -> {
            switch (v.getId()) {
                case R.id.tv_dialog_confirm:
                    TrackUtils.trackClick("1.56.10633.3946.56562", null);
                    EventBus.post(new EventMessage("KEY_ACTION_USER_GIFT_CHANGE", null));
                    break;
                case R.id.tv_dialog_cancel:
                    TrackUtils.trackClick("1.56.10633.3946.56561", null);
                    UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                            getItag());
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, (v, tvTitle, tvMessage, tvConfirm, tvCancel) -> {
            // Loads the gift image into v, centres the message and shows only the confirm button,
            // on a rounded colorPrimary background.
            ImageLoader3.loadResource(R.drawable.ic_new_user_radiant_gift, v);
            tvTitle.setText(getString(R.string.newer_gift));
            tvMessage.setGravity(Gravity.CENTER_HORIZONTAL);
            tvMessage.setText(text);
            tvCancel.setVisibility(View.GONE);
            tvConfirm.setVisibility(View.VISIBLE);
            tvConfirm.setText(getString(R.string.confirm));
            tvConfirm.setTextColor(ContextCompat.getColor(getActivity(), R.color.txt_main));
            ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.create();
            builder.setSolidColor(ContextCompat.getColor(getActivity(), R.color.colorPrimary));
            builder.setCornerRadius(LayoutUtils.scale(10));
            tvConfirm.setBackground(builder.build());
        }, true).show(getChildFragmentManager());
    }

    public void reportStayTime() {
        long endTime = System.currentTimeMillis();

        // Integer division truncates to whole seconds, so 2,900 ms gives 2.
        long stayTime = (endTime - startTime) / 1000;

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(getString(R.string.stay_time), stayTime);
            // Given a null value, org.json's put removes the key, so the payload holds only the
            // stay time and itag.
            jsonObject.put("refer_itag", null);
            jsonObject.put("itag", getItag());
            TrackUtils.track(R.string.view_home_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MainFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MainFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MainFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(MainFragment.class.getName(), "com.welritor.club.ui.fragment.MainFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MainFragment.class.getName(), "com.welritor.club.ui.fragment.MainFragment");
    }
}
