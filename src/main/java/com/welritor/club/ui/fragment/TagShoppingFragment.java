/*
 * Shows a two-column staggered grid of buyer experiences for one tag, paged through
 * MallListPresenter, with a floating button for writing a new experience. onCreateView reads the
 * arguments, builds the list, card click handling and refresh listeners, then starts the first
 * refresh. The presenter answers through onDataLoaded, showErrorView and loadFinish. Like and
 * follow events arriving in onEventMainThread patch matching items of the shared experiences list
 * in place. Scroll depth is reported to analytics when the fragment is hidden after its first
 * visibility call, and again on destroy.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.bean.ExperienceBean;
import com.welritor.club.R;
import com.welritor.club.ui.activity.DetailBuyExpActivity;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.activity.ShareBuyExpNewActivity;
import com.welritor.club.ui.adapter.ShopExperienceAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.BaseTitleFragment;
import unnamed.CouponView;
import unnamed.EventMessage;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.MallListPresenter;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.TrackUtils;
import unnamed.UserManager;

/**
 * tag 详情 Fragment 买手经验
 */
@NBSInstrumented
public class TagShoppingFragment extends BaseTitleFragment<MallListPresenter> implements CouponView<ExperienceBean>, View.OnClickListener {

	public int                           tagId;
	public String                        referItag;
	public String                        itag;
	@BindView(R.id.rv_common_list)
	public AutoLoadRecyclerView          mRvCommonList;
	@BindView(R.id.swipe_container)
	public VRefreshLayout                mSwipeContainer;
	/**
	 * Write-experience button. It is shown on init and on every successful load, and hidden while
	 * the error placeholder covers an empty list.
	 */
	@BindView(R.id.iv_write_experience)
	public ImageView                     mIvWriteExperience;
	public HeaderFooterAdapter           adapter;
	/**
	 * Backing list shared with ShopExperienceAdapter; it is only cleared and appended to, never
	 * replaced.
	 */
	public List<ExperienceBean>          experiences;
	public View                          rootView;
	public EmptyView                     emptyView;
	public View                          placeholderView;
	public boolean                       skipFirstHint;
	public boolean                       isAllLoaded;
	/**
	 * Highest last-visible position over all columns, capped at experiences.size().
	 */
	public int                           viewedCount;

	@Override
	public MallListPresenter createPresenter() {
		return new MallListPresenter(getActivity(), this);
	}

	@Override
	public void reloadData() {
		// Requests type 100, the same as pull-to-refresh, so the whole list is replaced.
		presenter.loadExperiences(100, tagId);
	}

	/**
	 * Requires non-null arguments. It creates the experiences list before initViews passes it to
	 * the adapter.
	 */
	public final void readArguments() {
		Bundle bundle = getArguments();
		tagId = bundle.getInt("tagId");
		referItag = bundle.getString("refer_itag");
		itag = bundle.getString("itag");
		experiences = new ArrayList<>();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_tag_shopping, container, false);
		readArguments();
		initViews(rootView);
		return rootView;
	}

	public final void initViews(View rootView) {
		ButterKnife.bind(this, rootView);
		emptyView = new EmptyView(getActivity());
		emptyView.setIconAndText(R.drawable.icon_store_null, getString(R.string.tip_empty_shop_exp));
		emptyView.setOnClickListener(this);
		mIvWriteExperience.setVisibility(View.VISIBLE);
		resizeView(mIvWriteExperience, 275, 136);
		LayoutUtils.setMargins(mIvWriteExperience, 0, 0, 19, 242);
		mRvCommonList.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.white1));
		mRvCommonList.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
		// Clicks on the avatar, username, like area and card body inside each item all arrive in
		// this lambda, keyed by view id.
		ShopExperienceAdapter shopAdapter = new ShopExperienceAdapter(getActivity(), v -> {
			ExperienceBean model;
			switch (v.getId()) {
				case R.id.iv_header:
				case R.id.tv_username:
					// Avatar and username both read the bean from the tag keyed by
					// R.id.iv_header, not the plain tag. The adapter must set that keyed tag
					// on both views.
					model = (ExperienceBean) ObjectUtils.cast(v.getTag(R.id.iv_header));
					OtherPageActivity.launch(getActivity(), model.getAuthorId(), itag);
					break;
				case R.id.ll_like:
					// The like area's plain tag holds its bean; a missing tag ends the click.
					model = (ExperienceBean) ObjectUtils.cast(v.getTag());
					if (model == null) {
						return;
					}
					// If needLogin returns true, the click stops here without calling the
					// presenter.
					if (UserManager.needLogin(getActivity(), new EventMessage("KEY_ACTION_LOGIN_INIT", null), itag)) {
						return;
					}
					// An item with isFav 1 goes to claimCoupon and any other value to
					// claimShareReward. This handler itself leaves the item unchanged;
					// onEventMainThread updates the like state when the matching event arrives.
					if (model.getIsFav() == 1) {
						presenter.claimCoupon(model.getExperienceId());
					} else {
						presenter.claimShareReward(model.getExperienceId());
					}

					break;
				case R.id.view_item:
					model = (ExperienceBean) ObjectUtils.cast(v.getTag());
					if (model == null) {
						return;
					}
					// Sends a click event tagged with referItag before opening the detail screen.
					TrackUtils.trackClick("1.56.10675.4066.56345", referItag);
					DetailBuyExpActivity.startActivity(getActivity(), model.getExperienceId(), 27, itag, tagId);
					break;
				default:
					break;
			}
		}, experiences);
		adapter = new HeaderFooterAdapter(shopAdapter);
		mRvCommonList.setAdapter(adapter);
		mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
			@Override
			public void onRefresh() {
				presenter.loadExperiences(100, tagId);
			}

			@Override
			public void onLoadMore() {
				presenter.loadExperiences(101, tagId);
			}
		});
		mIvWriteExperience.setOnClickListener(this);
		mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
				if (layoutManager == null) {
					return;
				}
				// Passing null lets the manager allocate an array with one last-visible position
				// per span. The maximum over both columns is taken because the columns end at
				// different positions.
				int[] columnPositions = layoutManager.findLastVisibleItemPositions((int[]) null);
				for (int pos : columnPositions) {
					viewedCount = Math.max(viewedCount, pos);
				}
				if (viewedCount > experiences.size()) {
					viewedCount = experiences.size();
				}
				super.onScrolled(recyclerView, dx, dy);
			}
		});
		// Triggers the first load as soon as the views exist.
		mRvCommonList.startRefresh();
	}

	@SensorsDataInstrumented
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.iv_write_experience:
				TrackUtils.trackClick("1.56.10675.4066.56344", referItag);
				ShareBuyExpNewActivity.launch(getActivity(), 0, 0, null, itag);
				break;
			case R.id.iv_retry:
			case R.id.refresh_failed:
				// Retry from the placeholder starts a full refresh of type 100.
				mRvCommonList.startRefresh();
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		trackTabView();
	}

	@Override
	public void onEventMainThread(EventMessage message) {
		switch (message.getKey()) {
			case "KEY_ACTION_LIKE_EXPERIENCE":
				// The cast unboxes the message data, so it must be an Integer: other types throw
				// ClassCastException, and null throws NullPointerException.
				int expId = (int) message.getData();
				updateFavState(true, expId);
				break;
			case "KEY_ACTION_FOLLOW_USER":
				int authorId = (int) message.getData();
				updateFollowState(true, authorId);
				break;
			case "KEY_ACTION_CANCEL_LIKE_EXPERIENCE":
				expId = (int) message.getData();
				updateFavState(false, expId);
				break;
			case "KEY_ACTION_CANCEL_FOLLOW_USER":
				authorId = (int) message.getData();
				updateFollowState(false, authorId);
				break;
			default:
		}
	}

	@Override
	public void onDataLoaded(List<ExperienceBean> data, int loadingType) {
		if (placeholderView != null) {
			placeholderView.setVisibility(View.GONE);
		}
		// 100 replaces the list, any other type appends to it
		if (loadingType == 100) {
			experiences.clear();
		}
		// Restores the write button that showErrorView may have hidden.
		mIvWriteExperience.setVisibility(View.VISIBLE);
		experiences.addAll(data);
		adapter.notifyDataSetChanged();
		adapter.setEmptyView(emptyView);
		adapter.refresh();
		// a page with fewer than 20 items is the last one
		boolean canLoadMore = data.size() >= 20;
		isAllLoaded = !canLoadMore;
		mRvCommonList.setLoadMoreEnabled(canLoadMore);
		adapter.removeAllFooterViews();
		if (!canLoadMore && !experiences.isEmpty()) {
			VRefreshFooterView view = new VRefreshFooterView(getActivity());
			view.showNoMore();
			view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, LayoutUtils.scale(180)));
			adapter.addFooterView(view);
		}
	}

	@Override
	public void showErrorView() {
		// If items are already shown, a failed load leaves them and the write button visible.
		if (!experiences.isEmpty()) {
			return;
		}
		mIvWriteExperience.setVisibility(View.GONE);
		if (placeholderView == null) {
			// A ViewStub can be inflated only once, so the inflated view is cached and the stub is
			// looked up only on the first error.
			placeholderView = ((ViewStub) rootView.findViewById(R.id.vs_placeholder)).inflate();
			ImageView ivRefresh = placeholderView.findViewById(R.id.iv_cry_face);
			View refreshNet = placeholderView.findViewById(R.id.refresh_failed);
			resizeView(ivRefresh, 298, 229);
			refreshNet.setOnClickListener(this);
		}
		placeholderView.setVisibility(View.VISIBLE);

	}

	@Override
	public void loadFinish() {
		mRvCommonList.finishLoading();
	}

	public void updateFollowState(boolean isFollow, int userId) {
		// Every item by this author is updated and redrawn, since one author can appear several
		// times in the list.
		for (int i = 0; i < experiences.size(); i++) {
			ExperienceBean exp = experiences.get(i);
			if (exp.getAuthorId() == userId) {
				exp.setIsFollowAuthor(isFollow ? 1 : 0);
				adapter.notifyItemChanged(i);
			}
		}
	}

	public final void updateFavState(boolean isFav, int expId) {
		for (int i = 0; i < experiences.size(); i++) {
			ExperienceBean exp = experiences.get(i);
			// Stops at the first matching id. Each event moves the count by exactly one, without
			// checking the current isFav: a like on a count of 12 gives 13, and a cancel on 12
			// gives 11.
			if (exp.getExperienceId() == expId) {
				exp.setIsFav(isFav ? 1 : 0);
				exp.setFavCount(isFav ? exp.getFavCount() + 1 : exp.getFavCount() - 1);
				adapter.notifyItemChanged(i);
				break;
			}
		}
	}

	public final void trackTabView() {
		try {
			JSONObject properties = new JSONObject();
			properties.put(getString(R.string.sensor_tab_type), 3);
			properties.put(getString(R.string.sensor_tab_id), 3);
			properties.put(getString(R.string.sensor_tab_title), getString(R.string.home_shop_exp_title));
			properties.put(getString(R.string.view_list), viewedCount);
			// True only when the last page has arrived and viewedCount equals the list size.
			properties.put(getString(R.string.is_view_all), isAllLoaded && viewedCount == experiences.size());
			properties.put("refer_itag", referItag);
			properties.put("itag", itag);
			TrackUtils.trackEvent(R.string.view_tab_page, properties);
		} catch (JSONException e) {
			// On a JSONException only the stack trace is printed and no event is sent.
			e.printStackTrace();
		}
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
		// the first call only marks the fragment as initialised
		if (!skipFirstHint) {
			skipFirstHint = true;
			return;
		}
		// After the first call, becoming hidden while attached reports the tab view; becoming
		// visible reports nothing.
		if (!isVisibleToUser && isAdded()) {
			trackTabView();
		}
	}
}
