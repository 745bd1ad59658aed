/*
 * Feeds a ViewPager with banner images that loop without end when there are two or more banners.
 * Each page is an ImageView built on demand. A click on it first sends an analytics event
 * describing the banner, then opens a screen chosen by the banner's redirect type, passing along
 * the refer tag given at construction. Virtual page positions are folded back to list indexes with
 * a modulo of the real size, which getSize supplies.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendTodayBean;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.ImageLoader;
import unnamed.PlaceholderRes;

public class MainBannerAdapter extends PagerAdapter {
    private List<RecommendTodayBean> mRecommendTodayBeans; // 轮播图数据
    private Activity mActivity;
    /**
     * Passed unchanged to every destination screen opened from a banner click.
     */
    private String mReferTag;           // 跳转来源

    public MainBannerAdapter(Activity activity, List<RecommendTodayBean> recommendTodayBeans, String referTag) {
        mActivity = activity;
        mRecommendTodayBeans = recommendTodayBeans;
        mReferTag = referTag;
    }

    @Override
    public int getCount() {
        // A null list gives 0 and a single banner gives 1, so those cases don't scroll. Two or
        // more banners report Integer.MAX_VALUE, so the pager can be swiped almost endlessly, with
        // instantiateItem mapping each position back into the list.
        return null == mRecommendTodayBeans ? 0 : mRecommendTodayBeans.size() > 1 ? Integer.MAX_VALUE : mRecommendTodayBeans.size();
    }

    /**
     * 获取数据的实际数量
     */
    public int getSize(){
        // Unlike getCount, returns the real number of banners; it is the divisor for every
        // position-to-index mapping below.
        return null != mRecommendTodayBeans ? mRecommendTodayBeans.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the ImageView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup viewPager, final int position) {
        ImageView imageView = new ImageView(mActivity);
        imageView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.FIT_XY);

        // With 3 banners, page position 7 maps to index 7 % 3 = 1. getCount is 0 for a null or
        // empty list, so the pager never asks for a page and the modulo never divides by zero.
        final RecommendTodayBean bean = mRecommendTodayBeans.get(position % getSize());

        ImageLoader.load(bean.getPicture(), imageView, PlaceholderRes.placeholders[0]);
        final ImageView onClickImageView = imageView;
        onClickImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // The click is reported twice: by this call and by the structured event below,
                // whose itag field carries the same dotted string.
                AnalyticsTracker.trackClick("1.56.10633.3940.56573", null);

                try {
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_type), 1);
                    // Position is reported 1-based within the real list: page 7 of 3 banners gives
                    // 7 % 3 + 1 = 2.
                    jsonObject.put(mActivity.getString(R.string.sensor_click_position_id), position % getSize() + 1);
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_title), bean.getName());
                    // Maps the banner's redirect type to the analytics jump type, which has its
                    // own numbering (redirect 1 becomes 2, 2 becomes 1, and so on); an unknown
                    // type adds no jump_type key.
                    switch (bean.getRedirectType()){
                        case 1: // 专题
                            jsonObject.put(mActivity.getString(R.string.jump_type), 2);
                            break;
                        case 2://折扣
                            jsonObject.put(mActivity.getString(R.string.jump_type), 1);
                            break;
                        case 3:// 单品
                            jsonObject.put(mActivity.getString(R.string.jump_type), 4);
                            break;
                        case 4://站点
                            jsonObject.put(mActivity.getString(R.string.jump_type), 3);
                            break;
                        case 5:// 跳转url 或 跳转新页面
                            jsonObject.put(mActivity.getString(R.string.jump_type), 10);
                            break;
                        case 6:// 卡券
                            jsonObject.put(mActivity.getString(R.string.jump_type), 5);
                            break;
                        case 7://主题
                            jsonObject.put(mActivity.getString(R.string.jump_type), 9);
                            break;
                        default:
                            break;
                    }
                    // Types 5, 6 and unknown types have no numeric target, so jump_id is 0. For
                    // types 1-4 and 7 redirectUrl must be an integer string. Otherwise parseInt throws
                    // NumberFormatException, which the JSONException catch does not handle.
                    if (bean.getRedirectType() >= 1 && bean.getRedirectType() <= 7
                            && 5 != bean.getRedirectType() && 6 != bean.getRedirectType()) {
                        jsonObject.put(mActivity.getString(R.string.jump_id), Integer.parseInt(bean.getRedirectUrl()));
                    } else {
                        jsonObject.put(mActivity.getString(R.string.jump_id), 0);
                    }
                    // Only URL redirects (type 5) report their redirect string; every other type
                    // sends an empty jump_url.
                    if (5 == bean.getRedirectType()) {
                        jsonObject.put(mActivity.getString(R.string.jump_url), bean.getRedirectUrl());
                    } else {
                        jsonObject.put(mActivity.getString(R.string.jump_url), "");
                    }
                    // org.json drops a key that is put with null, so the event carries no
                    // refer_itag entry.
                    jsonObject.put("refer_itag", null);
                    jsonObject.put("itag", "1.56." + 10633 + "." + 3940 + "." + 56573);
                    AnalyticsTracker.trackEvent(R.string.sensor_click_banner,jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Navigation comes after analytics. Types 1 to 4 and 7 parse the redirect string
                // as the numeric id of the target. Type 5 opens it as a web page, type 6 ignores
                // it and opens the coupon center, and any other type does nothing.
                switch (bean.getRedirectType()){
                    case 1: // 专题
                        DetailTopicActivity.startActivity(mActivity,Integer.valueOf(bean.getRedirectUrl()), 1, mReferTag, 0);
                        break;
                    case 2://折扣
                        DetailCouponActivity.startActivity(mActivity,Integer.valueOf(bean.getRedirectUrl()), 1, mReferTag, 0);
                        break;
                    case 3:// 单品
                        DetailGoodsActivity.startActivity(mActivity,Integer.valueOf(bean.getRedirectUrl()), 1, mReferTag, 0);
                        break;
                    case 4://站点
                        DetailSiteActivity.startActivity(mActivity,Integer.valueOf(bean.getRedirectUrl()), 1, mReferTag, 0);
                        break;
                    case 5:// 跳转url 或 跳转新页面
                        WebActivity.openWebPage(mActivity, bean.getRedirectUrl(), true, mReferTag);
                        break;
                    case 6:// 卡券
                        CouponCenterActivity.openWithReferTag(mActivity, mReferTag);
                        break;
                    case 7:// 主题
                        DetailThemeActivity.startActivity(mActivity, Integer.parseInt(bean.getRedirectUrl()), 1, mReferTag);
                        break;
                }
                // Pairs with the enter call at the top of the handler, so it stays after all the
                // click work.
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        // The page is added to the pager here and also returned as its key; destroyItem removes
        // the same view.
        viewPager.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
