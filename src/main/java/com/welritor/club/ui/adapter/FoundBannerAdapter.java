/*
 * Shows a looping banner of FoundBannerBean images in a ViewPager and turns each tap into an
 * analytics record, followed by navigation to the screen that the bean's link type names. With two
 * or more banners getCount reports a huge page count, and instantiateItem folds every pager
 * position back onto the list with position % getSize(), so the same beans repeat as the user
 * scrolls. Each page is a full-size ImageView that is added to the container here and removed in
 * destroyItem. The click handler uses only the bean captured when its page was created and the
 * activity, and it passes mReferTag to every destination screen.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welritor.club.R;
import com.welritor.club.bean.FoundBannerBean;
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

public class FoundBannerAdapter extends PagerAdapter {

    private List<FoundBannerBean> mFoundBannerBeen;
    private Activity mActivity;
    private String mReferTag = "1.56.10646.3975.56512";

    public FoundBannerAdapter(Activity activity, List<FoundBannerBean> foundBannerBeen) {
        mActivity = activity;
        mFoundBannerBeen = foundBannerBeen;
    }

    @Override
    public int getCount() {
        // With two or more banners the count is Integer.MAX_VALUE, so the pager can keep scrolling
        // as if endless. With exactly one banner the count is 1, so a lone banner does not loop,
        // and a null list gives 0.
        return null == mFoundBannerBeen
                ? 0
                : mFoundBannerBeen.size() > 1
                ? Integer.MAX_VALUE
                : mFoundBannerBeen.size();
    }

    /**
     * The real number of banners, used as the divisor that maps a pager position onto a list
     * index.
     */
    public int getSize() {
        return null != mFoundBannerBeen
                ? mFoundBannerBeen.size()
                : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        ImageView iv = new ImageView(mActivity);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        iv.setLayoutParams(layoutParams);
        // FIT_XY stretches the picture to fill the page whatever its aspect ratio.
        iv.setScaleType(ImageView.ScaleType.FIT_XY);

        // Example: with 3 banners, pager position 7 gives 7 % 3 = 1, which is the second bean.
        // getSize() is not 0 here, because an empty or null list makes getCount 0 and the pager
        // then creates no items.
        final FoundBannerBean bannerBean = mFoundBannerBeen.get(position % getSize());
        ImageLoader.display(bannerBean.getPicture(), iv, PlaceholderRes.placeholders[0]);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                AnalyticsTracker.trackEvent("1.56.10646.3979.56506", null);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // 参数1，Banner类型
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_type), 2);
                    // 参数2，点击位置
                    jsonObject.put(mActivity.getString(R.string.sensor_click_position_id), position % getSize() + 1);
                    // 参数3，Banner标题
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_title), bannerBean.getTitle());
                    // 参数4，跳转类型
                    switch (bannerBean.getLinkType()) {
                        case 1: // 普通链接页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 10);
                            break;
                        case 2: // 专题详情页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 2);
                            break;
                        case 3: // 优惠券详情页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 1);
                            break;
                        case 4: // 商品详情页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 4);
                            break;
                        case 5: // 店铺详情页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 3);
                            break;
                        case 6: // 领券中心
                            jsonObject.put(mActivity.getString(R.string.jump_type), 5);
                            break;
                        case 7: // 主题页
                            jsonObject.put(mActivity.getString(R.string.jump_type), 9);
                            break;
                        default:
                    }
                    // 参数5，H5页面链接地址，仅类型为普通链接跳转时填写
                    if (1 == bannerBean.getLinkType()) {
                        jsonObject.put(mActivity.getString(R.string.jump_url), bannerBean.getLinkId());
                    } else {
                        jsonObject.put(mActivity.getString(R.string.jump_url), "");
                    }
                    // 参数6，跳转目标，普通链接和领券中心置为0
                    if (1 == bannerBean.getLinkType() || 6 == bannerBean.getLinkType()
                            || bannerBean.getLinkType() < 1 || bannerBean.getLinkType() > 7) {
                        jsonObject.put(mActivity.getString(R.string.jump_id), 0);
                    } else {
                        jsonObject.put(mActivity.getString(R.string.jump_id), Integer.parseInt(bannerBean.getLinkId()));
                    }
                    // 参数7，按钮itag
                    jsonObject.put("itag", "1.56.10646.3979.56506");
                    // 参数8，前一个itag
                    jsonObject.put("refer_itag", null);
                    // 提交数据
                    AnalyticsTracker.track(R.string.sensor_click_banner, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Navigation follows the analytics record. Link type 1 opens the link id as a web
                // address and 6 opens the coupon centre with no id. Types 2 to 5 and 7 parse the
                // link id as the numeric id of the target screen, and any other type navigates
                // nowhere.
                switch (bannerBean.getLinkType()) {
                    case 1: // 普通链接页
                        WebActivity.openWebPage(mActivity, bannerBean.getLinkId(), true, mReferTag);
                        break;
                    case 2: // 专题详情页
                        DetailTopicActivity.startActivity(mActivity, Integer.parseInt(bannerBean.getLinkId()), 14, mReferTag, 0);
                        break;
                    case 3: // 优惠券详情页
                        DetailCouponActivity.startActivity(mActivity, Integer.parseInt(bannerBean.getLinkId()), 0, mReferTag, 0);
                        break;
                    case 4: // 商品详情页
                        DetailGoodsActivity.startActivity(mActivity, Integer.parseInt(bannerBean.getLinkId()), 0, mReferTag, 0);
                        break;
                    case 5: // 店铺详情页
                        DetailSiteActivity.startActivity(mActivity, Integer.parseInt(bannerBean.getLinkId()), 0, mReferTag, 0);
                        break;
                    case 6: // 领券中心
                        CouponCenterActivity.openWithReferTag(mActivity, mReferTag);
                        break;
                    case 7: // 主题页
                        DetailThemeActivity.startActivity(mActivity, Integer.parseInt(bannerBean.getLinkId()), 14, mReferTag);
                        break;
                    default:
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The pager expects instantiateItem to add the view itself, and isViewFromObject matches
        // it because the returned key is the view.
        container.addView(iv);
        return iv;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
