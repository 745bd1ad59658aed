/*
 * Shows one site's experience posts in a two-column staggered grid, loaded page by page through
 * the presenter. The presenter reports back through showExperiences, showLoadError and
 * updateExperience. Like, follow and login events arrive in onEventMainThread and change the
 * shared experiences list in place before the adapter is notified. The furthest scrolled position
 * and whether the last page was reached are kept, so a browse report can be sent when the tab is
 * hidden or the fragment is destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ExperiencePresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.EventReporter;
import unnamed.ObjectUtils;
import unnamed.ExperienceView;

/**
 * Implements ExperienceView so the presenter can push results here, and OnItemClickListener so the
 * item adapter sends taps back to onItemClick.
 */
@NBSInstrumented
public class SiteExperienceFragment extends BaseTitleFragment<ExperiencePresenter> implements ExperienceView, OnItemClickListener {
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.vrefresh_layout)
    public VRefreshLayout mSwipeContainer;

    /**
     * Built in initViews and handed to the adapter again on every result.
     */
    public EmptyView emptyView;
    /**
     * Null until the first load error; after that the same inflated view is only shown or hidden.
     */
    public View placeholderView;

    /**
     * The list instance given to ShopExperienceAdapter in initList; later changes clear and append
     * to it in place, so the adapter sees them without being given a new list.
     */
    public List<ExperienceBean> experiences;

    public HeaderFooterAdapter adapter;

    /**
     * Stays 0 when the fragment has no arguments.
     */
    public int siteId;
    /**
     * Starts at 1, only grows from scroll callbacks and is lowered only by the clamp to the list
     * size.
     */
    public int maxVisiblePosition = 1;
    public View rootView;
    public String itag;
    public String referTag;
    /**
     * True after a page with fewer than 20 items; the browse report joins it with
     * maxVisiblePosition to tell whether the user reached the end.
     */
    public boolean noMoreData;
    /**
     * Set by the first setUserVisibleHint call, so only later calls can send a report.
     */
    public boolean userVisibleHintSeen;

    @Override
    public ExperiencePresenter createPresenter() {
        // The presenter gets this fragment as its view and calls the ExperienceView methods below
        // with its results.
        return new ExperiencePresenter(getActivity(), this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The tracing begin and end calls wrap super.onCreate, so the measured span covers the
        // superclass setup.
        NBSTraceEngine.startTracingInFragment(SiteExperienceFragment.class.getName());
        super.onCreate(savedInstanceState);
        NBSFragmentSession.fragmentOnCreateEnd(SiteExperienceFragment.class.getName());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SiteExperienceFragment", container);
        // Kept in a field because showLoadError later finds the placeholder stub inside it.
        rootView = inflater.inflate(R.layout.fragment_site_experience, container, false);
        // Fills mRvCommonList and mSwipeContainer, which onActivityCreated uses, so binding must
        // happen here first.
        ButterKnife.bind(this, rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SiteExperienceFragment");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // readArguments must run before initList, which starts the first load with siteId;
        // initViews sets the layout manager and the empty view before the adapter is attached.
        readArguments();
        initViews();
        initList();
    }

    public final void initViews() {
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.color_f3));
        // The scroll listener in initList casts to this manager type and reads one last-visible
        // position per column.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));

        // The empty view is handed to the adapter only in showExperiences, so it cannot appear before
        // the first result.
        emptyView = new EmptyView(getActivity());
        emptyView.setIconTextAndMargin(R.drawable.bg_icon_keong_nogoods, getString(R.string.common_text_be_first_to_show_share), ContextCompat.getColor(getActivity(), R.color.color_ff82ac), 0);
        // Tapping the empty view opens the share screen, then reports the click to analytics.
        emptyView.setOnClickListener(v -> {
            ShareBuyExpNewActivity.launch(getActivity(), 0, 0, null, "1.56.10668.4034.56401");
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
    }

    public final void initList() {
        experiences = new ArrayList<>();
        // The header and footer wrapper lets showExperiences set the empty view and the
        // end-of-list footer without touching the item adapter.
        adapter = new HeaderFooterAdapter(new ShopExperienceAdapter(getActivity(), this, experiences));
        mRvCommonList.setAdapter(adapter);
        // Mode 100 loads from the start and, in showExperiences, replaces the list. Mode 101 appends
        // the next page. Both listener calls reset the list's load state before loading.
        presenter.loadExperience(100, siteId);
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mRvCommonList.resetLoadState();
                presenter.loadExperience(100, siteId);
            }

            @Override
            public void onLoadMore() {
                mRvCommonList.resetLoadState();
                presenter.loadExperience(101, siteId);
            }
        });

        // Remember the furthest item shown, capped at the list size, for the browse report.
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // Passing null lets the manager allocate the array, with one entry per column; for
                // example, columns ending at 7 and 9 with 8 items loaded give 9, which the clamp
                // below lowers to 8.
                for (int position : layoutManager.findLastVisibleItemPositions((int[]) null)) {
                    maxVisiblePosition = Math.max(maxVisiblePosition, position);
                }
                if (maxVisiblePosition > experiences.size()) {
                    maxVisiblePosition = experiences.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }

    public final void readArguments() {
        // Without arguments siteId stays 0 and both tags stay null.
        Bundle bundle = getArguments();
        if (bundle != null) {
            siteId = bundle.getInt("key_site_id");
            itag = bundle.getString("KEY_ITAG");
            referTag = bundle.getString("KEY_REFER_TAG");
        }
    }

    /**
     * Stores the values under the same keys that readArguments reads, so a key renamed in one
     * place must be renamed in the other.
     */
    public static SiteExperienceFragment newInstance(int siteId, String itag, String referTag) {
        SiteExperienceFragment fragment = new SiteExperienceFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_site_id", siteId);
        bundle.putString("KEY_ITAG", itag);
        bundle.putString("KEY_REFER_TAG", referTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showLoadError() {
        if (placeholderView == null) {
            // A ViewStub can be inflated only once, so later errors take the else branch and show
            // the kept view again.
            placeholderView = ((ViewStub) rootView.findViewById(R.id.placeholder_stub)).inflate();
            ImageView iv = placeholderView.findViewById(R.id.iv_placeholder);
            LinearLayout ll = placeholderView.findViewById(R.id.ll_placeholder);
            // Sizes the placeholder image to 298 by 229 and pushes it down with a 250 top margin;
            // the layout's gravity centres it horizontally.
            setViewSize(iv, 298, 229);
            LayoutUtils.setMargins(iv, 0, 250, 0, 0);
            ll.setGravity(Gravity.CENTER_HORIZONTAL);
            // Tapping the placeholder hides it and starts a list refresh, so a failed load can be
            // retried.
            ll.setOnClickListener(v -> {
                if (placeholderView != null) {
                    placeholderView.setVisibility(View.GONE);
                }
                mRvCommonList.startRefresh();
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            });
        } else {
            placeholderView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showExperiences(int mode, List<ExperienceBean> list) {
        // Any mode other than 100 appends to the items already shown.
        if (mode == 100) {
            experiences.clear();
        }
        // Counts only this page, not the accumulated list, so the page-size test below judges each
        // page on its own.
        int sizeFetched = list.size();
        experiences.addAll(list);
        // Set on every result, so the empty view can appear only after a result, empty or not, has
        // arrived.
        adapter.setEmptyView(emptyView);

        // A full page holds 20 items; a shorter one means there is nothing more to load.
        boolean canLoadMore = sizeFetched >= 20;
        noMoreData = !canLoadMore;
        mRvCommonList.setLoadMoreEnabled(canLoadMore);
        // Old footers are removed first, so repeated short pages never stack more than one footer.
        adapter.removeAllFooters();

        // For example, a page of 12 items after 40 earlier ones turns off load more and adds the
        // 180 dp no-more footer; an empty page turns off load more but adds no footer.
        if (!canLoadMore && !list.isEmpty()) {
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMoreData();
            footerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dpToPx(180)));
            adapter.addFooter(footerView);
        }

        adapter.notifyDataSetChanged();
    }

    @Override
    public void updateExperience(int count) {
        // A count of 0 shows the first message; a positive count appends the second message and
        // the number; a negative count shows nothing.
        if (count == 0) {
            showToast(getString(R.string.share_text_toast_no_share_result));
        } else if (count > 0) {
            String s = getString(R.string.share_text_toast_no_share_result)
                    .concat(getString(R.string.share_text_toast_share_result).concat(String.valueOf(count)));
            showToast(s);
        }
    }

    /**
     * Changes only the first item with that id: it sets the favourite flag and moves the count by
     * one, so favCount 5 becomes 6 on like or 4 on unlike; with no match, nothing is changed or
     * notified.
     */
    public final void updateFavorite(boolean like, int experienceId) {
        for (ExperienceBean bean : experiences) {
            if (bean.getExperienceId() == experienceId) {
                bean.setIsFav(like ? 1 : 0);
                int favCount = bean.getFavCount();
                if (like) {
                    bean.setFavCount(favCount + 1);
                } else {
                    bean.setFavCount(favCount - 1);
                }
                adapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Hides the given view when the list is empty and shows it otherwise; a null view is ignored.
     */
    public void updateVisibility(View view) {
        if (view != null) {
            view.setVisibility(experiences.isEmpty() ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(View v) {
        // Like and share read the bean from the view's default tag; name and avatar read it from
        // the tag keyed by R.id.iv_header.
        switch (v.getId()) {
            case R.id.ll_like:
                ExperienceBean bean = (ExperienceBean) v.getTag();
                ObjectUtils.checkNotNull(bean);
                if (bean == null) {
                    return;
                }
                // The event is tracked before the login check, so a tap is counted even when the
                // user must log in first.
                TrackUtils.trackEvent("1.56.10668.6284.70948", referTag);
                // A request is sent only when needLogin returns false; an isFav of 1 chooses
                // unlike, and any other value chooses like.
                if (!UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), "1.56.10668.4034.56401")) {
                    if (1 == bean.getIsFav()) {
                        presenter.cancelLike(bean.getExperienceId());
                    } else {
                        presenter.likeExperience(bean.getExperienceId());
                    }
                }
                break;
            case R.id.view_item:
                TrackUtils.trackEvent("1.56.10668.6284.70949", referTag);
                bean = (ExperienceBean) v.getTag();
                ObjectUtils.checkNotNull(bean);
                if (bean == null) {
                    return;
                }
                // Opens the detail page for this post, passing the fixed value 4 together with
                // itag and siteId.
                DetailBuyExpActivity.startActivity(getActivity(), bean.getExperienceId(), 4, itag, siteId);
                break;
            case R.id.tv_username:
            case R.id.iv_header:
                bean = (ExperienceBean) v.getTag(R.id.iv_header);
                ObjectUtils.checkNotNull(bean);
                OtherPageActivity.launch(getActivity(), bean.getAuthorId(), itag);
                break;
            default:
                break;
        }
    }

    /**
     * An author can have several posts, so every item by that author gets the new follow flag;
     * notifyItemChanged runs for each index, matched or not.
     */
    public void updateFollowState(boolean follow, int userId) {
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean bean = experiences.get(i);
            if (bean.getAuthorId() == userId) {
                bean.setIsFollowAuthor(follow ? 1 : 0);
            }
            adapter.notifyItemChanged(i);
        }
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // The action string is first mapped to a code; an action not listed leaves -1 and falls to
        // the default, which does nothing.
        int res = -1;
        String msg = message.getAction();
        switch (msg) {
            case "KEY_ACTION_LIKE_EXPERIENCE":
                res = 0;
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                res = 1;
                break;
            case "KEY_ACTION_LOGIN_SUCCESS":
                res = 2;
                break;
            case "KEY_ACTION_FOLLOW_USER":
                res = 3;
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER":
                res = 4;
                break;
        }
        switch (res) {
            case 0:
                // For like and follow events the message data is cast to int and used as the
                // experience id or user id.
                updateFavorite(true, (int) message.getData());
                break;
            case 1:
                updateFavorite(false, (int) message.getData());
                break;
            case 2:
                // Login success reloads from the first page, replacing the whole list.
                presenter.loadExperience(100, siteId);
                break;
            case 3:
                updateFollowState(true, (int) message.getData());
                break;
            case 4:
                updateFollowState(false, (int) message.getData());
                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        // The tracing begin and end calls wrap super.onResume, as in the other lifecycle methods.
        NBSFragmentSession.fragmentSessionResumeBegin(SiteExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SiteExperienceFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteExperienceFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteExperienceFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SiteExperienceFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteExperienceFragment.class.getName(), "com.welritor.club.ui.fragment.SiteExperienceFragment");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call comes before the page is shown and is skipped.
        if (!userVisibleHintSeen) {
            userVisibleHintSeen = true;
            return;
        }
        // Only a hide sends the report; isAdded guards getString, which needs the fragment to be
        // attached.
        if (!isVisibleToUser) {
            if (isAdded()) {
                EventReporter.reportViewTab(5, 5, getString(R.string.common_text_title_site), maxVisiblePosition,
                        noMoreData && (maxVisiblePosition == experiences.size()), null, referTag);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the same report on destroy, even if hiding the tab already sent one.
        EventReporter.reportViewTab(5, 5, getString(R.string.common_text_title_site), maxVisiblePosition,
                noMoreData && (maxVisiblePosition == experiences.size()), null, referTag);
    }
}
