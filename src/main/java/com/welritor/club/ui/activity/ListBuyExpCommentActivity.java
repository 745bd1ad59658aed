/*
 * Lists the comments on one item, identified by dataId and targetType, with a hot-comment section
 * in a header above the regular comments. start() checks login and passes the ids through the
 * Intent. onCreate reads them in initVariable and builds both adapters, then initViews wires the
 * header, the empty view and pull-to-refresh and triggers a first refresh. The presenter loads
 * pages and calls back into showComments, which rebuilds the lists on refresh (100) or appends on
 * load-more (101). Likes, deletes, reports and publishes go through the presenter, deletes and
 * publishes reload the first page, and unsent comment and reply text is kept as drafts between
 * dialog openings.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.BuyExpCommentListBean;
import com.welritor.club.ui.adapter.BuyExpCommentAdapter;
import com.welritor.club.ui.widget.EmptyView;
import com.welritor.club.ui.widget.refresh.AutoLoadRecyclerView;
import com.welritor.club.ui.widget.refresh.VRefreshFooterView;
import com.welritor.club.ui.widget.refresh.VRefreshLayout;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheet;
import unnamed.ActivityNavigator;
import unnamed.BuyExpCommentPresenter;
import unnamed.BuyExpCommentView;
import unnamed.CommonDialog;
import unnamed.EventMessage;
import unnamed.EventReporter;
import unnamed.ExpTypeLoader;
import unnamed.HeaderFooterAdapter;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.RefreshLoadListener;
import unnamed.StringUtils;
import unnamed.UserManager;

@NBSInstrumented
public class ListBuyExpCommentActivity extends BaseActivity<BuyExpCommentPresenter>
    implements BuyExpCommentView, View.OnClickListener {

  /**
   * Does nothing when UserManager.needLogin returns true, so the list only opens for a logged-in
   * user. The refer tag is forwarded under refer_itag and later returned by getReferTag.
   */
  public static void start(Activity activity, String title, int dataId, int targetType,
      String referTag) {
    if (UserManager.needLogin(activity, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
      return;
    }
    Intent intent = new Intent(activity, ListBuyExpCommentActivity.class);
    intent.putExtra("KEY_DATA_ID", dataId);
    intent.putExtra("KEY_TITLE", title);
    intent.putExtra("refer_itag", referTag);
    intent.putExtra("KEY_ACTION_TARGET_TYPE", targetType);
    ActivityNavigator.startActivity(activity, intent);
    ActivityNavigator.overrideEnterTransition(activity);
  }

  @BindView(R.id.recyclerview) public AutoLoadRecyclerView mRvCommonList;
  @BindView(R.id.swipe_container) public VRefreshLayout mSwipeContainer;
  @BindView(R.id.view_show_input_comment) public View mViewShowInput;

  /**
   * Stays -1 until read from the Intent; -1 is also the default for a missing extra, and in that
   * case initVariable finishes the activity.
   */
  public int dataId = -1;
  public String title;
  public int targetType;
  public String referTag;
  public HeaderFooterAdapter wrapperAdapter;
  public LoadingHelper loadingHelper;
  /**
   * hotComments and comments are the backing lists of hotAdapter and of the wrapped main adapter,
   * so they are cleared and filled in place rather than replaced.
   */
  public List<BuyExpCommentBean> hotComments;
  public List<BuyExpCommentBean> comments;
  public CommonDialog inputDialog;
  public BuyExpCommentAdapter hotAdapter;
  /**
   * Unsent text for a top-level comment (replyId 0) and for a reply, kept apart so that reopening
   * either dialog restores its own text.
   */
  public String commentDraft;
  public String replyDraft;
  public View headerView;
  public EmptyView emptyView;
  public View hotCommentsLayout;
  public View hotTitleView;
  public View emptyStubView;

  /**
   * Needs hotAdapter from initVariable and the bound mRvCommonList. initViews adds the inflated
   * header as position 0 of wrapperAdapter.
   */
  public final void initHeader() {
    headerView = LayoutInflater.from(ListBuyExpCommentActivity.this)
        .inflate(R.layout.item_buy_experience_comment_header, mRvCommonList, false);
    hotCommentsLayout = headerView.findViewById(R.id.layout_hot_comment_root);
    TextView hotCommentTv = headerView.findViewById(R.id.tv_hot_comment_text);
    RecyclerView hotCommentRv = headerView.findViewById(R.id.recyclerview_hot_comment);
    View splitView = headerView.findViewById(R.id.view_line_split);

    measure(headerView.findViewById(R.id.view_line_hot_top), 1016, 2);
    measure(hotCommentTv, 0, 144);
    measure(splitView, 0, 28);

    LayoutUtils.setPadding(hotCommentTv, 32, 0, 32, 0);

    hotCommentRv.setLayoutManager(new LinearLayoutManager(ListBuyExpCommentActivity.this));
    hotCommentRv.setAdapter(hotAdapter);

    // Clicks inside the hot list are handled here, not by the main adapter's listener; unmatched
    // view ids fall through to onClick.
    hotAdapter.setOnItemClickListener(view -> {
      switch (view.getId()) {
        case R.id.item_comment_root:
          final Object o = view.getTag();
          ObjectUtils.checkNotNull(o);
          final BuyExpCommentBean comment = (BuyExpCommentBean) o;
          if (comment == null) {
            break;
          }

          if (UserManager.needLogin(
              ListBuyExpCommentActivity.this,
              new EventMessage("KEY_ACTION_LOGIN_INIT", null),
              getPageId())) {
            break;
          }

          showCommentPopup(view, comment);
          break;
        case R.id.iv_comment_like:
          Object tag = view.getTag();
          ObjectUtils.checkNotNull(tag);
          BuyExpCommentBean favComment = (BuyExpCommentBean) tag;
          if (favComment == null) {
            break;
          }

          // Copies the clicked bean's like count and state into the hot entry with the same dataId
          // and refreshes only that row. It then asks the presenter to send the like, and
          // commentFavClickFailed reverts the state if that fails.
          for (int i = 0; i < hotComments.size(); i++) {
            BuyExpCommentBean c = hotComments.get(i);
            if (c.getDataId() == favComment.getDataId()) {
              c.setFavCount(favComment.getFavCount());
              c.setIsFav(favComment.getIsFav());
              hotAdapter.notifyItemChanged(i);
              break;
            }
          }

          mPresenter.favoriteComment(favComment.getDataId());
          break;
        case R.id.iv_comment_header:
          Object headTag = view.getTag(R.id.iv_comment_header);
          ObjectUtils.checkNotNull(headTag);
          OtherPageActivity.launch(
              ListBuyExpCommentActivity.this,
              ((BuyExpCommentBean) headTag).getUserId(),
              getPageId());
          break;
        default:
          onClick(view);
          break;
      }
    });

    hotTitleView = headerView.findViewById(R.id.layout_hot_text);
    measure(hotTitleView, 0, 144);
    View splitTitle = headerView.findViewById(R.id.view_line_hot_bottom);
    measure(splitTitle, 1016, 2);
    LayoutUtils.setPadding(hotTitleView, 32, 0, 32, 0);
    LayoutUtils.setMargins(splitTitle, 0, 142, 0, 0);
  }

  /**
   * Reads the Intent extras and builds the data lists and adapters. It must run before initViews,
   * which installs wrapperAdapter and calls initHeader with hotAdapter. targetType defaults to 3
   * when its extra is missing.
   */
  public final void initVariable() {
    ButterKnife.bind(this);
    dataId = getIntent().getIntExtra("KEY_DATA_ID", -1);
    referTag = getIntent().getStringExtra("refer_itag");
    title = getIntent().getStringExtra("KEY_TITLE");
    targetType =
        getIntent().getIntExtra("KEY_ACTION_TARGET_TYPE", 3);
    if (dataId == -1) {
      finish();
    }
    hotComments = new ArrayList<>();
    comments = new ArrayList<>();
    loadingHelper = new LoadingHelper(this);
    hotAdapter = new BuyExpCommentAdapter(this, hotComments, getPageId(), false);
    BuyExpCommentAdapter buyExpCommentAdapter =
        new BuyExpCommentAdapter(this, comments, getPageId(), false);
    // The main adapter is wrapped so that a header view and footers can be added; as a result,
    // adapter positions run one ahead of indexes into comments.
    wrapperAdapter = new HeaderFooterAdapter(buyExpCommentAdapter);

    buyExpCommentAdapter.setOnItemClickListener(view -> {
      switch (view.getId()) {
        case R.id.item_comment_root:
          final Object o = view.getTag();
          ObjectUtils.checkNotNull(o);

          final BuyExpCommentBean comment = (BuyExpCommentBean) o;
          if (comment == null) {
            break;
          }

          if (UserManager.needLogin(
              ListBuyExpCommentActivity.this,
              new EventMessage("KEY_ACTION_LOGIN_INIT", null),
              getPageId())) {
            break;
          }

          showCommentPopup(view, comment);
          break;
        case R.id.iv_comment_like:
          Object tag = view.getTag();
          ObjectUtils.checkNotNull(tag);
          BuyExpCommentBean favComment = (BuyExpCommentBean) tag;
          if (favComment == null) {
            break;
          }

          // Main-list rows notify the whole wrapper rather than a single row, so the header offset
          // needs no handling here.
          for (int i = 0; i < comments.size(); i++) {
            BuyExpCommentBean c = comments.get(i);
            if (c.getDataId() == favComment.getDataId()) {
              c.setFavCount(favComment.getFavCount());
              c.setIsFav(favComment.getIsFav());
              wrapperAdapter.notifyDataSetChanged();
              break;
            }
          }

          mPresenter.favoriteComment(favComment.getDataId());
          break;
        case R.id.iv_comment_header:
          Object headTag = view.getTag(R.id.iv_comment_header);
          ObjectUtils.checkNotNull(headTag);
          OtherPageActivity.launch(
              ListBuyExpCommentActivity.this,
              ((BuyExpCommentBean) headTag).getUserId(),
              getPageId());
          break;
        default:
          onClick(view);
          break;
      }
    });
  }

  /**
   * initHeader must come before addHeaderView, which needs headerView to be set. The list stays
   * GONE until showComments makes it visible, and autoRefresh at the end starts the first load
   * through onRefresh.
   */
  public final void initViews() {
    super.initTitle();
    setTitleLeftIcon(R.drawable.svg_title_back, this);
    setTitleText(getString(R.string.label_experience_comment));
    showDivider(true);

    LayoutUtils.setSize(mViewShowInput, 872, 0);
    LayoutUtils.setMargins(mViewShowInput, 32, 24, 0, 24);
    mViewShowInput.setPadding(
        LayoutUtils.scale(31),
        LayoutUtils.scale(29),
        LayoutUtils.scale(31),
        LayoutUtils.scale(29));
    mViewShowInput.setOnClickListener(this);

    mSwipeContainer.setBackgroundColor(
        ContextCompat.getColor(ListBuyExpCommentActivity.this, R.color.color_bg_pager));
    mRvCommonList.setLayoutManager(new LinearLayoutManager(this));
    initHeader();
    wrapperAdapter.addHeaderView(headerView);
    mRvCommonList.setAdapter(wrapperAdapter);

    emptyView = new EmptyView(ListBuyExpCommentActivity.this);
    emptyView.setIconTextAndMargin(R.mipmap.svg_buy_experience_comment, getString(
        R.string.empty_buy_experience_comment),
        ContextCompat.getColor(ListBuyExpCommentActivity.this, R.color.color_txt_content), 0);
    // Tapping the empty state opens a top-level comment dialog with the default hint.
    emptyView.setOnClickListener(v -> {
      showInputDialog("", 0);
      SensorsDataAutoTrackHelper.trackViewOnClick(v);
    });

    mRvCommonList.bindRefreshLayout(mSwipeContainer, new RefreshLoadListener() {
      @Override
      public void onRefresh() {
        // loadType 100 is a refresh that replaces both lists; load=false skips the scroll-to-list
        // step in showComments.
        mPresenter.loadComments(
            100,
            false,
            dataId,
            targetType);
      }

      @Override
      public void onLoadMore() {
        // loadType 101 fetches the next page and appends it to comments without touching the hot
        // list.
        mPresenter.loadComments(
            101,
            false,
            dataId,
            targetType);
      }
    });
    mRvCommonList.setVisibility(View.GONE);
    mRvCommonList.autoRefresh();
  }

  /**
   * Builds an action sheet whose items depend on whether the comment is the user's own. Position 0
   * replies to the author. Position 1 deletes after a confirmation for the user's own comment, or
   * opens the report reasons for anyone else's.
   */
  public final void showCommentPopup(final View view, final BuyExpCommentBean comment) {
    String[] itemStrArr = null;
    if (comment.getIsSelf() == 1) {
      itemStrArr = getResources().getStringArray(R.array.item_action_comment_self);
    } else {
      itemStrArr = getResources().getStringArray(R.array.item_action_comment_others);
    }
    final ActionSheet actionSheet = new ActionSheet(ListBuyExpCommentActivity.this);
    actionSheet.setItems(itemStrArr);
    actionSheet.setOnItemClickListener(position -> {
      actionSheet.dismiss();
      switch (position) {
        case 0:
          // The comment's dataId becomes replyId, so the dialog uses and saves replyDraft instead
          // of commentDraft.
          showInputDialog(
              getString(R.string.reply_format_to_user, comment.getUsername()),
              comment.getDataId());
          break;
        case 1:
          if (comment.getIsSelf() == 1) { // delete comment
            CommonDialog dialog = CommonDialog.newConfirmDialog(
                0,
                -1, getString(R.string.title_tips),
                getString(R.string.desc_delete_confirm),
                getString(R.string.btn_cancel),
                getString(R.string.btn_confirm),
                true,
                v -> {
                  if (v.getId() == R.id.tv_dialog_confirm) { // confirm delete
                    mPresenter.deleteComment(comment.getDataId());
                  }
                  SensorsDataAutoTrackHelper.trackViewOnClick(v);
                });
            dialog.show(getSupportFragmentManager());
          } else {
            showReportPopup(comment, view);
          }
          break;
        default:
          break;
      }
    });
    actionSheet.show(view);
  }

  /**
   * replyId 0 means a new top-level comment, and any other value is the id of the comment being
   * replied to. For example, replying to comment 57 prefills the dialog from replyDraft and
   * publishes with replyId 57. Returns without a dialog if login is needed.
   */
  public final void showInputDialog(String hint, final int replyId) {
    if (UserManager.needLogin(
        ListBuyExpCommentActivity.this,
        new EventMessage("KEY_ACTION_LOGIN_INIT", null),
        getPageId())) {
      return;
    }

    inputDialog = CommonDialog.newInputDialog(
        StringUtils.isEmpty(hint) ? getString(R.string.reply_format_temp) : hint,
        replyId == 0 ? commentDraft : replyDraft,
        (v) -> {
          if (v.getId() == R.id.btn_send_comment) {
            final Object param = v.getTag();
            ObjectUtils.checkNotNull(param);

            // The send button carries the typed text in its tag, which is passed to the presenter
            // as the comment body.
            String msg = (String) param;
            mPresenter.publishComment(dataId, replyId, msg, targetType);
          }
          SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }, (editText, v) -> {
          // keep the unsent text as a draft for the next time the dialog opens
          if (replyId == 0) {
            commentDraft = editText.getText().toString();
          } else {
            replyDraft = editText.getText().toString();
          }

          if (inputDialog != null) {
            inputDialog.dismissDialog();
          }
        });

    inputDialog.show(getSupportFragmentManager());
  }

  @Override
  public void loadExpType(final int sfrom, final int eid) {
    ExpTypeLoader.load(ListBuyExpCommentActivity.this, sfrom, eid);
  }

  @Override
  public void loadFinish() {
    mRvCommonList.finishLoading();
  }

  @Override
  public void showLoading() {
    showLoadingUpView(loadingHelper);
  }

  /**
   * Shows the error and reload page only when nothing has been loaded; if either list has content,
   * the existing list stays visible. A ViewStub can be inflated only once, so later calls reuse
   * emptyStubView.
   */
  @Override
  public void showLoadingView() {
    if (!(hotComments.isEmpty() && comments.isEmpty())) {
      return;
    }

    mSwipeContainer.setVisibility(View.GONE);
    if (null != emptyStubView) {
      emptyStubView.setVisibility(View.VISIBLE);
    } else {
      emptyStubView = ((ViewStub) findViewById(R.id.vstub_layout_empty)).inflate();
      ImageView emptyImg = emptyStubView.findViewById(R.id.imgview_empty);
      View reloadView = emptyStubView.findViewById(R.id.reload_view);
      measure(emptyImg, 298, 229);
      // Reload hides the error page, restores the refresh container and starts a new refresh,
      // which goes through onRefresh with loadType 100.
      reloadView.setOnClickListener(v -> {
        if (null != emptyStubView) {
          emptyStubView.setVisibility(View.GONE);
        }
        mSwipeContainer.setVisibility(View.VISIBLE);
        mRvCommonList.autoRefresh();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
      });
    }
  }

  @Override
  public void showComments(int loadType, boolean load, BuyExpCommentListBean data) {
    mRvCommonList.setVisibility(View.VISIBLE);
    boolean hasMore = false;

    // A refresh clears both lists before filling them. Hot comments arrive only with a refresh,
    // and the hot section is hidden when that list is empty.
    if (loadType == 100) {
      comments.clear();
      hotComments.clear();

      hotComments.addAll(data.getHotComments());
      hotAdapter.notifyDataSetChanged();

      if (hotComments.isEmpty()) {
        hotCommentsLayout.setVisibility(View.GONE);
      } else {
        hotCommentsLayout.setVisibility(View.VISIBLE);
      }
    }
    // Only a refresh requested with load=true, which happens after a delete or a publish, triggers
    // this scroll.
    if (load && loadType == 100) {
      // once laid out, scroll so the list starts below the hot comment title
      mRvCommonList.getViewTreeObserver()
          .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
              // Retries on every layout pass until the hot title has a measured height and the
              // manager is linear, and only then removes itself. Position 1 is the first comment
              // after the header at position 0, and the title's height is the scroll offset.
              int headerHeight = hotTitleView.getMeasuredHeight();
              if (headerHeight > 0) {
                RecyclerView.LayoutManager layoutManager = mRvCommonList.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                  ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(1, headerHeight);
                  mRvCommonList.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
              }
            }
          });
    }

    // Appended after the optional clear, so a refresh ends with just the new page and a load-more
    // adds to the end.
    comments.addAll(data.getComments());
    wrapperAdapter.setEmptyView(emptyView);
    // A full page of 20 means more may exist. With 20 new comments load-more stays on; with 13 it
    // turns off and the no-more footer is added, provided either list has content.
    hasMore =
        20 == data.getComments().size() ? true : false;
    if (comments.isEmpty() && hotComments.isEmpty()) {
      wrapperAdapter.showEmptyView();
    }
    // Footers are removed first so that repeated loads never stack more than one no-more footer.
    wrapperAdapter.removeAllFooterViews();
    if (!hasMore && (!comments.isEmpty() || !hotComments.isEmpty())) {
      VRefreshFooterView footer = new VRefreshFooterView(this);
      footer.showNoMore();
      footer.setLayoutParams(new ViewGroup.LayoutParams(-1, LayoutUtils.scale(180)));
      wrapperAdapter.addFooterView(footer);
    }
    mRvCommonList.setHasMore(hasMore);
    wrapperAdapter.notifyDataSetChanged();
  }

  /**
   * Reloads the first page with load=true instead of removing the row locally, so both lists are
   * rebuilt from a fresh load.
   */
  @Override
  public void deleteCommentSuccess(int commentId) {
    mPresenter.loadComments(
        100,
        true,
        dataId,
        targetType);
  }

  /**
   * Reports the new comment and clears only the draft that was just sent: the reply draft when
   * parentCommentId is non-zero, otherwise the top-level draft. It then reloads the first page the
   * same way a delete does.
   */
  @Override
  public void publishCommentSuccess(final int parentCommentId, final BuyExpCommentBean comment) {
    EventReporter.reportComment(
        dataId,
        title,
        targetType,
        comment.getContent(),
        null,
        referTag);
    if (parentCommentId != 0) {
      replyDraft = "";
    } else {
      commentDraft = "";
    }

    mPresenter.loadComments(
        100,
        true,
        dataId,
        targetType);
  }

  @Override
  public void dismissLoading() {
    dismissLoadingUpView(loadingHelper);
  }

  @Override
  public void finish() {
    super.finish();
    ActivityNavigator.overrideExitTransition(this);
  }

  /**
   * Undoes the local like toggle for commentId in whichever lists hold it. An entry with isFav 1
   * and favCount 6 becomes isFav 0 and favCount 5, and an entry with isFav 0 gains one. The hot
   * row is notified at its own index.
   */
  @Override
  public void commentFavClickFailed(int commentId) {
    for (int i = 0; i < hotComments.size(); i++) {
      BuyExpCommentBean hotComment = hotComments.get(i);
      if (hotComment.getDataId() == commentId) {
        hotComment.setFavCount(
            hotComment.getIsFav() == 0 ? hotComment.getFavCount() + 1 : hotComment.getFavCount() - 1);
        hotComment.setIsFav(hotComment.getIsFav() == 0 ? 1 : 0);
        hotAdapter.notifyItemChanged(i);
        break;
      }
    }

    for (int i = 0; i < comments.size(); i++) {
      BuyExpCommentBean comment = comments.get(i);
      if (comment.getDataId() == commentId) {
        comment.setFavCount(
            comment.getIsFav() == 0 ? comment.getFavCount() + 1 : comment.getFavCount() - 1);
        comment.setIsFav(comment.getIsFav() == 0 ? 1 : 0);
        // offset by one for the header view
        wrapperAdapter.notifyItemChanged(i + 1);
        break;
      }
    }
  }

  @Override
  public String getReferTag() {
    return referTag;
  }

  /**
   * Presets at positions 0 to 4 send their text with reason code position + 1, so the third reason
   * (position 2) is sent with code 3. Position 5 opens a free-text dialog that reports with code
   * 6, sending an empty string when nothing is typed.
   */
  public final void showReportPopup(final BuyExpCommentBean comment, final View parentView) {
    String[] itemStrArr = getResources().getStringArray(R.array.report_reason);
    final ActionSheet actionSheet = new ActionSheet(ListBuyExpCommentActivity.this);
    actionSheet.setItems(itemStrArr);
    actionSheet.setOnItemClickListener(position -> {
      actionSheet.dismiss();
      switch (position) {
        case 0:
        case 1:
        case 2:
        case 3:
        case 4:
          mPresenter.reportComment(comment.getDataId(), itemStrArr[position], position + 1);
          break;
        case 5:
          final CommonDialog dialog =
              CommonDialog.newEditConfirmDialog(-1, getString(R.string.title_tips),
                  getString(R.string.desc_report_comment),
                  getString(R.string.btn_cancel),
                  getString(R.string.btn_confirm),
                  true,
                  v -> {
                    if (v.getId() == R.id.tv_dialog_confirm) {
                      Object tag = v.getTag();
                      ObjectUtils.checkNotNull(tag);
                      String reason = (String) tag;
                      if (StringUtils.isEmpty(reason)) {
                        reason = "";
                      }
                      mPresenter.reportComment(comment.getDataId(), reason, 6);
                    }
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                  },
                  false);
          dialog.show(getSupportFragmentManager());
          break;
        default:
          break;
      }
    });
    actionSheet.show(parentView);
  }

  /**
   * Handles the title back icon and the input bar, and also serves as the fallback for unmatched
   * clicks from both adapters; the NBS enter and exit calls bracket the switch.
   */
  @SensorsDataInstrumented
  @Override
  public void onClick(View v) {
    NBSActionInstrumentation.onClickEventEnter(v, this);
    switch (v.getId()) {
      case R.id.iv_title_left:
        finish();
        break;
      case R.id.view_show_input_comment:
        showInputDialog("", 0);
        break;
      default:
        break;
    }
    NBSActionInstrumentation.onClickEventExit();
    SensorsDataAutoTrackHelper.trackViewOnClick(v);
  }

  /**
   * The content view is set before initVariable because ButterKnife.bind looks up the bound views
   * in it.
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    NBSTraceEngine.startTracing(ListBuyExpCommentActivity.class.getName());
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_list_buy_experience_comment);
    initVariable();
    initViews();
    NBSAppInstrumentation.activityCreateEndIns();
  }

  @Override
  public String getPageId() {
    return "1.56.10674.4064.56349";
  }

  @Override
  public BuyExpCommentPresenter getPresenter() {
    return new BuyExpCommentPresenter(this, this);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event) {
    NBSActionInstrumentation.onKeyDownAction(keyCode, ListBuyExpCommentActivity.class.getName());
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onRestart() {
    NBSAppInstrumentation.activityRestartBeginIns(ListBuyExpCommentActivity.class.getName());
    super.onRestart();
    NBSAppInstrumentation.activityRestartEndIns();
  }

  @Override
  public void onResume() {
    NBSAppInstrumentation.activityResumeBeginIns(ListBuyExpCommentActivity.class.getName());
    super.onResume();
    NBSAppInstrumentation.activityResumeEndIns();
  }

  @Override
  public void onStart() {
    NBSApplicationStateMonitor.getInstance()
        .activityStarted(ListBuyExpCommentActivity.class.getName());
    super.onStart();
    NBSAppInstrumentation.activityStartEndIns();
  }

  @Override
  public void onStop() {
    NBSApplicationStateMonitor.getInstance()
        .activityStopped(ListBuyExpCommentActivity.class.getName());
    super.onStop();
  }
}
