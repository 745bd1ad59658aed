/*
 * Full-screen placeholder for missing content. It inflates an icon, title, subtitle and button
 * into itself, fixes their sizes and margins, and lets callers fill them through the set methods.
 * Being clickable with an opaque window background, it covers the views beneath it and takes their
 * taps.
 */
package com.welritor.club.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.welritor.club.R;

import unnamed.LayoutUtils;
import unnamed.StringUtils;

public class EmptyView extends RelativeLayout {

    public TextView title;
    public TextView subtitle;
    public TextView button;
    public ImageView icon;

    public EmptyView(Context context) {
        super(context);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        // attachToRoot true makes this layout the parent, so the findViewById lookups below search
        // its inflated children.
        LayoutInflater.from(getContext()).inflate(R.layout.view_empty, this, true);
        // EmptyView2 sets the same id, so a lookup by R.id.emptyView can find either one; an id
        // given in a layout stays.
        if (getId() == View.NO_ID) setId(R.id.emptyView);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_background));
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        icon = (ImageView) findViewById(R.id.icon);
        title = (TextView) findViewById(R.id.title);
        subtitle = (TextView) findViewById(R.id.subtitle);
        button = (TextView) findViewById(R.id.button);

        // Sizes and margins are design units handed to LayoutUtils; only the icon and subtitle are
        // placed here, and the button is sized later in setFullContent.
        LayoutUtils.setSize(icon, 320, 320);
        LayoutUtils.setMargins(icon, 0, 260, 0, 0);

        LayoutUtils.setMargins(subtitle, 0, 40, 0, 0);
    }

    public void setIconAndText(int iconResId, String textContent) {
        icon.setBackgroundResource(iconResId);
        // Text that StringUtils.isEmpty treats as empty, null included, is shown as an empty
        // title.
        title.setText(StringUtils.isEmpty(textContent) ? "" : textContent);
    }

    /**
     * Like setIconAndText, but it also recolours the title and pushes it down by marginTop, with
     * its other three margins set to zero.
     */
    public void setIconTextAndMargin(int iconResId, String textContent, int textColor, int marginTop) {
        icon.setBackgroundResource(iconResId);
        title.setText(StringUtils.isEmpty(textContent) ? "" : textContent);
        title.setTextColor(textColor);
        LayoutUtils.setMargins(title, 0, marginTop, 0, 0);
    }

    public void setFullContent(int iconResId, String title, String subtitle, String buttonText, View.OnClickListener listener) {
        icon.setBackgroundResource(iconResId);
        this.title.setText(StringUtils.isEmpty(title) ? "" : title);
        this.subtitle.setText(StringUtils.isEmpty(subtitle) ? "" : subtitle);

        // A null listener hides the button, and buttonText is then ignored. Otherwise the button
        // gets its text, is shown and is wired to the listener. Size and margin are applied in
        // both cases.
        if (button != null) {
            LayoutUtils.setSize(button, 936, 128);
            LayoutUtils.setMargins(button, 0, 90, 0, 0);
            if (listener != null) {
                button.setText(StringUtils.isEmpty(buttonText) ? "" : buttonText);
                button.setVisibility(VISIBLE);
                button.setOnClickListener(listener);
            } else {
                button.setVisibility(GONE);
            }
        }
    }
}
