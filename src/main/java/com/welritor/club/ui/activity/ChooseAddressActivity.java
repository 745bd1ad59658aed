/*
 * Lets the user pick a province, then a city, then a county in one RecyclerView, swapping its
 * adapter for each level, and posts the finished address on the event bus before closing. Values
 * passed to start() preselect each level. onCreate asks the presenter for provinces, and
 * showProvinces reselects the given province and city. selectCity then asks the presenter for that
 * city's counties, and showCounties reselects the given county. The province, city and area fields
 * hold the current choice and drive the header tabs through updateSelectionText; clearing a tab
 * drops that level and every level below it.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.CountyBean;
import com.welritor.club.ui.adapter.CityAdapter;
import com.welritor.club.ui.adapter.CountyAdapter;
import com.welritor.club.ui.adapter.ProvinceAdapter;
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
import unnamed.ChooseAddressPresenter;
import unnamed.ChooseAddressView;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ShapeDrawableBuilder;
import unnamed.StringUtils;

@NBSInstrumented
public class ChooseAddressActivity extends BaseActivity<ChooseAddressPresenter> implements View.OnClickListener, ChooseAddressView {

    @BindView(R.id.view_bg)
    public View mViewBg;
    @BindView(R.id.tv_send_to)
    public TextView mTvSendTo;
    @BindView(R.id.iv_close)
    public ImageView mIvClose;
    @BindView(R.id.tv_province)
    public TextView mTvProvince;
    @BindView(R.id.tv_city)
    public TextView mTvCity;
    @BindView(R.id.view_line)
    public View mViewLine;
    @BindView(R.id.rv_content)
    public RecyclerView mRvContent;
    @BindView(R.id.tv_area)
    public TextView mTvArea;

    /**
     * Current choice at each level; null or empty means that level is not yet picked. They start
     * from the intent extras and are set to a name only once it matches an item in the loaded
     * list.
     */
    public String province;
    public String city;
    public String area;

    public LoadingHelper loadingDialog;

    /**
     * Backing lists shared with the adapters built in initVariable; they are cleared and refilled
     * in place, so each adapter keeps seeing the same list object.
     */
    public List<AddressBean> provinces;
    public List<AddressBean.CityBean> cities;
    public List<CountyBean> counties;

    public ProvinceAdapter provinceAdapter;
    public CityAdapter cityAdapter;
    public CountyAdapter countyAdapter;

    /**
     * Any argument may be null, in which case that level and every level below it start unpicked.
     */
    public static void start(Activity activity, String province, String city, String area) {
        Intent intent = new Intent(activity, ChooseAddressActivity.class);
        intent.putExtra("KEY_PROVINCE", province);
        intent.putExtra("KEY_CITY", city);
        intent.putExtra("KEY_AREA", area);
        ActivityNavigator.open(activity, intent);
        ActivityNavigator.animateIn(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.animateOut(this);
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
    public ChooseAddressPresenter getPresenter() {
        return new ChooseAddressPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ChooseAddressActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_address_layout);

        // initVariable must run first because it binds the views and builds the adapters that
        // initViews and the later callbacks use; the header is drawn from the intent values before
        // any data has loaded.
        initVariable();
        initViews();
        updateSelectionText();

        // load provinces
        mPresenter.loadProvinces();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        // Only the close button and the province and city tabs get this listener; the area tab
        // does not react to taps.
        for (View view : new View[]{mIvClose, mTvProvince, mTvCity}) view.setOnClickListener(this);

        province = getIntent().getStringExtra("KEY_PROVINCE");
        city = getIntent().getStringExtra("KEY_CITY");
        area = getIntent().getStringExtra("KEY_AREA");

        loadingDialog = new LoadingHelper(this);

        provinces = new ArrayList<>();
        cities = new ArrayList<>();
        counties = new ArrayList<>();
        // Tapping a province marks it, copies its cities into the shared list, and then shows the
        // city list. Passing the current city keeps that city checked if the new province has one
        // with the same name; otherwise no city is checked.
        provinceAdapter = new ProvinceAdapter(this, provinces, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedPosition = (int) view.getTag();
                selectProvince(provinces.get(selectedPosition).getProvinceName());
                selectCity(city);
                //数据埋点所需，添加切面后方法前调用
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        cityAdapter = new CityAdapter(this, cities, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedPosition = (int) view.getTag();
                selectCity(cities.get(selectedPosition).getCityName());
                //数据埋点所需，添加切面后方法前调用
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
        countyAdapter = new CountyAdapter(this, counties, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int selectedPosition = (int) view.getTag();
                // area is assigned before the check, so the tapped county is remembered even when
                // province or city is still empty and the screen stays open.
                area = counties.get(selectedPosition).getAreaName();
                String postcode = counties.get(selectedPosition).getPostcode();
                if (StringUtils.isEmpty(province) || StringUtils.isEmpty(city) || StringUtils.isEmpty(area)) {
                    //数据埋点所需，添加切面后方法前调用
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                    return;
                }

                // The result joins province, city, county and postcode with the character 0x3001.
                // For example, P, C, A and 100000 give P<sep>C<sep>A<sep>100000, so any receiver
                // of KEY_ADD_ADDRESS has to split on that same character.
                String text = province + (char)0x3001 + city + (char)0x3001 + area + (char)0x3001 + postcode;
                EventBus.post(new EventMessage("KEY_ADD_ADDRESS", text));
                finish();
                //数据埋点所需，添加切面后方法前调用
                SensorsDataAutoTrackHelper.trackViewOnClick(view);
            }
        });
    }

    public final void initViews() {
        mRvContent.setLayoutManager(new LinearLayoutManager(this));

        // White background with rounded corners whose radius goes through LayoutUtils.dp; the
        // sizes and margins below are passed to LayoutUtils as plain numbers.
        mViewBg.setBackground(ShapeDrawableBuilder.create()
                .setCornerRadius(LayoutUtils.dp(40))
                .setSolidColor(Color.WHITE)
                .build());

        LayoutUtils.setSize(mIvClose, 92, 92);
        LayoutUtils.setSize(mViewLine, 964, 1);

        // margins
        LayoutUtils.setMargins(mTvSendTo, 58, 58, 0, 0);
        LayoutUtils.setMargins(mIvClose, 0, 0, 36, 0);
        LayoutUtils.setMargins(mTvProvince, 58, 58, 100, 0);
        LayoutUtils.setMargins(mTvArea, 100, 0, 0, 0);
        LayoutUtils.setMargins(mViewLine, 0, 32, 0, 0);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_close:
                finish();
                break;

            case R.id.tv_province:
                // Tapping the province tab while no province is picked does nothing. Otherwise all
                // three levels are cleared, and the province list returns with nothing checked,
                // because selectProvince(null) matches no item.
                if (StringUtils.isEmpty(province)) {
                    NBSActionInstrumentation.onClickEventExit();
                    //数据埋点所需，添加切面后方法前调用
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                province = null;
                city = null;
                area = null;
                updateSelectionText();
                selectProvince(province);
                break;

            case R.id.tv_city:
                // Tapping the city tab follows the same pattern: city and area are cleared, and
                // selectCity(null) shows the current province's cities with none checked.
                if (StringUtils.isEmpty(city)) {
                    NBSActionInstrumentation.onClickEventExit();
                    //数据埋点所需，添加切面后方法前调用
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                city = null;
                area = null;
                updateSelectionText();
                selectCity(city);
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        //数据埋点所需，添加切面后方法前调用
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Shows the province list and marks the item whose name equals the given one. With a null or
     * unknown name every item is unchecked, the province field keeps its previous value, and the
     * cities list is left as it was.
     */
    public final void selectProvince(String name) {
        mRvContent.setAdapter(provinceAdapter);

        int selectedPos = 0;
        for (int i = 0; i < provinces.size(); i++) {
            AddressBean item = provinces.get(i);
            if (name != null && name.equals(item.getProvinceName())) {
                selectedPos = i;
                province = name;
                item.setCheck(1);
                // Cities are refilled only on a match, so the city list always holds the cities of
                // the last province that matched.
                cities.clear();
                cities.addAll(item.getCity());
                updateSelectionText();
            } else {
                item.setCheck(0);
            }
        }
        // selectedPos stays 0 when nothing matches; for example, a null name scrolls to the first
        // row.
        mRvContent.smoothScrollToPosition(selectedPos);
    }

    /**
     * Shows the city list and marks the matching city. A match also records it in city and calls
     * loadCounties with its id; the result arrives in showCounties, which swaps the list to
     * counties. Without a match nothing loads and the city list stays on screen.
     */
    public final void selectCity(String name) {
        mRvContent.setAdapter(cityAdapter);

        int selectedPos = 0;
        for (int i = 0; i < cities.size(); i++) {
            AddressBean.CityBean item = cities.get(i);
            if (name != null && name.equals(item.getCityName())) {
                selectedPos = i;
                city = name;
                item.setCheck(1);
                updateSelectionText();

                // 加载区域数据
                mPresenter.loadCounties(item.getCityId());
            } else {
                item.setCheck(0);
            }
        }
        mRvContent.smoothScrollToPosition(selectedPos);
    }

    /**
     * Redraws the three header tabs as a cascade. Each tab is shown only when every level above it
     * is picked; a picked level shows its name in black, and the first unpicked level shows a gray
     * prompt. With province P and city null, the province tab reads P in black, the city tab shows
     * the city prompt in gray, and the area tab stays hidden.
     */
    public final void updateSelectionText() {
        mTvCity.setVisibility(View.GONE);
        mTvArea.setVisibility(View.GONE);

        if (StringUtils.isEmpty(province)) {
            mTvProvince.setText(R.string.all_address_select_province);
            mTvProvince.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray_3));
            return;
        }

        mTvProvince.setText(province);
        mTvProvince.setTextColor(ContextCompat.getColor(this, R.color.font_color_black_4));
        mTvCity.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(city)) {
            mTvCity.setText(R.string.all_address_select_city);
            mTvCity.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray_3));
            return;
        }

        mTvCity.setText(city);
        mTvCity.setTextColor(ContextCompat.getColor(this, R.color.font_color_black_4));
        mTvArea.setVisibility(View.VISIBLE);

        if (StringUtils.isEmpty(area)) {
            mTvArea.setText(R.string.all_address_select_area);
            mTvArea.setTextColor(ContextCompat.getColor(this, R.color.font_color_gray_3));
            return;
        }

        mTvArea.setText(area);
        mTvArea.setTextColor(ContextCompat.getColor(this, R.color.font_color_black_4));
    }

    //****************************************数据回调********************************************//
    @Override
    public void showProvinces(List<AddressBean> datas) {
        // Reselects the province passed in. Only if that match filled the cities list does it go
        // on to reselect the city, which in turn requests counties.
        provinces.clear();
        provinces.addAll(datas);
        selectProvince(province);

        if (!cities.isEmpty()) {
            selectCity(city);
        }
    }

    @Override
    public void showCounties(List<CountyBean> datas) {
        // Refills the counties in place, then reselects the area passed in or the one tapped
        // earlier.
        counties.clear();
        counties.addAll(datas);
        selectCounty(area);
    }

    /**
     * The parameter shadows the field, so the field changes only on a match. Unlike the other two
     * levels, this one calls notifyDataSetChanged and does not scroll.
     */
    public final void selectCounty(String area) {
        mRvContent.setAdapter(countyAdapter);

        for (int i = 0; i < counties.size(); i++) {
            CountyBean item = counties.get(i);
            if (area != null && area.equals(item.getAreaName())) {
                this.area = area;
                item.setCheck(1);
                updateSelectionText();
            } else {
                item.setCheck(0);
            }
        }

        countyAdapter.notifyDataSetChanged();
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingDialog);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingDialog);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ChooseAddressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ChooseAddressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ChooseAddressActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The monitoring agent is told about start and stop before the superclass handles them;
        // these lifecycle overrides do nothing else.
        NBSApplicationStateMonitor.getInstance().activityStarted(ChooseAddressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ChooseAddressActivity.class.getName());
        super.onStop();
    }
}
