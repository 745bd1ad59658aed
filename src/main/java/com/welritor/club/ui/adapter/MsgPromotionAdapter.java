/*
 * Shows promotion messages in a RecyclerView, and each row can be swiped open to reveal a delete
 * button. Type-5 messages get the shop layout with country and coupon sections; all others get the
 * plain layout, which shows either a picture block or a bare title. Binding fills the row, tags
 * the click area and delete button with the message, and passes clicks to the constructor's
 * listeners. The adapter listens to each row's sliding view and records the open row, closing it
 * when another row slides or a delete is tapped.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.DateUtils2;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.StringUtils;

public class MsgPromotionAdapter extends RecyclerView.Adapter<MsgPromotionAdapter.CommonViewHolder> implements SlidingView.SlidingListener {

    /**
     * Read for every count, lookup and type query; the caller's list reference is kept, and a null
     * list counts as empty.
     */
    public List<MessageCategoryBean> messages;
    public Activity activity;
    public OnItemClickListener itemClickListener;
    public View.OnClickListener deleteClickListener;
    /**
     * Sliding view of the row last reported open; null when none, and set back to null whenever
     * this adapter closes it.
     */
    public SlidingView openSlidingView;

    public MsgPromotionAdapter(Activity activity, List<MessageCategoryBean> messages, OnItemClickListener itemClickListener, View.OnClickListener deleteClickListener) {
        this.activity = activity;
        this.messages = messages;
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CommonViewHolder viewHolder = null;
        // getItemViewType returns 2 for type-5 messages; any other view type gets the plain layout
        // and ViewHolder.
        if (viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_promotion_shop, viewGroup, false);
            viewHolder = new ShopViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_promotion, viewGroup, false);
            viewHolder = new ViewHolder(view);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(CommonViewHolder holder, final int position) {
        // A null message returns before any view, tag or listener is touched, so the holder keeps
        // whatever a previous bind set.
        MessageCategoryBean bean = getItem(position);
        if (bean == null) {
            return;
        }
        if (holder instanceof ShopViewHolder) {
            ((ShopViewHolder) holder).mTvMsgTime.setText(DateUtils2
                    .formatRecentTime(bean.getCreatedAt()));

            ((ShopViewHolder) holder).mLl3.setVisibility(View.GONE);
            ((ShopViewHolder) holder).mLl2.setVisibility(View.GONE);
            ((ShopViewHolder) holder).mRl1.setVisibility(View.GONE);

            // All three sections are hidden first because a recycled holder may still show its
            // previous message's section. Types 6 and 7 then show the text block, 4 the image
            // block, and 5 the country and coupon block; any other type leaves all three hidden.
            int type = bean.getType();
            if (6 == type || 7 == type) {
                ((ShopViewHolder) holder).mLl3.setVisibility(View.VISIBLE);
                ((ShopViewHolder) holder).mTvMsgContent.setText(bean.getContent());
                ((ShopViewHolder) holder).mTvMsgTitle.setText(bean.getTitle());
            } else if (4 == type) {
                ((ShopViewHolder) holder).mRl1.setVisibility(View.VISIBLE);
                ((ShopViewHolder) holder).mTvMsgImgTitle.setText(bean.getTitle());
                String url = bean.getPicture();
                // The colour passed to the loader cycles through PLACEHOLDER_COLORS by position:
                // with five entries, position 7 uses index 7 % 5 = 2, so neighbouring rows differ.
                ImageLoader3.loadImage(url, ((ShopViewHolder) holder).mIvMsg,
                        ColorPalette.PLACEHOLDER_COLORS[(position % ColorPalette.PLACEHOLDER_COLORS.length)]);
            } else if (5 == type) {
                ((ShopViewHolder) holder).mLl2.setVisibility(View.VISIBLE);

                String url = bean.getNationalFlag();
                // A flag URL that StringUtils judges empty hides the flag icon rather than leaving
                // a recycled image. Otherwise the icon is shown again and loaded with the item
                // background colour resource.
                if (StringUtils.isEmpty(url)) {
                    ((ShopViewHolder) holder).mIvCountry.setVisibility(View.GONE);
                } else {
                    ((ShopViewHolder) holder).mIvCountry.setVisibility(View.VISIBLE);
                    ImageLoader3.loadImage(url, ((ShopViewHolder) holder).mIvCountry,
                            R.color.order_detail_item_bg);
                }

                ((ShopViewHolder) holder).mTvCountrySite.setText(activity.getString(R.string.msg_promotion_tv_country_site,
                        bean.getCountry(), bean.getSiteName()));

                // The coupon image reads the same picture field that the image block uses.
                url = bean.getPicture();
                ImageLoader3.loadImage(url, ((ShopViewHolder) holder).mIvCoupon,
                        ColorPalette.PLACEHOLDER_COLORS[(position % ColorPalette.PLACEHOLDER_COLORS.length)]);

                ((ShopViewHolder) holder).mTvCouponTitle.setText(bean.getTitle());
                ((ShopViewHolder) holder).mTvCouponTitle.setMaxLines(2);

                ((ShopViewHolder) holder).mTvCouponContent.setText(bean.getContent());
                ((ShopViewHolder) holder).mTvCouponContent.setMaxLines(6);
            }
        } else if (holder instanceof ViewHolder) {
            ((ViewHolder) holder).mTvMsgContent.setText(bean.getContent());
            ((ViewHolder) holder).mTvMsgTime.setText(DateUtils2.formatRecentTime(bean.getCreatedAt
                    ()));

            // With no picture, the image block is hidden and the title goes in the standalone
            // title view; with one, that view is hidden and the title sits under the picture. Both
            // visibilities are set every time so that recycled rows keep no stale state.
            if (StringUtils.isEmpty(bean.getPicture())) {
                ((ViewHolder) holder).mlL1.setVisibility(View.GONE);

                ((ViewHolder) holder).mTvMsgTitle.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mTvMsgTitle.setText(bean.getTitle());
            } else {
                ((ViewHolder) holder).mTvMsgTitle.setVisibility(View.GONE);

                ((ViewHolder) holder).mlL1.setVisibility(View.VISIBLE);
                ((ViewHolder) holder).mTvMsgImgTitle.setText(bean.getTitle());
                String url = bean.getPicture();
                ImageLoader3.loadImage(url, ((ViewHolder) holder).mIvMsg,
                        ColorPalette.PLACEHOLDER_COLORS[(position % ColorPalette.PLACEHOLDER_COLORS.length)]);
            }
        }

        holder.mSvContent.setSlidingListener(this);
        // The message travels as the tag, so the click listeners can tell which message was
        // clicked from the view alone.
        holder.mViewClick.setTag(bean);
        // Each bind replaces the previous listener. The click is passed on only when an item
        // listener was given, and it is always reported to the SensorsData auto-track helper.
        holder.mViewClick.setOnClickListener(v -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        holder.mTvDelete.setTag(bean);
        holder.mTvDelete.setOnClickListener(v -> {
            // The open row is closed before the delete callback runs, so no row stays recorded as
            // open once the delete is handed on.
            closeOpenedSlidingView();
            deleteClickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    @Override
    public int getItemCount() {
        if (messages != null) {
            return messages.size();
        }
        return 0;
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id shifts when items before it are
        // inserted or removed.
        return position;
    }

    public final MessageCategoryBean getItem(int position) {
        // Returns null for a null list; an out-of-range position on a non-null list throws from
        // List.get.
        return messages != null ? messages.get(position) : null;
    }

    public final void closeOpenedSlidingView() {
        if (openSlidingView == null) return;
        openSlidingView.close();
        openSlidingView = null;
    }

    public final Boolean hasOpenedSlidingView() {
        return openSlidingView != null;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the message type is read: 5 maps to view type 2 (the shop layout), and every other
        // type maps to 1.
        MessageCategoryBean bean = getItem(position);
        if (bean.getType() == 5) return 2;
        return 1;
    }

    @Override
    public void onOpened(View view) {
        // Replaces any recorded row without closing it; the cast expects the source to be a
        // SlidingView.
        openSlidingView = (SlidingView) view;
    }

    @Override
    public void onSliding(SlidingView view) {
        // A swipe on the recorded row leaves it alone; a swipe on any other row closes the
        // recorded one first, so earlier open rows do not stay open.
        if (hasOpenedSlidingView() && openSlidingView != view)
            closeOpenedSlidingView();
    }

    /**
     * Views present in both layouts. ButterKnife.bind must run before the LayoutUtils calls,
     * because those read the bound fields.
     */
    public static class CommonViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_delete)
        public TextView mTvDelete;
        @BindView(R.id.tv_msg_time)
        public TextView mTvMsgTime;
        @BindView(R.id.view_click)
        public View mViewClick;
        @BindView(R.id.sv_content)
        public SlidingView mSvContent;

        public CommonViewHolder(View v) {
            super(v);

            // ButterKnife picks the binding from the holder's runtime class, so for a subclass
            // this call already runs the subclass binding, which in turn runs the base binding.
            ButterKnife.bind(this, v);

            // 底层布局
            LayoutUtils.setSize(mViewClick, 1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);
        }
    }

    /**
     * Plain promotion row. It declares the four shared fields again under the same ids, hiding the
     * base fields; its binding fills both copies.
     */
    public static class ViewHolder extends CommonViewHolder {

        @BindView(R.id.view_click)
        public View mViewClick;

        @BindView(R.id.sv_content)
        public SlidingView mSvContent;

        @BindView(R.id.tv_delete)
        public TextView mTvDelete;

        @BindView(R.id.tv_msg_time)
        public TextView mTvMsgTime;

        @BindView(R.id.rl1)
        public View mlL1;

        @BindView(R.id.iv_msg)
        public ImageView mIvMsg;

        @BindView(R.id.tv_msg_img_title)
        public TextView mTvMsgImgTitle;

        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;

        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;

        @BindView(R.id.rl_bottom)
        public View mRlBottom;

        @BindView(R.id.iv_arrow)
        public View mIvArrow;

        public ViewHolder(View itemView) {
            super(itemView);

            // These fields are already set by the bind in the base constructor; this call looks
            // them up again from the same itemView.
            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mViewClick, 1016, 0);

            LayoutUtils.setSize(mTvMsgTime, 1080, 130);
            LayoutUtils.setSize(mTvDelete, 372, 172);

            LayoutUtils.setSize(mIvMsg, 946, 580);
            LayoutUtils.setSize(mTvMsgImgTitle, 946, 0);
            LayoutUtils.setSize(mTvMsgContent, 946, 0);
            LayoutUtils.setSize(mTvMsgTitle, 946, 0);

            LayoutUtils.setSize(mRlBottom, 946, 128);
            LayoutUtils.setSize(mIvArrow, 21, 40);

            LayoutUtils.setPadding(mTvMsgImgTitle, 28, 40, 28, 40);
        }
    }

    public static class ShopViewHolder extends CommonViewHolder {

        @BindView(R.id.rl1)
        public View mRl1;

        @BindView(R.id.iv_msg)
        public ImageView mIvMsg;

        @BindView(R.id.tv_msg_img_title)
        public TextView mTvMsgImgTitle;

        @BindView(R.id.ll_2)
        public View mLl2;

        @BindView(R.id.iv_country)
        public ImageView mIvCountry;

        @BindView(R.id.tv_country_site)
        public TextView mTvCountrySite;

        @BindView(R.id.iv_coupon)
        public ImageView mIvCoupon;

        @BindView(R.id.tv_coupon_title)
        public TextView mTvCouponTitle;

        @BindView(R.id.tv_coupon_content)
        public TextView mTvCouponContent;

        @BindView(R.id.ll_3)
        public View mLl3;

        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;

        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;

        @BindView(R.id.rl_bottom)
        public View mRlBottom;

        @BindView(R.id.iv_arrow)
        public View mIvArrow;

        /**
         * Needs no bind call: the base constructor's ButterKnife.bind already ran this class's
         * binding, so the shop fields are set before the sizing below.
         */
        public ShopViewHolder(View itemView) {
            super(itemView);

            LayoutUtils.setSize(mTvMsgTime, 1080, 130);

            LayoutUtils.setSize(mViewClick, 1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);

            LayoutUtils.setSize(mIvMsg, 946, 580);
            LayoutUtils.setSize(mTvMsgImgTitle, 946, 128);

            LayoutUtils.setSize(mLl2, 946, 0);
            LayoutUtils.setSize(mIvCountry, 62, 42);
            LayoutUtils.setSize(mTvCountrySite, 1016, 120);
            LayoutUtils.setSize(mIvCoupon, 270, 270);

            LayoutUtils.setSize(mLl3, 946, 0);

            LayoutUtils.setSize(mRlBottom, 946, 108);
            LayoutUtils.setSize(mIvArrow, 21, 40);
        }
    }

    /**
     * Status row with title, content, photo, divider, bottom strip and right arrow on top of the
     * shared views; its binding class fills them by id.
     */
    public static class StatusViewHolder extends CommonViewHolder {

        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;

        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;

        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto;

        @BindView(R.id.view_divider)
        public View mViewDivider;

        @BindView(R.id.view_msg_bottom)
        public View mViewMsgBottom;

        @BindView(R.id.iv_arrow_right)
        public ImageView mIvArrowRight;

        protected StatusViewHolder() {
            super(null);
        }
    }
}
