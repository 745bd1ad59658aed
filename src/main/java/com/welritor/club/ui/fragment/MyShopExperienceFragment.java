/*
 * Shows the signed-in user's own shopping-experience posts in a two-column staggered grid with
 * pull-to-refresh and paging, or a login prompt when nobody is signed in. The refresh and
 * load-more callbacks ask MyShopExperiencePresenter for data. The presenter answers through the
 * MyShopExperienceView methods here: updateExperiences, deleteExperiences, showError, loadFinish
 * and the navigation calls. The list mMyShopExperienceBeen is given to the item adapter when it is
 * built, and each change made to it here is followed by a notify call on mWrapperAdapter. Login
 * and like events from onEventMainThread patch that list in place, and the furthest scroll
 * position is kept so reportSensors can send it when the tab is hidden or destroyed.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.EditShareBuyExpBean;
import com.welritor.club.bean.MyShopExperienceBean;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.PreLoginActivity;
import com.welritor.club.ui.activity.ShareBuyExpEditActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.adapter.MyShopExperienceAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.dravirel.ui.base.BaseFragment;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActionSheetDialog;
import unnamed.AnalyticsTracker;
import unnamed.DensityUtil;
import unnamed.ItemClickListener;
import unnamed.LoadingUpView;
import unnamed.LoadMoreWrapperAdapter;
import unnamed.LoginAction;
import unnamed.LoginChecker;
import unnamed.MyShopExperiencePresenter;
import unnamed.MyShopExperienceView;
import unnamed.OnRefreshLoadMoreListener;
import unnamed.ViewTagUtils;

public class MyShopExperienceFragment extends BaseFragment<MyShopExperiencePresenter> implements View.OnClickListener,ItemClickListener,MyShopExperienceView{
    @BindView(R.id.rv_common_list)        AutoLoadRecyclerView       mRvCommonList;
    @BindView(R.id.swipe_container)       VRefreshLayout             mSwipeContainer;
    @BindView(R.id.iv_write)              ImageView                  mIvWrite;

    private View mRootView;
    private View mStubView;
    private View mSvLogin;

    /**
     * Items shown in the grid; updateExperiences clears it for refresh type 100 and appends to it
     * for any other type.
     */
    private List<MyShopExperienceBean>mMyShopExperienceBeen;

    private LoadingUpView mLoadingUpView;
    private EmptyView mEmptyView;

    /**
     * Highest last-visible position reached while scrolling, capped at the list size; nothing in
     * this class resets it, so it keeps growing across refreshes.
     */
    private int mViewPosition;
    /**
     * Set once a page shorter than 20 items arrives, meaning the user has the whole list loaded.
     */
    private boolean mIsViewAll;

    private LoadMoreWrapperAdapter mWrapperAdapter;
    /**
     * Lets the first setUserVisibleHint call pass without sending a report.
     */
    private boolean mHasInit;

    public static MyShopExperienceFragment newInstance(){
        return new MyShopExperienceFragment();
    }

    @Override
    protected MyShopExperiencePresenter getPresenter() {
        return new MyShopExperiencePresenter(getActivity(),this);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater,container,savedInstanceState);
        // Must run before initViews, because initViews hands mWrapperAdapter to the RecyclerView
        // and reads the list in its scroll listener.
        initVariables();
        mRootView = inflater.inflate(R.layout.fragment_topic,container,false);
        initViews(mRootView);
        return mRootView;
    }

    private void initVariables(){
        mLoadingUpView = new LoadingUpView(getActivity());
        mMyShopExperienceBeen = new ArrayList<>();
        MyShopExperienceAdapter adapter = new MyShopExperienceAdapter(getActivity(),this,mMyShopExperienceBeen);
        // The wrapper adds footer and empty-view handling around the item adapter; notify calls go
        // to the wrapper, not the inner adapter.
        mWrapperAdapter = new LoadMoreWrapperAdapter(adapter);
    }

    @Override
    protected void guideViewConfig() {
        super.guideViewConfig();
    }

    private void initViews(View view){
        ButterKnife.bind(this,view);
        mEmptyView = new EmptyView(getActivity());
        mEmptyView.setOnClickListener(this);
        mIvWrite.setOnClickListener(this);
        measure(mIvWrite,156,156);
        DensityUtil.setMargin(mIvWrite,0,0,80,100);
        DensityUtil.setPadding(mRvCommonList,12,0,12,0);
        // With no item animator, notifyItemChanged from updateLike redraws a card without a change
        // animation.
        mRvCommonList.setItemAnimator(null);
        mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(),R.color.content_bg));
        mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2,StaggeredGridLayoutManager.VERTICAL));
        mRvCommonList.setAdapter(mWrapperAdapter);
        // Type 100 makes updateExperiences replace the list, and 101 makes it append the next
        // page.
        mRvCommonList.setRefreshLayout(mSwipeContainer, new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh() {
                mPresenter.loadExperiences(100);
            }

            @Override
            public void onLoadMore() {
                mPresenter.loadExperiences(101);
            }
        });

        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                // A staggered grid reports one last-visible position per span, two here, so the
                // loop keeps the highest across both spans and earlier scrolls; spans at 7 and 8
                // after a previous 5 give 8.
                StaggeredGridLayoutManager layoutManage = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] positions = layoutManage.findLastVisibleItemPositions(null);
                for(int i:positions){
                    mViewPosition = Math.max(mViewPosition,i);
                }

                // The cap keeps the reported depth within the item count; with 10 items, a reading
                // of 12 becomes 10.
                if(mViewPosition>mMyShopExperienceBeen.size()){
                    mViewPosition = mMyShopExperienceBeen.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        // Logged-out users get the login stub and no request is made; otherwise the list loads at
        // once.
        if(!LoginChecker.isLogin()){
            showNoLogin();
        }else{
            mRvCommonList.autoRefresh();
        }
    }

    @Override
    public void onClick(View view) {
        // iv_write and btn_go both open the new-post screen, but only iv_write records a click;
        // tv_login is the button inflated by showNoLogin.
        switch (view.getId()){
            case R.id.iv_write:
                AnalyticsTracker.trackClick("1.56.10646.3984.56498",null);
                ShareBuyExpNewActivity.start(getActivity(),0,0,null,"1.56.10646.3975.56512");
                break;
            case R.id.btn_go:
                ShareBuyExpNewActivity.start(getActivity(),0,0,null,"1.56.10646.3975.56512");
                break;
            case R.id.tv_login:
                PreLoginActivity.start(getActivity(), new LoginAction("KEY_ACTION_LOGIN_INIT",null),"1.56.10646.3975.56512");
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()){
            case R.id.view_root:
                AnalyticsTracker.trackClick("1.56.10646.3984.56496",null);
                // Item views carry their bean as a tag; a missing tag ends the click with no
                // action.
                MyShopExperienceBean myShopExperienceBean = (MyShopExperienceBean) ViewTagUtils.cast(view.getTag());
                if(myShopExperienceBean==null){
                    return;
                }
                // Status 1 opens the detail page; any other status offers the edit/delete sheet
                // instead.
                if(myShopExperienceBean.getStatus()==1){
                    toDetailBuyExpActivity(myShopExperienceBean.getDataId());
                }else{
                    showPop(myShopExperienceBean);
                }
                break;
            case R.id.iv_experience_like:
                MyShopExperienceBean bean = (MyShopExperienceBean) ViewTagUtils.cast(view.getTag());
                if (bean == null) {
                    return;
                }
                AnalyticsTracker.trackClick("1.56.10646.3984.56497",null);
                // true when the user is sent to the login page instead
                boolean needLogin = LoginChecker.checkNeedLogin(getActivity(), new LoginAction("KEY_ACTION_LOGIN_INIT",null),"1.56.10646.3975.56512");
                if (!needLogin) {
                    // An isFav of 1 means the post is already liked, so the tap cancels it. The
                    // list is not changed here; updateLike adjusts it when the matching like or
                    // cancel event arrives.
                    if(1==bean.getIsFav()){
                        mPresenter.cancelLikeExperience(bean.getDataId());
                    }else{
                        mPresenter.likeExperience(bean.getDataId());
                    }
                }
                break;
        }
    }

    /**
     * Three entries: position 0 asks the presenter to edit, 1 to delete, and 2 (cancel) only
     * closes the sheet, which is closed before any action runs.
     */
    private void showPop(final MyShopExperienceBean myShopExperienceBean){
        final ActionSheetDialog actionSheetDialog = new ActionSheetDialog(getActivity());
        actionSheetDialog.setItems(getString(R.string.edit),getString(R.string.delete),getString(R.string.cancel));
        actionSheetDialog.setOnActionListener(new ActionSheetDialog.OnActionListener() {
            @Override
            public void onClick(int position) {
                actionSheetDialog.close();
                switch (position){
                    case 0:
                        mPresenter.editExperience(myShopExperienceBean.getDataId());
                        break;
                    case 1:
                        AnalyticsTracker.trackClick("1.56.10646.6287.70955",null);
                        mPresenter.deleteExperience(myShopExperienceBean.getDataId());
                        break;
                }
            }
        });
        actionSheetDialog.showAtView(mIvWrite);
    }

    @Override
    public void deleteExperiences(int dataId) {
        for(int i=0;i<mMyShopExperienceBeen.size();i++){
            MyShopExperienceBean bean = mMyShopExperienceBeen.get(i);
            if(bean.getDataId()==dataId){
                mMyShopExperienceBeen.remove(i);
                mWrapperAdapter.notifyItemRemoved(i);
                break;
            }
        }

        // When the last item goes, a refresh runs so updateExperiences can show the empty view.
        if(mMyShopExperienceBeen.isEmpty()){
            mRvCommonList.autoRefresh();
        }
    }

    @Override
    public void loadFinish() {
        mRvCommonList.finishLoad();
    }

    public void showNoLogin(){
        // The error stub and the login stub share the screen, so the error view is hidden first.
        if (mStubView != null) {
            mStubView.setVisibility(View.GONE);
        }

        if(mSvLogin==null){
            // A ViewStub can be inflated only once, so the inflated view is kept and later calls
            // just make it visible.
            mSvLogin = ((ViewStub) mRootView.findViewById(R.id.vs_no_login)).inflate();
            TextView tvLogin = (TextView) mSvLogin.findViewById(R.id.tv_login);
            measure(tvLogin,936,128);
            DensityUtil.setMargin(tvLogin,0,80,0,0);
            tvLogin.setOnClickListener(this);
        }else{
            mSvLogin.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showLoading() {
        showLoadingUpView(mLoadingUpView);
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(mLoadingUpView);
    }

    @Override
    public void showError() {
        // The error screen replaces the content only when nothing is loaded; with items present,
        // the list stays as it is.
        if(mMyShopExperienceBeen==null||mMyShopExperienceBeen.isEmpty()){
            mSwipeContainer.setVisibility(View.GONE);
            if(mStubView==null){
                mStubView = ((ViewStub) mRootView.findViewById(R.id.vs_error)).inflate();
                ImageView iv = (ImageView) mStubView.findViewById(R.id.iv_error_icon);
                View view = mStubView.findViewById(R.id.view_reload);
                measure(iv,298,229);
                // Reload shows the refresh layout again, hides the error view and refreshes from
                // the start.
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        mSwipeContainer.setVisibility(View.VISIBLE);
                        if (mStubView != null) {
                            mStubView.setVisibility(View.GONE);
                        }
                        mRvCommonList.autoRefresh();
                    }
                });
            }else{
                mStubView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void updateExperiences(int refreshType,List<MyShopExperienceBean> experenceBeen) {
        // The page-size checks below use the size of the new page, not the total. For example, a
        // load-more returning 7 after 20 leaves 27 items, sets mIsViewAll and adds the no-more
        // footer.
        if(refreshType==100) {
            mMyShopExperienceBeen.clear();
        }
        mMyShopExperienceBeen.addAll(experenceBeen);
        if(!mMyShopExperienceBeen.isEmpty()){
            mIvWrite.setVisibility(View.VISIBLE);
            int size = experenceBeen.size();
            // a full page of 20 means more may follow
            mRvCommonList.setLoadMoreEnable(experenceBeen.size()==20);
            if(size!=20){
                mIsViewAll = true;
                // Footers are cleared before one is added, so repeated short pages never stack
                // several no-more footers.
                mWrapperAdapter.removeFooterViews();
                VRefreshFooterView vRefreshFooterView = new VRefreshFooterView(getActivity());
                vRefreshFooterView.showNoMore();
                vRefreshFooterView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtil.scale(180)));
                mWrapperAdapter.addFooterView(vRefreshFooterView);
            }else{
                mIsViewAll = false;
                mWrapperAdapter.removeFooterViews();
            }
        }else{
            // With no items, the write button is hidden, and the empty view's action is routed
            // back to onClick.
            mIvWrite.setVisibility(View.GONE);
            mEmptyView.setEmptyInfo(R.mipmap.ic_empty_experience,null,getString(R.string.no_experience),getString(R.string.write_experience),this);
            mWrapperAdapter.setEmptyView(mEmptyView);
            mWrapperAdapter.removeFooterViews();
        }
        // One full notify covers the clear, the append and the footer or empty-view changes above.
        mWrapperAdapter.notifyDataSetChanged();
    }

    @Override
    public void showExperience(int code) {
        // Code 0 shows the plain success text. A positive code appends the share_exp text and the
        // number, so 5 shows success + share_exp + "5". A negative code shows nothing.
        if(code==0) {
            showToast(getString(R.string.click_fav_success));
        }else if(code>0){
            showToast(getString(R.string.click_fav_success).concat(getString(R.string.share_exp).concat(String.valueOf(code))));
        }
    }

    @Override
    public void toDetailBuyExpActivity(int dataId) {
        DetailBuyExpActivity.start(getActivity(),dataId,25,"1.56.10646.3975.56512",0);
    }

    @Override
    public void toShareBuyExpEditActivity(EditShareBuyExpBean bean) {
        ShareBuyExpEditActivity.start(getActivity(),bean,"1.56.10646.3975.56512");
    }

    @Override
    public void onEventMainThread(LoginAction action) {
        // Login success hides the login stub and loads the list. A posted order also reloads it.
        // The like and cancel events must carry the post's dataId as an Integer in getData.
        switch (action.getKey()){
            case "KEY_ACTION_LOGIN_SUCCESS":
                if (mSvLogin != null) {
                    mSvLogin.setVisibility(View.GONE);
                }
                mRvCommonList.autoRefresh();
                break;
            case "KEY_ACTION_SHOW_ORDER_SUCCEED":
                mRvCommonList.autoRefresh();
                break;
            case "KEY_ACTION_LIKE_EXPERIENCE":
                updateLike(true,(Integer)action.getData());
                break;
            case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
                updateLike(false,(Integer)action.getData());
                break;
        }
    }

    /**
     * Patches only the first item with the id: isFav becomes 1 or 0, and favCount moves by one, so
     * a count of 4 becomes 5 on a like. Ids not in the list are ignored.
     */
    private void updateLike(boolean isLike,int tagId){
        for(int i=0;i<mMyShopExperienceBeen.size();i++){
            MyShopExperienceBean bean = mMyShopExperienceBeen.get(i);
            if(bean.getDataId()==tagId){
                bean.setIsFav(isLike?1:0);
                bean.setFavCount(isLike?bean.getFavCount()+1:bean.getFavCount()-1);
                mWrapperAdapter.notifyItemChanged(i);
                break;
            }
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call only marks the fragment as initialised; after that, each switch to hidden
        // while attached sends a report.
        if(!mHasInit){
            mHasInit = true;
            return;
        }

        if(!isVisibleToUser&&isAdded()){
            reportSensors();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Reports on every destroy, whether or not the tab is visible at that moment.
        reportSensors();
    }

    /**
     * Sends the tab view event with fixed tab values, the scroll depth and whether everything was
     * seen. is_view_all is true only when the last page has arrived and the depth equals the item
     * count: with 15 items, a short final page and a depth of 15, it is true. A JSONException is
     * only printed.
     */
    private void reportSensors(){
        try {
            JSONObject obj = new JSONObject();
            obj.put(getString(R.string.sensor_tab_type),2);
            obj.put(getString(R.string.sensor_tab_id),3);
            obj.put(getString(R.string.sensor_tab_title),getString(R.string.my_review));
            obj.put(getString(R.string.view_list),mViewPosition);
            obj.put(getString(R.string.is_view_all),mIsViewAll&&mViewPosition==mMyShopExperienceBeen.size());
            obj.put("refer_itag",null);
            obj.put("itag","1.56.10646.3975.56512");
            AnalyticsTracker.trackEvent(R.string.view_tab_page,obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
