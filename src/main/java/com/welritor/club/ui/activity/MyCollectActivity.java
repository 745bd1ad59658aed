/*
 * Hosts four collection tabs (coupon, subject, product and experience fragments) over one content
 * container, with a coloured label and a sliding indicator line marking the active tab. Tapping a
 * label calls showTab. showTab hides every fragment and greys all labels, then adds the chosen
 * fragment the first time or shows it later, recolours its label and moves the line. Fragments are
 * created lazily and kept in fields for reuse, and currentTab stops the current tab from being
 * redone. The first tab is selected only after the line view has been laid out.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.fragment.CollectCouponFragment;
import com.welritor.club.ui.fragment.CollectExperienceFragment;
import com.welritor.club.ui.fragment.CollectProductFragment;
import com.welritor.club.ui.fragment.CollectSubjectFragment;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.DialogView;
import unnamed.EventMessage;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import unnamed.LayoutUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class MyCollectActivity extends BaseActivity implements View.OnClickListener, DialogView
{
    @BindView(R.id.tv_favourable)
    public TextView mTvFavourable;
    @BindView(R.id.tv_subject)
    public TextView mTvSubject;
    @BindView(R.id.tv_product)
    public TextView mTvProduct;
    @BindView(R.id.tv_share_order)
    public TextView mTvShareOrder;

    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.ll_tab)
    public View mLlTab;
    /**
     * Read once when the activity object is built; updateLine positions the line against this
     * width, not the tab row's.
     */
    public int screenWidth = LayoutUtils.getScreenWidth();
    /**
     * Starts at 0, which matches no tab, so the first showTab(1) is not skipped.
     */
    public int currentTab;

    public FragmentManager fragmentManager;
    public CollectCouponFragment couponFragment;
    public CollectSubjectFragment subjectFragment;
    public CollectProductFragment productFragment;
    public CollectExperienceFragment experienceFragment;

    public String referTag;

    /**
     * Opens the page with referTag as the refer_itag extra, or returns early if UserManager
     * redirects for login.
     */
    public static void start(Activity activity, String referTag)
    {
        if (UserManager.redirectIfNotLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag))
            return;

        Intent intent = new Intent(activity, MyCollectActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playOpenAnim(activity);
    }

    @Override
    public String getPageId()
    {
        return "1.56.10658.4009.56447";
    }

    @Override
    public String getReferTag()
    {
        return referTag;
    }

    @Override
    public void finish()
    {
        super.finish();
        ActivityNavigator.playCloseAnim(this);
    }

    @Override
    public BasePresenter2 getPresenter()
    {
        // The page has no presenter and hands null to the base class.
        return null;
    }

    @Override
    public void onCreate(Bundle bundle)
    {
        NBSTraceEngine.startTracing(MyCollectActivity.class.getName());
        super.onCreate(bundle);
        // The layout comes first, then binding and the fragment manager in initVariable, then
        // initViews, which needs the bound views.
        setContentView(R.layout.activity_my_collect);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable()
    {
        ButterKnife.bind(this);
        fragmentManager = getSupportFragmentManager();
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews()
    {
        super.initTitle();
        setTitleText(getString(R.string.my_collect));
        setTitleLeftIcon(R.mipmap.icon_nav_back, this);

        measure(mLlTab, 0, 116);
        measure(mTvFavourable, 270, 116);
        measure(mTvSubject, 270, 116);
        measure(mTvProduct, 270, 116);
        measure(mTvShareOrder, 270, 116);
        measure(mViewLine, 86, 5);
        for (View tab : new View[]{mTvFavourable, mTvSubject, mTvProduct, mTvShareOrder}) tab.setOnClickListener(this);

        // Posting defers the first tab until the line view is laid out, so updateLine reads its
        // real width instead of 0.
        mViewLine.post(() -> showTab(1));
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v)
    {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId())
        {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_favourable:
                showTab(1);
                break;
            case R.id.tv_subject:
                showTab(2);
                break;
            case R.id.tv_product:
                showTab(3);
                break;
            case R.id.tv_share_order:
                showTab(4);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);

    }

    public final void showTab(int index)
    {
        // Re-tapping the active tab returns here, without tracking a click or building a
        // transaction.
        if (currentTab == index) return;

        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // Hiding everything first lets the chosen case add or show a single fragment; an index
        // outside 1 to 4 leaves all hidden yet still becomes currentTab.
        hideAllFragments(transaction);
        switch (index)
        {
            case 1:
                TrackUtils.trackClick("1.56.10658.4010.56443", referTag);
                // The first visit creates the fragment with referTag and this page's id and adds
                // it to ll_content; later visits only show the kept instance.
                if (couponFragment == null)
                {
                    couponFragment = CollectCouponFragment.newInstance(referTag, getPageId());
                    transaction.add(R.id.ll_content, couponFragment);
                } else transaction.show(couponFragment);
                updateFavourableTab(true);
                break;
            case 2:
                TrackUtils.trackClick("1.56.10658.4010.56444", referTag);
                if (subjectFragment == null)
                {
                    subjectFragment = CollectSubjectFragment.newInstance(referTag, getPageId());
                    transaction.add(R.id.ll_content, subjectFragment);
                } else transaction.show(subjectFragment);
                updateSubjectTab(true);
                break;
            case 3:
                TrackUtils.trackClick("1.56.10658.4010.56445", referTag);
                if (productFragment == null)
                {
                    productFragment = CollectProductFragment.newInstance(referTag, getPageId());
                    transaction.add(R.id.ll_content, productFragment);
                } else transaction.show(productFragment);
                updateProductTab(true);
                break;
            case 4:
                TrackUtils.trackClick("1.56.10658.4010.56446", referTag);
                if (experienceFragment == null)
                {
                    experienceFragment = CollectExperienceFragment.newInstance(referTag, getPageId());
                    transaction.add(R.id.ll_content, experienceFragment);
                } else transaction.show(experienceFragment);
                updateShareOrderTab(true);
                break;
        }
        this.currentTab = index;
        // commit schedules the transaction, so the fragment change lands after this method returns
        // rather than immediately.
        transaction.commit();
    }

    public final void hideAllFragments(FragmentTransaction transaction)
    {
        // Hides each fragment the manager holds, whichever tab it belongs to, then greys every
        // label; the caller then recolours only the selected one.
        List<Fragment> fragments = fragmentManager.getFragments();
        for (Fragment fragment : fragments)
            transaction.hide(fragment);

        updateFavourableTab(false);
        updateSubjectTab(false);
        updateProductTab(false);
        updateShareOrderTab(false);
    }

    public final void updateFavourableTab(boolean isSelect)
    {
        // Selecting moves the indicator to tab 1 and paints the label red; deselecting only greys
        // it and leaves the line for the next selection to move.
        if (isSelect)
        {
            updateLine(1);
            mTvFavourable.setTextColor(ContextCompat.getColor(this, R.color.contrast_red));
        } else
        {
            mTvFavourable.setTextColor(ContextCompat.getColor(this, R.color.electric_gray));
        }
    }

    public final void updateSubjectTab(boolean isSelect)
    {
        if (isSelect)
        {
            updateLine(2);
            mTvSubject.setTextColor(ContextCompat.getColor(this, R.color.contrast_red));
        } else
        {
            mTvSubject.setTextColor(ContextCompat.getColor(this, R.color.electric_gray));
        }
    }

    public final void updateProductTab(boolean isSelect)
    {
        if (isSelect)
        {
            updateLine(3);
            mTvProduct.setTextColor(ContextCompat.getColor(this, R.color.contrast_red));
        } else
        {
            mTvProduct.setTextColor(ContextCompat.getColor(this, R.color.electric_gray));
        }
    }

    public final void updateShareOrderTab(boolean isSelect)
    {
        if (isSelect)
        {
            updateLine(4);
            mTvShareOrder.setTextColor(ContextCompat.getColor(this, R.color.contrast_red));
        } else
        {
            mTvShareOrder.setTextColor(ContextCompat.getColor(this, R.color.electric_gray));
        }
    }

    // centres the indicator line under the selected one of the four tabs
    public final void updateLine(int index)
    {
        // Tab i's centre is (2i−1)/8 of screenWidth, minus half the line width. Example:
        // screenWidth 1080 and lineWidth 86 give tab 3 the target 1080×5/8 − 43 = 675 − 43 = 632.
        // Multiplying before dividing truncates only once.
        int lineWidth = mViewLine.getWidth();
        int targetX = 0;
        // Any other index leaves targetX at 0.
        switch (index)
        {
            case 1:
                targetX = screenWidth / 8 - lineWidth / 2;
                break;
            case 2:
                targetX = screenWidth * 3 / 8 - lineWidth / 2;
                break;
            case 3:
                targetX = screenWidth * 5 / 8 - lineWidth / 2;
                break;
            case 4:
                targetX = screenWidth * 7 / 8 - lineWidth / 2;
                break;
        }
        // Translation is an offset from the line's laid-out position, not an absolute x.
        mViewLine.setTranslationX(targetX);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // The remaining overrides only wrap the standard key and lifecycle calls with NBS
        // instrumentation.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyCollectActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart()
    {
        NBSAppInstrumentation.activityRestartBeginIns(MyCollectActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume()
    {
        NBSAppInstrumentation.activityResumeBeginIns(MyCollectActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart()
    {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyCollectActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop()
    {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyCollectActivity.class.getName());
        super.onStop();
    }
}
