/*
 * Shows a list of MessageCategoryBean messages in a RecyclerView, using one of eight row kinds
 * chosen from each message's type code. getItemViewType maps the code to a view type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder fills the
 * holder after checking its class. Each row sits in a SlidingView that can reveal a delete button.
 * The adapter is the sliding listener: it keeps the last opened row in openSlidingView and closes
 * that row when a different row starts sliding. Item and delete taps go to the caller's listeners,
 * and the clicked view carries the row's bean as its tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils2;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.StringUtils;

/**
 * 消息列表页 --- 资产的适配器
 */
public class MsgAssetAdapter extends RecyclerView.Adapter<MsgAssetAdapter.ViewHolder> implements SlidingView.SlidingListener {
    /**
     * Used only as the inflation context and for string lookups.
     */
    public Activity activity;
    /**
     * Backing list, read by position. A null list gives zero items and makes getItem return null.
     */
    public List<MessageCategoryBean> beanList;
    /**
     * May be null; an item tap then reaches only the analytics call.
     */
    public OnItemClickListener itemClickListener;
    /**
     * The row whose delete button was last reported open through onOpened. It is null when no row
     * is open and after closeOpenItem.
     */
    public SlidingView openSlidingView;
    /**
     * Invoked for every delete tap, after the open row has been closed. The tapped view carries
     * the bean as its tag.
     */
    public View.OnClickListener deleteClickListener;

    /**
     * Keeps the list by reference without copying it, so changes the caller makes to it are seen
     * on the next count or bind.
     */
    public MsgAssetAdapter(Activity context, List<MessageCategoryBean> list, OnItemClickListener listener, View.OnClickListener deleteClickListener) {
        this.activity = context;
        this.beanList = list;
        this.itemClickListener = listener;
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Returns null only when there is no list. An out-of-range position still throws from
     * List.get.
     */
    public final MessageCategoryBean getItem(int position) {
        if (beanList != null) {
            return beanList.get(position);
        }
        return null;
    }

    /**
     * Does nothing when no row is open, so callers can call it unconditionally.
     */
    public final void closeOpenItem() {
        if (openSlidingView == null) {
            return;
        }
        openSlidingView.close();
        // Cleared so that hasOpenItem reports false until another row opens.
        openSlidingView = null;
    }

    @Override
    public void onOpened(View view) {
        // The cast assumes the view passed in is the sliding row itself.
        openSlidingView = (SlidingView) view;
    }

    @Override
    public void onSliding(SlidingView slidingView) {
        // When a different row starts moving while one is open, the open row closes first.
        // Dragging the row that is already open leaves it as it is.
        if (hasOpenItem() && openSlidingView != slidingView) {
            closeOpenItem();
        }
    }


    /**
     * Boxed result; onSliding unboxes it inside its condition, where it is never null.
     */
    public final Boolean hasOpenItem() {
        return openSlidingView != null;
    }

    /**
     * Translates the bean's type code into the view type that onCreateViewHolder branches on. The
     * mapping is: 2 gives 0 (coupon), 8 and 9 give 1, 10 gives 2, 11 gives 3, 14 and 15 give 4, 32
     * gives 6, 46 gives 7, and any other code gives 5 (normal). For example, a bean of type 9
     * yields 1 and is shown with FansViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        MessageCategoryBean bean = getItem(position);
        // A null bean comes from a null list or a null element. It falls back to the base
        // adapter's view type 0, so a coupon holder is created, and onBindViewHolder then returns
        // early for that position.
        if (bean == null) {
            return super.getItemViewType(position);
        }

        switch (bean.getType()) {
            case 14://自购
            case 15://赠送
                return 4;
            case 11:
                return 3;
            case 10://Fans产生利润
                return 2;
            case 2://优惠券
                return 0;
            case 8://fans关系增加
            case 9://fans关系下降
                return 1;
            case 32:
                return 6;
            case 46://任务失效
                return 7;
            default:
                return 5;
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        ViewHolder holder;
        View view;
        if (viewType == 0) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_coupon, parent, false);
            holder = new CouponViewHolder(view);
        } else if (viewType == 1) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_fans, parent, false);
            holder = new FansViewHolder(view);
        } else if (viewType == 2) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_fans_profit, parent, false);
            holder = new FansProfitHolder(view);
        } else if (viewType == 6) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_gold_into, parent, false);
            holder = new GoldIntoHolder(view);
        } else if (viewType == 3) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_self_pay, parent, false);
            holder = new SelfPayHolder(view);
        } else if (viewType == 4) {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_self_gift, parent, false);
            holder = new SelfGiftHolder(view);
        } else if (viewType == 7) {
            // Task-invalid rows reuse the self-pay layout, and TaskInvalidHolder binds the same
            // ids as SelfPayHolder.
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset_self_pay, parent, false);
            holder = new TaskInvalidHolder(view);
        } else {
            view = LayoutInflater.from(activity).inflate(R.layout.item_msg_asset, parent, false);
            holder = new NormalHolder(view);
        }
        return holder;
    }

    /**
     * Uses the position as the id, so when rows are inserted or removed an id follows the slot,
     * not the bean.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Fills the row by holder class rather than by view type. Every holder subclasses ViewHolder
     * directly, so at most one branch matches. After the type-specific part, every row gets the
     * same sliding listener and click handlers, installed again on each bind because holders are
     * recycled across positions.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        MessageCategoryBean bean = getItem(position);
        // A null bean returns before anything is set, so the row keeps whatever an earlier bind
        // put in it.
        if (bean == null) {
            return;
        }

        if (holder instanceof CouponViewHolder) {
            CouponViewHolder viewHolder = (CouponViewHolder) holder;
            // Every branch sets the time line the same way, from the creation time.
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvAssetTitle.setText(bean.getTitle());
            viewHolder.mTvAssetContent.setText(bean.getContent());

            // A non-empty coupon value takes priority over amount and symbol. The unused views are
            // blanked because a recycled holder may still show text from another coupon. For
            // example, a bean with no coupon value and amount 5 shows "5" beside its currency
            // symbol, and its value text is emptied.
            if (!StringUtils.isEmpty(bean.getCouponValue())) {
                viewHolder.mTvValue.setText(bean.getCouponValue());
                viewHolder.mTvAmount.setText("");
                viewHolder.mTvSymbol.setText("");
            } else {
                viewHolder.mTvValue.setText("");
                viewHolder.mTvAmount.setText(String.valueOf(bean.getAmount()));
                viewHolder.mTvSymbol.setText(bean.getCurrencySymbol());
            }
        } else if (holder instanceof FansViewHolder) {
            FansViewHolder viewHolder = (FansViewHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            viewHolder.mTvMsgContent.setText(bean.getContent());
            viewHolder.mTvFansId.setText(bean.getFansName());
            // Type 8 shows the prompt lines and the fan's creation time. Type 9 hides them and
            // shows the expiry time under the other label. Both branches set visibility
            // explicitly, so a recycled row does not keep the other type's state.
            if (bean.getType() == 8) {
                viewHolder.mTvFansPromptText.setVisibility(View.VISIBLE);
                viewHolder.mTvFansOrderPrompt.setVisibility(View.VISIBLE);
                viewHolder.mTvFansTimeText.setText(activity.getString(R.string.msg_asset_tv_fans_time_text_2));
                viewHolder.mTvFansOrderPrompt.setText(bean.getTips());
                viewHolder.mTvFansTime.setText(DateUtils2.formatDateTime(bean.getFansCreatedAt()));
            } else if (bean.getType() == 9) {
                viewHolder.mTvFansPromptText.setVisibility(View.GONE);
                viewHolder.mTvFansOrderPrompt.setVisibility(View.GONE);
                viewHolder.mTvFansTimeText.setText(activity.getString(R.string.msg_asset_tv_fans_time_text));
                viewHolder.mTvFansTime.setText(DateUtils2.formatDateTime(bean.getFansExpireAt()));
            }
        } else if (holder instanceof FansProfitHolder) {
            FansProfitHolder viewHolder = (FansProfitHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            viewHolder.mTvMsgContent.setText(bean.getContent());
            viewHolder.mTvProfitAmount.setText(bean.getProfitAmount());
            // State 0 picks the msg_asset_tv_profit_tag_2 label. Every other state value,
            // including unknown ones, gets msg_asset_tv_profit_tag.
            if (bean.getState() == 0) {
                viewHolder.mTvProfitTag.setText(activity.getString(R.string.msg_asset_tv_profit_tag_2));
            } else {
                viewHolder.mTvProfitTag.setText(activity.getString(R.string.msg_asset_tv_profit_tag));
            }

            // Without tips the whole prompt container is hidden, and the prompt text is not
            // updated for that row.
            if (StringUtils.isEmpty(bean.getTips())) {
                viewHolder.mViewPrompt.setVisibility(View.GONE);
            } else {
                viewHolder.mViewPrompt.setVisibility(View.VISIBLE);
                viewHolder.mTvProfitPrompt.setText(bean.getTips());
            }
        } else if (holder instanceof GoldIntoHolder) {
            GoldIntoHolder viewHolder = (GoldIntoHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            viewHolder.mTvMsgContent.setText(bean.getContent());
            viewHolder.mTvProfitAmount.setText(bean.getProfitAmount());
            // Always uses the same label that profit rows with a non-zero state use.
            viewHolder.mTvProfitTag.setText(activity.getString(R.string.msg_asset_tv_profit_tag));
        } else if (holder instanceof SelfPayHolder) {
            SelfPayHolder viewHolder = (SelfPayHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            // Self-pay rows show the expenditure amount, not the profit amount.
            viewHolder.mTvPayAmount.setText(bean.getExpenditureAmount());
            viewHolder.mTvMsgContent.setText(bean.getContent());
        } else if (holder instanceof TaskInvalidHolder) {
            TaskInvalidHolder viewHolder = (TaskInvalidHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            // The profit amount gets a plus prefixed unless it already contains one anywhere:
            // "12.50" becomes "+12.50", while "+12.50" is left as it is. The content line shows
            // the tips rather than the content.
            String profitAmount = bean.getProfitAmount();
            if (!profitAmount.contains("+")) {
                profitAmount = "+" + profitAmount;
            }
            viewHolder.mTvPayAmount.setText(profitAmount);
            viewHolder.mTvMsgContent.setText(bean.getTips());
        } else if (holder instanceof SelfGiftHolder) {
            SelfGiftHolder viewHolder = (SelfGiftHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            viewHolder.mTvMsgContent.setText(bean.getContent());
            // View type 4 is reached only by codes 14 and 15, so the else branch handles type 15.
            if (bean.getType() == 14) {                     // 自购
                viewHolder.mIvMsgGift.setImageResource(R.mipmap.msg_asset_iv_msg_gift);
            } else {                                        // 赠送
                viewHolder.mIvMsgGift.setImageResource(R.mipmap.msg_asset_iv_msg_gift_2);
            }
        } else if (holder instanceof NormalHolder) {
            NormalHolder viewHolder = (NormalHolder) holder;
            viewHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt()));
            viewHolder.mTvMsgTitle.setText(bean.getTitle());
            viewHolder.mTvMsgContent.setText(bean.getContent());
        }

        // Registers this adapter so that the row's sliding events update openSlidingView.
        holder.mSvContent.setSlidingListener(this);
        // Listeners receive only the clicked view, so the bean travels as its tag. The tag is set
        // again on each bind, so a recycled row does not report an old bean.
        holder.mViewClick.setTag(bean);
        // Forwarding is skipped when no item listener was given.
        holder.mViewClick.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
            // Reported after the listener runs, whether or not a listener is set.
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });


        holder.mTvDelete.setTag(bean);
        holder.mTvDelete.setOnClickListener(v -> {
            // Closes the open row before the caller handles the delete, so openSlidingView is
            // reset first.
            closeOpenItem();
            deleteClickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @Override
    public int getItemCount() {
        if (beanList != null) {
            return beanList.size();
        }
        return 0;
    }

    /**
     * Row for types 8 and 9 (view type 1), with the fan id, a time and the prompt lines.
     */
    public static class FansViewHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.view_fans_detail)
        public View mViewFansDetail;
        @BindView(R.id.tv_fans_id_text)
        public TextView mTvFansIdText;
        @BindView(R.id.tv_fans_time_text)
        public TextView mTvFansTimeText;
        @BindView(R.id.tv_fans_prompt_text)
        public TextView mTvFansPromptText;
        @BindView(R.id.tv_fans_id)
        public TextView mTvFansId;
        @BindView(R.id.tv_fans_time)
        public TextView mTvFansTime;
        @BindView(R.id.tv_fans_order_prompt)
        public TextView mTvFansOrderPrompt;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public FansViewHolder(View view) {
            // When this returns, the base bind has already filled this class's fields too, so the
            // sizing below sees bound views.
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 44, 35, 0);
            LayoutUtils.setMargins(mViewFansDetail, 35, 32, 35, 0);
            LayoutUtils.setMargins(mTvFansTimeText, 0, 32, 0, 0);
            LayoutUtils.setMargins(mTvFansTime, 0, 32, 0, 0);
            LayoutUtils.setMargins(mTvFansPromptText, 0, 32, 0, 0);
            LayoutUtils.setMargins(mTvFansOrderPrompt, 0, 32, 0, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 44, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }
    }

    /**
     * Base holder for every row. It holds the time text, sliding container, delete button and
     * click area that onBindViewHolder sets for all types.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_msg_time)
        public TextView mTvMsgTime;
        @BindView(R.id.sv_content)
        public SlidingView mSvContent;
        @BindView(R.id.tv_delete)
        public TextView mTvDelete;
        @BindView(R.id.view_click)
        public View mViewClick;

        public ViewHolder(View view) {
            super(view);
            // ButterKnife picks the binding class from the runtime class of this, so a subclass
            // instance is filled by its own binding, which binds these four views and then the
            // subclass views.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mViewClick, 1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);
        }

    }

    /**
     * Row for type 32 (view type 6), showing an amount, a fixed profit label and the content.
     */
    public static class GoldIntoHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_profit_amount)
        public TextView mTvProfitAmount;
        @BindView(R.id.tv_profit_tag)
        public TextView mTvProfitTag;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public GoldIntoHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvProfitAmount, 0, 50, 0, 0);
            LayoutUtils.setMargins(mTvProfitTag, 0, 24, 0, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 60, 35, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 80, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }

    }

    /**
     * Row for type 10 (view type 2). It adds the tips prompt container that onBindViewHolder shows
     * or hides.
     */
    public static class FansProfitHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_profit_amount)
        public TextView mTvProfitAmount;
        @BindView(R.id.tv_profit_tag)
        public TextView mTvProfitTag;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.view_prompt)
        public View mViewPrompt;
        @BindView(R.id.tv_profit_prompt)
        public TextView mTvProfitPrompt;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public FansProfitHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvProfitAmount, 0, 50, 0, 0);
            LayoutUtils.setMargins(mTvProfitTag, 0, 24, 0, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 60, 35, 0);
            LayoutUtils.setMargins(mViewPrompt, 35, 24, 0, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 80, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }
    }

    /**
     * Row for type 2 (view type 0), showing either a coupon value or an amount with a currency
     * symbol.
     */
    public static class CouponViewHolder extends ViewHolder {
        @BindView(R.id.tv_asset_title)
        public TextView mTvAssetTitle;
        @BindView(R.id.tv_symbol)
        public TextView mTvSymbol;
        @BindView(R.id.tv_amount)
        public TextView mTvAmount;
        @BindView(R.id.tv_value)
        public TextView mTvValue;
        @BindView(R.id.ll_symbol_amount)
        public View mLlSymbolAmount;
        @BindView(R.id.tv_asset_content)
        public TextView mTvAssetContent;
        @BindView(R.id.iv_check_arrow)
        public ImageView mIvCheckArrow;
        @BindView(R.id.ll_msg_bottom)
        public View mLlMsgBottom;
        @BindView(R.id.view_space)
        public View mSpaceView;

        public CouponViewHolder(View view) {
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mLlSymbolAmount, 202, 144);
            LayoutUtils.setSize(mIvCheckArrow, 15, 32);
            LayoutUtils.setSize(mSpaceView, 0, 48);

            LayoutUtils.setMargins(mTvAssetTitle, 35, 48, 0, 0);
            LayoutUtils.setMargins(mLlMsgBottom, 35, 48, 116, 0);
            LayoutUtils.setMargins(mTvAssetContent, 28, 0, 0, 0);
            LayoutUtils.setMargins(mIvCheckArrow, 0, 0, 36, 0);
        }

    }

    /**
     * Fallback row (view type 5) with only a title and content. It is used for every type code not
     * mapped elsewhere.
     */
    public static class NormalHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public NormalHolder(View view) {
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 44, 35, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 44, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }

    }

    /**
     * Row for type 11 (view type 3), showing the expenditure amount.
     */
    public static class SelfPayHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.tv_pay_amount)
        public TextView mTvPayAmount;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public SelfPayHolder(View view) {
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvPayAmount, 0, 50, 0, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 60, 35, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 80, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }

    }

    /**
     * Row for type 46 (view type 7). It is built on the self-pay layout and binds the same ids as
     * SelfPayHolder, but it is filled with the signed profit amount and the tips.
     */
    public static class TaskInvalidHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.tv_pay_amount)
        public TextView mTvPayAmount;
        @BindView(R.id.view_divider)
        public View mViewDivider;
        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public TaskInvalidHolder(View view) {
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvPayAmount, 0, 50, 0, 0);
            LayoutUtils.setMargins(mTvMsgContent, 35, 60, 35, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 80, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 35, 0);
        }

    }

    /**
     * Row for types 14 and 15 (view type 4). The gift image is swapped by type on each bind.
     */
    public static class SelfGiftHolder extends ViewHolder {
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.view_gift_bottom)
        public View mViewGiftBottom;
        @BindView(R.id.iv_msg_gift)
        public ImageView mIvMsgGift;
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.view_space)
        public View mViewSpace;
        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        public SelfGiftHolder(View view) {
            super(view);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mIvMsgGift, 144, 144);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);
            LayoutUtils.setSize(mViewSpace, 0, 48);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 0);
            LayoutUtils.setMargins(mViewGiftBottom, 35, 48, 116, 0);
            LayoutUtils.setMargins(mTvMsgContent, 28, 0, 0, 0);
            LayoutUtils.setMargins(mIvArrowRight, 0, 0, 32, 0);
        }

    }

}
