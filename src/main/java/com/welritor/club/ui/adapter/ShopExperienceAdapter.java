/*
 * Shows ExperienceBean items as RecyclerView cards with a cover image, a featured or ad label, a
 * flower badge, a title, the author, and either a like counter or a follow button. The constructor
 * precomputes twenty cover heights, and onBindViewHolder reuses them by position, so a card keeps
 * the same height each time it is rebound. The ViewHolder sizes and styles its views once when it
 * is created. onBindViewHolder sets every per-item state and attaches click handlers that forward
 * the tagged view to one shared OnItemClickListener.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.joooonho.SelectableRoundedImageView;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.ShapeDrawableBuilder;

public class ShopExperienceAdapter extends RecyclerView.Adapter<ShopExperienceAdapter.ViewHolder> {

    /**
     * The activity that built this adapter.
     */
    public Activity activity;
    /**
     * Twenty heights from randomSize, fixed for the adapter's lifetime; positions wrap onto them,
     * so items 3 and 23 share a height.
     */
    public List<Integer> randomSizes;
    /**
     * Kept by reference, not copied; if it is null, the adapter reports no items.
     */
    public List<ExperienceBean> experienceList;
    /**
     * May be null; clicks are then only tracked, not forwarded.
     */
    public OnItemClickListener itemClickListener;

    public ShopExperienceAdapter(Activity activity, OnItemClickListener listener, List<ExperienceBean> experienceList) {
        this.activity = activity;
        this.experienceList = experienceList;
        randomSizes = new ArrayList<>();
        itemClickListener = listener;
        for (int i = 0; i < 20; i++) {
            randomSizes.add(randomSize());
        }
    }

    public Activity getActivity() {
        return activity;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        // A null list yields null here and the bind stops; an out-of-range position throws from
        // List.get.
        ExperienceBean experience = getItem(position);
        if (experience == null) {
            return;
        }
        // The height comes from the precomputed list, so it stays the same across rebinds instead
        // of changing as the user scrolls.
        LayoutUtils.setSize(holder.mIvOrder, 0, randomSizes.get(position % randomSizes.size()));
        String url = experience.getCoverPicture();
        // The placeholder color cycles through the palette by position, so neighbouring cards
        // differ while loading.
        ImageLoader3.load(url, holder.mIvOrder,
                ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);

        //精选
        if (1 == experience.getIsFeatured() || 2 == experience.getStatus()) {
            // The label appears when the item is featured or its status is 2; both branches set
            // visibility because recycled holders keep the previous item's state.
            holder.mTvFeatured.setVisibility(View.VISIBLE);
        } else {
            holder.mTvFeatured.setVisibility(View.GONE);
        }

        // Hidden first so a recycled card whose previous item had flowers does not keep the badge
        // when this item has none.
        holder.mRlFloret.setVisibility(View.GONE);
        if (experience.getFlowerCount() > 0) {
            holder.mRlFloret.setVisibility(View.VISIBLE);
            // Counts above 99 show a fixed string resource: 99 shows as "99", while 100 uses
            // common_ninety_nine_and_bigger.
            if (experience.getFlowerCount() > 99) {
                holder.mTvFloret.setText(R.string.common_ninety_nine_and_bigger);
            } else {
                holder.mTvFloret.setText(String.valueOf(experience.getFlowerCount()));
            }
        }

        // Featured takes precedence: an item with isFeatured 1 and status 2 shows shop_bee_label.
        // If neither holds, the text is left unchanged, but the label was already hidden above.
        if (1 == experience.getIsFeatured()) {
            holder.mTvFeatured.setText(R.string.shop_bee_label);
        } else if (2 == experience.getStatus()) {
            holder.mTvFeatured.setText(R.string.common_ad);
        }
        holder.mTvTitle.setText(experience.getTitle());
        holder.mTvUsername.setText(experience.getAuthorName());
        ImageLoader3.loadAvatar(experience.getAuthorAvatar(), holder.mIvHeader, R.mipmap.default_logo_round);
        // Followable items swap the like counter and icon for a follow button; the else branch
        // restores the like views so a recycled card shows the right pair.
        if (experience.isCanFollow()) {
            holder.mTvLikeNum.setVisibility(View.GONE);
            holder.mIvExperienceLike.setVisibility(View.GONE);
            holder.mIvRecommendUserFollow.setVisibility(View.VISIBLE);
            // Only 0 means not followed; any other value shows the followed icon.
            if (experience.getIsFollowed() == 0) {       //未关注
                holder.mIvRecommendUserFollow.setBackgroundResource(R.drawable.shop_icon_follow);
            } else {
                holder.mIvRecommendUserFollow.setBackgroundResource(R.drawable.shop_icon_followed);
            }
        } else {
            holder.mIvRecommendUserFollow.setVisibility(View.GONE);
            holder.mTvLikeNum.setVisibility(View.VISIBLE);
            holder.mIvExperienceLike.setVisibility(View.VISIBLE);
            holder.mTvLikeNum.setText(String.valueOf(experience.getFavCount()));
            if (1 == experience.getIsFav()) { //喜欢状态 1是0否
                holder.mIvExperienceLike.setImageResource(R.mipmap.shop_experience_btn_like_active);
            } else {
                holder.mIvExperienceLike.setImageResource(R.mipmap.shop_experience_btn_like);
            }
        }
        // A separate flag from isFollowed: only isFollowAuthor 1 shows the followed-author row.
        if (experience.getIsFollowAuthor() == 1) {
            holder.mLlFollowAuthor.setVisibility(View.VISIBLE);
        } else {
            holder.mLlFollowAuthor.setVisibility(View.GONE);
        }
        // Both author views store the bean under the iv_header key, so the listener must read it
        // with getTag(R.id.iv_header); the views tagged further down use the plain tag.
        holder.mTvUsername.setTag(R.id.iv_header, experience);
        holder.mIvHeader.setTag(R.id.iv_header, experience);

        // Each bind replaces the previous item's listeners. Every handler reads itemClickListener
        // at click time, forwards the clicked view, then passes it to the click-tracking helper
        // even when no listener is set.
        holder.mTvUsername.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mIvHeader.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mLlLike.setTag(experience);
        holder.mLlLike.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.itemView.setTag(experience);
        holder.itemView.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
        holder.mIvRecommendUserFollow.setTag(experience);
        holder.mIvRecommendUserFollow.setOnClickListener((view) -> {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(view);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(view);
        });
    }

    @Override
    public int getItemCount() {
        if (experienceList != null) {
            return experienceList.size();
        }
        return 0;
    }

    /**
     * Returns null instead of throwing when the list is null; onBindViewHolder relies on that to
     * skip binding.
     */
    public final ExperienceBean getItem(int position) {
        if (experienceList != null) {
            return experienceList.get(position);
        }
        return null;
    }

    public final int randomSize() {
        Random random = new Random();
        // nextInt(600) gives 0 to 599 and the modulo maps that to 0 to 226, so results lie from
        // 374 to 600; for example 500 % 227 = 46, giving 420.
        int i = random.nextInt(600);
        return 374 + i % 227;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent's context.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shop_experience, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an item's id changes when items are inserted or
        // removed before it.
        return position;
    }

    /**
     * Holds one card's views; the constructor does all item-independent sizing and styling, so
     * binding only sets data and visibility.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_empty)
        public View mViewRoot;     //大的Root
        @BindView(R.id.imageView)
        public SelectableRoundedImageView mIvOrder;
        @BindView(R.id.tv_featured)
        public TextView mTvFeatured;   //精选标签
        @BindView(R.id.rl_floret)
        public ConstraintLayout mRlFloret; //花朵底
        @BindView(R.id.iv_floret)
        public ImageView mIvFloret;    //花朵
        @BindView(R.id.tv_floret)
        public TextView mTvFloret; //花朵数量
        @BindView(R.id.ll_content)
        public View mLlContent;    //底部内容
        @BindView(R.id.tv_title)
        public TextView mTvTitle;  //标题
        @BindView(R.id.iv_header)
        public ImageView mIvHeader;    //头像
        @BindView(R.id.tv_username)
        public TextView mTvUsername;   //用户名
        @BindView(R.id.ll_like)
        public LinearLayout mLlLike;
        @BindView(R.id.tv_like_num)
        public TextView mTvLikeNum;    //like数量
        @BindView(R.id.iv_experience_like)
        public ImageView mIvExperienceLike;    //like icon
        @BindView(R.id.iv_recommend_user_follow)
        public ImageView mIvRecommendUserFollow;   //推荐用户关注按钮
        @BindView(R.id.iv_follow_author)
        public ImageView mIvFollowAuthor;  //已关注作者
        @BindView(R.id.ll_follow_author)
        public LinearLayout mLlFollowAuthor;   //已关注作者

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mRlFloret, 98, 0);
            LayoutUtils.setSize(mIvFloret, 20, 28);
            LayoutUtils.setSize(mLlContent, 504, 0);
            LayoutUtils.setSize(mIvHeader, 58, 58);
            LayoutUtils.setSize(mIvExperienceLike, 64, 64);
            LayoutUtils.setSize(mIvRecommendUserFollow, 158, 60);
            LayoutUtils.setSize(mIvFollowAuthor, 34, 37);

            LayoutUtils.setMargins(mRlFloret, 0, 16, 32, 0);
            LayoutUtils.setMargins(mIvFloret, 0, 3, 10, 3);
            LayoutUtils.setMargins(mViewRoot, 10, 20, 10, 2);
            LayoutUtils.setMargins(mTvTitle, 20, 34, 20, 34);
            LayoutUtils.setMargins(mLlFollowAuthor, 20, 30, 0, 0);
            LayoutUtils.setMargins(mIvFollowAuthor, 0, 0, 14, 0);
            LayoutUtils.setMargins(mIvHeader, 20, 0, 16, 0);
            LayoutUtils.setMargins(mIvExperienceLike, 0, 0, 10, 0);
            LayoutUtils.setMargins(mIvRecommendUserFollow, 0, 0, 10, 0);
            LayoutUtils.setPadding(mLlContent, 0, 0, 0, 30);
            LayoutUtils.setPadding(mTvFeatured, 15, 5, 15, 5);

            // The card root gets a white background with a 3dp corner radius.
            ShapeDrawableBuilder.Builder rootBackground = ShapeDrawableBuilder.builder();
            rootBackground.setSolidColor(Color.WHITE);
            rootBackground.setCornerRadius(LayoutUtils.dp(3.0F));
            mViewRoot.setBackground(rootBackground.build());
            ShapeDrawableBuilder.Builder floretBackground = ShapeDrawableBuilder.builder();
            // Reads the color with the item view's context.
            floretBackground.setSolidColor(ContextCompat.getColor(itemView.getContext(), R.color.red_light));
            floretBackground.setCornerRadius(LayoutUtils.dp(3.0F));
            mRlFloret.setBackground(floretBackground.build());
        }
    }
}
