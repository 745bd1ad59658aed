/*
 * Hosts the discovery screen: a title bar with search and message buttons above a three-page tab
 * pager of topic, experience and product fragments. onCreateView builds the child fragments and
 * pager adapter, binds the views and title bar, then links the pager to the tab strip and picks
 * the starting page from the static initialTab. Page views are tracked on resume and when the
 * fragment is shown again, and reportStayTime sends the seconds since enterTime. Event bus
 * messages update the unread message badge.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.ui.activity.MsgCenterActivity;
import com.welritor.club.ui.activity.SearchActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.AppStateHelper;
import unnamed.BasePresenter;
import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.PreferenceUtils;
import unnamed.TabPagerAdapter;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class FoundFragment extends BaseTitleFragment implements View.OnClickListener {
    /**
     * Static and set by newInstance before construction, so all instances share it and the latest
     * newInstance call decides the starting page; -1 means no tab was chosen.
     */
    public static int initialTab = -1;
    @BindView(R.id.vp_found)
    public ViewPager mVpFound;
    @BindView(R.id.stl_found)
    public SlidingTabLayout mStlFound;

    public TabPagerAdapter pagerAdapter;
    /**
     * Time in milliseconds when the screen was last created or shown again; reportStayTime
     * measures from it.
     */
    public long enterTime;
    /**
     * Last value received by onHiddenChanged; onResume tracks a page view only while this is
     * false.
     */
    public boolean hidden;

    public static FoundFragment newInstance(int tab) {
        initialTab = tab;
        return new FoundFragment();
    }


    @Override
    public BasePresenter createPresenter() {
        // This screen has no presenter of its own.
        return null;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FoundFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundFragment", container);
        super.onCreateView(inflater, container, savedInstanceState);
        // The adapter is built before inflation because setupViewPager, which runs after the views
        // are bound, hands it to the pager.
        initFragments();
        View rootView = inflater.inflate(R.layout.fragment_found, container, false);
        initViews(rootView);
        setupViewPager();
        NBSFragmentSession.fragmentOnCreateViewEnd(FoundFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundFragment");
        return rootView;
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        initTitleBar(rootView);
        setTitleRightButton(R.drawable.found_ic, this);
        setSearchClickListener(this);
        AppStateHelper.setHint(searchEdit, getResources().getString(R.string.hint_for_search));
        setViewSize(mStlFound, 0, 118);
        // For a logged-in user, the stored message count is passed to UserManager. For a guest,
        // the badge is hidden.
        if (UserManager.isLogin()) {
            String newMsgCount = PreferenceUtils.getString("KEY_USER_CONFIG_FILE",
                    "KEY_MSG_COUNT");
            UserManager.updateMsgCount(newMsgCount);
        } else {
            newMsg.setVisibility(View.GONE);
        }
    }

    public final void initFragments() {
        enterTime = System.currentTimeMillis();
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(TopicFragment.newInstance());
        fragments.add(FoundExperienceFragment.newInstance());
        fragments.add(FoundProductFragment.newInstance());
        // Tab titles are taken from the string array by position, so the array must list the three
        // pages in the same order as the fragments.
        pagerAdapter = new TabPagerAdapter(getChildFragmentManager(), fragments,
                getResources().getStringArray(R.array.found_tab_titles));
    }

    public final void setupViewPager() {
        mVpFound.setAdapter(pagerAdapter);
        // A limit of 3 covers all three pages, so no child fragment's view is destroyed when
        // switching tabs.
        mVpFound.setOffscreenPageLimit(3);
        mStlFound.setViewPager(mVpFound);
        mVpFound.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                NBSActionInstrumentation.onPageSelectedEnter(position, this);
                // Each of the three pages sends its own click tracking id; any other position
                // sends nothing.
                switch (position) {
                    case 0:
                        TrackUtils.trackClick("1.56.10646.3978.56507", null);
                        break;
                    case 1:
                        TrackUtils.trackClick("1.56.10646.3978.56508", null);
                        break;
                    case 2:
                        TrackUtils.trackClick("1.56.10646.3978.56509", null);
                        break;
                }
                NBSActionInstrumentation.onPageSelectedExit();
            }
        });

        // Example: newInstance(2) opens the product page at index 2. Any other value, including
        // the default -1, opens the experience page at index 1.
        if (initialTab == 2) {
            mVpFound.setCurrentItem(2);
        } else {
            mVpFound.setCurrentItem(1);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // The message button opens the message center only when no login is needed. The search
        // field always opens search.
        switch (v.getId()) {
            case R.id.ll_title_right:
                TrackUtils.trackClick("1.56.10646.3977.56510", null);
                if (!UserManager.needLogin(getActivity(),
                        new EventMessage("KEY_ACTION_LOGIN_MESSAGE", null), getPageId())) {
                    MsgCenterActivity.launch(getActivity(), getPageId());
                }
                break;
            case R.id.ll_et_title:
                TrackUtils.trackClick("1.56.10646.3976.56511", null);
                SearchActivity.start(getActivity(), getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        this.hidden = hidden;
        // Becoming visible counts as a new visit: the page view is tracked, enterTime is reset and
        // the search hint is reapplied.
        if (!hidden) {
            TrackUtils.trackPageView(getPageId(), null);
            enterTime = System.currentTimeMillis();
            AppStateHelper.setHint(searchEdit,
                    getResources().getString(R.string.hint_for_search));
        }
    }


    @Override
    public void onEventMainThread(EventMessage message) {
        String action = message.getAction();
        Object msg = message.getData();
        if ("KEY_ACTION_UPDATE_MSG".equals(action)) {
            updateMsgBadge((int) msg);
        }
    }

    /**
     * Example: 0 or less hides the badge, 7 shows "7", and 12 shows the fixed found_new_msg string
     * instead of the number.
     */
    public final void updateMsgBadge(int msg) {
        if (msg <= 0) {
            newMsg.setVisibility(View.GONE);
        } else {
            newMsg.setVisibility(View.VISIBLE);
            if (msg > 9) {
                newMsg.setText(getString(R.string.found_new_msg));
            } else {
                newMsg.setText(String.valueOf(msg));
            }
        }
    }

    public final String getPageId() {
        return "1.56.10646.3975.56512";
    }

    /**
     * Does nothing before the view exists, and only index 2 switches pages; any other index is
     * ignored.
     */
    public void selectTab(int index) {
        if (mVpFound == null) {
            return;
        }
        if (index == 2) {
            mVpFound.setCurrentItem(index);
        }
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FoundFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundFragment");
        super.onResume();
        AppStateHelper.setHint(searchEdit,
                getResources().getString(R.string.hint_for_search));
        // onHiddenChanged covers the case of being shown again, so a resume counts as a page view
        // only while the fragment is not hidden.
        if (!hidden) {
            TrackUtils.trackPageView(getPageId(), null);
        }
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FoundFragment");
    }


    /**
     * The duration is in whole seconds, truncated by integer division: 2.9 s since enterTime is
     * reported as 2.
     */
    public void reportStayTime() {
        long stayMetuals = System.currentTimeMillis();
        long duration = (stayMetuals - enterTime) / 1000;
        try {
            JSONObject data = new JSONObject();
            data.put(getString(R.string.stay_time), duration);
            data.put("refer_itag", null);
            data.put("itag", getPageId());
            TrackUtils.trackEvent(R.string.view_discover_page, data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // As in the tab fragment, NBS tracing starts before super.onCreate and the create phase is
        // closed after it.
        NBSTraceEngine.startTracingInFragment(FoundFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FoundFragment.class.getName());
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(FoundFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(FoundFragment.class.getName(), "com.welritor.club.ui.fragment.FoundFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FoundFragment.class.getName(), "com.welritor.club.ui.fragment.FoundFragment");
    }
}
