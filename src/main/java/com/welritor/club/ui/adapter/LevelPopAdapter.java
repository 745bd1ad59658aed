/*
 * Pages through a level's privileges, one card per PrivilegesBean, each showing its name,
 * description and tip icon with one or two action buttons below. Which buttons appear depends on
 * the privilege id and the login state. Privilege 6 seen while not logged in offers a wait_go
 * button that finishes the hosting activity and a now_go button that opens MyInfoActivity with
 * mPageId. Every other case shows a single button that finishes the activity, and mPageId is used
 * only for that MyInfoActivity launch.
 */
package com.welritor.club.ui.adapter;

import android.app.Activity;
import androidx.viewpager.widget.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.welritor.club.R;
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.ui.activity.MyInfoActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

import unnamed.DensityUtil;
import unnamed.ImageLoader;
import unnamed.LoginChecker;

public class LevelPopAdapter extends PagerAdapter {
    private List<MyLevelBean.PrivilegesBean> mPrivilegesBeen;
    private Activity mActivity;
    private String mPageId;

    public LevelPopAdapter(Activity activity, List<MyLevelBean.PrivilegesBean> privilegesBeen, String pageId) {
        mActivity = activity;
        this.mPrivilegesBeen = privilegesBeen;
        this.mPageId = pageId;
    }

    @Override
    public int getCount() {
        // A null list yields no pages, so instantiateItem never indexes into it.
        return null == mPrivilegesBeen ? 0 : mPrivilegesBeen.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The bean is read first because the button branch below depends on its privilege id.
        final MyLevelBean.PrivilegesBean privilegesBean = mPrivilegesBeen.get(position);

        View view = View.inflate(mActivity, R.layout.item_level_pop, null);

        TextView tvLevelName = view.findViewById(R.id.tv_level_name);
        ImageView ivLevel = view.findViewById(R.id.iv_level);
        TextView tvDesc = view.findViewById(R.id.tv_desc);

        View llContent = view.findViewById(R.id.ll_content);
        View llAction = view.findViewById(R.id.ll_action);
        TextView tvLeftAction = view.findViewById(R.id.tv_left);
        TextView tvRightAction = view.findViewById(R.id.tv_right);

        // All layout dimensions, margins and padding are set in code through DensityUtil on each
        // newly inflated page.
        DensityUtil.setSize(llContent, 0, 987);
        DensityUtil.setSize(llAction, 680, 115);
        DensityUtil.setSize(ivLevel, 142, 142);

        DensityUtil.setMargin(tvLevelName, 70, 0, 0, 0);
        DensityUtil.setMargin(ivLevel, 70, 60, 70, 60);
        DensityUtil.setMargin(tvLeftAction, 0, 0, 40, 0);
        DensityUtil.setMargin(llAction, 0, 0, 0, 70);

        DensityUtil.setPadding(tvDesc, 70, 60, 70, 60);

        // Both conditions are checked only when a page is created, so a login that happens while
        // the pager is shown does not change pages that are already built.
        if (6 == privilegesBean.getPrivilegeId()
                && !LoginChecker.isLoggedIn()) {
            // The left button is shown explicitly here and hidden explicitly in the other branch,
            // so its state never depends on the layout's default visibility.
            tvLeftAction.setVisibility(View.VISIBLE);
            tvLeftAction.setText(R.string.wait_go);
            tvRightAction.setText(R.string.now_go);
            tvLeftAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mActivity.finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
            tvRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    // Unlike the other buttons, this one does not call finish(), so the hosting
                    // activity remains open.
                    MyInfoActivity.launch(mActivity, mPageId);
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        } else {
            tvLeftAction.setVisibility(View.GONE);
            // In this branch the right button is the only action, and it just closes the hosting
            // activity.
            tvRightAction.setText(R.string.know);
            tvRightAction.setOnClickListener(new View.OnClickListener() {
                @Override
                @SensorsDataInstrumented
                public void onClick(View v) {
                    NBSActionInstrumentation.onClickEventEnter(v, this);
                    mActivity.finish();
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                }
            });
        }


        tvLevelName.setText(privilegesBean.getName());
        tvDesc.setText(privilegesBean.getDesc());

        // Uses the two-argument ImageLoader.display, without the placeholder that the other
        // adapters pass.
        ImageLoader.display(privilegesBean.getTipIcon(), ivLevel);

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

}
