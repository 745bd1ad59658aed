/*
 * Shows a membership grade screen with a header card for the current grade, an experience bar with
 * a floating point label and thumb, a row of five grade icons, and a pager holding one grid per
 * grade. start checks login and opens the screen through a deep-link URI; initVariable reads its
 * refer_itag parameter back. onCreate binds views, sizes them in scaled design units, then asks
 * the presenter to load, and showUserLevel and showLevels fill in the header and the pager. The
 * pager, the icon row, the page listener and both colour arrays share one mapping, page index =
 * gradeId - 1, so all assume grades 1 to 5 in order.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.MyLevelBean;
import com.welritor.club.ui.adapter.LevelAdapter;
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
import unnamed.EventMessage;
import unnamed.ImageLoader3;
import unnamed.LayoutUtils;
import unnamed.MyLevelPresenter;
import unnamed.MyLevelView;
import unnamed.LoadingHelper;
import unnamed.OnPageChangeListener;
import unnamed.RecyclerViewUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.AppStateHelper;
import unnamed.ViewPagerAdapter;
import unnamed.UserManager;

/**
 * Serves as the MyLevelView the presenter drives and as the single click listener for the title
 * icons, the content card and the five grade icons.
 */
@NBSInstrumented
public class MyLevelActivity extends BaseActivity<MyLevelPresenter> implements MyLevelView, View.OnClickListener {

    // Per-grade colours, indexed by gradeId - 1
    public static final int[] progressColors = new int[]{0xff949494, 0xffA58548, 0xff5D6F8F, 0xff353640, 0xff949494};
    /**
     * Track colours for the unfilled bar, paired by index with progressColors; showUserLevel reads
     * both with gradeId - 1, so a grade outside 1..5 throws ArrayIndexOutOfBoundsException.
     */
    public static final int[] indicatorColors = new int[]{0xffC6C6C6, 0xffEAD09D, 0xffA8B8D5, 0xff737483, 0xff949494};

    /**
     * Opens this screen through an ACTION_VIEW intent on a custom-scheme URI rather than by class,
     * carrying referTag as the refer_itag query parameter.
     */
    public static void start(Context context, String referTag) {
        // A true result means the login check took over, so nothing is launched.
        if (UserManager.interceptIfNotLoggedIn(context,
                new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                referTag)) return;
        Uri uri = Uri.parse("azoyaclub://myGrade").buildUpon()
                .appendQueryParameter("refer_itag", referTag)
                .build();
        ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
        // Runs after startActivity so the transition applies to the screen just launched; finish
        // plays the matching exit animation.
        ActivityNavigator.playEnterAnimation(context);
    }

    /**
     * Every bound field stays null until ButterKnife.bind in initVariable fills it, and
     * MyLevelActivity_ViewBinding.unbind sets it back to null.
     */
    @BindView(R.id.dv_views_top)
    public View mIvTop;
    @BindView(R.id.ll_content)
    public View mLlContent;

    @BindView(R.id.iv_level_bg)
    public ImageView mIvLevelBg;
    @BindView(R.id.ll_level_name)
    public View mLlLevelName;
    @BindView(R.id.tv_level_name)
    public TextView mTvLevelName;
    @BindView(R.id.iv_level_flag)
    public ImageView mIvLevelFlag;
    @BindView(R.id.tv_alias_name)
    public TextView mTvAliasName;
    @BindView(R.id.rl_level_indicate)
    public RelativeLayout mRlLevelIndicate;
    @BindView(R.id.iv_level_indicate_bg)
    public ImageView mIvLevelIndicateBg;
    @BindView(R.id.iv_level_progress)
    public ImageView mIvLevelProgress;
    @BindView(R.id.iv_level_thumb)
    public ImageView mIvLevelThumb;

    @BindView(R.id.ll_point)
    public View mLlPoint;

    @BindView(R.id.tv_point)
    public TextView mTvPoint;
    @BindView(R.id.tv_start_point)
    public TextView mTvStartPoint;
    @BindView(R.id.tv_end_point)
    public TextView mTvEndPoint;
    @BindView(R.id.tv_next_point)
    public TextView mTvNextPoint;
    @BindView(R.id.iv_arrow)
    public View mIvArrow;
    @BindView(R.id.ll_next_point)
    public View mLlNextPoint;

    @BindView(R.id.tv_membership_privileges)
    public View mTvMembershipPrivileges;
    @BindView(R.id.dv_line_1)
    public View mViewDivider1;
    @BindView(R.id.ll_level)
    public View mLlLevel;
    @BindView(R.id.iv_level_1)
    public ImageView mIvLevel1;
    @BindView(R.id.iv_level_2)
    public ImageView mIvLevel2;
    @BindView(R.id.iv_level_3)
    public ImageView mIvLevel3;
    @BindView(R.id.iv_level_4)
    public ImageView mIvLevel4;
    @BindView(R.id.iv_level_5)
    public ImageView mIvLevel5;

    @BindView(R.id.vp_level)
    public ViewPager mVpLevel;

    @BindView(R.id.iv_level_arrow)
    public ImageView mIvLevelArrow;
    @BindView(R.id.tv_level_toast)
    public TextView mTvLevelToast;

    /**
     * Stays null when the intent has no data URI or the URI lacks refer_itag.
     */
    public String referTag;
    /**
     * One RecyclerView page per grade, rebuilt on each showLevels call and handed to the pager
     * adapter.
     */
    public List<View> pageViews;
    public LoadingHelper loadingView;

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override
    public void finish() {
        // The exit animation is played after super.finish so it replaces the default close
        // transition.
        super.finish();
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Must run after setContentView, since binding looks up views in the inflated layout; it also
     * creates the loading helper that showLoading and dismissLoading use.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        // The title icons are not in this list; initViews registers this listener for them through
        // setTitleLeftIcon and setTitleRightIcon.
        for (View view : new View[]{mLlContent, mIvLevel1, mIvLevel2, mIvLevel3, mIvLevel4, mIvLevel5}) view.setOnClickListener(this);
        loadingView = new LoadingHelper(this);
        pageViews = new ArrayList<>();
        Uri uri = getIntent().getData();
        if (uri != null) referTag = uri.getQueryParameter("refer_itag");
    }

    @Override
    public MyLevelPresenter getPresenter() {
        // Builds a new presenter on every call, passing this activity both as context and as the
        // view it updates.
        return new MyLevelPresenter(this, this);
    }

    /**
     * Sizes and margins are given in design units that LayoutUtils scales, the same unit
     * updateProgress uses for the bar width of 850.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.title_level_upgrade));
        setTitleLeftIcon(R.drawable.ic_back_260, this);
        setTitleRightIcon(R.drawable.ic_title_menu_help, this);
        setTitleTextColor(0xffffffff);
        // A fully transparent title bar lets the top background show through under the white title
        // text.
        setTitleBg(0x00000000);
        measure(mIvTop, 0, 574);
        measure(mLlContent, 992, 540);

        measure(mIvLevelFlag, 60, 60);
        measure(mRlLevelIndicate, 850, 14);
        measure(mIvLevelIndicateBg, 850, 8);
        measure(mIvLevelProgress, 0, 8);
        measure(mIvLevelThumb, 14, 14);
        measure(mIvArrow, 21, 37);
        measure(mViewDivider1, 820, 6);

        measure(mIvLevel1, 70, 70);
        measure(mIvLevel2, 70, 70);
        measure(mIvLevel3, 70, 70);
        measure(mIvLevel4, 70, 70);
        measure(mIvLevel5, 70, 70);
        measure(mLlLevel, 0, 200);
        measure(mIvLevelArrow, 32, 15);

        LayoutUtils.setMargins(mIvLevelArrow, 0, 110, 65, 0);
        LayoutUtils.setMargins(mTvLevelToast, 0, 0, 42, 0);
        LayoutUtils.setMargins(mLlContent, 0, 167, 0, 0);
        LayoutUtils.setMargins(mLlLevelName, 0, 50, 0, 0);
        LayoutUtils.setMargins(mTvLevelName, 55, 0, 0, 0);
        LayoutUtils.setMargins(mTvAliasName, 55, 10, 0, 30);
        LayoutUtils.setMargins(mIvLevelFlag, 0, 0, 60, 0);
        LayoutUtils.setMargins(mRlLevelIndicate, 0, 30, 0, 10);
        LayoutUtils.setMargins(mTvStartPoint, 70, 0, 0, 0);
        LayoutUtils.setMargins(mTvEndPoint, 0, 0, 70, 0);
        LayoutUtils.setMargins(mTvNextPoint, 70, 0, 0, 0);
        LayoutUtils.setMargins(mIvArrow, 0, 0, 70, 0);
        LayoutUtils.setMargins(mLlNextPoint, 0, 0, 0, 60);
        LayoutUtils.setMargins(mTvMembershipPrivileges, 0, 80, 0, 0);

        LayoutUtils.setMargins(mIvLevel1, 95, 0, 0, 0);
        LayoutUtils.setMargins(mIvLevel2, 129, 0, 0, 0);
        LayoutUtils.setMargins(mIvLevel3, 129, 0, 0, 0);
        LayoutUtils.setMargins(mIvLevel4, 129, 0, 0, 0);
        LayoutUtils.setMargins(mIvLevel5, 129, 0, 0, 0);
        LayoutUtils.setPadding(mTvLevelToast, 40, 10, 40, 10);
        // The level toast gets a rounded background in the theme colour, with the corner radius
        // scaled like the other design units.
        ShapeDrawableBuilder.Builder toastBuilder = ShapeDrawableBuilder.newBuilder();
        toastBuilder.setColor(ContextCompat.getColor(this, R.color.theme_toast_level));
        toastBuilder.setCornerRadius(LayoutUtils.scale(10));
        mTvLevelToast.setBackground(toastBuilder.build());

        LayoutUtils.setPadding(mTvPoint, 10, 0, 10, 0);
        // Swiping maps the page index to gradeId by adding 1, so page 0 highlights the grade 1
        // icon.
        mVpLevel.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                selectLevel(MyLevelActivity.this, position + 1);
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyLevelActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_level);
        initVariable();
        initViews();
        // Loading starts only after binding and view setup, because showUserLevel and showLevels
        // write to the bound fields and to pageViews.
        mPresenter.loadMyLevel();

        // The guide screen opens on top of this one whenever the stored flag says it has not been
        // shown yet.
        if (!AppStateHelper.isLevelGuideShown()) {
            MyLevelGuideActivity.launch(this);
        }
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * 翻页选中等级
     */
    public static void selectLevel(MyLevelActivity myLevelActivity, int gradeId) {
        // Static bridge so the anonymous page listener can reach the instance method.
        myLevelActivity.updateLevelIcons(gradeId);
    }

    /**
     * Resets all five icons to grey first so exactly one, or none, keeps the coloured background
     * when the selection moves.
     */
    public final void updateLevelIcons(int gradeId) {
        mIvLevel1.setBackgroundResource(R.mipmap.ic_level_bg_1_grey);
        mIvLevel2.setBackgroundResource(R.mipmap.ic_level_bg_2_grey);
        mIvLevel3.setBackgroundResource(R.mipmap.ic_level_bg_3_grey);
        mIvLevel4.setBackgroundResource(R.mipmap.ic_level_bg_4_grey);
        mIvLevel5.setBackgroundResource(R.mipmap.ic_level_bg_5_grey);

        // A gradeId outside 1..5 matches no case and leaves every icon grey.
        switch (gradeId) {
            case 1:
                mIvLevel1.setBackgroundResource(R.mipmap.ic_level_bg_1);
                break;
            case 2:
                mIvLevel2.setBackgroundResource(R.mipmap.ic_level_bg_2);
                break;
            case 3:
                mIvLevel3.setBackgroundResource(R.mipmap.ic_level_bg_3);
                break;
            case 4:
                mIvLevel4.setBackgroundResource(R.mipmap.ic_level_bg_4);
                break;
            case 5:
                mIvLevel5.setBackgroundResource(R.mipmap.ic_level_bg_5);
                break;
        }
    }

    @Override
    public void showUserLevel(MyLevelBean.UserLevelBean user) {
        // With no user data the header keeps whatever it showed before.
        if (user == null) return;
        int gradeId = user.getGradeId();
        // The arrow and toast appear only for grade 1 and are hidden again for any other grade.
        if (1 == gradeId) {
            mIvLevelArrow.setVisibility(View.VISIBLE);
            mTvLevelToast.setVisibility(View.VISIBLE);
        } else {
            mIvLevelArrow.setVisibility(View.GONE);
            mTvLevelToast.setVisibility(View.GONE);
        }
        // Grade 5 hides the bar, point label and start/end points, and shows app-use time instead
        // of points still needed.
        if (5 == gradeId) {
            mTvPoint.setVisibility(View.INVISIBLE);
            mRlLevelIndicate.setVisibility(View.INVISIBLE);
            mLlPoint.setVisibility(View.INVISIBLE);
            mTvLevelName.setTextColor(ContextCompat.getColor(this, R.color.text_not_enough));
            mTvAliasName.setTextColor(ContextCompat.getColor(this, R.color.text_not_enough));
            mTvNextPoint.setText(getString(R.string.fmt_extend_on_vip_use_app_time_promotion,
                    String.valueOf(user.getUseAppTime())));
        } else {
            mTvLevelName.setTextColor(0xffffffff);
            mTvAliasName.setTextColor(0xffffffff);
            // Points to the next grade are nextGradeExp - exp + 1; with exp 120 and nextGradeExp
            // 200 the text shows 81.
            mTvNextPoint.setText(getString(R.string.fmt_member_level_next_point,
                    String.valueOf(user.getNextGradeExp() - user.getExp() + 1)));
        }

        // Each grade gets its own colours: the track from indicatorColors, and the filled bar,
        // oval thumb and point label from progressColors.
        ShapeDrawableBuilder.Builder indicateBgBuilder = ShapeDrawableBuilder.newBuilder();
        indicateBgBuilder.setColor(indicatorColors[gradeId - 1]);
        indicateBgBuilder.setCornerRadius(LayoutUtils.scale(360));
        mIvLevelIndicateBg.setBackground(indicateBgBuilder.build());
        ShapeDrawableBuilder.Builder progressBuilder = ShapeDrawableBuilder.newBuilder();
        progressBuilder.setColor(progressColors[gradeId - 1]);
        progressBuilder.setCornerRadius(LayoutUtils.scale(360));
        mIvLevelProgress.setBackground(progressBuilder.build());
        ShapeDrawableBuilder.Builder thumbBuilder = ShapeDrawableBuilder.newBuilder();
        thumbBuilder.setShape(GradientDrawable.OVAL);
        thumbBuilder.setColor(progressColors[gradeId - 1]);
        mIvLevelThumb.setBackground(thumbBuilder.build());
        ShapeDrawableBuilder.Builder pointBuilder = ShapeDrawableBuilder.newBuilder();
        pointBuilder.setColor(progressColors[gradeId - 1]);
        pointBuilder.setCornerRadius(LayoutUtils.scale(5));
        mTvPoint.setBackground(pointBuilder.build());

        mTvLevelName.setText(user.getGradeName());
        mTvAliasName.setText(user.getGradeEnName());
        mTvStartPoint.setText(String.valueOf(user.getCurrentGradeExp()));
        mTvEndPoint.setText(String.valueOf(user.getNextGradeExp()));
        ImageLoader3.load(user.getGradeIcon(), mIvLevelFlag);
        ImageLoader3.load(user.getGradeBG(), mIvLevelBg);

        // Called directly because setCurrentItem below fires onPageSelected only when the page
        // actually changes.
        updateLevelIcons(gradeId);

        updateProgress(user.getExp(), user.getCurrentGradeExp(), user.getNextGradeExp());

        // Shows the page for the user's own grade; if showLevels has not yet set an adapter, the
        // pager ignores this call.
        mVpLevel.setCurrentItem(gradeId - 1);
    }

    @Override
    public void showLevels(List<MyLevelBean.LevelBean> levels) {
        // Clearing first keeps repeated loads from adding duplicate pages.
        pageViews.clear();

        int padding = LayoutUtils.scale(80);
        // Page order follows list order, so the levels must arrive sorted by grade for the icons
        // and colours to match their pages.
        for (MyLevelBean.LevelBean level : levels) {
            RecyclerView recyclerView = (RecyclerView) View.inflate(this, R.layout.recycler_my_level, null);
            recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
            // Three columns per row; each adapter receives the grade's privileges and its gradeId.
            recyclerView.setAdapter(new LevelAdapter(this, level.getPrivileges(), level.getGradeId()));
            pageViews.add(recyclerView);
            // The same scaled padding of 80 design units goes on the top and bottom of every page.
            RecyclerViewUtils.setPadding(recyclerView, 0, padding, 0, padding);
        }

        // A fresh adapter replaces the old one so the pager matches the rebuilt list; an empty
        // list leaves an empty pager.
        mVpLevel.setAdapter(new ViewPagerAdapter(pageViews));
    }

    /**
     * 更新等级进度条
     *
     * @param point   当前经验值
     * @param start   起始经验值
     * @param end     截止经验值
     */
    public final void updateProgress(int point, int start, int end) {
        // Fraction of the way from start to end; with point 150, start 100 and end 200 it is 0.5,
        // and a point below start gives a negative value.
        float fraction = (float) (point - start) / (end - start);
        // The bar's full design width is 850, so a fraction of 0.5 fills 425 units.
        int progressWidth = (int) (850 * fraction);
        measure(mIvLevelProgress, progressWidth, 0);
        mTvPoint.setText(String.valueOf(point));
        // Measuring with an UNSPECIFIED spec gives the label's width for its new text now, before
        // the next layout pass.
        int spec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        mTvPoint.measure(spec, spec);

        int tvPointWidth = mTvPoint.getMeasuredWidth();
        // Centres the label over the fill end; with scale(71) = 71 px, a 60 px label, fraction 0.5
        // and an 800 px track, the margin is 71 - 30 + 400 = 441 px.
        int marginLeft = LayoutUtils.scale(71) - tvPointWidth / 2 + (int) (fraction * mRlLevelIndicate.getWidth());
        LayoutUtils.setMarginsPx(mTvPoint, marginLeft, 0, 0, 0);
        // Centres the thumb on the fill end, and the max below keeps its margin from going
        // negative near the start of the bar.
        marginLeft = (int) (fraction * mRlLevelIndicate.getWidth()) - mIvLevelThumb.getWidth() / 2;
        LayoutUtils.setMarginsPx(mIvLevelThumb, Math.max(0, marginLeft), 0, 0, 0);
    }

    @Override
    public String getPageId() {
        // Constant page identifier passed as the refer tag to the pages opened from this screen.
        return "1.56.10635.3948.56559";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyLevelActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        // The click is bracketed by enter and exit instrumentation hooks, and the auto-track call
        // runs after the switch.
        NBSActionInstrumentation.onClickEventEnter(view, this);
        int viewId = view.getId();
        switch (viewId) {
            case R.id.iv_title_right:
                // The right title icon opens the grade help web page, tagged with this page's id.
                WebActivity.openWebPageWithReferTag(this, "https://m.members.example".concat("/#/helper/vipgrade"), getPageId());
                break;
            case R.id.ll_content:
                // Tapping the content card opens the experience-value screen.
                MyEmpiricValueActivity.start(this, getPageId());
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // Icon taps only move the pager; the page listener then highlights the icon, so both
            // paths share one code path.
            case R.id.iv_level_1:
                mVpLevel.setCurrentItem(0);
                break;
            case R.id.iv_level_2:
                mVpLevel.setCurrentItem(1);
                break;
            case R.id.iv_level_3:
                mVpLevel.setCurrentItem(2);
                break;
            case R.id.iv_level_4:
                mVpLevel.setCurrentItem(3);
                break;
            case R.id.iv_level_5:
                mVpLevel.setCurrentItem(4);
                break;
            default:
                break;
        }

        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override wraps its super call in begin and end monitoring hooks.
        NBSAppInstrumentation.activityRestartBeginIns(MyLevelActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyLevelActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyLevelActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The stop is reported to the state monitor before super.onStop runs.
        NBSApplicationStateMonitor.getInstance().activityStopped(MyLevelActivity.class.getName());
        super.onStop();
    }
}
