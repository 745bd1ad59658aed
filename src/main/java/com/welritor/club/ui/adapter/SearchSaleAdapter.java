/*
 * Shows promotion search results as cards in a RecyclerView, one card per list item, all with a
 * single holder type. createSaleHolder inflates the card and SaleHolder sizes its views.
 * bindSaleHolder fills the card from the item: flag, thumbnail, highlighted title and description,
 * view count, status label and tag chips. It also attaches click handlers. A tag click opens the
 * tag screen, and a card click records a search-to-campaign analytics event and then opens the
 * coupon detail screen. The tab flag, position id, refer itag and track source given to the
 * constructor are shared by every bind and click.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.text.SpannableString;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendBean;
import com.welritor.club.bean.SearchDetailBean;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.TagActivity;
import com.welritor.club.ui.widget.FlowLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.DrawableBuilder;
import unnamed.ImageLoader;
import unnamed.PlaceholderRes;
import unnamed.StringChecker;

public class SearchSaleAdapter extends RecyclerView.Adapter {

    private Activity activity;
    private List<SearchDetailBean.PromotionsBean.ListBean> items;
    /**
     * True for the main results tab. It picks the long content over the short title for the
     * description, and on click selects tab id 1 and its itag literal. False gives tab id 2 and
     * the other literal.
     */
    private boolean isMainTab;
    /**
     * Reported unchanged as the search position id in the click event.
     */
    private int positionId;
    private String referItag;
    /**
     * Forwarded to both the tag screen and the coupon detail screen.
     */
    private String trackSource;

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever returns a SaleHolder.
        bindSaleHolder((SaleHolder) holder, position);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createSaleHolder(parent, viewType);
    }

    /**
     * The list is kept by reference and read on every bind and count, so it must not be null.
     */
    public SearchSaleAdapter(Activity activity, List<SearchDetailBean.PromotionsBean.ListBean> items, int positionId, boolean isMainTab, String referItag, String trackSource) {
        this.activity = activity;
        this.items = items;
        this.isMainTab = isMainTab;
        this.positionId = positionId;
        this.referItag = referItag;
        this.trackSource = trackSource;
    }

    @NonNull
    public SaleHolder createSaleHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false, so RecyclerView adds the view itself while the
        // parent's layout params still apply.
        View v = LayoutInflater.from(activity).inflate(R.layout.item_main_promotion, parent, false);
        return new SaleHolder(v);
    }

    public void bindSaleHolder(@NonNull SaleHolder holder, int position) {
        final SearchDetailBean.PromotionsBean.ListBean bean = items.get(position);

        // Each optional part is hidden with GONE when its data is empty and made VISIBLE
        // otherwise. A recycled holder needs both branches, or a view hidden for one item would
        // stay hidden for the next.
        if (StringChecker.isEmpty(bean.getNationalFlag())) {
            holder.mIvFlag.setVisibility(View.GONE);
        } else {
            holder.mIvFlag.setVisibility(View.VISIBLE);
            ImageLoader.load(bean.getNationalFlag(), holder.mIvFlag, PlaceholderRes.placeholders[0]);
        }

        ImageLoader.load(bean.getPicture(), holder.mIvThumb, PlaceholderRes.placeholders[0]);

        // The flag text shows when either country or site name is present. Both values are
        // formatted into one string resource even if one of them is empty.
        if (StringChecker.isEmpty(bean.getCountry()) && StringChecker.isEmpty(bean.getSiteName())) {
            holder.mTvFlag.setVisibility(View.GONE);
        } else {
            holder.mTvFlag.setVisibility(View.VISIBLE);
            holder.mTvFlag.setText(activity.getString(R.string.promotion_info_clone, bean.getCountry(), bean.getSiteName()));
        }

        String title = bean.getTitle();
        if (StringChecker.isEmpty(title)) {
            holder.mTvTitle.setVisibility(View.GONE);
        } else {
            holder.mTvTitle.setVisibility(View.VISIBLE);
        }

        // highlight marks the search keyword in yellow. When it returns null, the plain title is
        // shown instead.
        SpannableString spannableTitle = StringChecker.highlight(activity, R.color.main_yellow,
                title, bean.getKeyword());
        holder.mTvTitle.setText(spannableTitle != null ? spannableTitle : title);

        if (StringChecker.isEmpty(bean.getContent()) && StringChecker.isEmpty(bean.getShortTitle())) {
            holder.mTvDesc.setVisibility(View.GONE);
        } else {
            holder.mTvDesc.setVisibility(View.VISIBLE);
            String content = bean.getContent();
            String desc = bean.getShortTitle();

            // The main tab highlights the content and other tabs the short title. A null highlight
            // result leaves the description text empty.
            SpannableString spannableContent = StringChecker.highlight(activity, R.color.main_yellow,
                    isMainTab ? content : desc, bean.getKeyword());
            holder.mTvDesc.setText(spannableContent == null ? "" : spannableContent);
        }

        long readCount = bean.getViewCount();
        // Counts from 100000 up show a fixed string resource instead of the number: 99999 prints
        // as 99999, while 100000 shows the resource text.
        if (readCount >= 100000) {
            holder.mTvReadNum.setText(R.string.one_hundred_thousand_more);
        } else {
            holder.mTvReadNum.setText(String.valueOf(readCount));
        }

        int isRecommend = bean.getIsRecommended();

        // Label precedence: a recommended item shows the recommend label. Otherwise an item with a
        // non-zero end time that is not flagged as ended shows the deadline label. For example,
        // endAt 0 or isEnded 1 hides the label.
        if (1 == isRecommend) {  // 是推荐
            holder.mTvDeadLine.setVisibility(View.VISIBLE);
            holder.mTvDeadLine.setText(R.string.main_recommend);
        } else {
            long endTime = bean.getEndAt();
            if (0 != endTime && 1 != bean.getIsEnded()) {
                holder.mTvDeadLine.setVisibility(View.VISIBLE);
                holder.mTvDeadLine.setText(R.string.main_deadline);
            } else {
                holder.mTvDeadLine.setVisibility(View.GONE);
            }
        }

        List<RecommendBean.TagsBean> promotions = bean.getTags();
        // An empty tag list makes the layout INVISIBLE, so it keeps its space. Chips left from a
        // previous bind stay attached but hidden, and are cleared only when new tags arrive.
        if (promotions.isEmpty()) {
            holder.mFlProm.setVisibility(View.INVISIBLE);
        } else {
            holder.mFlProm.setVisibility(View.VISIBLE);
            holder.mFlProm.removeAllViews();
            for (final RecommendBean.TagsBean tag : promotions) {
                // Tags with empty names get no chip.
                if (StringChecker.isEmpty(tag.getTagName())) {
                    continue;
                }
                TextView promW = createTagView(tag.getTagName());
                // The listener captures this tag, so each chip opens the tag screen for its own
                // name and id.
                promW.setOnClickListener(new View.OnClickListener() {
                    @Override
                    @SensorsDataInstrumented
                    public void onClick(View v) {
                        NBSActionInstrumentation.onClickEventEnter(v, this);
                        TagActivity.start(activity, tag.getTagName(), String.valueOf(tag.getTagId()), trackSource, 0);
                        NBSActionInstrumentation.onClickEventExit();
                        SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    }
                });
                holder.mFlProm.addView(promW);
            }
        }

        // The card listener is replaced on every bind and captures the current bean, so a recycled
        // holder reports the item it now shows.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // A JSONException only skips the event. It is printed, and the itag tracking and
                // navigation below still run.
                try {
                    JSONObject jsObj = new JSONObject();
                    jsObj.put(activity.getString(R.string.key_word), bean.getKeyword());
                    jsObj.put(activity.getString(R.string.campaign_id), bean.getPromotionId());
                    jsObj.put(activity.getString(R.string.sensor_search_position_id), positionId);
                    if (isMainTab) {
                        jsObj.put(activity.getString(R.string.sensor_tab_id), 1);
                        jsObj.put("itag", "1.56.10704.4103.56303");
                    } else {
                        jsObj.put(activity.getString(R.string.sensor_tab_id), 2);
                        jsObj.put("itag", "1.56.10705.4218.58706");
                    }
                    jsObj.put("refer_itag", referItag);
                    AnalyticsTracker.track(R.string.search_to_campaign, jsObj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                if (isMainTab) {
                    AnalyticsTracker.trackItag("1.56.10704.4103.56303", referItag);
                } else {
                    AnalyticsTracker.trackItag("1.56.10705.4218.58706", referItag);
                }

                // Falls back to the data id when the promotion id is 0. For example, promotionId 0
                // with dataId 42 opens detail 42.
                DetailCouponActivity.startActivity(activity, bean.getPromotionId() == 0 ? bean.getDataId() : bean.getPromotionId(),
                        8, trackSource, 0);

                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    /**
     * Holds the card's views. The binding class fills these fields from the layout in the
     * constructor.
     */
    static class SaleHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ll_top)
        View mLlTop;
        @BindView(R.id.iv_tag)
        ImageView mIvTag;
        @BindView(R.id.iv_flag)
        ImageView mIvFlag;
        @BindView(R.id.tv_flag)
        TextView mTvFlag;
        @BindView(R.id.ll_mid)
        View mLlMid;
        @BindView(R.id.iv_thumb)
        ImageView mIvThumb;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_desc)
        TextView mTvDesc;
        @BindView(R.id.fl_promotion)
        FlowLayout mFlProm;
        @BindView(R.id.iv_read)
        ImageView mIvRead;
        @BindView(R.id.tv_read_num)
        TextView mTvReadNum;
        @BindView(R.id.tv_deadline)
        TextView mTvDeadLine;

        SaleHolder(View itemView) {
            super(itemView);
            // Binding has to come first, because the DensityUtil size, margin and padding calls
            // that follow read these fields.
            ButterKnife.bind(this, itemView);
            DensityUtil.setSize(mLlTop, 0, 110);
            DensityUtil.setSize(mIvTag, 81, 81);
            DensityUtil.setSize(mIvFlag, 44, 30);
            DensityUtil.setSize(mIvThumb, 330, 330);
            DensityUtil.setSize(mIvRead, 39, 27);

            DensityUtil.setMargins(mTvDesc, 0, 10, 10, 0);
            DensityUtil.setMargins(mIvTag, 0, 0, 10, 0);
            DensityUtil.setMargins(mIvFlag, 10, 0, 10, 0);
            DensityUtil.setMargins(mIvThumb, 30, 0, 0, 0);
            DensityUtil.setMargins(mFlProm, 0, 0, 32, 0);
            DensityUtil.setMargins(mIvRead, 12, 0, 12, 0);

            DensityUtil.setPadding(mLlTop, 32, 0, 32, 0);
            DensityUtil.setPadding(mLlMid, 32, 54, 32, 60);
            DensityUtil.setPadding(mTvDeadLine, 14, 7, 14, 7);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * 优惠券标签
     */
    private TextView createTagView(String tagName) {
        // Builds a one-line tag chip with a gray rounded outline and gray text.
        TextView promW = new TextView(activity);
        promW.setMaxLines(1);
        promW.setText(tagName);
        DensityUtil.setPadding(promW, 32, 10, 32, 10);
        Drawable promBg = DrawableBuilder.create()
                .radius(DensityUtil.scale(8)).strokeWidth(DensityUtil.scale(2)).strokeColor(ContextCompat.getColor(activity, R.color.main_gray)).build();
        promW.setBackground(promBg);
        // getDimension already returns pixels, so the size is set in PX units to avoid scaling it
        // a second time.
        promW.setTextSize(TypedValue.COMPLEX_UNIT_PX, activity.getResources().getDimension(R.dimen.size_4));
        promW.setTextColor(ContextCompat.getColor(activity, R.color.main_gray));
        return promW;
    }
}
