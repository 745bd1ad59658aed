/*
 * Shows a pull-to-refresh list of system messages that loads in pages, and sends a tap on a
 * message to the screen its link type names. The presenter delivers each page to onMessagesLoaded.
 * There, action 100 (sent by a refresh) replaces the contents of the shared messages list, and
 * action 101 (sent by load-more) appends to it. The adapter wraps that same list, so after a
 * change only a notify call is needed. After each tap, onItemClick records a view_message tracking
 * event whose jump type is mapped from the link type. onCreate sets the layout, then runs
 * initVariable to bind views and build the adapter, then runs initViews to configure them.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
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

import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.R;
import com.welritor.club.group_buy.view.GroupBuyMyOrderDetailActivity;
import com.welritor.club.ui.adapter.MsgSystemAdapter;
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

import unnamed.ActivityNavigator;
import unnamed.EventBusUtil;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.MessageCenterPresenter;
import unnamed.MessageView;
import unnamed.OnItemClickListener;
import unnamed.ObjectUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.TrackUtils;

@NBSInstrumented
public class MsgSystemActivity extends BaseActivity<MessageCenterPresenter> implements MessageView, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.rv_common_list) public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container) public VRefreshLayout mSwipeContainer;
    /**
     * Backing list for MsgSystemAdapter. It is assigned once, in initVariable, and is then changed
     * in place so the adapter keeps seeing the same list.
     */
    public List<MessageCategoryBean> messages;
    /**
     * Wraps MsgSystemAdapter so an empty view can be attached. notifyChanged and notifyRemoved on
     * it redraw the list.
     */
    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;
    /**
     * Comes from the refer_itag extra that start sets, and is null when that extra is absent. It
     * is passed to click tracking and to the view_message event.
     */
    public String referTag;
    public LoadingHelper loadingView;

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public String getPageId() {
        // A fixed page id passed to every screen opened from here. onItemClick also uses it as the
        // default itag.
        return "1.56.10643.3963.56529";
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override
    public void openShareBuyExpEdit(EditShareBuyExpBean bean) {
        ShareBuyExpEditActivity.start(this, bean, getPageId());
    }

    @Override
    public void openBuyExp(int id) {
        DetailBuyExpActivity.startActivity(this, id, 32, getPageId(), 0);
    }

    @Override
    public void onMessagesLoaded(int action, List<MessageCategoryBean> msgs) {
        // 100 is the code the refresh listener passes, so a refresh drops the old pages before
        // adding the new batch. 101, from load-more, keeps them.
        if (action == 100) {
            messages.clear();
        }
        messages.addAll(msgs);
        // The empty view is set again on every result, so the adapter can show it whenever the
        // list ends up empty.
        adapter.setEmptyView(emptyView);
        // Load-more is enabled only for a full batch of 20. Example: a refresh returning 20
        // messages enables it; the next page of 7 is appended and disables it.
        adapter.notifyChanged();
        /** 设置是否可加载更多 */
        mRvCommonList.setLoadMoreEnabled(msgs.size() == 20);
        /** 通知消息中心刷新消息数 */
        EventBusUtil.post(new EventMessage("KEY_ACTION_GET_MSG_COUNT", null));
    }

    @Override
    public void onMessageDeleted(int messageId) {
        showToast(getString(R.string.msg_promotion_toast));
        // Removes only the first message with a matching id. If none matches, only the toast
        // appears.
        for (int i = 0; i < messages.size(); i++) {
            if (messageId == messages.get(i).getMessageId()) {
                messages.remove(i);
                // Reports a single removal at the same index, which keeps the wrapped adapter in
                // step with the list without a full redraw.
                adapter.notifyRemoved(i);
                break;
            }
        }
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks up the bound views in the
     * content view. It also creates the list and adapter that initViews and onMessagesLoaded use.
     */
    public final void initVariable() {
        ButterKnife.bind(this);

        loadingView = new LoadingHelper(this);
        messages = new ArrayList<>();
        // This activity is handed to MsgSystemAdapter twice; it implements both
        // View.OnClickListener and OnItemClickListener.
        adapter = new HeaderFooterAdapter(new MsgSystemAdapter(this, messages, this, this));
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.msg_system_title));
        // Clicks on the left title icon go to onClick through this listener.
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);
        setTitleBg(Color.WHITE);

        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.msg_asset_empty_view, getString(R.string.msg_promotion_empty));
        // A tap on the empty view reaches onClick's emptyView case, which starts another refresh.
        emptyView.setOnClickListener(this);

        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        RecyclerViewUtils.setPadding(mRvCommonList, LayoutUtils.dpToPx(32), 0, LayoutUtils.dpToPx(32), 0);
        mRvCommonList.setAdapter(adapter);
        // Refresh asks the presenter for action 100 and load-more for 101. onMessagesLoaded uses
        // that code to decide between replacing and appending.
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
        // Starts the first load as soon as the list is set up.
        mRvCommonList.autoRefresh();

        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Adds 78 dp below the last item, and only while messages exist, so an empty list
                // gets no extra bottom space.
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1 && !messages.isEmpty()) {
                    outRect.bottom = LayoutUtils.dpToPx(78);
                }
            }
        });
    }

    /**
     * Puts the referring tag in the refer_itag extra that initVariable reads. afterStart runs once
     * the launch has been requested.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, MsgSystemActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.afterStart(activity);
    }

    @Override
    public MessageCenterPresenter getPresenter() {
        // Returns a new presenter on each call, with this activity as its view.
        return new MessageCenterPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MsgSystemActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The order matters: the layout must exist before initVariable binds views, and the
        // adapter must exist before initViews attaches it.
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @SensorsDataInstrumented
    @Override public void onClick(View v) {
        // The enter and exit instrumentation calls bracket the switch. Every case breaks, so the
        // exit call and click tracking run after each case.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.item_msg_system_tv_delete:
                // The tag is expected to hold the row's MessageCategoryBean. If the cast yields
                // null, no request is made.
                Object tag1 = v.getTag();
                ObjectUtils.check(tag1);
                MessageCategoryBean message = (MessageCategoryBean) tag1;
                if (message != null) {
                    mPresenter.loadDetail(message.getMessageId());
                }
                break;
            case R.id.emptyView: // 重新刷新数据
                mRvCommonList.autoRefresh();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Opens the screen chosen by the tapped item's link type, then logs a view_message event.
     * Cases that return early, on an empty link id, skip the event. Cases that break still log it,
     * including unknown link types and cecs links without a siteId.
     */
    @Override public void onItemClick(View view) {
        Object tag1 = view.getTag();
        ObjectUtils.check(tag1);
        MessageCategoryBean category = (MessageCategoryBean) tag1;
        if (category == null) {
            return;
        }

        // Starts as the page id and is replaced by a click-specific tag for some item types. It is
        // only read by the tracking event below.
        String itag = getPageId();
        int linkType = category.getLinkType();
        switch (linkType) {
            case 3: // 专题
                DetailTopicActivity.startActivity(this, Integer.parseInt(category.getLinkId()), 32, getPageId(), 0);
                break;
            case 4: // 优惠券
                DetailCouponActivity.startActivity(this, Integer.parseInt(category.getLinkId()), 32, getPageId(), 0);
                break;
            case 5: // 网站详情
                DetailSiteActivity.startActivity(this, Integer.parseInt(category.getLinkId()), 32, getPageId(), 0);
                break;
            case 6: // 商品详情
                if (StringUtils.isEmpty(category.getLinkId())) {
                    return;
                }
                // Goods detail uses refer 5 by default. Item type 29 uses 32 instead, and also
                // tracks a click and swaps the itag.
                int refer = 5;
                if (29 == category.getType()) {
                    itag = "1.56.10643.3964.82472";
                    TrackUtils.trackClick("1.56.10643.3964.82472", referTag);
                    refer = 32;
                }
                DetailGoodsActivity.startActivity(this, Integer.parseInt(category.getLinkId()), refer, getPageId(), 0);
                break;
            case 8: // 原链接
                if (StringUtils.isEmpty(category.getLinkId())) {
                    return;
                }
                // Example: a link whose t parameter contains cecs and whose siteId is 12 opens
                // CecsWebActivity with 12. A link with no t, or a t without cecs, opens in
                // WebActivity.
                Uri uri = Uri.parse(category.getLinkId());
                String tType = uri.getQueryParameter("t");
                if (StringUtils.isEmpty(tType) || !tType.contains("cecs")) {
                    WebActivity.openWebPage(this, category.getLinkId(), true, getPageId());
                    break;
                }
                String siteId = uri.getQueryParameter("siteId");
                // A cecs link without a siteId opens nothing but still goes on to the tracking
                // event.
                if (StringUtils.isEmpty(siteId)) {
                    break;
                }
                CecsWebActivity.startActivity(this, category.getLinkId(), Integer.parseInt(siteId));
                break;
            case 16:
                TaskCenterActivity.startTaskCenter(this, getPageId());
                break;
            case 20:
                GroupBuyMyOrderDetailActivity.launch(this, category.getLinkId(), getPageId());
                break;
            case 11:
                if (StringUtils.isEmpty(category.getLinkId())) {
                    return;
                }
                // Types 16, 17, 19 and 20 each set their own itag and track a click. Any other
                // type opens the same screen with the default itag.
                if (16 == category.getType()) {
                    itag = "1.56.10643.3964.56528";
                    TrackUtils.trackClick("1.56.10643.3964.56528", referTag);
                } else if (17 == category.getType()) {
                    itag = "1.56.10643.3964.56527";
                    TrackUtils.trackClick("1.56.10643.3964.56527", referTag);
                } else if (19 == category.getType()) {
                    itag = "1.56.10643.3964.56525";
                    TrackUtils.trackClick("1.56.10643.3964.56525", referTag);
                } else if (20 == category.getType()) {
                    itag = "1.56.10643.3964.56526";
                    TrackUtils.trackClick("1.56.10643.3964.56526", referTag);
                }
                openBuyExp(Integer.parseInt(category.getLinkId()));
                break;
            case 12:
                if (StringUtils.isEmpty(category.getLinkId())) {
                    return;
                }
                // The presenter receives the parsed id. openShareBuyExpEdit is the view method
                // that opens the editor from an EditShareBuyExpBean.
                mPresenter.loadShareBuyExpEdit(Integer.parseInt(category.getLinkId()));
                break;
            case 18:
                OtherPageActivity.launch(this, Integer.parseInt(category.getLinkId()), getPageId());
                break;
            default:
                break;
        }
        try {
            JSONObject property = new JSONObject();
            property.put(getString(R.string.message_id), category.getMessageId());
            property.put(getString(R.string.message_title), category.getTitle());
            property.put(getString(R.string.message_type), 4);
            // Maps link type to the reported jump_type. For example, link type 6 reports 4 and
            // link type 8 reports 10. Unlisted types, such as 19 or 20, report 0.
            switch (category.getLinkType()) {
                case 1:
                    property.put(getString(R.string.jump_type), 7);
                    break;
                case 2:
                    property.put(getString(R.string.jump_type), 11);
                    break;
                case 3:
                    property.put(getString(R.string.jump_type), 2);
                    break;
                case 4:
                    property.put(getString(R.string.jump_type), 1);
                    break;
                case 5:
                    property.put(getString(R.string.jump_type), 3);
                    break;
                case 6:
                    property.put(getString(R.string.jump_type), 4);
                    break;
                case 7:
                    property.put(getString(R.string.jump_type), 5);
                    break;
                case 8:
                    property.put(getString(R.string.jump_type), 10);
                    break;
                case 9:
                    property.put(getString(R.string.jump_type), 6);
                    break;
                case 10:
                    property.put(getString(R.string.jump_type), 8);
                    break;
                case 11:
                    property.put(getString(R.string.jump_type), 12);
                    break;
                case 12:
                    property.put(getString(R.string.jump_type), 13);
                    break;
                case 13:
                    property.put(getString(R.string.jump_type), 15);
                    break;
                case 14:
                    property.put(getString(R.string.jump_type), 14);
                    break;
                case 15:
                    property.put(getString(R.string.jump_type), 9);
                    break;
                case 16:
                    property.put(getString(R.string.jump_type), 17);
                    break;
                case 17:
                    property.put(getString(R.string.jump_type), 18);
                    break;
                case 18:
                    property.put(getString(R.string.jump_type), 19);
                    break;
                default:
                    property.put(getString(R.string.jump_type), 0);
                    break;
            }
            // Only link type 8 reports its link id as jump_url; every other type sends an empty
            // string.
            if (8 == linkType) {
                property.put(getString(R.string.jump_url), category.getLinkId());
            } else {
                property.put(getString(R.string.jump_url), "");
            }
            // Link types 3, 4, 5, 6, 11, 12, 14 and 15 report the numeric link id as jump_id, or 0
            // when it is empty; all others report 0. Example: link type 4 with link id "57" sends
            // jump_id 57.
            if (3 != linkType && 4 != linkType && 5 != linkType && 6 != linkType
                    && 11 != linkType && 12 != linkType && 14 != linkType && 15 != linkType) {
                property.put(getString(R.string.jump_id), 0);
            } else {
                property.put(getString(R.string.jump_id), StringUtils.isEmpty(category.getLinkId()) ? 0 : Integer.parseInt(category.getLinkId()));
            }
            property.put("refer_itag", referTag);
            property.put("itag", itag);
            TrackUtils.trackEvent(R.string.view_message, property);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more indicator when the presenter reports it is done.
        mRvCommonList.finishLoad();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish for every close, including the title back button, and pairs with
        // afterStart in start.
        ActivityNavigator.afterFinish(this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the instrumentation agent, then uses the base class's handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MsgSystemActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket the super call. onResume and onStart follow the same
        // pattern, and onStop reports before its super call.
        NBSAppInstrumentation.activityRestartBeginIns(MsgSystemActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MsgSystemActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MsgSystemActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MsgSystemActivity.class.getName());
        super.onStop();
    }
}
