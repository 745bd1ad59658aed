/*
 * Builds the account tab. It shows a profile header with counts, level and sign-in state, two
 * non-scrolling icon grids of tools and services, an optional marketing picture and a grid of
 * recommended goods. onCreateView builds the adapters first and only then binds and sizes the
 * views. onResume calls refreshUserInfo, which redraws the red dots, asks the presenter to load
 * the page and binds the locally stored user, while the MineView callback bindPage fills in the
 * remote parts. Taps open other screens and log clicks, event-bus messages trigger partial
 * refreshes, and the show/hide and resume/pause callbacks pair up to report how long the page
 * stayed visible.
 */
package com.welritor.club.ui.fragment;

import android.content.res.TypedArray;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.KF5Entity;
import com.welritor.club.bean.MineItemBean;
import com.welritor.club.bean.MyPageBean;
import com.welritor.club.bean.ProductBean;
import com.welritor.club.R;
import com.welritor.club.bean.UserBean;
import com.welritor.club.ui.activity.AboutUsActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.ExchangeCouponActivity;
import com.welritor.club.ui.activity.ExchangeGiftListActivity;
import com.welritor.club.ui.activity.FeedbackActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.MyAddressActivity;
import com.welritor.club.ui.activity.MyCastRecordActivity;
import com.welritor.club.ui.activity.MyCollectActivity;
import com.welritor.club.ui.activity.MyCouponActivity;
import com.welritor.club.ui.activity.MyFansActivity;
import com.welritor.club.ui.activity.MyFollowActivity;
import com.welritor.club.ui.activity.MyInfoActivity;
import com.welritor.club.ui.activity.MyLevelActivity;
import com.welritor.club.ui.activity.MyPageActivity;
import com.welritor.club.ui.activity.MyTrackActivity;
import com.welritor.club.ui.activity.MyWalletActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.activity.SettingActivity;
import com.welritor.club.ui.activity.ShareGoldCoinsActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.adapter.MineAdapter;
import com.welritor.club.ui.adapter.MineProductAdapter;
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

import unnamed.ActionCallback;
import unnamed.EventBusListener;
import unnamed.EventBus;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ChatManager;
import unnamed.AppRatingHelper;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.RxTransformers;
import unnamed.DateUtil;
import unnamed.ShapeDrawableBuilder;
import unnamed.Logger;
import unnamed.MyPagePresenter;
import unnamed.DividerBuilder;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.ShareHelper;
import unnamed.AppInfo;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.MineView;
import unnamed.StringUtils;
import unnamed.LoadingHelper;

@NBSInstrumented
public class MineFragment extends BaseTitleFragment<MyPagePresenter> implements MineView, View.OnClickListener, EventBusListener {

    /**
     * The view tag under the R.id.iv_header key holds the avatar URL that was last loaded, so
     * bindUserInfo can skip reloading an unchanged avatar.
     */
    @BindView(R.id.iv_header)
    public ImageView mIvHeader;
    @BindView(R.id.iv_top)
    public ArcHeaderView mIvTop;

    @BindView(R.id.iv_marketing)
    public ImageView mIvMarketing;
    @BindView(R.id.tv_username)
    public TextView mTvUsername;
    @BindView(R.id.iv_msg)
    public ImageView mIvMsg;
    @BindView(R.id.iv_service)
    public ImageView mIvService;
    @BindView(R.id.tv_self_page)
    public TextView mTvSelfPage;
    /**
     * Message badge. It is hidden when the count is zero or the user is logged out, and shows a
     * fixed string for counts above nine.
     */
    @BindView(R.id.tv_mine_msg)
    public TextView mTvMineMsg;
    @BindView(R.id.tv_follow)
    public TextView mTvFollow;
    @BindView(R.id.view_middle)
    public CardView mViewMiddle;
    @BindView(R.id.view_bottom)
    public CardView mViewBottom;
    @BindView(R.id.tv_daily_sign)
    public TextView mTvDailySign;
    @BindView(R.id.btn_level)
    public View mBtnLevel;
    @BindView(R.id.iv_level)
    public ImageView mIvLevel;
    @BindView(R.id.tv_levelName)
    public TextView mTvLevelName;
    @BindView(R.id.tv_my_service)
    public TextView mTvMyService;
    @BindView(R.id.rv_my_tools)
    public RecyclerView mRvMyTools;
    @BindView(R.id.tv_my_tools)
    public TextView mTvMyTools;
    @BindView(R.id.rv_my_service)
    public RecyclerView mRvMyService;
    @BindView(R.id.iv_my_vip)
    public View mIvMyVip;
    @BindView(R.id.tv_collect)
    public TextView mTvCollect;
    @BindView(R.id.tv_fans)
    public TextView mTvFans;
    @BindView(R.id.tv_trail)
    public TextView mTvTrail;
    @BindView(R.id.tv_recommend_goods)
    public TextView mTvRecommendGoods;
    @BindView(R.id.rv_recommend_goods)
    public RecyclerView mRvRecommendGoods;
    @BindView(R.id.view_recommend_goods)
    public CardView mViewRecommendGoods;
    @BindView(R.id.view_recommend_line)
    public View mViewRecommendLine;

    /**
     * Items are addressed by index in the order of their resource arrays. Tools items 0 to 2 carry
     * counts and the balance from bindUserInfo, and tools item 4 carries the task red dot. Service
     * item 3 carries the dot from AppStateHelper.
     */
    public MineAdapter toolsAdapter, serviceAdapter;
    public MineProductAdapter productAdapter;
    /**
     * Created in initAdapters, so showLoading and dismissLoading only work once onCreateView has
     * run.
     */
    public LoadingHelper loadingDialog;
    /**
     * Handed to productAdapter at construction. bindRecommendGoods refills it in place instead of
     * assigning a new list.
     */
    public List<ProductBean> products = new ArrayList<>();
    /**
     * Wall-clock milliseconds when the page last became visible; reportStayTime measures from
     * here.
     */
    public long pageStartTime;
    /**
     * Mirrors the last onHiddenChanged value and starts false, so onResume and onPause only track
     * stay time while the fragment is shown.
     */
    public boolean hidden;
    /**
     * Last page passed to bindPage. The marketing-picture click reads its link from here.
     */
    public MyPageBean pageBean;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    /**
     * Sends the view_my_page event with the stay time in whole seconds, cut down by integer
     * division. Example: a start 125400 ms earlier reports 125. A JSON failure is only printed,
     * and then no event is sent.
     */
    public void reportStayTime() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("refer_itag", null);
            jsonObject.put("itag", getPageItag());
            jsonObject.put(getString(R.string.stay_time), (System.currentTimeMillis() - pageStartTime) / 1000);
            TrackUtils.trackEvent(R.string.view_my_page, jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * The AppStateHelper result drives service item 3. For a logged-in user, tools item 4 shows a
     * dot when an award is unclaimed, when the stored version name is empty or differs from the
     * running app's, or when unfinished tasks are flagged and the stored date is not today. The
     * posted KEY_UPDATE_MINE_RED value is true whenever either dot is on.
     */
    public final void updateRedDot() {
        boolean isShow = AppStateHelper.hasRedDot();
        if (isShow) {
            serviceAdapter.updateItem(3, null, true);
        } else {
            serviceAdapter.updateItem(3, null, false);
        }

        // 任务
        if (!UserManager.isLogin()) {// 未登录任务中心不显示小红点
            toolsAdapter.updateItem(4, null, false);
        } else {
            ExtendedBean bean = UserManager.getExtendedBean();
            String appVersion = AppInfo.getVersionName();
            String date = DateUtil.format("yyyy-MM-dd");
            // Both flags count only when they equal 1; any other value counts as false.
            boolean unreward = 1 == bean.getUnrewardedAward();// 有未领取的奖励
            // A stored name equal to the running one gives false, while an empty stored name
            // always gives true.
            boolean update = !StringUtils.isEmpty(bean.getVersionName()) && appVersion.equals(bean.getVersionName()) ? false : true;// 版本更新过
            // Unfinished tasks light the dot at most once per day: after markUpdated stores
            // today's date, this stays false until the date changes.
            boolean undo = 1 == bean.getUnfinishedTasks() && !date.equals(bean.getUpdateTime()) ? true : false;// 有未完成的任务
            if (unreward || update || undo) {
                isShow = true;
                toolsAdapter.updateItem(4, null, true);
            } else {
                toolsAdapter.updateItem(4, null, false);
            }
        }
        EventBus.post(new EventMessage("KEY_UPDATE_MINE_RED", isShow));
    }

    /**
     * Stamps the current version name and today's date on the stored extended bean, which turns
     * the version and unfinished-task conditions in updateRedDot false. Callers run it before
     * updateRedDot so the dot clears at once, leaving only an unclaimed award able to keep it lit.
     * Logged out, nothing is stored.
     */
    public final void markUpdated() {
        if (!UserManager.isLogin()) {
            return;
        }
        ExtendedBean bean = UserManager.getExtendedBean();
        bean.setVersionName(AppInfo.getVersionName());
        bean.setUpdateTime(DateUtil.format("yyyy-MM-dd"));
        UserManager.saveExtendedBean(bean);
    }

    @Override
    public void showFeedbackDialog() {
        // Stores when the prompt was shown, in milliseconds, in the global preference file.
        PreferenceUtils.put("KEY_GLOBAL_FILE", "KEY_ACTION_FEEDBACK_SHOW_TIME", System.currentTimeMillis());// 设置反馈对话框展示时间
        Bundle bundle = new Bundle();
        bundle.putString("S_UI_CONTENT_TEXT", getString(R.string.job_prompt_feedback));
        bundle.putString("S_UI_LEFT_BTN_TEXT", getString(R.string.job_key_feedback_sure));
        bundle.putString("S_UI_RIGHT_BTN_TEXT", getString(R.string.job_key_feedback_cancel));
        bundle.putBoolean("S_UI_DIALOG_CANCEL", true);
        // Dialog type 7. Confirm opens feedback, the contacts button opens the rating prompt, and
        // cancel is only logged. Every tap is also passed to the auto-track helper.
        CommonDialog.create(7, bundle, view -> {
            switch (view.getId()) {
                case R.id.layout_confirm:
                    TrackUtils.trackClick("1.56.10647.5564.105587", null);
                    FeedbackActivity.start(getActivity(), getPageItag());
                    break;
                case R.id.tv_contacts:
                    TrackUtils.trackClick("1.56.10647.5564.105588", null);
                    AppRatingHelper.showRatingDialog(getActivity());
                    break;
                case R.id.tv_cancel:
                    TrackUtils.trackClick("1.56.10647.5564.105586", null);
                    break;
                default:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        })
                .show(getChildFragmentManager());
    }

    /**
     * Keeps the bean for the marketing click, then binds the user info, the marketing picture and
     * the goods list. bindUserInfo ignores a null user or a logged-out state, and a null marketing
     * picture hides the image.
     */
    @Override
    public void bindPage(MyPageBean bean) {
        pageBean = bean;
        bindUserInfo(bean.getUserInfo());
        loadMarketingPicture(bean.getMarketingPicture());
        bindRecommendGoods(bean.getRecommendGoodsList());
    }

    /**
     * Sizes, margins and paddings are passed as plain numbers to the base-class and LayoutUtils
     * helpers. The adapters attached here must already exist, which is why onCreateView calls
     * initAdapters first.
     */
    public final void initViews(View view) {
        ButterKnife.bind(this, view);
        setViewSize(mIvMsg, 92, 92);
        setViewSize(mIvService, 92, 92);
        setViewSize(mTvDailySign, 0, 66);
        setViewSize(mIvHeader, 150, 150);
        setViewSize(mIvMyVip, 1074, 230);
        setViewSize(mIvLevel, 70, 60);
        setViewSize(mBtnLevel, 340, 88);
        setViewSize(mTvSelfPage, 209, 78);
        setViewSize(mViewMiddle, 1016, 0);
        setViewSize(mViewBottom, 1016, 0);
        setViewSize(mViewRecommendGoods, 1016, 0);
        setViewSize(mIvMarketing, 0, 260);
        setViewSize(mViewRecommendLine, 0, 1);

        LayoutUtils.setMargins(mTvDailySign, 0, 0, 0, 5);
        LayoutUtils.setMargins(mIvMsg, 0, 24, 35, 0);
        LayoutUtils.setMargins(mIvService, 0, 24, 30, 0);
        LayoutUtils.setMargins(mTvMineMsg, 0, 20, 25, 0);
        LayoutUtils.setMargins(mIvHeader, 40, 40, 0, 0);
        LayoutUtils.setMargins(mTvUsername, 28, 7, 0, 0);
        LayoutUtils.setMargins(mTvFollow, 0, 80, 0, 0);
        LayoutUtils.setMargins(mIvMyVip, 0, 240, 0, 0);
        LayoutUtils.setMargins(mIvLevel, 70, 75, 0, 0);
        LayoutUtils.setMargins(mTvLevelName, 10, 0, 0, 0);
        LayoutUtils.setMargins(mBtnLevel, 0, 0, 80, 0);
        LayoutUtils.setMargins(mTvMyTools, 40, 40, 0, 0);
        LayoutUtils.setMargins(mRvMyTools, 20, 0, 20, 0);
        LayoutUtils.setMargins(mRvMyService, 20, 0, 20, 0);
        LayoutUtils.setMargins(mViewBottom, 0, 40, 0, 40);
        LayoutUtils.setMargins(mTvMyService, 40, 40, 0, 20);
        LayoutUtils.setMargins(mIvMarketing, 32, 0, 32, 40);
        LayoutUtils.setMargins(mTvRecommendGoods, 40, 40, 0, 31);
        LayoutUtils.setMargins(mViewRecommendGoods, 0, 0, 0, 40);

        LayoutUtils.setPadding(mTvDailySign, 36, 0, 36, 0);
        LayoutUtils.setPadding(mTvFollow, 20, 0, 20, 0);
        LayoutUtils.setPadding(mTvMyService, 6, 0, 6, 0);
        LayoutUtils.setPadding(mTvCollect, 20, 0, 20, 0);
        LayoutUtils.setPadding(mTvFans, 20, 0, 20, 0);
        LayoutUtils.setPadding(mTvTrail, 20, 0, 20, 0);

        // These header views share onClick, which dispatches on the view id; the count labels use
        // @OnClick methods instead.
        mIvMsg.setOnClickListener(this);
        mIvService.setOnClickListener(this);
        mTvSelfPage.setOnClickListener(this);
        mIvMarketing.setOnClickListener(this);
        mIvHeader.setOnClickListener(this);
        mTvUsername.setOnClickListener(this);

        mTvDailySign.setOnClickListener(this);
        TextView signButton = mTvDailySign;
        // The sign-in label gets a solid rounded background in applyRed, built in code.
        ShapeDrawableBuilder.DrawableBuilder dayBuilder = ShapeDrawableBuilder.builder();
        dayBuilder.setSolidColor(ContextCompat.getColor(getContext(), R.color.applyRed));
        dayBuilder.setCornerRadius(LayoutUtils.dp(32));
        signButton.setBackground(dayBuilder.build());
        mIvTop.setColors(ContextCompat.getColor(getActivity(), R.color.common_green), ContextCompat.getColor(getActivity(), R.color.common_green));
        mIvTop.setArcHeight(LayoutUtils.dp(110));

        // Vertical scrolling is disabled, so the four-column grid lays out all its items inside
        // the page instead of scrolling on its own; the service grid below does the same with five
        // columns.
        mRvMyTools.setLayoutManager(new GridLayoutManager(getActivity(), 4) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        mRvMyService.setLayoutManager(new GridLayoutManager(getActivity(), 5) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // The recommended-goods grid keeps its default scrolling and gets a one-dp divider in the
        // divider_line color.
        mRvRecommendGoods.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        mRvRecommendGoods.setAdapter(productAdapter);
        DividerBuilder.Builder divider = DividerBuilder.create(getActivity());
        divider.setColor(ContextCompat.getColor(getActivity(), R.color.divider_line));
        divider.setSize(LayoutUtils.dp(1));
        divider.build().attachTo(mRvRecommendGoods);

        // Fixed size tells RecyclerView that item changes do not alter the grid's own size, so
        // updateItem calls need no relayout of the parent.
        mRvMyTools.setHasFixedSize(true);
        mRvMyService.setHasFixedSize(true);
        mRvMyTools.setAdapter(toolsAdapter);
        mRvMyService.setAdapter(serviceAdapter);
        mViewMiddle.setRadius(LayoutUtils.dp(12));
        mViewBottom.setRadius(LayoutUtils.dp(12));
        mViewRecommendGoods.setRadius(LayoutUtils.dp(12));
    }

    /**
     * Both loading calls hand loadingDialog to base-class dispatch methods.
     */
    @Override
    public void dismissLoading() {
        dispatchAction(loadingDialog);
    }

    /**
     * Each count shortcut logs its click id, then opens its screen with this page's itag as the
     * referrer.
     */
    @OnClick({R.id.tv_collect, R.id.tv_collect_desc})
    public void goMyCollect() {
        TrackUtils.trackClick("1.56.10647.3990.56486", null);
        MyCollectActivity.start(getActivity(), getPageItag());
    }

    @OnClick({R.id.tv_trail, R.id.tv_trail_desc})
    public void goMyExperience() {
        TrackUtils.trackClick("1.56.10647.3990.56490", null);
        MyTrackActivity.start(getActivity(), getPageItag());
    }

    @OnClick({R.id.tv_fans, R.id.tv_fans_desc})
    public void goMyFans() {
        TrackUtils.trackClick("1.56.10647.3990.77803", null);
        MyFansActivity.launch(getActivity(), getPageItag());
    }

    @OnClick({R.id.tv_follow, R.id.tv_follow_desc})
    public void goMyFollow() {
        TrackUtils.trackClick("1.56.10647.3990.56485", null);
        MyFollowActivity.launch(getActivity(), 1, getPageItag());
    }

    @OnClick(R.id.iv_my_vip)
    public void goMyLevel() {
        TrackUtils.trackClick("1.56.10647.3989.56491", null);
        MyLevelActivity.start(getActivity(), getPageItag());
    }

    /**
     * An empty list hides the card and returns before touching products, so the adapter keeps its
     * old rows while hidden. Otherwise the list is cleared and refilled in place, and the adapter
     * is told that the whole set changed.
     */
    public final void bindRecommendGoods(List<ProductBean> recommendGoodsList) {
        if (recommendGoodsList.isEmpty()) {
            mViewRecommendGoods.setVisibility(View.GONE);
            return;
        }
        mViewRecommendGoods.setVisibility(View.VISIBLE);
        this.products.clear();
        products.addAll(recommendGoodsList);
        productAdapter.notifyDataSetChanged();
    }

    /**
     * Every path, including the early return for the marketing image, calls onClickEventExit and
     * trackViewOnClick, so the instrumentation enter and exit calls stay paired.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_header:// 头像
            case R.id.tv_username:// 用户名
                MyInfoActivity.launch(getActivity(), getPageItag());
                break;

            case R.id.iv_msg://  消息
                TrackUtils.trackClick("1.56.10647.3988.56492", null);
                MsgCenterActivity.launch(getActivity(), getPageItag());
                break;

            case R.id.iv_service://  客服
                TrackUtils.trackClick("1.56.10647.3987.56493", null);
                openCustomerService();
                break;

            case R.id.iv_marketing://  营销图片
                // A page without a marketing picture makes the tap do nothing beyond the closing
                // instrumentation calls.
                MyPageBean.MarketingPictureBean bean = pageBean.getMarketingPicture();
                if (bean == null) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                TrackUtils.trackClick("1.56.10647.10116.105584", null);
                // Link types 2 to 5, 7 and 8 parse the link id as an integer, so for these the id
                // must be numeric. Type 1 opens the id as a web page, type 11 passes it to
                // TagActivity as a string, and types 6, 9, 10 and 12 ignore it. Unknown types do
                // nothing after the click log.
                switch (bean.getLinkType()) {
                    case 1:
                        WebActivity.openWebPage(getActivity(), bean.getLinkId(), true, getPageItag());
                        break;

                    case 2:
                        DetailTopicActivity.startActivity(getActivity(), Integer.parseInt(bean.getLinkId()), 2, getPageItag(), 0);
                        break;

                    case 3:
                        DetailCouponActivity.startActivity(getActivity(), Integer.parseInt(bean.getLinkId()), 2, getPageItag(), 0);
                        break;

                    case 4:
                        DetailGoodsActivity.startActivity(getActivity(), Integer.parseInt(bean.getLinkId()), 2, getPageItag(), 0);
                        break;

                    case 5:
                        DetailSiteActivity.startActivity(getActivity(), Integer.parseInt(bean.getLinkId()), 2, getPageItag(), 0);
                        break;

                    case 6:
                        TrackUtils.trackClick("1.56.10633.3941.56570", null);
                        CouponCenterActivity.openWithReferTag(getActivity(), getPageItag());
                        break;

                    case 7:
                        DetailThemeActivity.startActivity(getActivity(), Integer.parseInt(bean.getLinkId()), 2, getPageItag());
                        break;

                    case 8:
                        PromotionCateActivity.startPromotionList(getActivity(), Integer.parseInt(bean.getLinkId()), getPageItag());
                        break;

                    // Type 9 reaches the task center just as tools item 4 does, so it clears the
                    // task dot the same way before launching.
                    case 9:
                        markUpdated();
                        updateRedDot();
                        TrackUtils.trackClick("1.56.10633.3941.56569", null);
                        TaskCenterActivity.startTaskCenter(getActivity(), getPageItag());
                        break;

                    case 10:
                        TrackUtils.trackClick("1.56.10633.3941.56572", null);
                        AboutUsActivity.launch(getActivity(), getPageItag());
                        break;

                    case 11:
                        TagActivity.start(getActivity(), "", bean.getLinkId(), getPageItag(), 0);
                        break;

                    case 12:
                        MainActivity.startWithTabPos(getActivity(), 4, 2, false);
                        break;
                    default:
                        break;
                }
                break;

            case R.id.tv_self_page:// 个人主页
                MyPageActivity.start(getActivity(), getPageItag());
                break;

            case R.id.tv_daily_sign:// 签到
                TrackUtils.trackClick("1.56.10892.7907.83981", null);
                TaskCenterActivity.startTaskCenter(getActivity(), getPageItag());
                break;

            case R.id.iv_recommend_goods:// 推荐商品
                TrackUtils.trackClick("1.56.10647.10117.105585", null);
                // Relies on the clicked view carrying its ProductBean as the tag. The bean's
                // redirect URL and site id open the web screen.
                ProductBean productBean = (ProductBean) v.getTag();
                CecsWebActivity.startActivity(getActivity(), productBean.getRedirectUrl(), productBean.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The view returned by the base call is discarded, and the layout is inflated here instead.
     * initAdapters must come before initViews because initViews attaches the adapters. The
     * instrumentation begin and end calls bracket the whole creation.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MineFragment.class.getName(), "com.welritor.club.ui.fragment.MineFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        initAdapters();
        View view = inflater.inflate(R.layout.fragment_my_page, container, false);
        initViews(view);
        NBSFragmentSession.fragmentOnCreateViewEnd(MineFragment.class.getName(),
                "com.welritor.club.ui.fragment.MineFragment");
        return view;
    }

    /**
     * Ignores null events and empty keys, and unknown keys fall through. Both remote-refresh keys
     * reload through refreshUserInfo, while the local key rebinds the cached user without a load.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        if (event == null || StringUtils.isEmpty(event.getKey())) {
            return;
        }
        String key = event.getKey();
        switch (key) {
            case "KEY_ACTION_UPDATE_REMOTE_INFO":// 刷新用户信息
                refreshUserInfo();
                break;

            case "KEY_ACTION_UPDATE_LOCAL_INFO":// 本地刷新用户信息
                bindUserInfo(UserManager.getUserBean());
                break;

            case "KEY_ACTION_UPDATE_LOCAL_POINT":// 刷新点信息
                refreshUserInfo();
                break;

            case "KEY_ACTION_UPDATE_MSG":// 刷新消息数
                // The value is cast to int, so the sender must post an Integer.
                updateMsgBadge((int) event.getValue());
                break;

            case "KEY_ACTION_UPDATE_TASK_RED":// 刷新任务中心小红点
                updateRedDot();
                break;
        }
    }

    /**
     * Hiding closes a stay-time interval and showing opens a new one. onPause and onResume do the
     * same only while not hidden, so each visible stretch is reported once.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Logger.log("onHiddenChanged" + hidden);
        this.hidden = hidden;
        if (hidden) {
            reportStayTime();
        } else {
            pageStartTime = System.currentTimeMillis();
            TrackUtils.trackPageStart(getPageItag(), null);
        }
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MineFragment.class.getName(), isVisible());
        super.onPause();
        if (!hidden) {
            reportStayTime();
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MineFragment.class.getName(),
                "com.welritor.club.ui.fragment.MineFragment");
        super.onResume();
        if (!hidden) {
            pageStartTime = System.currentTimeMillis();
            TrackUtils.trackPageStart(getPageItag(), null);
        }
        // Every resume checks the feedback prompt and refreshes, so data changed on another screen
        // appears on return.
        presenter.checkFeedbackPrompt();
        refreshUserInfo();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.MineFragment");
    }

    /**
     * Asks the presenter to load the page with false; the result arrives later through bindPage.
     */
    public final void clearCache() {
        presenter.loadMyPage(false);
    }

    /**
     * The null check covers messages that arrive before ButterKnife binds the views. Example: 0 or
     * a negative count hides the badge, 5 shows "5", and 12 shows the overflow string.
     */
    public final void updateMsgBadge(int count) {
        if (mTvMineMsg == null) {
            return;
        }
        if (count <= 0) {
            mTvMineMsg.setVisibility(View.GONE);
        } else {
            mTvMineMsg.setVisibility(View.VISIBLE);
            if (count > 9) {
                mTvMineMsg.setText(getString(R.string.proxy_msg_id_more));
            } else {
                mTvMineMsg.setText(String.valueOf(count));
            }
        }
    }

    /**
     * Position 1 shares to channel 0 and position 2 to channel 1, both with the same invite title,
     * text and channel-tagged download link. Any other position does nothing.
     */
    @Override
    public void shareType(int position) {
        String targetUrl = "https://h5.shop.example" + "/app/download";
        String url = ShareHelper.buildTargetUrl(AppContext.getChannel(), targetUrl);
        switch (position) {
            case 1:
                TrackUtils.trackClick("1.56.10647.3992.56477", null);
                EventReporter.reportShare(1,6, 0, "", "1.56.10647.3992.56477", null, 1);
                ShareHelper.shareWebpage(getActivity(), 0, "", getString(R.string.job_answer_share_invite_title), getString(R.string.job_answer_share_invite_content), url, true);
                break;

            case 2:
                TrackUtils.trackClick("1.56.10647.3992.56478", null);
                EventReporter.reportShare(2,6, 0, "", "1.56.10647.3992.56478", null, 1);
                ShareHelper.shareWebpage(getActivity(), 1, "", getString(R.string.job_answer_share_invite_title), getString(R.string.job_answer_share_invite_content), url, true);
                break;
        }
    }

    @Override
    public void showLoading() {
        dispatchDefaultInput(loadingDialog);
    }

    /**
     * Creates the loading helper and the three adapters. Each tool or service item pairs index i
     * of a string array with index i of an icon array, so the two arrays must stay aligned, and a
     * missing icon yields resource id 0. The listeners cast the view tag to int, so the tag must
     * hold an Integer matching that index.
     */
    public final void initAdapters() {
        loadingDialog = new LoadingHelper(getActivity());
        List<MineItemBean> toolsList = new ArrayList<>();
        List<MineItemBean> serviceList = new ArrayList<>();
        View.OnClickListener toolsListener = v -> {
            switch ((int) v.getTag()) {
                case 0:// 待晒单
                    TrackUtils.trackClick("1.56.10647.3990.56482", null);
                    MyCastRecordActivity.start(getActivity(), getPageItag());
                    break;

                case 1:// 优惠券
                    TrackUtils.trackClick("1.56.10647.3990.56483", null);
                    MyCouponActivity.start(getActivity(), getPageItag());
                    break;

                case 2:// 我的钱包
                    TrackUtils.trackClick("1.56.10647.3990.56484", null);
                    MyWalletActivity.startWallet(getActivity(), getPageItag());
                    // Opening the wallet clears the stored wallet red-point flag in the user
                    // config file.
                    PreferenceUtils.put("KEY_USER_CONFIG_FILE", "KEY_ACTION_WALLET_RED_POINT", false);
                    break;

                case 3:// 赚金币
                    TrackUtils.trackClick("1.56.10647.7292.77799", null);
                    ShareGoldCoinsActivity.launch(getActivity(), getPageItag());
                    break;

                case 4:// 任务中心
                    // Clears its own dot before opening the task center; see markUpdated.
                    markUpdated();
                    updateRedDot();
                    TrackUtils.trackClick("1.56.10647.7292.77802", null);
                    TaskCenterActivity.startTaskCenter(getActivity(), getPageItag());
                    break;

                case 5:// 兑换券
                    TrackUtils.trackClick("1.56.10647.7292.77800", null);
                    ExchangeCouponActivity.start(getActivity(), getPageItag());
                    break;

                case 6:// 兑换商城
                    TrackUtils.trackClick("1.56.10647.7292.77801", null);
                    ExchangeGiftListActivity.openMallProducts(getActivity(), getPageItag());
                    break;

                case 7:// 地址管理
                    TrackUtils.trackClick("1.56.10647.3990.56487", null);
                    MyAddressActivity.start(getActivity(), getPageItag(), false);
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        View.OnClickListener serviceListener = v -> {
            switch ((int) v.getTag()) {
                case 0:// 邀请朋友
                    // When checkLogin returns true, the tap stops here after the auto-track call
                    // and no invite dialog opens. The same guard applies to customer service
                    // below.
                    if (UserManager.checkLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageItag())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    TrackUtils.trackClick("1.56.10647.3990.56489", null);
                    EventReporter.reportShare(0,6, 0, "", "1.56.10647.3990.56489", null, 0);
                    // The invite dialog receives this fragment as its callback target.
                    CommonDialog.create(this, true, false, false, false).show(getChildFragmentManager());
                    break;

                case 1:// 我要反馈
                    TrackUtils.trackClick("1.56.10647.3991.56481", null);
                    FeedbackActivity.start(getActivity(), getPageItag());
                    break;

                case 2:// 联系客服
                    if (UserManager.checkLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageItag())) {
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        return;
                    }
                    TrackUtils.trackClick("1.56.10647.3991.56479", null);
                    openCustomerService();
                    break;

                case 3:// 帮助中心
                    // Help center logs a page start for the help page as well as the click before
                    // opening the web page.
                    TrackUtils.trackPageStart("1.56.10693.4087.56321", null);
                    TrackUtils.trackClick("1.56.10647.3991.56480", null);
                    WebActivity.openWebPageWithReferTag(getActivity(), "https://m.shop.example" + "/#/user/helper", getPageItag());
                    break;

                case 4:// 设置
                    TrackUtils.trackClick("1.56.10647.3986.56494", null);
                    SettingActivity.start(getActivity(), getPageItag());
                    break;

            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        };

        // The goods adapter receives the products list and this fragment as a listener; onClick
        // has a case for recommended-goods views.
        productAdapter = new MineProductAdapter(getActivity(), products, this);
        final String[] toolsStringArray = getResources().getStringArray(R.array.my_tools);
        TypedArray toolsIconArray = getResources().obtainTypedArray(R.array.my_tools_icon);
        final int toolsStringLength = toolsStringArray.length;

        MineItemBean item;
        for (int i = 0; i < toolsStringLength; i++) {
            item = new MineItemBean();
            item.setTitle(toolsStringArray[i]);
            item.setResourceId(toolsIconArray.getResourceId(i, 0));
            toolsList.add(item);
        }
        // A TypedArray must be recycled after use. The string array lengths, not the icon array
        // lengths, bound both loops.
        toolsIconArray.recycle();

        final String[] serviceStringArray = getResources().getStringArray(R.array.my_service);
        TypedArray serviceIconArray = getResources().obtainTypedArray(R.array.my_service_icon);
        final int serviceStringLength = serviceStringArray.length;
        for (int i = 0; i < serviceStringLength; i++) {
            item = new MineItemBean();
            item.setTitle(serviceStringArray[i]);
            item.setResourceId(serviceIconArray.getResourceId(i, 0));
            serviceList.add(item);
        }
        serviceIconArray.recycle();

        toolsAdapter = new MineAdapter(getActivity(), toolsList, toolsListener);
        serviceAdapter = new MineAdapter(getActivity(), serviceList, serviceListener);
    }

    /**
     * Runs in order: red dots first, then a page load request, then the local bind. When logged
     * out, the counts show the loading string and the level, sign-in label and badge return to
     * defaults, so a previous user's values are not left on screen.
     */
    public final void refreshUserInfo() {
        updateRedDot();
        clearCache();
        if (UserManager.isLogin()) {
            bindUserInfo(UserManager.getUserBean());
            // Copies the message count kept in preferences into UserManager.
            UserManager.setMsgCount(PreferenceUtils.get("KEY_USER_CONFIG_FILE", "KEY_MSG_COUNT"));
        } else {
            mTvFollow.setText(R.string.pull_index_loading);
            mTvCollect.setText(R.string.pull_index_loading);
            mTvFans.setText(R.string.pull_index_loading);
            mTvTrail.setText(R.string.pull_index_loading);
            mTvLevelName.setText(R.string.service_provider);
            mIvLevel.setImageResource(R.mipmap.img_grade_default);
            mTvDailySign.setText(R.string.daily_sign);
            mTvMineMsg.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the chat setup through an observable that runs on the schedulers from
     * applySchedulers. On success the chat opens for the current activity; a failure is only
     * logged, and the user sees nothing.
     */
    public final void openCustomerService() {
        ChatManager.getKf5Observable()
                .compose(RxTransformers.applySchedulers())
                .subscribe(new ActionCallback<KF5Entity>() {
                               @Override
                               public void call(KF5Entity entity) {
                                   ChatManager.openKf5Chat(getActivity());
                               }
                           }, new ActionCallback<Throwable>() {
                               @Override
                               public void call(Throwable throwable) {
                                   Logger.log("openCustomerService failed: " + throwable);
                               }
                           }
                );
    }

    /**
     * A null picture hides the image view. Otherwise the view is shown and the picture is loaded
     * with dp(17) and dp(0) passed to the loader.
     */
    public final void loadMarketingPicture(MyPageBean.MarketingPictureBean money) {
        if (money == null) {
            mIvMarketing.setVisibility(View.GONE);
            return;
        }
        mIvMarketing.setVisibility(View.VISIBLE);
        ImageLoader3.load(money.getPicture(), mIvMarketing, LayoutUtils.dp(17), LayoutUtils.dp(0));
    }

    @Override
    public MyPagePresenter createPresenter() {
        return new MyPagePresenter(getActivity(), this);
    }

    /**
     * Skips when the bean is null or the user is logged out. Grade ids 1 to 5 each pick an icon,
     * and any other id leaves the previous icon in place. A trail count above 99 shows the
     * overflow string: 150 shows it, 42 shows "42". Tools items 0 and 1 stay blank at zero, and
     * item 2 shows the balance formatted by my_yuan_double.
     */
    public final void bindUserInfo(UserBean bean) {
        if (bean == null || !UserManager.isLogin()) {
            return;
        }
        if (1 == bean.getIsSignedIn()) {// 今天是否已签到
            mTvDailySign.setText(getString(R.string.sign_in_succeed, String.valueOf(bean.getSignInContinuousDays())));
        } else {
            mTvDailySign.setText(R.string.daily_sign);
        }
        mTvUsername.setText(bean.getNickname());
        mTvLevelName.setText(bean.getGradeName());
        int level = bean.getGradeId();
        switch (level) {
            case 1:
                mIvLevel.setImageResource(R.mipmap.img_grade_beauty_agent);
                break;
            case 2:
                mIvLevel.setImageResource(R.mipmap.img_grade_distributor);
                break;
            case 3:
                mIvLevel.setImageResource(R.mipmap.img_grade_first_distributor);
                break;
            case 4:
                mIvLevel.setImageResource(R.mipmap.img_grade_primary_manager);
                break;
            case 5:
                mIvLevel.setImageResource(R.mipmap.img_grade_advanced_manager);
                break;
        }
        mTvFollow.setText(String.valueOf(bean.getFollowCount()));
        mTvCollect.setText(String.valueOf(bean.getCollectCount()));
        mTvFans.setText(String.valueOf(bean.getFansCount()));
        if (bean.getTrailCount() > 99) {
            mTvTrail.setText(getString(R.string.overflow));
        } else {
            mTvTrail.setText(String.valueOf(bean.getTrailCount()));
        }
        int waitingShow = bean.getConsumeCount();
        int coupon = bean.getCouponCount();
        String wallet = bean.getBalance();
        toolsAdapter.updateItem(0, waitingShow == 0 ? "" : String.valueOf(waitingShow), false);
        toolsAdapter.updateItem(1, coupon == 0 ? "" : String.valueOf(coupon), false);
        toolsAdapter.updateItem(2, getString(R.string.my_yuan_double, wallet), false);
        // The avatar reloads only when the URL kept in the tag is empty or differs, so rebinding
        // the same user does not fetch it again. An empty avatar URL reloads every time.
        String oldUrl = (String) mIvHeader.getTag(R.id.iv_header);
        if (StringUtils.isEmpty(oldUrl) || !StringUtils.equals(oldUrl, bean.getAvatar())) {
            ImageLoader3.loadWithPlaceholder(bean.getAvatar(), mIvHeader, R.mipmap.default_header);
        }
        mIvHeader.setTag(R.id.iv_header, bean.getAvatar());
    }

    /**
     * Fixed itag for this page. It is the referrer for every screen opened here and for the
     * page-start events.
     */
    public String getPageItag() {
        return "1.56.10647.3985.56495";
    }

    /**
     * Tracing starts before super and ends after it, so the measurement covers the base-class
     * creation; onStart follows the same bracket.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MineFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MineFragment.class.getName());
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MineFragment.class.getName(), "com.welritor.club.ui.fragment.MineFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MineFragment.class.getName(), "com.welritor.club.ui.fragment.MineFragment");
    }

}
