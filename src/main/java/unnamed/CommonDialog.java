/*
 * Builds dialog fragments through static factories: each writes its settings into an arguments
 * Bundle, tags it with a dialog type through of(), and keeps listeners and callbacks in instance
 * fields, since they cannot go into the Bundle. When the fragment needs its dialog, onCreateDialog
 * reads the type back, builds the agreement dialog or the action sheet itself, and otherwise lets
 * DialogManager build it and hands over the stored listener or callback by its class. Only the
 * Bundle settings travel with the arguments; the fields hold whatever was set on this instance.
 * show() files each fragment under a tag built from its type, so a new dialog of a type replaces
 * the one already showing.
 */
package unnamed;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dravirel.ui.R;
import com.dravirel.ui.dialog.DialogManager;

/**
 * The app's dialogs, under the names the screens call: DialogManager's dialog types, built from
 * the same argument keys, plus the agreement dialog (type 8) and a sheet of choices. The
 * factories keep the listeners in this fragment and hand them to the dialog when it is built.
 *
 * Plain dialog (newInstance/create/newConfirmDialog): type, image (-1 none), title, message,
 * left (cancel) and right (confirm) button texts, whether back/outside taps close it, click
 * listener. Edit dialogs (newEditDialog, newReportDialog, ...): image, title, message, buttons,
 * cancelable, listener, whether the button row shows. Input dialogs (newCommentDialog, ...): hint,
 * draft, send listener, close callback. Share dialogs: share listener and the four panel flags.
 */
public class CommonDialog extends DialogManager {

    /**
     * onCreateDialog tests these two before deferring to DialogManager, so they win over any
     * DialogManager type with the same number.
     */
    public static final int S_AGREEMENT_DIALOG = 8;
    public static final int S_SHEET_DIALOG = 9;

    /**
     * Set by the factories and read once in onCreateDialog; the click listener goes to every
     * BaseDialog, the others only to the dialog class that uses them.
     */
    public View.OnClickListener clickListener;
    public ShareListener shareListener;
    /**
     * Flags for the share panel; isLogin is stored and passed on as given.
     */
    public boolean isLogin, isNeedRefresh, isNeedCopy, isNeedBarcode;
    public InputViewCallback inputViewCallback;
    public UiViewStyleCallback uiViewStyleCallback;
    public LoginListener sheetListener;

    /**
     * Writes the type into the Bundle it is given, which then becomes this fragment's arguments,
     * so that Bundle should not be reused for another dialog.
     */
    public static CommonDialog of(int type, Bundle args) {
        CommonDialog dialog = new CommonDialog();
        args.putInt(S_DIALOG_TYPE, type);
        dialog.setArguments(args);
        return dialog;
    }

    /**
     * Returns this so the factories can chain it after of().
     */
    public CommonDialog listen(View.OnClickListener listener) {
        this.clickListener = listener;
        return this;
    }

    // ---- dialog type with a bundle (agreement 8, feedback 7, ...) ----

    public static CommonDialog newInstance(int type, Bundle args, View.OnClickListener listener) {
        // A null Bundle is replaced because of() writes the type into it.
        return of(type, args != null ? args : new Bundle()).listen(listener);
    }

    public static CommonDialog create(int type, Bundle args, View.OnClickListener listener) {
        return newInstance(type, args, listener);
    }

    // ---- plain dialog ----

    public static CommonDialog newInstance(int showType, int resImage, String title, String content,
                                           String leftText, String rightText, boolean isTouchOutSide,
                                           View.OnClickListener listener) {
        Bundle args = new Bundle();
        // These literal keys must match the ones the built dialog reads; a key that doesn't match
        // reads back as the Bundle default, such as null, 0 or false.
        args.putInt("S_UI_SHOW_TYPE", showType);
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        args.putInt("S_UI_IMAGE", resImage);
        args.putString("S_UI_TITLE_TEXT", title);
        args.putString("S_UI_CONTENT_TEXT", content);
        args.putString("S_UI_LEFT_BTN_TEXT", leftText);
        args.putString("S_UI_RIGHT_BTN_TEXT", rightText);
        return of(S_UI_DIALOG, args).listen(listener);
    }

    public static CommonDialog create(int showType, int resImage, String title, String content,
                                      String leftText, String rightText, boolean isTouchOutSide,
                                      View.OnClickListener listener) {
        return newInstance(showType, resImage, title, content, leftText, rightText, isTouchOutSide, listener);
    }

    public static CommonDialog newConfirmDialog(int showType, int resImage, String title, String content,
                                                String leftText, String rightText, boolean isTouchOutSide,
                                                View.OnClickListener listener) {
        return newInstance(showType, resImage, title, content, leftText, rightText, isTouchOutSide, listener);
    }

    /** Plain dialog that the caller styles itself, with or without its button row. */
    public static CommonDialog newStyledDialog(boolean isTouchOutSide, View.OnClickListener listener,
                                 UiViewStyleCallback styleCallback, boolean isShowBottomLayout) {
        Bundle args = new Bundle();
        // Only the two flags go in the Bundle; image, texts and show type are absent, and the view
        // is left to the style callback.
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        args.putBoolean("S_UI_DIALOG_SHOW", isShowBottomLayout);
        CommonDialog dialog = of(S_UI_DIALOG, args).listen(listener);
        // Kept in a field and handed to the UiDialog in onCreateDialog.
        dialog.uiViewStyleCallback = styleCallback;
        return dialog;
    }

    // ---- edit dialog ----

    public static CommonDialog newEditDialog(int resImage, String title, String content, String leftText,
                                             String rightText, boolean isTouchOutSide,
                                             View.OnClickListener listener, boolean isShowBottomLayout) {
        // Same keys as the plain dialog minus the show type, plus the button-row flag, under the
        // edit dialog type.
        Bundle args = new Bundle();
        args.putBoolean("S_UI_DIALOG_CANCEL", isTouchOutSide);
        args.putInt("S_UI_IMAGE", resImage);
        args.putString("S_UI_TITLE_TEXT", title);
        args.putString("S_UI_CONTENT_TEXT", content);
        args.putString("S_UI_LEFT_BTN_TEXT", leftText);
        args.putString("S_UI_RIGHT_BTN_TEXT", rightText);
        args.putBoolean("S_UI_DIALOG_SHOW", isShowBottomLayout);
        return of(S_UI_EDIT_DIALOG, args).listen(listener);
    }

    /**
     * This and the next three factories forward unchanged, so they build identical edit dialogs.
     */
    public static CommonDialog newEditConfirmDialog(int resImage, String title, String content, String leftText,
                                                    String rightText, boolean isTouchOutSide,
                                                    View.OnClickListener listener, boolean isShowBottomLayout) {
        return newEditDialog(resImage, title, content, leftText, rightText, isTouchOutSide, listener, isShowBottomLayout);
    }

    public static CommonDialog newInputConfirmDialog(int resImage, String title, String content, String leftText,
                                                     String rightText, boolean isTouchOutSide,
                                                     View.OnClickListener listener, boolean isShowBottomLayout) {
        return newEditDialog(resImage, title, content, leftText, rightText, isTouchOutSide, listener, isShowBottomLayout);
    }

    public static CommonDialog newReportDialog(int resImage, String title, String content, String leftText,
                                               String rightText, boolean isTouchOutSide,
                                               View.OnClickListener listener, boolean isShowBottomLayout) {
        return newEditDialog(resImage, title, content, leftText, rightText, isTouchOutSide, listener, isShowBottomLayout);
    }

    public static CommonDialog newInputDialog(int resImage, String title, String content, String leftText,
                                              String rightText, boolean isTouchOutSide,
                                              View.OnClickListener listener, boolean isShowBottomLayout) {
        return newEditDialog(resImage, title, content, leftText, rightText, isTouchOutSide, listener, isShowBottomLayout);
    }

    // ---- comment input ----

    public static CommonDialog newCommentDialog(String hint, String draft, View.OnClickListener listener,
                                                InputViewCallback callback) {
        Bundle args = new Bundle();
        // The hint and draft text go in the Bundle; the send listener and close callback stay in
        // fields.
        args.putString("S_INPUT_HINT_TEXT", hint);
        args.putString("S_INPUT_TEXT", draft);
        CommonDialog dialog = of(S_INPUT_DIALOG, args).listen(listener);
        dialog.inputViewCallback = callback;
        return dialog;
    }

    public static CommonDialog newInputDialog(String hint, String draft, View.OnClickListener listener,
                                              InputViewCallback callback) {
        return newCommentDialog(hint, draft, listener, callback);
    }

    public static CommonDialog newReplyDialog(String hint, String draft, View.OnClickListener listener,
                                              InputViewCallback callback) {
        return newCommentDialog(hint, draft, listener, callback);
    }

    // ---- share panel ----

    public static CommonDialog newShareDialog(ShareListener listener, boolean isLogin, boolean isNeedRefresh,
                                              boolean isNeedCopy, boolean isNeedBarcode) {
        // The Bundle carries only the type; the listener and flags stay in fields until
        // onCreateDialog passes them to ClientShareDialog.
        CommonDialog dialog = of(S_CLIENT_SHARE_DIALOG, new Bundle());
        dialog.shareListener = listener;
        dialog.isLogin = isLogin;
        dialog.isNeedRefresh = isNeedRefresh;
        dialog.isNeedCopy = isNeedCopy;
        dialog.isNeedBarcode = isNeedBarcode;
        return dialog;
    }

    /** The last flag (the post is the user's own) is not shown by the panel. */
    public static CommonDialog newShareDialog(ShareListener listener, boolean isLogin, boolean isNeedRefresh,
                                              boolean isNeedCopy, boolean isNeedBarcode, boolean isSelf) {
        return newShareDialog(listener, isLogin, isNeedRefresh, isNeedCopy, isNeedBarcode);
    }

    /**
     * This and create below forward unchanged, so every share factory builds the same panel.
     */
    public static CommonDialog newInstance(ShareListener listener, boolean isLogin, boolean isNeedRefresh,
                                           boolean isNeedCopy, boolean isNeedBarcode) {
        return newShareDialog(listener, isLogin, isNeedRefresh, isNeedCopy, isNeedBarcode);
    }

    public static CommonDialog create(ShareListener listener, boolean isLogin, boolean isNeedRefresh,
                                      boolean isNeedCopy, boolean isNeedBarcode) {
        return newShareDialog(listener, isLogin, isNeedRefresh, isNeedCopy, isNeedBarcode);
    }

    // ---- sheet of choices; the listener gets the chosen index ----

    public static CommonDialog newSheet(String title, String[] items, LoginListener listener) {
        Bundle args = new Bundle();
        // A null title or null items is stored as such; buildSheet treats null items as the
        // default share choices.
        args.putString("S_SHEET_TITLE", title);
        args.putStringArray("S_SHEET_ITEMS", items);
        CommonDialog dialog = of(S_SHEET_DIALOG, args);
        dialog.sheetListener = listener;
        return dialog;
    }

    /** Two choices and a cancel row. */
    public static CommonDialog newInstance(String first, String second, String cancel, LoginListener listener) {
        // No title, so buildSheet treats the last item as the cancel row: indexes 0 and 1 reach
        // the listener, and tapping cancel (2) only dismisses.
        return newSheet(null, new String[]{first, second, cancel}, listener);
    }

    /** A title over two choices. */
    public static CommonDialog createDialog(String title, String first, String second, LoginListener listener) {
        // With a title every item counts as a choice, so indexes 0 and 1 both reach the listener;
        // the title row reports nothing.
        return newSheet(title, new String[]{first, second}, listener);
    }

    /** Share the image: 0 to a WeChat friend, 1 to WeChat moments. */
    public static CommonDialog createSheet(LoginListener listener) {
        // Null title and items select buildSheet's default rows: two share targets and a cancel
        // row.
        return newSheet(null, null, listener);
    }

    /**
     * Builds and returns a new default sheet, the same as createSheet.
     */
    public static CommonDialog setListener(LoginListener listener) {
        return createSheet(listener);
    }

    // ---- building and showing ----

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Every factory passes through of(), so the arguments and the type are present.
        Bundle args = getArguments();
        int type = args.getInt(S_DIALOG_TYPE);
        if (type == S_AGREEMENT_DIALOG) {
            // The agreement dialog gets only the click listener.
            return new AgreementDialog(getActivity()).setOnClickListener(clickListener);
        }
        if (type == S_SHEET_DIALOG) {
            return buildSheet(args);
        }
        // DialogManager builds the remaining types from the Bundle; the chain below gives the
        // extra listener or callback to whichever of the three classes it is.
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog instanceof UiDialog) {
            ((UiDialog) dialog).setUiViewStyleCallback(uiViewStyleCallback);
        } else if (dialog instanceof InputDialog) {
            ((InputDialog) dialog).setInputViewCallBack(inputViewCallback);
        } else if (dialog instanceof ClientShareDialog) {
            ((ClientShareDialog) dialog).setShareClickListener(shareListener, isLogin, isNeedRefresh,
                    isNeedCopy, isNeedBarcode);
        }
        // Checked apart from the chain, so any BaseDialog, a share panel included, also receives
        // clickListener, which may be null.
        if (dialog instanceof BaseDialog) {
            ((BaseDialog) dialog).setOnClickListener(clickListener);
        }
        return dialog;
    }

    public Dialog buildSheet(Bundle args) {
        Activity activity = getActivity();
        String[] items = args.getStringArray("S_SHEET_ITEMS");
        if (items == null) {
            // Default rows are the two share targets plus cancel, taken from the activity's string
            // resources.
            items = new String[]{activity.getString(R.string.weixin_friend),
                    activity.getString(R.string.weixin_circle_of_friend), activity.getString(R.string.cancel)};
        }
        // The number of rows reported to the listener: with a title all items, without one all but
        // the last, which is taken as cancel; three untitled items give 2.
        final int choices = args.getString("S_SHEET_TITLE") != null ? items.length : items.length - 1;
        ActionSheetDialog sheet = new ActionSheetDialog(activity);
        String title = args.getString("S_SHEET_TITLE");
        String[] rows = items;
        if (title != null) {
            // The title becomes row 0 and the items shift down one, so positions must be shifted
            // back.
            rows = new String[items.length + 1];
            rows[0] = title;
            System.arraycopy(items, 0, rows, 1, items.length);
        }
        final boolean titled = title != null;
        sheet.setItems(rows);
        sheet.setOnActionListener(position -> {
            // Example with a title: row 2 is item 1, while row 0, the title, gives -1 and returns
            // without dismissing.
            int index = titled ? position - 1 : position;
            if (index < 0) {
                return;
            }
            // Dismisses before calling back, so every item row, cancel included, closes the sheet.
            dismiss();
            if (index < choices && sheetListener != null) {
                // Both callbacks receive the same index, in this order.
                sheetListener.onSelect(index);
                sheetListener.onItemSelected(index);
            }
        });
        return sheet;
    }

    /** Shows it under its type's tag; one shown before under that tag is taken away first. */
    @Override
    public void show(FragmentManager fragmentManager) {
        // The tag is the key string followed by the type number, giving one tag per dialog type.
        String tag = S_DIALOG_TYPE + getArguments().getInt(S_DIALOG_TYPE);
        Fragment old = fragmentManager.findFragmentByTag(tag);
        // Skips itself so showing the same instance again does not remove it;
        // commitAllowingStateLoss lets the removal run even after the state is saved.
        if (old != null && old != this) {
            fragmentManager.beginTransaction().remove(old).commitAllowingStateLoss();
        }
        show(fragmentManager, tag);
    }

    public void showDialog(FragmentManager fragmentManager) {
        show(fragmentManager);
    }

    public void dismissDialog() {
        // Allows dismissing after the host has saved its state without an exception; close below
        // does the same.
        dismissAllowingStateLoss();
    }

    public void close() {
        dismissAllowingStateLoss();
    }
}
