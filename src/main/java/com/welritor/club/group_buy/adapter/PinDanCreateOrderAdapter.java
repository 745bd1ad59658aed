/*
 * Shows one rounded card that wraps the whole group-buy product list in a nested RecyclerView. The
 * outer adapter always reports a single row. Binding that row builds a new ShoppingCartAdapter
 * over the shared product list, wraps it in HeaderFooterAdapter and sets it on the card's inner
 * list. It also inflates a header showing the avatar and nickname taken from UserManager, and
 * attaches that header only when the list has products. The click and cart-change listeners given
 * to the constructor go unchanged to the inner adapter.
 */
package com.welritor.club.group_buy.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;

import java.util.List;

import unnamed.HeaderFooterAdapter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.UserManager;

public class PinDanCreateOrderAdapter extends RecyclerView.Adapter {
    /**
     * Replaced on every bind, so it refers only to the inner adapter of the most recent bind.
     */
    public HeaderFooterAdapter cartAdapter;
    public AppCompatActivity activity;
    /**
     * Held by reference and handed to each new inner adapter; whether it is empty decides if the
     * header is attached.
     */
    public List<GroupBuyProductBean> products;
    public View.OnClickListener clickListener;
    public ShoppingCartAdapter.CartChangeListener cartListener;

    public PinDanCreateOrderAdapter(AppCompatActivity activity,
                                    List<GroupBuyProductBean> products,
                                    View.OnClickListener clickListener,
                                    ShoppingCartAdapter.CartChangeListener cartListener) {
        this.activity = activity;
        this.products = products;
        this.clickListener = clickListener;
        this.cartListener = cartListener;
    }

    /**
     * Holds the card and its inner list; contentView keeps the header view that setupInnerView
     * built on the latest bind.
     */
    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.recycler_view)
        public RecyclerView mRecyclerView;
        @BindView(R.id.card_view)
        public CardView mCardView;

        public View contentView;

        public NormalViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Card corners and margins depend on no data, so they are set once when the holder is
            // created rather than on every bind.
            mCardView.setRadius(LayoutUtils.scale(28));
            LayoutUtils.setMargins(mCardView, 32, 40, 32, 0);
        }

        public static View getContentView(NormalViewHolder holder) {
            return holder.contentView;
        }

        /**
         * Returns the view it just stored, so a caller can assign and use it in one expression.
         */
        public static View setContentView(NormalViewHolder holder, View contentView) {
            return holder.contentView = contentView;
        }
    }

    /**
     * Inflates a fresh header on each call and stores it in the holder, replacing any earlier one.
     * It then sizes and styles the header's views, gives both tags rounded backgrounds, sets fixed
     * tag text and always shows the supplier tag.
     */
    public final void setupInnerView(NormalViewHolder holder) {
        NormalViewHolder.setContentView(holder, View.inflate(activity, R.layout.item_pin_dan_bill_4, null));
        // Inflated with a null parent, the view has no layout params of its own, so full width and
        // wrap-content height are set here.
        NormalViewHolder.getContentView(holder).setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ImageView ivStoreHeader = NormalViewHolder.getContentView(holder).findViewById(R.id.iv_storeheader);
        TextView tvSellerName = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_sellername);
        TextView simpleTag = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_simpletag);
        TextView suppierTag = NormalViewHolder.getContentView(holder).findViewById(R.id.tv_suppliertag);
        LayoutUtils.setSize(ivStoreHeader, 112, 112);
        LayoutUtils.setSize(simpleTag, 0, 48);
        LayoutUtils.setSize(suppierTag, 0, 84);
        LayoutUtils.setPadding(suppierTag,28,0,28,0);
        LayoutUtils.setMargins(ivStoreHeader, 24, 53, 0, 39);
        LayoutUtils.setMargins(tvSellerName, 18, 0, 0, 0);
        LayoutUtils.setMargins(simpleTag, 24, 0, 0, 0);
        LayoutUtils.setMargins(suppierTag, 0, 0, 41, 0);
        LayoutUtils.setPadding(simpleTag, 10, 0, 10, 0);
        ShapeDrawableBuilder.DrawableBuilder simpleTagBuilder = ShapeDrawableBuilder.builder();
        simpleTagBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_bg));
        simpleTagBuilder.setCornerRadius(LayoutUtils.scale(8));
        simpleTag.setBackground(simpleTagBuilder.build());
        simpleTag.setText(activity.getString(R.string.pin_dan_bill_tv_tag));
        simpleTag.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_bill_tv_tag_text));
        ShapeDrawableBuilder.DrawableBuilder suppierTagBuilder = ShapeDrawableBuilder.builder();
        suppierTagBuilder.setSolidColor(ContextCompat.getColor(activity, R.color.pin_dan_create_order_bg));
        suppierTagBuilder.setCornerRadius(LayoutUtils.scale(9));
        suppierTag.setBackground(suppierTagBuilder.build());
        suppierTag.setVisibility(View.VISIBLE);
        // The avatar and name come from UserManager, not from the products; pin_dan_bill_ic_2 is
        // passed as the placeholder image.
        ImageLoader3.loadWithPlaceholder(UserManager.getAvatar(), ivStoreHeader, R.mipmap.pin_dan_bill_ic_2);
        String name = UserManager.getNickname();
        tvSellerName.setText(name);
    }

    @Override
    public int getItemCount() {
        // Always one row, whatever the product count, including zero: the single card holds the
        // whole list.
        return 1;
    }

    @Override
    public int getItemViewType(int position) {
        // Only one row type exists, so onCreateViewHolder ignores viewType.
        return 0;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_pin_dan_create_order, parent, false);
        return new NormalViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // onCreateViewHolder only creates NormalViewHolder, so this check passes on every bind.
        if (holder instanceof NormalViewHolder){
            NormalViewHolder normalViewHolder = (NormalViewHolder) holder;

            normalViewHolder.itemView.setOnClickListener(clickListener);

            // A new inner adapter and a new layout manager are built on each bind and replace what
            // the inner list had. The third argument is fixed at true here, while the modify-order
            // adapter sets it from each member's isSelf.
            cartAdapter = new HeaderFooterAdapter(new ShoppingCartAdapter(activity, products, true, clickListener, cartListener));
            normalViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(activity));
            normalViewHolder.mRecyclerView.setAdapter(cartAdapter);
            // The header must exist before the check below, because addHeaderView reads it from
            // the holder.
            setupInnerView(normalViewHolder);
            // An empty product list gets no header, and any headers are cleared, so the card shows
            // only what the inner adapter produces for an empty list.
            if (!products.isEmpty()) {
                cartAdapter.addHeaderView(NormalViewHolder.getContentView(normalViewHolder));
            }else{
                cartAdapter.clearHeaderViews();
            }
            // Runs after the header decision so that it acts on the final header set.
            cartAdapter.refresh();
        }
    }
}
