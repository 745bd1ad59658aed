/*
 * Shows one full-size image page per banner in a pager and maps pager positions back to list
 * indices modulo the real banner count. A click first sends an analytics event and then opens a
 * screen chosen by the banner's link type. The event carries the banner type, the 1-based
 * position, the title, a translated jump type, and a jump URL and ID. Each page is keyed by its
 * own ImageView: instantiateItem adds it to the container and returns it, isViewFromObject
 * compares by identity, and destroyItem removes it.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.welritor.club.bean.FoundBannerBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.CouponCenterActivity;
import com.welritor.club.ui.activity.DetailCouponActivity;
import com.welritor.club.ui.activity.DetailGoodsActivity;
import com.welritor.club.ui.activity.DetailSiteActivity;
import com.welritor.club.ui.activity.DetailThemeActivity;
import com.welritor.club.ui.activity.DetailTopicActivity;
import com.welritor.club.ui.activity.WebActivity;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BannerPagerAdapter extends BasePagerAdapter {
    public Activity activity;
    /**
     * Read on every count and page build; getCount and getRealCount treat null as empty.
     */
    public List<FoundBannerBean> banners;
    /**
     * Referring tag handed to every destination screen that a banner click opens.
     */
    public String pageItag = "1.56.10646.3975.56512";

    public BannerPagerAdapter(Activity activity, List<FoundBannerBean> banners) {
        this.activity = activity;
        this.banners = banners;
    }

    // More than one banner pages endlessly; positions wrap with getRealCount()
    @Override
    public int getCount() {
        if (this.banners == null) {
            return 0;
        } else if (this.banners.size() > 1) {
            return Integer.MAX_VALUE;
        }
        return this.banners.size();
    }

    /**
     * Actual number of banners, used as the modulus that maps pager positions to list indices; 0
     * when the list is null.
     */
    public int getRealCount() {
        if (banners != null) return this.banners.size();
        return 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page's key is the ImageView that instantiateItem returned, so an identity check
        // matches a view to its page.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        // A new view is built for every page, and FIT_XY stretches the picture to fill it whatever
        // its aspect ratio.
        ImageView imgView = new ImageView(activity);
        imgView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
        // With 3 banners, pager position 7 gives index 7 % 3 = 1. getRealCount is nonzero here
        // because getCount is 0 when there are no banners.
        final FoundBannerBean banner = banners.get(position % getRealCount());
        ImageLoader3.displayWithoutCache(banner.getPicture(), imgView, ColorPalette.defaultColors[0]);
        imgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TrackUtils.trackItag("1.56.10646.3979.56506", null);

                try {
                    JSONObject params = new JSONObject();
                    params.put(activity.getString(R.string.sensor_banner_type), 2);
                    // Reported position is 1-based and taken after wrapping, so with 3 banners
                    // pager position 7 is sent as 2.
                    params.put(activity.getString(R.string.sensor_click_position_id), position % getRealCount() + 1);
                    params.put(activity.getString(R.string.sensor_banner_title), banner.getTitle());

                    // Translates the link type into a jump type code, for example link type 3 is
                    // sent as 1 and type 5 as 3; types outside 1 to 7 leave jump_type unset.
                    switch (banner.getLinkType()) {
                        case 1:
                            params.put(activity.getString(R.string.jump_type), 10);
                            break;
                        case 2:
                            params.put(activity.getString(R.string.jump_type), 2);
                            break;
                        case 3:
                            params.put(activity.getString(R.string.jump_type), 1);
                            break;
                        case 4:
                            params.put(activity.getString(R.string.jump_type), 4);
                            break;
                        case 5:
                            params.put(activity.getString(R.string.jump_type), 3);
                            break;
                        case 6:
                            params.put(activity.getString(R.string.jump_type), 5);
                            break;
                        case 7:
                            params.put(activity.getString(R.string.jump_type), 9);
                            break;
                    }
                    // Only type 1, which opens a web page below, sends its linkId as the URL;
                    // every other type sends an empty string.
                    if (1 == banner.getLinkType()) {
                        params.put(activity.getString(R.string.jump_url), banner.getLinkId());
                    } else {
                        params.put(activity.getString(R.string.jump_url), "");
                    }
                    // Types 1, 6 and unknown types send jump_id 0. Types 2 to 5 and 7 expect a
                    // numeric linkId. parseInt throws NumberFormatException otherwise, and the
                    // JSONException handler below does not catch it.
                    if (1 == banner.getLinkType()
                            || 6 == banner.getLinkType()
                            || banner.getLinkType() < 1 || banner.getLinkType() > 7) {
                        params.put(activity.getString(R.string.jump_id), 0);
                    } else {
                        params.put(activity.getString(R.string.jump_id), Integer.parseInt(banner.getLinkId()));
                    }
                    params.put("itag", "1.56.10646.3979.56506");
                    // JSONObject.put with a null value removes the key, so refer_itag is left out
                    // of the event rather than sent as null.
                    params.put("refer_itag", null);
                    TrackUtils.trackEvent(R.string.sensor_click_banner, params);

                } catch (JSONException e) {
                    // A JSON failure only drops the event; the navigation below still runs.
                    e.printStackTrace();
                }

                // Types 2 to 5 and 7 parse linkId as an integer ID and pass the constant 14 before
                // pageItag. Type 6 ignores linkId, and unknown types open nothing.
                switch (banner.getLinkType()) {
                    case 1:
                        WebActivity.openWebPage(activity, banner.getLinkId(), true, pageItag);
                        break;
                    case 2:
                        DetailTopicActivity.startActivity(activity, Integer.parseInt(banner.getLinkId()),
                                14, pageItag, 0);
                        break;
                    case 3:
                        DetailCouponActivity.startActivity(activity, Integer.parseInt(banner.getLinkId()),
                                14, pageItag, 0);
                        break;
                    case 4:
                        DetailGoodsActivity.startActivity(activity, Integer.parseInt(banner.getLinkId()),
                                14, pageItag, 0);
                        break;
                    case 5:
                        DetailSiteActivity.startActivity(activity, Integer.parseInt(banner.getLinkId()),
                                14, pageItag, 0);
                        break;
                    case 6:
                        CouponCenterActivity.openWithReferTag(activity, pageItag);
                        break;
                    case 7:
                        DetailThemeActivity.startActivity(activity, Integer.parseInt(banner.getLinkId()),
                                14, pageItag);
                        break;
                }
                // Reached after the navigation switch, including for link types that open nothing.
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        // The same view is returned as the page key that isViewFromObject and destroyItem depend
        // on.
        container.addView(imgView);
        return imgView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Nothing is cached, so a page that is scrolled back to is built again by instantiateItem.
        container.removeView((View) object);
    }
}
