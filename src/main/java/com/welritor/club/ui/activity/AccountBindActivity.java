/*
 * Lists the member's WeChat, QQ and Weibo bindings and binds or unbinds each one through
 * ThirdPartyAccountPresenter. onCreate asks the presenter for the accounts.
 * updateThirdPartyAccount stores the result and fills the three name views, and taps do nothing
 * until it has run once. A tap on a bound row asks for an unbind; otherwise it starts that
 * platform's sign-in, whose result comes back by a different route for each platform and ends in
 * bindAccount. onAccountStateChanged reloads the list so the rows show the new state.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ThirdPartyAccountBean;
import com.dravirel.ui.base.BaseActivity;
import com.google.gson.JsonObject;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.EventMessage;
import unnamed.LoadingHelper;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.ThirdPartyAccountPresenter;
import unnamed.ThirdPartyAccountView;
import unnamed.UserManager;

/**
 * 第三方账号绑定: the WeChat, QQ and Weibo accounts bound to the member. Tapping a bound one
 * unbinds it; tapping another signs in there and binds it.
 */
public class AccountBindActivity extends BaseActivity<ThirdPartyAccountPresenter>
        implements ThirdPartyAccountView, View.OnClickListener {
    public RelativeLayout mRlWechat;
    public TextView mTvWechatDesc;
    public TextView mTvWechatName;
    public ImageView mIvWechatArrow;
    public RelativeLayout mRlQq;
    public TextView mTvQqDesc;
    public TextView mTvQqName;
    public ImageView mIvQqArrow;
    public RelativeLayout mRlWeibo;
    public TextView mTvWeiboDesc;
    public TextView mTvWeiboName;
    public ImageView mIvWeiboArrow;

    public String referTag;
    public LoadingHelper loadingHelper;
    public ThirdPartyAccountBean accounts;
    public Tencent tencent;
    public SsoHandler weiboSsoHandler;
    public IUiListener qqListener;

    public static void launch(Activity activity, String referTag) {
        // When needLogin returns true the screen is not opened here; the login event and refer tag
        // are handed to that check instead.
        if (UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }
        Intent intent = new Intent(activity, AccountBindActivity.class);
        // onCreate reads the tag back under the same key, and getReferTag returns it.
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public ThirdPartyAccountPresenter getPresenter() {
        return new ThirdPartyAccountPresenter(this, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        referTag = getIntent().getStringExtra("refer_itag");
        // The Tencent instance and the SSO handler exist before any tap, because onActivityResult
        // passes sign-in results straight to them.
        tencent = Tencent.createInstance("YOUR_QQ_APP_ID", getApplicationContext());
        weiboSsoHandler = new SsoHandler(this);
        // One listener serves both tencent.login and Tencent.onActivityResultData. A non-empty
        // openid is bound with an empty nickname; an empty one, an error or a cancel binds
        // nothing.
        qqListener = new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject json = (JSONObject) response;
                String openId = json.optString("openid");
                if (!StringUtils.isEmpty(openId)) mPresenter.bindAccount(openId, "", "qq");
            }

            @Override
            public void onError(UiError uiError) {
            }

            @Override
            public void onCancel() {
            }
        };
        super.initTitle();
        setTitleText(getString(R.string.title_account_bind));
        setTitleLeftIcon(R.drawable.ic_back, v -> finish());
        mRlWechat.setOnClickListener(this);
        mRlQq.setOnClickListener(this);
        mRlWeibo.setOnClickListener(this);
        // Until this load answers, accounts stays null and onClick ignores every tap.
        mPresenter.loadThirdPartyAccounts();
    }

    @Override
    public void onClick(View v) {
        if (accounts == null) return;
        switch (v.getId()) {
            case R.id.rl_wechat:
                // isBound picks the branch: a bound row is unbound, and any other row, including
                // one with no info, starts a sign-in.
                if (isBound(accounts.getWeixin())) mPresenter.unbindAccount("weixin");
                else ShareHelper.loginWeChat(this);
                break;
            case R.id.rl_qq:
                if (isBound(accounts.getQq())) mPresenter.unbindAccount("qq");
                else tencent.login(this, "all", qqListener);
                break;
            case R.id.rl_weibo:
                if (isBound(accounts.getWeibo())) {
                    mPresenter.unbindAccount("weibo");
                } else {
                    // On success the token and uid go to requestUserInfo, whose answer arrives in
                    // onUserInfoResult; a failure or a cancel does nothing.
                    weiboSsoHandler.authorize(new WbAuthListener() {
                        @Override
                        public void onSuccess(Oauth2AccessToken token) {
                            mPresenter.requestUserInfo(token.getToken(), token.getUid());
                        }

                        @Override
                        public void onFailure(WbConnectErrorMessage errorMessage) {
                        }

                        @Override
                        public void cancel() {
                        }
                    });
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The request code picks the receiver: 32973 goes to the Weibo SSO handler, 11101 to the
        // shared QQ listener, and any other code is left to the base class.
        if (32973 == requestCode) {
            weiboSsoHandler.authorizeCallBack(requestCode, resultCode, data);
        } else if (11101 == requestCode) {
            Tencent.onActivityResultData(requestCode, resultCode, data, qqListener);
        }
    }

    /** A WeChat sign-in started here comes back with its code. */
    @Override
    public void onEventMainThread(EventMessage event) {
        // A success event with a non-empty code binds it as weixin with an empty nickname; a
        // failure event shows the event's text as a toast.
        if ("KEY_ACTION_AUTH_SUCCESS".equals(event.getAction()) && !StringUtils.isEmpty((String) event.getData())) {
            mPresenter.bindAccount((String) event.getData(), "", "weixin");
        } else if ("KEY_ACTION_AUTH_FAIL".equals(event.getAction())) {
            showToast((String) event.getData());
        }
    }

    @Override
    public void updateThirdPartyAccount(ThirdPartyAccountBean bean) {
        // The state is stored before the rows are filled, so the next tap branches on what the
        // server last reported.
        accounts = bean;
        show(bean.getWeixin(), mTvWechatName);
        show(bean.getQq(), mTvQqName);
        show(bean.getWeibo(), mTvWeiboName);
    }

    public static boolean isBound(ThirdPartyAccountBean.InfoBean info) {
        // Bound means a present info with state exactly 1, so a null info or state 0 counts as
        // unbound and a tap signs in.
        return info != null && info.getState() == 1;
    }

    public static void show(ThirdPartyAccountBean.InfoBean info, TextView nameView) {
        // An unbound row gets empty text, which clears a nickname left from before an unbind.
        nameView.setText(isBound(info) ? info.getNickname() : "");
    }

    @Override
    public void onAccountStateChanged() {
        mPresenter.loadThirdPartyAccounts();
    }

    @Override
    public void onUserInfoResult(JsonObject json) {
        // Unlike QQ and WeChat, Weibo binds with the user info's id as the account id and its
        // screen_name as the nickname.
        mPresenter.bindAccount(json.get("id").getAsString(), json.get("screen_name").getAsString(), "weibo");
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation follows finish, matching the enter animation applied in launch; the
        // title's back icon also goes through here.
        ActivityNavigator.applyExitAnimation(this);
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return referTag;
    }
}
