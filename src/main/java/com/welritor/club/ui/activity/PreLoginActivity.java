/*
 * Shows the pre-login page: a scrolling background loop, buttons for phone and account-password
 * login, and WeChat, QQ and Weibo sign-in icons. initVariable binds the views and reads the
 * opener's EventMessage and referral tag from the intent; initViews then sizes the views and
 * schedules the background loop. Phone and account taps play an exit animation and then open their
 * own pages. Third-party taps start the provider SDK, whose results come back through
 * onActivityResult, the QQ listener, the Weibo listener or onEventMainThread, and are handed to
 * the presenter. The presenter answers through the LoginView2 callbacks: on success the opener's
 * event and a login-success action are posted, and when no user is found the page builds a
 * UserWeixinBean from the provider data and opens WxBindPhoneActivity.
 */
package com.welritor.club.ui.activity;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.TokenBean;
import com.welritor.club.bean.UserWeixinBean;
import com.google.gson.JsonObject;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.WbAuthListener;
import com.sina.weibo.sdk.auth.WbConnectErrorMessage;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.dravirel.ui.base.BaseActivity;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityNavigator;
import unnamed.AnimationEndListener;
import unnamed.EventDispatcher;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.LoginPresenter2;
import unnamed.LoginView2;
import unnamed.ObjectUtils;
import unnamed.ShareHelper;
import unnamed.StringUtils;
import unnamed.TrackUtils;

/**
 * Description :预登陆页面
 */
@NBSInstrumented
public class PreLoginActivity extends BaseActivity<LoginPresenter2> implements LoginView2, View.OnClickListener {
	@BindView(R.id.iv_pre_login_logo)
	public ImageView mIvPreLoginLogo;
	@BindView(R.id.tv_mobile_btn)
	public TextView mTvMobileBtn;
	@BindView(R.id.tv_account_login)
	public TextView mTvAccountLogin;
	@BindView(R.id.view_content)
	public View mViewContent;
	/**
	 * Event supplied by the opener through the intent; it is forwarded to the phone and account
	 * login pages, and onLoginSuccess posts it before the login-success action.
	 */
	public EventMessage mEventMessage;

	// 加载框
	public LoadingHelper mLoadingHelper;
	@BindView(R.id.iv_loop_bg_1)
	public ImageView mIvLoopBg1;
	@BindView(R.id.iv_loop_bg_2)
	public ImageView mIvLoopBg2;
	@BindView(R.id.iv_loop_bg_3)
	public ImageView mIvLoopBg3;
	@BindView(R.id.iv_loop_bg_4)
	public ImageView mIvLoopBg4;

	/**
	 * Created only in startLoopAnimations, so they stay null if the page is destroyed before the
	 * delayed start runs; onDestroy checks each one for null.
	 */
	public ObjectAnimator mLoopAnimator1;
	public ObjectAnimator mLoopAnimator2;
	public ObjectAnimator mLoopAnimator3;
	public ObjectAnimator mLoopAnimator4;
	/**
	 * Posted on mIvLoopBg1 with a 500 ms delay in initViews and removed in onDestroy, so a page
	 * closed within that delay never creates the animators.
	 */
	private final Runnable mStartLoopRunnable = () -> startLoopAnimations(mIvLoopBg1, mIvLoopBg2, mIvLoopBg3, mIvLoopBg4);
	@BindView(R.id.iv_close)
	public ImageView mIvClose;
	@BindView(R.id.ll_third_login_desc)
	public View mLlThirdLoginDesc;
	@BindView(R.id.tv_line_1)
	public TextView mTvLine1;
	@BindView(R.id.tv_line_2)
	public TextView mTvLine2;
	@BindView(R.id.iv_we_chat)
	public ImageView mIvWeiXin;//微信
	@BindView(R.id.iv_qq)
	public ImageView mIvQq;
	@BindView(R.id.iv_sina)
	public ImageView mIvSina;//微博
	@BindView(R.id.ll_third_login)
	public View mLlThirdLogin;

	/**
	 * Read from the "refer_itag" extra and null when it is absent; it is sent with each
	 * third-party click track and with the login feedback report.
	 */
	public String mReferTag;
	/**
	 * Holds the QQ session: the QQ listener stores the openid and token here, and
	 * onSmsLoginUserNotFound reads them back through getQQToken and getOpenId.
	 */
	public Tencent mTencent;
	/**
	 * Used by both mTencent.login and Tencent.onActivityResultData, so QQ results arriving by
	 * either path reach the same handler.
	 */
	public IUiListener mQqLoginListener;
	public SsoHandler mSsoHandler;

	/** Opens this page with the event to post once the user is signed in. */
	public static void start(android.content.Context context, EventMessage event, String referTag) {
		// Delegates entirely to UserManager.sendAction; initVariable later reads the event under
		// the EventMessage class name and the referral under "refer_itag".
		unnamed.UserManager.sendAction(context, event, referTag);
	}

	@Override
	public LoginPresenter2 getPresenter() {
		return new LoginPresenter2(this, this);
	}

	@Override
	public String getPageId() {
		return "1.56.10680.4073.56337";
	}

	@Override
	public String getReferTag() {
		return mReferTag;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Tracing starts before super.onCreate, and activityCreateEndIns runs last, so the traced
		// span covers layout inflation and all setup.
		NBSTraceEngine.startTracing(PreLoginActivity.class.getName());
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_pre_login_2);
		initVariable();
		initViews();
		// The WeChat and QQ icons are hidden only after initVariable has run, because their fields
		// are null until ButterKnife.bind sets them.
		if (!ShareHelper.isWeChatInstalled(this))
			mIvWeiXin.setVisibility(View.GONE);
		if (!ShareHelper.isQQInstalled(this))
			mIvQq.setVisibility(View.GONE);
		NBSAppInstrumentation.activityCreateEndIns();
	}

	public final void initVariable() {
		// This call must come first: the listener loop below and every later use of the @BindView
		// fields read fields that it sets.
		ButterKnife.bind(this);
		for (View view : new View[]{mIvClose, mTvMobileBtn, mTvAccountLogin, mIvWeiXin, mIvQq, mIvSina}) view.setOnClickListener(this);
		mLoadingHelper = new LoadingHelper(this);
		mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this.getApplicationContext());
		mSsoHandler = new SsoHandler(this);
		this.mReferTag = getIntent().getStringExtra("refer_itag");
		// The opener must supply the event under the EventMessage class name; the cast below
		// assumes it has that type.
		Serializable serializableExtra = getIntent().getSerializableExtra(EventMessage.class.getName());
		ObjectUtils.checkNotNull(serializableExtra);
		this.mEventMessage = (EventMessage) serializableExtra;

		mQqLoginListener = new IUiListener() {
			@Override
			public void onError(UiError e) {
				showToast(getString(R.string.login_fail_toast));
			}

			@Override
			public void onComplete(Object response) {
				JSONObject obj = (JSONObject) response;
				// Both openid and access_token must be present. If expires_in is missing,
				// getString throws, the exception is caught below, and no login starts.
				if (obj.has("openid") && obj.has("access_token")) {
					try {
						String openId = obj.getString("openid");
						String accessToken = obj.getString("access_token");
						String expires = obj.getString("expires_in");
						// The session is stored on mTencent so that onSmsLoginUserNotFound can
						// later build the QQ UserInfo request from it.
						mTencent.setOpenId(openId);
						mTencent.setAccessToken(accessToken, expires);
						mPresenter.loginWithSms(openId);
					} catch (JSONException e) {
						e.printStackTrace();
					}
				}
			}

			@Override
			public void onCancel() {
				showToast(getString(R.string.login_authorize_cancel_toast));
			}
		};
	}

	public final void initViews() {
		measure(mIvPreLoginLogo, 384, 527);
		measure(mTvMobileBtn, 0, 142);
		measure(mTvAccountLogin, 0, 142);
		measure(mIvClose, 92, 92);

		LayoutUtils.setMargins(mViewContent, 0, 72, 0, 0);
		LayoutUtils.setMargins(mTvMobileBtn, 72, 0, 72, 0);
		LayoutUtils.setMargins(mTvAccountLogin, 72, 44, 72, 140);
		LayoutUtils.setMargins(mIvClose, 0, 24, 36, 0);

		measure(mLlThirdLoginDesc, 936, 0);
		measure(mTvLine1, 0, 1);
		measure(mTvLine2, 0, 1);
		measure(mIvWeiXin, 120, 120);
		measure(mIvQq, 120, 120);
		measure(mIvSina, 120, 120);
		LayoutUtils.setMargins(mLlThirdLogin, 0, 60, 0, 114);
		LayoutUtils.setMargins(mIvWeiXin, 50, 0, 50, 0);
		LayoutUtils.setMargins(mIvQq, 50, 0, 50, 0);
		LayoutUtils.setMargins(mIvSina, 50, 0, 50, 0);

		mIvLoopBg1.postDelayed(mStartLoopRunnable, 500);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// After the base handling, the result is routed by request code: one code goes to the
		// Weibo SSO handler, the other to the QQ SDK, which reports through mQqLoginListener.
		super.onActivityResult(requestCode, resultCode, data);
		// 微博 SSO 授权回调
		if (32973 == requestCode) {
			if (mSsoHandler != null) {
				mSsoHandler.authorizeCallBack(requestCode, resultCode, data);
			}
		} else if (11101 == requestCode) {
			// QQ 登录回调
			Tencent.onActivityResultData(requestCode, resultCode, data, mQqLoginListener);
		}
	}

	@Override
	public void onResume() {
		NBSAppInstrumentation.activityResumeBeginIns(PreLoginActivity.class.getName());
		super.onResume();
		// The login buttons hide mViewContent after their exit animation; showing it here restores
		// the page when the user comes back from the phone or account page.
		mViewContent.setVisibility(View.VISIBLE);
		NBSAppInstrumentation.activityResumeEndIns();
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		NBSActionInstrumentation.onClickEventEnter(v, this);
		switch (v.getId()) {
			case R.id.iv_close:
				this.finish();
				break;
			case R.id.tv_mobile_btn:
				// 手机号登录
				ActivityNavigator.playExitAnimation(mViewContent, new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						// The next page opens only after the exit animation ends. Hiding
						// mViewContent then keeps it from showing again until onResume.
						PhoneLoginActivity.launchWithEvent(PreLoginActivity.this, mEventMessage, getPageId());
						mViewContent.setVisibility(View.GONE);
					}
				});
				break;
			case R.id.tv_account_login:
				// 账号密码登录
				ActivityNavigator.playExitAnimation(mViewContent, new AnimationEndListener() {
					@Override
					public void onAnimationEnd(Animation animation) {
						AccountLoginActivity.startLogin(PreLoginActivity.this, mEventMessage, getPageId());
						mViewContent.setVisibility(View.GONE);
					}
				});
				break;
			case R.id.iv_we_chat:
				// 调起微信APP链接
				TrackUtils.trackClick("1.56.10680.7675.80992", mReferTag);
				ShareHelper.loginWeChat(this);
				break;
			case R.id.iv_qq:
				// 调起QQ登录链接
				TrackUtils.trackClick("1.56.10680.7675.80993", mReferTag);
				// With a valid session this tap only logs out, so the login screen opens on the
				// following tap.
				if (!mTencent.isSessionValid()) {
					mTencent.login(this, "all", mQqLoginListener);
				} else {
					mTencent.logout(this);
				}
				break;
			case R.id.iv_sina:
				// 调起微博登录
				TrackUtils.trackClick("1.56.10680.7675.80994", mReferTag);
				mSsoHandler.authorize(new WbAuthListener() {
					@Override
					public void onSuccess(Oauth2AccessToken oauth2AccessToken) {
						// The Weibo token and uid are passed to the presenter in that order.
						mPresenter.loginWithCaptcha(oauth2AccessToken.getToken(), oauth2AccessToken.getUid());
					}

					@Override
					public void onFailure(WbConnectErrorMessage e) {
					}

					@Override
					public void cancel() {

					}
				});
				break;
		}
		NBSActionInstrumentation.onClickEventExit();
		SensorsDataAutoTrackHelper.trackViewOnClick(v);
	}

	@Override
	public void showLoading() {
		showLoadingUpView(mLoadingHelper);
	}

	@Override
	public void dismissLoading() {
		dismissLoadingUpView(mLoadingHelper);
	}

	@Override
	public void setTokenExpire(int scoreCount) {
		// A toast appears only for a positive count. For example, 5 shows the score text followed
		// by "+5", while 0 or less shows nothing.
		if (scoreCount > 0)
			showToast(getString(R.string.score_count_toast) + "+" + String.valueOf(scoreCount));
	}

	@Override
	public void finish() {
		super.finish();
		ActivityNavigator.applyFinishTransition(this);
	}

	@Override
	public void onDestroy() {
		// The pending start is removed first so that no animator is created after teardown. The
		// animators repeat without end and would otherwise keep running on the destroyed views.
		mIvLoopBg1.removeCallbacks(mStartLoopRunnable);
		if (mLoopAnimator1 != null)
			mLoopAnimator1.cancel();
		if (mLoopAnimator2 != null)
			mLoopAnimator2.cancel();
		if (mLoopAnimator3 != null)
			mLoopAnimator3.cancel();
		if (mLoopAnimator4 != null)
			mLoopAnimator4.cancel();
		super.onDestroy();
	}

	@Override
	public void onEventMainThread(EventMessage msg) {
		switch (msg.getAction()) {
			// This page closes on any login-success action, including the one that onLoginSuccess
			// posts.
			case "KEY_ACTION_LOGIN_SUCCESS":
				finish();
				break;
			case "KEY_ACTION_AUTH_FAIL":
				showToast((String) msg.getData());
				break;
			case "KEY_ACTION_AUTH_SUCCESS":
				// The data is cast to a String code. An empty code returns here without calling
				// the presenter.
				String code = (String) msg.getData();
				if (StringUtils.isEmpty(code))
					return;
				mPresenter.loginWithToken(code);
				break;
		}
	}

	@Override
	public void onLoginSuccess() {
		// The opener's event is posted before the login-success action, which onEventMainThread
		// handles by finishing this page.
		EventDispatcher.post(mEventMessage);
		EventDispatcher.post(new EventMessage("KEY_ACTION_LOGIN_SUCCESS", null));
	}

	@Override
	public void onSmsLoginUserNotFound() {
		// Relies on the QQ session stored on mTencent by the QQ listener. The profile's nickname
		// and figureurl_qq_1 fill the bind request, together with the stored openid.
		UserInfo mUserInfo = new UserInfo(this, mTencent.getQQToken());
		mUserInfo.getUserInfo(new IUiListener() {
			@Override
			public void onComplete(Object response) {
				JSONObject obj = (JSONObject) response;
				try {
					UserWeixinBean bean = new UserWeixinBean();
					// Bind type 1 marks QQ here; onWeixinUserLoaded uses 0 and onThirdPartyResult uses 2.
					bean.setType(1);
					bean.setNickname(obj.getString("nickname"));
					bean.setHeadimgurl(obj.getString("figureurl_qq_1"));
					bean.setOpenid(mTencent.getOpenId());
					WxBindPhoneActivity.start(PreLoginActivity.this, bean, getPageId());
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(UiError uiError) {

			}

			@Override
			public void onCancel() {

			}
		});
	}

	public final void startLoopAnimations(ImageView iv1, ImageView iv2, ImageView iv3, ImageView iv4) {
		// Each image starts one screen width further right than the last and moves three widths
		// left over 30 s at constant speed, repeating without end, so the four stay one width
		// apart. With a width of 1080, image 1 runs from 0 to -3240 and image 4 from 3240 to 0,
		// and each covers one width every 10 s.
		int width = LayoutUtils.getScreenWidth();
		mLoopAnimator1 = ObjectAnimator.ofFloat(iv1, "translationX", 0, -width * 3);
		mLoopAnimator1.setDuration(30000);
		mLoopAnimator1.setInterpolator(new LinearInterpolator());
		mLoopAnimator1.setRepeatCount(ValueAnimator.INFINITE);

		mLoopAnimator2 = ObjectAnimator.ofFloat(iv2, "translationX", width, -width * 2);
		mLoopAnimator2.setDuration(30000);
		mLoopAnimator2.setInterpolator(new LinearInterpolator());
		mLoopAnimator2.setRepeatCount(ValueAnimator.INFINITE);

		mLoopAnimator3 = ObjectAnimator.ofFloat(iv3, "translationX", width * 2, -width);
		mLoopAnimator3.setDuration(30000);
		mLoopAnimator3.setInterpolator(new LinearInterpolator());
		mLoopAnimator3.setRepeatCount(ValueAnimator.INFINITE);

		mLoopAnimator4 = ObjectAnimator.ofFloat(iv4, "translationX", width * 3, 0);
		mLoopAnimator4.setDuration(30000);
		mLoopAnimator4.setInterpolator(new LinearInterpolator());
		mLoopAnimator4.setRepeatCount(ValueAnimator.INFINITE);

		mLoopAnimator1.start();
		mLoopAnimator2.start();
		mLoopAnimator3.start();
		mLoopAnimator4.start();
	}

	@Override
	public void onCaptchaLoginUserNotFound(String openId, String accessToken) {
		mPresenter.loginWithThirdParty(openId, accessToken);
	}

	@Override
	public void onTokenLoginUserNotFound(TokenBean entity) {
		// Both the WeChat token and the open id must be non-empty; if either is empty, nothing
		// happens.
		String wxAccessToken = entity.getWxAccessToken();
		String wxOpenId = entity.getWxOpenId();
		if (StringUtils.isEmpty(wxAccessToken) || StringUtils.isEmpty(wxOpenId))
			return;
		mPresenter.loginWithWeixin(wxAccessToken, wxOpenId);
	}

	@Override
	public void onWeixinUserLoaded(UserWeixinBean bean) {
		// Type 0 is set on the presenter's bean before it is passed to the bind page.
		bean.setType(0);
		WxBindPhoneActivity.start(this, bean, getPageId());
	}

	@Override
	public void onThirdPartyResult(JsonObject json) {
		UserWeixinBean wbBean = new UserWeixinBean();
		wbBean.setType(2);
		// The Weibo profile must contain screen_name, avatar_hd and id, because getAsString is
		// called on each result of get.
		wbBean.setNickname(json.get("screen_name").getAsString());
		wbBean.setHeadimgurl(json.get("avatar_hd").getAsString());
		wbBean.setOpenid(json.get("id").getAsString());
		WxBindPhoneActivity.start(this, wbBean, getPageId());
	}

	@Override
	public void onLoginResult(int refer, int source) {
		// Forwards the presenter's refer and source values together with this page's referral tag.
		EventReporter.reportLoginFeedback(refer, source, mReferTag);
	}

	@Override
	public void onPasswordLoginUserNotFound() {
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		NBSActionInstrumentation.onKeyDownAction(keyCode, PreLoginActivity.class.getName());
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onRestart() {
		NBSAppInstrumentation.activityRestartBeginIns(PreLoginActivity.class.getName());
		super.onRestart();
		NBSAppInstrumentation.activityRestartEndIns();
	}

	@Override
	public void onStart() {
		NBSApplicationStateMonitor.getInstance().activityStarted(PreLoginActivity.class.getName());
		super.onStart();
		NBSAppInstrumentation.activityStartEndIns();
	}

	@Override
	public void onStop() {
		NBSApplicationStateMonitor.getInstance().activityStopped(PreLoginActivity.class.getName());
		super.onStop();
	}

}
