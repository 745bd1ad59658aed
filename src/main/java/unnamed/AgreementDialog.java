/*
 * Shows a centered agreement dialog whose body text holds two tappable clause links, with cancel,
 * confirm and close controls. The overridden hooks supply the layout, size and animate the window,
 * bind the views and then build the linked text. Every button tap and every link tap is passed on
 * to the inherited onClickListener. Buttons also dismiss the dialog, while links only set a tag on
 * the text view before notifying. The cancelable field is read both when the window is set up and
 * when the text is built, so it has to be set before those run.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.R;

@NBSInstrumented
public class AgreementDialog extends BaseDialog {

    public Context context;
    public ImageView closeButton;
    public TextView titleView;
    public TextView contentView;
    public TextView cancelButton;
    public TextView confirmButton;
    /**
     * When false, the dialog cannot be cancelled through setCancelable and the close icon is
     * hidden.
     */
    public boolean cancelable = false;

    public AgreementDialog(Context context) {
        this(context, R.style.common_dialog);
    }

    public AgreementDialog(Context context, int themeResId) {
        super(context, themeResId);
        this.context = context;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_agreement;
    }

    @Override
    public void initWindow() {
        window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        window.setWindowAnimations(R.style.anim_dialog);
        setCancelable(cancelable);
    }

    @Override
    public void initViews() {

        View contentLayout = findViewById(R.id.ll_content);
        titleView = findViewById(R.id.tv_ui_title);
        contentView = findViewById(R.id.tv_ui_content);
        View buttonLayout = findViewById(R.id.ll_ui_btn);
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_dialog_confirm);
        closeButton = findViewById(R.id.iv_dialog_close);

        // All sizes and margins, and the corner radius below, pass through LayoutUtils, so they
        // share one scaling rule.
        LayoutUtils.setSize(contentLayout, 824, 0);
        LayoutUtils.setSize(buttonLayout, 0, 115);
        LayoutUtils.setSize(closeButton, 86, 86);
        LayoutUtils.setMargins(closeButton, 0, 86, 0, 0);
        LayoutUtils.setMargins(titleView, 72, 72, 72, 0);
        LayoutUtils.setMargins(contentView, 72, 58, 72, 0);
        LayoutUtils.setMargins(buttonLayout, 72, 72, 72, 72);
        LayoutUtils.setMargins(cancelButton, 0, 0, 40, 0);

        ShapeDrawableBuilder.DrawableBuilder builder = ShapeDrawableBuilder.builder();
        builder.setSolidColor(Color.WHITE);
        builder.setRadius(LayoutUtils.scale(28));

        contentLayout.setBackground(builder.build());

        // This dialog is the single click handler for all three controls, and onClick tells them
        // apart by view id.
        cancelButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);

        setupAgreementText();

    }

    public final void setupAgreementText() {

        // The close icon is only visible for a cancelable dialog, so a non-cancelable one can only
        // be left through cancel or confirm.
        closeButton.setVisibility(cancelable ? View.VISIBLE : View.GONE);

        String serviceClause = context.getString(R.string.service_clause);
        String privacyClause = context.getString(R.string.privacy_clause);

        // The formatted tip has both clause strings inserted, and the spans below are placed by
        // searching for those strings in it.
        String content = context.getString(R.string.agreement_tip_content, serviceClause, privacyClause);

        SpannableString style = new SpannableString(content);
        // Each span covers the first occurrence of its clause text, so the formatted content must
        // contain both clause strings.
        style.setSpan(new LinkSpan(serviceClause), content.indexOf(serviceClause), content.indexOf(serviceClause) + serviceClause.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new LinkSpan(privacyClause), content.indexOf(privacyClause), content.indexOf(privacyClause) + privacyClause.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the ClickableSpans receive no taps, and the transparent
        // highlight stops a tapped link from being tinted.
        contentView.setMovementMethod(LinkMovementMethod.getInstance());
        contentView.setHighlightColor(Color.TRANSPARENT);
        contentView.setText(style);

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter call is paired with the exit call at the end of the method, so
        // no branch may return early.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        super.onClick(v);
        // Each branch notifies the listener first and dismisses afterwards, so the listener runs
        // while the dialog is still showing.
        if (v.getId() == R.id.tv_cancel) {
            // Not agreeing is closing: the listener gets the close button.
            if (onClickListener != null) {
                onClickListener.onClick(closeButton);
            }
            dismiss();
        } else if (v.getId() == R.id.tv_dialog_confirm) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismiss();
        } else if (v.getId() == R.id.iv_dialog_close) {
            if (onClickListener != null) {
                onClickListener.onClick(v);
            }
            dismiss();
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @NBSInstrumented
    public class LinkSpan extends ClickableSpan {

        /**
         * Compared against the current clause strings on every tap to choose which tag the widget
         * gets.
         */
        public String linkText;

        public LinkSpan(String linkText) {
            this.linkText = linkText;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View widget) {
            NBSActionInstrumentation.onClickEventEnter(widget, this);

            // The tag is set on the tapped text view so the shared listener can tell the two links
            // apart; if neither string matches, the tag is left as it was.
            if (StringUtils.isEqual(linkText, context.getString(R.string.service_clause))) {
                widget.setTag("termsofservice");
            } else if (StringUtils.isEqual(linkText, context.getString(R.string.privacy_clause))) {
                widget.setTag("privacypolicy");
            }

            // This call has no null check, unlike the button paths, so a listener must be set
            // before a link can be tapped.
            onClickListener.onClick(widget);
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(widget);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            super.updateDrawState(ds);
            ds.setUnderlineText(false);
            // Links are drawn bold and colored with no underline, overriding the default link
            // styling.
            ds.setColor(ContextCompat.getColor(context, R.color.color_3687D9));
            ds.setFakeBoldText(true);
        }
    }

}
