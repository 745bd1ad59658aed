/*
 * Builds single-line TextView chips in code. One private builder sets the size, padding, margins
 * and a rounded solid background. The public methods only choose the text and background colour
 * resources: ordinary tag colours or coupon colours. Every size is a design value passed through
 * LayoutUtils.scale.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;

/**
 * Makes the rounded tag chips that flow layouts hold (tags, search words) and the coupon chips.
 */
public class TagViewFactory {

    protected TagViewFactory() {
    }

    private static TextView chip(Context context, CharSequence text, int textColorRes,
            int backgroundColorRes) {
        TextView view = new TextView(context);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // There are only right and bottom margins, so chips laid side by side are spaced apart and
        // the first one has no leading gap.
        lp.setMargins(0, 0, LayoutUtils.scale(24), LayoutUtils.scale(24));
        view.setLayoutParams(lp);
        view.setGravity(Gravity.CENTER);
        view.setSingleLine(true);
        view.setText(text);
        // The unit is pixels, so the scaled number is applied as it is, without sp conversion.
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, LayoutUtils.scale(36));
        view.setTextColor(ContextCompat.getColor(context, textColorRes));
        view.setPadding(LayoutUtils.scale(32), LayoutUtils.scale(12), LayoutUtils.scale(32),
                LayoutUtils.scale(12));
        view.setBackground(ShapeDrawableBuilder.create()
                .setSolidColor(ContextCompat.getColor(context, backgroundColorRes))
                .setCornerRadius(LayoutUtils.scale(40))
                .build());
        return view;
    }

    public static TextView create(Context context, CharSequence text) {
        return chip(context, text, R.color.tag_text, R.color.tag_background);
    }

    public static TextView createTagView(Context context, CharSequence text) {
        return create(context, text);
    }

    /** A coupon chip with the coupon's value. */
    public static TextView createCouponView(Context context, CharSequence value) {
        return chip(context, value, R.color.coupon_tag_text, R.color.coupon_tag_background);
    }
}
