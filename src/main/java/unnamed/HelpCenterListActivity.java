/*
 * Abstract list screen whose subclasses choose, through createListType, whether categories, forums
 * or posts are listed, and that choice fixes the title and the request type. Refresh restarts at
 * page 1, load-more fetches the next page in whichever mode is active, and a keyword returned from
 * the search screen switches to search mode. onDataLoaded replaces the list after a reset and
 * appends otherwise, and buildParams sends the page and page size with each request. Item clicks
 * open the next screen for the list type.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.kf5.sdk.R;
import com.kf5.sdk.helpcenter.entity.HelpCenterItem;
import com.kf5.sdk.helpcenter.entity.HelpCenterRequestType;
import com.kf5.sdk.helpcenter.ui.HelpCenterTypeActivity;
import com.kf5.sdk.helpcenter.ui.HelpCenterTypeChildActivity;
import com.kf5.sdk.helpcenter.ui.HelpCenterTypeDetailsActivity;
import com.kf5.sdk.helpcenter.ui.SearchActivity;
import com.kf5.sdk.system.base.BaseMVPActivity;
import com.kf5.sdk.system.entity.RefreshLayoutConfig;
import com.kf5.sdk.ticket.ui.LookFeedBackActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TimerTask;

/**
 * 帮助中心列表基类
 */

@NBSInstrumented
public abstract class HelpCenterListActivity extends BaseMVPActivity<HelpCenterPresenter, HelpCenterView> implements HelpCenterView, AdapterView.OnItemClickListener {

    public SmartRefreshLayout refreshLayout;
    /**
     * Backing list for the adapter. Only onDataLoaded adds to it.
     */
    public List<HelpCenterItem> items = new ArrayList<>();
    public HelpCenterListAdapter adapter;
    public ArticleListType listType;
    public int categoryId;
    public String searchKey;
    /**
     * True while search results are shown. It decides the title, the load-more request and the
     * screen an item opens.
     */
    public boolean searching = false;
    /**
     * Page number, 1-based, sent as the "page" request parameter. onDataLoaded overwrites it with
     * the page after the one the result belongs to.
     */
    public int page = 1;
    /**
     * Refresh and a new search set this to true, so the next onDataLoaded clears the old items
     * before adding. onDataLoaded then resets it to false, so later pages append.
     */
    public boolean hasMore = true;

    @Override
    public int getItemId() {
        // Returns the category id from the "id" extra, or 0 when that extra is absent.
        return categoryId;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A result without data, such as from a closed search screen, leaves the list unchanged.
        if(data == null)
            return;
        if(requestCode == 17 || resultCode == Activity.RESULT_OK){
            String searchKey = data.getStringExtra("search_key");
            // A non-empty keyword switches to search mode and restarts paging at page 1 with a
            // pending list reset, then requests search results.
            if(!TextUtils.isEmpty(searchKey)) {
                this.searchKey = searchKey;
                searching = true;
                d = true;
                hasMore = true;
                page = 1;
                updateTitle();
                h.searchHelpCenterData(HelpCenterRequestType.SEARCH);
            }else {
                // An empty keyword clears the stored key and shows a toast. The current list stays
                // as it is.
                this.searchKey = "";
                showToast(getString(R.string.kf5_content_not_null));
            }
        }
    }

    @Override
    public int u0() {
        return R.layout.kf5_layout_refresh_listview;
    }

    @Override
    public void w0() {
        super.w0();
        listType = createListType();
        categoryId = getIntent().getIntExtra("id", 0);
        ListView listView = (ListView) findViewById(R.id.kf5_listView);

        View headerView = LayoutInflater.from(this).inflate(R.layout.kf5_helpcenter_header_layout, null);
        // The header row opens the search screen, and onClick tells it apart by its id.
        headerView.setOnClickListener(this);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.kf5_refreshLayout);

        RefreshLayoutConfig.start()
                .with(this)
                .withListView(listView)
                .listViewItemClickListener(this)
                .listViewDivider(getResources().getDrawable(R.drawable.kf5_divider_inset_left_16))
                .listViewDividerHeight(1)
                .listViewWithHeaderView(headerView)
                .withRefreshLayout(refreshLayout)
                .refreshLayoutEnableRefreshAndLoadMore(true, true)
                .refreshLayoutAutoLoadMore(false)
                .refreshLayoutOnRefreshListener(new EventListener(){
                    @Override
                    public void onEvent(Event data) {
                        // Pull-to-refresh always leaves search mode and restarts at page 1 with
                        // the list type's own request.
                        hasMore = true;
                        page = 1;
                        searching = false;
                        updateTitle();
                        h.loadHelpCenterData(listType.requestType);
                    }
                })
                .refreshLayoutOnLoadMoreListener(new LoadMoreListener() {
                    @Override
                    public void onLoadMore(Event event) {
                        // Load-more keeps the current mode and relies on page already pointing at
                        // the next page.
                        if(searching){
                            h.searchHelpCenterData(HelpCenterRequestType.SEARCH);
                        }else {
                            h.loadHelpCenterData(listType.requestType);
                        }
                    }
                })
                .refreshLayoutEmptyLayoutResource(null, getResources().getString(R.string.kf5_no_data))
                .commitWithSetAdapter(adapter = new HelpCenterListAdapter(b, items));
        updateTitle();
    }

    @Override
    public String getSearchKeyword() {
        return searchKey;
    }

    public final void updateTitle(){
        if(searching){
            y(getString(R.string.kf5_article_search));
        }else {
            y(getString(listType.titleRes));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // Fast repeated clicks are ignored. Every exit path still calls the instrumentation exit
        // and tracking hooks, so they stay paired with the enter call.
        if(ClickUtils.isFastDoubleClick(v)) {
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }
        int viewId = v.getId();
        if(viewId == R.id.kf5_right_text_view){
            startActivity(new Intent(b, LookFeedBackActivity.class));
        }else if(viewId == R.id.kf5_help_center_head_view){
            // Request code 17 is the value onActivityResult tests for the search result.
            startActivityForResult(new Intent(HelpCenterListActivity.this, SearchActivity.class), 17);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    @SensorsDataInstrumented
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        NBSActionInstrumentation.onItemClickEnter(view, position, this);
        // Position 0 is the header view added in w0, and clicks on it do nothing here.
        if(position == 0){
            NBSActionInstrumentation.onItemClickExit();
            SensorsDataAutoTrackHelper.trackListView(parent, view, position);
            return;
        }

        try{
            if (ClickUtils.isFastDoubleClick(view)) {
                NBSActionInstrumentation.onItemClickExit();
                SensorsDataAutoTrackHelper.trackListView(parent, view, position);
                return;
            }

            Intent intent = new Intent();
            // Adapter indexes exclude the header, so list position 3 maps to adapter item 2.
            HelpCenterItem helpCenterItem = adapter.getItem(position - 1);
            intent.putExtra("id", helpCenterItem.getId());
            intent.putExtra("title", helpCenterItem.getTitle());

            // Search results always open the details screen. Otherwise categories open the type
            // screen, forums open the child screen, and posts open details.
            if(searching){
                intent.setClass(b, HelpCenterTypeDetailsActivity.class);
            }else {
                switch (listType) {
                    case Category:
                        intent.setClass(b, HelpCenterTypeActivity.class);
                        break;
                    case Forum:
                        intent.setClass(b, HelpCenterTypeChildActivity.class);
                        break;
                    case Post:
                        intent.setClass(b, HelpCenterTypeDetailsActivity.class);
                        break;
                }
            }
            startActivity(intent);
        }catch (Exception e){
            e.printStackTrace();
        }
        NBSActionInstrumentation.onItemClickExit();
        SensorsDataAutoTrackHelper.trackListView(parent, view, position);
    }

    @Override
    public Map<String, String> buildParams() {
        Map<String, String> params = new ParamMap<>();
        params.put("page", String.valueOf(page));
        // Requests 300 items per page.
        params.put("per_page", String.valueOf(300));
        return params;
    }

    @Override
    public void onDataLoaded(final int page, final List<HelpCenterItem> data) {
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                // The first result after a reset replaces the list instead of appending to it.
                if(hasMore){
                    items.clear();
                    hasMore = false;
                }

                if(d){
                    d = false;
                }

                // Records the page after the one just received, which buildParams sends with the next request.
                HelpCenterListActivity.this.page = page + 1;
                items.addAll(data);
                adapter.notifyDataSetChanged();
                ViewUtils.updateEmptyView(items, findViewById(R.id.kf5_empty_layout));
                // The second argument is true only for pages after the first.
                ViewUtils.finishLoading(refreshLayout, page > 1);
            }
        });
    }

    @Override
    public void c(int code, final String message) {
        super.c(code, message);
        // The loading indicator is finished on the UI thread, and the list keeps its current
        // items.
        runOnUiThread(new TimerTask() {
            @Override
            public void run() {
                if(d){
                    d = false;
                }
                ViewUtils.finishLoading(refreshLayout, false);
            }
        });
    }

    @Override
    public void a(LoaderCallbacks<HelpCenterPresenter> loader, HelpCenterPresenter data) {
        // Once the presenter is delivered, the first load for this list type is requested.
        super.a(loader, data);
        d = true;
        h.loadHelpCenterData(listType.requestType);
    }

    @Override
    public LoaderCallbacks<HelpCenterPresenter> a(int id, Bundle args) {
        // The loader builds the presenter from the shared HelpCenterModel instance.
        return new HelpCenterLoader<>(this, new LoaderFactory<HelpCenterPresenter>() {
            @Override
            public HelpCenterPresenter create() {
                return new HelpCenterPresenter(HelpCenterModel.getInstance());
            }
        });
    }

    public abstract ArticleListType createListType();

    /**
     * Each constant pairs a title string resource with the request type sent when loading.
     */
    public enum ArticleListType {
        Category(R.string.kf5_article_category, HelpCenterRequestType.CATEGORY),
        Forum(R.string.kf5_article_section, HelpCenterRequestType.FORUM),
        Post(R.string.kf5_article_list, HelpCenterRequestType.POST);

        public int titleRes;
        public HelpCenterRequestType requestType;

        ArticleListType(int titleRes, HelpCenterRequestType requestType) {
            this.titleRes = titleRes;
            this.requestType = requestType;
        }
    }

}
