/*
 * Shows search results as five tabbed fragments under a search box that can run a new search in
 * place. initVariable reads the keyword, refer tag and source position from the intent, gives each
 * fragment the same argument values and builds the pager adapter; initTabs then binds views, fills
 * the search box and wires the pager to the tab strip. New keywords do not reach the fragments
 * directly: search posts a search_keyword_index event with the keyword and current tab, plus a
 * search_history event that SearchActivity uses to save history. Page changes post the same
 * keyword event with the new index, and a search_more event can switch tabs.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.adapter.SearchPopAdapter;
import com.welritor.club.ui.fragment.SearchAllFragment;
import com.welritor.club.ui.fragment.SearchExperienceFragment;
import com.welritor.club.ui.fragment.SearchGoodsFragment;
import com.welritor.club.ui.fragment.SearchPromotionFragment;
import com.welritor.club.ui.fragment.SearchTopicFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.SearchEditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppStateHelper;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.OnPageChangeListener;
import unnamed.SearchPresenter2;
import unnamed.SearchResultSuggestionView;
import unnamed.StringUtils;
import unnamed.SuggestionPopupWindow;
import unnamed.TabPagerAdapter;
import unnamed.TrackUtils;

/**
 * 内部搜索关键字的界面
 */
@NBSInstrumented
public class SearchTabResultActivity extends BaseActivity<SearchPresenter2> implements View.OnClickListener, SearchEditText.SearchLittleListener, SearchResultSuggestionView {
    /**
     * Bound by ButterKnife.bind in initTabs and null before that call.
     */
    @BindView(R.id.tablayout_result)
    public SlidingTabLayout mTabLayout;
    @BindView(R.id.viewPager_result)
    public ViewPager mVpPager;
    /**
     * 搜索关键字
     */
    public String searchKey;
    public String referTag;
    public SuggestionPopupWindow popupWindow;
    public SearchPopAdapter popAdapter;
    /**
     * Backing list for popAdapter, refilled in place by showSuggestions.
     */
    public List<String> suggestions;

    /**
     * pager
     */
    public TabPagerAdapter pagerAdapter;
    /**
     * Index of the selected tab, set by the page listener and sent with each keyword event; starts
     * at 0, the first tab.
     */
    public volatile int currentPage;

    /**
     * destinPage is stored under KEY_SOURCE_POSITION_ID and reaches every fragment as its source
     * position; SearchActivity passes 1 to 4 depending on where the keyword came from, with its
     * page id as the refer tag.
     */
    public static void start(Activity activity, String searchKey, int destinPage, String referTag) {
        Intent intent = new Intent(activity, SearchTabResultActivity.class);
        intent.putExtra("search_key", searchKey);
        intent.putExtra("KEY_SOURCE_POSITION_ID", destinPage);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.afterStart(activity);
    }

    @Override
    public void onSearchClear() {
        togglePopup(false);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.afterFinish(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Popup shown below the title view's parent or dismissed; a no-op before initPopup has created
     * it.
     */
    public final void togglePopup(boolean visible) {
        if (popupWindow == null) {
            return;
        }
        if (visible) {
            popupWindow.showAsDropDown((View) mViewTitle.getParent());
        } else {
            popupWindow.dismiss();
        }
    }

    /**
     * The source position defaults to 0 when the extra is missing. Fragment order fixes the tab
     * order and must stay aligned with R.array.search_tab_titles and the index switch in initTabs.
     */
    public final void initVariable() {
        //来源位置
        int sourcePosition = getIntent().getIntExtra("KEY_SOURCE_POSITION_ID", 0);
        referTag = getIntent().getStringExtra("refer_itag");
        searchKey = getIntent().getStringExtra("search_key");
        String[] titleList = getResources().getStringArray(R.array.search_tab_titles);
        suggestions = new ArrayList<>();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(SearchAllFragment.newInstance());
        fragments.add(SearchGoodsFragment.newInstance());
        fragments.add(SearchPromotionFragment.newInstance());
        fragments.add(SearchTopicFragment.newInstance());
        fragments.add(SearchExperienceFragment.newInstance());
        //fragments每一个fragment设置传递的参数
        for (Fragment fragment : fragments) {
            Bundle bundle = new Bundle();
            bundle.putString("search_key", searchKey);
            bundle.putString("refer_itag", referTag);
            bundle.putString("itag", getPageId());
            //来源位置
            bundle.putInt("KEY_SOURCE_POSITION_ID", sourcePosition);
            fragment.setArguments(bundle);
        }
        pagerAdapter = new TabPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList(titleList));
    }

    @Override
    public void keyActionSearch() {
        // The keyboard's search action searches the current box text, like the right title button.
        super.keyActionSearch();
        search(mEtSearchView.getText().toString());
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The left icon closes the screen and a tap on the box is only tracked; for an ll_root
        // suggestion row the keyword is written into the box after setLittleSearchStatus(false)
        // and then searched.
        switch (v.getId()) {
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.et_search_view:
                TrackUtils.trackEvent("1.56.10704.4102.56305", referTag);
                break;
            case R.id.ll_root:
                mEtSearchView.setLittleSearchStatus(false);
                String suggestion = (String) v.getTag();
                mEtSearchView.setText(suggestion);
                search(suggestion);
                break;
            case R.id.tv_right_custom:
                search(mEtSearchView.getText().toString());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(SearchTabResultActivity.class.getName());
        // initVariable must precede initTabs, because initTabs reads searchKey, suggestions and
        // pagerAdapter.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_tab_result);
        initVariable();
        initTabs();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // search_more carries a tab index as an Integer; null data is ignored, and the tab strip
        // moves to that index only once it is bound.
        if ("search_more".equals(message.getKey())) {
            if (null == message.getData()) {
                return;
            }
            Object data = message.getData();
            ObjectUtils.checkNotNull(data);
            int type = (int) data;
            if (null != mTabLayout) {
                mTabLayout.setCurrentTab(type, true);
            }
        }
    }

    /**
     * Unlike SearchActivity, the popup content is given MATCH_PARENT params and passed to measure
     * before the window is created.
     */
    public final void initPopup() {
        View contentView = View.inflate(this, R.layout.item_group_buy_search_activity, null);
        //设置全屏
        contentView.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        measure(contentView, 0, 0);
        popupWindow = SuggestionPopupWindow.create(contentView, this);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_suggestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new SearchPopAdapter(this, suggestions, this);
        recyclerView.setAdapter(popAdapter);
    }

    public final void initTabs() {
        // Binding comes first so mTabLayout and mVpPager exist for measure, setAdapter and
        // setViewPager below.
        ButterKnife.bind(this);
        super.initSearchBar();
        setTitleBg(Color.WHITE);
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        setTitleRightText(getString(R.string.search), this);
        showDivider(false);
        AppStateHelper.applyHint(mEtSearchView, getResources().getString(R.string.hint_for_search));
        // The incoming keyword is shown in the box.
        mEtSearchView.setText(searchKey);
        ActivityNavigator.refreshSearchView(mEtSearchView);
        mEtSearchView.setOnClickListener(this);
        //popup
        initPopup();
        measure(mTabLayout, 0, 116);
        //vp
        mVpPager.setOffscreenPageLimit(5);
        mVpPager.setAdapter(pagerAdapter);
        //tab
        mTabLayout.setViewPager(mVpPager);
        mEtSearchView.setSearchLittleListener(this);
        //监听
        mVpPager.addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each index maps to one fragment in initVariable's order and sends its own
                // tracking event.
                switch (position) {
                    case 0://综合
                        TrackUtils.trackEvent("1.56.10704.4417.59493", referTag);
                        break;
                    case 1://商品
                        TrackUtils.trackEvent("1.56.10704.4417.59496", referTag);
                        break;
                    case 2://促销
                        TrackUtils.trackEvent("1.56.10704.4417.59494", referTag);
                        break;
                    case 3://话题
                        TrackUtils.trackEvent("1.56.10704.4417.59495", referTag);
                        break;
                    case 4://心得
                        TrackUtils.trackEvent("1.56.10704.4417.59497", referTag);
                        break;
                }
                // Set before posting so the event carries the new index; selecting tab 2 posts the
                // current keyword with 2.
                currentPage = position;
                EventBus.post(new EventMessage("search_keyword_index", searchKey, currentPage));
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

    }

    /**
     * Empty input falls back to the hint; if that is the default hint the method stops after
     * dismissing the popup, hiding the keyboard and resetting the box. Otherwise searchKey is
     * replaced untrimmed and two events follow: search_keyword_index with the current tab for the
     * fragments, and search_history, which SearchActivity trims and saves. For example, typing
     * "tea" while on tab 3 posts "tea" with 3.
     */
    public final void search(String keyText) {
        togglePopup(false);
        KeyboardUtils.hide(this);
        if (StringUtils.isEmpty(keyText)) {
            keyText = mEtSearchView.getHint().toString();
        }
        ActivityNavigator.refreshSearchView(mEtSearchView);
        mEtSearchView.setLittleSearchStatus(true);
        if (keyText.equals(getResources().getString(R.string.hint_for_search))) {
            return;
        }
        searchKey = keyText;
        //发送EventBus，通知子fragment关键字更新
        EventBus.post(new EventMessage("search_keyword_index", searchKey, currentPage));
        //记录搜索记录，通知保存历史记录
        EventBus.post(new EventMessage("search_history", searchKey));
    }

    @Override
    public SearchPresenter2 getPresenter() {
        return new SearchPresenter2(this, this);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // Null or empty results hide the popup and keep the old list; otherwise the popup is shown
        // and the list is refilled in place before the adapter is notified.
        if (suggestions == null || suggestions.isEmpty()) {
            togglePopup(false);
            return;
        }
        togglePopup(true);
        this.suggestions.clear();
        this.suggestions.addAll(suggestions);
        popAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchTextChanged(String suggestion) {
        // Suggestion loading goes through LayoutUtils.execute under the key "id"; results come
        // back through showSuggestions.
        LayoutUtils.execute("id", () -> {
            mPresenter.loadSuggestions(suggestion);
        });
    }

    @Override
    public String getPageId() {
        // Passed to every fragment as its itag argument.
        return "1.56.10704.4101.56306";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchTabResultActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchTabResultActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchTabResultActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchTabResultActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchTabResultActivity.class.getName());
        super.onStop();
    }
}
