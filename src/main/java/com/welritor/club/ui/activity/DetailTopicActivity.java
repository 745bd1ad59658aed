/*
 * Shows one topic in detail. The topic and tracking ids are read from the launching URI, the
 * presenter loads the topic, and the result is drawn into a header (title, web body, tags, site
 * card, first comments) above a list of related topics, with a bottom bar of like, comment, goods
 * and enter actions. Presenter callbacks and event-bus messages change the shared mDetailTopicBean
 * and the two backing lists in place, then refresh the views. initVariable must run before
 * initViews, because the header attaches adapters that initVariable creates. Page scripts call
 * back through the bridge methods registered in getCustomConfig, and onStop reports how long the
 * screen stayed visible.
 */
package com.welritor.club.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewStub;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.app.BaseWebActivity;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailTopicBean;
import com.welritor.club.bean.GoodsBean;
import com.welritor.club.bean.TopicBean;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.adapter.TopicListAdapter;
import com.welritor.club.ui.widget.FlowLayout;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.google.gson.Gson;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSGsonInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.widget.ShareView;
import com.tencent.smtt.sdk.WebView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.RefreshLoadListener;
import unnamed.EventBusListener;
import unnamed.HeaderFooterAdapter;
import unnamed.ExpTypeLoader;
import unnamed.EventMessage;
import unnamed.PopupHelper;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.PopupCreator;
import unnamed.TopicDetailPresenter;
import unnamed.RxTransformers;
import unnamed.OnItemClickListener;
import unnamed.TopicDetailView;
import unnamed.DateUtils;
import unnamed.GoodsPopup;
import unnamed.ToastUtils;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.TagViewFactory;
import unnamed.ShareHelper;
import unnamed.ColorPalette;
import unnamed.AppContext;
import unnamed.TrackUtils;
import unnamed.PreferenceUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.ActionSheet;
import unnamed.StringUtils;
import unnamed.ObjectUtils;
import unnamed.LoadingHelper;

/**
 * Acts as the presenter's view, as the click listener for the header, bottom bar and retry button,
 * as the event-bus receiver, and as the item listener for the comment adapter.
 */
@NBSInstrumented
public class DetailTopicActivity extends BaseWebActivity<TopicDetailPresenter>
        implements TopicDetailView, View.OnClickListener,
        EventBusListener, OnItemClickListener {

    public NBSTraceUnit _nbs_trace;

    @BindView(R.id.vLineB)
    public View mVLineB;

    @BindView(R.id.vLine1B)
    public View mVLine1B;

    /**
     * The header views from here down are found in initHeader and stay null until it runs. They
     * live in a separately inflated header, so ButterKnife does not bind them.
     */
    public TextView mTvTopTitle;
    public TextView mTvSiteCountry;
    public TextView mTvSiteDay;
    public WebView mWebView;

    public View mLlSite;
    public ImageView mIvSiteLogo;
    public TextView mTvSiteTitle;
    public TextView mTvSiteDesc;
    public TextView mTvSiteCheck;
    public View mVLine3;
    public TextView mTvMore;

    public TextView mTvTag;
    public FlowLayout mFlTagView;


    @BindView(R.id.arRecycle)
    public AutoLoadRecyclerView mArRecycle;
    @BindView(R.id.vrRefresh)
    public VRefreshLayout mVrRefresh;

    @BindView(R.id.tvEnter)
    public TextView mTvEnter;
    @BindView(R.id.ivLikeImg)
    public ImageView mIvLikeImg;
    @BindView(R.id.tvLikesNum)
    public TextView mTvLikesNum;

    @BindView(R.id.llBottomContain)
    public LinearLayout mLlBottomContain;
    @BindView(R.id.llEnterContain)
    public LinearLayout mLlEnterContain;
    @BindView(R.id.llLikeContain)
    public LinearLayout mLlLikeContain;
    @BindView(R.id.llCommentContain)
    public LinearLayout mLlCommentContain;
    @BindView(R.id.llGoodsContain)
    public LinearLayout mLlGoodsContain;
    @BindView(R.id.ivCommentImg)
    public ImageView mIvCommentImg;
    @BindView(R.id.ivGoodsImg)
    public ImageView mIvGoodsImg;
    @BindView(R.id.tvGoods)
    public TextView mTvGoods;

    @BindView(R.id.mtvCommentNum)
    public TextView mtvCommentNum;

    @BindView(R.id.ivFly)
    public ImageView mIvFly;

    /**
     * Inflated once in initHeader and added to mWrapperAdapter only on the first non-null update,
     * so repeated refreshes never stack a second header.
     */
    public View mVHeaderView;
    /**
     * Footer under the header's comment list. updateHeader attaches it only when the topic has
     * three or more comments.
     */
    public View mViewGoMoreCommentView;
    /**
     * Wraps the comment adapter shown inside the header so the "more comments" footer can be added
     * or removed.
     */
    public HeaderFooterAdapter mWrapperCommentAdapter;
    /**
     * Wraps the related-topic adapter so the header view sits above the related topics in
     * mArRecycle.
     */
    public HeaderFooterAdapter mWrapperAdapter;
    /**
     * Retry view from the ViewStub. It is inflated on the first showError and only shown or hidden
     * after that.
     */
    public View mStubView;
    /**
     * The comment dialog currently open, kept so its close callback can dismiss it.
     */
    public CommonDialog mDialogManager;
    /**
     * Ids parsed from the launch URI. Each is 0 when its query parameter is missing.
     */
    public int mSourcePositionId, mDataId, mEnterTopicId;

    /**
     * The last topic delivered to update. It is null until the first successful load, which is why
     * most handlers check it first.
     */
    public DetailTopicBean mDetailTopicBean;
    /**
     * Backing list handed to TopicListAdapter. It is cleared and refilled in place so the adapter
     * keeps seeing the same list object.
     */
    public List<TopicBean> mTopicBeen;
    /**
     * Backing list for the header's comment adapter, filled the same in-place way from the topic's
     * comments.
     */
    public List<BuyExpCommentBean> mCouponCommentsList;
    public LoadingHelper mLoadingUpView;

    /**
     * Referrer tag from the URI, passed to nearly every tracking call and to the share and comment
     * reports.
     */
    public String mReferTag;
    /**
     * Set in onStart and read in onStop to compute how long the screen was visible.
     */
    public long mStartTime;
    /**
     * Furthest list position reached while scrolling, capped at the number of related topics.
     * onStop compares it with that count to report whether everything was seen.
     */
    public int mViewPosition;
    /**
     * Unsent text of the top-level comment and of a reply, kept so the dialog can show it again
     * when reopened.
     */
    public String mRecordCommentText, mRecordReplyText;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Performance tracing starts before super.onCreate, so the base setup is included in the
        // trace.
        NBSTraceEngine.startTracing(DetailTopicActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_topic);
        // Order matters here: initVariable builds the adapters, initViews binds views and attaches
        // those adapters, and startRefresh then fires the refresh listener, which loads the topic.
        initVariable();
        initViews();
        mArRecycle.startRefresh();
        NBSAppInstrumentation.activityCreateEndIns();
    }


    /**
     * Inflates the header and the "more comments" footer, sizes them through measure and
     * LayoutUtils, and wires their click listeners. It also registers listeners on the bottom-bar
     * containers, so ButterKnife.bind must have run first, and it attaches mWrapperCommentAdapter,
     * so initVariable must have run first.
     */
    private void initHeader() {
        mVHeaderView = View.inflate(this, R.layout.header_detail_topic, null);
        mVHeaderView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        mTvTopTitle = mVHeaderView.findViewById(R.id.tvTopTitle);
        View topContainer = mVHeaderView.findViewById(R.id.topContainer);
        mTvSiteCountry = mVHeaderView.findViewById(R.id.tvSiteCountry);
        mTvSiteDay = mVHeaderView.findViewById(R.id.tvSiteDay);
        mWebView = mVHeaderView.findViewById(R.id.wv_topic);
        mTvTag = mVHeaderView.findViewById(R.id.tvTag);
        mFlTagView = mVHeaderView.findViewById(R.id.flTagView);
        View vLine1 = mVHeaderView.findViewById(R.id.vLine1);
        View vLine2 = mVHeaderView.findViewById(R.id.vLine2);
        mLlSite = mVHeaderView.findViewById(R.id.llSite);
        mIvSiteLogo = mVHeaderView.findViewById(R.id.ivSiteLogo);
        mTvSiteTitle = mVHeaderView.findViewById(R.id.tvSiteTitle);
        mTvSiteDesc = mVHeaderView.findViewById(R.id.tvSiteDesc);
        mTvSiteCheck = mVHeaderView.findViewById(R.id.tvSiteCheck);

        View llComment = mVHeaderView.findViewById(R.id.llComment);
        View vCommentIconL = mVHeaderView.findViewById(R.id.vCommentIconL);
        View ivCommentIcon = mVHeaderView.findViewById(R.id.ivCommentIcon);
        View vCommentIconR = mVHeaderView.findViewById(R.id.vCommentIconR);
        View vLine2B = mVHeaderView.findViewById(R.id.vLine2B);
        measure(mTvTopTitle, 1080, 0);
        measure(vLine1, 0, 28);
        measure(vLine2, 0, 28);
        measure(mIvSiteLogo, 260, 260);
        measure(mTvSiteCheck, 230, 92);
        measure(llComment, 0, 144);
        measure(ivCommentIcon, 62, 76);
        measure(vLine2B, 1016, 2);

        LayoutUtils.setMargins(mTvTopTitle, 32, 80, 32, 0);
        LayoutUtils.setMargins(topContainer, 32, 74, 32, 70);
        LayoutUtils.setMargins(mTvTag, 32, 120, 0, 0);
        LayoutUtils.setMargins(mFlTagView, 32, 44, 32, 120);
        LayoutUtils.setMargins(mIvSiteLogo, 0, 40, 0, 0);
        LayoutUtils.setMargins(mTvSiteTitle, 0, 32, 0, 0);
        LayoutUtils.setMargins(mTvSiteDesc, 32, 28, 32, 0);
        LayoutUtils.setMargins(mTvSiteCheck, 0, 58, 0, 61);
        LayoutUtils.setMargins(vCommentIconR, 11, 0, 0, 0);
        LayoutUtils.setPadding(llComment, 32, 0, 32, 0);
        mFlTagView.setmHorizontalPadding(LayoutUtils.scale(58));
        mFlTagView.setmVerticalPadding(LayoutUtils.scale(36));
        mTvSiteCountry.setOnClickListener(this);
        mIvSiteLogo.setOnClickListener(this);
        mTvSiteCheck.setOnClickListener(this);
        vCommentIconL.setOnClickListener(this);
        ivCommentIcon.setOnClickListener(this);
        vCommentIconR.setOnClickListener(this);
        // These four containers come from the activity layout, not the header, and are only
        // non-null because initViews binds them before calling this method.
        for (View view : new View[]{mLlLikeContain, mLlCommentContain, mLlEnterContain, mLlGoodsContain}) view.setOnClickListener(this);
        mWebView.setFocusable(false);
        // The base class configures the web view, and page scripts reach this activity later
        // through getCustomConfig.
        super.initX5WebView(mWebView);
        RecyclerView recycleView = mVHeaderView.findViewById(R.id.recycleView);
        recycleView.setFocusable(false);
        recycleView.requestFocus();
        recycleView.setLayoutManager(new LinearLayoutManager(this));
        // The comment list is a nested RecyclerView inside the header, separate from the
        // related-topic list in mArRecycle.
        recycleView.setAdapter(mWrapperCommentAdapter);


        mViewGoMoreCommentView = View.inflate(this, R.layout.item_list_more_comment_footer, null);
        mViewGoMoreCommentView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        View mvCommentLine = mViewGoMoreCommentView.findViewById(R.id.vCommentLine);
        measure(mvCommentLine, 0, 2);
        measure(mViewGoMoreCommentView, 0, 154);
        View mivGoMoreComment = mViewGoMoreCommentView.findViewById(R.id.ivGoMoreComment);
        measure(mivGoMoreComment, 9, 20);
        LayoutUtils.setMargins(mivGoMoreComment, 28, 0, 0, 0);
        // Clicks on the footer are routed to onClick, which opens the full comment list.
        mViewGoMoreCommentView.setOnClickListener(this);

        // The divider and the "more" label are shown only when there are related topics;
        // updateHeader toggles them.
        mVLine3 = mVHeaderView.findViewById(R.id.vLine3);
        measure(mVLine3, 0, 28);
        mTvMore = mVHeaderView.findViewById(R.id.tvMore);
        measure(mTvMore, 0, 140);
    }

    /**
     * Reads the launch parameters written by startActivity and creates the two list adapters with
     * their wrappers. A missing parameter becomes 0, and a non-numeric one makes Integer.parseInt
     * throw. For example, a URI carrying id=42 sets mDataId to 42.
     */
    private void initVariable() {
        Intent intent = getIntent();
        Uri uri = intent.getData();
        if (uri != null) {
            mReferTag = uri.getQueryParameter("refer_itag");
            String idSTr = uri.getQueryParameter("id");
            mDataId = idSTr == null ? 0 : Integer.parseInt(idSTr);
            String enterIdSTr = uri.getQueryParameter("KEY_ENTER_TOPIC_ID");
            mEnterTopicId = enterIdSTr == null ? 0 : Integer.parseInt(enterIdSTr);
            String sourceIdSTr = uri.getQueryParameter("KEY_SOURCE_POSITION_ID");
            mSourcePositionId = sourceIdSTr == null ? 0 : Integer.parseInt(sourceIdSTr);
        }

        mLoadingUpView = new LoadingHelper(this);

        mTopicBeen = new ArrayList<>();
        TopicListAdapter adapter = new TopicListAdapter(this,
                mTopicBeen, 3, mReferTag, getPageId());
        // Hands the current topic id to the related-topic adapter.
        adapter.setPosition(mDataId);
        mWrapperAdapter = new HeaderFooterAdapter(adapter);

        mCouponCommentsList = new ArrayList<>();
        BuyExpCommentAdapter mBuyExpCommentAdapter =
                new BuyExpCommentAdapter(this, mCouponCommentsList, getPageId(), true);
        // Clicks inside comment rows come back to onItemClick on this activity.
        mBuyExpCommentAdapter.setOnItemClickListener(this);
        mWrapperCommentAdapter = new HeaderFooterAdapter(mBuyExpCommentAdapter);
    }


    private void initViews() {
        // Must run first, because every @BindView field used below and in initHeader is null until
        // binding.
        ButterKnife.bind(this);
        super.initTitle();
        setTitleText(getString(R.string.detail_topic));
        // The title buttons use this activity as listener, and their ids iv_title_left and
        // iv_title_right are handled in onClick.
        setTitleLeftIcon(R.drawable.bt_left, this);
        setTitleRightIcon(R.drawable.icon_share, this);
        showDivider(true);
        initHeader();

        measure(mLlBottomContain, 0, 148);
        measure(mLlLikeContain, 226, 148);
        measure(mIvLikeImg, 58, 58);
        LayoutUtils.setMargins(mTvLikesNum, 0, 11, 0, 0);
        measure(mVLineB, 2, 58);
        measure(mLlCommentContain, 226, 148);
        measure(mIvCommentImg, 58, 58);
        LayoutUtils.setMargins(mtvCommentNum, 0, 11, 0, 0);
        measure(mVLine1B, 2, 58);
        measure(mLlGoodsContain, 226, 148);
        measure(mIvGoodsImg, 58, 58);
        LayoutUtils.setMargins(mTvGoods, 0, 11, 0, 0);
        measure(mLlEnterContain, 400, 118);
        LayoutUtils.setMargins(mTvEnter, 12, 0, 29, 0);
        LayoutUtils.setMargins(mLlEnterContain, 15, 0, 15, 0);
        measure(mIvFly, 60, 60);
        LayoutUtils.setMargins(mIvFly, 29, 0, 0, 0);

        // the new-message badge is shown until the user has opened the share dialog once
        if (PreferenceUtils.getBoolean("KEY_USER_CONFIG_FILE",
                "KEY_DETAIL_TOPIC_SHARE")) {
            mTvNewMsg.setVisibility(View.GONE);
        } else {
            mTvNewMsg.setVisibility(View.VISIBLE);
        }

        // Pull-to-refresh reloads the whole topic through the presenter. Load-more does nothing,
        // because one load returns every related topic.
        mArRecycle.bindRefreshLayout(mVrRefresh, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadTopicDetail(mDataId);
            }

            @Override
            public void onLoadMore() {

            }
        });

        // Records how deep the user scrolled. Position 0 is the header, so with 5 related topics
        // the last one is at position 5. The cap at mTopicBeen.size() keeps the value at 5, which
        // onStop then counts as "viewed all".
        mArRecycle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) return;
                mViewPosition = Math.max(mViewPosition, layoutManager.findLastVisibleItemPosition());
                if (mViewPosition > mTopicBeen.size()) {
                    mViewPosition = mTopicBeen.size();
                }
            }
        });
        mArRecycle.setLayoutManager(new LinearLayoutManager(this));
        mArRecycle.setAdapter(mWrapperAdapter);
    }

    /**
     * Follows or unfollows the topic's site after a login check. needLogin returns true when the
     * user still has to log in, and then nothing else happens. The choice is made from isFollowed
     * (0 means not followed). The button and fan count are not changed here; they change in
     * onEventMainThread when the matching follow event arrives.
     */
    private void follow() {
        if (mDetailTopicBean == null) return;
        EventMessage message = new EventMessage("KEY_ACTION_FOLLOW_SITE", null);
        if (!UserManager.needLogin(this, message, getPageId())) {
            final int siteId = mDetailTopicBean.getSiteInfo().getSiteId();
            if (mDetailTopicBean.getSiteInfo().getIsFollowed() == 0) {
                TrackUtils.trackClick("1.56.10669.4044.56381", mReferTag);
                EventReporter.reportStoreEnter(com.welritor.club.R.string.follow_site, siteId,
                        "1.56.10669.4044.56381", mReferTag);
                mPresenter.follow(siteId);
            } else {
                TrackUtils.trackClick("1.56.10669.4044.59117", mReferTag);
                mPresenter.cancelFollow(siteId);
                EventReporter.reportStoreEnter(com.welritor.club.R.string.cancel_follow_site, siteId,
                        "1.56.10669.4044.59117", mReferTag);
            }
        }
    }

    /**
     * Opens the action sheet for a comment. The user's own comments use the comment_2 items and
     * others use comment_1. Index 0 replies to the comment. Index 1 asks to confirm deleting an
     * own comment, or opens the report menu for someone else's.
     */
    private void showCommentPopup(View target, final BuyExpCommentBean commentBean) {
        String[] items;
        if (commentBean.getIsSelf() == 1) {
            items = getResources().getStringArray(R.array.comment_2);
        } else {
            items = getResources().getStringArray(R.array.comment_1);
        }
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(items);
        actionSheet.setOnItemClickListener(index -> {
            actionSheet.dismiss();
            final int commentId = commentBean.getDataId();
            switch (index) {
                case 0:
                    // Passes the comment id as replyId, so the draft text goes to mRecordReplyText
                    // rather than the top-level comment draft.
                    showInputDialog(getString(R.string.reply_hint, commentBean.getUsername()),
                            commentId);
                    break;
                case 1:
                    if (commentBean.getIsSelf() == 1) {
                        CommonDialog.newConfirmDialog(0, -1,
                                getString(R.string.tip),
                                getString(R.string.is_delete_comment),
                                getString(R.string.cancel),
                                getString(R.string.ok), true, v1 -> {
                                    // Only the confirm button deletes; any other button in the
                                    // dialog does nothing here. The list is reloaded in
                                    // deleteCommentSuccess.
                                    if (v1.getId() == R.id.tv_dialog_confirm) {
                                        mPresenter.deleteComment(commentId);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v1);
                                }).showDialog(getSupportFragmentManager());
                    } else {
                        showReportPopup(commentBean, target);
                    }
                    break;
            }
        });
        actionSheet.showAt(target);
    }

    /**
     * Shows the goods popup anchored on the bottom goods button. Nothing opens when the topic is
     * not loaded, has no goods, has no site info, or its site is offline. The popup cannot be
     * cancelled and ignores outside touches.
     */
    private void showGoodsPop() {
        if (mDetailTopicBean == null
                || mDetailTopicBean.getGoods().isEmpty()) return;
        if (judgeSiteOffline()) return;
        PopupCreator hlCreator = new PopupCreator();
        hlCreator.setAnchorView(mLlGoodsContain);
        hlCreator.setDuration(150);
        hlCreator.setOffsetX(0);
        hlCreator.setFocusable(false);
        hlCreator.setOffsetY(0);
        hlCreator.setOutsideTouchable(false);
        hlCreator.setRootId(R.id.flRoot);
        hlCreator.setEnterAnim(com.welritor.club.R.anim.slide_in_from_right);
        hlCreator.setExitAnim(com.welritor.club.R.anim.slide_out_to_left);
        GoodsPopup mCouponPop = new GoodsPopup(this,
                mDetailTopicBean.getGoods(), null,
                () -> {
                    if (mDetailTopicBean.getSiteInfo() != null) {
                        CecsWebActivity.startActivity(this,
                                null, mDetailTopicBean.getSiteInfo().getSiteId());
                    }
                }, this);
        hlCreator.setContent(mCouponPop);
        PopupHelper helper = hlCreator.create();
        helper.setCancelable(false);
        helper.show(this);
    }

    /**
     * Makes the bottom bar visible and fills the like and comment counts. The like icon is chosen
     * from isCollected with the same mapping updateCollect uses, so both paths stay consistent.
     */
    private void updateBottom() {
        mLlBottomContain.setVisibility(View.VISIBLE);
        if (mDetailTopicBean.getIsCollected() == 1) {
            mIvLikeImg.setImageResource(R.mipmap.icon_link_normal);
        } else {
            mIvLikeImg.setImageResource(R.mipmap.icon_link_selected);
        }
        mTvLikesNum.setText(String.valueOf(mDetailTopicBean.getCollectCount()));
        mtvCommentNum.setText(String.valueOf(mDetailTopicBean.getCommentCount()));
    }


    /**
     * Fills every header view from mDetailTopicBean. When site info is missing, the site card is
     * hidden and the enter button drops to half opacity; a topic with no goods dims the goods
     * button the same way. getGoods, getTags, getComments and getRelations are expected to return
     * lists, not null.
     */
    private void updateHeader() {
        final DetailTopicBean.SiteInfoBean bean = mDetailTopicBean.getSiteInfo();
        mLlSite.setVisibility(bean == null ? View.GONE : View.VISIBLE);
        mTvTopTitle.setText(mDetailTopicBean.getTitle());

        mLlEnterContain.setAlpha(bean == null ? 0.5f : 1f);
        mLlGoodsContain.setAlpha(mDetailTopicBean.getGoods().isEmpty()
                ? 0.5f : 1f);


        mTvSiteCountry.setText(bean == null ? "" : bean.getTitleInfo());
        mTvSiteDay.setText(DateUtils.formatTime(mDetailTopicBean.getCreatedAt()));
        loadUrl(mWebView, mDetailTopicBean.getH5Url());

        final List<DetailTopicBean.TagsBean> tagList = mDetailTopicBean.getTags();
        mFlTagView.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
        mTvTag.setVisibility(tagList.isEmpty() ? View.GONE : View.VISIBLE);
        // Old tag views are removed before rebuilding, so a refresh never shows tags twice. When
        // the new list is empty, the old views stay but their container is hidden.
        if (!tagList.isEmpty()) {
            mFlTagView.removeAllViews();
            for (DetailTopicBean.TagsBean tagsBean : tagList) {
                TextView textView = TagViewFactory.createTagView(this,
                        tagsBean.getName());
                // The tag bean is stored on its view so the single click lambda can read back
                // which tag was tapped.
                textView.setTag(tagsBean);
                textView.setOnClickListener(v -> {
                    DetailTopicBean.TagsBean tag =
                            (DetailTopicBean.TagsBean) ObjectUtils.cast(
                                    v.getTag());
                    if (tag != null) {
                        TagActivity.start(DetailTopicActivity.this,
                                tag.getName(),
                                String.valueOf(tag.getTagId()),
                                getPageId(),
                                1);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
                mFlTagView.addView(textView);
            }
        }

        // The logo is loaded only for a non-empty URL. Otherwise the image view keeps whatever it
        // showed before.
        if (!StringUtils.isEmpty(bean == null ? "" : bean.getSiteLogo())) {
            ImageLoader3.load(bean == null ? "" : bean.getSiteLogo(),
                    mIvSiteLogo, ColorPalette.COLORS[0]);
        }

        mTvSiteTitle.setText(bean == null ? "" : bean.getTitleInfo());
        // Green background when the site is not followed or missing, gray when followed. The
        // follow and unfollow event handlers set the same two drawables.
        mTvSiteCheck.setBackgroundResource(
                (bean == null ? 0 : bean.getIsFollowed()) == 0
                        ? R.drawable.bt_green01 : R.drawable.bt_gray01);
        mTvSiteDesc.setText(bean == null ? "" :
                bean.getDescInfo(getString(R.string.fans_num)));

        // The "more comments" footer depends on the count: 3 or more comments add it, while 2
        // comments remove it, so a refresh after a delete can hide it again.
        if (mDetailTopicBean.getComments().size() >= 3) {
            mWrapperCommentAdapter.addFooterView(mViewGoMoreCommentView);
        } else {
            mWrapperCommentAdapter.removeFooterView();
        }

        // The comment list is refilled in place and then the wrapper is notified, because the
        // inner adapter holds this same list object.
        mCouponCommentsList.clear();
        mCouponCommentsList.addAll(mDetailTopicBean.getComments());
        mWrapperCommentAdapter.notifyDataSetChanged();

        mTvMore.setVisibility(mDetailTopicBean.getRelations().isEmpty() ?
                View.GONE : View.VISIBLE);
        mVLine3.setVisibility(mDetailTopicBean.getRelations().isEmpty() ?
                View.GONE : View.VISIBLE);
    }

    /**
     * Returns true when the caller should stop: the topic is not loaded, it has no site info, or
     * the site is flagged offline (isOffline == 1). Only the offline case shows a toast.
     */
    private boolean judgeSiteOffline() {
        if (mDetailTopicBean == null
                || mDetailTopicBean.getSiteInfo() == null) return true;
        if (mDetailTopicBean.getSiteInfo().getIsOffline() == 1) {
            ToastUtils.show(this, R.string.site_not_logined);
            return true;
        }
        return false;
    }

    @Override
    public void showLoading() {
        showLoadingUpView(mLoadingUpView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(mLoadingUpView);
    }

    /**
     * Presenter callback with a loaded topic. The error view is hidden and the list shown even for
     * a null bean, but a null bean changes nothing else. The header is added only once, and the
     * related list is refilled in place before notifying the wrapper.
     */
    @Override
    public void update(DetailTopicBean bean) {
        mArRecycle.setVisibility(View.VISIBLE);
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
        }
        if (bean == null) return;
        if (!mWrapperAdapter.hasHeaderView()) {
            mWrapperAdapter.addHeaderView(mVHeaderView);
        }
        mDetailTopicBean = bean;
        updateHeader();
        updateBottom();
        mTopicBeen.clear();
        mTopicBeen.addAll(bean.getRelations());
        mWrapperAdapter.notifyDataSetChanged();
    }

    /**
     * Presenter callback on load failure. It hides the list and the bottom bar and shows the retry
     * view. A ViewStub can be inflated only once, so the inflated view is cached in mStubView and
     * only made visible on later errors.
     */
    @Override
    public void showError() {
        mArRecycle.setVisibility(View.GONE);
        mLlBottomContain.setVisibility(View.GONE);
        if (mStubView == null) {
            ViewStub viewStub = findViewById(R.id.vsRetry);
            mStubView = viewStub.inflate();
            ImageView imageView = mStubView.findViewById(R.id.ivWrong);
            View viewRetry = mStubView.findViewById(R.id.bt_reload);
            measure(imageView, 298, 229);
            // The retry button's id is bt_reload, which onClick handles by starting a new refresh.
            viewRetry.setOnClickListener(this);
        } else {
            mStubView.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Central click handler for the header, bottom bar, title buttons, retry button and goods
     * items, dispatched by view id. Both instrumentation calls wrap the switch, so every branch
     * must end with break rather than return.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.bt_reload:
                mArRecycle.startRefresh();
                break;
            case R.id.ivCommentIcon:
            case R.id.vCommentIconL:
            case R.id.vCommentIconR:
                TrackUtils.trackClick("1.56.10669.4419.59500", mReferTag);
                // The comment icons in the header open a top-level comment dialog: an empty hint
                // selects the default hint, and replyId 0 means no reply.
                showInputDialog("", 0);
                break;
            case R.id.iv_title_right:
                if (mDetailTopicBean == null) break;
                TrackUtils.trackClick("1.56.10669.4041.56387", mReferTag);
                EventReporter.reportShare(0, 2, mDataId, mDetailTopicBean.getTitle(),
                        "1.56.10669.4041.56387",
                        mReferTag, 0);
                // After the share dialog opens, the preference is saved so the badge checked in
                // initViews stays hidden from now on.
                CommonDialog.newShareDialog(this, false,
                        false, true, true)
                        .showDialog(getSupportFragmentManager());
                PreferenceUtils.putValue("KEY_USER_CONFIG_FILE",
                        "KEY_DETAIL_TOPIC_SHARE", true);
                mTvNewMsg.setVisibility(View.GONE);
                break;
            case R.id.llLikeContain:
                if (mDetailTopicBean == null) break;
                EventReporter.reportFavourite(mDataId, mDetailTopicBean.getTitle(),
                        2,
                        "1.56.10669.4046.56377",
                        mReferTag);
                TrackUtils.trackClick("1.56.10669.4046.56377", mReferTag);
                // The like action runs through a throttled click wrapper. It reads isCollected
                // when the wrapper fires, not at the tap. The icon and count change in
                // updateCollect once the collect events arrive, not here. The favourite report
                // above runs even when login is still needed.
                RxTransformers.throttleClick(v, 3, v1 -> {
                    EventMessage message = new EventMessage("KEY_ACTION_LOGIN_INIT", null);
                    if (!UserManager.needLogin(this, message, getPageId())) {
                        if (1 == mDetailTopicBean.getIsCollected()) {
                            mPresenter.cancelCollectTopic(mDataId, true);
                        } else {
                            mPresenter.collectTopic(mDataId, true);
                        }
                    }
                });
                break;
            case R.id.llGoodsContain:
                TrackUtils.trackClick("1.56.10669.4046.56378", mReferTag);
                RxTransformers.throttleClick(v, 3, v1 -> showGoodsPop());
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tvSiteCheck:
                if (judgeSiteOffline()) break;
                // The offline check runs before throttling, so an offline site shows its toast
                // without ever reaching follow.
                RxTransformers.throttleClick(v, 3, v1 -> follow());
                break;
            case R.id.llCommentContain:
                if (mDetailTopicBean == null) break;
                TrackUtils.trackClick("1.56.10669.4046.59501", mReferTag);
                ListBuyExpCommentActivity.start(DetailTopicActivity.this,
                        mDetailTopicBean.getTitle(), mDataId,
                        2, getPageId());
                break;
            case R.id.llEnterContain:
                // The enter event is reported before the offline check, so an offline site is
                // still counted as an attempt.
                if (mDetailTopicBean == null
                        || mDetailTopicBean.getSiteInfo() == null) break;
                final int siteId1 = mDetailTopicBean.getSiteInfo().getSiteId();
                TrackUtils.trackClick("1.56.10669.4046.56379", mReferTag);
                EventReporter.reportEnterSiteBasic(siteId1,
                        mDataId, 18,
                        "1.56.10669.4046.56379",
                        mReferTag);
                if (judgeSiteOffline()) break;
                // The topic's redirect URL gets the top_url string appended, formatted with the
                // source position id, the number 22 and the topic id.
                CecsWebActivity.startActivity(this,
                        mDetailTopicBean.getRedirectUrl().concat(
                                getString(R.string.top_url, mSourcePositionId,
                                        22, mDataId)),
                        siteId1);
                break;
            case R.id.view_item:
                // Goods rows carry their GoodsBean as the view tag. A row without a tag is
                // ignored.
                GoodsBean goodsBean = (GoodsBean) v.getTag();
                if (goodsBean == null) break;
                TrackUtils.trackClick("1.56.10669.4047.56376", mReferTag);
                DetailGoodsActivity.startActivity(this,
                        goodsBean.getDataId(),
                        22,
                        getPageId(),
                        mDataId);
                break;
            case R.id.ivSiteLogo:
                TrackUtils.trackClick("1.56.10669.4044.56382", mReferTag);
                // falls through: the logo opens the site page like the country label
            case R.id.tvSiteCountry:
                // A site id of 0 is treated the same as having no site.
                if (mDetailTopicBean == null || mDetailTopicBean.getSiteInfo() == null ||
                        mDetailTopicBean.getSiteInfo().getSiteId() == 0) break;
                if (judgeSiteOffline()) break;
                DetailSiteActivity.startActivity(this,
                        mDetailTopicBean.getSiteInfo().getSiteId(),
                        22,
                        getPageId(),
                        mDataId);
                break;
            // The footer under the header comments opens the same full comment list as the bottom
            // comment button.
            case R.id.llGoMoreComment:
                if (mDetailTopicBean == null) break;
                TrackUtils.trackClick("1.56.10669.4046.59501", mReferTag);
                ListBuyExpCommentActivity.start(DetailTopicActivity.this,
                        mDetailTopicBean.getTitle(),
                        mDataId,
                        2,
                        getPageId());
                break;
            case R.id.llGoods:
                // Goods entries carry their bean in the tag. The store link uses the goods' own
                // redirect URL and site id, but judgeSiteOffline still checks the topic's site.
                GoodsBean topicGoodsBean = (GoodsBean) v.getTag();
                if (topicGoodsBean == null) break;
                EventReporter.reportEnterSiteDefault(topicGoodsBean.getSiteId(), mDataId,
                        22,
                        "1.56.10669.4047.56375",
                        mReferTag, topicGoodsBean.getStoreProductId());
                TrackUtils.trackClick("1.56.10669.4047.56375", mReferTag);
                if (judgeSiteOffline()) break;
                CecsWebActivity.startActivity(this,
                        topicGoodsBean.getRedirectUrl().concat(
                                getString(R.string.top_url, mSourcePositionId,
                                        22, mDataId)),
                        topicGoodsBean.getSiteId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the comment dialog after a login check. An empty hint falls back to the default
     * comment hint. replyId 0 restores and saves mRecordCommentText; any other id uses
     * mRecordReplyText, one draft shared by all replies. The send button's tag carries the typed
     * text, which is published under this topic with the given reply id.
     */
    private void showInputDialog(String hint, int replyId) {
        EventMessage message = new EventMessage("KEY_ACTION_LOGIN_INIT", null);
        if (UserManager.needLogin(this, message, getPageId())) {
            return;
        }
        mDialogManager = CommonDialog.newCommentDialog(
                StringUtils.isEmpty(hint)
                        ? getString(R.string.comment_hint) : hint,
                replyId == 0 ? mRecordCommentText : mRecordReplyText,
                v -> {
                    if (v.getId() == R.id.btn_send_comment) {
                        final String commentContent = (String) ObjectUtils.cast(
                                v.getTag());
                        // Publishing clears the saved draft only on success, in
                        // publishCommentSuccess.
                        mPresenter.publishComment(mDataId, replyId, commentContent);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }, (text, visible) -> {
                    // keep the unsent text so it can be restored next time
                    if (replyId == 0) {
                        mRecordCommentText = text.getText().toString();
                    } else {
                        mRecordReplyText = text.getText().toString();
                    }
                    if (mDialogManager != null) {
                        mDialogManager.dismissDialog();
                    }
                });
        mDialogManager.showDialog(getSupportFragmentManager());
    }

    /**
     * Report menu for another user's comment. Indexes 0 to 4 send the chosen item text with code
     * index + 1, so index 2 sends code 3. Index 5 opens a free-text dialog and sends code 6,
     * turning an empty message into "".
     */
    private void showReportPopup(BuyExpCommentBean commentBean, View target) {
        String[] items = getResources().getStringArray(R.array.comment_3);
        final ActionSheet actionSheet = new ActionSheet(this);
        actionSheet.setItems(items);
        actionSheet.setOnItemClickListener(index -> {
            actionSheet.dismiss();
            switch (index) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4:
                    // items is the array shown in the sheet, so the reason text sent always
                    // matches the row that was tapped.
                    mPresenter.loadComments(commentBean.getDataId(), items[index], index + 1);
                    break;
                case 5:
                    CommonDialog.newReportDialog(-1, getString(R.string.tip),
                            getString(R.string.is_report), getString(R.string.cancel),
                            getString(R.string.ok), true, v -> {
                                if (v.getId() == R.id.tv_dialog_confirm) {
                                    String reportMsg = (String) ObjectUtils.cast(v.getTag());
                                    if (StringUtils.isEmpty(reportMsg)) {
                                        reportMsg = "";
                                    }
                                    mPresenter.loadComments(commentBean.getDataId(), reportMsg, 6);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }, false).showDialog(getSupportFragmentManager());
                    break;
            }
        });
        actionSheet.showAt(target);
    }

    /**
     * Fixed id of this page, sent as itag in tracking and passed to the screens this one opens.
     */
    @Override
    public String getPageId() {
        return "1.56.10669.4040.56388";
    }

    @Override
    public TopicDetailPresenter getPresenter() {
        // Builds the presenter with this activity as both the context and the view.
        return new TopicDetailPresenter(this, this);
    }

    @Override
    public String getShareTitle() {
        // Dereferences mDetailTopicBean without a check, so it expects a loaded topic.
        return mDetailTopicBean.getTitle();
    }

    @Override
    public String getReferTag() {
        return mReferTag;
    }

    @Override
    public int getShareId() {
        return mDataId;
    }

    /**
     * Runs the share action for the chosen type once a share URL exists. Types 1 and 2 share a web
     * page with scene 0 or 1, type 3 uses the app-level share, and type 5 builds a poster image.
     * Any other type, or an empty share URL, does nothing. The type number sent in the report
     * differs from the case number for 5, which reports 4.
     */
    @Override
    public void shareType(int type) {
        final String shareUrl = ShareHelper.buildTargetUrl(AppContext.getContext(),
                mDetailTopicBean.getShareUrl());
        if (StringUtils.isEmpty(shareUrl)) return;
        switch (type) {
            case 1:
                EventReporter.reportShare(1,
                        2,
                        mDataId,
                        mDetailTopicBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 0,
                        mDetailTopicBean.getPicture(),
                        mDetailTopicBean.getTitle(), mDetailTopicBean.getContent(), shareUrl, false);
                break;
            case 2: {
                EventReporter.reportShare(2,
                        2,
                        mDataId,
                        mDetailTopicBean.getTitle(), null, mReferTag, 1);
                ShareHelper.shareWebpage(this, 1, mDetailTopicBean.getPicture(),
                        mDetailTopicBean.getTitle(),
                        mDetailTopicBean.getContent(), shareUrl, false);
            }
            break;
            case 5: {
                EventReporter.reportShare(4, 2, mDataId, mDetailTopicBean.getTitle(), null, mReferTag, 0);
                // The poster holds the title, a barcode of the share URL, a default description
                // and the topic picture.
                ShareView shareView = new ShareView(DetailTopicActivity.this, 1400);
                shareView.setShareText(mDetailTopicBean.getTitle());
                shareView.setBarcode(shareUrl, R.mipmap.ic_bottom_logo);
                shareView.setShareDesc(getString(R.string.share_view_default_desc));
                shareView.loadShareImage(mDetailTopicBean.getPicture(), 600);
                // When the poster file is ready, the share-image screen opens with its path and
                // the topic details.
                shareView.setListener(file -> ShareImageActivity
                        .launch(this,
                                file.getAbsolutePath(),
                                2, mDataId,
                                mDetailTopicBean.getTitle(),
                                null,
                                mReferTag));
            }
            break;
            case 3: {
                EventReporter.reportShare(3,
                        2, mDataId, mDetailTopicBean.getTitle(), null, mReferTag, 0);
                AppStateHelper.share(shareUrl, this);
            }
            break;
        }
    }

    /**
     * Bridge method for page scripts that returns the loaded topic serialized to JSON with Gson,
     * so the page can render from the same data as the native views.
     */
    @JavascriptInterface
    public String getAPIData() {
        return NBSGsonInstrumentation.toJson(new Gson(), mDetailTopicBean);
    }

    @Override
    public void onRestart() {
        // The restart, resume, start, stop and key handlers below only wrap the platform calls
        // with performance instrumentation, apart from the timing and report in onStart and
        // onStop.
        NBSAppInstrumentation.activityRestartBeginIns(DetailTopicActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(DetailTopicActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(DetailTopicActivity.class.getName());
        super.onStart();
        // The timer restarts on every start, so onStop measures only the latest visible stretch,
        // not the time since creation.
        mStartTime = System.currentTimeMillis();
        NBSAppInstrumentation.activityStartEndIns();
    }

    /**
     * Reports the topic view when a topic is loaded. The stay time uses integer division by 1000,
     * so a start at 10,000 ms and a stop at 75,500 ms gives 65 seconds. "Viewed all" compares
     * mViewPosition with the related count; with no related topics both are 0, so it is true. A
     * JSONException drops the report.
     */
    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(DetailTopicActivity.class.getName());
        if (mDetailTopicBean != null) {
            long stayTime = (System.currentTimeMillis() - mStartTime) / 1000;
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put(getString(com.welritor.club.R.string.source_position_id), mSourcePositionId);
                jsonObject.put(getString(com.welritor.club.R.string.store_id), mDetailTopicBean.getSiteId());
                jsonObject.put(getString(com.welritor.club.R.string.topic_id), mDataId);
                jsonObject.put(getString(com.welritor.club.R.string.topic_title), mDetailTopicBean.getTitle());
                jsonObject.put(getString(com.welritor.club.R.string.is_view_all),
                        mViewPosition == mTopicBeen.size());
                jsonObject.put(getString(com.welritor.club.R.string.stay_time), stayTime);
                jsonObject.put(getString(com.welritor.club.R.string.topic_source_id), mEnterTopicId);
                jsonObject.put("refer_itag", mReferTag);
                jsonObject.put("itag", getPageId());
                TrackUtils.trackEvent(com.welritor.club.R.string.view_topic, jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        super.onStop();
    }

    /**
     * Hands the experience and voucher ids to ExpTypeLoader. showCollectExp passes 0 as the
     * voucher id.
     */
    @Override
    public void loadExpType(int expId, int voucherId) {
        ExpTypeLoader.load(this, expId, voucherId);
    }

    /**
     * Reacts to event-bus messages after the base class handles them. A null event or an empty key
     * is ignored. Each key's data is cast to the type that key carries: an int status, a site id,
     * a coupon id or a topic id.
     */
    @Override
    public void onEventMainThread(EventMessage event) {
        super.onEventMainThread(event);
        if (event == null || StringUtils.isEmpty(event.getKey())) return;
        switch (event.getKey()) {
            case "KEY_ACTION_SHARE_BACK":
                int status = (int) event.getData();
                // Share result status: 0 and 2 show a toast, 1 records the share through the
                // presenter only for a logged-in user, and any other status does nothing.
                switch (status) {
                    case 0:
                        showToast(getString(R.string.share_weibo_4));
                        break;
                    case 1:
                        if (UserManager.isLoggedIn()) {
                            mPresenter.submitAction(mDataId,
                                    mDetailTopicBean.getShareUrl(),
                                    2);
                        } else {
                            showToast(getString(R.string.share_weibo_3));
                        }
                        break;
                    case 2:
                        showToast(getString(R.string.share_weibo_2));
                        break;
                }
                break;
            // Applies a follow only when the event's site id equals the topic's site id. It then
            // marks the site followed, switches the button to gray and adds one to the follow
            // count, so 10 becomes 11, before redrawing the description.
            case "KEY_ACTION_FOLLOW_SITE":
                if (mDetailTopicBean == null || mDetailTopicBean.getSiteId() == 0 ||
                        mDetailTopicBean.getSiteInfo() == null) return;
                if (event.getData() != null && (int) event.getData() == mDetailTopicBean.getSiteId()) {
                    mDetailTopicBean.getSiteInfo().setIsFollowed(1);
                    mTvSiteCheck.setBackgroundResource(R.drawable.bt_gray01);
                    mDetailTopicBean.getSiteInfo().setFollowCount(
                            mDetailTopicBean.getSiteInfo().getFollowCount() + 1);
                    mTvSiteDesc.setText(mDetailTopicBean.getSiteInfo() == null ? "" :
                            mDetailTopicBean.getSiteInfo().getDescInfo(getString(R.string.fans_num)));
                }
                break;
            // Mirror of the follow case: marks the site unfollowed, switches the button to green
            // and subtracts one from the follow count.
            case "KEY_ACTION_CANCEL_FOLLOW_SITE":
                if (mDetailTopicBean == null || mDetailTopicBean.getSiteId() == 0 ||
                        mDetailTopicBean.getSiteInfo() == null) return;
                if ((int) event.getData() == mDetailTopicBean.getSiteId()) {
                    mDetailTopicBean.getSiteInfo().setIsFollowed(0);
                    mTvSiteCheck.setBackgroundResource(R.drawable.bt_green01);
                    mDetailTopicBean.getSiteInfo().setFollowCount(
                            mDetailTopicBean.getSiteInfo().getFollowCount() - 1);
                    mTvSiteDesc.setText(mDetailTopicBean.getSiteInfo() == null ? "" :
                            mDetailTopicBean.getSiteInfo().getDescInfo(getString(R.string.fans_num)));
                }
                break;

            // The same key is the message receiveCoupon hands to needLogin. When it arrives, the
            // coupon request is made with the id it carries.
            case "KEY_ACTION_LOGIN_H5_RECEIVER_COUPON":
                Integer couponId = (Integer) event.getData();
                if (couponId != null) {
                    mPresenter.share(couponId);
                }
                break;

            // Reloads the whole topic after a login so the screen reflects the logged-in state.
            case "KEY_ACTION_LOGIN_SUCCESS":
                mPresenter.loadTopicDetail(mDataId);
                break;

            // Collect events for other topics are ignored. Only a matching topic id updates the
            // like icon and count.
            case "KEY_ACTION_COLLECT_TOPIC":
                if (mDataId == (int) event.getData()) {
                    updateCollect(1);
                }
                break;

            case "KEY_ACTION_CANCEL_COLLECT_TOPIC":
                if (mDataId == (int) event.getData()) {
                    updateCollect(0);
                }
                break;
        }
    }

    /**
     * Applies a collect change locally without reloading. Flag 1 adds one to the count and flag 0
     * subtracts one, so 7 with flag 0 shows 6. It expects mDetailTopicBean to be loaded.
     */
    private void updateCollect(int collectFlag) {
        mDetailTopicBean.setIsCollected(collectFlag);
        mDetailTopicBean.setCollectCount(1 == collectFlag
                ? mDetailTopicBean.getCollectCount() + 1 : mDetailTopicBean.getCollectCount() - 1);
        mIvLikeImg.setImageResource(1 == collectFlag ? R.mipmap.icon_link_normal
                : R.mipmap.icon_link_selected);
        mTvLikesNum.setText(String.valueOf(mDetailTopicBean.getCollectCount()));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, DetailTopicActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The exit transition is applied after super.finish, which covers the title back button and
     * every other path that finishes this screen.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitTransition(this);
    }

    /**
     * Launches this screen through a view intent on a custom-scheme URI whose query parameters are
     * the ones initVariable reads back. For example, topicId 42 and sourcePositionId 3 produce
     * id=42 and KEY_SOURCE_POSITION_ID=3.
     */
    public static void startActivity(Context context, int topicId, int sourcePositionId,
                                     String referTag, int enterId) {
        Uri uri = Uri.parse("azoyaclub://topic").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .appendQueryParameter("id", String.valueOf(topicId))
                .appendQueryParameter("KEY_SOURCE_POSITION_ID",
                        String.valueOf(sourcePositionId))
                .appendQueryParameter("KEY_ENTER_TOPIC_ID",
                        String.valueOf(enterId))
                .build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.overrideEnterTransition(context);
    }

    /**
     * Bridge method for a coupon request from the page. After a login check it requests the coupon
     * right away. If login is needed, the coupon id travels in the message, and onEventMainThread
     * uses the same key to make the request.
     */
    @JavascriptInterface
    public void receiveCoupon(int couponId) {
        EventMessage message = new EventMessage(
                "KEY_ACTION_LOGIN_H5_RECEIVER_COUPON", couponId);
        if (!UserManager.needLogin(this, message, getPageId())) {
            mPresenter.share(couponId);
        }
    }

    @Override
    public void loadPageFinished() {
        // Bridge callbacks may not arrive on the UI thread, so the loading view is dismissed
        // through runOnUiThread.
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }

    /**
     * Result of a collect call. For a task, a success loads the experience type with the awarded
     * amount; otherwise a success shows a toast. Failures show nothing in either case.
     */
    @Override
    public void showCollectExp(boolean isTask, boolean success, int exp) {
        if (isTask) {
            if (success) {
                loadExpType(exp, 0);
            }
        } else {
            if (success) {
                showToast(getString(R.string.collect_success));
            }
        }
    }

    /**
     * After a comment is published, it is reported and the whole topic reloaded to show it. Only
     * the draft that was sent is cleared: a reply clears mRecordReplyText, and a top-level comment
     * clears mRecordCommentText.
     */
    @Override
    public void publishCommentSuccess(int replyId, BuyExpCommentBean newCommentBean) {
        if (mDetailTopicBean == null) return;
        EventReporter.reportComment(mDataId, mDetailTopicBean.getTitle(),
                2,
                newCommentBean.getContent(),
                null, mReferTag);
        mPresenter.loadTopicDetail(mDataId);
        if (replyId != 0) {
            mRecordReplyText = "";
        } else {
            mRecordCommentText = "";
        }
    }

    @Override
    public void deleteCommentSuccess(int replyId) {
        // Reloads the topic so the deleted comment and the new counts disappear from the header.
        mPresenter.loadTopicDetail(mDataId);
    }


    /**
     * Bridge method that lets the page read the source position id from the launch URI.
     */
    @JavascriptInterface
    public int appSourcePositionId() {
        return mSourcePositionId;
    }

    /**
     * Ends both the loading overlay and the pull-to-refresh spinner once a load round finishes.
     */
    @Override
    public void loadRevFinish() {
        dismissLoadingUpView(mLoadingUpView);
        mArRecycle.refreshComplete();
    }

    @Override
    public void onSucceed() {
        super.onSucceed();
        // After the base class handles success, the embedded page is reloaded.
        mWebView.reload();
    }

    @Override
    @SuppressLint("AddJavascriptInterface")
    public void getCustomConfig() {
        super.getCustomConfig();
        // Exposes this activity to page scripts under the given name, giving them getAPIData,
        // receiveCoupon, appSourcePositionId and loadWebFinish.
        mWebView.addJavascriptInterface(this, "azoyaclub");
    }

    @JavascriptInterface
    public void loadWebFinish() {
        runOnUiThread(() -> dismissLoadingUpView(mLoadingUpView));
    }

    /**
     * Called when liking a comment fails. It finds the first comment with that id, flips isFav and
     * moves the count the other way: isFav 0 with count 5 becomes isFav 1 with count 6. Only that
     * row is redrawn.
     */
    @Override
    public void commentFavClickFailed(int commentId) {
        // roll back the optimistic like state of the comment
        for (int index = 0; index < mCouponCommentsList.size(); index++) {
            BuyExpCommentBean bean = mCouponCommentsList.get(index);
            if (bean.getDataId() == commentId) {
                bean.setFavCount(bean.getIsFav() == 0 ?
                        bean.getFavCount() + 1 : bean.getFavCount() - 1);
                bean.setIsFav(bean.getIsFav() == 0 ? 1 : 0);
                mWrapperCommentAdapter.notifyItemChanged(index);
                break;
            }
        }
    }

    /**
     * Handles clicks from the comment adapter by view id. The empty-list row opens a top-level
     * comment, the like icon asks the presenter to like the comment, the avatar opens the author's
     * page, and the row itself opens the action sheet after a login check. The avatar keeps its
     * bean under a tag keyed by its own view id, while the other rows use the plain tag.
     */
    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.item_comment_empty:
                showInputDialog("", 0);
                break;
            case R.id.iv_comment_like:
                final BuyExpCommentBean commentBean = (BuyExpCommentBean)
                        ObjectUtils.cast(view.getTag());
                if (commentBean != null) {
                    mPresenter.favorComment(commentBean.getDataId());
                }
                break;
            case R.id.iv_comment_header:
                BuyExpCommentBean clickBean = (BuyExpCommentBean) ObjectUtils.cast(
                        view.getTag(view.getId()));
                OtherPageActivity.launch(this, clickBean.getUserId(), getPageId());
                break;
            case R.id.item_comment_root:
                BuyExpCommentBean commentBean1 = (BuyExpCommentBean) ObjectUtils.cast(view.getTag());
                if (commentBean1 == null) return;
                if (UserManager.needLogin(this,
                        new EventMessage("KEY_ACTION_LOGIN_INIT",
                                null), getPageId())) {
                    return;
                } else {
                    showCommentPopup(view, commentBean1);
                }
                break;
        }
    }

    @Override
    public void showMsgDialog() {
    }
}
