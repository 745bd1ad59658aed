/*
 * Builds one of eight dialog types inside a single DialogFragment, picking the type from an int
 * stored in the arguments Bundle. Static factories fill that Bundle with type and text extras and
 * chain private setters that keep listeners and callbacks in fields. onCreate reads the type back,
 * and onCreateDialog builds the matching BaseDialog subclass, handing it the arguments and stored
 * listeners. show() adds the fragment under a tag derived from the type, replacing any earlier
 * fragment of the same type. The remaining lifecycle overrides forward events to the NBS and
 * Sensors Data tracking SDKs.
 */
package com.dravirel.ui.dialog;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.networkbench.agent.impl.instrumentation.NBSTraceUnit;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.lang.reflect.Field;

import unnamed.InputViewCallback;
import unnamed.BaseDialog;
import unnamed.AdvertDialog;
import unnamed.CustomerServiceDialog;
import unnamed.FeedbackDialog;
import unnamed.InputDialog;
import unnamed.CustomerSatisfactionDialog;
import unnamed.UiDialog;
import unnamed.UiEditDialog;
import unnamed.ClientShareDialog;
import unnamed.ShareListener;
import unnamed.UiViewStyleCallback;

/**
 * 自定义弹出框
 */

@NBSInstrumented
public class DialogManager extends DialogFragment {
    public static final String TAG = "DialogFragment";

    /**
     * Type codes are read back in onCreate, select the branch in onCreateDialog, and form the
     * fragment tag in show(); changing a value changes all three.
     */
    public final static int S_CUSTOMER_SERVICE_DIALOG = 0;                   //客服弹出框
    public final static int S_CLIENT_SHARE_DIALOG = 1;                       //分享弹出框
    public final static int S_CUSTOMER_SATISFACTION_DIALOG = 2;              //满意度弹出框
    public final static int S_UI_DIALOG = 3;                                 //自定义弹出框
    public final static int S_UI_EDIT_DIALOG = 4;                            //自定义编辑弹出框
    public final static int S_ADVERT_DIALOG = 5;                             //广告类型弹出框
    public final static int S_INPUT_DIALOG = 6;                              //输入框类型弹出框
    public final static int S_FEEDBACK_DIALOG = 7;                           //客服反馈弹出框

    /**
     * Bundle key for the type code, and also the prefix of the fragment tag, so type 3 is added as
     * "dialog_type3".
     */
    public final static String S_DIALOG_TYPE = "dialog_type";                //弹出框类型标识名

    /**
     * Set from the arguments in onCreate and again in show(); 0 (customer service) when the key is
     * absent.
     */
    private int mDialogType;
    /**
     * Stays null when the type matches no case, which makes onCreateDialog fall back to the plain
     * framework dialog.
     */
    private BaseDialog mBaseDialog;
    /**
     * Listeners and callbacks are held only in fields, not in the arguments, so they exist only on
     * the instance a factory returned.
     */
    private ShareListener mOnShareListener;
    private View.OnClickListener mOnClickListener;
    private InputViewCallback mInputViewCallBack;
    private UiViewStyleCallback mUiViewStyleCallback;
    /**
     * Flags used only by the share dialog; newWXInstance sets them and onCreateDialog passes them
     * on.
     */
    private boolean mIsLogin,mIsNeedRefresh,mIsNeedCopy,mIsNeedBarcode;

    /**
     * Each private setter returns this so the factories can chain them after creating the
     * instance.
     */
    private DialogManager setOnClickListener(View.OnClickListener onClickListener) {
        mOnClickListener = onClickListener;
        return this;
    }

    private DialogManager setUiViewStyleCallback(UiViewStyleCallback uiViewStyleCallback) {
        mUiViewStyleCallback = uiViewStyleCallback;
        return this;
    }

    private DialogManager setInputViewCallBack(InputViewCallback inputViewCallBack) {
        mInputViewCallBack = inputViewCallBack;
        return this;
    }

    private DialogManager setShareClickListener(ShareListener onShareListener, boolean isLogin,
                                                    boolean isNeedRefresh, boolean isNeedCopy, boolean isNeedBarcode) {
        mOnShareListener = onShareListener;
        mIsLogin = isLogin;
        mIsNeedRefresh = isNeedRefresh;
        mIsNeedCopy = isNeedCopy;
        mIsNeedBarcode = isNeedBarcode;
        return this;
    }

    public static DialogManager newInstance(int dialogType) {
        return newInstance(dialogType, new Bundle());
    }

    public static DialogManager newInstance(int dialogType, View.OnClickListener onClickListener) {
        return newInstance(dialogType).setOnClickListener(onClickListener);
    }

    public static DialogManager newInstance(int dialogType, Bundle args, View.OnClickListener onClickListener) {
        return newInstance(dialogType, args).setOnClickListener(onClickListener);
    }

    /**
     * Writes the type into the caller's Bundle, so the passed Bundle itself is changed and becomes
     * the fragment's arguments.
     */
    public static DialogManager newInstance(int dialogType, @NonNull Bundle args) {
        DialogManager dialogFragment = new DialogManager();
        args.putInt(S_DIALOG_TYPE, dialogType);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * Share dialog: the flags and listener go into fields, not into the Bundle, and are handed to
     * ClientShareDialog when the dialog is built.
     */
    public static DialogManager newWXInstance(ShareListener onShareListener, boolean isLogin,
                                                  boolean isNeedRefresh, boolean isNeedCopy, boolean isNeedBarcode) {
        return newInstance(S_CLIENT_SHARE_DIALOG).setShareClickListener(onShareListener, isLogin,
                isNeedRefresh, isNeedCopy, isNeedBarcode);
    }

    /**
     * Builds the show-type and cancel extras first, then lets the six-argument overload add image
     * and text keys.
     */
    public static DialogManager newUiInstance(int showType, int resImage, String title, String content,
                                                  String leftText, String rightText, boolean isTouchOutSide, View.OnClickListener onClickListener) {
        Bundle args = new Bundle();
        args.putInt(S_DIALOG_TYPE, S_UI_DIALOG);
        args.putInt("S_UI_SHOW_TYPE", showType);
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        return newUiInstance(args, resImage, title, content, leftText, rightText).setOnClickListener(onClickListener);
    }

    /**
     * Uses show type 0 and cancelable true as defaults.
     */
    public static DialogManager newUiInstance(int resImage, String title, String content,
                                                  String leftText, String rightText) {
        Bundle args = new Bundle();
        args.putInt(S_DIALOG_TYPE, S_UI_DIALOG);
        args.putInt("S_UI_SHOW_TYPE", 0);
        args.putBoolean("S_UI_DIALOG_CANCEL", true);
        return newUiInstance(args, resImage, title, content, leftText, rightText);
    }

    /**
     * Always forces the type to S_UI_DIALOG, overwriting any type the caller put in args.
     */
    public static DialogManager newUiInstance(Bundle args, int resImage, String title, String content,
                                                  String leftText,  String rightText) {
        args.putInt(S_DIALOG_TYPE, S_UI_DIALOG);
        args.putInt("S_UI_IMAGE", resImage);
        args.putString("S_UI_TITLE_TEXT", title);
        args.putString("S_UI_CONTENT_TEXT", content);
        args.putString("S_UI_LEFT_BTN_TEXT", leftText);
        args.putString("S_UI_RIGHT_BTN_TEXT", rightText);
        DialogManager dialogFragment = new DialogManager();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * UI dialog without image or text extras; the style callback set here is passed to UiDialog in
     * onCreateDialog.
     */
    public static DialogManager newUiInstance(boolean isTouchOutSide, View.OnClickListener onClickListener,
                                                  UiViewStyleCallback uiViewStyleCallback, boolean isShowBottomLayout) {
        Bundle args = new Bundle();
        args.putInt(S_DIALOG_TYPE, S_UI_DIALOG);
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        args.putBoolean("S_UI_DIALOG_SHOW", isShowBottomLayout);
        return newUiInstance(args).setOnClickListener(onClickListener).setUiViewStyleCallback(uiViewStyleCallback);
    }

    private static DialogManager newUiInstance(Bundle args) {
        args.putInt(S_DIALOG_TYPE, S_UI_DIALOG);
        DialogManager dialogFragment = new DialogManager();
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The edit dialog takes the same key names as the UI dialog, plus the bottom-layout flag, but
     * no style callback.
     */
    public static DialogManager newUiEditInstance(int resImage, String title, String content,
                                                      String leftText, String rightText, boolean isTouchOutSide, View.OnClickListener onClickListener,
                                                      boolean isShowBottomLayout) {
        Bundle args = new Bundle();
        args.putInt(S_DIALOG_TYPE, S_UI_EDIT_DIALOG);
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        args.putInt("S_UI_IMAGE", resImage);
        args.putString("S_UI_TITLE_TEXT", title);
        args.putString("S_UI_CONTENT_TEXT", content);
        args.putString("S_UI_LEFT_BTN_TEXT", leftText);
        args.putString("S_UI_RIGHT_BTN_TEXT", rightText);
        args.putBoolean("S_UI_DIALOG_SHOW", isShowBottomLayout);
        DialogManager dialogFragment = new DialogManager();
        dialogFragment.setArguments(args);
        return dialogFragment.setOnClickListener(onClickListener);
    }

    /**
     * The title goes under the hint key and content under the input text key read by InputDialog.
     */
    public static DialogManager newInputInstance(String title, String content, View.OnClickListener onClickListener,
                                                     InputViewCallback inputViewCallback) {
        Bundle args = new Bundle();
        args.putInt(S_DIALOG_TYPE, DialogManager.S_INPUT_DIALOG);
        args.putString("S_INPUT_HINT_TEXT", title);
        args.putString("S_INPUT_TEXT", content);
        DialogManager dialogFragment = new DialogManager();
        dialogFragment.setArguments(args);
        return dialogFragment.setOnClickListener(onClickListener).setInputViewCallBack(inputViewCallback);
    }
    public NBSTraceUnit _nbs_trace;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Tracing starts before super.onCreate so the whole fragment creation is timed.
        NBSTraceEngine.startTracingInFragment(getClass().getName());
        super.onCreate(savedInstanceState);
        // getArguments() must be non-null here; every factory sets arguments before returning.
        mDialogType = getArguments().getInt(S_DIALOG_TYPE, S_CUSTOMER_SERVICE_DIALOG);
    }

    /**
     * Runs after onCreate, so mDialogType is already known; each dialog is built with the current
     * activity as context.
     */
    @Override
    @NonNull
    public Dialog onCreateDialog( Bundle savedInstanceState) {
        switch (mDialogType) {
            case S_CUSTOMER_SERVICE_DIALOG:
                mBaseDialog = new CustomerServiceDialog(getActivity());
                break;
            case S_CLIENT_SHARE_DIALOG:
                mBaseDialog = new ClientShareDialog(getActivity()).setShareClickListener(mOnShareListener,
                        mIsLogin, mIsNeedRefresh, mIsNeedCopy, mIsNeedBarcode);
                break;
            case S_CUSTOMER_SATISFACTION_DIALOG:
                mBaseDialog = new CustomerSatisfactionDialog(getActivity());
                break;
            case S_UI_DIALOG:
                // UiDialog reads its text, image and flags from the same arguments the factories
                // wrote.
                mBaseDialog = new UiDialog(getActivity(), getArguments()).setUiViewStyleCallback(mUiViewStyleCallback);
                break;
            case S_UI_EDIT_DIALOG:
                mBaseDialog = new UiEditDialog(getActivity(), getArguments());
                break;
            case S_ADVERT_DIALOG:
                mBaseDialog = new AdvertDialog(getActivity(), getArguments());
                break;
            case S_INPUT_DIALOG:
                mBaseDialog = new InputDialog(getActivity(), getArguments()).setInputViewCallBack(mInputViewCallBack);
                break;
            case S_FEEDBACK_DIALOG:
                mBaseDialog = new FeedbackDialog(getActivity(), getArguments());
                break;
        }
        // The click listener is attached last for every type, and the value setOnClickListener
        // returns is the dialog the framework shows.
        return mBaseDialog == null ? super.onCreateDialog(savedInstanceState) : mBaseDialog.setOnClickListener(mOnClickListener);
    }

    /**
     * 弹出框显示
     * @param fragmentManager
     */
    public void show(FragmentManager fragmentManager) {
        // When a dialog already exists from an earlier showing, dismissing it also dismisses the
        // fragment, which clears its listeners.
        if (getDialog() != null) {
            getDialog().setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    dismiss();
                }
            });
        }
        // Re-read here because show() can run before onCreate has set the field.
        mDialogType = getArguments().getInt(S_DIALOG_TYPE, S_CUSTOMER_SERVICE_DIALOG);
        // Looks up a fragment of the same type by tag; removing it keeps at most one fragment per
        // type added through this method, e.g. a second UI dialog replaces the first
        // "dialog_type3".
        Fragment fragment = fragmentManager.findFragmentByTag(S_DIALOG_TYPE + mDialogType);
        if (fragment != null) {
            fragmentManager.beginTransaction().remove(fragment).commitAllowingStateLoss();
        }

        // Sets the superclass flags mDismissed to false and mShownByMe to true, the same state
        // DialogFragment.show leaves, because this method adds the fragment itself;
        // getSuperclass() here is DialogFragment only while the runtime class is DialogManager.
        try {
            Class<?> clazz = getClass().getSuperclass();
            Field dismissed = clazz.getDeclaredField("mDismissed");
            dismissed.setAccessible(true);
            dismissed.set(this, false);

            Field shownByMe = clazz.getDeclaredField("mShownByMe");
            shownByMe.setAccessible(true);
            shownByMe.set(this, true);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // commitAllowingStateLoss lets the add go through even after the activity has saved its
        // state, so the dialog may be lost on restore.
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        transaction.add(this, S_DIALOG_TYPE + mDialogType);
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        mOnClickListener = null;
        mUiViewStyleCallback = null;
        mOnShareListener = null;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        // Tracking runs after super so the SDK sees the updated hidden state.
        super.onHiddenChanged(hidden);
        SensorsDataAutoTrackHelper.trackOnHiddenChanged(this, hidden);
    }


    @Override
    public void onPause() {
        // The NBS session is stopped before super.onPause, mirroring onStart where it starts
        // before super.onStart.
        NBSFragmentSession.getInstance().fragmentSessionStopped(getClass().getName(), isVisible());
        super.onPause();
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        // Sensors Data records the resume after the fragment has resumed.
        SensorsDataAutoTrackHelper.trackFragmentResume(this);
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(getClass().getName());
        super.onStart();
    }


    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Passes the created view to Sensors Data once super has set it up.
        SensorsDataAutoTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }


    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Reports visibility changes from older pager-based hosts to Sensors Data after super
        // records them.
        SensorsDataAutoTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

}
