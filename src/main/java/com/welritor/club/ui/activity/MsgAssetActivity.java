/*
 * Shows a paged, pull-to-refresh list of message categories and sends each tapped item to another
 * screen, a dialog or a presenter call. launch puts the referring tag into the intent. onCreate
 * binds the views, builds the adapter over messageList and starts a first refresh. The presenter
 * answers through the view callbacks here (loaded pages, removals, gift and info dialogs), and
 * those callbacks change messageList in place before notifying the adapter. Item taps that get
 * past the early returns in onItemClick end in trackMessageView, which sends an analytics event
 * built from the item and the click tag chosen for it.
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

import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.R;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.ui.adapter.MsgAssetAdapter;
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
import unnamed.CommonDialog;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.MessagePresenter2;
import unnamed.MessageCenterView;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.ToastUtils;
import unnamed.TrackUtils;

/**
 * Screen listing asset and message categories. The presenter loads, removes and claims items and
 * reports back through the MessageCenterView callbacks below.
 */
@NBSInstrumented
public class MsgAssetActivity extends BaseActivity<MessagePresenter2> implements MessageCenterView, View.OnClickListener, OnItemClickListener {

    /**
     * Both views are assigned by ButterKnife.bind in initVariable, so they stay null until
     * onCreate has set the content view and bound.
     */
    @BindView(R.id.refresh_layout)
    VRefreshLayout mSwipeContainer;
    @BindView(R.id.rv_common_list)
    AutoLoadRecyclerView mRvCommonList;

    /**
     * The adapter shows this view when there are no rows, and clicking it starts a new refresh
     * through onClick.
     */
    private EmptyView emptyView;
    /**
     * Wraps a MsgAssetAdapter built over messageList, and every change to messageList below is
     * followed by a notify call on this wrapper.
     */
    private HeaderFooterAdapter adapter;

    /**
     * The same instance is handed to MsgAssetAdapter. It is cleared on refresh, appended to on
     * load-more and shrunk by removeMessage, but the field is never reassigned after initVariable.
     */
    private List<MessageCategoryBean> messageList;

    /**
     * Read from the "refer_itag" extra that launch sets. It is null when the screen was started
     * without that extra, and is then passed on as null to click tracking and to the analytics
     * event.
     */
    private String referTag;

    /**
     * Stores referTag under the key that initVariable reads back, then starts this activity with
     * an enter transition that finish later pairs with an exit transition.
     */
    public static void launch(Activity activity, String referTag) {
        Intent intent = new Intent(activity, MsgAssetActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterTransition(activity);
    }

    @Override
    public MessagePresenter2 getPresenter() {
        // Builds a new presenter on each call, passing this activity in both argument positions.
        return new MessagePresenter2(this, this);
    }

    @Override
    public String getPageId() {
        // Fixed page id, passed to every screen opened from onItemClick and reported with the
        // tracking calls.
        return "1.56.10641.3959.56543";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole create path is measured, and
        // activityCreateEndIns closes it once the views are ready.
        NBSTraceEngine.startTracing(MsgAssetActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_asset_and_message);
        // initVariable must run first: ButterKnife needs the layout set above, and initViews uses
        // the adapter and messageList that initVariable creates.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    private void initVariable() {
        ButterKnife.bind(this);
        messageList = new ArrayList<>();
        // MsgAssetAdapter gets this activity as both its click listener and its item-click
        // listener, so row taps reach onItemClick and the delete button reaches onClick.
        adapter = new HeaderFooterAdapter(new MsgAssetAdapter(this, messageList, this, this));
        referTag = getIntent().getStringExtra("refer_itag");
    }

    private void initViews() {
        initTitle();
        setTitleText(getString(R.string.title_message_asset));
        setTitleLeftIcon(R.drawable.selector_back_for_light_skin, this);
        showDivider(true);
        setTitleBg(Color.WHITE);

        emptyView = new EmptyView(this);
        emptyView.setIconAndText(R.mipmap.msg_asset_empty_view, getString(R.string.tips_no_message));
        emptyView.setOnClickListener(this);

        // Pads the list by 32 dp on the left and right, with no padding on top or bottom.
        RecyclerViewUtils.setPadding(mRvCommonList, LayoutUtils.dp2px(32), 0, LayoutUtils.dp2px(32), 0);

        mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.colorF2));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        mRvCommonList.setAdapter(adapter);

        // Refresh asks for load type 100 and load-more asks for 101, and onMessagesLoaded uses the
        // same codes to choose between replacing the rows and appending to them.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadMessages(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadMessages(101);
            }
        });
        // Starts the first load at once; the empty view is attached only when a result arrives in
        // onMessagesLoaded.
        mRvCommonList.startRefresh();
        mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Extra space below the last item
                if (parent.getChildAdapterPosition(view) == parent.getLayoutManager().getItemCount() - 1 && !messageList.isEmpty()) {
                    // Added only while messageList has rows, so the empty view gets no 78 dp gap
                    // below it.
                    outRect.bottom = LayoutUtils.dp2px(78);
                }
            }
        });
    }

    @Override
    public void onMessagesLoaded(int type, List<MessageCategoryBean> list) {
        // Type 100 (refresh) drops the old rows first, while 101 (load more) appends to them.
        if (type == 100)
            messageList.clear();
        messageList.addAll(list);
        // Set on every load, so an empty first page shows emptyView.
        adapter.setEmptyView(emptyView);
        adapter.notifyDataSetChanged();
        // Load-more stays on only after a full page of 20 rows: getting 20 rows enables the next
        // page, and getting 7 turns it off until the next refresh.
        mRvCommonList.setLoadMoreEnabled(list.size() == 20);

        // Asks listeners to recount messages after every load, including load-more.
        EventBus.post(new EventMessage("KEY_ACTION_GET_MSG_COUNT", null));
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more indicator that the listener set up in initViews started.
        mRvCommonList.loadComplete();
    }

    @Override
    public void onItemClick(View view) {
        // The row's tag carries its MessageCategoryBean, and a null bean returns below before any
        // tracking.
        Object tag = view.getTag();
        ObjectUtils.checkNull(tag);
        MessageCategoryBean bean = (MessageCategoryBean) tag;
        if (null == bean) return;

        int linkType = bean.getLinkType();
        String itag = null;
        // Messages of type 46 can no longer be opened one day after they were created
        if (bean.getType() == 46 && (System.currentTimeMillis() / 1000 - bean.getCreatedAt()) > 86400) {
            // createdAt is in seconds. An item created at 1,000 and tapped at 87,401 gives 86,401,
            // which is more than 86,400, so only this toast shows and nothing is tracked.
            ToastUtils.show(this, getString(R.string.coupon_previous_expired));
            return;
        }
        // Each case may set itag to the click tag it tracked. Cases that set none leave it null
        // for trackMessageView, and link types with no case here only get the analytics event.
        switch (linkType) {
            case 1:
                itag = "1.56.10641.3960.56534";
                TrackUtils.trackClickTag("1.56.10641.3960.56534", referTag);
                MyCouponActivity.start(this, getPageId());
                break;
            case 8:
                // An empty link returns before trackMessageView, unlike the other branches.
                if (StringUtils.isEmpty(bean.getLinkId()))
                    return;
                Uri uri = Uri.parse(bean.getLinkId());
                String t = uri.getQueryParameter("t");
                // Links whose "t" query parameter contains "cecs" need a siteId. When siteId is
                // empty neither page opens, but the tap is still tracked. Any other link opens in
                // WebActivity.
                if (!StringUtils.isEmpty(t) && t.contains("cecs")) {
                    String siteId = uri.getQueryParameter("siteId");
                    if (!StringUtils.isEmpty(siteId)) {
                        // siteId has to be an integer string for parseInt here.
                        CecsWebActivity.startActivity(this, bean.getLinkId(), Integer.parseInt(siteId));
                    }
                } else {
                    WebActivity.openWebPage(this, bean.getLinkId(), true, getPageId());
                }
                break;
            case 9:
                // The wallet opens for any type; only types 8 to 11 add a click tag.
                if (8 == bean.getType()) {
                    itag = "1.56.10641.3960.56536";
                    TrackUtils.trackClickTag("1.56.10641.3960.56536", referTag);
                } else if (9 == bean.getType()) {
                    itag = "1.56.10641.3960.56537";
                    TrackUtils.trackClickTag("1.56.10641.3960.56537", referTag);
                } else if (10 == bean.getType()) {
                    itag = "1.56.10641.3960.56538";
                    TrackUtils.trackClickTag("1.56.10641.3960.56538", referTag);
                } else if (11 == bean.getType()) {
                    itag = "1.56.10641.3960.56539";
                    TrackUtils.trackClickTag("1.56.10641.3960.56539", referTag);
                }
                MyWalletActivity.startWallet(this, getPageId());
                break;
            case 10:
                // Only type 12 adds a click tag; the level screen opens for any type.
                if (12 == bean.getType()) {
                    itag = "1.56.10641.3960.56540";
                    TrackUtils.trackClickTag("1.56.10641.3960.56540", referTag);
                }
                MyLevelActivity.start(this, getPageId());
                break;
            case 13:
                itag = "1.56.10641.3960.56541";
                TrackUtils.trackClickTag("1.56.10641.3960.56541", referTag);
                // The gift is claimed only from the confirm button; the id passed is the bean's
                // createdAt.
                CommonDialog.newInstance(0, R.mipmap.msg_asset_ic, getString(R.string.head_congratulations),
                        bean.getContent(), getString(R.string.i_know), getString(R.string.reality_receive), false, v -> {
                            if (v.getId() == R.id.tv_dialog_confirm)
                                mPresenter.claimGiftById(bean.getCreatedAt());
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }).show(getSupportFragmentManager());
                break;
            case 14:
                itag = "1.56.10641.3960.56542";
                TrackUtils.trackClickTag("1.56.10641.3960.56542", referTag);
                CommonDialog.newInstance(0, -1, getString(R.string.congratulations), bean.getContent(), getString(R.string.i_know),
                        getString(R.string.reality_receive), false, v -> {
                            if (v.getId() == R.id.tv_dialog_confirm) {
                                // An empty linkId claims id 0; otherwise linkId has to be an
                                // integer string.
                                mPresenter.claimGift(StringUtils.isEmpty(bean.getLinkId()) ? 0 : Integer.parseInt(bean.getLinkId()));
                            }
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                        }).show(getSupportFragmentManager());
                break;
            case 16:
                // Opens without a click tag, so itag stays null in the event.
                TaskCenterActivity.startTaskCenter(this, getPageId());
                break;
            case 17:
                // Only type 13 adds a click tag; the experience screen opens for any type.
                if (13 == bean.getType()) {
                    itag = "1.56.10641.3960.56535";
                    TrackUtils.trackClickTag("1.56.10641.3960.56535", referTag);
                }
                MyEmpiricValueActivity.start(this, getPageId());
                break;
            case 19:
                IncomeDetailActivity.startActivity(this, getPageId(), 1);
                break;
            case 21:
                ShareGoldCoinsActivity.launch(this, getPageId());
                break;
            default:
                break;
        }
        // Runs after the screen or dialog has been started, on every path that did not return
        // early above.
        trackMessageView(bean, itag, linkType);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit transition pairs with applyEnterTransition in launch and runs on every finish,
        // including the back icon.
        ActivityNavigator.applyExitTransition(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Handles the title back icon, the empty view, and a row's delete button whose tag carries
        // the bean.
        switch (v.getId()) {
            case R.id.iv_title_left:
                this.finish();
                break;
            case R.id.emptyView:
                mRvCommonList.startRefresh();
                break;
            case R.id.tv_delete:
                MessageCategoryBean b = (MessageCategoryBean) v.getTag();
                if (null != b)
                    mPresenter.removeMessage(b.getMessageId());
                break;
        }
        // The exit and click tracking calls run for every view id, including ids with no case.
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void removeMessage(int msgId) {
        // The toast shows even when no row with msgId is found.
        showToast(getString(R.string.msg_del_success));
        // Removes only the first row with a matching id and notifies that single position instead
        // of rebinding the whole list.
        for (int i = 0; i < messageList.size(); i++) {
            if (msgId == messageList.get(i).getMessageId()) {
                messageList.remove(i);
                adapter.notifyItemRemoved(i);
                break;
            }
        }
    }

    @Override
    public void showGiftReceived(ReceiveGiftBean giftBean) {
        // Posts the popup-update event, then shows the award dialog. Its confirm button opens
        // coupons for gift type 1 and the wallet for type 2, and does nothing for any other type.
        EventBus.post(new EventMessage("KEY_MAIN_UPDATE_APP_POP", null));
        CommonDialog.newInstance(0, -1, getString(R.string.received_award),
                giftBean.getDesc(), getString(R.string.i_know), getString(R.string.go), false,
                v -> {
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        if (giftBean.getType() == 1) {
                            MyCouponActivity.start(MsgAssetActivity.this, getPageId());
                        } else if (giftBean.getType() == 2) {
                            MyWalletActivity.startWallet(MsgAssetActivity.this, getPageId());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    @Override
    public void showGiftPopup(ReceiveGiftBean giftBean) {
        // Posts the same event and shows the same dialog as showGiftReceived.
        EventBus.post(new EventMessage("KEY_MAIN_UPDATE_APP_POP", null));
        CommonDialog.newInstance(0, -1, getString(R.string.received_award),
                giftBean.getDesc(), getString(R.string.i_know), getString(R.string.go), false,
                v -> {
                    if (v.getId() == R.id.tv_dialog_confirm) {
                        if (giftBean.getType() == 1) {
                            MyCouponActivity.start(MsgAssetActivity.this, getPageId());
                        } else if (giftBean.getType() == 2) {
                            MyWalletActivity.startWallet(MsgAssetActivity.this, getPageId());
                        }
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    @Override
    public void showTipDialog(String title, String msg) {
        // The cancel text is empty and the confirm case has no action, so the only effect of
        // either button is click tracking.
        CommonDialog.newInstance(0, -1, title, msg, "", getString(R.string.confirm), false, v -> {
            switch (v.getId()) {
                case R.id.tv_dialog_confirm:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showInfoDialog(String title, String msg) {
        // Builds the same dialog as showTipDialog.
        CommonDialog.newInstance(0, -1, title, msg, "", getString(R.string.confirm), false, v -> {
            switch (v.getId()) {
                case R.id.tv_dialog_confirm:
                    break;
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showRemoveDialog(long id, String content) {
        // Confirm claims by the long id passed in, and any other button only tracks the click.
        CommonDialog.newInstance(0, -1, getString(R.string.msg_asset_dialog), content, getString(R.string.i_know),
                getString(R.string.msg_asset_text), false, v -> {
                    if (v.getId() == R.id.tv_dialog_confirm)
                        mPresenter.claimGiftById(id);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    @Override
    public void showDeleteConfirm(int msgId, String content) {
        // Shows the same dialog as showRemoveDialog, but confirm calls claimGift with the int
        // msgId.
        CommonDialog.newInstance(0, -1, getString(R.string.msg_asset_dialog), content, getString(R.string.i_know),
                getString(R.string.msg_asset_text), false, v -> {
                    if (v.getId() == R.id.tv_dialog_confirm)
                        mPresenter.claimGift(msgId);
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }).show(getSupportFragmentManager());
    }

    /**
     * Builds one view_message event from the bean, with message_type fixed at 3 and jump_type
     * mapped from the link type. jump_url, jump_id and itag are filled only where they apply.
     */
    private void trackMessageView(MessageCategoryBean bean, String itag, int linkType) {
        try {
            JSONObject properties = new JSONObject();
            properties.put(getString(R.string.message_id), bean.getMessageId());
            properties.put(getString(R.string.message_title), bean.getTitle());
            properties.put(getString(R.string.message_type), 3);
            // Maps the link type to the event's jump code. For example, link 13 reports 15 and
            // link 14 reports 14, while a type below 1 or above 17 reports 0.
            switch (bean.getLinkType()) {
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
            // Only web links (type 8) report their link as jump_url; all other types send an empty
            // string.
            if (8 == linkType) {
                properties.put(getString(R.string.jump_url), bean.getLinkId());
            } else {
                properties.put(getString(R.string.jump_url), "");
            }
            if (3 == linkType
                    || 4 == linkType
                    || 5 == linkType
                    || 6 == linkType
                    || 11 == linkType
                    || 12 == linkType
                    || 14 == linkType
                    || 15 == linkType) {
                // For these link types linkId is reported as a number, or as 0 when it is empty.
                properties.put(getString(R.string.jump_id), StringUtils.isEmpty(bean.getLinkId()) ? 0 : Integer.parseInt(bean.getLinkId()));
            } else {
                properties.put(getString(R.string.jump_id), 0);
            }
            // In Android's org.json, putting a null value removes the key, so a null referTag or
            // itag is left out of the event.
            properties.put("refer_itag", this.referTag);
            properties.put("itag", itag);
            TrackUtils.trackEvent(R.string.view_message, properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * NBS agent instrumentation of the key and lifecycle callbacks
     **/
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Records the key press, then leaves the handling to the base activity.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MsgAssetActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onRestart() {
        // The begin and end calls bracket super so the agent times the base restart work.
        NBSAppInstrumentation.activityRestartBeginIns(MsgAssetActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    protected void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MsgAssetActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    protected void onStart() {
        // The start is reported before super, and onStop reports the stop before super with no end
        // call.
        NBSApplicationStateMonitor.getInstance().activityStarted(MsgAssetActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    protected void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MsgAssetActivity.class.getName());
        super.onStop();
    }
}
