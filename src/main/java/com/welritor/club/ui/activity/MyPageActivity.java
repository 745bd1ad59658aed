/*
 * Shows the signed-in user's own profile page: a header with avatar, name and follow, flower and
 * like counts above a two-column grid of the user's experience posts. start() sends the user to
 * login first if needed. onCreate then binds the views, wraps the experiences list in a
 * header/footer adapter and triggers a refresh, whose listener asks the presenter for the profile.
 * The presenter reports back through showUserHome, which records userId and userHome; load-more
 * and the follow-list taps depend on that id. Event-bus messages and presenter callbacks edit the
 * experiences list in place. Because the header sits at adapter position 0, list index i is
 * notified as position i + 1. Scroll offset drives the fading title bar in updateTitle.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.UserHomeBean;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheet;
import unnamed.ActivityNavigator;
import unnamed.AppContext;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.EventBusListener;
import unnamed.EventMessage;
import unnamed.ExperiencePresenter3;
import unnamed.UserHomeView;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.RefreshLoadListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.ObjectUtils;

@NBSInstrumented
public class MyPageActivity extends BaseActivity<ExperiencePresenter3> implements View.OnClickListener, UserHomeView, EventBusListener {

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.tv_username_title)
    public TextView mTvUsernameTitle;
    @BindView(R.id.iv_header_small)
    public ImageView mIvHeaderSmall;
    @BindView(R.id.layer_title)
    public View mLayerTitle;
    @BindView(R.id.swipeContainer)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.rv_commonList)
    public AutoLoadRecyclerView mRvCommonList;

    /**
     * Stays 0 until showUserHome runs; onClick ignores follow-list taps while it is 0, and
     * load-more passes it to the presenter.
     */
    public int userId;

    public LoadingHelper loadingView;
    public EmptyView emptyView;

    /**
     * Passed to ShopExperienceAdapter at construction. This class mutates it in place and then
     * notifies the adapter.
     */
    public List<ExperienceBean> experiences;

    /**
     * Wraps the item adapter with one header, added in initViews, and at most one footer at a
     * time, so item positions are list index + 1.
     */
    public HeaderFooterAdapter adapter;

    public ImageView avatarView;

    public TextView nicknameView;
    public TextView flowerLabelView;
    public TextView flowerCountView;
    public TextView followerCountView;
    public TextView followingCountView;
    public TextView likeCollectCountView;

    public View dividerLeft;
    public View dividerMiddle;
    public View dividerRight;

    /**
     * Null until the first showUserHome; sharing reads its page data.
     */
    public UserHomeBean userHome;

    /**
     * Read from the "refer_itag" intent extra written by start().
     */
    public String referTag;


    public ImageView headerBackground;

    public View headerView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyPageActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_page);

        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public ExperiencePresenter3 getPresenter() {
        return new ExperiencePresenter3(this, this);
    }

    /**
     * Returns without opening anything when goLoginIfNeeded reports that it sent the user to
     * login; otherwise the refer tag is forwarded as an intent extra.
     */
    public static void start(Activity activity, String referTag) {
        if (UserManager.goLoginIfNeeded(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent intent = new Intent(activity, MyPageActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.open(activity, intent);
        ActivityNavigator.applyTransition(activity);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        String action = message.getKey();
        // Each handled key carries an Integer experience id as its data; any other key is ignored.
        switch (action) {
            case "KEY_ACTION_LIKE_EXPERIENCE":
                updateLike(true, (Integer) message.getData());
                break;

            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false, (Integer) message.getData());
                break;

            case "KEY_ACTION_DELETE_EXPERIENCES":
                removeExperience((Integer) message.getData());
                break;
        }
    }

    @Override
    public void showLoadFailed(int pageExperienceCount) {

    }

    @Override
    public void showEmptyState(boolean follow) {

    }

    @Override
    public void loadExpType(int type, int position) {
        ExpTypeLoader.load(this, type, position);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.loadComplete();
    }

    @Override
    public void openExperienceDetail(int experienceId) {
        DetailBuyExpActivity.startActivity(this, experienceId, 25, getPageId(), 0);
    }

    @Override
    public void shareType(int type) {
        // userHome is null until showUserHome runs. showShareDialog checks for that before this
        // can be reached.
        String targetUrl = ShareHelper.buildTargetUrl(AppContext.getInstance(), userHome.getPageData().getShareUrl());
        // Nothing is shared or copied when no target URL can be built from the profile's share
        // URL.
        if (StringUtils.isEmpty(targetUrl)) {
            return;
        }

        // Types 1 and 2 both share a web page but differ in the integer passed and in the title,
        // which for type 2 joins both strings with a comma; type 3 copies the URL; any other type
        // does nothing.
        switch (type) {
            case 1:
                ShareHelper.shareWebpage(this, 0, userHome.getPageData().getUserAvatar(), getString(R.string.my_page_text_2, userHome.getPageData().getUserName()), getString(R.string.my_page_text), targetUrl, false);
                break;

            case 2:
                ShareHelper.shareWebpage(this, 1, userHome.getPageData().getUserAvatar(), getString(R.string.my_page_text_2, userHome.getPageData().getUserName()) + "," + getString(R.string.my_page_text), getString(R.string.my_page_text), targetUrl, false);
                break;

            case 3:
                AppStateHelper.copy(targetUrl, this);
                break;
        }
    }

    @Override
    public void updateExperiences(int experienceCount, List<ExperienceBean> data) {
        // A count of 100 clears the list first, so the new page replaces it; any other value
        // appends.
        if (100 == experienceCount) {
            experiences.clear();
        }
        experiences.addAll(data);
        // A page counts as "has more" only when it holds exactly 20 items; e.g. a page of 7 marks
        // the end and shows the no-more footer.
        boolean hasMore = data.size() == 20;
        mRvCommonList.setHasMore(hasMore);
        // Footers are cleared on every update so at most one of the empty view or the no-more
        // footer is shown.
        adapter.removeFooterViews();
        if (experiences.isEmpty()) {
            adapter.addFooterView(emptyView);
        } else if (!hasMore) {
            // footer shown when there is no more data
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.showNoMore();
            // Width -1 is MATCH_PARENT; height is the scaled size for 180.
            footerView.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scaleSize(180)));
            adapter.addFooterView(footerView);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public String getReferTag() {
        return this.referTag;
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        loadingView = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        experiences = new ArrayList<>();
        // The item adapter forwards taps here; the action depends on which child view id was
        // tapped.
        adapter = new HeaderFooterAdapter(new ShopExperienceAdapter(this, view -> {
            switch (view.getId()) {
                case R.id.iv_header:
                case R.id.tv_username: {
                    // The avatar and username views carry their ExperienceBean under the
                    // R.id.iv_header tag key, not the plain tag.
                    Object tag = view.getTag(R.id.iv_header);
                    ObjectUtils.checkNotNull(tag);
                    OtherPageActivity.launch(this, ((ExperienceBean) tag).getAuthorId(), getPageId());
                    break;
                }
                case R.id.ll_like: {
                    // favourite toggle
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    ExperienceBean bean = (ExperienceBean) tag;
                    if (bean == null) {
                        return;
                    }
                    // When login is needed nothing is toggled. Otherwise an item already marked
                    // favourite (isFav 1) is unliked and any other is liked. The local bean is not
                    // changed here; updateLike changes it when a like or cancel event arrives.
                    if (!UserManager.goLoginIfNeeded(this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                        if (1 == bean.getIsFav()) {
                            mPresenter.cancelLikeExperience(bean.getExperienceId());
                            break;
                        }
                        mPresenter.likeExperience(bean.getExperienceId());
                    }
                    break;
                }
                case R.id.view_item: {
                    // status 2 opens the action sheet, any other status the detail page
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    ExperienceBean bean = (ExperienceBean) tag;
                    if (bean == null) {
                        return;
                    }
                    if (bean.getStatus() == 2) {
                        showExperienceActions(bean);
                        break;
                    }
                    openExperienceDetail(bean.getExperienceId());
                    break;
                }
                default:
                    break;
            }
        }, experiences));
    }

    /**
     * Sizes the title-bar icons, builds the empty view and header, and wires the grid's adapter,
     * refresh listener and scroll listener before starting the first refresh.
     */
    public final void initViews() {
        int sideMargin = 35;
        measure(mIvBack, 92, 92);
        measure(mIvShare, 92, 92);
        measure(mIvHeaderSmall, 80, 80);
        LayoutUtils.setMargins(mIvBack, sideMargin, 0, 0, 0);
        LayoutUtils.setMargins(mIvShare, 0, 0, sideMargin, 0);
        LayoutUtils.setMargins(mTvUsernameTitle, 47, 0, 0, 0);
        LayoutUtils.setMargins(mIvHeaderSmall, 45, 0, 0, 0);

        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.my_page_empty_view, null, getString(R.string.my_page_empty), null, null);
        emptyView.setOnClickListener(this);
        emptyView.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));

        initHeader();

        // With the item animator removed, notifyItemChanged and notifyItemRemoved update the grid
        // without animations.
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(adapter);
        // The header is added as the first adapter item, which is what the i + 1 position offsets
        // elsewhere rely on.
        adapter.addHeaderView(headerView);
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                // Refresh reloads the profile. Load-more pages experiences by userId, which stays
                // 0 until showUserHome has run.
                presenterOf(MyPageActivity.this).loadUserHome();
            }

            @Override
            public void onLoadMore() {
                getPresenterFor(MyPageActivity.this).loadExperiences(userIdOf(MyPageActivity.this));
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The total vertical scroll distance, rather than the per-event dy, drives the
                // title bar so its look depends only on the current position.
                int offset = recyclerView.computeVerticalScrollOffset();
                MyPageActivity.onScrolled(MyPageActivity.this, offset);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (null == layoutManager) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Starts the first load as soon as the list is wired.
        mRvCommonList.autoRefresh();

    }

    public static void onScrolled(MyPageActivity activity, int offset) {
        activity.updateTitle(offset);
    }

    /**
     * Splits the scroll offset into four bands: top (<= 0), up to a sixth of the screen width, up
     * to a third, and beyond. alphaF reaches 255 at width/6 and 510 at width/3. For a 1080 px
     * width, offset 90 gives alphaF 127.5: icons at alpha 127, title bar white at alpha 63, title
     * text grey 192. Offset 270 gives alphaF 382.5: icons back at alpha 127 with the second icon
     * set, bar alpha 191. The first and last bands only reset alpha and keep whichever icons were
     * set last.
     */
    public final void updateTitle(int offset) {
        int screenWidth = LayoutUtils.getScreenWidth();
        int maxOffset = screenWidth / 6;
        int middleOffset = screenWidth / 3;
        float alphaF = offset * 6.0f / screenWidth * 255.0f;
        if (offset <= 0) {
            mIvBack.setImageAlpha(255);
            mIvShare.setImageAlpha(255);
            mLayerTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
            mTvTitle.setTextColor(Color.WHITE);
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
        } else if (offset <= maxOffset) {
            mIvBack.setImageResource(R.drawable.detail_coupon_ic);
            mIvShare.setImageResource(R.drawable.detail_coupon_ic_2);
            mIvBack.setImageAlpha((int) (255 - alphaF));
            mIvShare.setImageAlpha((int) (255 - alphaF));
            mLayerTitle.setBackgroundColor(Color.argb((int) alphaF / 2, 255, 255, 255));
            mTvTitle.setTextColor(Color.argb(255, 255 - (int) alphaF / 2, 255 - (int) alphaF / 2, 255 - (int) alphaF / 2));
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
        } else if (offset <= middleOffset) {
            mIvBack.setImageResource(R.drawable.group_buy_logistics_ic);
            mIvShare.setImageResource(R.drawable.detail_coupon_tv_title_right);
            mIvBack.setImageAlpha((int) alphaF - 255);
            mIvShare.setImageAlpha((int) alphaF - 255);
            mLayerTitle.setBackgroundColor(Color.argb((int) alphaF / 2, 255, 255, 255));
            mTvTitle.setTextColor(Color.TRANSPARENT);
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setImageAlpha(255);
            mIvShare.setImageAlpha(255);
            mLayerTitle.setBackgroundColor(Color.WHITE);
            mTvTitle.setTextColor(Color.TRANSPARENT);
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Inflates the profile header and keeps references to the views that showUserHome fills;
     * draft, following, follower, back and share taps are routed to onClick.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.header_my_page, null);
        headerBackground = (ImageView) headerView.findViewById(R.id.iv_background);
        avatarView = (ImageView) headerView.findViewById(R.id.iv_avatar);
        nicknameView = (TextView) headerView.findViewById(R.id.tv_username);
        TextView tvDraftAlbum = (TextView) headerView.findViewById(R.id.tv_draft_album);
        flowerCountView = (TextView) headerView.findViewById(R.id.tv_flower_count);
        flowerLabelView = (TextView) headerView.findViewById(R.id.tv_flower_label);
        followingCountView = (TextView) headerView.findViewById(R.id.tv_following_count);
        followerCountView = (TextView) headerView.findViewById(R.id.tv_follower_count);
        likeCollectCountView = (TextView) headerView.findViewById(R.id.tv_like_collect_count);
        dividerLeft = (View) headerView.findViewById(R.id.separator_left);
        dividerMiddle = (View) headerView.findViewById(R.id.separator_middle);
        dividerRight = (View) headerView.findViewById(R.id.separator_right);
        View layerFlower = headerView.findViewById(R.id.layer_flower);

        measure(avatarView, 172, 172);
        measure(tvDraftAlbum, 200, 84);
        measure(dividerLeft, 3, 96);
        measure(dividerMiddle, 3, 96);
        measure(dividerRight, 3, 96);

        LayoutUtils.setMargins(flowerCountView, 0, 75, 0, 0);
        LayoutUtils.setMargins(flowerLabelView, 0, 21, 0, 0);
        LayoutUtils.setMargins(avatarView, 60, 223, 0, 0);
        LayoutUtils.setMargins(nicknameView, 30, 0, 30, 0);
        LayoutUtils.setMargins(tvDraftAlbum, 0, 0, 32, 0);
        LayoutUtils.setMargins(layerFlower, 0, 0, 32, 0);

        ShapeDrawableBuilder.Builder background = ShapeDrawableBuilder.builder();
        background.setRadius(LayoutUtils.scaleSize(10));
        background.setStrokeColor(ContextCompat.getColor(this, R.color.textAColor));
        background.setStrokeWidth(LayoutUtils.scaleSize(2));
        tvDraftAlbum.setBackground(background.build());

        tvDraftAlbum.setOnClickListener(this);
        for (View view : new View[]{followingCountView, followerCountView, mIvBack, mIvShare}) view.setOnClickListener(this);
    }

    @Override
    public void removeExperience(int experienceId) {
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean bean = experiences.get(i);
            if (bean.getExperienceId() == experienceId) {
                experiences.remove(i);
                adapter.notifyItemRemoved(i + 1);
                break;
            }
        }
        if (experiences.isEmpty()) {
            mRvCommonList.autoRefresh();
        }
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // Every exit path, including the early returns below, must call onClickEventExit and
        // trackViewOnClick so the instrumentation enter and exit stay paired.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            case R.id.emptyView:
                mRvCommonList.autoRefresh();
                break;

            case R.id.tv_draft_album:
                DraftListActivity.launch(this, getPageId());
                break;

            case R.id.layer_following:
            case R.id.tv_following_count:
                // Follow lists need the profile's user id; taps before showUserHome has run are
                // ignored.
                if (userId == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                MineFollowActivity.start(this, userId, getPageId());
                break;

            case R.id.layer_follower:
            case R.id.tv_follower_count:
                if (userId == 0) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }
                FollowMineActivity.start(this, userId, getPageId());
                break;

            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_share:
                showShareDialog();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.finishWithTransition(this);
    }

    @Override
    public void showUserHome(UserHomeBean data) {
        this.userHome = data;
        this.userId = data.getPageData().getUserId();
        nicknameView.setText(data.getPageData().getUserName());
        mTvUsernameTitle.setText(data.getPageData().getUserName());
        followingCountView.setText(String.valueOf(data.getPageData().getFollowUserCount()));
        flowerCountView.setText(String.valueOf(data.getPageData().getFlowerCount()));
        followerCountView.setText(String.valueOf(data.getPageData().getFollowerCount()));
        likeCollectCountView.setText(String.valueOf(data.getPageData().getExperienceLikeTotalCount() + data.getPageData().getExperienceCollectTotalCount()));

        // The avatar view's tag holds the URL last loaded, so the avatar, small title avatar and
        // blurred background are reloaded only when the URL changes; a refresh with the same URL
        // skips all three loads.
        String avatarUrl = (String) avatarView.getTag(R.id.iv_avatar);
        if (StringUtils.isEmpty(avatarUrl) || !StringUtils.equals(avatarUrl, data.getPageData().getUserAvatar())) {
            ImageLoader3.loadWithPlaceholder(data.getPageData().getUserAvatar(), avatarView, R.mipmap.pin_dan_bill_ic_2);
            ImageLoader3.loadWithPlaceholder(data.getPageData().getUserAvatar(), mIvHeaderSmall, R.mipmap.pin_dan_bill_ic_2);
            ImageLoader3.loadBlur(data.getPageData().getUserAvatar(), headerBackground, 80);
        }
        avatarView.setTag(R.id.iv_avatar, data.getPageData().getUserAvatar());
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    /**
     * Sharing needs the profile's share URL, so the dialog is not shown before the profile has
     * loaded.
     */
    public final void showShareDialog() {
        if (this.userHome == null) {
            return;
        }
        CommonDialog
                .create(this, false, false, true, false)
                .show(getSupportFragmentManager());
    }

    /**
     * The sheet is dismissed before any item is handled, so the third item (cancel) just closes
     * it.
     */
    public final void showExperienceActions(ExperienceBean bean) {
        ActionSheet actionSheet = new ActionSheet(this);

        actionSheet.setItems(getString(R.string.my_page_dialog_2), getString(R.string.my_page_dialog), getString(R.string.cancel));
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.dismiss();
            switch (position) {
                // Asks the presenter for the share-buy template of this experience; the edit
                // screen is opened from openShareBuyEdit.
                case 0:
                    presenterOf(this).loadShareBuyTemplate(bean.getExperienceId());
                    break;

                case 1:
                    // The tracking call is sent before the delete request.
                    TrackUtils.track("1.56.10646.6287.70955", getReferTag());
                    getPresenterFor(this).removeExperience(bean.getExperienceId());
                    break;
            }
        });
        actionSheet.show(avatarView);
    }

    @Override
    public void openShareBuyEdit(EditShareBuyExpBean expBean) {
        ShareBuyExpEditActivity.start(this, expBean, getPageId());
    }

    /**
     * Each event flips the flag and moves the count by exactly one without checking the previous
     * flag, so two like events for the same id add two. The position is shifted by one for the
     * header.
     */
    public final void updateLike(boolean like, int experienceId) {
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean bean = experiences.get(i);
            if (bean.getExperienceId() == experienceId) {
                bean.setIsFav(like ? 1 : 0);
                bean.setFavCount(like ? bean.getFavCount() + 1 : bean.getFavCount() - 1);
                adapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    public String getPageId() {
        return "1.56.11138.8141.85951";
    }

    /**
     * Static accessor used from the refresh listener and lambdas to reach mPresenter;
     * getPresenterFor returns the same field.
     */
    public static ExperiencePresenter3 presenterOf(MyPageActivity activity) {
        return activity.mPresenter;
    }

    /**
     * Lets the load-more listener read the current userId at call time rather than capturing the
     * initial 0.
     */
    public static int userIdOf(MyPageActivity activity) {
        return activity.userId;
    }

    public static ExperiencePresenter3 getPresenterFor(MyPageActivity activity) {
        return activity.mPresenter;
    }




    /**
     * These lifecycle overrides only bracket the super calls with the monitoring agent's begin and
     * end hooks.
     */
    @Override
    public void onResume(){
        NBSAppInstrumentation.activityResumeBeginIns(MyPageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }


    @Override
    public void onStart(){
        NBSApplicationStateMonitor.getInstance().activityStarted(MyPageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop(){
        NBSApplicationStateMonitor.getInstance().activityStopped(MyPageActivity.class.getName());
        super.onStop();
    }
    @Override
    public void onRestart(){
        NBSAppInstrumentation.activityRestartBeginIns(MyPageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    /**
     * Unlike the guide screen, keys fall through to the default handling, so back closes the page.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event){
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyPageActivity.class.getName());
        return super.onKeyDown( keyCode,  event);
    }
}
