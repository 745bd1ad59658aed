/*
 * Pager adapter that shows a list of banner beans as full-size image pages, looping the list when
 * it has more than one item. getCount reports a very large page count, and instantiateItem folds
 * each position back onto the list using the position modulo getRealCount. Tapping a page first
 * sends an analytics event built from the bean. It then opens a screen chosen by the bean's
 * redirect type, passing sourceTag along.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.welritor.club.R;
import com.welritor.club.bean.RecommendTodayBean;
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

/**
 * Class for viewpager adapter
 */

public class BannerPagerAdapter2 extends PagerAdapter {

	public Activity activity;
	public List<RecommendTodayBean> banners;
	public String sourceTag;

	public BannerPagerAdapter2(Activity activity,
			List<RecommendTodayBean> banners, String sourceTag) {
		super();
		this.activity = activity;
		this.banners = banners;
		this.sourceTag = sourceTag;
	}

	@Override
	public int getCount() {
		if (banners == null) {
			return 0;
		} else if (banners.size() > 1) {
			// With two or more banners the count is Integer.MAX_VALUE, so paging never reaches an
			// end. One banner gives one fixed page; a null list gives none.
			return Integer.MAX_VALUE;
		} else {
			return banners.size();
		}
	}

	/**
	 * Actual list size, used as the modulus that maps pager positions onto banners.
	 */
	public int getRealCount() {
		return banners != null ? banners.size() : 0;
	}

	@Override
	public boolean isViewFromObject(View arg0, Object obj) {
		// instantiateItem returns the page view itself, so identity is the test.
		return arg0 == obj;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {

		ImageView item = new ImageView(activity);
		item.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		item.setScaleType(ImageView.ScaleType.FIT_XY);

		// Example: with 3 banners, pager position 7 shows banners.get(1).
		final RecommendTodayBean bean = banners.get(position
				% getRealCount());

		ImageLoader3
				.load(bean.getPicture(), item, ColorPalette.colors[0]);
		item.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				TrackUtils.trackItag("1.56.10633.3940.56573", null);
				try
				{
					JSONObject jo;
					jo = new JSONObject();
					jo.put(activity.getString(R.string.sensor_banner_type), 1);
					// One-based banner index. Example: position 7 with 3 banners reports 2.
					jo.put(activity.getString(R.string.sensor_click_position_id), (position% getRealCount()) + 1);
					jo.put(activity.getString(R.string.sensor_banner_title), bean.getName());

					// Each known redirect type maps to its own jump_type code, for example type 1
					// reports 2 and type 5 reports 10. Any other type leaves jump_type out of the
					// event.
					switch (bean.getRedirectType())
					{
						case 1:
							jo.put(activity.getString(R.string.jump_type), 2);
							break;
						case 2:
							jo.put(activity.getString(R.string.jump_type), 1);
							break;
						case 3:
							jo.put(activity.getString(R.string.jump_type), 4);
							break;
						case 4:
							jo.put(activity.getString(R.string.jump_type), 3);
							break;
						case 5:
							jo.put(activity.getString(R.string.jump_type), 10);
							break;
						case 6:
							jo.put(activity.getString(R.string.jump_type), 5);
							break;
						case 7:
							jo.put(activity.getString(R.string.jump_type), 9);
							break;
					}

					// Types 5, 6 and unknown types report jump_id 0. Types 1 to 4 and 7 need a
					// numeric id in redirectUrl, or parseInt throws NumberFormatException, which
					// the JSONException catch does not handle.
					if (5 == bean.getRedirectType() || 6 == bean.getRedirectType()
							|| bean.getRedirectType() < 1 || bean.getRedirectType() > 7)
						jo.put(activity.getString(R.string.jump_id), 0);
					else
						jo.put(activity.getString(R.string.jump_id), Integer.parseInt(bean.getRedirectUrl()));

					// Only type 5 reports its redirect URL; every other type sends an empty
					// string.
					if (5 == bean.getRedirectType())
						jo.put(activity.getString(R.string.jump_url), bean.getRedirectUrl());
					else
						jo.put(activity.getString(R.string.jump_url), "");

					jo.put("refer_itag", null);
					jo.put("itag", "1.56.10633.3940.56573");

					TrackUtils.trackEvent(R.string.sensor_click_banner, jo);
				}
				catch (JSONException e)
				{
					e.printStackTrace();
				}
				// Navigation runs after tracking. Types 1 to 4 and 7 read redirectUrl as a numeric
				// id, type 5 opens it as a web page, type 6 opens the coupon center, and other
				// types do nothing.
				switch (bean.getRedirectType()) {
				case 1:
					DetailTopicActivity.startActivity(activity,
							Integer.valueOf(bean.getRedirectUrl()),
							1, sourceTag, 0);
					break;
				case 2:
					DetailCouponActivity.startActivity(activity,
							Integer.valueOf(bean.getRedirectUrl()),
							1, sourceTag, 0);
					break;
				case 3:
					DetailGoodsActivity.startActivity(activity,
							Integer.valueOf(bean.getRedirectUrl()),
							1, sourceTag, 0);
					break;
				case 4:
					DetailSiteActivity.startActivity(activity,
							Integer.valueOf(bean.getRedirectUrl()),
							1, sourceTag, 0);
					break;
				case 5:
					WebActivity.openWebPage(activity, bean.getRedirectUrl(),
							true, sourceTag);
					break;
				case 6:
					CouponCenterActivity.openWithReferTag(activity, sourceTag);
					break;
				case 7:
					DetailThemeActivity.startActivity(
							activity,
							Integer.parseInt(bean.getRedirectUrl()),
							1, sourceTag);
					break;
				}

				SensorsDataAutoTrackHelper.trackViewOnClick(v);

			}
		});

		// The page must be attached to the container before it is returned as the pager's key
		// object.
		container.addView(item);

		LayoutUtils.setMargins(item, 32, 0, 32, 0);

		return item;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Detaches the view that instantiateItem added and returned for this page.
		container.removeView((View) object);
	}

}
