/*
 * Feeds a RecyclerView of followed messages, choosing one of three row layouts from each bean's
 * type and filling it in onBindViewHolder. getItemViewType maps type 33 to the shop layout, 30 to
 * the status layout and any other type to the common layout; onCreateViewHolder inflates the
 * matching holder. Each holder's ButterKnife binding fills its view fields before the holder
 * constructor sizes them. Every row carries a SlidingView that reveals a delete button, and the
 * adapter listens to all of them, keeping openedSlidingView so that only one row stays swiped
 * open. Item and delete taps go to the listeners given to the constructor, with the bean stored as
 * the tapped view's tag.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MessageCategoryBean;
import com.welritor.club.ui.widget.SlidingView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ColorPalette;
import unnamed.DateUtils;
import unnamed.DateUtils2;
import unnamed.StringUtils;

/**
 * Func: 订阅消息适配器
 * Package: com.welritor.club.ui.adapter
 */
public class MsgFollowAdapter extends RecyclerView.Adapter<MsgFollowAdapter.CommonViewHolder> implements SlidingView.SlidingListener {

    /**
     * The list is stored as given, not copied. Changes to it only reach the screen once its owner
     * notifies the adapter.
     */
    public List<MessageCategoryBean> items;//数据源

    public Activity activity;//上下文

    /**
     * May be null; the row click handler checks it before calling.
     */
    public OnItemClickListener itemClickListener;//item点击

    public View.OnClickListener deleteClickListener;// 删除点击

    public MsgFollowAdapter(Activity activity, List<MessageCategoryBean> data,
                            OnItemClickListener itemClickListener, View.OnClickListener deleteClickListener) {
        this.activity = activity;
        this.items = data;
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are shown.
        return items != null ? items.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id equals the position, so it changes when rows are inserted or removed above it.
        return position;
    }

    public final MessageCategoryBean getItem(int position) {
        // Returns null only when the list itself is null; an out-of-range position still goes to
        // List.get.
        return items != null ? items.get(position) : null;
    }

    /**
     * The row whose delete button is currently revealed, or null. onOpened sets it and
     * closeOpenedSliding clears it.
     */
    public SlidingView openedSlidingView;

    /**
     * 关闭已经打开的侧滑
     */
    public final void closeOpenedSliding() {
        if (openedSlidingView == null) {
            return;
        }
        openedSlidingView.close();
        openedSlidingView = null;
    }

    /**
     * 是否有已经打开的侧滑
     */
    public final Boolean hasOpenedSliding() {
        return openedSlidingView != null;
    }

    @Override
    public int getItemViewType(int position) {
        // Example: a bean of type 30 gives 1, which onCreateViewHolder turns into a
        // StatusViewHolder; type 5 gives 0 and the common ViewHolder.
        MessageCategoryBean bean = getItem(position);
        if (bean.getType() == 33) {
            return 2;
        } else if (bean.getType() == 30) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public CommonViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // These values must stay in step with getItemViewType; any value other than 1 or 2 falls
        // through to the common layout.
        if (viewType == 1) {
            View convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_msg_status, parent, false
            );
            return new StatusViewHolder(convertView);
        } else if (viewType == 2) {
            View convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_msg_shop, parent, false
            );
            return new ShopViewHolder(convertView);
        } else {
            View convertView = LayoutInflater.from(activity).inflate(
                    R.layout.item_msg_common, parent, false
            );
            return new ViewHolder(convertView);
        }
    }

    @Override
    public void onBindViewHolder(final CommonViewHolder holder, final int position) {
        final MessageCategoryBean item = getItem(position);
        // With a null list nothing is bound, and the holder keeps what it showed before.
        if (item == null) {
            return;
        }

        //消息公共展示 start
        if (holder instanceof ViewHolder) {
            ViewHolder mHolder = (ViewHolder) holder;
            // Common and shop rows format the time with DateUtils2, the status row with DateUtils.
            mHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(item.getCreatedAt()));
            //无论有没有数据，先都不显示
            mHolder.mLl3.setVisibility(View.GONE);
            mHolder.mLl2.setVisibility(View.GONE);
            mHolder.mRl1.setVisibility(View.GONE);
            // Holders are reused, so hiding all three sections first stops a row from keeping a
            // section that a previous message turned on. Types other than 4, 5, 6 and 7 end up
            // showing only the time.
            int msgType = item.getType();
            if (6 == msgType || 7 == msgType) {
                //折扣的item展示
                mHolder.mLl3.setVisibility(View.VISIBLE);
                mHolder.mTvMsgContent.setText(item.getContent());
                mHolder.mTvMsgTitle.setText(item.getTitle());
            } else if (4 == msgType) {
                //官方 title + 图片的item展示
                mHolder.mRl1.setVisibility(View.VISIBLE);
                mHolder.mTvMsgImgTitle.setText(item.getTitle());
                String mPicture = item.getPicture();
                // The placeholder colour cycles through the palette by position: with a five-entry
                // palette, position 7 takes index 2.
                ImageLoader3.loadImage(mPicture,
                        mHolder.mIvMsg, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
            } else if (5 == msgType) {
                //中转消息的item的展示
                mHolder.mLl2.setVisibility(View.VISIBLE);
                String nationalFlag = item.getNationalFlag();
                // Both branches set visibility, so a reused row that hid the flag shows it again
                // when a flag URL is present.
                if (StringUtils.isEmpty(nationalFlag)) {
                    mHolder.mIvCountry.setVisibility(View.GONE);
                } else {
                    mHolder.mIvCountry.setVisibility(View.VISIBLE);
                    ImageLoader3.loadImage(nationalFlag,
                            mHolder.mIvCountry, R.color.gray_bb);
                }
                mHolder.mTvCountrySite.setText(activity.getString(R.string.msg_follow_country_name,
                        item.getCountry(), item.getSiteName()));
                ImageLoader3.loadImage(item.getPicture(),
                        mHolder.mIvCoupon, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
                mHolder.mTvCouponTitle.setText(item.getTitle());
                // Line limits are set on every bind: this layout allows 2 title lines and 6
                // content lines, the shop row 1 and 2.
                mHolder.mTvCouponTitle.setMaxLines(2);
                mHolder.mTvCouponContent.setText(item.getContent());
                mHolder.mTvCouponContent.setMaxLines(6);
            }
        } else if (holder instanceof StatusViewHolder) {
            StatusViewHolder mHolder = (StatusViewHolder) holder;
            mHolder.mTvMsgTime.setText(DateUtils.formatRelativeTime(item.getCreatedAt()));
            //文本相关的属性
            mHolder.mTvMsgTitle.setText(item.getTitle());
            //图片相关的属性
            mHolder.mIvPhoto.setVisibility(View.VISIBLE);
            String mPicture = item.getPromotionPicture();
            ImageLoader3.loadImage(mPicture,
                    mHolder.mIvPhoto, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
            //最近一次的促销
            String msgContent = activity.getString(R.string.msg_follow_content,
                    item.getPromotionTitle());
            SpannableString mSpannableString = new SpannableString(msgContent);
            // The span runs from the first 【 to just past the last 】, because the end index is
            // exclusive. For ab【cd】, indexOf gives 2 and lastIndexOf gives 5, so the span covers 2
            // to 6, colouring both brackets and the text between them.
            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.colorPrimary)),
                    msgContent.indexOf("【"), msgContent.lastIndexOf("】") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);//Spanned.SPAN_EXCLUSIVE_EXCLUSIVE代表用字符定位时，不能在两端插值
            mHolder.mTvMsgContent.setText(mSpannableString);
        } else if (holder instanceof ShopViewHolder) {
            ShopViewHolder mHolder = (ShopViewHolder) holder;
            mHolder.mTvMsgTime.setText(DateUtils2.formatRecentTime(item.getCreatedAt()));

            // Shop rows reuse the header views for the author: the avatar goes in the flag slot,
            // the user name in the country text, and the experience post in the coupon views.
            mHolder.mLl2.setVisibility(View.VISIBLE);
            ImageLoader3.loadAvatar(item.getUserAvatar(),
                    mHolder.mIvCountry, R.drawable.avatar_circle_place_holder);
            mHolder.mTvCountrySite.setText(item.getUserName());
            ImageLoader3.loadImage(item.getExperiencePicture(),
                    mHolder.mIvCoupon, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
            mHolder.mTvCouponTitle.setText(item.getExperienceTitle());
            mHolder.mTvCouponTitle.setMaxLines(1);
            mHolder.mTvCouponContent.setText(item.getExperienceContent());
            mHolder.mTvCouponContent.setMaxLines(2);
        }
        //消息公共展示 end

        //点击事件 start
        //滑动的删除事件监听
        holder.mSvContent.setSlidingListener(this);
        //点击跳转
        holder.mViewClick.setTag(item);
        holder.mViewClick.setOnClickListener(view -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //删除
        holder.mTvDelete.setTag(item);
        holder.mTvDelete.setOnClickListener(view -> {
            // The open row is closed before the delete handler runs, so openedSlidingView no
            // longer points at a row that may be removed.
            closeOpenedSliding();
            deleteClickListener.onClick(view);
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        //点击事件 end
    }

    @Override
    public void onOpened(View view) {
        // Records the row that finished opening; onSliding compares later swipes against it.
        openedSlidingView = (SlidingView) view;
    }

    @Override
    public void onSliding(SlidingView slidingView) {
        // Only a swipe on a different row closes the open one. Example: with row A open, starting
        // to slide row B closes A and clears the field, so at most one row stays open.
        if (hasOpenedSliding() && openedSlidingView != slidingView) {
            closeOpenedSliding();
        }
    }

    public static class CommonViewHolder extends RecyclerView.ViewHolder {

        //消息时间
        @BindView(R.id.msg_tv_time)
        public TextView mTvMsgTime;
        //跳转的点击区域
        @BindView(R.id.msg_view_click)
        public View mViewClick;
        //滑动删除
        @BindView(R.id.msg_sv_content)
        public SlidingView mSvContent;
        //删除
        @BindView(R.id.msg_tv_delete)
        public TextView mTvDelete;

        public CommonViewHolder(View itemView) {
            super(itemView);
            // ButterKnife binds by the runtime class, so a subclass's binding fills both the
            // shared and the subclass fields here, before any subclass constructor body reads
            // them.
            ButterKnife.bind(this, itemView);
            //跳转的点击区域
            LayoutUtils.setSize(mViewClick, 1016, 0);
            //删除区域
            LayoutUtils.setSize(mTvDelete, 372, 172);
        }
    }

    /**
     * Holder for type 30 rows; its title and content ids differ from the default row's.
     */
    public static class StatusViewHolder extends CommonViewHolder {

        //文本的标题
        @BindView(R.id.msg_tv_title)
        public TextView mTvMsgTitle;
        //文本的内容
        @BindView(R.id.msg_tv_content)
        public TextView mTvMsgContent;
        //图片
        @BindView(R.id.msg_iv_photo)
        public ImageView mIvPhoto;
        //分隔线
        @BindView(R.id.msg_view_divider)
        public View mViewDivider;
        //消息底部布局
        @BindView(R.id.msg_view_msg_bottom)
        public View mViewMsgBottom;
        //右侧箭头
        @BindView(R.id.msg_iv_arrow_right)
        public ImageView mIvArrowRight;

        public StatusViewHolder(View itemView) {
            // super() has already bound every field, so the sizing and margins below can use them.
            super(itemView);

            //图片相关的属性
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);
            LayoutUtils.setSize(mIvPhoto, 200, 200);
            //文本相关的属性

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 44);
            LayoutUtils.setMargins(mTvMsgContent, 0, 44, 0, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 44, 35, 0);
            LayoutUtils.setMargins(mIvPhoto, 0, 0, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 0, 0);
            LayoutUtils.setMargins(mIvArrowRight, 35, 0, 35, 0);
        }
    }

    /**
     * Holder for every type other than 30 and 33; onBindViewHolder toggles its sections by type.
     */
    public static class ViewHolder extends CommonViewHolder {
        //文本5
        //图片2+文本
        /** 消息item的子项 start **/
        //图片2+文本 ---start
        //官方 图片2+文本
        @BindView(R.id.msg_rl1)
        public View mRl1;//shop和官方共用
        @BindView(R.id.msg_iv_msg)
        public ImageView mIvMsg;//shop和官方共用
        @BindView(R.id.msg_tv_msg_title)
        public TextView mTvMsgImgTitle;//shop和官方共用
        //图片2+文本 ---end
        //文本 ---start
        //官方 文本
        @BindView(R.id.msg_ll3)
        public View mLl3;//shop和官方共用
        /**
         * Bound by R.id name, as the binding class is; public.xml pins the number.
         */
        @BindView(R.id.tv_msg_title)
        public TextView mTvMsgTitle;//shop和官方共用
        @BindView(R.id.tv_msg_content)
        public TextView mTvMsgContent;//shop和官方共用
        //文本 ---end
        //新增商铺消息 ---start
        //商铺头部
        @BindView(R.id.msg_ll2)
        public View mLl2;//shop和官方共用
        @BindView(R.id.msg_iv_country)
        public ImageView mIvCountry;//shop和官方共用
        @BindView(R.id.msg_tv_country_site)
        public TextView mTvCountrySite;//shop和官方共用
        @BindView(R.id.msg_iv_coupon)
        public ImageView mIvCoupon;//shop和官方共用
        @BindView(R.id.msg_tv_coupon_title)
        public TextView mTvCouponTitle;//shop和官方共用
        @BindView(R.id.msg_tv_coupon_content)
        public TextView mTvCouponContent;//shop和官方共用
        //底部 箭头+tips
        @BindView(R.id.msg_rl_bottom)
        public View mRlBottom;//shop和官方共用
        @BindView(R.id.msg_iv_arrow)
        public View mIvArrow;//shop和官方共用
        //新增商铺消息 ---end
        /** 消息item的子项 end **/

        public ViewHolder(View itemView) {
            super(itemView);

            // Repeats the base class sizes for mViewClick and mTvDelete with the same values, so
            // both places must change together.
            LayoutUtils.setSize(mTvMsgTime, 1080, 130);
            LayoutUtils.setSize(mViewClick, 1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);
            //图片2+文本
            LayoutUtils.setSize(mIvMsg, 946, 580);
            LayoutUtils.setSize(mTvMsgImgTitle, 946, 128);
            LayoutUtils.setSize(mLl2, 946, 0);
            LayoutUtils.setSize(mIvCountry, 62, 42);
            LayoutUtils.setSize(mTvCountrySite, 1016, 120);
            LayoutUtils.setSize(mIvCoupon, 270, 270);
            //官方 文本

            LayoutUtils.setSize(mLl3, 946, 0);
            LayoutUtils.setSize(mRlBottom, 946, 108);
            LayoutUtils.setSize(mIvArrow, 21, 40);
        }
    }

    /**
     * Holder for type 33 rows. It shares ids with the default row's header section but sizes them
     * differently.
     */
    public static class ShopViewHolder extends CommonViewHolder {

        //图片2+文本 ---start
        //官方 图片2+文本
        //最新发布中转消息头部
        @BindView(R.id.msg_ll2)
        public View mLl2;
        @BindView(R.id.msg_iv_country)
        public ImageView mIvCountry;
        @BindView(R.id.msg_tv_country_site)
        public TextView mTvCountrySite;
        //中转消息
        @BindView(R.id.msg_iv_coupon)
        public ImageView mIvCoupon;//shop和官方共用
        @BindView(R.id.msg_tv_coupon_title)
        public TextView mTvCouponTitle;//shop和官方共用
        @BindView(R.id.msg_tv_coupon_content)
        public TextView mTvCouponContent;//shop和官方共用
        @BindView(R.id.msg_rl_bottom)
        public View mRlBottom;
        @BindView(R.id.msg_iv_arrow)
        public View mIvArrow;
        public ShopViewHolder(View itemView) {
            super(itemView);
            LayoutUtils.setSize(mTvMsgTime, 1080, 130);
            LayoutUtils.setSize(mViewClick, 1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);
            //图片2+文本

            LayoutUtils.setSize(mLl2, 946, 0);
            // The avatar slot is a 75 by 75 square, unlike the 62 by 42 flag slot in the default
            // row, since shop rows show an avatar there.
            LayoutUtils.setSize(mIvCountry, 75, 75);
            LayoutUtils.setSize(mTvCountrySite, 1016, 120);
            LayoutUtils.setSize(mIvCoupon, 290, 290);

            LayoutUtils.setSize(mRlBottom, 946, 108);
            LayoutUtils.setSize(mIvArrow, 21, 40);
        }
    }
}
