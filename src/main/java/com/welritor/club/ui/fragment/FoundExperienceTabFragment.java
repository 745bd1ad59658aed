/*
 * Shows one tab of experience posts as a two-column staggered list, loading pages through an
 * ExperiencePresenter and merging featured and recommended posts into the regular ones. The
 * fragment must be built through newInstance, which puts the tab bean into the arguments that
 * initData reads back. onCreateView creates the adapter and list; the presenter then calls
 * showExperiences, loadFinish and updateExperience. Event bus messages in onEventMainThread patch
 * like and follow state in place. The experiences field is the list shared with the adapter, so
 * each change goes into it and is followed by an adapter notification.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpTabBean;
import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.bean.ExperienceListBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.EventMessage;
import unnamed.ExpTypeLoader;
import unnamed.ExperienceView;
import unnamed.ExperiencePresenter;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

@NBSInstrumented
public class FoundExperienceTabFragment extends BaseTitleFragment<ExperiencePresenter> implements ExperienceView, OnItemClickListener {
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;
    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;

    /**
     * Highest item position seen at the bottom edge of the list. Scrolling raises it, and it is
     * capped at the size of experiences.
     */
    public int lastVisiblePosition;
    /**
     * Featured posts from the last first-page load with loadSize 0, kept so that a later refresh
     * returning none or only one can still show older ones.
     */
    public List<ExperienceBean> featuredExperiences = new ArrayList<>();
    /**
     * Backing list handed to the adapter. Only initData assigns it; afterwards it is cleared and
     * refilled in place, so the adapter keeps seeing the same list.
     */
    public List<ExperienceBean> experiences; // 心得内容列表
    public HeaderFooterAdapter adapter;
    public EmptyView emptyView;
    public View rootView;
    /**
     * Tab descriptor read from the arguments. Its classification id selects which posts the
     * presenter loads, and setClassification changes it.
     */
    public BuyExpTabBean tabBean;

    /**
     * The bean is stored under the class name of BuyExpTabBean, which is the same key initData
     * uses to read it back.
     */
    public static FoundExperienceTabFragment newInstance(BuyExpTabBean tabBean) {
        FoundExperienceTabFragment fragment = new FoundExperienceTabFragment();
        Bundle args = new Bundle();
        args.putSerializable(BuyExpTabBean.class.getName(), tabBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onDataReady() {
        super.onDataReady();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(FoundExperienceTabFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundExperienceTabFragment", container);
        // initData runs before inflation and initViews because initViews hands the adapter built
        // there to the list.
        super.onCreateView(inflater, container, savedInstanceState);
        initData();
        rootView = inflater.inflate(R.layout.fragment_found_experience_tab, container, false);
        initViews(rootView);
        NBSFragmentSession.fragmentOnCreateViewEnd(FoundExperienceTabFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundExperienceTabFragment");
        return rootView;
    }

    public final void initData() {
        experiences = new ArrayList<>();
        // The inner adapter receives the experiences list itself, which is how later changes to
        // that list reach the screen.
        adapter = new HeaderFooterAdapter(new ShopExperienceAdapter(getActivity(), this, experiences));
        tabBean = (BuyExpTabBean) getArguments().getSerializable(BuyExpTabBean.class.getName());
    }

    public final void initViews(View rootView) {
        ButterKnife.bind(this, rootView);
        // With no item animator, notifyItemChanged redraws a card in place without the default
        // change animation.
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.detail_coupon_vr_refresh_bg));
        // Two columns flowing vertically, so cards of different heights pack into whichever column
        // is shorter.
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(adapter);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconAndText(R.mipmap.my_page_empty_view, getString(R.string.found_experience_tab_empty));
        // Pull-to-refresh does nothing here. Reaching the end loads more with load type 101, while
        // refresh and reloadExperiences use 100, which showExperiences treats as a fresh first
        // page.
        mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                presenter.loadExperiences(false, 101, tabBean.getClassificationId());
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                // With two spans this returns one last-visible position per column. The loop keeps
                // the largest, so the field only grows, apart from the cap below.
                int[] lastVisibleItem = layoutManager.findLastVisibleItemPositions((int[]) null);
                for (int pos : lastVisibleItem) {
                    lastVisiblePosition = Math.max(lastVisiblePosition, pos);
                }
                if (lastVisiblePosition > experiences.size()) {
                    lastVisiblePosition = experiences.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
    }


    @Override
    public ExperiencePresenter createPresenter() {
        return new ExperiencePresenter(getActivity(), this);
    }

    @Override
    public void showExperiences(int loadType, int loadSize, ExperienceListBean b) {
        // Load type 100 is a fresh first page, so the old items are dropped first; any other type
        // appends to what is already shown.
        if (loadType == 100) {
            experiences.clear();
        }
        // eBeans collects this batch in display order: featured posts first on a first page, then
        // the regular posts with recommendations mixed in.
        List<ExperienceBean> eBeans = new ArrayList<>();
        List<ExperienceBean> featurexperiences = b.getFeaturedExperiences();
        if (loadType == 100) { // 刷新的时候显示精选心得

            // Featured merging happens only when loadSize is 0. Example: with remembered featured
            // [A, B], a refresh returning [] shows [A, B]; one returning [C] shows [C, B]; one
            // returning [C, D] shows just [C, D]. The merged list then becomes the remembered one
            // for the next refresh.
            if (loadSize == 0) { // 出现最新的精选心得
                if (featurexperiences.isEmpty()) { // 如果没有最新心得
                    if (!featuredExperiences.isEmpty()) { // 先前有精选，仍然显示旧的
                        featurexperiences.addAll(featuredExperiences);
                    }
                } else { // 有新精选
                    if (featurexperiences.size() == 1) {
                        if (!featuredExperiences.isEmpty()) { // 仅有一个新精选，需显示老的精选
                            ExperienceBean e = featuredExperiences.get(featuredExperiences.size() - 1);
                            featurexperiences.add(e);
                        }
                    }
                }
                featuredExperiences = featurexperiences;
            }
            if (!featurexperiences.isEmpty()) {
                eBeans.addAll(featurexperiences);
            }
        }
        // This local shadows the field. From here it holds only the server's regular posts, and it
        // is what updateLoadMoreState measures.
        List<ExperienceBean> experiences = b.getExperiences();
        List<ExperienceBean> recommendExperiences = b.getRecommendExperiences();
        int itemCount = 0;
        for (int i = 0; i < experiences.size(); i++) {
            itemCount++;
            eBeans.add(experiences.get(i));
            // 每10条插入一条推荐心得
            if (loadSize == 0) {
                // Example with loadSize 0, 25 posts and one recommendation: after post 10, ad is
                // 1, so recommendation 0 is inserted and marked followable. At post 20, ad is 2
                // and ad - 1 is not below 1, so nothing is inserted, giving 26 items. Positions
                // beyond the recommendation count are skipped, never indexed.
                int ad = itemCount / 10;
                if (itemCount % 10 == 0 && ad - 1 < recommendExperiences.size()) {
                    ad--;
                    ExperienceBean ebean = recommendExperiences.get(ad);
                    ebean.setCanFollow(true);
                    eBeans.add(ebean);
                }
            }
        }
        this.experiences.addAll(eBeans);
        // updateLoadMoreState is given the raw regular batch, so inserted featured and recommended
        // posts do not count toward the page size.
        adapter.setEmptyView(emptyView);
        updateLoadMoreState(experiences);
        experiences.size();
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes any old footer, then decides whether more pages exist. Example: a batch of 20
     * regular posts keeps auto-loading on, while 19 turns it off and, if the shown list is not
     * empty, adds the no-more footer. An empty list gets no footer.
     */
    public final void updateLoadMoreState(List<ExperienceBean> experiencesTemp) {
        adapter.clearFooterViews();
        // 判断是否有更多数据
        boolean hasMore = experiencesTemp.size() >= 20;
        mRvCommonList.setHasMore(hasMore);
        if (!hasMore && !experiences.isEmpty()) {
            VRefreshFooterView footer = new VRefreshFooterView(getActivity());
            footer.setNoMore();
            // The footer is 180 dp tall, converted to pixels for the layout params.
            footer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.dp2px(180)));
            adapter.addFooterView(footer);
        }
    }

    @Override
    public void loadFinish() {
        // Called by the presenter after a load; tells the list that the current load has finished.
        mRvCommonList.finishLoad();
    }

    @Override
    public void showError() {

    }

    @Override
    public void refresh() {
        presenter.loadExperiences(false, 100, tabBean.getClassificationId());
    }

    @Override
    public void loadExpType(int requestCode, int experienceType) {
        ExpTypeLoader.load(getActivity(), requestCode, experienceType);
    }

    /**
     * 点击事件处理
     */
    @Override
    public void onItemClick(final View view) {
        // Each branch reads the ExperienceBean attached to the clicked view as a tag. The avatar
        // and name use the tag keyed by R.id.iv_header; the other views use the default tag.
        switch (view.getId()) {
            case R.id.iv_header:
            case R.id.tv_username:
                // 点击用户头像
                Object obj = view.getTag(R.id.iv_header);
                ObjectUtils.check(obj);
                ExperienceBean experienceBean = (ExperienceBean) obj;
                OtherPageActivity.launch(getActivity(), experienceBean.getAuthorId(), getPageId());
                break;
            case R.id.ll_like:
                // 点击心得收藏
                obj = view.getTag();
                ObjectUtils.check(obj);
                ExperienceBean eBean = (ExperienceBean) obj;
                if (eBean == null) {
                    return;
                }
                TrackUtils.trackClick("1.56.10646.3983.56500", null);
                // When needLogin returns true the click stops here. Otherwise the like is toggled
                // based on the post's current isFav value.
                if (UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    return;
                }
                // isFav 1 means the post is already liked, so the click cancels the like. The row
                // changes on screen through updateFavState when a like event reaches
                // onEventMainThread.
                if (1 == eBean.getIsFav()) {
                    presenter.cancelLikeExperience(eBean.getExperienceId());
                } else {
                    presenter.likeExperience(eBean.getExperienceId());
                }
                break;
            case R.id.view_item:
                // 点击心得图片
                TrackUtils.trackClick("1.56.10646.3983.56499", null);
                obj = view.getTag();
                ObjectUtils.check(obj);
                eBean = (ExperienceBean) obj;
                if (eBean == null) {
                    return;
                }
                DetailBuyExpActivity.startActivity(getActivity(), eBean.getExperienceId(), 24, getPageId(), 0);
                break;

            case R.id.iv_recommend_user_follow:
                //  关注
                experienceBean = (ExperienceBean) view.getTag();
                if (UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), getPageId())) {
                    return;
                }
                if (1 == experienceBean.getIsFollowed()) {
                    presenter.cancelFollowUser(experienceBean.getAuthorId());
                } else {
                    presenter.followUser(experienceBean.getAuthorId());
                }
                break;
        }
    }

    /**
     * Changes only the first post with this id: it flips isFav, moves favCount by one (5 becomes 6
     * on a like, 4 on a cancel), and redraws just that row.
     */
    public final void updateFavState(boolean isFav, int experienceId) {
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean itemBean = experiences.get(i);
            if (itemBean.getExperienceId() == experienceId) {
                itemBean.setIsFav(isFav ? 1 : 0);
                itemBean.setFavCount(isFav ? itemBean.getFavCount() + 1 : itemBean.getFavCount() - 1);
                adapter.notifyItemChanged(i);
                break;
            }
        }
    }

    /**
     * Unlike updateFavState, this updates every post by the author, since the loop does not stop
     * at the first match. Posts marked canFollow, which are the recommendations from
     * showExperiences, keep the state in isFollowed; the rest keep it in isFollowAuthor.
     */
    private void updateFollowState(boolean isFollow, int toAuthorId) {
        for (int i = 0; i < experiences.size(); i++) {
            ExperienceBean itemBean = experiences.get(i);
            if (itemBean.getAuthorId() == toAuthorId) {
                if (itemBean.isCanFollow()) {
                    itemBean.setIsFollowed(isFollow ? 1 : 0);
                } else {
                    itemBean.setIsFollowAuthor(isFollow ? 1 : 0);
                }
                adapter.notifyItemChanged(i);
            }
        }
    }

    @Override
    public void showFollowRetry(boolean isFollowed, int authorId) {
        updateFollowState(isFollowed, authorId);
    }

    @Override
    public void updateExperience(int likeFlag) {
        // 0 shows the base toast. A positive count appends a separator string and the number. A
        // negative value shows nothing.
        if (likeFlag == 0) {
            showToast(getString(R.string.found_experience_tab_toast));
        } else if (likeFlag > 0) {
            showToast(getString(R.string.found_experience_tab_toast) + getString(R.string.detail_coupon_text_2) + String.valueOf(likeFlag));
        }
    }


    /**
     * The tab's classification is updated first so later load-more calls use the same id. Then a
     * first page (type 100) is requested.
     */
    public void reloadExperiences(boolean silentRefresh, int classificationId) {
        setClassification(classificationId);
        presenter.loadExperiences(silentRefresh, 100, classificationId);
    }

    public void setClassification(int classificationId){
        tabBean.setClassificationId(classificationId);
    }

    public final String getPageId() {
        return "1.56.10646.3975.56512";
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        // Each handled action carries a post or author id as its data. The cast unboxes an
        // Integer, so data of any other type would throw. Other actions are ignored.
        String action = message.getAction();
        Object msg = message.getData();
        switch (action) {
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE": // 取消喜欢心得
                updateFavState(false, (int) msg);
                break;
            case "KEY_ACTION_LIKE_EXPERIENCE": // 喜欢心得
                updateFavState(true, (int) msg);
                break;
            case "KEY_ACTION_CANCEL_FOLLOW_USER": // 取消关注用户
                updateFollowState(false, (int) msg);
                break;
            case "KEY_ACTION_FOLLOW_USER": // 关注用户
                updateFollowState(true, (int) msg);
                break;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        // NBS agent calls bracket each lifecycle callback here. Tracing starts before
        // super.onCreate, and the create phase is closed after it.
        NBSTraceEngine.startTracingInFragment(FoundExperienceTabFragment.class.getName());
        super.onCreate(bundle);
        NBSFragmentSession.fragmentOnCreateEnd(FoundExperienceTabFragment.class.getName());
    }

    @Override
    public void onPause() {
        // The pause is reported, together with current visibility, before super.onPause runs.
        NBSFragmentSession.getInstance().fragmentSessionPause(FoundExperienceTabFragment.class.getName(), isVisible());
        super.onPause();
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(FoundExperienceTabFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundExperienceTabFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.FoundExperienceTabFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance()
                .fragmentSessionStarted(FoundExperienceTabFragment.class.getName(),
                        "com.welritor.club.ui.fragment.FoundExperienceTabFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(FoundExperienceTabFragment.class.getName(),
                "com.welritor.club.ui.fragment.FoundExperienceTabFragment");
    }
}
