/*
 * Fills a RecyclerView list of group-buy orders. onCreateViewHolder inflates a row, whose
 * ViewHolder sets fixed sizes, margins and tag backgrounds once. onBindViewHolder then wires six
 * action buttons to the OnOperateClickListener, shows the logo and names, picks the status text
 * and visible buttons from the order state, and lays out the captain and member avatars. Open
 * orders (state 0) get a per-row CountDownTimer that rewrites the status text every second and
 * calls OrderCallback.refresh when it ends. Each timer is kept both on its holder and in the
 * timers map, so cancelAllTimers can stop them all.
 */
package com.welritor.club.group_buy.adapter;

import android.app.Activity;
import android.os.CountDownTimer;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyMyOrderListBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.ImageLoader;
import unnamed.OrderCallback;
import unnamed.ShapeDrawableBuilder;
import unnamed.SpanTextBuilder;
import unnamed.ViewUtils;

/**
 * 拼团我的订单列表适配器
 */
public class PinDanMyOrderListAdapter extends RecyclerView.Adapter<PinDanMyOrderListAdapter.ViewHolder> {

    /**
     * Static, so it is shared by every adapter instance and overwritten by each constructor.
     * ViewHolder reads it for colours, so an adapter must be built before any holder is created.
     */
    public static Activity activity;

    /**
     * One order per row. getItemCount treats null as empty, but onBindViewHolder indexes the list
     * directly.
     */
    public List<GroupBuyMyOrderListBean> beans;

    public OnOperateClickListener listener;

    /**
     * Running countdowns, keyed by the hash code of each holder's status view. A new countdown for
     * the same holder replaces that holder's earlier entry.
     */
    public SparseArray<CountDownTimer> timers;

    /**
     * Its refresh is called when a countdown finishes, with no null check, so it must be set for
     * any list that can show state 0.
     */
    public OrderCallback callback;

    public PinDanMyOrderListAdapter(Activity activity, List<GroupBuyMyOrderListBean> beans, OnOperateClickListener listener, OrderCallback callback) {
        this.activity = activity;
        this.beans = beans;
        this.listener = listener;
        this.callback = callback;
        timers = new SparseArray<>();
    }

    @Override
    public int getItemCount() {
        return beans != null ? beans.size() : 0;
    }

    /**
     * 注销所有计时器
     */
    public void cancelAllTimers() {
        // The constructor always creates the map, so this return only matters if the public field
        // was set to null later.
        if (timers == null) return;

        int size = timers.size();
        // 通过循环，将缓存的计时器取出，并取消
        for (int i = 0; i < size; i++) {

            // Reads each value by key. Every stored timer is cancelled but left in the map, so a
            // later startCountDown for the same holder overwrites its entry.
            Object obj = timers.get(timers.keyAt(i));

            if (obj != null) {
                ((CountDownTimer) obj).cancel();
            }
        }
    }

    /**
     * Click wiring comes first and does not depend on the bean. The remaining steps read
     * beans.get(position), so beans must hold at least position + 1 items. Each step rewrites the
     * views it touches, which lets a recycled holder take a new order without keeping the previous
     * one's text, buttons or avatars.
     */
    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // 绑定操作按钮监听
        bindOperateClicks(holder, position);

        // 订单实体类
        GroupBuyMyOrderListBean bean = beans.get(position);
        // 团员列表
        List<GroupBuyMyOrderListBean.MembersBean> memberList = bean.getMembers();

        // 加载站点 logo
        ImageLoader.loadWithPlaceholder(bean.getLogo(), holder.mIvLogo, R.mipmap.pin_dan_bill_ic_2);

        holder.mTvSiteName.setText(bean.getSiteName());
        holder.mTvWarehouseName.setText(bean.getWarehouseName());

        // 绑定订单状态提示及按钮逻辑
        bindOrderState(holder, bean);

        // 绑定团员逻辑
        bindMembers(holder, memberList);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself. Passing parent still
        // lets the layout params from the XML take effect.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_my_order_list, parent,
                false);
        return new ViewHolder(view);
    }

    /**
     * All six buttons behave alike: the click calls the listener with the clicked view and the
     * position given to this bind, so the listener tells the actions apart by the view. The
     * listener field is read at click time, so if it is null a click only runs the tracking calls.
     */
    public final void bindOperateClicks(ViewHolder holder, int position) {

        holder.mTvOrderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // The two instrumentation calls bracket the listener call, and the click is
                // reported to the analytics helper only after the listener returns; the other five
                // handlers repeat this order.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvModifyOrder.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvExpress.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvBill.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.mTvInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onOperateClick(v, position);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    /**
     * The holder's old timer is cancelled first because holders are recycled. Without this, a
     * timer from the previous order would keep writing into this row's status text and later call
     * refresh. The switch then picks the status text and which buttons show. memberType 1 gets
     * extra buttons in states 0 to 2. For example, state 4 shows bill, express and order detail,
     * with order detail filled and the other two outlined.
     */
    public final void bindOrderState(ViewHolder holder, GroupBuyMyOrderListBean bean) {
        if (holder.countDownTimer != null) {
            holder.countDownTimer.cancel();
        }
        switch (bean.getState()) {
            case 0:
                // State 0 sets no fixed status text, because the countdown fills mTvStatus. The
                // remaining time is end time minus now: an end time one hour ahead gives 3,600,000
                // ms, ticking every second. If the end time has already passed, Android's
                // CountDownTimer calls onFinish at once, which triggers refresh.
                startCountDown(holder, bean.getEndTime() - System.currentTimeMillis());
                // Must run before the setVisibility calls below. It hides all six buttons and
                // resets them to the outlined style, and only after that can one button be made
                // the filled one.
                hideAllButtons(holder);
                if (bean.getMemberType() == 1) {
                    holder.mTvInviteFriend.setVisibility(View.VISIBLE);
                    holder.mTvModifyOrder.setVisibility(View.VISIBLE);
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    holder.mTvBuy.setVisibility(View.VISIBLE);
                    // The buy text is set every time the button is shown because state 2 puts a
                    // different string on the same view.
                    holder.mTvBuy.setText(R.string.pin_dan_my_order_list_tv_buy);
                    // The filled style marks buy as the main action for memberType 1; in other
                    // branches order detail gets it instead.
                    styleTextButton(holder.mTvBuy);
                } else {
                    holder.mTvModifyOrder.setVisibility(View.VISIBLE);
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    // 查看订单
                    styleTextButton(holder.mTvOrderDetail);
                }
                break;
            case 1:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status));
                hideAllButtons(holder);
                if (bean.getMemberType() == 1) {
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    holder.mTvBuy.setVisibility(View.VISIBLE);
                    holder.mTvBuy.setText(R.string.pin_dan_my_order_list_tv_buy);
                    styleTextButton(holder.mTvBuy);
                } else {
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    // 查看订单
                    styleTextButton(holder.mTvOrderDetail);
                }
                break;
            case 2:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_2));
                hideAllButtons(holder);
                if (bean.getMemberType() == 1) {
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    holder.mTvBuy.setVisibility(View.VISIBLE);
                    holder.mTvBuy.setText(R.string.pin_dan_my_order_list_tv_buy_2);
                    styleTextButton(holder.mTvBuy);
                } else {
                    holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                    // 查看订单
                    styleTextButton(holder.mTvOrderDetail);
                }
                break;
            case 3:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_3));
                hideAllButtons(holder);
                holder.mTvBill.setVisibility(View.VISIBLE);
                holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                // 查看订单
                styleTextButton(holder.mTvOrderDetail);
                break;
            case 4:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_4));
                hideAllButtons(holder);
                holder.mTvBill.setVisibility(View.VISIBLE);
                holder.mTvExpress.setVisibility(View.VISIBLE);
                holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                // 查看订单
                styleTextButton(holder.mTvOrderDetail);
                break;
            case 5:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_5));
                hideAllButtons(holder);
                holder.mTvBill.setVisibility(View.VISIBLE);
                holder.mTvExpress.setVisibility(View.VISIBLE);
                holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                // 查看订单
                styleTextButton(holder.mTvOrderDetail);
                break;
            case 6:
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_6));
                hideAllButtons(holder);
                // 查看订单
                holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                styleTextButton(holder.mTvOrderDetail);
                break;
            // Any unlisted state gets the same display as state 6: its status text and only the
            // order detail button.
            default:
                hideAllButtons(holder);
                holder.mTvStatus.setText(activity.getString(R.string.pin_dan_my_order_list_tv_status_6));
                // 查看订单
                holder.mTvOrderDetail.setVisibility(View.VISIBLE);
                styleTextButton(holder.mTvOrderDetail);
                break;
        }
    }

    /**
     * 规范按钮样式
     */
    public final void styleButtons(ViewHolder holder) {
        // Gives each of the six buttons its own outlined background, with stroke width 2 and
        // corner radius 8 passed through ViewUtils.scale, plus text in the stroke colour. This is
        // the neutral look that styleTextButton later overrides on the one highlighted button.
        ShapeDrawableBuilder.Builder inviteFriendBuilder = ShapeDrawableBuilder.builder();
        inviteFriendBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        inviteFriendBuilder.strokeWidth(ViewUtils.scale(2));
        inviteFriendBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvInviteFriend.setBackground(inviteFriendBuilder.build());

        ShapeDrawableBuilder.Builder modifyOrderBuilder = ShapeDrawableBuilder.builder();
        modifyOrderBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        modifyOrderBuilder.strokeWidth(ViewUtils.scale(2));
        modifyOrderBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvModifyOrder.setBackground(modifyOrderBuilder.build());

        ShapeDrawableBuilder.Builder billBuilder = ShapeDrawableBuilder.builder();
        billBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        billBuilder.strokeWidth(ViewUtils.scale(2));
        billBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvBill.setBackground(billBuilder.build());

        ShapeDrawableBuilder.Builder expressBuilder = ShapeDrawableBuilder.builder();
        expressBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        expressBuilder.strokeWidth(ViewUtils.scale(2));
        expressBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvExpress.setBackground(expressBuilder.build());

        ShapeDrawableBuilder.Builder orderDetailBuilder = ShapeDrawableBuilder.builder();
        orderDetailBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        orderDetailBuilder.strokeWidth(ViewUtils.scale(2));
        orderDetailBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvOrderDetail.setBackground(orderDetailBuilder.build());

        ShapeDrawableBuilder.Builder buyBuilder = ShapeDrawableBuilder.builder();
        buyBuilder.strokeColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        buyBuilder.strokeWidth(ViewUtils.scale(2));
        buyBuilder.cornerRadius(ViewUtils.scale(8));
        holder.mTvBuy.setBackground(buyBuilder.build());

        holder.mTvInviteFriend.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        holder.mTvModifyOrder.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        holder.mTvBill.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        holder.mTvExpress.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        holder.mTvOrderDetail.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
        holder.mTvBuy.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_stroke));
    }

    /**
     * 设置文字按钮样式
     */
    public final void styleTextButton(TextView textView) {
        // Sets a filled background with no stroke and a different text colour. It replaces the
        // whole background drawable, so it must run after styleButtons or the outline would
        // overwrite it.
        ShapeDrawableBuilder.Builder builder = ShapeDrawableBuilder.builder();
        builder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
        builder.cornerRadius(ViewUtils.scale(8));
        textView.setBackground(builder.build());
        textView.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
    }

    /**
     * Uses GONE rather than INVISIBLE, so hidden buttons take no space in the action row. Because
     * it also restyles every button, each bind starts from the same neutral state.
     */
    public void hideAllButtons(ViewHolder holder) {
        holder.mTvInviteFriend.setVisibility(View.GONE);
        holder.mTvModifyOrder.setVisibility(View.GONE);
        holder.mTvBill.setVisibility(View.GONE);
        holder.mTvExpress.setVisibility(View.GONE);
        holder.mTvOrderDetail.setVisibility(View.GONE);
        holder.mTvBuy.setVisibility(View.GONE);
        // 规范按钮样式
        styleButtons(holder);
    }

    /**
     * Creates and starts a timer that ticks every 1000 ms. The timer is stored on the holder so
     * the next bind can cancel it. It is also stored in timers under the status view's hash code
     * so cancelAllTimers can reach it. A holder keeps its status view, so rebinding replaces that
     * entry instead of adding one.
     */
    public final void startCountDown(ViewHolder holder, long millisInFuture) {
        holder.countDownTimer = new CountDownTimer(millisInFuture, 1000) {
            @Override
            public void onTick(long millisUntilfinished) {
                // Passes whole seconds left. For example, 90,500 ms becomes 90, because integer
                // division drops the fraction.
                String formattedTime = DateUtils2.formatDuration(millisUntilfinished / 1000);

                TextView textView = holder.mTvStatus;

                // The binding's unbind sets this field to null, so a tick that arrives after that
                // skips the update.
                if (textView != null) {
                    // Builds the status as a fixed prompt line, then the formatted time in bold
                    // with its own colour, then a trailing string. The surrounding text uses a
                    // separate colour.
                    SpanTextBuilder.Builder spanBuilder = SpanTextBuilder.create(activity,
                            activity.getString(R.string.pin_dan_my_order_list_text) + "\n");
                    spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                    spanBuilder.append(formattedTime);
                    spanBuilder.bold();
                    spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text));
                    spanBuilder.append(activity.getString(R.string.pin_dan_my_order_list_span));
                    spanBuilder.foregroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));

                    textView.setText(spanBuilder.build());
                }
            }

            // Only hands off to the callback; the timer stays in timers until it is overwritten.
            @Override
            public void onFinish() {
                // 刷新界面
                callback.refresh();
            }
        }.start();
        timers.put(holder.mTvStatus.hashCode(), holder.countDownTimer);
    }

    /**
     * Index 0 is treated as the captain, so the list must be non-null and non-empty. Members 1 to
     * 5 fill the five member slots in order. Each further member replaces slot 4 with a
     * placeholder icon. For example, with 8 members, slots 0 to 4 first get members 1 to 5, then
     * members 6 and 7 both turn slot 4 into the icon, so the row shows four member avatars plus
     * the icon.
     */
    public final void bindMembers(ViewHolder holder, List<GroupBuyMyOrderListBean.MembersBean> memberList) {
        GroupBuyMyOrderListBean.MembersBean bean0 = memberList.get(0);
        ImageLoader.loadWithPlaceholder(bean0.getAvatar(), holder.mIvCaptainPic0, R.mipmap.pin_dan_bill_ic_2);
        setAvatarPadding(holder.mIvCaptainPic0, bean0.getIsSelf());

        if (memberList.size() == 1) {// 没有团员
            // A captain with no members hides the whole member area, so the member slots are left
            // as they were.
            holder.mClMember.setVisibility(View.GONE);
        } else {// 有团员
            holder.mClMember.setVisibility(View.VISIBLE);
            // 先全部隐藏
            holder.mIvMemberPic0.setVisibility(View.GONE);
            holder.mIvMemberPic1.setVisibility(View.GONE);
            holder.mIvMemberPic2.setVisibility(View.GONE);
            holder.mIvMemberPic3.setVisibility(View.GONE);
            holder.mIvMemberPic4.setVisibility(View.GONE);
            // 绑定团员数据
            for (int i = 1; i < memberList.size(); i++) {
                GroupBuyMyOrderListBean.MembersBean memberBean = memberList.get(i);
                switch (i) {
                    case 1:
                        ImageLoader.loadWithPlaceholder(memberBean.getAvatar(), holder.mIvMemberPic0, R.mipmap.pin_dan_bill_ic_2);
                        holder.mIvMemberPic0.setVisibility(View.VISIBLE);
                        setAvatarPadding(holder.mIvMemberPic0, memberBean.getIsSelf());
                        break;
                    case 2:
                        ImageLoader.loadWithPlaceholder(memberBean.getAvatar(), holder.mIvMemberPic1, R.mipmap.pin_dan_bill_ic_2);
                        holder.mIvMemberPic1.setVisibility(View.VISIBLE);
                        setAvatarPadding(holder.mIvMemberPic1, memberBean.getIsSelf());
                        break;
                    case 3:
                        ImageLoader.loadWithPlaceholder(memberBean.getAvatar(), holder.mIvMemberPic2, R.mipmap.pin_dan_bill_ic_2);
                        holder.mIvMemberPic2.setVisibility(View.VISIBLE);
                        setAvatarPadding(holder.mIvMemberPic2, memberBean.getIsSelf());
                        break;
                    case 4:
                        ImageLoader.loadWithPlaceholder(memberBean.getAvatar(), holder.mIvMemberPic3, R.mipmap.pin_dan_bill_ic_2);
                        holder.mIvMemberPic3.setVisibility(View.VISIBLE);
                        setAvatarPadding(holder.mIvMemberPic3, memberBean.getIsSelf());
                        break;
                    case 5:
                        ImageLoader.loadWithPlaceholder(memberBean.getAvatar(), holder.mIvMemberPic4, R.mipmap.pin_dan_bill_ic_2);
                        holder.mIvMemberPic4.setVisibility(View.VISIBLE);
                        // Slot 4's background is reassigned here because the overflow branch
                        // replaces it with a plain colour. Setting it each time restores the
                        // avatar look on recycled rows.
                        holder.mIvMemberPic4.setBackground(ContextCompat.getDrawable(activity, R.drawable.pin_dan_my_order_list_iv_member_pic4));
                        setAvatarPadding(holder.mIvMemberPic4, memberBean.getIsSelf());
                        break;
                    default:
                        // 超出的团员在最后一个位置用图标代替
                        ImageLoader.load(R.mipmap.pin_dan_my_order_list_ic, holder.mIvMemberPic4);
                        holder.mIvMemberPic4.setBackgroundColor(ContextCompat.getColor(activity, R.color.pin_dan_menu_bg));
                        holder.mIvMemberPic4.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * i is the member's isSelf value. A value of 1 gives padding 3 on every side, and anything
     * else resets the padding to 0, which recycled image views need.
     */
    public void setAvatarPadding(ImageView image, int i) {
        if (i == 1) {
            ViewUtils.setPadding(image,
                    3, 3, 3, 3
            );
        } else {
            ViewUtils.setPadding(image,
                    0, 0, 0, 0
            );
        }
    }

    /**
     * 订单列表按钮操作监听
     */
    public interface OnOperateClickListener {
        /**
         * view is the clicked button, and position is the adapter position the row had when it was
         * bound.
         */
        void onOperateClick(View view, int position);
    }

    /**
     * ButterKnife fills the annotated fields in the constructor through the generated binding.
     * countDownTimer carries the row's running timer from one bind to the next.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_middle)
        public CardView mViewMiddle;
        @BindView(R.id.iv_logo)
        public ImageView mIvLogo;
        @BindView(R.id.tv_site_name)
        public TextView mTvSiteName;
        @BindView(R.id.tv_warehouse_name)
        public TextView mTvWarehouseName;
        // 订单状态
        @BindView(R.id.tv_status)
        public TextView mTvStatus;
        @BindView(R.id.tv_captain)
        public TextView mTvCaptain;
        @BindView(R.id.iv_captain_pic_0)
        public ImageView mIvCaptainPic0;
        @BindView(R.id.tv_member)
        public TextView mTvMember;
        @BindView(R.id.cl_member)
        public ConstraintLayout mClMember;
        @BindView(R.id.iv_member_pic_0)
        public ImageView mIvMemberPic0;
        @BindView(R.id.iv_member_pic_1)
        public ImageView mIvMemberPic1;
        @BindView(R.id.iv_member_pic_2)
        public ImageView mIvMemberPic2;
        @BindView(R.id.iv_member_pic_3)
        public ImageView mIvMemberPic3;
        @BindView(R.id.iv_member_pic_4)
        public ImageView mIvMemberPic4;

        @BindView(R.id.view_line_1)
        public View mViewLine1;

        @BindView(R.id.cl_operate_status)
        public ConstraintLayout mClOperateStatus;
        @BindView(R.id.tv_invite_friend)
        public TextView mTvInviteFriend;
        // 修改订单
        @BindView(R.id.tv_modify_order)
        public TextView mTvModifyOrder;
        @BindView(R.id.tv_bill)
        public TextView mTvBill;
        // 物流查询
        @BindView(R.id.tv_express)
        public TextView mTvExpress;
        // 查看订单
        @BindView(R.id.tv_order_detail)
        public TextView mTvOrderDetail;
        @BindView(R.id.tv_buy)
        public TextView mTvBuy;

        /**
         * Set by startCountDown and cancelled at the start of every bindOrderState. It stays null
         * until the row first shows a state 0 order.
         */
        public CountDownTimer countDownTimer;

        /**
         * ButterKnife.bind must run first, since every view field is null until it does. The
         * sizes, margins and paddings below are applied once per holder rather than per bind, so
         * binding never has to restore them. The captain and member tag backgrounds read colours
         * through the static activity, which must already be set by an adapter constructor.
         */
        public ViewHolder(View inflate) {
            super(inflate);

            ButterKnife.bind(this, inflate);

            ViewUtils.setSize(mIvLogo, 186, 186);
            ViewUtils.setSize(mTvStatus, 0, 118);
            ViewUtils.setSize(mTvCaptain, 0, 48);
            ViewUtils.setSize(mIvCaptainPic0, 98, 98);
            ViewUtils.setSize(mTvMember, 0, 48);
            ViewUtils.setSize(mIvMemberPic0, 98, 98);
            ViewUtils.setSize(mIvMemberPic1, 98, 98);
            ViewUtils.setSize(mIvMemberPic2, 98, 98);
            ViewUtils.setSize(mIvMemberPic3, 98, 98);
            ViewUtils.setSize(mIvMemberPic4, 98, 98);
            ViewUtils.setSize(mViewLine1, 0, 1);
            ViewUtils.setSize(mTvInviteFriend, 0, 82);
            ViewUtils.setSize(mTvModifyOrder, 0, 82);
            ViewUtils.setSize(mTvBill, 0, 82);
            ViewUtils.setSize(mTvExpress, 0, 82);
            ViewUtils.setSize(mTvOrderDetail, 0, 82);
            ViewUtils.setSize(mTvBuy, 0, 82);

            ViewUtils.setPadding(mIvLogo,
                    1, 1, 1, 1);
            ViewUtils.setPadding(mTvStatus,
                    28, 0, 28, 0);
            ViewUtils.setMargins(mViewMiddle,
                    32, 20, 32, 0);
            ViewUtils.setMargins(mIvLogo,
                    40, 40, 0, 0);
            ViewUtils.setMargins(mTvSiteName,
                    32, 0, 0, 20);
            ViewUtils.setMargins(mTvCaptain,
                    0, 53, 0, 0);
            ViewUtils.setMargins(mIvCaptainPic0,
                    52, 0, 0, 0);
            ViewUtils.setMargins(mTvMember,
                    0, 53, 0, 0);
            ViewUtils.setMargins(mIvMemberPic0,
                    52, 0, 0, 0);
            ViewUtils.setMargins(mIvMemberPic1,
                    18, 0, 0, 0);
            ViewUtils.setMargins(mIvMemberPic2,
                    18, 0, 0, 0);
            ViewUtils.setMargins(mIvMemberPic3,
                    18, 0, 0, 0);
            ViewUtils.setMargins(mIvMemberPic4,
                    18, 0, 0, 0);
            ViewUtils.setMargins(mViewLine1,
                    0, 40, 0, 0);
            ViewUtils.setMargins(mClOperateStatus,
                    0, 40, 40, 39);
            ViewUtils.setMargins(mTvInviteFriend,
                    28, 0, 0, 0);
            ViewUtils.setMargins(mTvModifyOrder,
                    28, 0, 0, 0);
            ViewUtils.setMargins(mTvBill,
                    28, 0, 0, 0);
            ViewUtils.setMargins(mTvExpress,
                    28, 0, 0, 0);
            ViewUtils.setMargins(mTvOrderDetail,
                    28, 0, 0, 0);
            ViewUtils.setMargins(mTvBuy,
                    28, 0, 0, 0);
            ViewUtils.setPadding(mTvCaptain,
                    10, 0, 10, 0);
            ViewUtils.setPadding(mTvMember,
                    10, 0, 10, 0);
            ViewUtils.setPadding(mTvInviteFriend,
                    24, 0, 24, 0);
            ViewUtils.setPadding(mTvModifyOrder,
                    24, 0, 24, 0);
            ViewUtils.setPadding(mTvBill,
                    24, 0, 24, 0);
            ViewUtils.setPadding(mTvExpress,
                    24, 0, 24, 0);
            ViewUtils.setPadding(mTvOrderDetail,
                    24, 0, 24, 0);
            ViewUtils.setPadding(mTvBuy,
                    24, 0, 24, 0);

            mViewMiddle.setRadius(ViewUtils.scale(28));

            // The captain and member tags get separate builders and colours. Their backgrounds are
            // set only here, because binding never restyles these two views.
            ShapeDrawableBuilder.Builder captainBuilder = ShapeDrawableBuilder.builder();
            captainBuilder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
            captainBuilder.cornerRadius(ViewUtils.scale(8));
            mTvCaptain.setBackground(captainBuilder.build());

            ShapeDrawableBuilder.Builder memberBuilder = ShapeDrawableBuilder.builder();
            memberBuilder.solidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg_2));
            memberBuilder.cornerRadius(ViewUtils.scale(8));
            mTvMember.setBackground(memberBuilder.build());
        }
    }
}
