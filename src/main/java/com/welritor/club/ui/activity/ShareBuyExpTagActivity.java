/*
 * Lets the user pick tags for a shared purchase experience, with a limit of five enforced when a
 * candidate is checked, and hands the picks back through the event bus. start passes the current
 * selection in as a Serializable extra. onCreate reads it into selectedTags, builds the views,
 * then asks the presenter for candidates, which arrive in showExpTags. Two lists drive everything:
 * selectedTags, and allShareBuyExpTags, whose check flags mark chosen candidates. Each tap updates
 * both lists, and refreshTagViews rebuilds both FlowLayouts from scratch. Back, the close icon and
 * the finish text all post selectedTags under one event key and finish the screen.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.ui.widget.FlowLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.ShapeDrawableBuilder;
import unnamed.ShareBuyExpTagPresenter;
import unnamed.ShareTagView;

/**
 * 标签选择界面
 */
@NBSInstrumented
public class ShareBuyExpTagActivity extends BaseActivity<ShareBuyExpTagPresenter> implements ShareTagView, View.OnClickListener{
    /**
     * 打开标签选择界面
     */
    public static void start(Activity activity, ArrayList<ShareBuyExpTagBean> list, String pageTag) {
        // The selection travels under this key and is read back by initVariable; refer_itag
        // carries the calling page's tag, which getReferTag later returns.
        Intent intent = new Intent(activity, ShareBuyExpTagActivity.class);
        intent.putExtra("KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_SELECT_TAG", list);
        intent.putExtra("refer_itag", pageTag);
        // The enter animation is played on the calling activity right after starting this one;
        // finish plays the matching exit animation.
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.playEnterAnimation(activity);
    }

    /**
     * Created in initVariable and used by showLoading and dismissLoading for the loading overlay.
     */
    public LoadingHelper loadingHelper;
    public ScrollView scrollView;

    /**
     * 候选标签列表
     */
    public List<ShareBuyExpTagBean> allShareBuyExpTags;

    /**
     * 已选择的标签
     */
    public List<ShareBuyExpTagBean> selectedTags;
    public FlowLayout candidateTagLayout;
    public FlowLayout selectedTagLayout;
    public TextView promptView;
    /**
     * Inflated lazily from a ViewStub the first time showError finds no candidates, then reused.
     */
    public View emptyView;
    public String referTag;

    /*************************************** Start 生命周期方法 *****************************************************/

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends after the first tag request, so the
        // measured span covers inflation and setup.
        NBSTraceEngine.startTracing(ShareBuyExpTagActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.share_buy_exp_tag_activity);
        // Both init steps come before the request, so the lists and views exist by the time a
        // result reaches showExpTags.
        initVariable();
        initViews();
        // 100 is the data action passed through to showExpTags, which in this screen ignores it
        // and replaces the candidate list.
        mPresenter.loadExpTags(100);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBackPressed() {
        // Back does not call super; submitSelection both posts the selection and finishes, so
        // leaving by back still returns the tags.
        submitSelection();
    }

    @Override public String getPageId() {
        return null;
    }

    @Override
    public ShareBuyExpTagPresenter getPresenter() {
        // Builds a new presenter on every call, passing this activity for both arguments.
        return new ShareBuyExpTagPresenter(this, this);
    }

    /*************************************** Start 初始化方法 *****************************************************/

    private void initVariable() {
        loadingHelper = new LoadingHelper(this);
        if (getIntent() != null) {
            referTag = getIntent().getStringExtra("refer_itag");
            Serializable serializableExtra = getIntent().getSerializableExtra(
                "KEY_BUNDLE_EXTRA_SHARE_BUY_EXP_SELECT_TAG");
            ObjectUtils.checkNotNull(serializableExtra);
            // Unchecked cast: the extra is taken to be the list put in by start. If the result is
            // null, the fallback below supplies an empty list.
            selectedTags = (List<ShareBuyExpTagBean>) serializableExtra;
        }
        if (selectedTags == null) {
            selectedTags = new ArrayList<>();
        }
        allShareBuyExpTags = new ArrayList<>();
    }

    private void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.select_show_order_tag));
        setTitleLeftIcon(R.drawable.ivp_del, this);
        setTitleRightText(getString(R.string.finish), this);
        showDivider(true);

        selectedTagLayout = (FlowLayout) findViewById(R.id.fl_selected_tag);
        candidateTagLayout = (FlowLayout) findViewById(R.id.fl_candidate_tag);
        promptView = (TextView) findViewById(R.id.tv_empty_tag_prompt);
        scrollView = (ScrollView) findViewById(R.id.sv_goods_select_tag);
        View separatorView = findViewById(R.id.view_separator);

        measure(separatorView, 1036, 2);
        LayoutUtils.setMargins(promptView, 44, 0, 44, 40);
        LayoutUtils.setMargins(separatorView, 44, 0, 44, 0);
        LayoutUtils.setPaddings(selectedTagLayout, 44, 68, 44, 40);
        LayoutUtils.setPaddings(candidateTagLayout, 44, 140, 44, 40);
    }

    /*************************************** Start 逻辑代码方法 *****************************************************/

    /**
     * Purpose： 刷新标签View
     */
    private void refreshTagViews() {
        // The prompt appears only while nothing is selected. Both layouts are cleared, so each
        // refresh rebuilds every tag view from the current lists instead of updating in place.
        promptView.setVisibility(selectedTags.isEmpty() ? View.VISIBLE : View.GONE);
        selectedTagLayout.removeAllViews();
        candidateTagLayout.removeAllViews();

        /* 已选择的标签 */
        for (ShareBuyExpTagBean selectedTag : selectedTags) {
            View selectedTagView = createSelectedTagView(selectedTag);
            // The bean is stored as the view's tag so the shared click handler can tell which tag
            // was tapped.
            selectedTagView.setTag(selectedTag);
            selectedTagLayout.addView(selectedTagView);
            bindTagClick(selectedTagView);
        }

        /* 需选择的标签 */
        for (ShareBuyExpTagBean shareBuyExpTag : allShareBuyExpTags) {
            // Candidates are drawn with their check mark, so a selected tag appears in both
            // layouts.
            View tagView = createTagView(shareBuyExpTag);
            tagView.setTag(shareBuyExpTag);
            candidateTagLayout.addView(tagView);
            bindTagClick(tagView);
        }
    }

    /**
     * Purpose：创建标签项
     */
    private View createTagView(ShareBuyExpTagBean shareBuyExpTag) {
        String text = shareBuyExpTag.getTagName();
        View rootView = View.inflate(this, R.layout.select_show_order_tag_item, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        rootView.setLayoutParams(layoutParams);

        TextView textView = (TextView) rootView.findViewById(R.id.tv_tag);
        ImageView checkView = (ImageView) rootView.findViewById(R.id.iv_tag_check);
        int checkSize = 29;
        measure(checkView, checkSize, checkSize);
        // The check icon follows the bean's check flag, which bindTagClick and showExpTags keep in
        // step with selectedTags.
        checkView.setVisibility(shareBuyExpTag.isCheck() ? View.VISIBLE : View.GONE);

        int paddingHor = LayoutUtils.scale(40);
        int paddingVer = LayoutUtils.scale(25);
        textView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        textView.setMaxLines(1);
        /*最多显示8个字，其他加省略号*/
        textView.setText(text.length() > 8 ? text.substring(0, 8) + getString(R.string.ellipsize) : text);
        return rootView;
    }

    /**
     * 创建一个已选标签
     */
    private View createSelectedTagView(ShareBuyExpTagBean selectedTag) {
        // Selected tags are TextViews built in code with a red rounded background, whereas
        // candidates inflate an item layout.
        TextView selectedTextView = new TextView(this);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
        selectedTextView.setLayoutParams(layoutParams);
        selectedTextView.setText(selectedTag.getTagName());
        selectedTextView.setTextColor(ContextCompat.getColorStateList(this, R.color.selector_color_red_white_color));
        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.newBuilder();
        builder.solidColor(ContextCompat.getColor(this, R.color.colorRed));
        builder.cornerRadius(LayoutUtils.scale(8));
        selectedTextView.setBackground(builder.build());
        int paddingHor = LayoutUtils.scale(40);
        int paddingVer = LayoutUtils.scale(25);
        selectedTextView.setPadding(paddingHor, paddingVer, paddingHor, paddingVer);
        return selectedTextView;
    }

    /**
     * 添加点击事件
     * @param tagView 标签
     */
    private void bindTagClick(View tagView) {
        // Tapping a selected tag or a candidate runs the same toggle. The candidate with the same
        // tag ID has its check flag flipped, and the tapped bean is added to or removed from
        // selectedTags.
        tagView.setOnClickListener(v -> {
            ShareBuyExpTagBean item = (ShareBuyExpTagBean) v.getTag();
            for (ShareBuyExpTagBean shareBuyExpTag : allShareBuyExpTags) {
                if (item.getTagId() == shareBuyExpTag.getTagId()) {
                    if (shareBuyExpTag.isCheck()) {
                        shareBuyExpTag.setCheck(false);
                    } else {
                        // The limit applies only when checking: with five tags selected, a sixth
                        // is refused with a toast and nothing changes, while unchecking is never
                        // blocked here.
                        if (selectedTags.size() >= 5) {
                            showToast(getString(R.string.exp_tag_max));
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            // Returning here skips both the list update and the redraw, so the
                            // refused tag stays unselected.
                            return;
                        }
                        shareBuyExpTag.setCheck(true);
                    }
                    break;
                }
            }

            // Membership uses the list's contains, so matching a tapped candidate against an entry
            // that came in through the intent depends on the bean's equals.
            if (selectedTags.contains(item)) {
                selectedTags.remove(item);
            } else {
                selectedTags.add(item);
            }
            refreshTagViews();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Only the title's close icon and finish text are handled, and both submit the selection
        // the same way back does.
        switch (v.getId()) {
            case R.id.iv_title_left:
            case R.id.tv_title_right:
                submitSelection();
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    private void submitSelection() {
        // selectedTags is handed to the message under this key, and the screen finishes right
        // after posting.
        EventMessage eventMessage = new EventMessage("KEY_SHARE_BUY_EXP_SELECT_TAG", selectedTags);
        EventBus.post(eventMessage);
        finish();
    }

    /*************************************** Start 刷新界面方法 *****************************************************/

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void showExpTags(int dataAction, List<ShareBuyExpTagBean> list) {
        // The candidate list is replaced whatever dataAction is. Each candidate whose ID matches a
        // selected tag is then marked checked, so tags passed in by the caller show as checked.
        allShareBuyExpTags.clear();
        allShareBuyExpTags.addAll(list);
        for (ShareBuyExpTagBean shareBuyExpTag : allShareBuyExpTags) {
            for (ShareBuyExpTagBean checkTag : selectedTags) {//同步
                if (shareBuyExpTag.getTagId() == checkTag.getTagId()) {
                    shareBuyExpTag.setCheck(true);
                }
            }
        }
        refreshTagViews();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void showError() {
        //没有数据时显示缺省界面
        if (!allShareBuyExpTags.isEmpty()) {
            return;
        }
        scrollView.setVisibility(View.GONE);
        // A ViewStub can be inflated only once and removes itself when inflated, so the result is
        // kept in emptyView and later errors just show it again.
        if (emptyView == null) {
            emptyView = ((ViewStub) findViewById(R.id.vs_error_open_both)).inflate();
            ImageView errorIconView = (ImageView) emptyView.findViewById(R.id.iv_error);
            View errorRetryView = emptyView.findViewById(R.id.tv_error_open_both_retry);
            measure(errorIconView, 298, 229);
            // Retry shows the list again, repeats the initial load with the same data action and
            // hides the error view; a further failure comes back through showError.
            errorRetryView.setOnClickListener(v -> {
                scrollView.setVisibility(View.VISIBLE);
                mPresenter.loadExpTags(100);
                if (emptyView != null) {
                    emptyView.setVisibility(View.GONE);
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            emptyView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation runs after super.finish on every path that closes this screen.
        ActivityNavigator.playExitAnimation(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode,ShareBuyExpTagActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareBuyExpTagActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareBuyExpTagActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareBuyExpTagActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareBuyExpTagActivity.class.getName());
        super.onStop();
    }
}
