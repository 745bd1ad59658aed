/*
 * Shows another user's home page: a profile header with avatar, counts and a follow or draft
 * button, above a two-column staggered grid of that user's experience posts with pull-to-refresh
 * and load-more. The presenter is built from this activity and calls back through the view
 * interface. Those callbacks store the loaded profile in userHome and the list in experiences, and
 * they update the header and the shared adapter. Follow and like changes arrive as event-bus
 * messages and are applied to those same cached objects. The title bar fades from transparent to
 * opaque as the list scrolls, driven by the vertical scroll offset.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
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

import unnamed.ActivityNavigator;
import unnamed.UserHomePresenter;
import unnamed.RefreshLoadListener;
import unnamed.EventBusListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ExpTypeLoader;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.UserHomeView;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.ShareHelper;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

@NBSInstrumented
public class OtherPageActivity extends BaseActivity<UserHomePresenter> implements View.OnClickListener, UserHomeView, EventBusListener {

    @BindView(R.id.iv_back)
    public ImageView mIvBack;
    @BindView(R.id.iv_share)
    public ImageView mIvShare;
    @BindView(R.id.tv_title)
    public TextView mTvTitle;
    @BindView(R.id.layer_title)
    public View mLayerTitle;
    @BindView(R.id.tv_follow_title)
    public ImageView mTvFollowTitle;
    @BindView(R.id.iv_header_small)
    public ImageView mIvHeaderSmall;
    @BindView(R.id.tv_username_title)
    public TextView mTvUsernameTitle;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Id of the user whose page is shown, read from the launching intent; it is 0 when the extra
     * is missing, and the follow-list clicks then do nothing.
     */
    public int userId;

    // header view
    public ImageView ivHeaderBg, ivHeader, ivFollow;
    public TextView tvUsername, tvFollowUserCount, tvFollowerCount, tvFlowerCount, tvFlowerLabel, tvLikeCount;
    public TextView tvDraft;
    public TextView tvEmptyTitle, tvEmptyHint;

    public View viewDividerFollow, viewDividerFollower, viewDividerLike;

    /**
     * Backing list shared with the wrapped ShopExperienceAdapter; updateExperiences mutates it in
     * place and then notifies the adapter, so it must not be replaced by a new list.
     */
    public List<ExperienceBean> experiences;
    /**
     * Wraps the item adapter so the profile header sits at position 0 and an empty view or
     * end-of-list footer can be appended after the items.
     */
    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;

    /**
     * Source page tag passed in by the caller; it is handed to the tracking calls for follow
     * actions and load failures.
     */
    public String referTag;

    /**
     * Opens the page only when interceptLogin returns false; otherwise nothing is started and the
     * login event message is left with interceptLogin. The caller's page id travels as the refer
     * tag and becomes this page's referTag.
     */
    public static void launch(Context context, int userId, String referPageId) {
        if (!UserManager.interceptLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referPageId)) {
            Intent intent = new Intent(context, OtherPageActivity.class);
            intent.putExtra("KEY_USER_ID", userId);
            intent.putExtra("refer_itag", referPageId);
            ActivityNavigator.open(context, intent);
            ActivityNavigator.applyEnterAnim(context);
        }
    }

    @Override
    public String getPageId() {
        return "1.56.11138.8141.85951";
    }

    @Override
    public void finish() {
        // The navigator close call comes after super.finish() so it pairs with the enter animation
        // applied in launch.
        super.finish();
        ActivityNavigator.close(this);
    }

    @Override
    public void removeExperience(int ret) {

    }

    @Override
    public void openExperienceDetail(int ret) {

    }

    @Override
    public UserHomePresenter getPresenter() {
        return new UserHomePresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(OtherPageActivity.class.getName());
        // The views are bound and the adapter built before initViews runs, because initViews reads
        // the bound fields and attaches the adapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_other_page);

        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        // Binding must happen first: every @BindView field stays null until this call fills it
        // from the content view set in onCreate.
        ButterKnife.bind(this);
        userId = getIntent().getIntExtra("KEY_USER_ID", 0);
        referTag = getIntent().getStringExtra("refer_itag");
        experiences = new ArrayList<>();
        // The click handler tells item children apart by view id. The avatar and username store
        // the bean under the R.id.iv_header tag key, while the like button and item root store it
        // as the plain tag, so each branch must read the matching tag.
        adapter = new HeaderFooterAdapter(new ShopExperienceAdapter(this, v -> {
            switch (v.getId()) {
                case R.id.iv_header:
                case R.id.tv_username:
                    ExperienceBean bean = (ExperienceBean) v.getTag(R.id.iv_header);
                    ObjectUtils.checkNotNull(bean);
                    // Opening another author's page passes this page's id as the refer tag, so a
                    // chain of profile pages records where each one came from.
                    OtherPageActivity.launch(OtherPageActivity.this, bean.getAuthorId(), getPageId());
                    break;
                case R.id.ll_like:
                    ExperienceBean bean2 = (ExperienceBean) v.getTag();
                    ObjectUtils.checkNotNull(bean2);
                    if (bean2 == null)
                        return;
                    // Liking requires a logged-in user; when interceptLogin returns true the tap
                    // is consumed without calling the presenter.
                    if (UserManager.interceptLogin(OtherPageActivity.this, new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                        return;
                    }
                    // isFav of 1 means the post is already liked, so the tap cancels the like; any
                    // other value sends a new like. The counts on screen change later, through the
                    // event handled in updateLike.
                    if (1 == bean2.getIsFav()) {
                        mPresenter.cancelLikeExperience(bean2.getExperienceId());
                    } else {
                        mPresenter.likeExperience(bean2.getExperienceId());
                    }
                    break;
                case R.id.view_item:
                    ExperienceBean bean3 = (ExperienceBean) v.getTag();
                    ObjectUtils.checkNotNull(bean3);
                    if (bean3 == null)
                        return;
                    DetailBuyExpActivity.startActivity(OtherPageActivity.this, bean3.getExperienceId(), 0, getPageId(), 0);
                    break;
            }
        }, experiences));
    }

    public final void initViews() {
        // measure and setMargins take fixed numeric sizes for the title-bar icons and texts.
        measure(mIvBack, 92, 92);
        measure(mIvShare, 92, 92);
        measure(mIvHeaderSmall, 80, 80);
        measure(mTvFollowTitle, 170, 72);

        LayoutUtils.setMargins(mIvBack, 35, 0, 0, 0);
        LayoutUtils.setMargins(mIvShare, 0, 0, 35, 0);
        LayoutUtils.setMargins(mTvUsernameTitle, 47, 0, 16, 0);
        LayoutUtils.setMargins(mIvHeaderSmall, 45, 0, 0, 0);
        LayoutUtils.setMargins(mTvFollowTitle, 0, 0, 45, 0);

        // The empty view is built before the list is filled so updateExperiences can add it as a
        // footer when the list comes back empty. Tapping it triggers a fresh refresh through
        // onClick.
        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.drawable.ic_exp_list_placeholder, null, getString(R.string.exp_list_empty_tip), null, null);
        emptyView.setOnClickListener(this);
        emptyView.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray));
        // initHeader must run before addHeader below, since it creates the headerView that is
        // added.
        initHeader();

        // Item animations are turned off, so notifyItemChanged from like updates redraws the cell
        // without an animation.
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_gray));
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(adapter);
        adapter.addHeader(headerView);
        // Pull-to-refresh reloads the whole profile, while load-more asks only for the next page
        // of experiences. Both results come back through the view callbacks.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadUserHome(userId);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadExperiences(userId);
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The offset is the total distance scrolled, not the delta, so the title bar state
                // depends only on the current position.
                int offset = recyclerView.computeVerticalScrollOffset();
                updateTitle(offset);
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // Started after the listener is bound, so the first refresh goes through onRefresh and
        // loads the profile.
        mRvCommonList.refresh();
    }

    /**
     * Splits the scrolled distance, scaled by 6, into four bands measured against the screen
     * width. Example with a width of 1080: offset 90 gives y 540 and alpha 127.5, so the light
     * icons are at alpha 127, the title bar is white at alpha 63 and the title is gray 192. Offset
     * 270 gives y 1620, in the second band, with alpha 382.5; the dark icons are at alpha 127, the
     * bar is at 191, and the mini avatar, name and follow button appear. Past offset 360 the bar
     * is fully opaque white.
     */
    public final void updateTitle(int offset) {
        int height = LayoutUtils.screenWidth();
        int y = offset * 6;
        float alpha = offset * 6.0F / height * 255.0F;
        if (offset <= 0) {
            mIvBack.setImageAlpha(255);
            mIvShare.setImageAlpha(255);
            mLayerTitle.setBackgroundColor(Color.argb(0, 0, 0, 0));
            mTvTitle.setTextColor(0xffffffff);
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
            mTvFollowTitle.setVisibility(View.GONE);
        } else if (y <= height) {
            mIvBack.setImageResource(R.drawable.ic_back_title);
            mIvShare.setImageResource(R.drawable.ic_option);
            mIvBack.setImageAlpha((int) (255.0F - alpha));
            mIvShare.setImageAlpha((int) (255.0F - alpha));
            // The cast applies before the division, so (int) alpha / 2 is the truncated alpha
            // halved; in this band it ranges from 0 up to about 127.
            mLayerTitle.setBackgroundColor(Color.argb((int) alpha / 2, 255, 255, 255));
            int gray = 255 - (int) alpha / 2;
            mTvTitle.setTextColor(Color.argb(255, gray, gray, gray));
            mIvHeaderSmall.setVisibility(View.GONE);
            mTvUsernameTitle.setVisibility(View.GONE);
            mTvFollowTitle.setVisibility(View.GONE);
        } else if ((y / 2) <= height) {
            mIvBack.setImageResource(R.drawable.ic_back_title_1);
            mIvShare.setImageResource(R.drawable.ic_share_title);
            // Here alpha runs from just over 255 up to 510, so subtracting 255 fades the second
            // icon set in from 0 to 255 while the bar alpha climbs toward 255.
            mIvBack.setImageAlpha((int) alpha - 255);
            mIvShare.setImageAlpha((int) alpha - 255);
            mLayerTitle.setBackgroundColor(Color.argb((int) alpha / 2, 255, 255, 255));
            mTvTitle.setTextColor(0);
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
            mTvFollowTitle.setVisibility(View.VISIBLE);
        } else {
            mIvBack.setImageAlpha(255);
            mIvShare.setImageAlpha(255);
            mLayerTitle.setBackgroundColor(0xffffffff);
            mTvTitle.setTextColor(0);
            mIvHeaderSmall.setVisibility(View.VISIBLE);
            mTvUsernameTitle.setVisibility(View.VISIBLE);
            mTvFollowTitle.setVisibility(View.VISIBLE);
        }
    }

    public View headerView;

    /**
     * Inflates the profile header without a parent, since the adapter attaches it later, and
     * caches its child views in fields for showUserHome and the follow and empty-state updates.
     */
    public final void initHeader() {
        headerView = View.inflate(this, R.layout.include_other_page_header, null);
        ivHeaderBg = headerView.findViewById(R.id.iv_header_bg);
        ivHeader = headerView.findViewById(R.id.iv_head);
        tvUsername = headerView.findViewById(R.id.tv_username);
        ivFollow = headerView.findViewById(R.id.iv_follow);
        tvDraft = headerView.findViewById(R.id.tv_draft);
        tvFlowerCount = headerView.findViewById(R.id.tv_flower_count);
        tvFlowerLabel = headerView.findViewById(R.id.tv_flower_label);
        tvFollowUserCount = headerView.findViewById(R.id.tv_follow_count);
        tvFollowerCount = headerView.findViewById(R.id.tv_follower_count);
        tvLikeCount = headerView.findViewById(R.id.tv_like_count);

        viewDividerFollow = headerView.findViewById(R.id.view_divider_follow);
        viewDividerFollower = headerView.findViewById(R.id.view_divider_follower);
        viewDividerLike = headerView.findViewById(R.id.view_divider_like);

        View layerAction = headerView.findViewById(R.id.layer_header_draft);
        tvEmptyTitle = headerView.findViewById(R.id.tv_empty_title);
        tvEmptyHint = headerView.findViewById(R.id.tv_empty_hint);

        measure(ivHeader, 172, 172);
        measure(ivFollow, 200, 84);
        measure(tvDraft, 200, 84);
        measure(viewDividerFollow, 3, 96);
        measure(viewDividerFollower, 3, 96);
        measure(viewDividerLike, 3, 96);

        LayoutUtils.setMargins(tvFlowerCount, 0, 75, 0, 0);
        LayoutUtils.setMargins(tvFlowerLabel, 0, 21, 0, 0);
        LayoutUtils.setMargins(ivHeader, 60, 223, 0, 0);
        LayoutUtils.setMargins(tvUsername, 30, 0, 30, 0);
        LayoutUtils.setMargins(tvDraft, 0, 0, 32, 0);
        LayoutUtils.setMargins(ivFollow, 0, 0, 32, 0);
        LayoutUtils.setMargins(layerAction, 0, 0, 32, 0);

        // The draft button gets a white rounded background with a stroke; sizes go through
        // LayoutUtils.dp.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.radius(LayoutUtils.dp(10));
        builder.color(ContextCompat.getColor(this, R.color.white));
        builder.strokeWidth(LayoutUtils.dp(2));
        tvDraft.setBackground(builder.build());
        tvDraft.setOnClickListener(this);
        ivFollow.setOnClickListener(this);
        // Every click in the header and title bar goes to this activity's onClick, which
        // dispatches on view id.
        for (View view : new View[]{mIvBack, mIvShare, mTvFollowTitle, tvFollowUserCount, tvFollowerCount, tvEmptyTitle, tvEmptyHint}) view.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter call is paired with one exit and one click-tracking call on
        // every path, including the early returns for userId 0. Any new early return must make the
        // same pair of calls.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Handles taps on the empty-list footer view by retrying the full refresh.
            case R.id.emptyView:
                mRvCommonList.refresh();
                break;
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_share:
                showSharePanel();
                break;
            case R.id.tv_draft:
                DraftListActivity.launch(this, getPageId());
                break;
            case R.id.iv_follow:
            case R.id.tv_follow_title:
                toggleFollow();
                break;
            // The empty-state hint and the follower count both open the follower list, and the
            // follow count and empty-state title both open the followed-users list. showEmptyState
            // rewrites those two texts to match.
            case R.id.tv_empty_hint:
            case R.id.tv_follower_count:
                if (0 == userId) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                FollowMineActivity.start(this, userId, getPageId());
                break;
            case R.id.tv_follow_count:
            case R.id.tv_empty_title:
                if (0 == userId) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                MineFollowActivity.start(this, userId, getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Does nothing until the profile has loaded. A follow state of 1 sends an unfollow, and any
     * other value sends a follow, each with its own tracking id. The visible state changes only
     * when the matching event arrives in onEventMainThread.
     */
    public final void toggleFollow() {
        if (null == userHome) {
            return;
        }
        if (1 == userHome.getPageData().getFollowState()) {
            TrackUtils.track("1.56.11138.8146.85957", referTag);
            mPresenter.cancelFollowUser(userHome.getPageData().getUserId());
        } else {
            TrackUtils.track("1.56.11138.8146.85956", referTag);
            mPresenter.followUser(userHome.getPageData().getUserId());
        }
    }

    public final void showSharePanel() {
        if(null == userHome) {
            return;
        }
        // The share panel is shown only once a profile exists; the chosen channel comes back
        // through shareType.
        CommonDialog.create(this, false, false, true, false).show(getSupportFragmentManager());
    }

    public UserHomeBean userHome;

    @Override
    public void openShareBuyEdit(EditShareBuyExpBean bean) {

    }

    /**
     * Builds the share link from the profile's share URL and stops if it comes back empty. Type 1
     * and type 2 both share a webpage, with 0 and 1 as the second argument. Type 2 uses the title
     * and description joined by a comma as its title, and type 3 copies the link instead. This
     * reads userHome directly, so it relies on the profile having been loaded first.
     */
    @Override
    public void shareType(int type) {
        String targetUrl = ShareHelper.buildTargetUrl(AppContext.getAppContext(), userHome.getPageData().getShareUrl());
        if (StringUtils.isEmpty(targetUrl)) {
            return;
        }
        switch (type) {
            case 1:
                ShareHelper.shareWebpage(this, 0, userHome.getPageData().getUserAvatar(), getString(R.string.share_follower_title, userHome.getPageData().getUserName()),
                        getString(R.string.share_follower_desc), targetUrl, false);
                break;
            case 2:
                ShareHelper.shareWebpage(this, 1, userHome.getPageData().getUserAvatar(), getString(R.string.share_follower_title, userHome.getPageData().getUserName()).concat(",").concat(getString(R.string.share_follower_desc)),
                        getString(R.string.share_follower_desc), targetUrl, false);
                break;
            case 3:
                AppStateHelper.copyLink(targetUrl, this);
                break;
        }
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(OtherPageActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        // The data of each handled action is cast to Integer and unboxed: an experience id for
        // like events and a user id for follow events.
        switch (event.getAction()) {
            case "KEY_ACTION_LIKE_EXPERIENCE":
                updateLike(true, (Integer) event.getData());
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false, (Integer) event.getData());
                break;
            case "KEY_ACTION_FOLLOW_USER":
                updateFollowState(true, (Integer) event.getData());
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER":
                updateFollowState(false, (Integer) event.getData());
                break;
        }
    }

    /**
     * Only an event for the user on this page changes the cached follow state and follower count,
     * by plus or minus one. The view is refreshed in every case once a profile is loaded.
     */
    public final void updateFollowState(boolean follow, int targetUserId) {
        if (null == userHome) {
            return;
        }
        if (targetUserId == userHome.getPageData().getUserId()) {
            if (follow) {
                userHome.getPageData().setFollowState(1);
                userHome.getPageData().setFollowerCount(1 + userHome.getPageData().getFollowerCount());
            } else {
                userHome.getPageData().setFollowState(0);
                userHome.getPageData().setFollowerCount(userHome.getPageData().getFollowerCount() - 1);
            }
        }
        updateFollowView();
    }

    /**
     * Keeps the header follow button and the title-bar follow button in step, and shows the
     * follower count from the cached profile.
     */
    public final void updateFollowView() {
        if (null == userHome) {
            return;
        }
        if (1 == userHome.getPageData().getFollowState()) {
            ivFollow.setImageResource(R.drawable.ic_follow_label_p);
            mTvFollowTitle.setImageResource(R.drawable.ic_follow_label_p);
        } else {
            ivFollow.setImageResource(R.drawable.ic_follow_label_f);
            mTvFollowTitle.setImageResource(R.drawable.ic_follow_label_f);
        }
        tvFollowerCount.setText(String.valueOf(userHome.getPageData().getFollowerCount()));
    }

    @Override
    public void loadExpType(int expId, int expType) {
        ExpTypeLoader.load(this, expId, expType);
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    /**
     * A pageSize of 100 clears the list first, so that call replaces the contents, while any other
     * value appends. A result of exactly 20 items means more may follow, so 20 enables load-more
     * and 19 ends it. The old footer is always removed first so at most one footer is shown: the
     * empty view when nothing is loaded, or a 180dp end marker when the last page is in.
     */
    @Override
    public void updateExperiences(int pageSize, List<ExperienceBean> experienceList) {
        if (100 == pageSize) {
            experiences.clear();
        }
        experiences.addAll(experienceList);
        boolean hasMore = experienceList.size() == 20;
        mRvCommonList.setHasMore(hasMore);
        adapter.removeFooter();
        if (experiences.isEmpty()) {
            adapter.addFooter(emptyView);
        } else if (!hasMore) {
            VRefreshFooterView footerView = new VRefreshFooterView(this);
            footerView.reset();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp(180)));
            adapter.addFooter(footerView);
        }
        adapter.notifyDataChanged();
    }

    @Override
    public void showLoadFailed(int pageSize) {
        // Load failures are only reported to the event reporter, with the page size, a fixed
        // tracking id and the refer tag; the list is left as it is.
        EventReporter.reportFocusUser(pageSize, "1.56.11138.8146.85956", referTag);
    }

    /**
     * When empty is true the draft button replaces the follow button, which is hidden but still
     * takes its space, and the empty texts prompt posting. Otherwise the follow button shows and
     * the texts describe followers.
     */
    @Override
    public void showEmptyState(boolean empty) {
        if (empty) {
            tvDraft.setVisibility(View.VISIBLE);
            ivFollow.setVisibility(View.INVISIBLE);
            tvEmptyTitle.setText(R.string.post_exp_from_bag);
            tvEmptyHint.setText(R.string.ignore_uploading_from_bag);
        } else {
            ivFollow.setVisibility(View.VISIBLE);
            tvDraft.setVisibility(View.INVISIBLE);
            tvEmptyTitle.setText(R.string.follower_is_empty);
            tvEmptyHint.setText(R.string.follow_desc_true);
        }
    }

    /**
     * Caches the profile for the follow, share and event handlers, then fills the header and title
     * texts. The like total shown is the sum of the like and collect counts.
     */
    @Override
    public void showUserHome(UserHomeBean userHome) {
        this.userHome = userHome;
        tvUsername.setText(userHome.getPageData().getUserName());
        mTvUsernameTitle.setText(userHome.getPageData().getUserName());
        tvFollowUserCount.setText(String.valueOf(userHome.getPageData().getFollowUserCount()));
        tvFollowerCount.setText(String.valueOf(userHome.getPageData().getFollowerCount()));
        tvFlowerCount.setText(String.valueOf(userHome.getPageData().getFlowerCount()));
        tvLikeCount.setText(String.valueOf(userHome.getPageData().getExperienceLikeTotalCount() + userHome.getPageData().getExperienceCollectTotalCount()));
        // The avatar URL last loaded is kept as a tag on the header image. When it matches the new
        // URL, the header, mini avatar and blurred background are not reloaded, which avoids
        // flicker on each refresh.
        String head = (String) ivHeader.getTag(R.id.iv_head);
        if (!StringUtils.isEmpty(head) && StringUtils.equals(head, userHome.getPageData().getUserAvatar())) {
            // dont need reload content
        } else {
            ImageLoader3.load(userHome.getPageData().getUserAvatar(), ivHeader, R.drawable.ic_default_portrait);
            ImageLoader3.load(userHome.getPageData().getUserAvatar(), mIvHeaderSmall, R.drawable.ic_default_portrait);
            ImageLoader3.loadBlur(userHome.getPageData().getUserAvatar(), ivHeaderBg, 80);
        }
        ivHeader.setTag(R.id.iv_head, userHome.getPageData().getUserAvatar());
        updateFollowView();
    }

    /**
     * 更新心动状态
     *
     * @param like             是否心动
     * @param experienceItemId 经验ID
     */
    public final void updateLike(boolean like, int experienceItemId) {
        // Stops at the first post with a matching id. Position i + 1 accounts for the header the
        // wrapping adapter puts at position 0.
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean bean = experiences.get(i);
            if (bean.getExperienceId() == experienceItemId) {
                bean.setIsFav(like ? 1 : 0);
                bean.setFavCount(like ? bean.getFavCount() + 1 : bean.getFavCount() - 1);
                adapter.notifyItemChanged(i + 1); // add offset of header view
                break;
            }
        }
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void dismissLoading() {
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Each lifecycle override brackets its super call with instrumentation hooks and returns
        // or behaves exactly as the super call does.
        NBSActionInstrumentation.onKeyDownAction(keyCode, OtherPageActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(OtherPageActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(OtherPageActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(OtherPageActivity.class.getName());
        super.onStop();
    }
}
