/*
 * Shows guide pages, one per drawable resource id, each with a start button that ends the guide.
 * Tapping start writes its preference entries and analytics event and records the current app
 * version code as the version the guide was shown for. It then opens MainActivity and only after
 * that finishes the hosting activity, so all of these steps run before the guide screen closes.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.ui.activity.MainActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.AnalyticsTracker;
import unnamed.AppVersion;
import unnamed.DensityUtil;
import unnamed.PreferenceStore;

public class GuideAdapter extends PagerAdapter {
    private List<Integer> mResIds;
    private Activity mActivity;
    private String mReferTag;

    public GuideAdapter(Activity activity, List<Integer> mResIds, String referTag) {
        this.mResIds = mResIds;
        this.mActivity = activity;
        this.mReferTag = referTag;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so instantiateItem is never asked to index into it.
        return null == mResIds ? 0 : mResIds.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = View.inflate(mActivity, R.layout.item_guide, null);

        TextView tvStart = view.findViewById(R.id.tv_start);
        ImageView ivGuide = view.findViewById(R.id.iv_guide);

        ivGuide.setImageResource(mResIds.get(position));

        DensityUtil.setSize(tvStart, 0, 148);
        tvStart.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View view) {
                NBSActionInstrumentation.onClickEventEnter(view, this);
                // Every page gets this listener, so tapping start on any guide page, not only the
                // last one, performs the same writes and navigation.
                PreferenceStore.putValue("KEY_GLOBAL_FILE", "KEY_ACTION_CHECK_FEEDBACK_UPGRADE", System.currentTimeMillis());
                PreferenceStore.remove("KEY_GLOBAL_FILE", "KEY_ACTION_CHECK_FEEDBACK_SHOW");
                AnalyticsTracker.trackEvent("1.56.10893.5832.67210", mReferTag);

                // 记录引导页对应的版本号
                PreferenceStore.putValue("KEY_GLOBAL_FILE",
                        "KEY_NEWER_GUIDING_VERSION_CODE", AppVersion.versionCode());

                MainActivity.start(mActivity, 1);
                // 关闭当前
                mActivity.finish();
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;
    }

}
