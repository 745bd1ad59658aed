/*
 * Backs a RecyclerView list of cart products held in a caller-supplied GroupBuyProductBean list.
 * The editable flag picks one row type for the whole list. Editable rows (ModifyViewHolder) get
 * minus and plus buttons that call updateCount, and a delete button that calls showDeleteDialog
 * and then removeProductById. Read-only rows (NorMalViewHolder) only show the count and pass item
 * clicks to itemClickListener. Each count change or removal is reported to cartChangeListener, and
 * the shared list is changed in place.
 */
package com.welritor.club.group_buy.adapter;

import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.WarehouseNameSpan;
import unnamed.ShapeDrawableBuilder;
import unnamed.ToastUtils;
import unnamed.CommonDialog;
import unnamed.StringUtils;

public class ShoppingCartAdapter extends RecyclerView.Adapter {

    public AppCompatActivity activity;
    /**
     * Caller's list, used directly as the data source; removals and count changes land in it.
     */
    public List<GroupBuyProductBean> products;
    /**
     * Fixed at construction; getItemViewType reads it for every row, so all rows share one layout.
     */
    public boolean editable;
    /**
     * Serves as the click listener of read-only rows and is also invoked after a confirmed delete,
     * where it receives the dialog's confirm view.
     */
    public View.OnClickListener itemClickListener;
    /**
     * Optional, since each use is null-checked; it fires after a count change or a removal, not
     * after a rebind.
     */
    public CartChangeListener cartChangeListener;

    public interface CartChangeListener {
        void onCartChanged();
    }

    public ShoppingCartAdapter(AppCompatActivity activity, List<GroupBuyProductBean> products, boolean editable, View.OnClickListener itemClickListener, CartChangeListener cartChangeListener) {
        this.activity = activity;
        this.products = products;
        this.editable = editable;
        this.itemClickListener = itemClickListener;
        this.cartChangeListener = cartChangeListener;
    }

    @Override
    public int getItemCount() {
        // Reads products with no null check, so the list must be non-null from construction on.
        return products.size();
    }

    public final void removeProductById(int storeProductId) {
        // When no product matches, productById is null and List.remove(null) removes nothing from
        // a list without null elements, yet the listener still fires.
        GroupBuyProductBean productById = findProductById(storeProductId);
        products.remove(productById);
        if (cartChangeListener != null) {
            cartChangeListener.onCartChanged();
        }
    }

    public final GroupBuyProductBean findProductById(int storeProductId) {
        // Linear scan that returns the first bean whose storeProductId matches, so with duplicate
        // IDs only the earliest is found; returns null when none match.
        for (int i = 0; i < products.size(); i++) {
            GroupBuyProductBean productBean = products.get(i);
            if (productBean.getStoreProductId() == storeProductId) {
                return productBean;
            }
        }
        return null;
    }

    public final void showDeleteDialog(final int storeProductId) {
        // Builds the confirm dialog from four string resources and shows it on the activity's
        // support fragment manager. The click handler acts only when the clicked view has the ID
        // tv_dialog_confirm, so any other dialog button leaves the cart untouched.
        CommonDialog.newInstance(0, -1, activity.getString(R.string.shopping_cart_dialog_2), activity.getString(R.string.shopping_cart_dialog),
                activity.getString(R.string.shopping_cart_text), activity.getString(R.string.shopping_cart_text_2),
                false, new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        // The NBSActionInstrumentation enter and exit calls bracket the handler
                        // body, and SensorsDataAutoTrackHelper records the click afterwards; the
                        // same pattern wraps every click handler here.
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        if (v.getId() == R.id.tv_dialog_confirm) {
                            // Removal runs before itemClickListener is called, so the listener
                            // sees the list without the deleted product.
                            removeProductById(storeProductId);
                            itemClickListener.onClick(v);
                        }
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                }).show(activity.getSupportFragmentManager());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = null;
        // viewType comes from getItemViewType: 0 inflates the editable layout, and any other value
        // inflates the read-only one.
        if (viewType == 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart_modify, parent, false);
            return new ModifyViewHolder(view);
        } else {
            view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_shopping_cart, parent, false);
            return new NorMalViewHolder(view);
        }
    }

    // the count of a product stays between 1 and 10
    public final void updateCount(ModifyViewHolder viewHolder, int position, boolean isAdd) {
        // Reads and writes the bean at position, and updates the row's views directly rather than
        // through a rebind.
        GroupBuyProductBean productBean = products.get(position);
        int productCount = productBean.getProductCount();
        int finallyCount;
        // At the lower bound a minus press only greys the minus button and returns, leaving the
        // count and the listener untouched.
        if (1 == productCount && !isAdd) {
            viewHolder.mTvSubtract.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
            return;
        } else if (10 == productCount && isAdd) {
            viewHolder.mTvAdd.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
            ToastUtils.show(activity, "该商品数量已到上限");
            return;
        } else {
            // Each accepted step first resets both buttons to the normal colour, so a button
            // greyed at a bound becomes active again after a step away from it.
            viewHolder.mTvSubtract.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            viewHolder.mTvAdd.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
        }
        if (isAdd) {
            finallyCount = productCount + 1;
        } else {
            finallyCount = productCount - 1;
        }
        viewHolder.mTvCountValue.setText(String.valueOf(finallyCount));
        // Greys whichever button now sits at a bound. For example, count 2 with minus gives
        // finallyCount 1 and greys minus; count 9 with plus gives 10 and greys plus.
        if (1 == finallyCount) {
            viewHolder.mTvSubtract.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
        }
        if (10 == finallyCount) {
            viewHolder.mTvAdd.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
        }
        // The bean is written only after the views are updated, and the listener fires once the
        // new count is in the bean.
        productBean.setProductCount(finallyCount);
        if (cartChangeListener != null) {
            cartChangeListener.onCartChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        WarehouseNameSpan warehousenamespan;
        // Both branches fill the same picture, name, price and reference-price views; only the
        // editable branch wires up the count and delete buttons.
        if (holder instanceof ModifyViewHolder) {
            final ModifyViewHolder modifyViewHolder = (ModifyViewHolder) holder;
            final GroupBuyProductBean bean = products.get(position);
            ImageLoader3.loadImage(bean.getProductPicture(), modifyViewHolder.mIvShopPic, LayoutUtils.scale(20), LayoutUtils.scale(0));
            // The name text is the warehouse name followed by the product name, with a
            // WarehouseNameSpan covering only the warehouse-name prefix, from 0 to its length.
            SpannableString mTvProductNameSpan = new SpannableString(bean.getWarehouseName() + bean.getProductName());
            warehousenamespan = new WarehouseNameSpan(activity, R.color.pin_dan_menu_spannable_string_text, bean.getWarehouseName());
            mTvProductNameSpan.setSpan(warehousenamespan, 0, bean.getWarehouseName().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            modifyViewHolder.mTvProductName.setText(mTvProductNameSpan);
            // A null currency becomes an empty prefix, so the price shows alone; for example, a
            // null currency and price "9.9" give "9.9".
            modifyViewHolder.mTvPrice.setText((bean.getCurrency() == null ? "" : bean.getCurrency()).concat(bean.getPrice()));
            modifyViewHolder.mTvReferencePrice.setText(activity.getString(R.string.order_detail_item_tv_reference_price, bean.getReferencePrice()));
            // The reference price is hidden whenever StringUtils.isEmpty reports the currency as
            // empty, even though its text was just set.
            if (StringUtils.isEmpty(bean.getCurrency())) {
                modifyViewHolder.mTvReferencePrice.setVisibility(View.GONE);
            } else {
                modifyViewHolder.mTvReferencePrice.setVisibility(View.VISIBLE);
            }
            modifyViewHolder.mTvCountValue.setText(String.valueOf(bean.getProductCount()));
            // Minus is greyed only at exactly 1, while plus is greyed at any count of 10 or more.
            if (bean.getProductCount() == 1) {
                modifyViewHolder.mTvSubtract.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
            } else {
                modifyViewHolder.mTvSubtract.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            }
            if (bean.getProductCount() >= 10) {
                modifyViewHolder.mTvAdd.setTextColor(ContextCompat.getColor(activity, R.color.select_group_buy_site_stroke));
            } else {
                modifyViewHolder.mTvAdd.setTextColor(ContextCompat.getColor(activity, R.color.pin_dan_my_order_list_text_view_text));
            }
            modifyViewHolder.mTvSubtract.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // position is the value captured when this row was bound, and updateCount uses
                    // it to index products.
                    updateCount(modifyViewHolder, position, false);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            modifyViewHolder.mTvAdd.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    updateCount(modifyViewHolder, position, true);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            modifyViewHolder.mIvDeleteShop.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // The delete button passes the bean's storeProductId, not its position, so
                    // removal looks the product up by ID.
                    showDeleteDialog(bean.getStoreProductId());
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else if (holder instanceof NorMalViewHolder) {
            final NorMalViewHolder norMalViewHolder = (NorMalViewHolder) holder;
            // Read-only rows pass the whole-row click to itemClickListener unchanged.
            norMalViewHolder.itemView.setOnClickListener(itemClickListener);
            GroupBuyProductBean bean = products.get(position);
            ImageLoader3.loadImage(bean.getProductPicture(), norMalViewHolder.mIvShopPic, LayoutUtils.scale(20), LayoutUtils.scale(0));
            SpannableString mTvProductNameSpan = new SpannableString(bean.getWarehouseName() + bean.getProductName());
            warehousenamespan = new WarehouseNameSpan(activity, R.color.pin_dan_menu_spannable_string_text, bean.getWarehouseName());
            mTvProductNameSpan.setSpan(warehousenamespan, 0, bean.getWarehouseName().length(), SpannableString.SPAN_EXCLUSIVE_EXCLUSIVE);
            norMalViewHolder.mTvProductName.setText(mTvProductNameSpan);
            norMalViewHolder.mTvPrice.setText((bean.getCurrency() == null ? "" : bean.getCurrency()).concat(bean.getPrice()));
            norMalViewHolder.mTvReferencePrice.setText(activity.getString(R.string.order_detail_item_tv_reference_price, bean.getReferencePrice()));
            if (StringUtils.isEmpty(bean.getCurrency())) {
                norMalViewHolder.mTvReferencePrice.setVisibility(View.GONE);
            } else {
                norMalViewHolder.mTvReferencePrice.setVisibility(View.VISIBLE);
            }
            // The count is formatted into the order_detail_item_tv_product_count string resource
            // rather than shown as a bare number.
            norMalViewHolder.mTvProductCount.setText(activity.getString(R.string.order_detail_item_tv_product_count, String.valueOf(bean.getProductCount())));
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0: editable item, 1: read-only item
        if (editable) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Holder for editable rows. ButterKnife.bind fills the annotated fields, then the constructor
     * sets sizes, margins and drawn backgrounds once per inflated view, so a rebind does not redo
     * them.
     */
    public static class ModifyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.divider_line)
        public View dividerLine;
        @BindView(R.id.cl_count)
        public ConstraintLayout mClCount;
        @BindView(R.id.iv_shop_pic)
        public ImageView mIvShopPic;
        @BindView(R.id.tv_product_name)
        public TextView mTvProductName;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_referencePrice)
        public TextView mTvReferencePrice;
        @BindView(R.id.iv_delete_shop)
        public ImageView mIvDeleteShop;
        @BindView(R.id.tv_count_value)
        public TextView mTvCountValue;
        @BindView(R.id.tv_subtract)
        public TextView mTvSubtract;
        @BindView(R.id.tv_add)
        public TextView mTvAdd;

        public ModifyViewHolder(View view) {
            super(view);
            // Binding must run first, because every LayoutUtils call below uses the fields it
            // fills.
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(dividerLine, 0, 1);
            LayoutUtils.setSize(mIvShopPic, 315, 315);
            LayoutUtils.setSize(mClCount, 0, 80);
            LayoutUtils.setSize(mIvDeleteShop, 52, 52);
            LayoutUtils.setMargins(mIvShopPic, 32, 59, 0, 58);
            LayoutUtils.setMargins(mTvProductName, 35, 0, 76, 0);
            LayoutUtils.setMargins(mTvReferencePrice, 38, 0, 0, 0);
            LayoutUtils.setMargins(mIvDeleteShop, 0, 0, 41, 0);
            // The count box gets a rounded outline drawable, and builder() is called again for the
            // picture, whose drawable sets only a solid fill and a corner radius.
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.cornerRadius(LayoutUtils.scale(4));
            builder.strokeWidth(LayoutUtils.scale(2));
            builder.strokeColor(ContextCompat.getColor(view.getContext(), R.color.shopping_cart_stroke));
            mClCount.setBackground(builder.build());
            builder = ShapeDrawableBuilder.builder();
            builder.solidColor(ContextCompat.getColor(view.getContext(), R.color.order_detail_item_bg));
            builder.cornerRadius(LayoutUtils.scale(20));
            mIvShopPic.setBackground(builder.build());
        }
    }

    /**
     * Holder for read-only rows. Like ModifyViewHolder, it binds its fields and then applies fixed
     * sizes, margins and a filled rounded picture background, but it has no count controls.
     */
    public static class NorMalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.divider_line)
        public View dividerLine;
        @BindView(R.id.iv_shop_pic)
        public ImageView mIvShopPic;
        @BindView(R.id.tv_product_name)
        public TextView mTvProductName;
        @BindView(R.id.tv_price)
        public TextView mTvPrice;
        @BindView(R.id.tv_referencePrice)
        public TextView mTvReferencePrice;
        @BindView(R.id.tv_product_count)
        public TextView mTvProductCount;

        public NorMalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            LayoutUtils.setSize(dividerLine, 0, 1);
            LayoutUtils.setSize(mIvShopPic, 316, 315);
            LayoutUtils.setMargins(mIvShopPic, 32, 58, 0, 59);
            LayoutUtils.setMargins(mTvProductName, 32, 47, 83, 0);
            LayoutUtils.setMargins(mTvPrice, 0, 0, 0, 48);
            LayoutUtils.setMargins(mTvReferencePrice, 38, 0, 0, 0);
            LayoutUtils.setMargins(mTvProductCount, 0, 0, 32, 0);
            ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
            builder.solidColor(ContextCompat.getColor(view.getContext(), R.color.order_detail_item_bg));
            builder.cornerRadius(LayoutUtils.scale(20));
            mIvShopPic.setBackground(builder.build());
        }
    }
}
