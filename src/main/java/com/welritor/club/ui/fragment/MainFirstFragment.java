/*
 * Runs one home tab: a header (banner carousel, four menu icons with red dots, two market adverts,
 * a float advert and a notice ticker) sits above a feed of recommendation cards in a refreshable
 * list. On view creation the arguments and backing lists are prepared, views are bound, and the
 * presenter is asked for the home data; the presenter then calls the view callbacks here, which
 * fill the lists and refresh the adapters. Event-bus messages and presenter results update
 * individual feed entries in place and then notify the adapter at index plus one, because the
 * header takes adapter position 0. Clicks are dispatched by view id and, for adverts and menu
 * icons, by link type to the matching screen. Scroll depth and whether the end of the feed was
 * reached are tracked and reported when the view is hidden or destroyed.
 */
package com.welritor.club.ui.fragment;

import android.animation.ObjectAnimator;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.AlarmBean;
import com.welritor.club.bean.ExtendedBean;
import com.welritor.club.bean.GroupBuySelectSiteBean;
import com.welritor.club.bean.GroupBuySiteBaseBean;
import com.welritor.club.bean.HomeMenuIcons;
import com.welritor.club.bean.MainMarketAdvert;
import com.welritor.club.bean.NoticesBean;
import com.welritor.club.bean.PromotionCateBean;
import com.welritor.club.R;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.RecommendTodayBean;
import com.welritor.club.group_buy.view.GroupBuyCreateOrderActivity;
import com.welritor.club.ui.activity.AboutUsActivity;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.MainActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.PromotionCateActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.activity.TaskCenterActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.welritor.club.ui.adapter.RecommendAdapter;
import com.welritor.club.ui.widget.DotLinearLayout;
import com.welritor.club.ui.widget.NoticesView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.welritor.club.ui.widget.viewpager.AutoScrollViewPager;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ExpTypeLoader;
import unnamed.EventBus;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.HomePresenter;
import unnamed.DateUtil;
import unnamed.ShapeDrawableBuilder;
import unnamed.DividerBuilder;
import unnamed.DateUtils2;
import unnamed.HomeView;
import unnamed.AppInfo;
import unnamed.ColorPalette;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.BannerPagerAdapter2;
import unnamed.AlarmHelper;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * @desc 首页的main中的一个子集
 */
@NBSInstrumented
public class MainFirstFragment extends BaseTitleFragment<HomePresenter> implements HomeView, View.OnClickListener {
    /**
     * Pull-to-refresh container; bindViews colours it and hands it to the list's refresh listener,
     * so refresh and load-more events reach the presenter through it.
     */
    @BindView(R.id.srl_main)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;

    /**
     * Floating advert button; its tag under its own id holds the advert it shows, and onClick
     * reads the advert back from that tag, so a cleared tag makes the click do nothing.
     */
    @BindView(R.id.iv_float_ball)
    public ImageView mIvFloatBall;

    /**
     * Wraps the feed adapter with one header view, so the entry at recommendList index i is drawn
     * at adapter position i + 1; every notifyItemChanged call here relies on that offset.
     */
    public HeaderFooterAdapter listAdapter;
    /**
     * Passed to RecommendAdapter as the list to draw and only ever changed in place (clear,
     * addAll, field setters), so it must exist before bindViews builds the adapter and must not be
     * replaced afterwards.
     */
    public List<RecommendBean> recommendList;

    /**
     * Tab index read from the arguments; browse reports send it as tabPosition + 1.
     */
    public int tabPosition;
    public PromotionCateBean promotionCate;
    /**
     * Highest adapter position seen as the last visible item, capped at the feed size. With 10
     * feed entries, the last entry sits at adapter position 10, so maxPosition equal to the size
     * means the bottom was reached.
     */
    public int maxPosition;
    /**
     * Set when an empty page adds the "no more" footer and cleared on a full reload; together with
     * maxPosition it tells the browse report whether the user scrolled to the very end.
     */
    public boolean footerShown;
    /**
     * Banner carousel found in the header; onDestroyView stops it and sets it to null, which is
     * why setUserVisibleHint checks for null first.
     */
    public AutoScrollViewPager bannerPager;
    public BannerPagerAdapter2 bannerAdapter;
    /**
     * Given to the banner adapter as its data when that adapter is built, so showTodayRecommend
     * refills this same list instead of assigning a new one.
     */
    public List<RecommendTodayBean> todayList;
    public DotLinearLayout dotLayout;

    /**
     * Set by showMenuIcons and null until then; the menu-icon click cases index slots 0 to 3
     * directly, so those clicks need a list that has been loaded with enough entries.
     */
    public List<HomeMenuIcons> menuIcons;
    public ImageView floatAdvertImage;
    public ImageView menuIcon0;
    public ImageView menuIcon1;
    public ImageView menuIcon2;
    public ImageView menuIcon3;
    public TextView menuTitle0;
    public TextView menuTitle1;
    public TextView menuTitle2;
    public TextView menuTitle3;
    public TextView menuRedDot0;
    public TextView menuRedDot1;
    public TextView menuRedDot2;
    public TextView menuRedDot3;
    public View marketLayout;
    public ImageView marketImage0;
    public ImageView marketImage1;
    /**
     * The adverts behind the left and right market images, read by onClick; marketAdvert1 is
     * cleared when only one advert arrives, so the right image then does nothing.
     */
    public MainMarketAdvert marketAdvert0;
    public MainMarketAdvert marketAdvert1;

    public NoticesView noticesView;
    public View noticesLayout;
    /**
     * Header inflated by initViews and added to the adapter in bindViews; all header widgets are
     * looked up inside it.
     */
    public View headerView;

    /**
     * Packs the promotion category under its class name and the tab index under
     * "KEY_TAB_POSITION"; readArguments reads both keys back when the view is created.
     */
    public static MainFirstFragment newInstance(PromotionCateBean bean, int itemPosition) {
        MainFirstFragment fragment = new MainFirstFragment();
        Bundle args = new Bundle();
        args.putSerializable(PromotionCateBean.class.getName(), bean);
        args.putInt("KEY_TAB_POSITION", itemPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Builds the presenter with the hosting activity and this fragment as its view, so presenter
     * results come back through the HomeView callbacks below.
     */
    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter(getActivity(), this);
    }

    @Override
    public void showError() {

    }

    /**
     * Hands the id and type to ExpTypeLoader together with the hosting activity.
     */
    @Override
    public void loadExpType(int dataId, int type) {
        ExpTypeLoader.load(getActivity(), dataId, type);
    }

    /**
     * Ends the list's loading state once the presenter reports that a request has finished.
     */
    @Override
    public void loadFinish() {
        mRvCommonList.loadComplete();
    }

    /**
     * Copies id, name, store id, flag and currency symbol from the site into a selection object
     * and opens the order screen with that site, no product, and this page's code.
     */
    @Override
    public void showGroupBuySite(GroupBuySiteBaseBean siteBean) {
        GroupBuyCreateOrderActivity.startWithSiteAndProduct(getActivity(), new GroupBuySelectSiteBean

                (siteBean.getSiteId(), siteBean.getSiteName(), siteBean.getStoreId(), siteBean.getNationalFlag(),
                siteBean.getCurrencySymbol()), null, getPageCode());
    }

    /**
     * A null advert hides the float ball and clears its tag so a stale advert cannot be opened;
     * otherwise the ball is shown, tagged with the advert and loaded with its picture.
     */
    @Override
    public void showMarketAdvert(final MainMarketAdvert result) {
        if (result == null) {
            mIvFloatBall.setVisibility(View.GONE);
            mIvFloatBall.setTag(R.id.iv_float_ball, null);
        } else {
            mIvFloatBall.setVisibility(View.VISIBLE);
            mIvFloatBall.setTag(R.id.iv_float_ball, result);
            ImageLoader3.load(result.getPicture(), mIvFloatBall);
        }
    }

    /**
     * Looks through "sites" entries for the first site with the given id, sets its follow flag to
     * 1 or 0, refreshes that card, and returns at once, so only the first match in the whole feed
     * changes.
     */
    @Override
    public void setRefreshing(boolean follow, int siteId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("sites".equals(itemBean.getType())) {
                List<RecommendBean.SiteBean> siteList = itemBean.getBody().getSiteList();
                for (RecommendBean.SiteBean site : siteList) {
                    if (site.getSiteId() == siteId) {
                        site.setIsFollowed(follow ? 1 : 0);
                        // Adapter position is the list index plus one because of the header view.
                        listAdapter.notifyItemChanged(i + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * Same search as setRefreshing but over "users" entries and user ids; stops after the first
     * matching user.
     */
    @Override
    public void setLoadMoreState(boolean follow, int userId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("users".equals(itemBean.getType())) {
                List<RecommendBean.UserBean> userList = itemBean.getBody().getUserList();
                for (RecommendBean.UserBean user : userList) {
                    if (user.getUserId() == userId) {
                        user.setIsFollowed(follow ? 1 : 0);
                        listAdapter.notifyItemChanged(i + 1);
                        return;
                    }
                }
            }
        }
    }

    /**
     * An empty list hides the market row. The first advert fills the left image and the second
     * fills the right one; any further adverts are ignored. With a single advert the right image
     * and its advert are cleared so that an earlier advert cannot stay clickable there.
     */
    @Override
    public void showMarketAdverts(List<MainMarketAdvert> result) {
        if (result.isEmpty()) {
            marketLayout.setVisibility(View.GONE);
        } else {
            marketLayout.setVisibility(View.VISIBLE);
            if (result.size() > 0) {//左边
                marketAdvert0 = result.get(0);
                ImageLoader3.load(marketAdvert0.getPicture(), marketImage0, ColorPalette.COLORS[0]);
            }
            if (result.size() > 1) {//右边
                marketAdvert1 = result.get(1);
                ImageLoader3.load(marketAdvert1.getPicture(), marketImage1, ColorPalette.COLORS[2]);
            } else {
                marketAdvert1 = null;
                marketImage1.setImageDrawable(null);
            }
        }
    }

    /**
     * Float advert image in the header: hidden with its tag cleared when there is no advert,
     * otherwise shown, tagged with the advert, and loaded with a palette colour as the
     * placeholder.
     */
    @Override
    public void showMarketAdvertBanner(MainMarketAdvert result) {
        if (result == null) {
            floatAdvertImage.setVisibility(View.GONE);
            floatAdvertImage.setTag(R.id.floatAdvertImage, null);
        } else {
            floatAdvertImage.setVisibility(View.VISIBLE);
            floatAdvertImage.setTag(R.id.floatAdvertImage, result);
            ImageLoader3.load(result.getPicture(), floatAdvertImage, ColorPalette.COLORS[0]);
        }
    }

    /**
     * A position of 100 replaces the feed; any other value, such as the 101 sent by load-more,
     * appends. An empty page turns off further loading and adds a "no more" footer. Coupon entries
     * get their reminder flag from AlarmHelper, so a reminder set earlier shows even if the server
     * data lacks it.
     */
    @Override
    public void showRecommend(int position, List<RecommendBean> result) {
        if (100 == position) {
            recommendList.clear();
            footerShown = false;
        }
        recommendList.addAll(result);
        // Any non-empty page keeps load-more enabled; only an empty page stops it.
        mRvCommonList.setHasMore(!result.isEmpty());
        for (RecommendBean bean : result) {
            if ("coupon".equals(bean.getType())) {
                bean.getBody().setIsRemind(AlarmHelper.hasAlarm(bean.getBody().getDataId()) ? 1 : 0);
            }
        }
        // Old footers are removed before a new one may be added, so the list never has more than
        // one footer.
        listAdapter.removeFooters();
        if (result.isEmpty()) {
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMore();
            // Footer fills the width and is 180 scaled units tall.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,

                    LayoutUtils.scale(180)));
            listAdapter.addFooterView(footerView);
            footerShown = true;
        }
        listAdapter.refreshData();
    }


    /**
     * Dots are refreshed first so their state matches the new icon list. Only the first four icons
     * are used, each with its own placeholder image; with fewer than four, the remaining slots
     * keep their earlier title and image.
     */
    @Override
    public void showMenuIcons(List<HomeMenuIcons> result) {
        menuIcons = result;
        refreshRedDots();
        for (int i = 0; i < result.size(); i++) {
            if (i == 0) {
                menuTitle0.setText(getMenuIconName(0));
                ImageLoader3.load(result.get(0).getPicture(), menuIcon0, R.mipmap.ic_splash_background);
            } else if (i == 1) {
                menuTitle1.setText(getMenuIconName(1));
                ImageLoader3.load(result.get(1).getPicture(), menuIcon1, R.mipmap.bg_loading);
            } else if (i == 2) {
                menuTitle2.setText(getMenuIconName(2));
                ImageLoader3.load(result.get(2).getPicture(), menuIcon2, R.mipmap.ic_special_number);
            } else if (i == 3) {
                menuTitle3.setText(getMenuIconName(3));
                ImageLoader3.load(result.get(3).getPicture(), menuIcon3, R.mipmap.ic_homepage_default);
            }
        }
    }

    /**
     * Refills the shared list so the banner adapter sees the new entries, then posts the first
     * entry's background colour, if any, so the main screen can tint itself before the banner is
     * set up again.
     */
    @Override
    public void showTodayRecommend(List<RecommendTodayBean> result) {
        todayList.clear();
        todayList.addAll(result);
        //推送栏目背景颜色
        if (todayList != null && todayList.size() > 0) {
            String clr = todayList.get(0).getBackgroundColor();
            if (!StringUtils.isEmpty(clr))
                EventBus.post(new EventMessage("KEY_UPDATE_MAIN_BG_COLOR", clr));
        }
        setupBanner();
    }

    /**
     * Marks every coupon entry with this id as received and refreshes each one; unlike the follow
     * updates it does not stop at the first match.
     */
    @Override
    public void getCouponSuccess(int dataId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("coupon".equals(itemBean.getType()) && itemBean.getBody().getDataId() == dataId) {
                itemBean.getBody().setIsReceive(1);
                listAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Sets the end time of every matching coupon to five seconds before now, in seconds: at a
     * clock of 1,000,000 ms, 1000 becomes 995.
     */
    @Override
    public void showBadge(int dataId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("coupon".equals(itemBean.getType()) && itemBean.getBody().getDataId() == dataId) {
                itemBean.getBody().setGrantDateEnd(System.currentTimeMillis() / 1000 - 5);
                listAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Sets the quantity of every matching coupon to 100, the value handleCouponStatus checks
     * before it will request a claim for an active coupon.
     */
    @Override
    public void showCategoryTab(int couponId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("coupon".equals(itemBean.getType()) && itemBean.getBody().getDataId() == couponId) {
                itemBean.getBody().setQuantity(100);
                listAdapter.notifyItemChanged(i + 1);

            }
        }
    }

    /**
     * Updates only the first "experience" entry whose author id matches; other entries by the same
     * author keep their old follow flag.
     */
    public final void updateExperienceFollow(boolean follow, int userId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean bean = recommendList.get(i);
            if (!"experience".equals(bean.getType()) || bean.getBody().getUserId() != userId) {
                continue;
            }
            bean.getBody().setIsFollowAuthor(follow ? 1 : 0);
            listAdapter.notifyItemChanged(i + 1);
            break;
        }
    }

    /**
     * Toggles the like flag of the first matching "experience" entry and moves its count by one,
     * e.g. 7 becomes 8 on like and 6 on unlike, with no lower bound checked here.
     */
    public final void updateExperienceLike(boolean like, int dataId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean bean = recommendList.get(i);
            if (!"experience".equals(bean.getType()) || bean.getBody().getDataId() != dataId) {
                continue;
            }
            bean.getBody().setIsFav(like ? 1 : 0);
            bean.getBody().setFavCount(like ? bean.getBody().getFavCount() + 1 : bean.getBody()
                    .getFavCount() - 1);
            listAdapter.notifyItemChanged(i + 1);
            break;
        }
    }

    /**
     * Fixed page code passed to every screen started from here and to the trackers.
     */
    public final String getPageCode() {
        return "1.56.10633.3937.56577";
    }

    /**
     * Must run before bindViews, since the feed adapter and the banner adapter take these lists.
     * New lists are created on each call, so each view creation starts with an empty feed and
     * banner.
     */
    public final void readArguments() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            tabPosition = bundle.getInt("KEY_TAB_POSITION");
            promotionCate = (PromotionCateBean) bundle.getSerializable(PromotionCateBean.class.getName());
        }
        todayList = new ArrayList<>();
        recommendList = new ArrayList<>();
        bannerAdapter = new BannerPagerAdapter2(getActivity(), todayList, getPageCode());
    }

    /**
     * Order matters: arguments and lists first, then inflation and binding, which build the
     * adapters on those lists, and only then the first home load whose results fill them.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(MainFirstFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFirstFragment", container);
        readArguments();
        View view = inflater.inflate(R.layout.fragment_main_first, container, false);
        bindViews(view);
        // The same call serves pull-to-refresh, so the first load and a refresh follow one path.
        presenter.loadHome(false);
        NBSFragmentSession.fragmentOnCreateViewEnd(MainFirstFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFirstFragment");
        return view;
    }

    /**
     * Binds the annotated views, builds the header, then sets up the list, its refresh and
     * load-more hooks, the dividers and the scroll tracking; initViews must come before the header
     * is added to the adapter.
     */
    public final void bindViews(View view) {
        ButterKnife.bind(this, view);
        mSwipeContainer.setDrawRectColor(Color.TRANSPARENT);
        mSwipeContainer.setHeaderColor(Color.WHITE);
        initViews();

        // Float ball is 230 by 230 scaled units, placed 80 units above the bottom edge.
        setViewSize(mIvFloatBall, 230, 230);
        LayoutUtils.setMargins(mIvFloatBall, 0, 0, 0, 80);
        mIvFloatBall.setOnClickListener(this);

        mRvCommonList.setLayoutManager(new LinearLayoutManager(getActivity()));
        listAdapter = new HeaderFooterAdapter(new RecommendAdapter(getActivity(), recommendList,
                getPageCode(), this, false));
        mRvCommonList.setAdapter(listAdapter);
        // Added after the adapter is set, as its only header, which puts it at position 0 and
        // gives the +1 offset used everywhere.
        listAdapter.addHeaderView(headerView);
        // Pull-down reloads the whole home page; reaching the end requests the next feed page.
        mRvCommonList.setRefreshListener(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                presenter.loadHome(false);
            }

            @Override
            public void onLoadMore() {
                // 101 is not 100, so showRecommend appends this page to the existing feed.
                presenter.loadRecommends(101);
            }
        });

        DividerBuilder.Builder dividerBuilder = DividerBuilder.with(getActivity());
        dividerBuilder.color(ContextCompat.getColor(getActivity(), R.color.colorGray3));
        dividerBuilder.height(LayoutUtils.scale(32));
        // Feed items are separated by 32-unit gray dividers.
        dividerBuilder.build().attachTo(mRvCommonList);
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //0是空闲状态
                if (newState == 0) {
                    ObjectAnimator.ofFloat(mIvFloatBall, "translationX", LayoutUtils.scale(0)).setDuration(500).start();
                } else {
                    ObjectAnimator.ofFloat(mIvFloatBall, "translationX", LayoutUtils.scale(115)).setDuration(500).start();
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                float cur = recyclerView.computeVerticalScrollOffset();
                // Scroll offset is scaled so a quarter screen of scroll reaches 1: on a 2000-pixel
                // screen an offset of 250 gives 0.5, and 500 or more is capped at 1 for the
                // background update.
                float moveDistance = 4 * cur / LayoutUtils.getScreenHeight();
                EventBus.post(new EventMessage("KEY_UPDATE_MAIN_BG", Math.min(1f, moveDistance)));
                // Keeps the deepest position reached; the cap stops the footer position from
                // counting beyond the last feed entry.
                maxPosition = Math.max(maxPosition, layoutManager.findLastVisibleItemPosition());
                if (maxPosition > recommendList.size())
                    maxPosition = recommendList.size();
            }
        });
    }

    /**
     * Inflates the header, looks up its widgets and gives them scaled sizes, margins, backgrounds
     * and click listeners; the widget fields stay null until this runs.
     */
    public final void initViews() {
        headerView = View.inflate(getActivity(), R.layout.header_main_first, null);

        bannerPager = (AutoScrollViewPager) headerView.findViewById(R.id.vpBanner);
        dotLayout = (DotLinearLayout) headerView.findViewById(R.id.dotLayout);
        View menuLayout = headerView.findViewById(R.id.menuLayout);
        menuIcon0 = (ImageView) headerView.findViewById(R.id.menuIcon0);
        menuIcon1 = (ImageView) headerView.findViewById(R.id.menuIcon1);
        menuIcon2 = (ImageView) headerView.findViewById(R.id.menuIcon2);
        menuIcon3 = (ImageView) headerView.findViewById(R.id.menuIcon3);
        menuTitle0 = (TextView) headerView.findViewById(R.id.menuTitle0);
        menuTitle1 = (TextView) headerView.findViewById(R.id.menuTitle1);
        menuTitle2 = (TextView) headerView.findViewById(R.id.menuTitle2);
        menuTitle3 = (TextView) headerView.findViewById(R.id.menuTitle3);
        menuRedDot0 = (TextView) headerView.findViewById(R.id.menuRedDot0);
        menuRedDot1 = (TextView) headerView.findViewById(R.id.menuRedDot1);
        menuRedDot2 = (TextView) headerView.findViewById(R.id.menuRedDot2);
        menuRedDot3 = (TextView) headerView.findViewById(R.id.menuRedDot3);
        floatAdvertImage = (ImageView) headerView.findViewById(R.id.floatAdvertImage);
        marketLayout = headerView.findViewById(R.id.marketLayout);
        marketImage0 = (ImageView) headerView.findViewById(R.id.marketImage0);
        marketImage1 = (ImageView) headerView.findViewById(R.id.marketImage1);
        noticesLayout = headerView.findViewById(R.id.noticesLayout);
        View noticeIcon = headerView.findViewById(R.id.noticeIcon);
        noticesView = (NoticesView) headerView.findViewById(R.id.noticesView);
        setViewSize(bannerPager, 1080, 0);
        setViewSize(noticeIcon, 152, 102);
        setViewSize(floatAdvertImage, 1016, 260);

        LayoutUtils.setMargins(noticesLayout, 32, 0, 32, 30);
        LayoutUtils.setMargins(noticeIcon, 40, 0, 40, 0);
        LayoutUtils.setMargins(noticesView, 0, 0, 88, 0);

        // Notice taps are tracked, then routed by redirect type 1 to 7. Types 1 to 4 and 7 read
        // the redirect URL as a numeric id, type 5 opens it as a web page, type 6 opens the coupon
        // centre, and any other type does nothing.
        noticesView.setOnItemClickListener(new NoticesView.ItemClickListener() {
            @Override
            public void onItemClick(NoticesBean noticesBean) {
                TrackUtils.trackClick("1.56.10633.3942.56568", null);
                switch (noticesBean.getRedirectType()) {
                    case 1:
                        DetailTopicActivity.startActivity(getActivity(), Integer.valueOf(noticesBean
                                .getRedirectUrl()), 12, getPageCode(), 0);
                        break;
                    case 2:
                        DetailCouponActivity.startActivity(getActivity(), Integer.valueOf(noticesBean
                                .getRedirectUrl()), 12, getPageCode(), 0);
                        break;
                    case 3:// 商品
                        DetailGoodsActivity.startActivity(getActivity(), Integer.valueOf(noticesBean
                                .getRedirectUrl()), 12, getPageCode(), 0);
                        break;
                    case 4:// 站点
                        DetailSiteActivity.startActivity(getActivity(), Integer.valueOf(noticesBean
                                .getRedirectUrl()), 12, getPageCode(), 0);
                        break;
                    case 5:// H5
                        WebActivity.openWebPage(getActivity(), noticesBean
                                .getRedirectUrl(), true, getPageCode());
                        break;
                    case 6:// 我的优惠券[Tab]
                        CouponCenterActivity.openWithReferTag(getActivity(), getPageCode());
                        break;
                    case 7:// 主题
                        DetailThemeActivity.startActivity(getActivity(), Integer.parseInt(noticesBean
                                .getRedirectUrl()), 12, getPageCode());
                        break;
                }
            }
        });

        applyRoundBackground(menuRedDot0);
        applyRoundBackground(menuRedDot1);
        applyRoundBackground(menuRedDot2);
        applyRoundBackground(menuRedDot3);

        setViewSize(menuIcon0, 154, 154);
        setViewSize(menuIcon1, 154, 154);
        setViewSize(menuIcon2, 154, 154);
        setViewSize(menuIcon3, 154, 154);

        setViewSize(menuRedDot0, 26, 26);
        setViewSize(menuRedDot1, 26, 26);
        setViewSize(menuRedDot2, 26, 26);
        setViewSize(menuRedDot3, 26, 26);
        LayoutUtils.setPadding(menuLayout, 56, 0, 56, 0);
        LayoutUtils.setMargins(menuRedDot0, 156, 60, 0, 0);
        LayoutUtils.setMargins(menuRedDot1, 156, 60, 0, 0);
        LayoutUtils.setMargins(menuRedDot2, 156, 60, 0, 0);
        LayoutUtils.setMargins(menuRedDot3, 156, 60, 0, 0);

        setViewSize(marketLayout, 1016, 230);
        setViewSize(marketImage0, 496, 230);
        setViewSize(marketImage1, 496, 230);

        LayoutUtils.setMargins(floatAdvertImage, 0, 0, 0, 30);
        LayoutUtils.setMargins(marketLayout, 0, 0, 0, 20);

        marketImage0.setOnClickListener(this);
        marketImage1.setOnClickListener(this);
        menuIcon0.setOnClickListener(this);
        menuIcon1.setOnClickListener(this);
        menuIcon2.setOnClickListener(this);
        menuIcon3.setOnClickListener(this);
        floatAdvertImage.setOnClickListener(this);

        LayoutUtils.setMargins(dotLayout, 30, 0, 30, 30);
        bannerPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                if (todayList == null || todayList.isEmpty()) {
                    NBSActionInstrumentation.onPageSelectedExit();
                    return;
                }
                //推送栏目背景颜色
                String clr = todayList.get(position % todayList.size()).getBackgroundColor();
                if (!StringUtils.isEmpty(clr))
                    EventBus.post(new EventMessage("KEY_UPDATE_MAIN_BG_COLOR", clr));
                dotLayout.setSelectPosition(position);
                NBSActionInstrumentation.onPageSelectedExit();

            }
        });
    }

    /**
     * Shows nothing by itself; it hides the dot at this position when that icon's showRedDots
     * value is 0. An empty list or a position beyond it is ignored.
     */
    public final void showRedDotIfNeeded(int position) {
        if (menuIcons.isEmpty() || position >= menuIcons.size()) return;
        int showRedDots = menuIcons.get(position).getShowRedDots();
        if (showRedDots == 0) {//不显示
            hideMenuRedDot(position);
        }
    }

    /**
     * 设置homeMenu是否显示红点
     */
    public final void showMenuRedDot(int position) {
        if (position == 0) {
            menuRedDot0.setVisibility(View.VISIBLE);
        } else if (position == 1) {
            menuRedDot1.setVisibility(View.VISIBLE);
        } else if (position == 2) {
            menuRedDot2.setVisibility(View.VISIBLE);
        } else if (position == 3) {
            menuRedDot3.setVisibility(View.VISIBLE);
        }
    }

    public final void hideAllRedDots() {
        menuRedDot0.setVisibility(View.GONE);
        menuRedDot1.setVisibility(View.GONE);
        menuRedDot2.setVisibility(View.GONE);
        menuRedDot3.setVisibility(View.GONE);
    }

    /**
     * Same position range as showMenuRedDot; other positions are ignored.
     */
    public final void hideMenuRedDot(int position) {
        if (position == 0) {
            menuRedDot0.setVisibility(View.GONE);
        } else if (position == 1) {
            menuRedDot1.setVisibility(View.GONE);
        } else if (position == 2) {
            menuRedDot2.setVisibility(View.GONE);
        } else if (position == 3) {
            menuRedDot3.setVisibility(View.GONE);
        }
    }

    /**
     * Clears all four dots and then checks only icons with link type 9, so at most those slots can
     * end up with a dot; with no icons loaded every dot stays hidden.
     */
    public final void refreshRedDots() {
        hideAllRedDots();
        if (menuIcons != null) {
            for (int i = 0; i < menuIcons.size(); i++) {
                if (menuIcons.get(i).getLinkType() == 9) {//新手任务栏定死的
                    checkRedDot(i);
                }
            }
        }
    }

    /**
     * A dot is shown when an award is unclaimed, or when the stored version is empty or differs
     * from the app's, or, on the same version, when tasks are unfinished and the stored day is not
     * today. Each time it is shown, showRedDotIfNeeded may still hide it when the server turned
     * that icon's dot off.
     */
    public final void checkRedDot(int position) {
        ExtendedBean bean = UserManager.getExtendedBean();
        String nowVersionName = AppInfo.getVersionName();
        //没领奖始终红点
        if (1 == bean.getUnrewardedAward()) {
            showMenuRedDot(position);
            showRedDotIfNeeded(position);
            return;
        }

        if (StringUtils.isEmpty(bean.getVersionName())
                || !nowVersionName.equals(bean.getVersionName())) {//版本未知或者版本不同始终显示，即使当天也要显示
            showMenuRedDot(position);
            showRedDotIfNeeded(position);
        } else {//同一版本
            String today = DateUtil.formatNow("yyyy-MM-dd");
            if (1 == bean.getUnfinishedTasks() && !today.equals(bean.getUpdateTime())) {
                //未完成任务，更新时间不等于今天
                showMenuRedDot(position);
                showRedDotIfNeeded(position);
            }
        }
    }

    /**
     * Does nothing for logged-out users. Storing the current version and today's date turns off
     * the version rule in checkRedDot and the unfinished-task rule for the rest of the day.
     */
    public final void updateTaskVersion() {
        if (!UserManager.isLogin()) return;
        ExtendedBean bean = UserManager.getExtendedBean();
        String nowVersionName = AppInfo.getVersionName();
        bean.setVersionName(nowVersionName);
        bean.setUpdateTime(DateUtil.formatNow("yyyy-MM-dd"));
        UserManager.saveExtendedBean(bean);
    }

    /**
     * 设置今日推荐banner
     */
    public final void setupBanner() {
        bannerPager.setCycle(true);//支持无限轮播
        bannerPager.setAdapter(bannerAdapter);
        int interval = 4000;
        bannerPager.setInterval(interval);//滚动时间
        bannerPager.startAutoScrollDelayed(interval);
        bannerPager.setScrollDurationFactor(1);//滚动时长乘积因子
        int dotSize = todayList.size();
        if (dotSize == 0) {
            bannerPager.setVisibility(View.GONE);
            dotLayout.setVisibility(View.GONE);
        } else {
            bannerPager.setVisibility(View.VISIBLE);
            dotLayout.setVisibility(View.VISIBLE);
            //圆点背景大小
            dotLayout.setDots(18, 14, dotSize);
        }
    }

    /**
     * Stops the carousel before dropping the reference, then sends the browse report with the
     * deepest position and the end-reached flag.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (bannerPager != null) {
            bannerPager.stopAutoScroll();
            bannerPager = null;
        }
        // The end counts as reached only when the "no more" footer was added and the deepest
        // position equals the feed size.
        EventReporter.reportBrowse(1, tabPosition + 1, promotionCate.getName(), maxPosition,
                footerShown && maxPosition == recommendList.size(),
                getPageCode(), null);
    }

    /**
     * Routes bus messages by key; every case except the task-dot and login ones casts the payload
     * to an int id and updates matching feed entries in place.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        if (event != null && !StringUtils.isEmpty(event.getKey())) {
            switch (event.getKey()) {
                case "KEY_ACTION_LOGIN_SUCCESS":
                    // Login can change the stored task data, so dots are recomputed before the
                    // feed reloads.
                    refreshRedDots();
                    mRvCommonList.autoRefresh();
                    break;
                case "KEY_ACTION_COUPON_REMIND":
                    showCouponRemind((int) event.getData());
                    break;
                case "KEY_ACTION_COUPON_CANCEL_REMIND":
                    cancelCouponRemind((int) event.getData());
                    break;
                case "KEY_ACTION_EXCHANGE_COUPON":
                    getCouponSuccess((int) event.getData());
                    break;
                case "KEY_ACTION_LIKE_EXPERIENCE":
                    updateExperienceLike(true, (int) event.getData());
                    break;
                case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                    updateExperienceLike(false, (int) event.getData());
                    break;
                case "KEY_ACTION_FOLLOW_SITE":
                    setRefreshing(true, (int) event.getData());
                    break;
                case "KEY_ACTION_CANCEL_FOLLOW_SITE":
                    setRefreshing(false, (int) event.getData());
                    break;
                // A user can appear both in user cards and as an experience author, so both are
                // updated.
                case "KEY_ACTION_FOLLOW_USER":
                    setLoadMoreState(true, (int) event.getData());
                    updateExperienceFollow(true, (int) event.getData());
                    break;
                case "KEY_ACTION_CANCEL_FOLLOW_USER":
                    setLoadMoreState(false, (int) event.getData());
                    updateExperienceFollow(false, (int) event.getData());
                    break;
                case "KEY_ACTION_UPDATE_TASK_RED":
                    refreshRedDots();
                    break;
            }
        }
    }

    /**
     * Hiding the tab sends the same browse report as destroying the view.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            EventReporter.reportBrowse(1, tabPosition + 1, promotionCate.getName(), maxPosition,
                    footerShown && maxPosition == recommendList.size(),
                    getPageCode(), null);
        }
    }

    /**
     * For every matching coupon, sets an alarm keyed by the coupon id to fire at its grant start
     * time and marks it as reminded; showRecommend reads the same alarms back on reload.
     */
    public final void showCouponRemind(int dataId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("coupon".equals(itemBean.getType()) && itemBean.getBody().getDataId() == dataId) {
                AlarmBean alarmBean = new AlarmBean();
                alarmBean.setAlarmId(itemBean.getBody().getDataId());
                alarmBean.setTarget(itemBean.getBody().getGrantDateBegin());
                AlarmHelper.setAlarm(getActivity(), alarmBean);
                itemBean.getBody().setIsRemind(1);
                listAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Cancels the alarm keyed by the coupon id and clears the reminder flag on every matching
     * entry.
     */
    public final void cancelCouponRemind(int dataId) {
        for (int i = 0; i < recommendList.size(); i++) {
            RecommendBean itemBean = recommendList.get(i);
            if ("coupon".equals(itemBean.getType()) && itemBean.getBody().getDataId() == dataId) {
                AlarmHelper.cancelAlarm(getActivity(), dataId);
                itemBean.getBody().setIsRemind(0);
                listAdapter.notifyItemChanged(i + 1);
            }
        }
    }

    /**
     * Builds a red oval with a 2-unit white outline as the red-dot background.
     */
    public final void applyRoundBackground(TextView textView) {
        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
        builder.shape(GradientDrawable.OVAL);
        builder.strokeWidth(LayoutUtils.scale(2));
        builder.strokeColor(Color.WHITE);
        builder.solidColor(Color.RED);
        Drawable drawable = builder.build();
        textView.setBackground(drawable);
    }

    /**
     * Sends an icon-click event with position, title and tag; a JSON error is only printed, so the
     * event is dropped.
     */
    public final void reportIconClick(int iconPosition, String title, String itag) {
        JSONObject params = new JSONObject();
        try {
            params.put(getString(R.string.click_position_id), iconPosition);
            params.put(getString(R.string.icon_title), title);
            params.put("refer_itag", null);
            params.put("itag", itag);
            TrackUtils.trackEvent(R.string.click_home_page_icon, params);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Hides the notice row when empty; otherwise shows it and hands the list to the ticker.
     */
    @Override
    public void showNotices(List<NoticesBean> result) {
        if (result.isEmpty()) {
            noticesLayout.setVisibility(View.GONE);
        } else {
            noticesLayout.setVisibility(View.VISIBLE);
            noticesView.setNoticesBeen(result);
        }
    }

    /**
     * Runs the carousel only while this tab is shown to the user; the null checks cover the time
     * after onDestroyView.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (bannerPager != null) bannerPager.startAutoScroll();
        } else {
            if (bannerPager != null) bannerPager.stopAutoScroll();
        }
    }

    /**
     * Dispatches on view id. Feed-card clicks read the item's data from the clicked view's tag,
     * and actions that need an account run only when needLogin returns false. The instrumentation
     * hooks wrap the whole switch.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        RecommendBean.BodyBean bodyBean;
        switch (v.getId()) {
            case R.id.iv_float_ball://悬浮球
                TrackUtils.trackClick("1.56.10633.6281.70941", null);
                onAdvertClick((MainMarketAdvert) v.getTag(R.id.iv_float_ball));
                break;
            case R.id.marketImage0://左边 市场
                onAdvertClick(marketAdvert0);
                TrackUtils.trackClick("1.56.10633.3943.56565", null);
                break;
            case R.id.marketImage1://右边 市场
                onAdvertClick(marketAdvert1);
                TrackUtils.trackClick("1.56.10633.3943.56566", null);
                break;
            case R.id.floatAdvertImage:
                TrackUtils.trackClick("1.56.10633.6280.70940", null);
                onAdvertClick((MainMarketAdvert) v.getTag(R.id.floatAdvertImage));
                break;
            case R.id.menuIcon0://新手任务
                // A link type of 0 is replaced by a default for this slot (9, 6, 1 and 10 for
                // slots 0 to 3) so handleMenuIcon does not skip the tap; the change stays on the
                // stored icon.
                HomeMenuIcons icon0 = menuIcons.get(0);
                if (icon0.getLinkType() == 0) icon0.setLinkType(9);//使页面可以响应
                handleMenuIcon(icon0);
                break;
            case R.id.menuIcon1://优惠券
                HomeMenuIcons icon1 = menuIcons.get(1);
                if (icon1.getLinkType() == 0) icon1.setLinkType(6);
                handleMenuIcon(icon1);
                break;
            case R.id.menuIcon2://特大活动
                HomeMenuIcons icon2 = menuIcons.get(2);
                if (icon2.getLinkType() == 0) icon2.setLinkType(1);
                // An empty link id on slot 2 is replaced and saved with a fixed web address for
                // the common activities page.
                String iconLinkId = icon2.getLinkId();
                if (StringUtils.isEmpty(iconLinkId)) {
                    iconLinkId = "https://h5.mall.example" + "/activities?name=common";
                    icon2.setLinkId(iconLinkId);
                }
                handleMenuIcon(icon2);
                break;
            case R.id.menuIcon3://关于我们
                HomeMenuIcons icon3 = menuIcons.get(3);
                if (icon3.getLinkType() == 0) icon3.setLinkType(10);
                handleMenuIcon(icon3);
                break;
            case R.id.iv_header:
            case R.id.tv_username: //其他人页面
                // Both the avatar and the user name carry the item under the avatar's id key, so
                // both open the same profile.
                Object userTag = v.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(userTag);
                bodyBean = (RecommendBean.BodyBean) userTag;
                OtherPageActivity.launch(getActivity(), bodyBean.getUserId(), getPageCode());
                break;
            //领取优惠券
            case R.id.ll_contain:
                // Tapping a coupon card opens login when needed; otherwise the action depends on
                // the coupon's status.
                bodyBean = (RecommendBean.BodyBean) v.getTag();
                if (!UserManager.needLogin(getActivity(),
                        new EventMessage("KEY_ACTION_LOGIN_INIT", null), "1.56.10633.3937.56577")) {
                    handleCouponStatus(bodyBean);
                }
                break;
            case R.id.iv_experience_like:
                bodyBean = (RecommendBean.BodyBean) v.getTag();
                TrackUtils.trackClick("1.56.10633.5321.64613", null);
                if (!UserManager.needLogin(getActivity(),
                        new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageCode())) {
                    if (1 == bodyBean.getIsFav()) {
                        presenter.cancelLikeExperience(bodyBean.getDataId());
                    } else {
                        presenter.likeExperience(bodyBean.getDataId());
                    }
                }
                break;
            case R.id.ivRecommendUserFollow://用户
                RecommendBean.UserBean userBean = (RecommendBean.UserBean) v.getTag();
                if (!UserManager.needLogin(getActivity(),
                        new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageCode())) {
                    if (1 == userBean.getIsFollowed()) {
                        presenter.cancelFollowUser(userBean.getUserId());
                    } else {
                        presenter.followUser(userBean.getUserId());
                    }
                }
                break;
            case R.id.tvMyCoupon://my coupon
                CouponCenterActivity.openWithReferTag(getActivity(), this.getPageCode());
                break;
            //商家点击
            case R.id.iv_follow:
                // Following or unfollowing a site is reported with the site id before the
                // presenter request is made.
                RecommendBean.SiteBean siteBean = (RecommendBean.SiteBean) v.getTag();
                if (!UserManager.needLogin(getActivity(),
                        new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageCode())) {
                    if (1 == siteBean.getIsFollowed()) {
                        EventReporter.reportFollowSite(R.string.cancel_follow_site, siteBean.getSiteId(), "1.56.10633.5322.64633", null);
                        presenter.cancelFollowSite(siteBean.getSiteId());
                    } else {
                        TrackUtils.trackClick("1.56.10633.5322.64632", null);
                        EventReporter.reportFollowSite(R.string.follow_site, siteBean.getSiteId(), "1.56.10633.5322.64632", null);
                        presenter.followSite(siteBean.getSiteId());
                    }
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Icons with link type 0 are skipped; HomeMenuIcons is passed where a MainMarketAdvert is
     * expected, so icons and adverts share one routing method.
     */
    public final void handleMenuIcon(HomeMenuIcons icon) {
        if (icon != null && icon.getLinkType() != 0) {//无效的不处理
            handleAdvertClick(icon);
        }
    }

    /**
     * Ignores adverts that are null, have link type 0, or have no picture.
     */
    public final void onAdvertClick(MainMarketAdvert bean) {
        if (bean == null || bean.getLinkType() == 0 || StringUtils.isEmpty(bean.getPicture()))
            return;
        handleAdvertClick(bean);
    }

    /**
     * Status 100 toggles a reminder. Status 101 either uses a received coupon or claims one whose
     * quantity is not 100. Status 102 only lets a received coupon be used. Using a coupon with
     * purpose 8 looks up a group-buy site instead of opening the site's web page.
     */
    public final void handleCouponStatus(RecommendBean.BodyBean body) {
        switch (body.getStatus()) {
            case 100://预告
                if (body.getIsRemind() == 0) {
                    presenter.remindCoupon(body.getDataId());
                } else {
                    presenter.cancelCouponRemind(body.getDataId());
                }
                break;
            case 101://进行中
                if (1 == body.getIsReceive()) {//已领取
                    //立即使用
                    TrackUtils.trackClick("1.56.10633.5326.64673", null);
                    EventReporter.reportSiteVisit(body.getSiteId(), 0, 25, "1.56.10633.5326.64673", null);
                    EventReporter.reportCoupon(R.string.sensor_use_coupon, body.getCouponName(), body.getSiteId(), body.getDataId(),
                            body.getConditionDesc(),
                            body.getQuantity(), DateUtils2.formatDate(body.getGrantDateBegin()),
                            StringUtils.isEmpty(body.getCouponValue()) ?
                                    body.getAmount() : body.getCouponValue(), body.getCurrencySymbol(), body
                                    .getCouponType(),
                            "1.56.10633.5326.64673", 4, null, 1);
                    if (body.getPurpose() == 8) {
                        presenter.loadGroupBuySite(body.getSiteId());
                    } else {
                        CecsWebActivity.startActivity(getActivity(), body.getRedirectUrl(), body.getSiteId());
                    }
                } else {
                    // A quantity of 100, as set by showCategoryTab, blocks the claim request and
                    // its report.
                    if (100 != body.getQuantity()) {
                        //领取
                        EventReporter.reportCoupon(R.string.sensor_get_coupon, body.getCouponName(), body.getSiteId(),
                                body.getDataId(), body.getConditionDesc(),
                                body.getQuantity(), DateUtils2.formatDate(body.getGrantDateBegin()),
                                StringUtils.isEmpty(body.getCouponValue()) ?
                                        body.getAmount() : body.getCouponValue(), body.getCurrencySymbol(), body
                                        .getCouponType(),
                                "1.56.10638.3954.56552", 4, null, 1);
                        presenter.receiveCoupon(body.getDataId());
                        TrackUtils.trackClick("1.56.10633.5326.64672", null);
                    }
                }
                break;
            case 102://已结束
                if (1 == body.getIsReceive()) {//已领取
                    //立即查看
                    TrackUtils.trackClick("1.56.10633.5326.64673", null);
                    EventReporter.reportCoupon(R.string.sensor_use_coupon, body.getCouponName(), body.getSiteId(), body.getDataId
                            (), body.getConditionDesc(), body.getQuantity(), DateUtils2
                            .formatDate(body.getGrantDateBegin()), StringUtils.isEmpty(body.getCouponValue()) ? body.getAmount()
                            : body.getCouponValue(), body.getCurrencySymbol(), body.getCouponType(), "1.56" +
                            ".10633.5326.64673", 4, null, 1);
                    EventReporter.reportSiteVisit(body.getSiteId(), 0, 25, "1.56.10633.5326.64673", null);
                    if (body.getPurpose() == 8) {
                        presenter.loadGroupBuySite(body.getSiteId());
                    } else {
                        CecsWebActivity.startActivity(getActivity(), body.getRedirectUrl(), body.getSiteId());
                    }
                }
                break;
        }
    }

    /**
     * Advert names that contain the red-packet string need a login first. The link type then picks
     * the target; types 2 to 5, 7 and 8 read linkId as an int id, and 1 and 11 use it as given.
     */
    public final void handleAdvertClick(MainMarketAdvert body) {
        if (!StringUtils.isEmpty(body.getIconName())) {
            if (body.getIconName().contains(getString(R.string.main_redpacket)) && UserManager.needLogin
                    (getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageCode())) {
                return;
            }
        }
        int id;
        switch (body.getLinkType()) {
            case 1://webView
                WebActivity.openWebPage(getActivity(), body.getLinkId(), true, getPageCode());
                break;
            case 2://topic
                id = Integer.parseInt(body.getLinkId());
                DetailTopicActivity.startActivity(getActivity(), id, 2, getPageCode(), 0);
                break;
            case 3://coupon
                id = Integer.parseInt(body.getLinkId());
                DetailCouponActivity.startActivity(getActivity(), id, 2, getPageCode(), 0);
                break;
            case 4://goods
                id = Integer.parseInt(body.getLinkId());
                DetailGoodsActivity.startActivity(getActivity(), id, 2, getPageCode(), 0);
                break;
            case 5://site
                id = Integer.parseInt(body.getLinkId());
                DetailSiteActivity.startActivity(getActivity(), id, 2, getPageCode(), 0);
                break;
            case 6://优惠券
                reportIconClick(2, getActivity().getString(R.string.menu_coupon), "1.56.10633.3941.56570");
                TrackUtils.trackClick("1.56.10633.3941.56570", null);
                CouponCenterActivity.openWithReferTag(getActivity(), getPageCode());
                break;
            case 7://主题
                id = Integer.parseInt(body.getLinkId());
                DetailThemeActivity.startActivity(getActivity(), id, 2, getPageCode());
                break;
            case 8://精选集
                id = Integer.parseInt(body.getLinkId());
                PromotionCateActivity.startPromotionList(getActivity(), id, getPageCode());
                break;
            case 9://新手任务
                // Opening the task centre stores today's date and the app version first, so the
                // refreshed dots already reflect the visit.
                updateTaskVersion();
                refreshRedDots();
                reportIconClick(1, getActivity().getString(R.string.menu_task), "1.56.10633.3941.56569");
                TrackUtils.trackClick("1.56.10633.3941.56569", null);
                TaskCenterActivity.startTaskCenter(getActivity(), getPageCode());
                break;
            case 10://about us
                reportIconClick(4, getActivity().getString(R.string.menu_about), "1.56.10633.3941.56572");
                TrackUtils.trackClick("1.56.10633.3941.56572", null);
                AboutUsActivity.launch(getActivity(), getPageCode());
                break;
            case 11://tag
                TagActivity.start(getActivity(), "", body.getLinkId(), getPageCode(), 0);
                break;
            case 12://跳转到发现
                MainActivity.startWithTabPos(getActivity(), 4, 2, false);
                break;
        }
    }

    /**
     * The tracing hooks run before and after the platform onCreate, which must still be called.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracingInFragment(MainFirstFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(MainFirstFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(MainFirstFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(MainFirstFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFirstFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.MainFirstFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(MainFirstFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFirstFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(MainFirstFragment.class.getName(),
                "com.welritor.club.ui.fragment.MainFirstFragment");
    }

    /**
     * Uses the server name for the slot and falls back to a built-in name for slots 0 to 3; any
     * other slot with no name returns that empty or null name unchanged.
     */
    public String getMenuIconName(int index) {
        String name = menuIcons.get(index).getIconName();
        if (StringUtils.isEmpty(name)) {
            switch (index) {
                case 0:
                    name = getString(R.string.menu_task);
                    break;
                case 1:
                    name = getString(R.string.menu_coupon);
                    break;
                case 2:
                    name = getString(R.string.menu_activity);
                    break;
                case 3:
                    name = getString(R.string.menu_about);
                    break;
            }
        }
        return name;
    }
}
