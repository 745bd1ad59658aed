/*
 * Shows a paged list of promotion messages with pull-to-refresh, load-more, swipe-free deletion
 * and per-item navigation. The presenter loads pages and calls back into showCategories and
 * loadFinish. It reports deletions through showUnreadCount. The shared messages list is owned here
 * and also handed to the item adapter, so edits to it show up once the wrapping adapter is
 * notified. Item clicks open a detail screen chosen by the message's link type, then send an
 * analytics event describing the jump.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.MsgPromotionAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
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

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.MessageCategoryView;
import unnamed.ActivityNavigator;
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.EventBus;
import unnamed.ActionEvent;
import unnamed.ViewUtils;
import unnamed.EventTracker;
import unnamed.OnItemClickListener;
import unnamed.MsgPromotionPresenter;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * 推广活动消息类别列表页
 */
@NBSInstrumented
public class MsgPromotionActivity extends BaseActivity<MsgPromotionPresenter>
        implements MessageCategoryView, View.OnClickListener, OnItemClickListener {


    // -----------------------------------------------------------
    // Variables
    // -----------------------------------------------------------
    public List<MessageCategoryBean> messages;
    /**
     * Wraps the MsgPromotionAdapter built over messages; notifications go through this wrapper,
     * which also carries the empty view.
     */
    public HeaderFooterAdapter adapter;
    /**
     * Placeholder shown for an empty list; tapping it triggers a fresh refresh through onClick.
     */
    public EmptyView emptyView;
    /**
     * Read once from the "refer_itag" extra set by start; passed into every tracking call and
     * returned by getReferTag.
     */
    public String referTag;

    // -----------------------------------------------------------
    // databing Variable
    // -----------------------------------------------------------
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;


    // ----------------------------------------------------------
    // override Methods
    // ----------------------------------------------------------
    @Override
    public MsgPromotionPresenter getPresenter() {
        // The activity serves as both arguments, likely as context and as the MessageCategoryView
        // that receives results.
        return new MsgPromotionPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MsgPromotionActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_common_recycler_view);
        // initVariable must run first: initViews attaches adapter and reads messages, both created
        // there.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);

        messages = new ArrayList<>();
        // The same list instance is shared, so showCategories and showUnreadCount change the
        // adapter's data in place. This activity is also passed as the click and item-click
        // listener for rows.
        MsgPromotionAdapter itemAdapter = new MsgPromotionAdapter(this, messages, this, this);
        adapter = new HeaderFooterAdapter(itemAdapter);
        referTag = getIntent().getStringExtra("refer_itag");
    }

    /**
     * Builds the title bar, the empty view and the list, then starts the first load.
     */
    public final void initViews() {
        // Title
        super.initTitle();
        setTitleText(getString(R.string.msg_promotion_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);
        setTitleBg(-1);

        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.msg_asset_empty_view, getString(R.string.msg_promotion_empty));
        emptyView.setOnClickListener(this);

        // Load More
        RecyclerViewUtils.setMargins(mRvCommonList, ViewUtils.dpToPx(32), 0, ViewUtils.dpToPx(32), 0);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);
        // Load mode codes: 100 means refresh and 101 means append. The presenter passes the code
        // back as the method argument of showCategories.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadMessages(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMessages(101);
            }
        });

        // Kicks off the initial refresh (mode 100) as soon as the screen is built.
        mRvCommonList.autoRefresh();

        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // extra space below the last item when the list has messages
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1 && !messages.isEmpty()) {
                    outRect.bottom = ViewUtils.dpToPx(78);
                }
            }
        });
    }

    @Override
    public void showCategories(int method, List<MessageCategoryBean> feeds) {
        // A refresh (100) replaces the list; any other code, such as 101, appends the new page
        // after existing items.
        if (method == 100) {
            messages.clear();
        }
        messages.addAll(feeds);
        // The empty view is attached only after the first result, so it never flashes before
        // loading finishes.
        adapter.setEmptyView(emptyView);
        adapter.notifyDataChanged();

        // The page size is taken as 20. A full page of 20 enables load-more; a short page such as
        // 7 marks the end of the list.
        mRvCommonList.setHasMore(feeds.size() == 20);

        // Fired after every successful page so that a subscriber of this action key can refresh
        // the message count.
        EventBus.post(new ActionEvent("KEY_ACTION_GET_MSG_COUNT", null));
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more spinner; called by the presenter once a request completes.
        mRvCommonList.finishLoading();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // One handler serves the title back icon, each row's delete button and the empty view.
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_delete:
                //点击删除对应项
                Object item = v.getTag();
                ObjectUtils.checkNotNull(item);
                MessageCategoryBean category = (MessageCategoryBean) item;
                if (category != null) {
                    // Deletion is asynchronous; the row is removed only when the presenter calls
                    // showUnreadCount with this id.
                    mPresenter.deleteMessage(category.getMessageId());
                }
                break;
            case R.id.emptyView:
                // Same refresh path as pull-to-refresh, using mode 100.
                mRvCommonList.autoRefresh();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Despite its name, this is the delete-success callback. It shows a toast and removes the
     * first message whose id matches. If no message has that id, the list is left unchanged.
     */
    @Override
    public void showUnreadCount(int messageId) {
        showToast(getString(R.string.msg_promotion_toast));
        MessageCategoryBean bean = null;
        for (int i = 0; i < messages.size(); i++) {
            bean = messages.get(i);
            if (messageId == bean.getMessageId()) {
                // The item is removed from the shared list before the adapter is notified, so the
                // adapter sees the new size. The loop stops at the first match, so duplicate ids
                // lose only one entry.
                messages.remove(i);
                adapter.notifyItemRemovedAt(i);
                break;
            }
        }
    }

    @Override
    public String getPageId() {
        return "1.56.10640.3957.56546";
    }

    @Override
    public void finish() {
        super.finish();
        // Pairs with overrideEnterAnim in start, so entry and exit use matching transitions.
        ActivityNavigator.overrideExitAnim(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onItemClick(View view) {
        // The bean comes from the clicked row's tag, set by the item adapter.
        Object item = view.getTag();
        ObjectUtils.checkNotNull(item);
        MessageCategoryBean categoryBean = (MessageCategoryBean) item;
        if (categoryBean == null) {
            return;
        }
        // Set only for link types 3 and 4; for every other type the analytics event below carries
        // a null itag.
        String itag = null;
        // Types 3, 4, 5, 6 and 15 parse the link id as an integer detail id, and an empty link id
        // returns before navigation and analytics. Type 7 needs no id. Unknown types open nothing
        // but are still tracked.
        switch (categoryBean.getLinkType()) {
            case 3://主题
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                itag = "1.56.10640.3958.56545";
                EventTracker.trackItag("1.56.10640.3958.56545", referTag);
                DetailTopicActivity.startActivity(this, Integer.parseInt(categoryBean.getLinkId()),
                        5, getPageId(), 0);
                break;

            case 4: //优惠券
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                itag = "1.56.10640.3958.56544";
                EventTracker.trackItag("1.56.10640.3958.56544", referTag);
                DetailCouponActivity.startActivity(this,
                        Integer.parseInt(categoryBean.getLinkId()),
                        5, getPageId(), 0);
                break;

            case 5: //品牌
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                DetailSiteActivity.startActivity(this,
                        Integer.parseInt(categoryBean.getLinkId()),
                        5, getPageId(), 0);
                break;

            case 6: //商品
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                DetailGoodsActivity.startActivity(this,
                        Integer.parseInt(categoryBean.getLinkId()),
                        5, getPageId(), 0);
                break;

            case 7: //优惠券列表
                CouponCenterActivity.openWithReferTag(this, getPageId());
                break;
            case 8://网页
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                // For web links, the link id is a URL. If its "t" query parameter contains "cecs",
                // it opens in CecsWebActivity with the integer siteId. If that siteId is empty,
                // nothing opens. Any other URL goes to the plain web page.
                Uri uri = Uri.parse(categoryBean.getLinkId());
                String t = uri.getQueryParameter("t");
                if (!StringUtils.isEmpty(t) && t.contains("cecs")) {
                    String siteId = uri.getQueryParameter("siteId");
                    if (!StringUtils.isEmpty(siteId)) {
                        CecsWebActivity.startActivity(this,
                                categoryBean.getLinkId(), Integer.parseInt(siteId));
                    }

                } else {//普通消息
                    WebActivity.openWebPage(this, categoryBean.getLinkId(), true, getPageId());
                }
                break;
            case 15: //活动类型
                if (StringUtils.isEmpty(categoryBean.getLinkId())) {
                    return;
                }
                DetailThemeActivity.startActivity(this,
                        Integer.parseInt(categoryBean.getLinkId()),
                        5, getPageId());
                break;
        }

        // Builds the view_message event. The message type is fixed at 1 for this screen.
        try {
            JSONObject properties = new JSONObject();
            properties.put(getString(R.string.message_id), categoryBean.getMessageId());
            properties.put(getString(R.string.message_title), categoryBean.getTitle());
            properties.put(getString(R.string.message_type), 1);

            int linkType = categoryBean.getLinkType();
            // Translates link type into the analytics jump type, which is not the same numbering:
            // for example, link type 3 reports 2, 8 reports 10 and 15 reports 9. Any type outside
            // 1 to 17 reports 0.
            switch (linkType) {
                case 1:
                    properties.put(getString(R.string.jump_type), 7);
                    break;
                case 2:
                    properties.put(getString(R.string.jump_type), 11);
                    break;
                case 3:
                    properties.put(getString(R.string.jump_type), 2);
                    break;
                case 4:
                    properties.put(getString(R.string.jump_type), 1);
                    break;
                case 5:
                    properties.put(getString(R.string.jump_type), 3);
                    break;
                case 6:
                    properties.put(getString(R.string.jump_type), 4);
                    break;
                case 7:
                    properties.put(getString(R.string.jump_type), 5);
                    break;
                case 8:
                    properties.put(getString(R.string.jump_type), 10);
                    break;
                case 9:
                    properties.put(getString(R.string.jump_type), 6);
                    break;
                case 10:
                    properties.put(getString(R.string.jump_type), 8);
                    break;
                case 11:
                    properties.put(getString(R.string.jump_type), 12);
                    break;
                case 12:
                    properties.put(getString(R.string.jump_type), 13);
                    break;
                case 13:
                    properties.put(getString(R.string.jump_type), 15);
                    break;
                case 14:
                    properties.put(getString(R.string.jump_type), 14);
                    break;
                case 15:
                    properties.put(getString(R.string.jump_type), 9);
                    break;
                case 16:
                    properties.put(getString(R.string.jump_type), 17);
                    break;
                case 17:
                    properties.put(getString(R.string.jump_type), 18);
                    break;

                default:
                    properties.put(getString(R.string.jump_type), 0);
                    break;
            }

            int jumpUrlType = categoryBean.getLinkType();
            // Only web links (type 8) report the URL; every other type sends an empty string.
            if (8 == jumpUrlType) {
                properties.put(getString(R.string.jump_url), categoryBean.getLinkId());
            } else {
                properties.put(getString(R.string.jump_url), "");
            }

            // These types report the link id as a numeric jump id, with 0 when the link id is
            // empty. All other types report 0.
            if (3 == jumpUrlType || 4 == jumpUrlType || 5 == jumpUrlType || 6 == jumpUrlType || 11 == jumpUrlType || 12 == jumpUrlType || 14 == jumpUrlType || 15 == jumpUrlType) {
                properties.put(getString(R.string.jump_id), StringUtils.isEmpty(categoryBean.getLinkId()) ? 0 : Integer.parseInt(categoryBean.getLinkId()));
            } else {
                properties.put(getString(R.string.jump_id), 0);
            }
            properties.put("refer_itag", referTag);
            properties.put("itag", itag);
            EventTracker.trackEvent(R.string.view_message, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Entry point for other screens. The refer tag becomes the extra that initVariable reads back.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, MsgPromotionActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.overrideEnterAnim(activity);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MsgPromotionActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The lifecycle overrides only wrap the superclass calls with performance-instrumentation
     * begin and end hooks; the order of hooks around super is part of that pattern.
     */
    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MsgPromotionActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MsgPromotionActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MsgPromotionActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MsgPromotionActivity.class.getName());
        super.onStop();
    }
}
