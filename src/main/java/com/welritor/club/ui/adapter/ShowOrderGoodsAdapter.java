/*
 * Lists SearchProductBean items as selectable rows, each with a check image, a product photo, a
 * name and a divider. The adapter stores no selection of its own: each bind checks the product id
 * against the shared selectedIds list. A single click listener receives the row view, tagged with
 * its product.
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
import com.welritor.club.bean.SearchProductBean;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;

public class ShowOrderGoodsAdapter extends RecyclerView.Adapter<ShowOrderGoodsAdapter.ShowOrderGoodsViewHolder> {

    public View.OnClickListener itemClickListener;
    /**
     * Must be non-null; getItemCount and onBindViewHolder read it without a check.
     */
    public List<SearchProductBean> products;
    /**
     * Only read here; after the caller changes it, rows show the new state once they are rebound.
     */
    public List<Integer> selectedIds;
    public Activity activity;

    public ShowOrderGoodsAdapter(Activity activity, List<SearchProductBean> products, List<Integer> productIds, View.OnClickListener onClickListener) {
        this.activity = activity;
        this.products = products;
        this.selectedIds = productIds;
        this.itemClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(final ShowOrderGoodsViewHolder holder, final int position) {
        // A null entry returns before any view is set.
        SearchProductBean product = products.get(position);
        if (product == null) {
            return;
        }
        holder.mTvDesc.setText(product.getProductName());
        String url = product.getProductImage();
        ImageLoader3.load(url, holder.mIvPhoto,
                ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);

        // The radio image reflects whether the product id is in selectedIds at bind time; with
        // selectedIds [5, 9], the product with id 9 shows checked.
        if (selectedIds.contains(product.getProductId())) {
            holder.mIvCheck.setBackgroundResource(R.mipmap.comon_btn_radio_checked);
        } else {
            holder.mIvCheck.setBackgroundResource(R.mipmap.comon_btn_radio_unchecked);
        }

        holder.itemView.setTag(product);
        // One listener serves every row and finds the product through the item view's tag set just
        // above.
        holder.itemView.setOnClickListener(itemClickListener);

        // The last row hides its divider; both branches set visibility because holders are
        // recycled across positions.
        if (position == getItemCount() - 1) {
            holder.mViewDivider.setVisibility(View.GONE);
        } else {
            holder.mViewDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getItemCount() {
        return products.size();
    }

    @Override
    public ShowOrderGoodsViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the activity as the context rather than the parent's context.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_show_order_goods, parent, false);
        return new ShowOrderGoodsViewHolder(v);
    }

    public static class ShowOrderGoodsViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_check)
        public ImageView mIvCheck;     //选中状态
        @BindView(R.id.iv_photo)
        public ImageView mIvPhoto; //商品图片
        @BindView(R.id.tv_desc)
        public TextView mTvDesc;   //商品描述
        @BindView(R.id.view_divider)
        public View mViewDivider;  //分割线

        public ShowOrderGoodsViewHolder(View itemView) {
            super(itemView);
            // Binding must come before the fixed sizes and margins below, which read the fields it
            // fills.
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvCheck, 58, 58);
            LayoutUtils.setSize(mIvPhoto, 172, 172);
            LayoutUtils.setSize(mViewDivider, 0, 1);
            LayoutUtils.setMargins(mIvCheck, 48, 0, 0, 0);
            LayoutUtils.setMargins(mIvPhoto, 48, 58, 0, 58);
            LayoutUtils.setMargins(mTvDesc, 32, 0, 44, 0);
        }

    }
}
