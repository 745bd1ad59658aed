/*
 * Feeds search-result experiences to a RecyclerView as cards of varied height. The constructor
 * stores the list and listener, keeps the application context in a static field and precomputes 20
 * random image heights. onCreateViewHolder always makes a ShopMoreHolder, whose constructor styles
 * the card and reads that static context. onBindViewHolder fills the holder from the bean and
 * reuses the heights by position. Several views of each card carry the bean as a tag and share one
 * click listener, which must tell them apart by the view it receives.
 */
package com.welritor.club.ui.adapter;

import android.content.Context;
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
import com.welritor.club.bean.SearchExperienceBean;
import com.joooonho.SelectableRoundedImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;

public class SearchExperienceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public List<SearchExperienceBean.ListBean> beans;
    /**
     * Static, and overwritten by every new adapter. Holders read it through getContext, so an
     * adapter must be constructed before any ShopMoreHolder is created. Keeping the application
     * context means this static reference does not hold the caller's Activity.
     */
    public static Context context;
    public View.OnClickListener clickListener;

    /**
     * Twenty heights fixed at construction, so a card gets the same height each time it is rebound
     * instead of a new random one.
     */
    public List<Integer> itemHeights;

    public SearchExperienceAdapter(Context context, List<SearchExperienceBean.ListBean> beans, View.OnClickListener clickListener) {
        this.beans = beans;
        SearchExperienceAdapter.context = context.getApplicationContext();
        this.clickListener = clickListener;

        itemHeights = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            itemHeights.add(pickRandomHeight());
        }
    }

    public static Context getContext() {
        return context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopMoreHolder(LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_collect_experience, parent, false));
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    /**
     * 随机高度，范围 374 ~ 600
     */
    public final int pickRandomHeight() {
        // nextInt(600) yields 0 to 599. The remainder by 227 maps that to 0 to 226, and the offset
        // gives 374 to 600; for example, 500 gives 46 and a height of 420. Remainders 0 to 145
        // come from three source ranges and 146 to 226 from only two, so lower heights are more
        // likely.
        Random random = new Random();
        return random.nextInt(600) % 227 + 374;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position reports the same type, which is why onBindViewHolder can cast each holder
        // to ShopMoreHolder.
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchExperienceBean.ListBean bean = beans.get(position);

        ShopMoreHolder holder = (ShopMoreHolder) viewHolder;

        // Heights repeat every 20 positions: position 23 uses entry 3, the same as position 3.
        LayoutUtils.setSize(holder.mIvOrder, 0, itemHeights.get(position % itemHeights.size()));
        ImageLoader3.loadImage(bean.getPicture(), holder.mIvOrder, ColorPalette.imageColors[position % ColorPalette.imageColors.length]);

        // The badge is shown only when isFeatured is exactly 1; any other value hides it.
        if (1 == bean.getIsFeatured()) {
            holder.mTvFeatured.setVisibility(View.VISIBLE);
        } else {
            holder.mTvFeatured.setVisibility(View.GONE);
        }

        // Hidden first, so a recycled card does not keep the flower badge of its previous bean.
        holder.mRlFloret.setVisibility(View.GONE);
        if (bean.getFlowerCount() > 0) {
            holder.mRlFloret.setVisibility(View.VISIBLE);
            // Counts above 99 show a fixed string resource instead of the number: 42 shows 42,
            // while 150 shows the resource text.
            holder.mTvFloret.setText(bean.getFlowerCount() > 99 ? context.getString(R.string.collect_experience_tv_floret) : String.valueOf(bean.getFlowerCount()));
        }

        holder.mTvTitle.setText(bean.getTitle());

        holder.mTvUsername.setText(bean.getUserName());

        holder.mTvLikeNum.setText(String.valueOf(bean.getFavCount()));
        ImageLoader3.loadIcon(bean.getUserAvatar(), holder.mIvHeader, R.mipmap.pin_dan_bill_ic_2);

        // The username and avatar store the bean under the key R.id.iv_header. The like area and
        // the card use the unkeyed tag, so the listener must read the tag the way that matches the
        // clicked view.
        holder.mTvUsername.setTag(R.id.iv_header, bean);
        holder.mIvHeader.setTag(R.id.iv_header, bean);
        holder.mTvUsername.setOnClickListener(clickListener);
        holder.mIvHeader.setOnClickListener(clickListener);

        // The like icon is set on every bind, filled for an isFav of 1 and plain otherwise, so
        // recycled cards show the current state.
        if (1 == bean.getIsFav()) {
            holder.mIvExperienceLike.setImageResource(R.mipmap.collect_experience_iv_experience_like_2);
        } else {
            holder.mIvExperienceLike.setImageResource(R.mipmap.collect_experience_iv_experience_like);
        }
        holder.mLlLike.setTag(bean);

        holder.itemView.setTag(bean);

        holder.mLlLike.setOnClickListener(clickListener);
        viewHolder.itemView.setOnClickListener(clickListener);
    }

    public static class ShopMoreHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_root)
        public View mViewRoot;
        @BindView(R.id.iv_order)
        public SelectableRoundedImageView mIvOrder;
        @BindView(R.id.tv_featured)
        public TextView mTvFeatured;
        @BindView(R.id.rl_floret)
        public ConstraintLayout mRlFloret;
        @BindView(R.id.iv_floret)
        public ImageView mIvFloret;
        @BindView(R.id.tv_floret)
        public TextView mTvFloret;
        @BindView(R.id.ll_content)
        public View mLlContent;
        @BindView(R.id.tv_title)
        public TextView mTvTitle;
        @BindView(R.id.iv_header)
        public ImageView mIvHeader;
        @BindView(R.id.tv_username)
        public TextView mTvUsername;
        @BindView(R.id.ll_like)
        public LinearLayout mLlLike;
        @BindView(R.id.tv_like_num)
        public TextView mTvLikeNum;
        @BindView(R.id.iv_experience_like)
        public ImageView mIvExperienceLike;

        /**
         * Binds the widgets before the sizing, margin and background calls below, all of which
         * read those fields.
         */
        public ShopMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LayoutUtils.setSize(mIvOrder, 504, 0);
            LayoutUtils.setSize(mRlFloret, 98, 0);
            LayoutUtils.setSize(mIvFloret, 20, 28);
            LayoutUtils.setSize(mLlContent, 504, 0);
            LayoutUtils.setSize(mIvHeader, 58, 58);
            LayoutUtils.setSize(mIvExperienceLike, 64, 64);

            LayoutUtils.setMargins(mRlFloret, 0, 16, 32, 0);
            LayoutUtils.setMargins(mIvFloret, 0, 3, 10, 3);
            LayoutUtils.setMargins(mViewRoot, 18, 24, 0, 10);
            LayoutUtils.setMargins(mTvTitle, 20, 20, 20, 20);
            LayoutUtils.setMargins(mIvHeader, 20, 20, 20, 20);
            LayoutUtils.setMargins(mIvExperienceLike, 0, 0, 10, 0);

            LayoutUtils.setPadding(mTvFeatured, 15, 5, 15, 5);

            //边框
            ShapeDrawableBuilder.Builder rootBuilder = ShapeDrawableBuilder.newBuilder();
            // Card background: a one-unit light grey stroke, a white fill and rounded corners,
            // with sizes passed through LayoutUtils scaling.
            rootBuilder.strokeWidth(LayoutUtils.scale(1));
            rootBuilder.strokeColor(0xFFCCCCCC);
            rootBuilder.solidColor(0xFFFFFFFF);
            rootBuilder.cornerRadius(LayoutUtils.scaleFloat(3.0F));
            mViewRoot.setBackground(rootBuilder.build());
            //标志
            ShapeDrawableBuilder.Builder floretBuilder = ShapeDrawableBuilder.newBuilder();
            // Reads the static context, so this line depends on an adapter having set it before
            // the holder is built.
            floretBuilder.solidColor(ContextCompat.getColor(getContext(), R.color.collect_experience_bg));
            floretBuilder.cornerRadius(LayoutUtils.scaleFloat(3.0F));
            mRlFloret.setBackground(floretBuilder.build());

        }
    }

}
