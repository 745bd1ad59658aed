/*
 * Shows a paged list of followed-topic messages in a RecyclerView that the user can pull to
 * refresh, page through, unfollow from, or tap to open a detail screen. onCreate inflates the
 * layout, then initVariable binds the views and wraps the list adapter, then initViews configures
 * the list and starts the first refresh. The refresh and load-more callbacks ask the presenter for
 * a page, and the presenter reports back through showMessageCenter, removeMessage and loadFinish.
 * Those callbacks all work on the one shared messageList, which the wrapped adapter reads. Item
 * taps open a screen chosen by link type and send a view_message analytics event.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.bean.MessageCenterBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.MsgFollowAdapter;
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
import unnamed.RefreshLoadListener;
import unnamed.HeaderFooterAdapter;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.MsgFollowPresenter;
import unnamed.TrackUtils;
import unnamed.StringUtils;
import unnamed.MsgFollowView;
import unnamed.ObjectUtils;

@NBSInstrumented
public class MsgFollowActivity extends BaseActivity<MsgFollowPresenter> implements MsgFollowView, View.OnClickListener, OnItemClickListener {
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    /**
     * Wraps the MsgFollowAdapter so that emptyView can be attached as a footer; every change
     * notification goes through this wrapper.
     */
    public HeaderFooterAdapter adapterWrapper;
    public EmptyView emptyView;
    /**
     * The same list instance is passed to the adapter in initVariable, so it is changed in place
     * with clear, addAll and remove and never reassigned.
     */
    public List<MessageCategoryBean> messageList;
    public String referItag;

    /**
     * The referTag travels as the "refer_itag" extra, which initVariable reads back into referItag
     * for later tracking calls.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, MsgFollowActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.animateEnter(activity);
    }

    @Override
    public String getPageId() {
        return "1.56.10642.3961.56533";
    }

    @Override
    public MsgFollowPresenter getPresenter() {
        // Each call builds a new presenter, with this activity passed as both constructor
        // arguments.
        return new MsgFollowPresenter(this, this);
    }

    @Override
    public String getReferTag() {
        return this.referItag;
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks up rv_common_list and
     * swipe_container in the inflated layout.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        this.messageList = new ArrayList<>();
        // The inner adapter gets this activity as both the click listener and the item-click
        // listener, so delete taps reach onClick and row taps reach onItemClick.
        this.adapterWrapper = new HeaderFooterAdapter(new MsgFollowAdapter(this, this.messageList, this, this));
        this.referItag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.my_care));
        setTitleLeftIcon(R.drawable.ic_close, this);
        showDivider(true);
        setTitleBg(-1);
        this.emptyView = new EmptyView(this);
        this.emptyView.setOnClickListener(this);
        this.mRvCommonList.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_normal));
        this.mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must be set before startRefresh below, because the first page is delivered
        // into this wrapper.
        this.mRvCommonList.setAdapter(this.adapterWrapper);
        // 100 reloads the list from the start, 101 loads the next page
        this.mRvCommonList.bindRefreshLayout(this.mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                MsgFollowActivity.this.mPresenter.loadMessages(100);
            }

            @Override
            public void onLoadMore() {
                MsgFollowActivity.this.mPresenter.loadMessages(101);
            }
        });
        // Triggers the first load through onRefresh, so the list fills without any user gesture.
        this.mRvCommonList.startRefresh();
        this.mRvCommonList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
                // Only the last adapter position gets the extra bottom space, and only while
                // messages exist; every item gets the left and right insets.
                if (recyclerView.getChildAdapterPosition(view) == recyclerView.getLayoutManager().getItemCount() - 1 && !MsgFollowActivity.this.messageList.isEmpty()) {
                    rect.bottom = LayoutUtils.toPx(78);
                }
                rect.left = LayoutUtils.toPx(32);
                rect.right = LayoutUtils.toPx(32);
            }
        });
    }

    @Override
    public void removeMessage(int messageId) {
        showToast(getString(R.string.operate_success));
        for (int i = 0; i < this.messageList.size(); i++) {
            if (messageId == this.messageList.get(i).getMessageId()) {
                this.messageList.remove(i);
                this.adapterWrapper.notifyItemRemovedAt(i);
                return;
            }
        }
    }

    @Override
    public void loadFinish() {
        // Ends the refresh or load-more spinner whether or not a page was applied.
        this.mRvCommonList.finishLoad();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view, this);
        switch (view.getId()) {
            // The empty-state view retries by starting a fresh reload of the first page.
            case R.id.emptyView:
                this.mRvCommonList.startRefresh();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // The delete control carries its message bean as the view tag, and only that bean's
            // messageId is sent to the presenter to unfollow.
            case R.id.msg_tv_delete: {
                Object tag = view.getTag();
                ObjectUtils.checkNull(tag);
                MessageCategoryBean messageCategoryBean = (MessageCategoryBean) tag;
                if (messageCategoryBean != null) {
                    this.mPresenter.unfollowMessage(messageCategoryBean.getMessageId());
                }
                break;
            }
            // Posts a finish event for other listeners before closing this screen.
            case R.id.button:
                EventDispatcher.post(new EventMessage("KEY_ACTION_FINISH", null));
                finish();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void finish() {
        // The exit animation is applied after super.finish, so every close path, including the
        // title icon, animates the same way.
        super.finish();
        ActivityNavigator.animateExit(this);
    }

    @Override
    public void onItemClick(View view) {
        Object tag = view.getTag();
        ObjectUtils.checkNull(tag);
        MessageCategoryBean messageCategoryBean = (MessageCategoryBean) tag;
        if (messageCategoryBean != null) {
            String str = null;
            switch (messageCategoryBean.getLinkType()) {
                case 3:
                    if (!StringUtils.isEmpty(messageCategoryBean.getLinkId())) {
                        str = "1.56.10642.3962.56532";
                        TrackUtils.trackItag(str, this.referItag);
                        DetailTopicActivity.startActivity(this, Integer.parseInt(messageCategoryBean.getLinkId()), 6, getPageId(), 0);
                        break;
                    }
                    return;
                case 4:
                    if (!StringUtils.isEmpty(messageCategoryBean.getLinkId())) {
                        // The source code defaults to 6 and becomes 47 only for message type 30.
                        int i = 6;
                        if (30 == messageCategoryBean.getType()) {
                            str = "1.56.10642.3962.82473";
                            i = 47;
                        } else {
                            str = "1.56.10642.3962.56531";
                        }
                        TrackUtils.trackItag(str, this.referItag);
                        DetailCouponActivity.startActivity(this, Integer.parseInt(messageCategoryBean.getLinkId()), i, getPageId(), 0);
                        break;
                    }
                    return;
                case 7:
                    if (6 == messageCategoryBean.getType()) {
                        str = "1.56.10642.3962.56530";
                        TrackUtils.trackItag(str, this.referItag);
                    }
                    CouponCenterActivity.openWithReferTag(this, getPageId());
                    break;
                case 11:
                    if (!StringUtils.isEmpty(messageCategoryBean.getLinkId())) {
                        // No itag is tracked for this branch, so str stays null in the event
                        // below.
                        DetailBuyExpActivity.startActivity(this, Integer.parseInt(messageCategoryBean.getLinkId()), 6, getPageId(), 0);
                        break;
                    }
                    return;
            }
            // The event always records message_type 2, and its itag is whatever str the first
            // switch set, or null. For example, link type 4 with link id "57" gives jump_type 1,
            // jump_id 57 and jump_url "".
            try {
                JSONObject jSONObject = new JSONObject();
                jSONObject.put(getString(R.string.message_id), messageCategoryBean.getMessageId());
                jSONObject.put(getString(R.string.message_title), messageCategoryBean.getTitle());
                jSONObject.put(getString(R.string.message_type), 2);
                // maps the message link type to the tracked jump type
                switch (messageCategoryBean.getLinkType()) {
                    case 1:
                        jSONObject.put(getString(R.string.jump_type), 7);
                        break;
                    case 2:
                        jSONObject.put(getString(R.string.jump_type), 11);
                        break;
                    case 3:
                        jSONObject.put(getString(R.string.jump_type), 2);
                        break;
                    case 4:
                        jSONObject.put(getString(R.string.jump_type), 1);
                        break;
                    case 5:
                        jSONObject.put(getString(R.string.jump_type), 3);
                        break;
                    case 6:
                        jSONObject.put(getString(R.string.jump_type), 4);
                        break;
                    case 7:
                        jSONObject.put(getString(R.string.jump_type), 5);
                        break;
                    case 8:
                        jSONObject.put(getString(R.string.jump_type), 10);
                        break;
                    case 9:
                        jSONObject.put(getString(R.string.jump_type), 6);
                        break;
                    case 10:
                        jSONObject.put(getString(R.string.jump_type), 8);
                        break;
                    case 11:
                        jSONObject.put(getString(R.string.jump_type), 12);
                        break;
                    case 12:
                        jSONObject.put(getString(R.string.jump_type), 13);
                        break;
                    case 13:
                        jSONObject.put(getString(R.string.jump_type), 15);
                        break;
                    case 14:
                        jSONObject.put(getString(R.string.jump_type), 14);
                        break;
                    case 15:
                        jSONObject.put(getString(R.string.jump_type), 9);
                        break;
                    case 16:
                        jSONObject.put(getString(R.string.jump_type), 17);
                        break;
                    case 17:
                        jSONObject.put(getString(R.string.jump_type), 18);
                        break;
                    default:
                        jSONObject.put(getString(R.string.jump_type), 0);
                        break;
                }
                // Only link type 8 puts its raw link id in jump_url; every other type gets an
                // empty string.
                if (8 == messageCategoryBean.getLinkType()) {
                    jSONObject.put(getString(R.string.jump_url), messageCategoryBean.getLinkId());
                } else {
                    jSONObject.put(getString(R.string.jump_url), "");
                }
                // These eight link types report a numeric jump_id, with an empty link id giving 0;
                // all other types report 0.
                if (3 == messageCategoryBean.getLinkType() || 4 == messageCategoryBean.getLinkType() || 5 == messageCategoryBean.getLinkType() || 6 == messageCategoryBean.getLinkType() || 11 == messageCategoryBean.getLinkType() || 12 == messageCategoryBean.getLinkType() || 14 == messageCategoryBean.getLinkType() || 15 == messageCategoryBean.getLinkType()) {
                    jSONObject.put(getString(R.string.jump_id), StringUtils.isEmpty(messageCategoryBean.getLinkId()) ? 0 : Integer.parseInt(messageCategoryBean.getLinkId()));
                } else {
                    jSONObject.put(getString(R.string.jump_id), 0);
                }
                jSONObject.put("refer_itag", this.referItag);
                jSONObject.put("itag", str);
                TrackUtils.trackEvent(R.string.view_message, jSONObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void showMessageCenter(int i, MessageCenterBean messageCenterBean) {
        if (i == 100) {
            this.messageList.clear();
        }
        this.messageList.addAll(messageCenterBean.getMessages());
        // The full empty state, with a button wired to this activity, shows only when nothing is
        // loaded and the user follows nothing. Otherwise the footer just shows a "no more" notice,
        // even under a non-empty list.
        if (this.messageList.isEmpty() && messageCenterBean.getIsFollowed() == 0) {
            this.emptyView.setFullContent(R.drawable.img_no_message, getString(R.string.no_msg_care), getString(R.string.go_follow_topic), getString(R.string.follow_hot_topic), this);
        } else {
            this.emptyView.setIconAndText(R.drawable.img_no_more, getString(R.string.no_more_msg));
        }
        this.adapterWrapper.setFooterView(this.emptyView);
        this.adapterWrapper.notifyAllChanged();
        // a full page of 20 means more may follow
        this.mRvCommonList.setHasMore(messageCenterBean.getMessages().size() == 20);
        // Asks other listeners to refresh the message count after every page.
        EventDispatcher.post(new EventMessage("KEY_ACTION_GET_MSG_COUNT", null));
    }

    @Override
    public boolean onKeyDown(int i, KeyEvent keyEvent) {
        NBSActionInstrumentation.onKeyDownAction(i, MsgFollowActivity.class.getName());
        return super.onKeyDown(i, keyEvent);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(MsgFollowActivity.class.getName());
        super.onCreate(bundle);
        // The layout must be inflated before initVariable binds views, and initVariable must run
        // before initViews, which uses the adapter and reads the list.
        setContentView(R.layout.activity_msg_focus);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(MsgFollowActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MsgFollowActivity.class.getName());
        super.onStop();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MsgFollowActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MsgFollowActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }
}
