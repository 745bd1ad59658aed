/*
 * Runs the search entry screen: hot words and saved history are shown as tappable tags in two flow
 * layouts, a suggestion popup drops down under the title bar while typing, and a chosen keyword
 * opens SearchTabResultActivity. onCreate reads the refer tag, builds the views and the popup,
 * then asks the presenter for history and hot words, whose answers come back through showHistory,
 * showHotWords and showSuggestions. Each search saves the trimmed keyword through
 * SearchHistoryHelper, reloads history and starts the result screen with a source code: 1 for
 * typed input, 2 for history, 3 for hot words, 4 for a suggestion. Keywords searched on the result
 * screen come back through the search_history event.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welritor.club.R;
import com.welritor.club.bean.SearchHistoryBean;
import com.welritor.club.ui.adapter.SearchPopAdapter;
import com.welritor.club.ui.widget.FlowLayout;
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
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.AppStateHelper;
import unnamed.CommonDialog;
import unnamed.DatabaseHelper;
import unnamed.EventMessage;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.SearchHistoryHelper;
import unnamed.SearchPresenter2;
import unnamed.SearchSuggestionView;
import unnamed.StringUtils;
import unnamed.SuggestionPopupWindow;
import unnamed.TagViewFactory;
import unnamed.ToastUtils;
import unnamed.TrackUtils;

/**
 * 搜索界面
 */

@NBSInstrumented
public class SearchActivity extends BaseActivity<SearchPresenter2> implements View.OnClickListener, SearchSuggestionView, SearchEditText.SearchLittleListener {
    /**
     * Tag containers found in initViews; both flow layouts are emptied and rebuilt on every
     * presenter callback.
     */
    public FlowLayout hotFlowLayout;
    public View historyContainer;
    public FlowLayout historyFlowLayout;
    /**
     * Created in initPopup; togglePopup does nothing while it is still null.
     */
    public SuggestionPopupWindow popupWindow;
    public SearchPopAdapter popAdapter;
    /**
     * Read from the refer_itag extra and sent with every tracking event from this screen.
     */
    public String referTag;
    /**
     * Backing list for popAdapter, created in initVariable so it exists before initPopup builds
     * the adapter; showSuggestions refills it in place.
     */
    public List<String> popupData;

    /**
     * Puts the caller's refer tag under refer_itag, which initVariable reads back, and routes both
     * the launch and the step after it through ActivityNavigator.
     */
    public static void start(Activity activity, String referTag) {
        Intent intent = new Intent(activity, SearchActivity.class);
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.afterStart(activity);
    }

    /**
     * Clearing the search box hides the suggestion popup.
     */
    @Override
    public void onSearchClear() {
        togglePopup(false);
    }

    @Override
    public void showHotWords(List<String> historyList) {
        // Resets the input hint to the default search hint each time hot words arrive;
        // searchFromInput treats that exact hint as no keyword.
        AppStateHelper.applyHint(mEtSearchView, getResources().getString(R.string.hint_for_search));
        // Old tags are removed first so repeated loads do not stack duplicates; a null or empty
        // list leaves the section empty.
        if (hotFlowLayout.getChildCount() > 0) {
            hotFlowLayout.removeAllViews();
        }
        if (null != historyList && historyList.size() > 0) {
            for (String string : historyList) {
                TextView text = TagViewFactory.create(this, string);
                text.setTag(string);
                hotFlowLayout.addView(text);
                // A tap saves the trimmed word, opens results with source code 3 and reloads
                // history so the word appears there; the result screen receives the untrimmed
                // word.
                text.setOnClickListener(v -> {
                    if (v.getTag() instanceof String) {
                        //查询关键字
                        TrackUtils.trackEvent("1.56.10703.4100.56307", referTag);
                        SearchHistoryHelper.save(string.trim());
                        //更新历史记录
                        SearchTabResultActivity.start(this, string, 3, getPageId());
                        mPresenter.loadSearchHistory();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @Override
    public void showHistory(List<SearchHistoryBean> localSearchHistory) {
        if (historyFlowLayout.getChildCount() > 0) {
            historyFlowLayout.removeAllViews();
        }
        // isEmpty is called directly, so the presenter must pass a list, possibly empty, never
        // null; an empty list hides the whole history block.
        if (localSearchHistory.isEmpty()) {
            //没有历史记录
            historyContainer.setVisibility(View.GONE);
        } else {
            historyContainer.setVisibility(View.VISIBLE);
            for (SearchHistoryBean searchHistoryBean : localSearchHistory) {
                TextView text = TagViewFactory.create(this, searchHistoryBean.getKeyWord());
                text.setTag(searchHistoryBean);
                historyFlowLayout.addView(text);
                // Same flow as a hot-word tap, but with source code 2.
                text.setOnClickListener(v -> {
                    if (v.getTag() instanceof SearchHistoryBean) {
                        TrackUtils.trackEvent("1.56.10703.4099.56308", referTag);
                        SearchHistoryHelper.save(searchHistoryBean.getKeyWord().trim());
                        SearchTabResultActivity.start(this, searchHistoryBean.getKeyWord(), 2, getPageId());
                        mPresenter.loadSearchHistory();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            }
        }
    }

    @Override
    public void finish() {
        super.finish();
        // ActivityNavigator's finish step runs only after the platform finish call.
        ActivityNavigator.afterFinish(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Shows the popup anchored below the parent of the title view, or dismisses it; before
     * initPopup has run the call is a no-op.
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
     * Must run before initViews, because initPopup hands popupData to the adapter.
     */
    public final void initVariable() {
        popupData = new ArrayList<>();
        referTag = getIntent().getStringExtra("refer_itag");
    }

    /**
     * The keyboard's search action takes the same path as the title bar's search button.
     */
    @Override
    public void keyActionSearch() {
        super.keyActionSearch();
        searchFromInput();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Clear-all opens the confirm dialog, the right title text searches the input, the left
        // icon closes the screen, a tap on the box is only tracked, and ll_root is a suggestion
        // row whose tag carries its keyword.
        switch (v.getId()) {
            case R.id.tv_clear_all:
                TrackUtils.trackEvent("1.56.10703.4099.56309", referTag);
                showClearHistoryDialog();
                break;
            case R.id.tv_right_custom:
                searchFromInput();
                break;
            case R.id.tv_title_left:
                finish();
                break;
            case R.id.et_search_view:
                TrackUtils.trackEvent("1.56.10703.4098.56310", referTag);
                break;
            case R.id.ll_root:
                searchKeyword(((String) v.getTag()));
                togglePopup(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Order matters: initVariable sets referTag and popupData, initViews builds the popup and
        // finds the flow layouts, and only then are history and hot words requested, since their
        // callbacks fill those layouts.
        NBSTraceEngine.startTracing(SearchActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        initVariable();
        initViews();
        mPresenter.loadSearchHistory();
        mPresenter.loadHotSearch();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // search_history events carry the keyword posted by SearchTabResultActivity.search; it is
        // trimmed, saved and history reloaded, so searches made on the result screen join this
        // list.
        if ("search_history".equals(message.getKey())) {
            SearchHistoryHelper.save(((String) message.getData()).trim());
            mPresenter.loadSearchHistory();
        }
    }

    /**
     * Builds a confirm dialog from string resources; only the confirm button acts, and every
     * button tap is tracked.
     */
    public final void showClearHistoryDialog() {
        CommonDialog.newInstance(0, -1, getString(R.string.my_track_text_3), getString(R.string.search_dialog), getString(R.string.shopping_cart_text), getString(R.string.shopping_cart_text_2),
                false, v -> {
                    switch (v.getId()) {
                        case R.id.tv_dialog_confirm:
                            // Passes null for both condition arguments and reloads history only
                            // when the delete reports success, which then hides the emptied block.
                            if (DatabaseHelper.delete(SearchHistoryBean.class, null, null)) {
                                mPresenter.loadSearchHistory();
                            }
                            break;
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                })
                .show(getSupportFragmentManager());
    }

    /**
     * Typed text wins; if it is empty the current hint is used, unless the hint is still the
     * default one, which shows a toast and stops. For example, empty text with a custom hint "abc"
     * searches "abc", while " bag " saves "bag" and opens results for "bag" with source code 1.
     * The box is cleared after the launch.
     */
    public final void searchFromInput() {
        KeyboardUtils.hide(this);
        String mKeyWord = mEtSearchView.getText().toString();
        if (StringUtils.isEmpty(mKeyWord)) {
            mKeyWord = mEtSearchView.getHint().toString();
            if (mKeyWord.equals(getResources().getString(R.string.hint_for_search))) {
                ToastUtils.show(this, getString(R.string.hint_for_search));
                return;
            }
        }
        //本地历史记录
        SearchHistoryHelper.save(mKeyWord.trim());
        mPresenter.loadSearchHistory();
        SearchTabResultActivity.start(this, mKeyWord.trim(), 1, getPageId());
        mEtSearchView.getText().clear();
    }

    /**
     * Inflates the suggestion list layout, wraps it in a SuggestionPopupWindow and binds a
     * vertical RecyclerView to popupData; this activity is passed to the adapter as well, and
     * onClick handles row taps under ll_root.
     */
    public final void initPopup() {
        View contentView = View.inflate(this, R.layout.item_group_buy_search_activity, null);
        popupWindow = SuggestionPopupWindow.create(contentView, this);
        RecyclerView recyclerView = contentView.findViewById(R.id.rv_suggestions);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        popAdapter = new SearchPopAdapter(this, popupData, this);
        recyclerView.setAdapter(popAdapter);
    }

    /**
     * Routes the title buttons, clear-all, search box clicks and text-change callbacks back to
     * this activity, builds the popup and finds the history and hot-word containers.
     */
    public final void initViews() {
        super.initSearchBar();
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        setTitleRightText(getString(R.string.search), this);
        showDivider(true);
        initPopup();
        // historyContainer is assigned inside the call, so the field is set by the time spacing is
        // applied.
        LayoutUtils.applySpacing(historyContainer = findViewById(R.id.ll_search_history), 48, 80, 48, 0);
        historyFlowLayout = findViewById(R.id.fl_search_history);
        TextView mClearHis = findViewById(R.id.tv_clear_all);
        measure(mClearHis, 46, 43);
        LayoutUtils.applySpacing(findViewById(R.id.ll_popular_search), 48, 80, 0, 40);
        hotFlowLayout = findViewById(R.id.fl_popular_search);
        LayoutUtils.applySpacing(hotFlowLayout, 48, 0, 48, 0);
        LayoutUtils.applySpacing(findViewById(R.id.tv_popular_search), 0, 60, 0, 0);
        mClearHis.setOnClickListener(this);
        mEtSearchView.setOnClickListener(this);
        mEtSearchView.setSearchLittleListener(this);
    }

    /**
     * Search path for a tapped suggestion: the keyboard is hidden even for an empty key, which
     * returns without saving; otherwise source code 4 is sent and the box is cleared.
     */
    public final void searchKeyword(String key) {
        //搜索关键字
        KeyboardUtils.hide(this);
        if (StringUtils.isEmpty(key)) {
            return;
        }
        SearchHistoryHelper.save(key.trim());
        mPresenter.loadSearchHistory();
        SearchTabResultActivity.start(this, key.trim(), 4, getPageId());
        mEtSearchView.getText().clear();
    }

    @Override
    public SearchPresenter2 getPresenter() {
        return new SearchPresenter2(this, this);
    }

    @Override
    public void showSuggestions(List<String> suggestions) {
        // Null or empty results hide the popup and leave the previous list untouched.
        if (suggestions == null || suggestions.isEmpty()) {
            togglePopup(false);
            return;
        }
        // The popup is shown before the list is replaced; the list is cleared and refilled in
        // place rather than reassigned, then the adapter is told the whole set changed.
        togglePopup(true);
        popupData.clear();
        popupData.addAll(suggestions);
        popAdapter.notifyDataSetChanged();
    }

    @Override
    public void onSearchTextChanged(String suggestion) {
        // The presenter's suggestion request goes through LayoutUtils.execute under the key "id"
        // rather than being called directly; results come back through showSuggestions.
        LayoutUtils.execute("id", () -> {
            mPresenter.loadSuggestions(suggestion);
        });
    }

    @Override
    public String getPageId() {
        // Also passed as the refer tag whenever this screen opens results.
        return "1.56.10703.4097.56311";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, SearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(SearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(SearchActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(SearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(SearchActivity.class.getName());
        super.onStop();
    }
}
