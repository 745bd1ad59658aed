/*
 * Second empty-state placeholder with a richer layout. Besides the central icon it binds a tip
 * title and subtitle, two side icons with divider lines, and a content container, then fixes their
 * sizes and margins. setContentVisible shows or hides the text block. Like EmptyView it is opaque,
 * clickable and full-size, and it uses the same view id.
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

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;

import com.welritor.club.R;

import unnamed.LayoutUtils;

public class EmptyView2 extends RelativeLayout {

    public ConstraintLayout contentLayout;
    public TextView title;
    public TextView subtitle;
    public ImageView icon;
    public View lineLeft;
    public View lineRight;
    public View lineCenter;
    public ImageView iconLeft;
    public ImageView iconRight;

    public EmptyView2(Context context) {
        super(context);
        initViews();
    }

    public EmptyView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EmptyView2(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    public final void initViews() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_empty2, this, true);
        // The id is set without condition, so an id given in a layout file is overwritten;
        // EmptyView keeps such an id.
        setId(R.id.emptyView);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.window_background));
        setClickable(true);
        setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        ));

        icon = (ImageView) findViewById(R.id.icon);
        TextView title1 = (TextView) findViewById(R.id.title);
        // The title field is bound to the tip_title view, not to the layout's title view.
        title = (TextView) findViewById(R.id.tip_title);
        subtitle = (TextView) findViewById(R.id.tip_subtitle);
        lineLeft = findViewById(R.id.lineLeft);
        lineRight = findViewById(R.id.lineRight);
        lineCenter = findViewById(R.id.lineCenter);
        iconLeft = (ImageView) findViewById(R.id.iconLeft);
        iconRight = (ImageView) findViewById(R.id.iconRight);
        contentLayout = (ConstraintLayout) findViewById(R.id.contentLayout);

        LayoutUtils.setSize(icon, 320, 320);
        LayoutUtils.setMargins(icon, 0, 260, 0, 0);

        LayoutUtils.setSize(iconLeft, 58, 58);
        LayoutUtils.setSize(iconRight, 58, 58);
        LayoutUtils.setSize(lineLeft, 80, 3);
        LayoutUtils.setSize(lineRight, 80, 3);
        LayoutUtils.setSize(lineCenter, 2, 58);

        // Margins go left, top, right, bottom. Title and subtitle get bottom margins, the icons
        // and lines horizontal ones, and lineCenter top and bottom ones.
        LayoutUtils.setMargins(title, 0, 0, 0, 60);
        LayoutUtils.setMargins(subtitle, 101, 0, 101, 140);
        LayoutUtils.setMargins(iconLeft, 114, 0, 15, 0);
        LayoutUtils.setMargins(iconRight, 174, 0, 15, 0);
        LayoutUtils.setMargins(lineLeft, 0, 0, 30, 0);
        LayoutUtils.setMargins(lineRight, 30, 0, 0, 0);
        LayoutUtils.setMargins(lineCenter, 0, 45, 0, 45);
    }

    /**
     * Title, subtitle, both side lines and the content container switch together. GONE is used
     * rather than INVISIBLE, so they give up their space. The icon, the side icons and lineCenter
     * are not set directly here.
     */
    public void setContentVisible(boolean visible) {
        if (visible) {
            title.setVisibility(VISIBLE);
            lineLeft.setVisibility(VISIBLE);
            lineRight.setVisibility(VISIBLE);
            subtitle.setVisibility(VISIBLE);
            contentLayout.setVisibility(VISIBLE);
        } else {
            title.setVisibility(GONE);
            lineLeft.setVisibility(GONE);
            lineRight.setVisibility(GONE);
            subtitle.setVisibility(GONE);
            contentLayout.setVisibility(GONE);
        }
    }
}
