/*
 * Shows a list of address records in a RecyclerView and adds one tips row after the last address
 * whenever the list is non-empty. getItemCount, getItemViewType and getAddress all treat the final
 * position as that footer. So onCreateViewHolder inflates the tips layout there, and
 * onBindViewHolder gets null from getAddress and leaves the footer unbound. Normal rows copy an
 * address's fields into their views and give the caller's one click listener to four views. Each
 * of those views is tagged with the record or its data id so the listener can tell which row and
 * action were hit.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.IdentityBean;

import java.util.List;

import unnamed.DrawableUtil;
import unnamed.ScreenUtil;
import unnamed.StringUtil;

public class MyAddressAdapter extends RecyclerView.Adapter {

    private static final int TYPE_NORMAL = 0;
    private static final int TYPE_FOOTER = 1;

    public Activity activity;
    public List<IdentityBean> addresses;
    public View.OnClickListener clickListener;

    public MyAddressAdapter(Activity activity, List<IdentityBean> addresses, View.OnClickListener clickListener) {
        super();
        this.activity = activity;
        this.addresses = addresses;
        this.clickListener = clickListener;
    }

    @Override
    public int getItemViewType(int position) {
        // With three addresses getItemCount is 4, so positions 0 to 2 are TYPE_NORMAL and position
        // 3 is TYPE_FOOTER; an empty list yields no positions at all.
        return !(addresses.isEmpty()) && position == getItemCount() - 1 ? TYPE_FOOTER : TYPE_NORMAL;
    }

    // A non-empty list gets one extra row at the end for the footer tips
    @Override
    public int getItemCount() {
        return addresses == null || addresses.isEmpty() ? 0 : addresses.size() + 1;
    }

    /**
     * Returns the address at a position, or null for the footer position and whenever there is no
     * data; that null is how onBindViewHolder skips the footer.
     */
    public IdentityBean getAddress(int position) {
        if (addresses == null || addresses.isEmpty() || position == getItemCount() - 1)
            return null;
        return addresses.get(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any view type other than TYPE_NORMAL gets the footer layout; inflating with attachToRoot
        // false leaves attaching the row to the RecyclerView itself.
        if (viewType == TYPE_NORMAL) {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_address, parent, false);
            return new NormalViewHolder(view);
        } else {
            View view = LayoutInflater.from(activity).inflate(R.layout.item_address_tips, parent, false);
            return new FooterViewHolder(view);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final IdentityBean bean = getAddress(position);
        if (bean == null) return;
        if (holder instanceof NormalViewHolder) {
            NormalViewHolder viewHolder = (NormalViewHolder) holder;
            viewHolder.mTvName.setText(bean.getName());
            viewHolder.mTvPhoneNumber.setText(StringUtil.mask(bean.getPhoneNumber(), 3, 4));
            viewHolder.mTvIdCard.setText(bean.getIdentityCard());
            viewHolder.mTvProvinceArea.setText(activity.getString(R.string.area_and_address, bean.getProvince(), bean.getCity(), bean.getArea(), bean.getAddress()));
            // isDefault 1 shows the default label and the selected icon; 0 hides the label with
            // INVISIBLE, so it keeps its space and the row does not shift.
            if (0 == bean.getIsDefault()) {
                viewHolder.mTvDefault.setVisibility(View.INVISIBLE);
                viewHolder.mIvSelectedDefault.setImageResource(R.drawable.icon_selector);
            } else if (1 == bean.getIsDefault()) {
                viewHolder.mTvDefault.setVisibility(View.VISIBLE);
                viewHolder.mIvSelectedDefault.setImageResource(R.drawable.icon_selected);
            }
            // Any non-zero isInvalid shows the expired badge; for a valid address GONE removes the
            // badge from the layout entirely.
            if (bean.getIsInvalid() == 0)
                viewHolder.mTvExpired.setVisibility(View.GONE);
            else
                viewHolder.mTvExpired.setVisibility(View.VISIBLE);

            // Selecting as default and deleting carry only the record's id, while edit and the row
            // body carry the whole IdentityBean; tags are reset on every bind, so a recycled
            // holder never keeps a previous row's record.
            viewHolder.mIvSelectedDefault.setTag(bean.getDataId());
            viewHolder.mIvEdit.setTag(bean);
            viewHolder.mIvDelete.setTag(bean.getDataId());
            viewHolder.mRlTopView.setTag(bean);

            // All four views share the one listener given to the constructor, so the clicked view
            // and its tag are what separate the action and the row.
            viewHolder.mRlTopView.setOnClickListener(clickListener);
            viewHolder.mIvSelectedDefault.setOnClickListener(clickListener);
            viewHolder.mIvDelete.setOnClickListener(clickListener);
            viewHolder.mIvEdit.setOnClickListener(clickListener);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public static class NormalViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_name) public TextView mTvName;
        @BindView(R.id.tv_phone_number) public TextView mTvPhoneNumber;
        @BindView(R.id.tv_expired) public TextView mTvExpired;
        @BindView(R.id.tv_province_area) public TextView mTvProvinceArea;
        @BindView(R.id.tv_id_card) public TextView mTvIdCard;
        @BindView(R.id.iv_selected_default) public ImageView mIvSelectedDefault;
        @BindView(R.id.tv_default) public TextView mTvDefault;
        @BindView(R.id.iv_delete) public ImageView mIvDelete;
        @BindView(R.id.iv_edit) public ImageView mIvEdit;
        @BindView(R.id.rl_top_view) public RelativeLayout mRlTopView;
        @BindView(R.id.view_divider) public View mViewDivider;

        public NormalViewHolder(View itemView) {
            super(itemView);
            // Binding must come first, because the background and sizing calls below use the
            // @BindView fields, which stay null until ButterKnife fills them.
            ButterKnife.bind(this, itemView);

            // The top card gets a white fill with corner radius 8, and the expired badge gets a
            // red_block_off fill with radius 6; both radii pass through ScreenUtil.scale first.
            DrawableUtil.Builder builder = DrawableUtil.builder();
            builder.setColor(Color.WHITE);
            builder.setRadius(ScreenUtil.scale(8));
            mRlTopView.setBackground(builder.build());

            DrawableUtil.Builder builder1 = DrawableUtil.builder();
            builder1.setColor(ContextCompat.getColor(itemView.getContext(), R.color.red_block_off));
            builder1.setRadius(ScreenUtil.scale(6));
            mTvExpired.setBackground(builder1.build());

            ScreenUtil.setSize(mTvExpired, 0, 62);
            ScreenUtil.setSize(mIvSelectedDefault, 58, 58);
            ScreenUtil.setSize(mIvDelete, 50, 48);
            ScreenUtil.setSize(mIvEdit, 50, 49);

            ScreenUtil.setPadding(mTvExpired, 14, 0, 14, 0);
            ScreenUtil.setMargins(mIvDelete, 0, 28, 28, 28);
            ScreenUtil.setMargins(mIvEdit, 0, 28, 80, 28);
            ScreenUtil.setMargins(mIvSelectedDefault, 28, 28, 28, 28);
            ScreenUtil.setMargins(mTvDefault, 0, 28, 0, 28);
            ScreenUtil.setMargins(mViewDivider, 28, 28, 28, 0);
            ScreenUtil.setMargins(mTvIdCard, 28, 28, 28, 0);
            ScreenUtil.setMargins(mTvProvinceArea, 28, 40, 28, 0);
            ScreenUtil.setMargins(mTvPhoneNumber, 150, 40, 28, 0);
            ScreenUtil.setMargins(mTvExpired, 0, 0, 32, 0);
            ScreenUtil.setMargins(mTvName, 28, 40, 0, 0);
        }
    }

    public static class FooterViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_footer_tips) public View mIvFooterTips;

        public FooterViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The footer only sizes and offsets its tip icon and has no data to bind, which
            // matches getAddress returning null for its position.
            ScreenUtil.setSize(mIvFooterTips, 55, 55);
            ScreenUtil.setMargins(mIvFooterTips, 0, 0, 28, 0);
        }
    }
}
