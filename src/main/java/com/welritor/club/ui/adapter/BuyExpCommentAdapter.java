/*
 * Feeds a RecyclerView from a comment list and gives each position one of three row kinds: an
 * empty placeholder showing the current user's avatar, a plain comment, or a reply that also
 * quotes its parent comment. getItemViewType and getItemCount agree on when the placeholder
 * appears. onCreateViewHolder inflates the matching layout, and onBindViewHolder fills the row and
 * wires its clicks. Avatar, like-icon and row taps all go to the single OnItemClickListener. The
 * avatar carries the comment under a keyed tag, while the like icon and the row carry it as their
 * plain tag. A like toggles the comment's fields in place after a login check.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.text.SpannableStringBuilder;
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
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.UserBean;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.DateUtils;
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;
import unnamed.UserManager;

public class BuyExpCommentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The list is stored as given, not copied, and must not be null, because getItemCount and
     * getItemViewType call isEmpty and get on it directly.
     */
    public List<BuyExpCommentBean> comments;
    public OnItemClickListener listener;
    public Activity activity;
    /**
     * Passed unchanged to UserManager.checkLogin when the like icon is tapped.
     */
    public String loginAction;
    /**
     * When true and the list is empty, the adapter shows one placeholder row instead of zero rows.
     */
    public boolean showEmptyState;

    public BuyExpCommentAdapter(Activity activity, List<BuyExpCommentBean> comments, String loginAction, boolean isShowEmptyState) {
        this.activity = activity;
        this.comments = comments;
        this.loginAction = loginAction;
        this.showEmptyState = isShowEmptyState;
    }

    public void setOnItemClickListener(final OnItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The avatar is read from UserManager only in this constructor, and onBindViewHolder never
     * refreshes it. A reused placeholder holder therefore keeps the avatar of the user present
     * when it was created.
     */
    public static class EmptyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_comment_empty_root)
        public View mViewCommentEmptyRoot;

        @BindView(R.id.view_empty_header)
        public ImageView mViewEmptyHeader;

        @BindView(R.id.view_empty_text)
        public View mViewEmptyText;

        public EmptyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LayoutUtils.setSize(mViewCommentEmptyRoot, 0, 244);
            LayoutUtils.setSize(mViewEmptyHeader, 116, 116);
            LayoutUtils.setSize(mViewEmptyText, 0, 98);

            LayoutUtils.setMargin(mViewEmptyHeader, 32, 0, 32, 0);
            LayoutUtils.setMargin(mViewEmptyText, 0, 0, 32, 0);
            LayoutUtils.setPadding(mViewEmptyText, 32, 0, 32, 0);

            ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.create();
            drawableBuilder.solidColor(ContextCompat.getColor(view.getContext(), R.color.color_background));
            drawableBuilder.cornerRadius(LayoutUtils.dp(8));
            mViewEmptyText.setBackground(drawableBuilder.build());

            UserBean userBean = UserManager.getUser();
            // A null user or an empty avatar string falls back to the bundled small head icon,
            // which is also passed to displayAvatar.
            if (userBean != null && !StringUtils.isEmpty(userBean.getAvatar())) {
                ImageLoader3.displayAvatar(userBean.getAvatar(), mViewEmptyHeader, R.drawable.icon_head_small);
            } else {
                ImageLoader3.displayResource(R.drawable.icon_head_small, mViewEmptyHeader);
            }
        }
    }

    /**
     * Sizes and margins are fixed once per holder here, so binding changes only content, tags,
     * listeners and divider visibility.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.comment_root)
        public View mCommentRoot;
        @BindView(R.id.iv_comment_header)
        public ImageView mIvHeader;
        @BindView(R.id.tv_comment_name)
        public TextView mTvName;
        @BindView(R.id.tv_comment_date)
        public TextView mTvDate;
        @BindView(R.id.tv_comment_like_num)
        public TextView mTvLikeNum;
        @BindView(R.id.iv_comment_like)
        public ImageView mIvCommentLike;
        @BindView(R.id.tv_comment_content)
        public TextView mTvContent;
        @BindView(R.id.tv_space)
        public View mTvSpace;
        @BindView(R.id.divider_view)
        public View mDividerView;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);

            LayoutUtils.setSize(mIvHeader, 102, 102);
            LayoutUtils.setSize(mIvCommentLike, 64, 64);
            LayoutUtils.setSize(mDividerView, 882, 2);
            LayoutUtils.setSize(mTvSpace, 0, 40);

            LayoutUtils.setMargin(mIvHeader, 32, 48, 0, 0);
            LayoutUtils.setMargin(mTvName, 32, 0, 20, 0);
            LayoutUtils.setMargin(mTvDate, 0, 18, 0, 0);
            LayoutUtils.setMargin(mIvCommentLike, 0, 0, 32, 0);
            LayoutUtils.setMargin(mTvContent, 0, 40, 150, 0);
            LayoutUtils.setMargin(mDividerView, 0, 0, 32, 0);
        }
    }

    /**
     * Reply rows share the plain row layout and differ by the arrow and reply text, which this
     * constructor makes visible once.
     */
    public static class ReplyViewHolder extends NormalViewHolder {

        @BindView(R.id.iv_comment_reply_arrow)
        public ImageView mIvReplyArrow;
        @BindView(R.id.tv_comment_reply)
        public TextView mTvReply;

        public ReplyViewHolder(View view) {
            super(view);

            LayoutUtils.setSize(mIvReplyArrow, 23, 14);

            LayoutUtils.setMargin(mIvReplyArrow, 20, 20, 0, 0);
            LayoutUtils.setMargin(mTvReply, 0, 0, 150, 0);

            LayoutUtils.setPadding(mTvReply, 20, 20, 20, 20);

            mIvReplyArrow.setVisibility(View.VISIBLE);
            mTvReply.setVisibility(View.VISIBLE);
        }
    }

    // 0: empty placeholder, 1: plain comment, 2: reply to another comment
    @Override
    public int getItemViewType(int position) {
        // This test matches the one in getItemCount, so the single placeholder position maps to
        // type 0 and get is never called on the empty list.
        if (showEmptyState && comments.isEmpty()) {
            return 0;
        }
        BuyExpCommentBean bean = comments.get(position);
        // A null entry or a parentId of 0 gives a plain row. Null entries are then bound as a
        // blank row.
        if (bean != null && bean.getParentId() != 0) {
            return 2;
        }
        return 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // Types 1 and 2 inflate the same layout, and only the holder class differs. That class
        // decides which binding runs and whether the reply branch of onBindViewHolder applies.
        if (viewType == 0) {
            View emptyView = LayoutInflater.from(activity).inflate(R.layout.layout_comment_empty, parent, false);
            return new EmptyViewHolder(emptyView);
        } else if (viewType == 2) {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.exp_comments_item, parent, false);
            return new ReplyViewHolder(itemView);
        } else {
            View itemView = LayoutInflater.from(activity).inflate(R.layout.exp_comments_item, parent, false);
            return new NormalViewHolder(itemView);
        }
    }

    @Override
    public int getItemCount() {
        // With showEmptyState false, an empty list gives zero rows and no placeholder.
        if (showEmptyState && comments.isEmpty()) {
            return 1;
        }
        return comments.size();
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, int position) {
        // Placeholder holders fail this check, so they get only the whole-row click listener at
        // the end of the method, with no tag set.
        if (viewHolder instanceof NormalViewHolder) {
            final BuyExpCommentBean comment = comments.get(position);
            // A null entry clears every tag, listener and text the normal path sets, and shows the
            // default head icon. This keeps a recycled holder from carrying a previous comment's
            // data or click handling. The early return also skips the row listener at the end.
            if (comment == null) {
                NormalViewHolder blankHolder = (NormalViewHolder) viewHolder;
                viewHolder.itemView.setTag(null);
                viewHolder.itemView.setOnClickListener(null);
                blankHolder.mIvHeader.setTag(R.id.iv_comment_header, null);
                blankHolder.mIvHeader.setOnClickListener(null);
                ImageLoader3.displayResource(R.drawable.icon_head_small, blankHolder.mIvHeader);
                blankHolder.mIvCommentLike.setTag(null);
                blankHolder.mIvCommentLike.setOnClickListener(null);
                blankHolder.mTvName.setText(null);
                blankHolder.mTvDate.setText(null);
                blankHolder.mTvLikeNum.setText(null);
                blankHolder.mTvContent.setText(null);
                return;
            }

            final NormalViewHolder holder = (NormalViewHolder) viewHolder;

            // The avatar keeps the comment under the key R.id.iv_comment_header rather than its
            // plain tag, so the comment is read back with getTag(R.id.iv_comment_header).
            holder.mIvHeader.setTag(R.id.iv_comment_header, comment);
            viewHolder.itemView.setTag(comment);
            holder.mIvHeader.setOnClickListener(view -> {
                if (listener != null) {
                    listener.onItemClick(view);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            ImageLoader3.displayAvatar(comment.getUserAvatar(), holder.mIvHeader, R.drawable.icon_head_small);
            holder.mTvName.setText(comment.getUsername());
            holder.mTvDate.setText(DateUtils.formatRelativeTime(comment.getCreatedAt()));
            holder.mTvLikeNum.setText(String.valueOf(comment.getFavCount()));
            holder.mTvContent.setText(comment.getContent());
            // Only isFav 0 counts as not liked; any other value shows the liked icon.
            if (comment.getIsFav() == 0) {
                holder.mIvCommentLike.setBackgroundResource(R.drawable.unlike);
            } else {
                holder.mIvCommentLike.setBackgroundResource(R.drawable.like);
            }
            holder.mIvCommentLike.setTag(comment);
            holder.mIvCommentLike.setOnClickListener(view -> {
                // The toggle runs only when checkLogin returns false; otherwise only the analytics
                // call below runs and the comment is left unchanged.
                if (!UserManager.checkLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), loginAction)) {
                    // The count changes before the flag flips, so both expressions read the old
                    // isFav. For example, isFav 0 with favCount 5 becomes favCount 6 with isFav 1,
                    // and a second tap gives 5 and 0.
                    comment.setFavCount(comment.getIsFav() == 0 ? comment.getFavCount() + 1 : comment.getFavCount() - 1);
                    comment.setIsFav(comment.getIsFav() == 0 ? 1 : 0);
                    if (comment.getIsFav() == 0) {
                        holder.mIvCommentLike.setBackgroundResource(R.drawable.unlike);
                    } else {
                        holder.mIvCommentLike.setBackgroundResource(R.drawable.like);
                    }
                    holder.mTvLikeNum.setText(String.valueOf(comment.getFavCount()));
                    view.setTag(comment);
                    // The listener runs after the local change, so the tagged comment it receives
                    // already holds the new isFav and favCount.
                    if (listener != null) {
                        listener.onItemClick(view);
                    }
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            });
            // Only the last position hides its divider. With 3 comments, positions 0 and 1 show it
            // and position 2 does not.
            if (position == getItemCount() - 1) {
                holder.mDividerView.setVisibility(View.GONE);
            } else {
                holder.mDividerView.setVisibility(View.VISIBLE);
            }
            if (holder instanceof ReplyViewHolder) {
                ReplyViewHolder replyHolder = (ReplyViewHolder) viewHolder;
                // A parentIsDeleted of 0 quotes the parent's name and content; any other value
                // shows the comment_delete text instead.
                if (comment.getParentIsDeleted() == 0) {
                    String string = activity.getString(R.string.comment_reply,
                            comment.getParentUsername(), comment.getParentContent());
                    SpannableStringBuilder builder = new SpannableStringBuilder(string);
                    // The colours are split at the first fullwidth colon "：". Everything up to and
                    // including it is blue_light, and the rest is text_secondary.
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.blue_light)),
                            0, string.indexOf("：") + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    builder.setSpan(new ForegroundColorSpan(ContextCompat.getColor(activity, R.color.text_secondary)),
                            string.indexOf("：") + 1, string.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    replyHolder.mTvReply.setText(builder);
                } else {
                    // This colour stays on the TextView when the holder is recycled. A later
                    // quoted reply still shows in the span colours, because spans override the
                    // view's text colour.
                    replyHolder.mTvReply.setTextColor(ContextCompat.getColor(activity, R.color.blue_light));
                    replyHolder.mTvReply.setText(activity.getString(R.string.comment_delete));
                }
            }

        }
        // Every row that reaches this line, including the placeholder, gets a whole-row listener.
        // Null comments returned earlier and keep none.
        viewHolder.itemView.setOnClickListener(view -> {
            if (listener != null) {
                listener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }
}
