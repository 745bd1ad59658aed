/*
 * Builds the bottom-dialog login screen. buildAuthUiConfig inflates a custom layout, has
 * setupHeaderViews and setupActionButtons size and wire its views, then passes that layout and the
 * styling to an AuthUiConfig builder. Clicks on the back light, WeChat and QQ icons go to the
 * LoginListener stored on the instance. The phone-login links open PhoneLoginActivity directly.
 * Four cloud images scroll through static animators that start half a second after the layout is
 * built and repeat without end until cancelCloudAnimations cancels them.
 */
package unnamed;

import com.welritor.club.R;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welritor.club.ui.activity.PhoneLoginActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class LoginPageHelper {
    /**
     * Static so cancelCloudAnimations can reach the animators without an instance; each call to
     * startCloudAnimation replaces all four with new ones.
     */
    public static ObjectAnimator cloudAnimatorFirst;
    public static ObjectAnimator cloudAnimatorSecond;
    public static ObjectAnimator cloudAnimatorThird;
    public static ObjectAnimator cloudAnimatorFourth;
    public static LoginPageHelper instance;

    /**
     * Read at click time by the back light, WeChat and QQ handlers, so it must be set before those
     * clicks arrive; while it is null those clicks only do their tracking.
     */
    public LoginListener listener;

    /**
     * Creates one shared instance on the first call and returns that same instance on every later
     * call.
     */
    public static LoginPageHelper getInstance() {
        if (instance == null) {
            instance = new LoginPageHelper();
        }
        return instance;
    }

    /**
     * All four clouds move the same distance, three screen widths, in the same 30 seconds, but
     * start one screen width apart, so they travel as an evenly spaced row. Example with a 1080 px
     * screen: the first goes from 0 to -3240, the fourth from 3240 to 0, each at 108 px per
     * second.
     */
    public static void startCloudAnimation(ConstraintLayout customView) {
        final ImageView cloudFirst = (ImageView) customView.findViewById(R.id.cloud_first);
        final ImageView cloudSecond = (ImageView) customView.findViewById(R.id.cloud_second);
        final ImageView cloudThird = (ImageView) customView.findViewById(R.id.cloud_third);
        final ImageView cloudFourth = (ImageView) customView.findViewById(R.id.cloud_fourth);
        final int screenW = LayoutUtils.getScreenWidth();

        cloudAnimatorFirst = ObjectAnimator.ofFloat(cloudFirst, "translationX",
                0, -screenW * 3);
        cloudAnimatorFirst.setDuration(30 * 1000);
        cloudAnimatorFirst.setInterpolator(new LinearInterpolator());
        // -1 is ObjectAnimator.INFINITE, so each animation jumps back to its start value and runs
        // again until it is cancelled.
        cloudAnimatorFirst.setRepeatCount(-1);

        cloudAnimatorSecond = ObjectAnimator.ofFloat(cloudSecond, "translationX",
                screenW, -screenW * 2);
        cloudAnimatorSecond.setDuration(30 * 1000);
        cloudAnimatorSecond.setInterpolator(new LinearInterpolator());
        cloudAnimatorSecond.setRepeatCount(-1);

        cloudAnimatorThird = ObjectAnimator.ofFloat(cloudThird, "translationX",
                2 * screenW, -screenW);
        cloudAnimatorThird.setDuration(30 * 1000);
        cloudAnimatorThird.setInterpolator(new LinearInterpolator());
        cloudAnimatorThird.setRepeatCount(-1);

        cloudAnimatorFourth = ObjectAnimator.ofFloat(cloudFourth, "translationX",
                3 * screenW, 0);
        cloudAnimatorFourth.setDuration(30 * 1000);
        cloudAnimatorFourth.setInterpolator(new LinearInterpolator());
        cloudAnimatorFourth.setRepeatCount(-1);

        cloudAnimatorFirst.start();
        cloudAnimatorSecond.start();
        cloudAnimatorThird.start();
        cloudAnimatorFourth.start();
    }

    /**
     * 弹窗样式设置
     */
    public AuthUiConfig buildAuthUiConfig(Context context, LoginListener listener) {

        Drawable normalButton = context.getResources().getDrawable(R.drawable.button_check_OnClick);
        Drawable brandBackgroundDrawable = context.getResources().getDrawable(R.drawable.login_logo_brand_background);
        // Stored before setupHeaderViews and setupActionButtons attach their click handlers, which
        // read this field only when clicked.
        this.listener = listener;
        // Inflated with a null parent, so the root's own layout params are not applied;
        // match-parent params are set on it explicitly below.
        ConstraintLayout layoutView = (ConstraintLayout) LayoutInflater.from(context).
                inflate(R.layout.common_login_dialog, null);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,
                ConstraintLayout.LayoutParams.MATCH_PARENT);
        layoutView.setLayoutParams(layoutParams);

        // Runs on the view's UI thread after 500 ms, and the animators are only created inside
        // that call, so cancelCloudAnimations before then cancels only animators from an earlier
        // call.
        layoutView.postDelayed(() -> startCloudAnimation(layoutView), 500);

        setupHeaderViews(context, layoutView);
        setupActionButtons(context, layoutView);

        AuthUiConfig.Builder builder = new AuthUiConfig.Builder();
        builder.setActivityAnim("shanyan_demo_fade_in_anim", "shanyan_dmeo_fade_out_anim");
        builder.setBackgroundColor(ContextCompat.getColor(context, R.color.color_ffffff));
        //设置弹窗模式
        builder.setDialogMode(true);
        builder.setLogoDrawable(brandBackgroundDrawable);
        //设置是否是底部弹出模式
        builder.setBottomDialog(true);
        //全屏显示，状态栏
        builder.setFullScreenStatusBar(true);
        //全屏显示，虚拟按键
        builder.setFullScreenNavigationBar(false);
        builder.setNumberColor(ContextCompat.getColor(context, R.color.color_121212));
        builder.setNumberOffsetY(319);
        builder.setNumberTextSize(14);
        builder.setNumberOffsetX(88);
        builder.setButtonText(context.getString(R.string.app_name));
        builder.setButtonTextColor(ContextCompat.getColor(context, R.color.color_121212));
        builder.setButtonDrawable(normalButton);
        builder.setButtonTextSize(15);
        builder.setButtonHeight(47);

        builder.setButtonOffsetY(257);
        // Uses the same screen-width-minus-48 value as the widths set in setupHeaderViews and
        // setupActionButtons.
        builder.setButtonWidth(DimenUtils.getScreenWidthDp(context, true) - 48);

        builder.setFirstPrivacy(context.getString(R.string.app_name_terms_service_no_quota), "https://m.shop.example".concat("/#/helper/termsofservice/hide"));
        builder.setSecondPrivacy(context.getString(R.string.app_name_privacy_policy_no_quota), "https://m.shop.example".concat("/#/helper/privacypolicy/hide"));
        builder.setPrivacyColors(ContextCompat.getColor(context, R.color.color_121212), ContextCompat.getColor(context, R.color.color_6A6A6A));
        //设置隐私条款一些文本的内容
        builder.setPrivacyText("登录即代表您已同意", "和", "、", "、", "");
        builder.setPrivacyOffsetY(23);

        builder.setPrivacyChecked(true);

        builder.setPrivacyTextSize(12);
        builder.setCheckBoxHidden(true);
        builder.setPrivacyQuoted(true);

        builder.setSloganHidden(true);

        builder.setSloganColor(ContextCompat.getColor(context, R.color.color_121212));

        builder.setOperatorPrivacyLast(true);

        //给原布局的弹窗添加自定义布局
        builder.addCustomView(layoutView, false, false, null);

        return builder.build();
    }

    /**
     * Sizes the middle section and wires the WeChat and QQ icons. The context must be an Activity,
     * because it is cast for the WeChat check; any other context throws ClassCastException.
     */
    public final void setupActionButtons(Context context, ConstraintLayout customView) {
        View wechatForegroundSpace = customView.findViewById(R.id.space_wechat_foreground);
        View bottomSpace = customView.findViewById(R.id.space_bottom);
        TextView tvTitle = (TextView) customView.findViewById(R.id.tv_login_title);
        TextView tvDesc = (TextView) customView.findViewById(R.id.tv_login_desc);
        ImageView imgCloud = (ImageView) customView.findViewById(R.id.img_login_cloud);
        ImageView imgWxLogin = (ImageView) customView.findViewById(R.id.img_wx_login);
        ImageView imgQQLogin = (ImageView) customView.findViewById(R.id.img_qq_login);

        imgCloud.setVisibility(View.GONE);
        // Screen width in dp minus 48; converted to pixels on the next line as the WeChat
        // foreground space's width, with a height of 0.
        int w = DimenUtils.getScreenWidthDp(context, true) - 48;

        LayoutUtils.setSize(wechatForegroundSpace, DimenUtils.dpToPx(context, w), 0);

        LayoutUtils.setScaledSize(tvTitle, 0, 1);
        LayoutUtils.setScaledSize(tvDesc, 0, 1);
        LayoutUtils.setScaledSize(imgCloud, 120, 120);
        LayoutUtils.setScaledSize(imgWxLogin, 120, 120);
        LayoutUtils.setScaledSize(imgQQLogin, 120, 120);
        LayoutUtils.setMargins(bottomSpace, 0, 60, 0, DimenUtils.dpToPx(context, 78f));

        LayoutUtils.setScaledMargins(tvTitle, 0, 0, 20, 0);
        LayoutUtils.setScaledMargins(tvDesc, 20, 0, 0, 0);
        LayoutUtils.setScaledMargins(imgCloud, 60, 0, 60, 0);
        LayoutUtils.setScaledMargins(imgWxLogin, 60, 0, 60, 0);
        LayoutUtils.setScaledMargins(imgQQLogin, 60, 0, 60, 0);

        // When WeChat is missing, only its icon is hidden; the QQ icon and its handler are
        // unaffected.
        if (!ShareHelper.isWeChatInstalled((android.app.Activity) context)) {
            imgWxLogin.setVisibility(View.GONE);
        }

        // Codes passed to onLoginAction are 0 for the back light, 2 for WeChat and 3 for QQ (1,
        // other-phone login, opens the phone login page itself).
        imgWxLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Tracking hooks wrap the listener call. The action code is delivered only if a
                // listener is stored at the moment of the click.
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLoginAction(2);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
        imgQQLogin.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                NBSActionInstrumentation.onClickEventEnter(v, this);
                if (listener != null) {
                    listener.onLoginAction(3);
                }
                NBSActionInstrumentation.onClickEventExit();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

    }

    /**
     * Sizes and positions the header views and wires the back light and both phone-login links.
     */
    public final void setupHeaderViews(Context context, ConstraintLayout customView) {
        ImageView backLight = (ImageView) customView.findViewById(R.id.back_light);
        ImageView imgShanyanLogo = (ImageView) customView.findViewById(R.id.img_shanyan_logo);
        TextView tvOtherphoneLogin = (TextView) customView.findViewById(R.id.tv_other_phone_login);
        TextView tvLoginWelcome = (TextView) customView.findViewById(R.id.tv_login_welcome);
        TextView phoneLogin = (TextView) customView.findViewById(R.id.phone_login);

        LayoutUtils.setScaledSize(backLight, 69, 69);
        LayoutUtils.setScaledSize(imgShanyanLogo, 328, 449);
        // Width matches the login button width, and height uses the same 47 as setButtonHeight.
        LayoutUtils.setSize(tvOtherphoneLogin,
                DimenUtils.dpToPx(context, DimenUtils.getScreenWidthDp(context, true) - 48),
                DimenUtils.dpToPx(context, 47f));

        LayoutUtils.setScaledMargins(backLight, 0, 35, 47, 0);
        LayoutUtils.setScaledMargins(imgShanyanLogo, 0, 76, 0, 0);

        LayoutUtils.setMargins(tvOtherphoneLogin, 0, 0, 0, DimenUtils.dpToPx(context, 195f));
        LayoutUtils.setMargins(tvLoginWelcome, DimenUtils.dpToPx(context, 24f), 0, 0, DimenUtils.dpToPx(context, 319f));
        LayoutUtils.setMargins(phoneLogin, 0, 0, DimenUtils.dpToPx(context, 24f), 0);

        // Unlike the WeChat and QQ handlers, these lambdas skip the enter and exit hooks and only
        // call trackViewOnClick after their action.
        backLight.setOnClickListener(v -> {
            if (listener != null) {
                listener.onLoginAction(0);
            }
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        phoneLogin.setOnClickListener(v -> {
            PhoneLoginActivity.launchWithEvent(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });

        tvOtherphoneLogin.setOnClickListener(v -> {
            // Like the phone login link, it opens the phone login page.
            PhoneLoginActivity.launchWithEvent(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    /**
     * The null checks cover a call made before startCloudAnimation has ever run. The fields stay
     * set after cancel, so a second call cancels the same animators again.
     */
    public static void cancelCloudAnimations() {
        if (cloudAnimatorFirst != null) {
            cloudAnimatorFirst.cancel();
        }
        if (cloudAnimatorSecond != null) {
            cloudAnimatorSecond.cancel();
        }
        if (cloudAnimatorThird != null) {
            cloudAnimatorThird.cancel();
        }
        if (cloudAnimatorFourth != null) {
            cloudAnimatorFourth.cancel();
        }
    }
}
