/*
 * Lists goods from one site, followed by a trailing entry that opens the site's web page. The item
 * count is the goods size plus one for that entry, and both onBindViewHolder and getItemViewType
 * find it at the index equal to the goods size. Each bind sets a new click listener that records a
 * tracking click. The listener then starts either the goods detail screen or the web screen, using
 * the stored url, channel id and referer.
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
import com.welritor.club.bean.SiteGoodsBean;
import com.welritor.club.ui.activity.CecsWebActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import unnamed.ColorPalette;
import unnamed.EventReporter;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.TrackUtils;

public class GoodsAdapter extends RecyclerView.Adapter<GoodsAdapter.ViewHolder> {

    public Activity context;
    public List<SiteGoodsBean> goods;
    public String url;
    public int channelId;
    public String referer;

    public GoodsAdapter(Activity context, List<SiteGoodsBean> goods, String url, int channelId, String referer) {
        this.context = context;
        this.goods = goods;
        this.url = url;
        this.channelId = channelId;
        this.referer = referer;
    }

    @Override
	public void onBindViewHolder(ViewHolder holder, int position) {
        // The extra last item is the "more" entry that opens the site page
        if (position == getItemCount() - 1) {
            ImageLoader3.loadResource(R.mipmap.goods_ic, holder.mIvSite);
            // The listener is set on every bind, replacing whatever a reused holder carried over
            // from a goods row.
            holder.itemView.setOnClickListener(v -> {
                TrackUtils.trackClick("1.56.10645.3974.56514", null);
                // Reports site entry with the channel id and referer before the web screen opens.
                EventReporter.reportEnterSiteBasic(channelId, 0,
                        20, "1.56.10645.3974.56514", referer);
                CecsWebActivity.startActivity(context, url, channelId);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            // Clearing the name keeps a reused holder from showing a previous goods title under
            // the more image.
            holder.mTvGoodsName.setText("");
        } else {
            // Here the position is below goods.size(), so the lookup is in range. This local
            // shadows the goods field and is the bean the listener below captures.
            SiteGoodsBean goods = getItem(position);
            if (null == goods) {
                return;
            }
            ImageLoader3.load(goods.getPicture(), holder.mIvSite, ColorPalette.PLACEHOLDERS[position % ColorPalette.PLACEHOLDERS.length]);
            holder.itemView.setOnClickListener(v -> {
                TrackUtils.trackClick("1.56.10645.3974.56513", null);
                // Opens the detail screen for this bean's data id, passing the adapter's referer.
                DetailGoodsActivity.startActivity(context, goods.getDataId(), 18, referer, 0);
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
            holder.mTvGoodsName.setText(goods.getTitle());
        }
    }

    @Override
    public int getItemCount() {
        // An empty list yields no items at all, not a lone more entry. Three goods give four
        // items, with index 3 as the more entry.
        if (null != goods && !goods.isEmpty()) {
            return goods.size() + 1;
        }
        return 0;
    }

    public final SiteGoodsBean getItem(int postion) {
        if (null != goods) {
            return goods.get(postion);
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 marks the trailing entry, for example position 3 when there are three goods.
        // onCreateViewHolder inflates the same layout for both types.
        if (null != goods && !goods.isEmpty() && goods.size() == position) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (1 == viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.item_goods, parent, false);
            ViewHolder viewHolder = new ViewHolder(view);
            return viewHolder;
        }
    }

    public static class  ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_site)
        public ImageView mIvSite;
        @BindView(R.id.tv_goods_name)
        public TextView mTvGoodsName;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            LayoutUtils.setSize(mIvSite, 288, 288);
            LayoutUtils.setSize(mTvGoodsName, 268, 0);
            LayoutUtils.setMargins(mTvGoodsName, 0, 28, 0, 0);
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
 }
