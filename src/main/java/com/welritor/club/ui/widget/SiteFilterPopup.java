/*
 * Shows a full-width drop-down popup where the user picks categories and sites from two
 * three-column grids. The category grid lives inside a header view that HeaderFooterAdapter places
 * above the site grid in the outer list. Construction inflates and binds the layout, then
 * setupLists creates the option and selection lists before setupHeader builds the category
 * adapter, so both adapters hold the list instances that setData later refills in place. Each item
 * click goes to filterListener and then refreshButtons, Confirm and Reset report the selections to
 * resultListener, and every dismiss refreshes the buttons again.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.adapter.SiteFilterAdapter;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.FilterConfirmListener;
import unnamed.FilterResultListener;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RxTransformers;

@NBSInstrumented
public class SiteFilterPopup extends PopupWindow implements View.OnClickListener {

    /**
     * Header view built by setupHeader, not the popup root returned by getContentView().
     */
    public View contentView;

    @BindView(R.id.rv_categories) public RecyclerView mRvCategories;
    @BindView(R.id.fl_bottom) public View mLLBottom;
    @BindView(R.id.rl_back) public View mRlBack;
    @BindView(R.id.iv_back) public View mIvBack;
    @BindView(R.id.tv_reset) public TextView mTvReset;
    @BindView(R.id.tv_confirm) public TextView mTvConfirm;

    /**
     * Handed to the category adapter together with categoryOptions; Reset clears this list in
     * place before notifying the adapters.
     */
    public List<String> selectedCategories;
    public List<String> selectedSites;

    /**
     * Filled only through setData, which clears and refills these same instances instead of
     * replacing them.
     */
    public List<String> categoryOptions, siteOptions;
    public HeaderFooterAdapter wrapperAdapter;
    public SiteFilterAdapter gridAdapter;

    public FilterConfirmListener filterListener;

    public FilterResultListener resultListener;

    public SiteFilterPopup(Context context) {
        this(context, null);
    }

    public SiteFilterPopup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SiteFilterPopup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupPopup(context);
    }

    public void setFilterListener(FilterConfirmListener listener) {
        this.filterListener = listener;
    }

    public void setResultListener(FilterResultListener listener) {
        this.resultListener = listener;
    }

    /**
     * Needs setupLists to have created the lists and ButterKnife to have bound mRvCategories,
     * which serves as the parent for layout params only; the header is attached later by
     * addHeaderView.
     */
    public final void setupHeader(Context context) {
        contentView = LayoutInflater.from(context).inflate(R.layout.layout_site_filter_header, mRvCategories, false);
        TextView categoryTitle = contentView.findViewById(R.id.tv_category);
        final RecyclerView siteFilterGrid = contentView.findViewById(R.id.rv_category_grid);
        TextView siteTitle = contentView.findViewById(R.id.tv_site);

        LayoutUtils.setMargins(categoryTitle, 0, 80, 0, 12);
        LayoutUtils.setMargins(siteTitle, 0, 54, 0, 12);

        gridAdapter = new SiteFilterAdapter(context, categoryOptions, selectedCategories);
        siteFilterGrid.setLayoutManager(new GridLayoutManager(context, 3));
        siteFilterGrid.setAdapter(gridAdapter);
        // The inner grid does not scroll by itself, so the outer list scrolls header and sites as
        // one.
        siteFilterGrid.setNestedScrollingEnabled(false);
        RecyclerViewUtils.addItemSpacing(siteFilterGrid, LayoutUtils.toPx(0), LayoutUtils.toPx(28), LayoutUtils.toPx(96), LayoutUtils.toPx(28));
        // After any category tap, filterListener gets the clicked view and both selection lists,
        // then the button colours are updated.
        gridAdapter.setOnItemClickListener(view -> {
            if (filterListener != null) {
                filterListener.applayFilter(view, selectedCategories, selectedSites);
            }
            refreshButtons();
        });
    }

    /**
     * ButterKnife.bind must come before the size and listener calls because the bound fields are
     * null until then, and setupLists runs last because it uses mRvCategories.
     */
    public final void setupPopup(Context context) {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);

        View view = LayoutInflater.from(context).inflate(R.layout.layout_site_filter_content, null);
        setContentView(view);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setOutsideTouchable(false);
        setFocusable(true);

        ButterKnife.bind(this, view);
        LayoutUtils.setSize(mRlBack, 200, 0);
        LayoutUtils.setSize(mIvBack, 52, 24);
        LayoutUtils.setSize(mLLBottom, 0, 140);
        LayoutUtils.setPadding(mRvCategories, LayoutUtils.toPx(76), 0, 0, 0);
        mRlBack.setOnClickListener(this);
        mTvReset.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);

        setupLists(context);
    }

    /**
     * Each call flips the popup between shown below the anchor and dismissed.
     */
    public void toggle(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();

        //按钮状态刷新
        refreshButtons();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()){
            case R.id.rl_back:
                RxTransformers.throttleClick(v, 3, result -> {
                    dismiss();
                });
                break;
            case R.id.tv_confirm:
                // With no selection Confirm does nothing and the popup stays open, matching the
                // colours refreshButtons applies to the empty state.
                if (selectedCategories.isEmpty() && selectedSites.isEmpty()) {
                    break;
                }
                if (resultListener != null) {
                    resultListener.onFilterConfirm(selectedCategories, selectedSites);
                }
                dismiss();
                break;
            case R.id.tv_reset:
                // The lists are cleared before the adapters are notified so both grids redraw with
                // nothing selected; the listener then receives the now-empty lists.
                if (selectedCategories.isEmpty() && selectedSites.isEmpty()) {
                    break;
                }
                if (resultListener != null) {
                    //清空选择
                    this.selectedCategories.clear();
                    this.selectedSites.clear();
                    //刷新字体
                    refreshButtons();
                    //刷新列表
                    gridAdapter.notifyDataSetChanged();
                    wrapperAdapter.notifyAllChanged();

                    resultListener.onFilterReset(selectedCategories, selectedSites);
                }
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void showAsDropDown(View anchor) {
        // On API 24 and above the height becomes the space below the anchor: a 2000 px display
        // with the anchor bottom at 300 px gives a height of 1700.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            Rect rect = new Rect();
            anchor.getGlobalVisibleRect(rect);

            int h =anchor.getResources().getDisplayMetrics().heightPixels-rect.bottom;

            setHeight(h);
        }
        super.showAsDropDown(anchor);
    }

    /**
     * Lists must exist before either adapter is built, and setupHeader must run before
     * addHeaderView because it assigns contentView.
     */
    public final void setupLists(Context context) {
        selectedCategories = new ArrayList<>();
        categoryOptions = new ArrayList<>();
        selectedSites = new ArrayList<>();
        siteOptions = new ArrayList<>();

        SiteFilterAdapter siteAdapter = new SiteFilterAdapter(context, siteOptions, selectedSites);
        wrapperAdapter = new HeaderFooterAdapter(siteAdapter);

        mRvCategories.setLayoutManager(new GridLayoutManager(context, 3));

        // 设置头部
        setupHeader(context);

        wrapperAdapter.addHeaderView(contentView);
        mRvCategories.setAdapter(wrapperAdapter);
        int margins = LayoutUtils.toPx(28);
        RecyclerViewUtils.addItemSpacing(mRvCategories, LayoutUtils.toPx(0), margins, LayoutUtils.toPx(96), margins, 1, false);
        // Site taps follow the same path as category taps: notify filterListener, then refresh the
        // buttons.
        siteAdapter.setOnItemClickListener(view -> {
            if(filterListener != null) {
                filterListener.applayFilter(view, selectedCategories, selectedSites);
            }
            refreshButtons();
        });
    }

    /**
     * 根据是否选择了筛选条件刷新按钮状态
     */
    public final void refreshButtons() {
        // Uses one colour set when both selection lists are empty and the other as soon as either
        // holds an item.
        if (selectedSites.isEmpty() && selectedCategories.isEmpty()) {
            mTvConfirm.setTextColor(ContextCompat.getColor(getContentView().getContext(), R.color.white_die));
            mTvConfirm.setBackgroundColor(ContextCompat.getColor(getContentView().getContext(), R.color.black_dark));
            mTvReset.setTextColor(ContextCompat.getColor(getContentView().getContext(), R.color.white_die));
        } else {
            mTvReset.setTextColor(ContextCompat.getColor(getContentView().getContext(), R.color.black_dit));
            mTvConfirm.setBackgroundColor(ContextCompat.getColor(getContentView().getContext(), R.color.black_light));
            mTvConfirm.setTextColor(ContextCompat.getColor(getContentView().getContext(), R.color.black_dit));
        }
    }

    /**
     * Selections are kept. A null argument throws a NullPointerException from addAll; categories
     * are cleared and notified before sites.
     */
    public void setData(List<String> ckp, List<String> ssp) {
        categoryOptions.clear();
        categoryOptions.addAll(ckp);
        gridAdapter.notifyDataSetChanged();
        siteOptions.clear();
        siteOptions.addAll(ssp);
        wrapperAdapter.notifyAllChanged();
    }
}
