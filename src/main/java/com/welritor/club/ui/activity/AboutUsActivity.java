/*
 * Builds the about-us pager from two string arrays and keeps one shared show value on every entry.
 * onCreate reads the refer tag from the launch intent, sets up the title bar, turns each title and
 * content pair into an AboutUsBean with show set to 1, and hands that list to AboutUsAdapter. An
 * event keyed KEY_ABOUT_US_SHOW flips the value on every bean and then refreshes the adapter.
 * launch and finish pair the navigator's enter and exit animations.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.welritor.club.R;
import com.welritor.club.bean.AboutUsBean;
import com.welritor.club.ui.adapter.AboutUsAdapter;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.BasePresenter2;
import unnamed.EventMessage;

/**
 * About us: one AboutUsFragment page per entry. Tapping an entry's header opens or closes the texts
 * of all pages together.
 */
public class AboutUsActivity extends BaseActivity<BasePresenter2> implements View.OnClickListener {

    public ViewPager mVpAboutUs;
    /**
     * This list is shared with the adapter, so changes made in onEventMainThread reach the pages
     * once notifyDataSetChanged runs.
     */
    public List<AboutUsBean> aboutUsBeans;
    public AboutUsAdapter adapter;
    public String referTag;

    /**
     * Static entry point: puts the refer tag into the intent, starts the activity, then applies
     * the enter animation.
     */
    public static void launch(Activity activity, String referTag) {
        Intent intent = new Intent(activity, AboutUsActivity.class);
        // onCreate reads the same key back, so the two must stay spelled alike.
        intent.putExtra("refer_itag", referTag);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public BasePresenter2 getPresenter() {
        // Returns no presenter, so nothing here may call one.
        return null;
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about_us);
        // Read before the title bar is set up, so getReferTag already has the value for the rest
        // of onCreate.
        referTag = getIntent().getStringExtra("refer_itag");
        super.initTitle();
        setTitleText(getString(R.string.menu_about));
        setTitleLeftIcon(R.drawable.bg_icon_back, this);
        showDivider(true);

        String[] titles = getResources().getStringArray(R.array.about_us_titles);
        String[] contents = getResources().getStringArray(R.array.about_us_contents);
        aboutUsBeans = new ArrayList<>();
        // The loop runs over titles.length, so the contents array needs at least that many items
        // or indexing throws ArrayIndexOutOfBoundsException; extra contents are ignored.
        for (int i = 0; i < titles.length; i++) {
            AboutUsBean bean = new AboutUsBean();
            bean.iconId = R.mipmap.about_ic;
            bean.title = titles[i];
            bean.content = contents[i];
            // Every entry starts with show 1, the same value on all beans, which the toggle below
            // relies on.
            bean.show = 1;
            aboutUsBeans.add(bean);
        }
        mVpAboutUs = findViewById(R.id.vp_about_us);
        // The adapter gets the fragment manager and this same list, not a copy.
        adapter = new AboutUsAdapter(getSupportFragmentManager(), aboutUsBeans);
        mVpAboutUs.setAdapter(adapter);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // A null message or any other key is ignored.
        if (message != null && "KEY_ABOUT_US_SHOW".equals(message.getKey())) {
            // Toggles from the value in the event: data 1 gives show 0, and any other value gives
            // 1, so with data 0 every page is set back to 1.
            int show = 1 == (int) message.getData() ? 0 : 1;
            // Every bean gets the same value, so all pages open or close together.
            for (AboutUsBean bean : aboutUsBeans) {
                bean.show = show;
            }
            // Without this the pager would keep showing the old state until its pages were
            // rebuilt.
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back icon in the title bar is handled; other views with this listener do
        // nothing.
        if (v.getId() == R.id.iv_title_left) {
            finish();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation is applied after super.finish, so it runs for every finish, including
        // the back icon.
        ActivityNavigator.applyExitAnimation(this);
    }
}
