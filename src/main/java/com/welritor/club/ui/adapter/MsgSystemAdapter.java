/*
 * Shows MessageCategoryBean system messages in a RecyclerView, using one of three row layouts
 * chosen from each message's type code. getItemViewType maps the code to 0, 1 or 2, and
 * onCreateViewHolder inflates the matching layout. onBindViewHolder then fills the holder by its
 * class and branches again on the code. Each row sits in a SlidingView that swipes open to reveal
 * a delete button. The adapter is the sliding listener, remembers the open row in openSlidingView,
 * and closes it when another row slides or a delete is tapped.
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

import unnamed.ColorPalette;
import unnamed.DateUtils;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.SpanTextBuilder;

public class MsgSystemAdapter extends RecyclerView.Adapter<MsgSystemAdapter.ViewHolder> implements SlidingView.SlidingListener {

    /**
     * Serves as the Context for inflating rows, reading strings and resolving colors.
     */
    public Activity activity;
    /**
     * Backs getItemCount and getItem and is held by reference, so changes to it must be followed
     * by adapter notifications.
     */
    public List<MessageCategoryBean> messages;
    public OnItemClickListener itemClickListener;
    /**
     * Must be non-null whenever a delete button can be tapped, because the delete handler calls it
     * directly.
     */
    public View.OnClickListener deleteClickListener;
    /**
     * The row whose delete button is showing, or null; onOpened sets it and closeOpenedSlidingView
     * clears it.
     */
    public SlidingView openSlidingView;

    public MsgSystemAdapter(Activity activity, List<MessageCategoryBean> messages, OnItemClickListener itemClickListener, View.OnClickListener deleteClickListener) {
        this.activity = activity;
        this.messages = messages;
        this.itemClickListener = itemClickListener;
        this.deleteClickListener = deleteClickListener;
    }

    /**
     * Codes 19, 20, 21, 22, 27, 28 and 35 give 1 (comment row), 31 gives 2 (follow row), and every
     * other code, 29 included, gives 0 (status row). These values must match onCreateViewHolder,
     * which treats anything but 0 and 2 as a comment row.
     */
    @Override
    public int getItemViewType(int position) {

        MessageCategoryBean messageInfo = getItem(position);

        if (messageInfo.getType() == 19 || messageInfo.getType() == 20
                || messageInfo.getType() == 21 || messageInfo.getType() == 22
                || messageInfo.getType() == 27 || messageInfo.getType() == 28
                || messageInfo.getType() == 35) {
            return 1;
        }else if (messageInfo.getType() == 31) {
            return 2;
        }else {
            return 0;
        }

    }

    @Override
    public int getItemCount() {
        return messages.size();
    }

    public final MessageCategoryBean getItem(int position) {
        return messages.get(position);
    }

    /**
     * Closes the remembered row and drops the reference, so that onSliding no longer sees an open
     * row. It does nothing when no row is open.
     */
    public final void closeOpenedSlidingView() {
        if (openSlidingView == null) {
            return;
        }
        openSlidingView.close();
        openSlidingView = null;
    }

    public final Boolean hasOpenedSlidingView() {
        return openSlidingView == null ? false : true;
    }

    /**
     * Inflates with attachToRoot false because RecyclerView attaches the row itself.
     */
    @Override
    public MsgSystemAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 0) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_system_status, parent, false);
            return new StatusViewHolder(view);
        } else if(viewType == 2) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_system_follow, parent, false);
            return new FollowViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_msg_system_comment, parent, false);
            return new CommentViewHolder(view);
        }
    }

    /**
     * The holder's class picks which fields to fill, and the type code then picks the text, colors
     * and images. A branch that changes visibility or line count sets it in both cases, because a
     * reused holder keeps whatever its previous row left.
     */
    @Override
    public void onBindViewHolder(MsgSystemAdapter.ViewHolder holder, int position) {

        MessageCategoryBean messageInfo = getItem(position);
        // A null entry returns before the listener setup below.
        if (messageInfo == null) {
            return;
        }

        if (holder instanceof StatusViewHolder) {
            ((StatusViewHolder) holder).mTvMsgTime.setText(DateUtils.formatRelativeTime(messageInfo.getCreatedAt()));
            ((StatusViewHolder) holder).mTvMsgTitle.setText(messageInfo.getTitle());
            // Type 29 is the only status message with a picture. It shows the photo, loads the
            // product image over a placeholder color chosen by position, and colors the product
            // title inside the formatted text.
            if (messageInfo.getType() == 29){
                ((StatusViewHolder) holder).mIvPhoto.setVisibility(View.VISIBLE);
                String img = messageInfo.getProductPicture();
                ImageLoader3.loadImage(img, ((StatusViewHolder) holder).mIvPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
                String text = this.activity.getString(R.string.msg_system_text, messageInfo.getProductTitle());
                SpannableString spannableString = new SpannableString(text);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                // The span runs from the first 【 to just past the last 】, so the brackets are
                // colored along with the title; for "ab【cd】e" the start is 2 and the end is 5 + 1
                // = 6.
                spannableString.setSpan(foregroundSpan, text.indexOf("【"), text.lastIndexOf("】") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((StatusViewHolder) holder).mTvMsgContent.setText(spannableString);
            } else {
                ((StatusViewHolder) holder).mTvMsgContent.setText(messageInfo.getContent());
                ((StatusViewHolder) holder).mIvPhoto.setVisibility(View.GONE);

            }
        } else if (holder instanceof FollowViewHolder) {
            ((FollowViewHolder) holder).mTvMsgTime.setText(DateUtils.formatRelativeTime(messageInfo.getCreatedAt()));
            ((FollowViewHolder) holder).mTvMsgTitle.setText(messageInfo.getTitle());
            ImageLoader3.loadAvatar(messageInfo.getUserAvatar(), ((FollowViewHolder) holder).mIvPhoto, R.mipmap.pin_dan_bill_ic_2);
            // The user name is padded with a space on each side. setForegroundColor follows the
            // name and then the content, with different colors for each.
            SpanTextBuilder.Builder spanTextBuilder = SpanTextBuilder.create(activity, " " + messageInfo.getUserName() + " ");
            spanTextBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            spanTextBuilder.append(messageInfo.getContent());
            spanTextBuilder.setForegroundColor(ContextCompat.getColor(activity, R.color.msg_system_text));
            ((FollowViewHolder) holder).mTvMsgContent.setText(spanTextBuilder.build());
        } else if (holder instanceof CommentViewHolder) {
            ((CommentViewHolder) holder).mTvMsgTime.setText(DateUtils.formatRelativeTime(messageInfo.getCreatedAt()));

            ImageLoader3.loadAvatar(messageInfo.getUserAvatar(), ((CommentViewHolder) holder).mIvUserHeader, R.mipmap.pin_dan_bill_ic_2);

            String commentMsg;
            // Picks the lead sentence. Type 19 has its own format with the show-order title. Types
            // 21, 22 and 28 insert the promotion, topic or product title. Type 27 inserts the site
            // name plus an extra string, and 35 uses a format that takes only the name. Among
            // codes that reach a comment row, only 20 takes the last branch.
            if (messageInfo.getType() == 19) {
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg, messageInfo.getUserName(), messageInfo.getShowOrderTitle());
            } else if (messageInfo.getType() == 21) {
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_2, messageInfo.getUserName(), messageInfo.getPromotionTitle());
            } else if (messageInfo.getType() == 22) {
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_2, messageInfo.getUserName(), messageInfo.getTopicTitle());
            } else if (messageInfo.getType() == 27) {
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_2, messageInfo.getUserName(), messageInfo.getSiteName().concat(this.activity.getString(R.string.msg_system_comment_msg_4)));
            } else if (messageInfo.getType() == 28){
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_2, messageInfo.getUserName(), messageInfo.getProductTitle());
            } else if (messageInfo.getType() == 35){
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_3, messageInfo.getUserName());
            } else {
                commentMsg = this.activity.getString(R.string.msg_system_comment_msg_2, messageInfo.getUserName(), messageInfo.getShowOrderTitle());
            }


            // Type 35 shows the sentence unstyled, with the experience title in up to two lines.
            // The other types color the quoted part and show the content in one line.
            if (messageInfo.getType() == 35) {
                ((CommentViewHolder) holder).mTvMsgComment.setText(commentMsg);
                ((CommentViewHolder) holder).mTvMsgReply.setText(messageInfo.getExperienceTitle());
                ((CommentViewHolder) holder).mTvMsgReply.setMaxLines(2);
            } else {
                SpannableString spannableString = new SpannableString(commentMsg);
                ForegroundColorSpan foregroundSpan = new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
                // Colors from the first “ to just past the last ”, so the quotation marks share
                // the title's color.
                spannableString.setSpan(foregroundSpan, commentMsg.indexOf("“"), commentMsg.lastIndexOf("”") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                ((CommentViewHolder) holder).mTvMsgComment.setText(spannableString);
                ((CommentViewHolder) holder).mTvMsgReply.setText(messageInfo.getContent());
                ((CommentViewHolder) holder).mTvMsgReply.setMaxLines(1);
            }

            // The thumbnail follows the same codes: promotion, topic, site, product and experience
            // pictures for 21, 22, 27, 28 and 35, and the show-order picture otherwise. Each
            // placeholder color is COLORS[position % length]; with five colors, position 7 would
            // use index 2.
            if (messageInfo.getType() == 21) {
                String img = messageInfo.getPromotionPicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            } else if (messageInfo.getType() == 22) {
                String img = messageInfo.getTopicPicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            } else if (messageInfo.getType() == 27) {
                String img = messageInfo.getSitePicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            } else if (messageInfo.getType() == 28){
                String img = messageInfo.getProductPicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            }else if (messageInfo.getType() == 35){
                String img = messageInfo.getExperiencePicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            } else {
                String img = messageInfo.getShowOrderPicture();
                ImageLoader3.loadImage(img, ((CommentViewHolder) holder).mIvMsgOrderPhoto, ColorPalette.COLORS[position % ColorPalette.COLORS.length]);
            }

        }

        // 为子条目的视图设置监听器，以便正常的点击事件程序可以正常执行
        holder.mSvContent.setSlidingListener(this);
        // Tagging both touch targets with the bound message lets the listeners read the item from
        // the view they receive, even after the holder is rebound.
        holder.mViewClick.setTag(messageInfo);
        holder.mViewClick.setOnClickListener((v) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(v);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        holder.mTvDelete.setTag(messageInfo);
        // Closing the open row before forwarding the delete means openSlidingView no longer points
        // at a row the caller may remove.
        holder.mTvDelete.setOnClickListener((v) -> {
            closeOpenedSlidingView();
            deleteClickListener.onClick(v);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

    }

    /**
     * The cast expects the reported view to be a SlidingView.
     */
    @Override
    public void onOpened(View v) {
        openSlidingView = (SlidingView) v;
    }

    /**
     * A different row starting to slide closes the remembered one, which stops two rows from
     * staying open together. Sliding the open row itself leaves it alone.
     */
    @Override
    public void onSliding(SlidingView v) {
        // 当条目开始滑动时，试图关闭已打开的条目
        if (hasOpenedSlidingView() && openSlidingView != v) {
            closeOpenedSlidingView();
        }
    }

    /**
     * ButterKnife.bind looks up the binding for the holder's runtime class, so subclass fields are
     * already bound when a subclass constructor continues after super().
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.item_msg_system_tv_time)
        public TextView mTvMsgTime;
        @BindView(R.id.item_msg_system_view_click)
        public View mViewClick;
        @BindView(R.id.item_msg_system_sv_container)
        public SlidingView mSvContent;
        @BindView(R.id.item_msg_system_tv_delete)
        public TextView mTvDelete;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding has to come before the LayoutUtils calls, which would otherwise get null
            // views.
            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mViewClick,1016, 0);
            LayoutUtils.setSize(mTvDelete, 372, 172);

        }

    }

    /**
     * 评价
     */
    public static class CommentViewHolder extends ViewHolder {

        @BindView(R.id.item_msg_comment_iv_user_header)
        public ImageView mIvUserHeader;
        @BindView(R.id.item_msg_comment_view_comment)
        public View mViewComment;
        @BindView(R.id.item_msg_comment_tv_comment)
        public TextView mTvMsgComment;
        @BindView(R.id.item_msg_comment_iv_reply_arrow)
        public ImageView mIvReplyArrow;
        @BindView(R.id.item_msg_comment_tv_reply)
        public TextView mTvMsgReply;
        @BindView(R.id.item_msg_comment_view_space)
        public View mViewSpace;
        @BindView(R.id.item_msg_comment_iv_order_photo)
        public ImageView mIvMsgOrderPhoto;

        /**
         * Applies fixed sizes, margins and reply padding to views that the superclass constructor
         * has already bound.
         */
        public CommentViewHolder(View itemView) {
            super(itemView);
            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mIvUserHeader, 75, 75);
            LayoutUtils.setSize(mViewComment, 601, 0);
            LayoutUtils.setSize(mIvReplyArrow, 23, 14);
            LayoutUtils.setSize(mViewSpace, 0, 74);
            LayoutUtils.setSize(mIvMsgOrderPhoto, 200, 200);

            LayoutUtils.setMargins(mIvUserHeader, 35, 48, 35, 0);
            LayoutUtils.setMargins(mTvMsgComment, 0, 66, 0, 0);
            LayoutUtils.setMargins(mIvReplyArrow, 18, 32, 0, 0);
            LayoutUtils.setMargins(mIvMsgOrderPhoto, 35, 0, 0, 0);

            LayoutUtils.setPadding(mTvMsgReply, 35, 25, 35, 25);
        }

    }

    /**
     * 状态
     */
    public static class StatusViewHolder extends ViewHolder {

        @BindView(R.id.item_msg_top_tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.item_msg_top_tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.item_msg_top_iv_photo)
        public ImageView mIvPhoto;
        @BindView(R.id.item_msg_top_view_divider)
        public View mViewDivider;
        @BindView(R.id.item_msg_top_view_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.item_msg_top_iv_arrow_right)
        public ImageView mIvArrowRight;

        /**
         * Sizes the photo at 200 by 200, while the follow row uses 112 by 112 for a view with the
         * same id.
         */
        public StatusViewHolder(View itemView) {
            super(itemView);

            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);
            LayoutUtils.setSize(mIvPhoto, 200, 200);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 44);
            LayoutUtils.setMargins(mTvMsgContent, 0, 44, 0, 0);
            LayoutUtils.setMargins(mViewDivider, 35, 44, 35, 0);
            LayoutUtils.setMargins(mIvPhoto, 0, 0, 35, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 0, 0);
            LayoutUtils.setMargins(mIvArrowRight, 35, 0, 35, 0);

        }
    }

    /**
     * 粉丝
     */
    public static class FollowViewHolder extends ViewHolder{

        @BindView(R.id.item_msg_top_tv_msg_title)
        public TextView mTvMsgTitle;
        @BindView(R.id.item_msg_top_tv_msg_content)
        public TextView mTvMsgContent;
        @BindView(R.id.item_msg_top_iv_photo)
        public ImageView mIvPhoto;
        @BindView(R.id.item_msg_top_view_divider)
        public View mViewDivider;
        @BindView(R.id.item_msg_top_view_bottom)
        public View mViewMsgBottom;
        @BindView(R.id.item_msg_top_iv_arrow_right)
        public ImageView mIvArrowRight;


        /**
         * Matches the status row except for the smaller photo, its top margin, and a left margin
         * on the content text instead of a top one.
         */
        public FollowViewHolder(View itemView) {
            super(itemView);

            LayoutUtils.setSize(mTvMsgTime, 0, 130);
            LayoutUtils.setSize(mViewMsgBottom, 0, 108);
            LayoutUtils.setSize(mIvArrowRight, 15, 32);
            LayoutUtils.setSize(mIvPhoto, 112, 112);

            LayoutUtils.setMargins(mTvMsgTitle, 35, 48, 35, 44);
            LayoutUtils.setMargins(mViewDivider, 35, 44, 35, 0);
            LayoutUtils.setMargins(mIvPhoto, 0, 44, 0, 0);
            LayoutUtils.setMargins(mTvMsgContent, 28, 0, 0, 0);
            LayoutUtils.setMargins(mViewMsgBottom, 35, 0, 0, 0);
            LayoutUtils.setMargins(mIvArrowRight, 35, 0, 35, 0);

        }
    }

}
