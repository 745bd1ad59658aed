/*
 * Search entry screen for group-buy products. It shows saved search history and hot words as
 * tappable chips, and a suggestion popup while the user types. Typed searches, the keyboard search
 * key, suggestion rows and chips each launch the shop selection screen with the keyword, the store
 * and warehouse ids and the static product list. Each then saves the keyword and reloads history.
 * The presenter is asked for history and hot words in onCreate, and it reports back through
 * showHistory, showHotWords and showSuggestions, which rebuild their views on every call.
 */
package com.welritor.club.group_buy.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.GroupBuyProductBean;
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
import unnamed.CommonDialog;
import unnamed.DatabaseHelper;
import unnamed.EventMessage;
import unnamed.KeyboardUtils;
import unnamed.LayoutUtils;
import unnamed.SearchHistoryPresenter;
import unnamed.SearchHistoryStore;
import unnamed.SearchHistoryView;
import unnamed.SuggestionPopupWindow;
import unnamed.StringUtils;
import unnamed.TagViewFactory;
import unnamed.ToastUtils;
import unnamed.TrackUtils;

/**
 * 搜索入口
 */

@NBSInstrumented
public class GroupBuySearchActivity extends BaseActivity<SearchHistoryPresenter> implements View.OnClickListener,
        SearchHistoryView, SearchEditText.SearchLittleListener {


    /**
     * Static hand-off: start stores the caller's list here instead of in the intent, and every
     * launch of the shop selection screen reads it back. Starting this screen again replaces it
     * for all instances.
     */
    public static List<GroupBuyProductBean> products;
    public View historyLayout;
    public FlowLayout historyFlowLayout;
    public View hotWordsLayout;
    public FlowLayout hotWordsFlowLayout;

    /**
     * Despite its name, this holds the suggestion tips shown in the popup. It is the list object
     * given to suggestAdapter and is only changed in place.
     */
    public List<String> hotWords;

    public SuggestionPopupWindow popupWindow;
    public SearchPopAdapter suggestAdapter;

    public int siteId;
    public String storeId;
    public String warehouseId;
    public String referTag;

    public static void start(Activity activity, int siteId, String storeId, String warehouseId,
                             List<GroupBuyProductBean> products, String referTag) {
        Intent intent = new Intent(activity, GroupBuySearchActivity.class);
        intent.putExtra("siteId", siteId);
        intent.putExtra("storeId", storeId);
        intent.putExtra("warehouseId", warehouseId);
        GroupBuySearchActivity.products = products;
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.applyOpenAnim(activity);
    }

    /**
     * Does nothing until initPopup has created the window. Otherwise it anchors the popup under
     * the title view's parent.
     */
    public final void setPopupShown(boolean needShow) {
        if (popupWindow == null) {
            return;
        }
        if (needShow) {
            popupWindow.showAsDropDown((View) mViewTitle.getParent());
        } else {
            popupWindow.dismiss();
        }
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        hotWords = new ArrayList<>();
        referTag = getIntent().getStringExtra("refer_itag");
        // Defaults to 0 when the caller passed no siteId. This value is what onCreate passes to
        // loadHotWords.
        siteId = getIntent().getIntExtra("siteId", 0);
        storeId = getIntent().getStringExtra("storeId");
        warehouseId = getIntent().getStringExtra("warehouseId");
    }

    public final void initViews() {
        super.initSearchBar();
        showDeleteImg();
        setTitleRightText(getString(R.string.cancel), this);
        showDivider(true);

        // Created first, so popupWindow exists before the search listener set at the end of this
        // method can ask to show it.
        initPopup();

        historyLayout = findViewById(R.id.history_layout);
        LayoutUtils.setMargins(historyLayout, 48, 80, 48, 0);
        historyFlowLayout = (FlowLayout) findViewById(R.id.history_flow_layout);

        TextView tvClearHistory = (TextView) findViewById(R.id.tv_clear_history);
        measure(tvClearHistory, 46, 43);

        hotWordsLayout = findViewById(R.id.hot_words_layout);
        LayoutUtils.setMargins(hotWordsLayout, 48, 80, 0, 40);
        hotWordsFlowLayout = (FlowLayout) findViewById(R.id.hot_words_flow_layout);
        LayoutUtils.setMargins(hotWordsFlowLayout, 48, 0, 48, 0);
        View historyLine = findViewById(R.id.history_line);
        LayoutUtils.setMargins(historyLine, 0, 60, 0, 0);

        tvClearHistory.setOnClickListener(this);

        mEtSearchView.setHint(getString(R.string.group_buy_search_et_search_view));
        mEtSearchView.setOnClickListener(this);
        mEtSearchView.setSearchLittleListener(this);//清除与输入变化事件
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // 关闭页面
            case R.id.tv_title_right:
                finish();
                break;
            // 清空搜索历史
            case R.id.tv_clear_history:
                TrackUtils.trackClick("1.56.10703.4099.56309", referTag);
                showClearHistoryDialog();
                break;
            // 联想词条目
            case R.id.ll_root:
                // The row's tag is cast to String and used as the keyword, and the popup closes
                // after the search.
                String keyword = (String) v.getTag();
                searchKeyword(keyword);
                setPopupShown(false);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public final void showClearHistoryDialog() {
        CommonDialog.create(0, -1, getString(R.string.group_buy_search_dialog), getString(R.string.group_buy_search_dialog_2), getString(R.string.shopping_cart_text),
                getString(R.string.shopping_cart_text_2), false, v -> {
            // Because of the && order, delete runs only for the confirm button. The null selection
            // arguments remove every saved history row, and history reloads only when delete
            // returns true.
            if (v.getId() == R.id.tv_dialog_confirm && DatabaseHelper.delete(SearchHistoryBean.class, null, null)) {
                mPresenter.loadHistory();
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }).show(getSupportFragmentManager());
    }

    @Override
    public SearchHistoryPresenter getPresenter() {
        return new SearchHistoryPresenter(this, this);
    }

    @Override
    public void keyActionSearch() {
        super.keyActionSearch();
        // The keyboard's search action takes the same path as a typed search.
        searchFromInput();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void showHistory(final List<SearchHistoryBean> history) {
        // Old chips are removed so that each call rebuilds the section from scratch.
        if (historyFlowLayout.getChildCount() > 0) {
            historyFlowLayout.removeAllViews();
        }
        if (history.isEmpty()) {
            historyLayout.setVisibility(View.GONE);
        } else {
            historyLayout.setVisibility(View.VISIBLE);
            for (final SearchHistoryBean key : history) {
                TextView textView = TagViewFactory.create(this, key.getKeyWord());
                textView.setTag(key);
                historyFlowLayout.addView(textView);
                // The listener uses the captured key, not the tag; the instanceof check only
                // confirms that the chip carries a history entry. Saving and then reloading puts
                // the tapped term back into the history list.
                textView.setOnClickListener(view -> {
                    if (view.getTag() instanceof SearchHistoryBean) {
                        TrackUtils.trackClick("1.56.10703.4099.56308", referTag);
                        GroupBuySelectShopActivity.launch(GroupBuySearchActivity.this, key.getKeyWord(),
                                storeId, warehouseId, products, getPageId());
                        SearchHistoryStore.save(key.getKeyWord().trim());
                        mPresenter.loadHistory();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    @Override
    public void showHotWords(List<String> keywords) {
        if (hotWordsFlowLayout.getChildCount() > 0) {
            hotWordsFlowLayout.removeAllViews();
        }
        // With null or empty keywords the chips are still cleared, but the section's visibility is
        // left as it was.
        if (keywords != null && keywords.size() > 0) {
            hotWordsLayout.setVisibility(View.VISIBLE);
            for (final String key : keywords) {
                TextView textView = TagViewFactory.create(this, key);
                textView.setTag(key);
                hotWordsFlowLayout.addView(textView);
                textView.setOnClickListener(view -> {
                    if (view.getTag() instanceof String) {
                        TrackUtils.trackClick("1.56.10703.4100.56307", referTag);
                        GroupBuySelectShopActivity.launch(GroupBuySearchActivity.this, key.trim(),
                                storeId, warehouseId, products, getPageId());
                        SearchHistoryStore.save(key.trim());
                        mPresenter.loadHistory();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            }
        }
    }

    public final void initPopup() {
        View view = View.inflate(this, R.layout.item_group_buy_search_activity, null);
        popupWindow = SuggestionPopupWindow.create(view, this);
        RecyclerView rv = (RecyclerView) view.findViewById(R.id.group_buy_search_view_2);
        rv.setLayoutManager(new LinearLayoutManager(this));
        // The adapter receives the hotWords list object itself, which showSuggestions later
        // refills.
        suggestAdapter = new SearchPopAdapter(this, hotWords, this);
        rv.setAdapter(suggestAdapter);
    }

    @Override
    public void onSearchTextChanged(String text) {
        // Each text change schedules a suggestion lookup for that text and storeId through the
        // debounce helper, always under the same key.
        LayoutUtils.debounce("id", () -> mPresenter.loadSuggestions(text, storeId));

    }

    @Override
    public void showSuggestions(List<String> tips) {
        // With no tips the popup closes, and the previous suggestions stay in the list.
        if (tips == null || tips.isEmpty()) {
            setPopupShown(false);
            return;
        }
        setPopupShown(true);
        // Refilled in place rather than reassigned, because suggestAdapter was built with this
        // same list object.
        hotWords.clear();
        hotWords.addAll(tips);
        suggestAdapter.notifyDataSetChanged();
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public void onSearchClear() {
        setPopupShown(false);
    }

    public final void searchFromInput() {
        // The keyboard is hidden before the check, so it closes even when the input is rejected.
        KeyboardUtils.hide(this);
        String input = mEtSearchView.getText().toString();
        // When StringUtils.isBlank reports the input blank, a toast is shown and nothing is
        // launched or saved.
        if (StringUtils.isBlank(input)) {
            ToastUtils.show(this, getString(R.string.input_search_keyword));
            return;
        }
        GroupBuySelectShopActivity.launch(this, input.trim(), storeId, warehouseId, products, getPageId());
        SearchHistoryStore.save(input.trim());
        mPresenter.loadHistory();
        // The field is cleared after the launch. Both the launch and the saved history entry use
        // the trimmed text.
        mEtSearchView.getText().clear();
    }

    /**
     * Same flow as searchFromInput for a given keyword, except that a blank keyword returns
     * silently without a toast.
     */
    public final void searchKeyword(String keyword) {
        KeyboardUtils.hide(this);
        if (StringUtils.isBlank(keyword)) {
            return;
        }
        GroupBuySelectShopActivity.launch(this, keyword.trim(), storeId, warehouseId, products, getPageId());
        SearchHistoryStore.save(keyword.trim());
        mPresenter.loadHistory();
        mEtSearchView.getText().clear();
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // An event with this key must carry a String value. It is trimmed, saved and the history
        // reloaded, with no search launched.
        if ("search_history".equals(message.getKey())) {
            SearchHistoryStore.save(((String) message.getValue()).trim());
            mPresenter.loadHistory();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The close animation is applied after every finish, including the title's cancel text.
        ActivityNavigator.applyCloseAnim(this);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(GroupBuySearchActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_group_buy_search);
        initVariable();
        initViews();
        // History and hot words are requested only after initViews, because their callbacks fill
        // the flow layouts found there.
        mPresenter.loadHistory();
        mPresenter.loadHotWords(siteId);
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, GroupBuySearchActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(GroupBuySearchActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(GroupBuySearchActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(GroupBuySearchActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(GroupBuySearchActivity.class.getName());
        super.onStop();
    }
}
