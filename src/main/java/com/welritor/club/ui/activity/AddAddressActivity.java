/*
 * Collects a user's identity and postal address and hands it to AddAddressPresenter. It either
 * creates a new record or updates the IdentityBean passed in as an extra. onCreate inflates the
 * layout, then initVariable binds views and reads extras, then initViews styles and prefills the
 * form; prefilling reads both the views and identity, so that order matters. The location line is
 * filled by the updateUserInfo callback, which stores province, city, area and postcode for the
 * chooser and for saving. onClick validates and saves, and the setSelectedTab and showLoginPrompt
 * callbacks post events and close the screen.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.IdentityBean;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;
import com.dravirel.ui.widget.CleanableEditText;

import unnamed.ActivityNavigator;
import unnamed.AddAddressPresenter;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ProfileView;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class AddAddressActivity extends BaseActivity<AddAddressPresenter>
        implements ProfileView, View.OnClickListener, View.OnFocusChangeListener {

    @BindView(R.id.view_parent)
    public View mViewParent;
    @BindView(R.id.edt_username)
    public CleanableEditText mEdtUserName;
    @BindView(R.id.edt_id_card)
    public CleanableEditText mEdtIdCard;
    @BindView(R.id.edt_phonenumber)
    public EditText mEdtPhoneNumber;
    @BindView(R.id.edt_mail)
    public EditText mEdtMail;
    @BindView(R.id.edt_location)
    public TextView mEdtLocation;
    @BindView(R.id.edt_address)
    public EditText mEdtLocationDetail;
    @BindView(R.id.ll_footer)
    public View mLlFooter;
    @BindView(R.id.iv_footer_tips)
    public View mIvFooterTips;

    /**
     * Loading indicator used by showLoading and dismissLoading; created in initVariable, so it is
     * null until then.
     */
    public LoadingHelper loadingView;

    /**
     * Set only by updateUserInfo from the location text and passed to ChooseAddressActivity; each
     * part stays null until a location has been resolved.
     */
    public String province;
    public String city;
    public String area;
    /**
     * Non-null means edit mode: name and ID card are locked, their format checks are skipped, and
     * save calls updateIdentity with the data id instead of addIdentity.
     */
    public IdentityBean identity;
    /**
     * Postcode from the last updateUserInfo call, sent unchanged with either add or update.
     */
    public String postcode;
    /**
     * Becomes true the first time the phone field gains focus and is never reset; while false the
     * field holds a masked value, so save uses the stored full number and skips phone validation.
     */
    public boolean phoneEdited;

    public String referTag;

    /**
     * Stores the identity under the IdentityBean class name key and the tag under refer_itag, the
     * same keys initVariable reads back; a null identity opens the form in add mode.
     */
    public static void start(Activity activity, IdentityBean identity, String refer_itag) {
        Intent intent = new Intent(activity, AddAddressActivity.class);
        intent.putExtra(IdentityBean.class.getName(), identity);
        intent.putExtra("refer_itag", refer_itag);

        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyActivityEnterTransition(activity);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingView);
    }

    @Override
    public void updateUserInfo(String address, String postcode) {
        // The text is set before the empty check, so an empty address clears the display but
        // leaves the previous province, city, area and postcode fields untouched.
        mEdtLocation.setText(address);

        if (StringUtils.isEmpty(address))
            return;

        // The address is split on 、 into three parts, so "a、b、c" gives province a, city b and area
        // c; save splits the displayed text the same way.
        String[] addresses = address.split("、");
        province = addresses[0];
        city = addresses[1];
        area = addresses[2];

        this.postcode = postcode;
    }

    @Override
    public void finish() {
        super.finish();

        // Applying the exit transition here means every path that closes this screen, including
        // the back icon and the success callbacks, uses it.
        ActivityNavigator.applyExitTransition(this);
    }

    @Override
    public void showLoginPrompt() {
        showToast(getString(R.string.html_key_please_login_first));
        // Posts the same event as a successful save before closing, so subscribers get the same
        // signal even though nothing was saved.
        EventBus.post(new EventMessage("KEY_ACTION_ADD_IDENTITY_SUCCESS", null));

        finish();
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    public final void initVariable() {
        // Binding must come first; the listener loop below would otherwise see a null
        // mEdtLocation.
        ButterKnife.bind(this);
        // Only the location line gets this click listener, and tapping it opens the chooser
        // through onClick.
        for (View view : new View[]{mEdtLocation}) view.setOnClickListener(this);
        loadingView = new LoadingHelper(this);

        // A missing extra gives null, which puts the whole screen in add mode.
        identity = (IdentityBean) getIntent().getSerializableExtra(IdentityBean.class.getName());
        referTag = getIntent().getStringExtra("refer_itag");
    }

    public final void initViews() {
        super.initTitle();

        setTitleText(getString(R.string.auth_identity_info));
        setTitleRightText(getString(R.string.header_save), this);
        setTitleLeftIcon(R.drawable.ic_back, this);
        showDivider(true);

        // Field sizes come from the base class measure with fixed values; the detail address box
        // gets a larger third argument than the single-line fields.
        measure(mEdtUserName, 0, 148);
        measure(mEdtIdCard, 0, 148);
        measure(mEdtPhoneNumber, 0, 148);
        measure(mEdtMail, 0, 148);
        measure(mEdtLocation, 0, 148);
        measure(mEdtLocationDetail, 0, 236);
        measure(mIvFooterTips, 55, 55);

        LayoutUtils.setMargins(mViewParent, 40, 0, 0, 0);
        LayoutUtils.setMargins(mEdtUserName, 0, 0, 40, 0);
        LayoutUtils.setMargins(mEdtIdCard, 0, 0, 40, 0);
        LayoutUtils.setMargins(mEdtPhoneNumber, 0, 0, 40, 0);
        LayoutUtils.setMargins(mEdtMail, 0, 0, 40, 0);
        LayoutUtils.setMargins(mEdtLocation, 0, 0, 40, 0);
        LayoutUtils.setMargins(mEdtLocationDetail, 0, 0, 40, 0);
        LayoutUtils.setPaddings(mLlFooter, 32, 40, 32, 0);
        LayoutUtils.setMargins(mIvFooterTips, 0, 0, 28, 0);

        mLlFooter.setBackgroundColor(ContextCompat.getColor(this, R.color.bg_color));
        // Together these three calls let the detail address wrap onto several lines instead of
        // scrolling sideways.
        mEdtLocationDetail.setInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);
        mEdtLocationDetail.setHorizontallyScrolling(false);
        mEdtLocationDetail.setSingleLine(false);

        if (null != identity) {
            mEdtUserName.setText(identity.getName());
            mEdtIdCard.setText(identity.getIdentityCard());
            mEdtMail.setText(identity.getEmail());
            mEdtPhoneNumber.setText(StringUtils.maskMiddle(identity.getPhoneNumber(), 3, 4));
            // In edit mode name and ID card are shown but disabled, which is why save skips their
            // format checks in that mode.
            mEdtUserName.setEnabled(false);
            mEdtIdCard.setEnabled(false);
            // The stored location is resolved and the detail address filled only when getIsInvalid
            // returns 0; otherwise both stay empty and must be entered again.
            if (0 == identity.getIsInvalid()) {
                mPresenter.resolveLocation(identity.getProvince(), identity.getCity(),
                        identity.getArea(), identity.getPostcode());

                mEdtLocationDetail.setText(identity.getAddress());
            }
        } else {
            // In add mode the logged-in user's number is shown through the same maskMiddle call
            // instead.
            mEdtPhoneNumber.setText(StringUtils.maskMiddle(UserManager.getUser().getPhoneNumber(), 3, 4));
        }

        mEdtPhoneNumber.setOnFocusChangeListener(this);
    }

    @Override
    public void setSelectedTab(int position) {
        // A positive value is appended after the add_address_success and dialog_integral strings;
        // for example 5 gives those two strings followed by "5". Zero or less shows the
        // add_address_four_success string alone.
        String message;
        if (position > 0) {
            message = getString(R.string.html_key_add_address_success)
                    .concat(getString(R.string.dialog_integral))
                    .concat(String.valueOf(position));
        } else {
            message = getString(R.string.html_key_add_address_four_success);
        }

        showToast(message);
        // Both events carry null data, so subscribers can only react to the keys.
        EventBus.post(new EventMessage("KEY_ACTION_ADD_IDENTITY_SUCCESS", null));
        EventBus.post(new EventMessage("KEY_ACTION_UPDATE_TASK", null));
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method, including each early return below, calls onClickEventExit
        // and trackViewOnClick to close the instrumentation started here.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // title right (save) button
            case R.id.tv_title_right:
                TrackUtils.trackClick("1.56.10660.4018.56431", referTag);

                // All six values are trimmed, so a field holding only spaces counts as empty.
                String userName = mEdtUserName.getText().toString().trim();
                String phoneNum = mEdtPhoneNumber.getText().toString().trim();
                String mail = mEdtMail.getText().toString().trim();
                String idCard = mEdtIdCard.getText().toString().trim();
                String location = mEdtLocation.getText().toString().trim();
                String address = mEdtLocationDetail.getText().toString().trim();

                // Empty checks run in form order and stop at the first missing field, so only one
                // hint is shown per tap.
                if (StringUtils.isEmpty(userName)) {
                    showToast(getString(R.string.html_key_user_name_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (StringUtils.isEmpty(idCard)) {
                    showToast(getString(R.string.html_key_id_card_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (StringUtils.isEmpty(phoneNum)) {
                    showToast(getString(R.string.html_key_phone_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (StringUtils.isEmpty(mail)) {
                    showToast(getString(R.string.html_key_mail_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (StringUtils.isEmpty(location)) {
                    showToast(getString(R.string.html_key_location_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (StringUtils.isEmpty(address)) {
                    showToast(getString(R.string.html_key_detail_location_hint));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // Name and ID card formats are checked only in add mode, since edit mode locks
                // those fields to stored values.
                if (null == identity && !StringUtils.isValidName(userName)) {
                    showToast(getString(R.string.html_key_user_name_error));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                if (null == identity && !StringUtils.isValidIdCard(idCard)) {
                    showToast(getString(R.string.html_key_user_id_card_error));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // An untouched phone field still holds the masked number, so the format check
                // applies only after the user has edited it.
                if (phoneEdited && !StringUtils.isValidPhone(phoneNum)) {
                    showToast(getString(R.string.html_key_user_phone_error));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The email format is checked in both modes.
                if (!StringUtils.isValidEmail(mail)) {
                    showToast(getString(R.string.html_key_user_mail_error));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }

                // The location text is split on 、 into province, city and area, the same three
                // parts updateUserInfo reads.
                String[] locations = location.split("、");
                if (null == identity) {
                    if (!phoneEdited) {
                        // Without an edit, the masked text is replaced by the full number of the
                        // logged-in user.
                        phoneNum = UserManager.getUser().getPhoneNumber();
                    }

                    mPresenter.addIdentity(userName, idCard, phoneNum, mail,
                            locations[0], locations[1], locations[2], address, postcode);
                } else {
                    if (!phoneEdited) {
                        // In edit mode the fallback is the number stored on the identity rather
                        // than the current user's.
                        phoneNum = identity.getPhoneNumber();
                    }
                    // Update sends the data id and the editable fields only; name and ID card are
                    // not resent.
                    mPresenter.updateIdentity(identity.getDataId(), phoneNum, mail,
                            locations[0], locations[1], locations[2], address, postcode);
                }
                break;
            case R.id.edt_location:
                // Passes the current choice, which is null for each part until updateUserInfo has
                // run.
                ChooseAddressActivity.start(this, province, city, area);

                break;
            case R.id.iv_title_left:
                finish();

                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(AddAddressActivity.class.getName());
        super.onCreate(savedInstanceState);
        // setContentView has to come before initVariable because ButterKnife.bind looks up the
        // views in the inflated layout.
        setContentView(R.layout.activity_add_address);
        initVariable();
        initViews();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage messageEvent) {
        // The data is split on 、 and used only when it has exactly four parts, read as province,
        // city, area and postcode (for example "a、b、c、d"); any other count is ignored.
        if ("KEY_ADD_ADDRESS".equals(messageEvent.getKey())) {
            String address = (String) messageEvent.getData();
            String[] addresses = address.split("、");
            if (addresses.length == 4)
                mPresenter.resolveLocation(addresses[0], addresses[1], addresses[2], addresses[3]);
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        int viewId = v.getId();
        if (viewId == R.id.edt_phonenumber) {
            // Clears the masked number on first focus only, so the user types a full number; later
            // focus changes keep whatever was typed.
            if (hasFocus && !phoneEdited) {
                mEdtPhoneNumber.setText("");
                phoneEdited = true;
            }
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingView);
    }

    @Override
    public AddAddressPresenter getPresenter() {
        // Passes this activity as both constructor arguments.
        return new AddAddressPresenter(this, this);
    }

    @Override
    public String getPageId() {
        return "1.56.10660.4017.56432";
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, AddAddressActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // Each lifecycle override surrounds the super call with instrumentation calls, so the
        // recorded span covers the platform work.
        NBSAppInstrumentation.activityRestartBeginIns(AddAddressActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(AddAddressActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(AddAddressActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(AddAddressActivity.class.getName());
        super.onStop();
    }
}
