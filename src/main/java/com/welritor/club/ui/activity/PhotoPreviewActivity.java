/*
 * Shows a list of image URLs as swipeable pages and lets the user untick pages before confirming.
 * onCreate binds the views, reads the start position and URL list from the Intent, then initViews
 * wires the ViewPager and click handlers. checkedUrls, despite its name, holds the URLs the user
 * has unticked. The page-change listener, the checkbox click and updateCheckedNum all read that
 * list to keep the checkbox and the "kept/total" counter in step. Confirming posts the unticked
 * list on the EventBus and closes the screen. Each lifecycle and input method also reports to the
 * NBS and Sensors tracking SDKs.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.OnPageChangeListener;
import com.dravirel.ui.adapter.ImgPreAdapter;

@NBSInstrumented
public class PhotoPreviewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_title)
    public View mRlTitle;
    @BindView(R.id.iv_back)
    public View mIvBack;
    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.cb_photo_checked)
    public CheckBox mCbPhotoChecked;
    @BindView(R.id.rl_bottom)
    public View mRlBottom;
    @BindView(R.id.tv_checked_num)
    public TextView mTvCheckedNum;
    public List<String> imageUrls;
    /**
     * URLs the user has unticked. An empty list means every image is still selected, and a URL is
     * added or removed only by the checkbox click in onClick.
     */
    public List<String> checkedUrls;
    /**
     * Index of the page to show first. It comes from the Intent and is not range-checked against
     * imageUrls.
     */
    public int position;

    @Override
    public void finish() {
        // The exit animation is applied after super.finish(), so it replaces the default
        // transition for this close.
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public BasePresenter getPresenter() {
        // This screen has no presenter, so mPresenter stays unused here.
        return null;
    }

    /**
     * Must run after setContentView, because ButterKnife.bind looks the views up in the inflated
     * layout. onCreate keeps that order.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        checkedUrls = new ArrayList<>();
        // Defaults to page 0 when the extra is missing. imageUrls is non-empty only when the
        // screen is opened through start(), which rejects null or empty lists.
        position = getIntent().getIntExtra("KEY_POSITION", 0);
        imageUrls = getIntent().getStringArrayListExtra("EXTRA_IMAGE_URLS");
    }

    public final void initViews() {
        measure(mRlTitle, 0, 140);
        measure(mIvBack, 92, 92);
        measure(mCbPhotoChecked, 64, 64);
        measure(mRlBottom, 0, 148);
        measure(mTvCheckedNum, 375, 148);
        LayoutUtils.setMargins(mIvBack, 36, 0, 0, 0);
        LayoutUtils.setMargins(mCbPhotoChecked, 0, 0, 36, 0);
        // Drawable alpha runs from 0 to 255, so 100 leaves the title bar background partly
        // transparent over the photos.
        mRlTitle.getBackground().setAlpha(100);
        mViewPager.setAdapter(new ImgPreAdapter(this, imageUrls));
        mViewPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Ticks the checkbox for the newly shown page unless that page's URL is in the
                // unticked list. The listener's position parameter hides the field of the same
                // name.
                if (checkedUrls.contains(imageUrls.get(position))) {
                    mCbPhotoChecked.setChecked(false);
                } else {
                    mCbPhotoChecked.setChecked(true);
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
        // Jumps to the requested start page after the listener is attached.
        mViewPager.setCurrentItem(position);
        mIvBack.setOnClickListener(this);
        mCbPhotoChecked.setOnClickListener(this);
        mTvCheckedNum.setOnClickListener(this);
        // Draws the counter once at start. With nothing unticked it reads full, for example
        // "(4/4)" for four images.
        updateCheckedNum();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit path below calls onClickEventExit and trackViewOnClick, so each enter call is
        // matched even on the early return.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.cb_photo_checked:
                int currentItem = mViewPager.getCurrentItem();
                // The state is set explicitly from the list rather than taken from the widget's
                // own toggle. If the URL was unticked, it is ticked and removed from the list;
                // otherwise it is unticked and added.
                if (checkedUrls.contains(imageUrls.get(currentItem))) {
                    mCbPhotoChecked.setChecked(true);
                    checkedUrls.remove(imageUrls.get(currentItem));
                } else {
                    mCbPhotoChecked.setChecked(false);
                    checkedUrls.add(imageUrls.get(currentItem));
                }
                updateCheckedNum();
                break;
            case R.id.tv_checked_num:
                // When every image is unticked the confirm tap does nothing. It still runs the two
                // tracking calls before returning.
                if (checkedUrls.size() == imageUrls.size()) {
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // Hands the unticked URLs to subscribers of this key, then closes. The posted list
                // is this activity's own checkedUrls object.
                EventBus.post(new EventMessage("KEY_SHOW_ORDER_PHOTO_PRE_CANCEL", checkedUrls));
                finish();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PhotoPreviewActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_preview);
        // initVariable must come before initViews, because initViews uses imageUrls and
        // checkedUrls.
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void updateCheckedNum() {
        // The equal sizes mean every image is unticked, since checkedUrls only ever holds URLs
        // taken from imageUrls.
        if (checkedUrls.size() == imageUrls.size()) {
            // 全部取消选中时
            mTvCheckedNum.setBackgroundColor(ContextCompat.getColor(this, R.color.select_group_buy_site_stroke));
            mTvCheckedNum.setTextColor(ContextCompat.getColor(this, R.color.textAColor));
        } else {
            mTvCheckedNum.setBackgroundColor(ContextCompat.getColor(this, R.color.pin_dan_create_order_bg));
            mTvCheckedNum.setTextColor(ContextCompat.getColor(this, R.color.pin_dan_my_order_list_text_view_text));
        }
        // The counter shows kept/total. For example, with 5 images and 2 unticked it passes
        // "(3/5)" into the string resource.
        String text = getString(R.string.photo_multi_photo_publish_num_txt, "(" + (imageUrls.size() - checkedUrls.size()) + "/" + imageUrls.size() + ")");
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(text);
        // Text before the first "(" gets the large size and the bracketed count gets the small
        // size. This relies on the format string having no "(" of its own before the inserted
        // count.
        stringBuilder.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.photo_check_text_big)),
                0,
                text.indexOf("("),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE
        );
        stringBuilder.setSpan(
                new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.photo_check_text_small)),
                text.indexOf("("),
                text.length(),
                Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvCheckedNum.setText(stringBuilder);
    }

    public static void start(Activity activity, ArrayList<String> urls, int position) {
        // A null or empty list opens nothing, so the preview is never started without pages.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        Intent intent = new Intent(activity, PhotoPreviewActivity.class);
        intent.putExtra("KEY_POSITION", position);
        intent.putStringArrayListExtra("EXTRA_IMAGE_URLS", urls);
        // The enter animation is applied after startActivity so it affects the transition just
        // started.
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PhotoPreviewActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PhotoPreviewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PhotoPreviewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PhotoPreviewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PhotoPreviewActivity.class.getName());
        super.onStop();
    }

}
