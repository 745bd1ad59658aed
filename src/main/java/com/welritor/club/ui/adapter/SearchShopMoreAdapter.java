/*
 * Shows experience posts from a shop search in a RecyclerView. Each card has a picture of
 * pseudo-random height, a featured badge, title, content, author avatar and name, and a like count
 * and icon. Heights come from a table of 20 random values built once in the constructor and picked
 * by position, so an item keeps its height across rebinds. Like taps and card taps are not handled
 * here; they are passed to the ShopItemListener with the item's experience id.
 */
package com.welritor.club.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.SearchMoreShopBean;
import com.joooonho.SelectableRoundedImageView;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import unnamed.DensityUtil;
import unnamed.DrawableBuilder;
import unnamed.ImageLoader;
import unnamed.PlaceholderRes;
import unnamed.ShopItemListener;

public class SearchShopMoreAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private List<SearchMoreShopBean.ListBean> items;
    private ShopItemListener listener;
    /**
     * Twenty picture heights, filled once. The table is read modulo its size, so positions 0 and
     * 20 share a height.
     */
    private List<Integer> randomOffsets;
    private Context context;

    public SearchShopMoreAdapter(Context context, List<SearchMoreShopBean.ListBean> items, ShopItemListener listener) {
        this.items = items;
        this.context = context;
        this.listener = listener;
        randomOffsets = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            randomOffsets.add(randomOffset());
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ShopMoreHolder(LayoutInflater.from(context).inflate(R.layout.item_experience, parent, false));
    }

    private int randomOffset() {
        // nextInt(600) yields 0 to 599, % 227 maps that to 0 to 226, and adding 374 gives heights
        // from 374 to 600.
        return ((new Random().nextInt(600)) % 227) + 374;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final SearchMoreShopBean.ListBean item = items.get(position);
        ShopMoreHolder realHolder = (ShopMoreHolder) holder;

        // Only the height is set per bind, because the width is set once in the holder. For
        // example, position 23 uses entry 3.
        DensityUtil.setSize(realHolder.mIvOrder, 0, randomOffsets.get(position % randomOffsets.size()));

        // Placeholders cycle by position through the shared placeholder array.
        ImageLoader.load(item.getPicture(), realHolder.mIvOrder, PlaceholderRes.placeholders[position % PlaceholderRes.placeholders.length]);

        if (1 == item.getIsFeatured()) {
            realHolder.mTvFeatured.setVisibility(View.VISIBLE);
        } else {
            realHolder.mTvFeatured.setVisibility(View.GONE);
        }

        realHolder.mTvTitle.setText(item.getTitle());
        realHolder.mTvContent.setText(item.getContent());
        realHolder.mTvUsername.setText(item.getUserName());
        realHolder.mTvLikeNum.setText(String.valueOf(item.getFavCount()));

        ImageLoader.loadCircle(item.getUserAvatar(), realHolder.mIvHeader, R.mipmap.ic_default_head_circle);

        // The icon reflects isFav at bind time only. A tap does not change it until the item is
        // bound again.
        if (1 == item.getIsFav()) {
            realHolder.mIvExperienceLike.setImageResource(R.mipmap.ic_experience_liked);
        } else {
            realHolder.mIvExperienceLike.setImageResource(R.mipmap.ic_experience_like);
        }

        realHolder.mLlLike.setTag(item);
        realHolder.mLlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // Passes the experience id and the like state as bound; the adapter changes
                // nothing itself on tap.
                listener.shopItemLike(item.getExperienceId(), item.getIsFav());
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                listener.shopItemClick(item.getExperienceId());
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    static class ShopMoreHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.view_root)
        View mViewRoot;
        @BindView(R.id.iv_order)
        SelectableRoundedImageView mIvOrder;
        @BindView(R.id.tv_featured)
        TextView mTvFeatured;
        @BindView(R.id.ll_content)
        View mLlContent;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_content)
        TextView mTvContent;
        @BindView(R.id.iv_header)
        ImageView mIvHeader;
        @BindView(R.id.tv_username)
        TextView mTvUsername;
        @BindView(R.id.ll_like)
        LinearLayout mLlLike;
        @BindView(R.id.tv_like_num)
        TextView mTvLikeNum;
        @BindView(R.id.iv_experience_like)
        ImageView mIvExperienceLike;

        public ShopMoreHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The picture and the content column share a fixed width, and the picture's height is
            // set per bind.
            DensityUtil.setSize(mIvOrder, 504, 0);
            DensityUtil.setSize(mLlContent, 504, 0);

            DensityUtil.setSize(mIvHeader, 58, 58);
            DensityUtil.setSize(mIvExperienceLike, 48, 64);

            DensityUtil.setMargins(mViewRoot, 18, 24, 0, 10);
            DensityUtil.setMargins(mTvTitle, 20, 20, 20, 20);
            DensityUtil.setMargins(mTvContent, 20, 0, 20, 10);
            DensityUtil.setMargins(mIvHeader, 20, 20, 20, 20);
            DensityUtil.setMargins(mIvExperienceLike, 10, 0, 10, 0);
            DensityUtil.setPadding(mTvFeatured, 15, 5, 15, 5);

            // White card background with a thin light gray outline and small rounded corners,
            // built once per holder.
            Drawable bg = DrawableBuilder.create().strokeWidth(DensityUtil.scale(1)).strokeColor(0XFFCCCCCC).solidColor(0XFFFFFFFF).radius(DensityUtil.scale(3.f)).build();
            mViewRoot.setBackground(bg);
        }
    }
}
