/*
 * Builds one theme card page per BuyExpThemeBean, inflated from item_theme, sized through
 * DensityUtil and filled with the theme's picture, formatted title and description. Tapping a card
 * first submits an analytics banner-click record for that theme, then hands the card view to the
 * optional ItemClickListener. Because the bean is stored as the card's tag, the listener can tell
 * which theme was chosen from the view it receives. The inflated root is itself the page key: it
 * is added in instantiateItem and removed in destroyItem.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.cardview.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpThemeBean;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.ItemClickListener;
import unnamed.PlaceholderRes;

public class FoundHeaderAdapter extends PagerAdapter {
    private List<BuyExpThemeBean> mThemeBeanList;
    private Activity mActivity;
    private ItemClickListener mItemViewClick;

    public FoundHeaderAdapter(Activity activity, List<BuyExpThemeBean> themes, ItemClickListener itemClick) {
        mThemeBeanList = themes;
        mActivity = activity;
        mItemViewClick = itemClick;
    }

    @Override
    public int getCount() {
        // There is no null check here, so the constructor's theme list must be non-null.
        return mThemeBeanList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        View root = LayoutInflater.from(mActivity).inflate(R.layout.item_theme, container, false);
        // The inflated layout's own params are replaced with WRAP_CONTENT LinearLayout params
        // before the view is added to the container.
        root.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        CardView cardView = root.findViewById(R.id.rl_theme_root);
        ImageView ivPic = root.findViewById(R.id.iv_theme);
        TextView tvTitle = root.findViewById(R.id.tv_title);
        TextView tvDesc = root.findViewById(R.id.tv_desc);
        LinearLayout llDesc = root.findViewById(R.id.ll_desc_content);

        // Card sizes and margins come from these DensityUtil calls, which run on each newly
        // inflated page.
        DensityUtil.setSize(ivPic, 720, 441);
        DensityUtil.setSize(llDesc, 720, 204);
        DensityUtil.setMargin(cardView, 34, 0, 0, 0);

        tvTitle.setMaxWidth(DensityUtil.dp(426));
        tvDesc.setMaxWidth(DensityUtil.dp(446));

        final BuyExpThemeBean themeBean = mThemeBeanList.get(position);
        // The tag is how the ItemClickListener identifies the theme, since onItemClick receives
        // only the card view.
        cardView.setTag(themeBean);

        // Placeholders cycle by position: with 3 placeholder resources, for example, position 4
        // uses index 4 % 3 = 1.
        ImageLoader.display(themeBean.getPicture(), ivPic, PlaceholderRes.placeholders[position % PlaceholderRes.placeholders.length]);
        // theme_title is a format string that takes the title as its argument.
        tvTitle.setText(mActivity.getString(R.string.theme_title, themeBean.getTitle()));
        tvDesc.setText(themeBean.getDesc());

        cardView.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                // 点击统计
                AnalyticsTracker.trackEvent("1.56.10646.3982.56501", null);

                try {
                    JSONObject jsonObject = new JSONObject();
                    // 参数1，Banner类型
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_type), 4);
                    // 参数2，点击位置
                    jsonObject.put(mActivity.getString(R.string.sensor_click_position_id), position + 1);
                    // 参数3，Banner标题
                    jsonObject.put(mActivity.getString(R.string.sensor_banner_title), themeBean.getTitle());
                    // 参数4， 跳转类型
                    jsonObject.put(mActivity.getString(R.string.jump_type), 9);
                    // 参数5， 跳转目标
                    jsonObject.put(mActivity.getString(R.string.jump_id), themeBean.getDataId());
                    //参数6， H5页面地址
                    jsonObject.put(mActivity.getString(R.string.jump_url), "");
                    // 参数7， 前一个itag
                    jsonObject.put("refer_itag", null);
                    // 参数8， 按钮所在的内容itag
                    jsonObject.put("itag", "1.56.10646.3982.56501");
                    // 提交数据
                    AnalyticsTracker.track(R.string.sensor_click_banner, jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The listener is optional, and without one a tap only records analytics.
                if (null != mItemViewClick) {
                    mItemViewClick.onItemClick(v);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        container.addView(root);

        return root;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
