/*
 * Pager adapter that builds one banner page per theme bean, inflating a card with image, title and
 * description, and removing it when the pager discards that position. Each card stores its bean as
 * a tag. On click it reports to TrackUtils and Sensors analytics, then hands the clicked view to
 * the optional OnItemClickListener.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.welritor.club.bean.BuyExpThemeBean;
import com.welritor.club.R;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class BuyExpThemeBannerAdapter extends BasePagerAdapter {

    public List<BuyExpThemeBean> beans;

    public Activity activity;

    public OnItemClickListener listener;

    public BuyExpThemeBannerAdapter(Activity activity, List<BuyExpThemeBean> beans, OnItemClickListener listener) {
        this.beans = beans;
        this.activity = activity;
        this.listener = listener;
    }

    @Override
    public int getCount() {
        // A null list yields zero pages.
        return beans == null ? 0 : beans.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // The page object returned by instantiateItem is the inflated view itself, so an identity
        // comparison is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_buy_exp_theme_banner, container, false);
        // Replaces the inflated layout params with wrap-content on both axes.
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        FrameLayout cvLayout = (CardView) view.findViewById(R.id.cv_bg);
        ImageView ivBanner = (ImageView) view.findViewById(R.id.iv_banner);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvDesc = (TextView) view.findViewById(R.id.tv_desc);

        // Image size and text margins come from these fixed values passed to LayoutUtils, not from
        // the layout file.
        LayoutUtils.setSize(ivBanner, 680, 416);
        LayoutUtils.setMargins(tvTitle, 0, 44, 0, 0);
        LayoutUtils.setMargins(tvDesc, 0, 26, 0, 44);

        final BuyExpThemeBean bean = beans.get(position);
        cvLayout.setTag(bean);
        // The placeholder colour cycles through ColorPalette by position: with a palette of 4,
        // page 5 gets index 1.
        ImageLoader3.load(bean.getPicture(), ivBanner, ColorPalette.PLACEHOLDER_COLORS[position % ColorPalette.PLACEHOLDER_COLORS.length]);
        tvTitle.setText(activity.getString(R.string.buy_exp_theme, bean.getTitle()));
        tvDesc.setText(bean.getDesc());

        cvLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // First a click tagged with the same string later sent as itag, then a Sensors
                // banner-click event whose click position is 1-based, so page 0 is reported as 1.
                TrackUtils.trackClick("1.56.10646.3982.56501", null);
                try {
                    JSONObject obj = new JSONObject();
                    obj.put(activity.getString(R.string.sensor_banner_type), 4);
                    obj.put(activity.getString(R.string.sensor_click_position_id), position + 1);
                    obj.put(activity.getString(R.string.sensor_banner_title), bean.getTitle());
                    obj.put(activity.getString(R.string.jump_type), 9);
                    obj.put(activity.getString(R.string.jump_id), bean.getDataId());
                    obj.put(activity.getString(R.string.jump_url), "");
                    obj.put("refer_itag", null);
                    obj.put("itag", "1.56.10646.3982.56501");
                    TrackUtils.trackEvent(R.string.sensor_click_banner, obj);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (listener != null) {
                    listener.onItemClick(v);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        // The view is added here and returned as the page key that isViewFromObject and
        // destroyItem later receive.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
