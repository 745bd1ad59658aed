/*
 * Lists the user's shipping addresses and lets the user add, edit, set as default or delete them.
 * In choose mode, tapping a row posts that address on the event bus and closes the screen. The
 * presenter fills the shared addresses list through onAddressesLoaded, and the adapter reads that
 * list directly. A submit, an add-identity event, or deleting the default address reloads the
 * whole list; deleting any other address removes only that row. start does not open the screen
 * when UserManager.needLogin reports that login is needed. Addresses arrive in one batch, so
 * load-more is turned off.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.IdentityBean;
import com.welritor.club.R;
import com.welritor.club.ui.adapter.MyAddressAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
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
import unnamed.CommonDialog;
import unnamed.EventBusUtil;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.IdentityPresenter;
import unnamed.IdentityView;
import unnamed.LayoutUtils;
import unnamed.RecyclerViewUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 *运送地址列表
 */
@NBSInstrumented
public class MyAddressActivity extends BaseActivity<IdentityPresenter> implements IdentityView, View.OnClickListener {

    @BindView(R.id.rv_common_list) public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container) public VRefreshLayout mSwipeContainer;
    public HeaderFooterAdapter adapter;
    /**
     * Backing list for MyAddressAdapter. It is assigned once, in initVariable, and is cleared and
     * refilled in place on each load.
     */
    public List<IdentityBean> addresses;
    public EmptyView emptyView;
    public String referTag;
    /**
     * Read from the KEY_IS_CHOOSE extra, and false when that extra is absent. A row tap returns an
     * address only when this is true.
     */
    public boolean chooseMode;

    @Override
    public void onAddressesLoaded(List<IdentityBean> list) {
        addresses.clear();
        addresses.addAll(list);
        // An empty result opens AddAddressActivity straight away with no address passed, while
        // this list still gets its empty view.
        if (addresses.isEmpty()) {
            AddAddressActivity.start(this, null, getPageId());
        }
        adapter.setEmptyView(emptyView);
        adapter.notifyChanged();
    }

    @Override
    public void onAddressesEmpty() {

    }

    public final void initVariable() {
        ButterKnife.bind(this);
        addresses = new ArrayList<>();
        // This activity is the adapter's click listener, so clicks on row buttons reach onClick,
        // which reads each button's tag.
        adapter = new HeaderFooterAdapter(new MyAddressAdapter(this, addresses, this));
        referTag = getIntent().getStringExtra("refer_itag");

        // The default of false makes a launch without the extra a plain list.
        chooseMode = getIntent().getBooleanExtra("KEY_IS_CHOOSE", false);
    }

    public final void initViews() {
        super.initTitle();
        showDivider(true);
        setTitleText(getString(R.string.my_address_title));
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        // The right title text opens the add screen through onClick's tv_title_right case.
        setTitleRightText(getString(R.string.my_address_title_right), this);

        emptyView = new EmptyView(this);
        emptyView.setFullContent(R.mipmap.my_address_empty_view,
                getString(R.string.my_address_text_2),
                getString(R.string.my_address_text_3),
                getString(R.string.my_address_text), this);

        mSwipeContainer.setBackgroundColor(ContextCompat.getColor(this, R.color.detail_coupon_vr_refresh_bg));
        mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
        int space = LayoutUtils.dpToPx(32);
        // Pads the list by 32 dp on all four sides.
        RecyclerViewUtils.setPadding(mRvCommonList, space, space, space, space);
        mRvCommonList.setAdapter(adapter);
        // Addresses come in one batch, so load-more stays off and onLoadMore is left empty.
        mRvCommonList.setLoadMoreEnabled(false);
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadIdentities();
            }

            @Override
            public void onLoadMore() {

            }
        });
        mRvCommonList.autoRefresh();
    }

    public static void start(Activity activity, String referTag, boolean isChoose) {
        EventMessage eventMessage = new EventMessage("KEY_ACTION_LOGIN_INIT", null);
        // Returns before any intent is built when needLogin reports true. It is given a
        // KEY_ACTION_LOGIN_INIT event and the refer tag.
        if (UserManager.needLogin(activity, eventMessage, referTag)) {
            return;
        }
        Intent intent = new Intent(activity, MyAddressActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("KEY_IS_CHOOSE", isChoose);
        ActivityNavigator.start(activity, intent);
        ActivityNavigator.afterStart(activity);
    }

    @Override
    public IdentityPresenter getPresenter() {
        return new IdentityPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(MyAddressActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_common_recycler_view);
        initVariable();
        initViews();
        // Requests the addresses directly, in addition to the auto-refresh started at the end of
        // initViews.
        mPresenter.loadIdentities();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Does nothing unless choose mode is on and the address is non-null. Otherwise it posts
     * KEY_CHOOSE_ADDRESS carrying the address and closes, so the caller receives the address over
     * the event bus.
     */
    public final void chooseAddress(IdentityBean address) {
        if (address == null || !chooseMode) {
            return;
        }
        EventMessage eventMessage = new EventMessage("KEY_CHOOSE_ADDRESS", address);
        EventBusUtil.post(eventMessage);
        finish();
    }

    @SensorsDataInstrumented
    @Override public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.button:
                AddAddressActivity.start(this, null, getPageId());
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                TrackUtils.trackClick("1.56.10659.4016.56433", referTag);
                AddAddressActivity.start(this, null, getPageId());
                break;
            case R.id.iv_edit:
                Object tag = v.getTag();
                IdentityBean address = (IdentityBean) tag;
                // A null tag skips the edit. A non-null tag opens the add screen with that address
                // passed in.
                if (address == null) {
                    break;
                }
                TrackUtils.trackClick("1.56.10659.4016.73761", referTag);
                AddAddressActivity.start(this, address, getPageId());
                break;
            case R.id.iv_selected_default:
                // For this case and iv_delete, the tag holds the address id as an Integer, which
                // is unboxed to an int.
                int addressId = (Integer) v.getTag();
                TrackUtils.trackClick("1.56.10659.4016.56435", referTag);
                mPresenter.refreshAfterSubmit(addressId);
                break;
            case R.id.iv_delete:
                TrackUtils.trackClick("1.56.10659.4016.56434", referTag);
                int id = (Integer) v.getTag();
                // Deletion waits for the dialog. Only a click on tv_dialog_confirm passes the id
                // to the presenter's followBlockedUser; any other button click leads to no call
                // here.
                CommonDialog commonDialog = CommonDialog.newInstance(0, -1, getString(R.string.my_address_dialog), "", getString(R.string.cancel), getString(R.string.confirm), true,
                        new View.OnClickListener() {
                            @Override public void onClick(View v) {
                                if (v.getId() == R.id.tv_dialog_confirm) {
                                    mPresenter.followBlockedUser(id);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }
                        });
                commonDialog.show(getSupportFragmentManager());
                break;
            case R.id.rl_top_view:
                TrackUtils.trackClick("1.56.10659.4016.56436", referTag);
                // A row tap returns the address only in choose mode; otherwise only the click is
                // tracked.
                chooseAddress((IdentityBean) v.getTag());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage eventMessage) {
        String action = eventMessage.getAction();
        // A successful add made elsewhere reloads the full list.
        if (action.equals("KEY_ACTION_ADD_IDENTITY_SUCCESS")) {
            mPresenter.loadIdentities();
        }
    }

    @Override
    public void onAddressSubmitted() {
        // Reloads the list, then confirms the submit with a toast.
        mPresenter.loadIdentities();
        showToast(getString(R.string.detail_goods_text_5));
    }

    @Override
    public void onAddressDeleted(int id) {
        // Only the first address with a matching id is removed.
        for (int i = 0; i < addresses.size(); i++) {
            IdentityBean address = addresses.get(i);
            if (id == address.getDataId()) {
                addresses.remove(i);
                // Deleting the default address reloads the whole list through autoRefresh; any
                // other address is removed in place at index i.
                if (1 == address.getIsDefault()) {
                    mRvCommonList.autoRefresh();
                } else {
                    adapter.notifyRemoved(i);
                }
                break;
            }
        }
    }

    @Override
    public String getPageId() {
        // A fixed page id passed to the add screen as the referring page.
        return "1.56.10659.4015.56437";
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void loadFinish() {
        // Ends the refresh indicator when the presenter reports that loading has finished.
        mRvCommonList.finishLoad();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish for every close, including chooseAddress and the title back
        // button, and pairs with afterStart in start.
        ActivityNavigator.afterFinish(this);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Reports the key to the instrumentation agent, then uses the base class's handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode, MyAddressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Begin and end hooks bracket the super call. onResume and onStart follow the same
        // pattern, and onStop reports before its super call.
        NBSAppInstrumentation.activityRestartBeginIns(MyAddressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(MyAddressActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(MyAddressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(MyAddressActivity.class.getName());
        super.onStop();
    }
}
