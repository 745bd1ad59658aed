/*
 * Shows the comments for one site in a pull-to-refresh list: a header holds a nested list of hot
 * comments and the reply entry points, and the main list below it holds regular comments that the
 * presenter loads page by page. Arguments from newInstance are read in initData, which builds both
 * adapters before initView wires the header, the empty view and the refresh and load-more
 * callbacks, then starts the first load. The presenter answers through the CommentView callbacks:
 * action 100 replaces both lists, while any other action only appends regular comments. Like,
 * reply, delete and report actions go to the presenter, and post and delete successes reload the
 * first page.
 */
package com.welritor.club.ui.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.bean.SitePostCommentBean;
import com.welritor.club.ui.activity.OtherPageActivity;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import unnamed.BaseTitleFragment;
import unnamed.CommentView;
import unnamed.CommonDialog;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.RefreshLoadListener;
import unnamed.SiteCommentPresenter;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.ActionSheet;
import unnamed.ObjectUtils;

/**
 * Two comment lists are shared between the click handlers and the presenter callbacks: hotComments
 * feeds commentAdapter inside the header, and comments feeds the adapter wrapped by headerAdapter.
 */
@NBSInstrumented
public class SiteCommentFragment extends BaseTitleFragment<SiteCommentPresenter>
        implements CommentView, View.OnClickListener {

    @BindView(R.id.swipe_container)
    public VRefreshLayout mSwipeContainer;
    @BindView(R.id.rv_common_list)
    public AutoLoadRecyclerView mRvCommonList;

    public View rootView;
    /**
     * Deepest list position the user has scrolled to. It starts at 1, grows in the scroll listener
     * and is capped at the regular comment count. It is only reported, in onDestroy and
     * setUserVisibleHint, and is never sent with a load request.
     */
    public int pageNum = 1;

    public View headerView;
    public List<BuyExpCommentBean> hotComments;
    public List<BuyExpCommentBean> comments;
    /**
     * Despite its name, this adapter renders hotComments in the header's nested list; the regular
     * list's adapter is held only through headerAdapter.
     */
    public BuyExpCommentAdapter commentAdapter;
    /**
     * Wraps the regular-comment adapter with one header view at position 0, an optional footer and
     * an empty view, so regular comment i sits at adapter position i + 1.
     */
    public HeaderFooterAdapter headerAdapter;
    public View hotTitleView;
    /**
     * noHotHintView and noHotView replace hotTitleView when a refresh returns no hot comments;
     * both also open the reply dialog when tapped.
     */
    public View noHotHintView;
    public View noHotView;
    /**
     * Installed into headerAdapter on each successful load and shown only when both lists are
     * empty; tapping it opens a reply with no target comment.
     */
    public EmptyView emptyView;

    public String itag;
    public int siteId;
    public String referTag;

    /**
     * The bundle keys must match those read in initData; a fragment created without this factory
     * keeps siteId 0 and null tags.
     */
    public static SiteCommentFragment newInstance(int siteId, String itag, String referTag) {
        SiteCommentFragment fragment = new SiteCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("key_site_id", siteId);
        bundle.putString("KEY_ITAG", itag);
        bundle.putString("KEY_REFER_TAG", referTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public SiteCommentPresenter createPresenter() {
        // The presenter gets this fragment as its CommentView, so its results arrive in the
        // callback methods further down.
        return new SiteCommentPresenter(getActivity(), this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        // All four header reply views open the reply dialog with comment id 0 and no hint name, so
        // the default hint text is used.
        switch (v.getId()) {
            case R.id.tv_comment_header:
            case R.id.no_hot_hint_view:
            case R.id.iv_comment_logo:
            case R.id.no_hot_view:
                TrackUtils.trackClick("1.56.10668.6285.70950", referTag);
                showReplyDialog(0, null);
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        NBSFragmentSession.fragmentOnCreateViewBegin(SiteCommentFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteCommentFragment", container);
        // Binding must follow inflation, because it fills mSwipeContainer and mRvCommonList, which
        // initView uses.
        rootView = inflater.inflate(R.layout.fragment_site_comment, container, false);
        ButterKnife.bind(this, rootView);
        View view = rootView;
        NBSFragmentSession.fragmentOnCreateViewEnd(SiteCommentFragment.class.getName(),
                "com.welritor.club.ui.fragment.SiteCommentFragment");
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initData must run before initView, because initView reads the adapters and siteId that
        // initData sets up. Running both here, after onCreateView, lets initView reach the bound
        // views.
        initData();
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The flag is true only when the last page has been loaded and pageNum has reached the
        // regular comment count. For example, a single short page of 13 comments with pageNum 13
        // reports true, and pageNum 9 reports false.
        EventReporter.reportViewTab(5,
                4,
                getString(R.string.site_comment_text),
                pageNum,
                isNoMoreData
                        && pageNum == comments.size(),
                null,
                referTag);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        // After a login completes, the first page is reloaded with action 100, so both lists are
        // rebuilt under the new login state.
        if ("KEY_ACTION_LOGIN_SUCCESS".equals(message.getKey())) {
            presenter.loadData(100, siteId);
        }
    }

    /**
     * Reads the arguments, creates the two lists and both adapters, and installs the click handler
     * for the regular list.
     */
    public final void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            siteId = bundle.getInt("key_site_id");
            itag = bundle.getString("KEY_ITAG");
            referTag = bundle.getString("KEY_REFER_TAG");
        }
        // Both lists are created once here and from then on are only changed in place (clear,
        // addAll, setters), followed by adapter notifications.
        hotComments = new ArrayList<>();
        comments = new ArrayList<>();
        commentAdapter = new BuyExpCommentAdapter(getActivity(), hotComments, itag, false);
        BuyExpCommentAdapter adapter = new BuyExpCommentAdapter(getActivity(), comments, itag, false);
        headerAdapter = new HeaderFooterAdapter(adapter);
        // Handles taps on regular comments. The avatar opens the author's page, the row opens the
        // action sheet after a login check, and the like button copies the tapped bean's like
        // state onto the entry with the same data id before telling the presenter.
        adapter.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.iv_comment_header: {
                    Object tag = view.getTag(R.id.iv_comment_header);
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    OtherPageActivity.launch(getActivity(), exp.getUserId(), itag);
                    break;
                }
                case R.id.item_comment_root: {
                    TrackUtils.trackClick("1.56.10668.6285.70952", referTag);
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    if (exp == null) {
                        return;
                    }
                    // The action sheet opens only when needLogin returns false.
                    if (!UserManager.needLogin(getActivity(),
                            new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                            itag)) {
                        showCommentActions(view, exp);
                    }
                    break;
                }
                case R.id.iv_comment_like: {
                    TrackUtils.trackClick("1.56.10668.6285.70951", referTag);
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    if (exp != null) {
                        // Entries are matched by data id, so the tapped bean and the list entry
                        // may be different objects; the loop stops at the first match.
                        for (int i = 0; i < comments.size(); i++) {
                            BuyExpCommentBean bean = comments.get(i);
                            if (bean.getDataId() == exp.getDataId()) {
                                bean.setFavCount(exp.getFavCount());
                                bean.setIsFav(exp.getIsFav());
                                // position 0 of the wrapping adapter is the header
                                headerAdapter.notifyItemChanged(i + 1);
                                break;
                            }
                        }
                        // The presenter call is made even if no list entry matched the id.
                        presenter.favComment(exp.getDataId());
                    }
                    break;
                }
            }
        });
    }

    public final void initHeaderView() {
        // The header is inflated with the RecyclerView as parent for its layout params but is not
        // attached; initView adds it to headerAdapter.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.header_site_comment, mRvCommonList, false);
        hotTitleView = headerView.findViewById(R.id.layout_hot_text);
        TextView hotTitleText = (TextView) headerView.findViewById(R.id.hot_title_text);
        RecyclerView hotRecyclerView = (RecyclerView) headerView.findViewById(R.id.rv_comment_header);
        View hotDivider = headerView.findViewById(R.id.hot_divider);
        setViewSize(headerView.findViewById(R.id.tv_postage), 1016, 2);
        setViewSize(hotTitleText, 0, 144);
        setViewSize(hotDivider, 0, 28);
        LayoutUtils.setPadding(hotTitleText, 32, 0, 32, 0);
        hotRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The nested header list shows hotComments through commentAdapter.
        hotRecyclerView.setAdapter(commentAdapter);
        // Performs the same actions as the regular list's handler, but applies like updates to
        // hotComments and notifies commentAdapter.
        commentAdapter.setOnItemClickListener(view -> {
            switch (view.getId()) {
                case R.id.iv_comment_header: {
                    Object tag = view.getTag(R.id.iv_comment_header);
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    OtherPageActivity.launch(getActivity(), exp.getUserId(), itag);
                    break;
                }
                case R.id.item_comment_root: {
                    TrackUtils.trackClick("1.56.10668.6285.70952", referTag);
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    if (exp == null) {
                        return;
                    }
                    if (!UserManager.needLogin(getActivity(),
                            new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                            itag)) {
                        showCommentActions(view, exp);
                    }
                    break;
                }
                case R.id.iv_comment_like: {
                    TrackUtils.trackClick("1.56.10668.6285.70951", referTag);
                    Object tag = view.getTag();
                    ObjectUtils.checkNotNull(tag);
                    BuyExpCommentBean exp = (BuyExpCommentBean) tag;
                    if (exp != null) {
                        for (int i = 0; i < hotComments.size(); i++) {
                            BuyExpCommentBean bean = hotComments.get(i);
                            if (bean.getDataId() == exp.getDataId()) {
                                bean.setFavCount(exp.getFavCount());
                                bean.setIsFav(exp.getIsFav());
                                // There is no +1 here, because commentAdapter has no header, so
                                // the list index equals the adapter position.
                                commentAdapter.notifyItemChanged(i);
                                break;
                            }
                        }
                        presenter.favComment(exp.getDataId());
                    }
                    break;
                }
            }
        });
        View otherTitleView = headerView.findViewById(R.id.other_title_view);
        setViewSize(otherTitleView, 0, 144);
        View otherLineView = headerView.findViewById(R.id.view_line2);
        setViewSize(otherLineView, 1016, 2);
        LayoutUtils.setPadding(otherTitleView, 32, 0, 32, 0);
        LayoutUtils.setMargins(otherLineView, 0, 142, 0, 0);
        View replyIconView = headerView.findViewById(R.id.tv_comment_header);
        View replyTextView = headerView.findViewById(R.id.iv_comment_logo);
        noHotHintView = headerView.findViewById(R.id.no_hot_hint_view);
        noHotView = headerView.findViewById(R.id.no_hot_view);
        setViewSize(replyIconView, 61, 61);
        setViewSize(noHotHintView, 61, 61);
        LayoutUtils.setMargins(replyTextView, 0, 0, 32, 0);
        LayoutUtils.setMargins(noHotView, 0, 0, 32, 0);
        LayoutUtils.setMargins(replyIconView, 0, 0, 10, 0);
        LayoutUtils.setMargins(noHotHintView, 0, 0, 10, 0);
        // The reply views are forced visible, and all four reply and no-hot views route their taps
        // to onClick.
        replyIconView.setVisibility(View.VISIBLE);
        replyTextView.setVisibility(View.VISIBLE);
        noHotHintView.setOnClickListener(this);
        noHotView.setOnClickListener(this);
        replyIconView.setOnClickListener(this);
        replyTextView.setOnClickListener(this);
    }

    /**
     * The header must be built and added before the adapter is set, so it is already present when
     * the list first binds.
     */
    public final void initView() {
        mRvCommonList.setLayoutManager(new LinearLayoutManager(getContext()));
        initHeaderView();
        headerAdapter.addHeaderView(headerView);
        mRvCommonList.setAdapter(headerAdapter);
        emptyView = new EmptyView(getActivity());
        emptyView.setIconTextAndMargin(R.mipmap.site_comment_empty_view, getString(R.string.site_comment_empty),
                ContextCompat.getColor(getActivity(), R.color.textAColor), 0);
        // Tapping the empty view opens the same reply dialog as the header entry points.
        emptyView.setOnClickListener(v -> {
            TrackUtils.trackClick("1.56.10668.6285.70950", referTag);
            showReplyDialog(0, null);
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        // Pull-to-refresh requests action 100 and load-more requests action 101.
        // loadCommentsSuccess treats 100 as a full replacement and appends anything else.
        mRvCommonList.setup(mSwipeContainer, new RefreshLoadListener() {
            @Override
            public void onRefresh() {
                mRvCommonList.resetLoadState();
                presenter.loadData(100, siteId);
            }

            @Override
            public void onLoadMore() {
                mRvCommonList.resetLoadState();
                presenter.loadData(101, siteId);
            }
        });
        mRvCommonList.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager layoutManager =
                        (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager == null) {
                    return;
                }
                // pageNum becomes the larger of its old value and the last visible adapter
                // position, and the cap can then lower it. With 20 comments and the footer visible
                // at position 21, max gives 21 and the cap brings it to 20.
                pageNum = Math.max(pageNum, layoutManager.findLastVisibleItemPosition());
                if (pageNum > comments.size()) {
                    pageNum = comments.size();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // autoRefresh is the only load started here; the retry button in loadCommentsFailed calls
        // it again.
        mRvCommonList.autoRefresh();
    }

    /**
     * The item array depends on getIsSelf, and the click positions follow array order. 0 replies
     * with the author's name as the hint; 1 confirms and deletes the user's own comment, or shows
     * report reasons for other users' comments. Any other position does nothing.
     */
    public final void showCommentActions(View view, BuyExpCommentBean bean) {
        String[] actions;
        if (bean.getIsSelf() == 1) {
            actions = getResources().getStringArray(R.array.item_action_comment_self);
        } else {
            actions = getResources().getStringArray(R.array.item_action_comment_others);
        }
        ActionSheet actionSheet = new ActionSheet(getContext());
        actionSheet.setItems(actions);
        actionSheet.setOnItemClickListener(position -> {
            actionSheet.hide();
            int id = bean.getDataId();
            switch (position) {
                case 0:
                    showReplyDialog(id, bean.getUsername());
                    break;
                case 1:
                    if (bean.getIsSelf() == 1) {
                        CommonDialog.newConfirmDialog(0, -1, getString(R.string.shopping_cart_dialog_2),
                                getString(R.string.detail_coupon_text),
                                getString(R.string.cancel),
                                getString(R.string.confirm), true, (v) -> {
                                    // Only the confirm button deletes; other clicks in the dialog
                                    // make no presenter call.
                                    if (v.getId() == R.id.tv_dialog_confirm) {
                                        presenter.deleteComment(id);
                                    }
                                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                                })
                                .showDialog(getActivity().getSupportFragmentManager());
                    } else {
                        showCommentOptions(bean, view);
                    }
                    break;
                default:
                    break;
            }
        });
        actionSheet.showAt(view);
    }

    public final void showCommentOptions(BuyExpCommentBean bean, View view) {
        // Report positions 0 to 4 send the array text as the reason and position + 1 as the code,
        // so position 2 sends code 3. Position 5 asks for free text and sends code 6.
        String[] actions = getResources().getStringArray(R.array.report_reason);
        ActionSheet actionSheet = new ActionSheet(getContext());
        actionSheet.setItems(actions);
        actionSheet.setOnItemClickListener((position) -> {
            actionSheet.hide();
            switch (position) {
                case 0:
                case 1:
                case 2:
                case 3:
                case 4: {
                    presenter.reportComment(bean.getDataId(), actions[position], position + 1);
                    break;
                }
                case 5: {
                    CommonDialog.newInputDialog(-1,
                            getString(R.string.shopping_cart_dialog_2),
                            getString(R.string.detail_coupon_dialog_2),
                            getString(R.string.cancel),
                            getString(R.string.confirm),
                            true,
                            v -> {
                                if (v.getId() == R.id.tv_dialog_confirm) {
                                    // The input dialog hands over the typed text in the clicked
                                    // view's tag; an empty reason is sent as an empty string.
                                    Object tag = v.getTag();
                                    ObjectUtils.checkNotNull(tag);
                                    String reason = (String) tag;
                                    presenter.reportComment(bean.getDataId(),
                                            StringUtils.isEmpty(reason) ? "" : reason, 6);
                                }
                                SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            }, false)
                            .showDialog(getActivity().getSupportFragmentManager());
                    break;
                }
            }
        });
        actionSheet.showAt(view);
    }

    /**
     * Keeps the last reply dialog shown, so the send and close callbacks can dismiss it.
     */
    public CommonDialog replyDialog;
    /**
     * Holds text left unsent when the dialog was closed. It is passed back as the dialog's
     * starting text and is cleared only in postCommentSuccess.
     */
    public String replyDraft;

    public final void showReplyDialog(final int commentId, String hintName) {
        // Returns without a dialog when needLogin returns true.
        if (UserManager.needLogin(getContext(),
                new EventMessage("KEY_ACTION_LOGIN_INIT", null),
                "1.56.10668.4034.56401")) {
            return;
        }
        String hint;
        // getTrimmedLength rejects names made only of spaces: "  " gives the default hint, and
        // "abc" gives "@abc".
        if (!TextUtils.isEmpty(hintName) && TextUtils.getTrimmedLength(hintName) != 0) {
            hint = "@" + hintName;
        } else {
            hint = getString(R.string.write_your_comment);
        }
        replyDialog = CommonDialog.newReplyDialog(hint, replyDraft,
                (View v) -> {
                    int id = v.getId();
                    if (id == R.id.btn_send_comment) {
                        Object tag = v.getTag();
                        ObjectUtils.checkNotNull(tag);
                        String content = (String) tag;
                        // Empty content neither posts nor dismisses, so the dialog stays open.
                        if (StringUtils.isEmpty(content)) {
                            SensorsDataAutoTrackHelper.trackViewOnClick(v);
                            return;
                        }
                        // The dialog closes right after the request is sent. The draft is left as
                        // it was here, because only postCommentSuccess clears it.
                        presenter.postComment(siteId, commentId, content);
                        replyDialog.dismissDialog();
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                },
                (EditText editText, View v) -> {
                    // keep the unsent text for the next time the dialog opens
                    replyDraft = editText.getText().toString();
                    if (replyDialog != null) {
                        replyDialog.dismissDialog();
                    }
                });
        replyDialog.showDialog(getActivity().getSupportFragmentManager());
    }

    public View emptyStubView;
    /**
     * Set on each successful load; it is true when that load returned a count of regular comments
     * other than 20.
     */
    public boolean isNoMoreData;

    @Override
    public void loadCommentsSuccess(int action, BuyExpCommentListBean expCommentList) {
        // A null result leaves both lists and all views untouched.
        if (expCommentList == null) {
            return;
        }

        // Only action 100 clears the lists and changes the hot list, so later pages just append
        // regular comments.
        if (action == 100) {
            comments.clear();
            hotComments.clear();
            hotComments.addAll(expCommentList.getHotComments());
            commentAdapter.notifyDataSetChanged();

            // With no hot comments, the hot title is hidden and the two no-hot views are shown
            // instead.
            if (hotComments.isEmpty()) {
                hotTitleView.setVisibility(View.GONE);
                noHotHintView.setVisibility(View.VISIBLE);
                noHotView.setVisibility(View.VISIBLE);
            } else {
                hotTitleView.setVisibility(View.VISIBLE);
                noHotHintView.setVisibility(View.GONE);
                noHotView.setVisibility(View.GONE);
            }
        }
        comments.addAll(expCommentList.getComments());
        headerAdapter.setEmptyView(emptyView);
        // a full page of 20 means more pages may follow
        isNoMoreData = !(20 == expCommentList.getComments().size());
        // The empty view is shown only when both lists are empty, so hot comments alone keep it
        // hidden.
        if (comments.isEmpty() && hotComments.isEmpty()) {
            headerAdapter.showEmptyView();
        }
        headerAdapter.removeFooterView();
        // The old footer is removed first, so at most one exists. The "no more" footer is added
        // only when something is listed: a load of 13 comments adds it, and a load of exactly 20
        // does not.
        if (isNoMoreData && (!comments.isEmpty() || !hotComments.isEmpty())) {
            VRefreshFooterView footerView = new VRefreshFooterView(getActivity());
            footerView.showNoMore();
            ViewGroup.LayoutParams params =
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            LayoutUtils.scaleSize(180));
            footerView.setLayoutParams(params);
            headerAdapter.addFooterView(footerView);
        }
        mRvCommonList.setHasMore(!isNoMoreData);
        headerAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCommentsFailed() {
        // The error view appears only when nothing is listed; a failed load while comments are
        // shown leaves the list as it is.
        if (comments.size() <= 0 && hotComments.size() <= 0) {
            if (emptyStubView == null) {
                // A ViewStub can be inflated only once, so the result is kept in emptyStubView,
                // and later failures just make it visible again.
                emptyStubView = ((ViewStub) rootView.findViewById(R.id.vs_error)).inflate();
                ImageView emptyView = (ImageView) emptyStubView.findViewById(R.id.loading_error_icon);
                LinearLayout layoutEmpty = (LinearLayout) emptyStubView.findViewById(R.id.btn_retry);
                setViewSize(emptyView, 298, 229);
                LayoutUtils.setMargins(emptyView, 0, 250, 0, 0);
                layoutEmpty.setGravity(Gravity.CENTER_HORIZONTAL);
                // Retry hides the error view and starts loading again through autoRefresh.
                layoutEmpty.setOnClickListener(view -> {
                    if (emptyStubView != null) {
                        emptyStubView.setVisibility(View.GONE);
                    }
                    mRvCommonList.autoRefresh();
                    SensorsDataAutoTrackHelper.trackViewOnClick(view);
                });
            } else {
                emptyStubView.setVisibility(View.VISIBLE);
            }
        }
    }

    public boolean firstVisibleHandled;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The first call is skipped entirely, whatever its value. Each later call that hides the
        // fragment reports the view depth the same way onDestroy does.
        if (!firstVisibleHandled) {
            firstVisibleHandled = true;
            return;
        }
        // isAdded guards getString, which needs the fragment to be attached.
        if (!isVisibleToUser && isAdded()) {
            EventReporter.reportViewTab(5,
                    4,
                    getString(R.string.site_comment_text),
                    pageNum,
                    isNoMoreData
                            && pageNum == comments.size(),
                    null,
                    referTag);
        }
    }

    @Override
    public void postCommentSuccess(SitePostCommentBean bean) {
        // The draft is cleared because the text it held has now been posted.
        replyDraft = null;
        // A negative exp shows no toast, and 0 shows the plain toast. A value such as 5 appends
        // the extra text followed by 5.
        if (bean.exp >= 0) {
            if (bean.exp == 0) {
                showToast(getString(R.string.site_comment_toast));
            } else {
                showToast(getString(R.string.site_comment_toast) + getString(R.string.detail_coupon_text_2) +
                        bean.exp);
            }
        }
        // Reloads the first page, so both lists are rebuilt after the new comment.
        presenter.loadData(100, siteId);
    }

    @Override
    public void commentFavClickFailed(int commentId) {
        for (int i = 0; i < hotComments.size(); i++) {
            BuyExpCommentBean bean = hotComments.get(i);
            if (bean.getDataId() == commentId) {
                int favCount = bean.getFavCount();
                favCount = bean.getIsFav() == 0 ? favCount + 1 : favCount - 1;
                int isFav = bean.getIsFav() == 0 ? 1 : 0;
                bean.setFavCount(favCount);
                bean.setIsFav(isFav);
                commentAdapter.notifyItemChanged(i);
                break;
            }
        }
        for (int i = 0; i < comments.size(); i++) {
            BuyExpCommentBean bean = comments.get(i);
            if (bean.getDataId() == commentId) {
                int favCount = bean.getFavCount();
                favCount = bean.getIsFav() == 0 ? favCount + 1 : favCount - 1;
                int isFav = bean.getIsFav() == 0 ? 1 : 0;
                bean.setFavCount(favCount);
                bean.setIsFav(isFav);
                headerAdapter.notifyItemChanged(i + 1);
                break;
            }
        }
    }

    @Override
    public void loadExpType(int level, int authInfo) {
        ExpTypeLoader.loadExpType(getActivity(), level, authInfo);
    }

    @Override
    public void deleteCommentSuccess(int commentId) {
        // Reloads the first page instead of removing the item locally.
        presenter.loadData(100, siteId);
    }

    @Override
    public void onCreate(Bundle bd) {
        // The tracing calls wrap each lifecycle super call in the order shown.
        NBSTraceEngine.startTracingInFragment(SiteCommentFragment.class.getName());
        super.onCreate(bd);
        NBSFragmentSession.fragmentOnCreateEnd(SiteCommentFragment.class.getName());
    }

    @Override
    public void onResume() {
        NBSFragmentSession.fragmentSessionResumeBegin(SiteCommentFragment.class.getName(), "com.welritor.club.ui.fragment.SiteCommentFragment");
        super.onResume();
        NBSFragmentSession.fragmentSessionResumeEnd("com.welritor.club.ui.fragment.SiteCommentFragment");
    }

    @Override
    public void onStart() {
        NBSFragmentSession.getInstance().fragmentSessionStarted(SiteCommentFragment.class.getName(), "com.welritor.club.ui.fragment.SiteCommentFragment");
        super.onStart();
        NBSFragmentSession.fragmentStartEnd(SiteCommentFragment.class.getName(), "com.welritor.club.ui.fragment.SiteCommentFragment");
    }

    @Override
    public void onPause() {
        NBSFragmentSession.getInstance().fragmentSessionPause(SiteCommentFragment.class.getName(), isVisible());
        super.onPause();
    }
}
