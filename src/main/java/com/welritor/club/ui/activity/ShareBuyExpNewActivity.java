package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.bean.SearchProductBean;
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.ui.adapter.ShareBuyExpGoodsAdapter;
import com.welritor.club.ui.adapter.ShareBuyExpPhotoAdapter;
import com.welritor.club.ui.widget.FlowLayout;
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

import unnamed.ActivityNavigator;
import unnamed.DragCallback;
import unnamed.SpaceItemDecoration;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.RxTransformers;
import unnamed.OnItemClickListener;
import unnamed.SimpleTextWatcher;
import unnamed.TagViewFactory;
import unnamed.TrackUtils;
import unnamed.SharePublishPresenter;
import unnamed.UserManager;
import unnamed.DragHelper;
import unnamed.ClipboardHelper;
import unnamed.ShareBuyExpView;
import unnamed.ObjectUtils;
import unnamed.LoadingHelper;

/**
 * One instance serves as the view for the presenter and as the listener for both plain clicks and
 * adapter item clicks, so onClick and onItemClick both dispatch on view ids.
 */
@NBSInstrumented
public class ShareBuyExpNewActivity extends BaseActivity<SharePublishPresenter> implements ShareBuyExpView,
        View.OnClickListener, OnItemClickListener {

    // views
    public LoadingHelper loadingHelper;
    @BindView(R.id.view_root)
    public View mViewRoot;
    @BindView(R.id.view_tag_parent)
    public View mViewTagParent;
    @BindView(R.id.view_tag_contain)
    public FlowLayout mViewTagContain;
    @BindView(R.id.ll_expToast)
    public View mLlExpToast;
    @BindView(R.id.iv_expToast)
    public ImageView mIvExpToast;
    @BindView(R.id.tv_tag_prompt)
    public View mTvTagPrompt;
    @BindView(R.id.rl_go_goods)
    public View mRlGoGoods;
    @BindView(R.id.view_goods_select)
    public RelativeLayout mViewGoodsSelect;
    @BindView(R.id.iv_arrow_go_goods)
    public View mIvArrowGoGoods;
    @BindView(R.id.rv_share_photo)
    public RecyclerView mRvSharePhoto;
    @BindView(R.id.rv_share_goods)
    public RecyclerView mRvShareGoods;
    @BindView(R.id.rl_title_contain)
    public RelativeLayout mRlTitleContain;
    @BindView(R.id.edt_show_order_title)
    public EditText mEdtShowOrderTitle;
    @BindView(R.id.tv_title_tag)
    public TextView mTvTitleTag;
    @BindView(R.id.rl_content_contain)
    public RelativeLayout mRlContentContain;
    /**
     * The view tag of this TextView holds an int counter, and switchChangeContent uses it to pick
     * the next example text.
     */
    @BindView(R.id.tv_change_content)
    public TextView mTvChangeContent;
    @BindView(R.id.tv_change)
    public TextView mTvChange;
    @BindView(R.id.iv_expChange)
    public ImageView mIvExpChange;
    @BindView(R.id.edt_show_order_content)
    public EditText mEdtShowOrderContent;
    @BindView(R.id.tv_content_tag)
    public TextView mTvContentTag;
    /**
     * The visibility of this view is the toggle state for the example panel: the iv_expToast and
     * iv_expReview click reads it to decide whether to show or hide.
     */
    @BindView(R.id.view_triangle)
    public View mViewTriangle;
    @BindView(R.id.rl_exp_sample)
    public View mRlExpSample;
    @BindView(R.id.ll_publish)
    public View mLlPublish;
    @BindView(R.id.iv_publish)
    public View mIvPublish;
    @BindView(R.id.tv_prompt)
    public TextView mTvPrompt;
    @BindView(R.id.view_theme_parent)
    public View mViewThemeParent;
    @BindView(R.id.tv_theme_prompt)
    public View mTvThemePrompt;
    @BindView(R.id.iv_arrow_go_theme)
    public ImageView mIvArrowGoTheme;
    @BindView(R.id.view_theme_contain)
    public LinearLayout mViewThemeContain;
    @BindView(R.id.iv_arrow_go_tag)
    public ImageView mIvArrowGoTag;

    // show order data
    public int orderId; // 如果是从订单页进来，会有
    /**
     * In this class only onDraftSaved sets it. After a save, later saveDraft and publishShowOrder
     * calls send the stored id instead of the initial 0.
     */
    public int draftId;
    public int shareType;
    /**
     * Read from the refer_itag query parameter. getReferTag returns it and the TrackUtils click
     * calls send it.
     */
    public String referTag;
    /**
     * Passed to photoAdapter when the adapter is built. After every change to this list the code
     * calls photoAdapter.refreshData().
     */
    public List<PhotoBean> photoList;
    public List<ShareBuyExpProductBean> productList;
    /**
     * Holds the themes as shown after refreshThemes applies its insertion rules, not the raw list
     * the caller passed.
     */
    public List<ShareBuyExpThemeBean> themeList;
    public ArrayList<ShareBuyExpTagBean> tagList;
    /**
     * Created only when the deep link carries a nonzero themeId. refreshThemes may insert it when
     * no theme has been chosen yet.
     */
    public ShareBuyExpThemeBean presetTheme;

    // adapters
    public ShareBuyExpPhotoAdapter photoAdapter;
    public ShareBuyExpGoodsAdapter goodsAdapter;

    /**
     * Does nothing unless UserManager.interceptLogin returns false. When it proceeds, it starts
     * the screen through an ACTION_VIEW intent on a URI rather than naming the class.
     */
    public static void launch(Context context, int orderId, int themeId, String themeName, String referTag) {
        if (!UserManager.interceptLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            // These query keys must match the ones initVariable reads. String.valueOf turns a null
            // themeName into the text "null", and that text would then become the preset theme
            // title.
            Uri uri = Uri.parse("shopclient://experience")
                    .buildUpon()
                    .appendQueryParameter("refer_itag", referTag)
                    .appendQueryParameter("KEY_BUNDLE_EXTRA_ORDER_ID", String.valueOf(orderId))
                    .appendQueryParameter("themeId", String.valueOf(themeId))
                    .appendQueryParameter("themeName", String.valueOf(themeName))
                    .build();
            ActivityNavigator.startActivity(context, new Intent(Intent.ACTION_VIEW, uri));
            // Pairs with ActivityNavigator.exitAnimation in finish.
            ActivityNavigator.enterAnimation(context);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Tracing starts before super.onCreate and ends with activityCreateEndIns, so the timing
        // covers the whole setup.
        NBSTraceEngine.startTracing(ShareBuyExpNewActivity.class.getName());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_buy_exp_new);
        // initVariable binds the views and creates the lists. initViews and initData both depend
        // on those fields being non-null.
        initVariable();
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Replaces the tag list and rebuilds the tag row. Passing null or an empty list leaves tagList
     * empty and shows the prompt instead. args must not be tagList itself, because tagList is
     * cleared before the copy.
     */
    public final void refreshTags(List<ShareBuyExpTagBean> args) {
        // 重置
        mViewTagContain.removeAllViews();
        tagList.clear();

        if (args != null && !args.isEmpty()) {
            tagList.addAll(args);
        }

        if (tagList.isEmpty()) {
            mTvTagPrompt.setVisibility(View.VISIBLE);
            mViewTagContain.setVisibility(View.GONE);
        } else {
            mTvTagPrompt.setVisibility(View.GONE);
            mViewTagContain.setVisibility(View.VISIBLE);

            for (ShareBuyExpTagBean ele : tagList) {
                // Adds one TextView per tag, in list order, to the FlowLayout.
                TextView textView = TagViewFactory.create(this, ele.getTagName());
                mViewTagContain.addView(textView);
            }
        }
    }

    /**
     * Rebuilds the theme row from args after inserting at most one extra theme at the front.
     * Example: with orderId 5 and args [7], no entry has id 1, so the list becomes [1, 7].
     * Example: with orderId 0, presetTheme 9 and both args and themeList empty, the list becomes
     * [9]. args can be changed in place, so it must be a mutable list.
     */
    public final void refreshThemes(List<ShareBuyExpThemeBean> args) {
        // 重置
        mViewThemeContain.removeAllViews();

        if (args == null) {
            args = new ArrayList<>();
        }

        // 先检测是否已经有主题包含自营主题，若没有，
        // 则根据页面类型判断添加
        boolean autoCheck = false;
        for (ShareBuyExpThemeBean ele : args) {
            // Theme id 1 counts as the platform theme. The code below gives a new id-1 bean the
            // platform_theme title.
            if (ele.getThemeId() == 1) {
                autoCheck = true;
                break;
            }
        }
        // The platform theme is inserted only for pages opened from an order. The else branch
        // means the preset is considered only when orderId is 0 or id 1 is already present.
        if (orderId != 0 && !autoCheck) {
            ShareBuyExpThemeBean bean = new ShareBuyExpThemeBean();
            bean.setThemeId(1);
            bean.setThemeTitle(getString(R.string.platform_theme));
            args.add(0, bean);
        } else if (presetTheme != null) {
            boolean exist = false;
            for (ShareBuyExpThemeBean ele : args) {
                if (ele.getThemeId() == presetTheme.getThemeId()) {
                    exist = true;
                    break;
                }
            }
            // The preset is added only when both the incoming list and the current themeList are
            // empty, as on the refreshThemes(null) call from initData. A later selection that
            // drops the preset keeps it out.
            if (!exist && args.isEmpty() && themeList.isEmpty()) {
                // 预设的主题缺失，添加
                args.add(0, presetTheme);
            }
        }

        // themeList is updated only after any insertion, so it always matches the row rendered
        // below.
        themeList.clear();
        themeList.addAll(args);

        if (themeList.isEmpty()) {
            mTvThemePrompt.setVisibility(View.VISIBLE);
            mViewThemeContain.setVisibility(View.GONE);
        } else {
            mTvThemePrompt.setVisibility(View.GONE);
            mViewThemeContain.setVisibility(View.VISIBLE);

            for (ShareBuyExpThemeBean ele : themeList) {
                TextView textView = new TextView(this);
                // getDimensionPixelSize already returns pixels, so the size is applied in PX units
                // to avoid scaling it a second time.
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.textSizeSmall));
                textView.setTextColor(ContextCompat.getColor(this, R.color.blackDeep));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(getString(R.string.theme_tag_format, ele.getThemeTitle()));
                mViewThemeContain.addView(textView);
                // Called after addView. By then the container has given the TextView layout params
                // to set the margin on.
                LayoutUtils.setMargin(textView, 0, 0, 32, 0);
            }
        }
    }

    /**
     * Posts KEY_ACTION_SHOW_ORDER_SUCCEED on EventBus before closing, so subscribers learn of the
     * publish.
     */
    @Override
    public void onPublishSuccess() {
        showToast(getString(R.string.publish_succeed));
        EventBus.post(new EventMessage("KEY_ACTION_SHOW_ORDER_SUCCEED", null));
        finish();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    /**
     * The exit animation runs after super.finish on every close path, including the back icon, a
     * publish and a save with the finish flag set.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.exitAnimation(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Unlike publishShowOrder, returns early with a toast when no photo has been chosen.
     */
    public final void saveDraft(boolean finishAfterSave) {
        if (photoList.isEmpty()) {
            showToast(getString(R.string.insufficient_photo_parcity));
            return;
        }

        String title = mEdtShowOrderTitle.getText().toString();
        String content = mEdtShowOrderContent.getText().toString();
        List<String> images = new ArrayList<>();

        for (PhotoBean item : photoList) {
            images.add(item.getPhotoPath());
        }

        // 过滤掉没商品ID的商品
        List<ShareBuyExpProductBean> articles = new ArrayList<>();
        // Example: products with ids [12, 0, 30] are sent as [12, 30].
        for (ShareBuyExpProductBean ele : productList) {
            if (ele.getProductId() != 0) {
                articles.add(ele);
            }
        }

        // finishAfterSave comes back as the check flag in onDraftSaved and decides whether
        // the page closes after saving.
        mPresenter.saveDraft(this.draftId, this.shareType, title, content, orderId,
                articles, images, themeList, tagList, finishAfterSave);
    }

    /**
     * The pointer triangle and the example panel are always shown or hidden together.
     */
    public final void setExpSampleVisible(boolean visible) {
        if (visible) {
            mViewTriangle.setVisibility(View.VISIBLE);
            mRlExpSample.setVisibility(View.VISIBLE);
        } else {
            mViewTriangle.setVisibility(View.GONE);
            mRlExpSample.setVisibility(View.GONE);
        }
    }

    /**
     * Needs productList, photoList and photoAdapter from initVariable. After the product list
     * changes, the code calls goodsAdapter.refreshPlaceholder().
     */
    public final void initData() {
        mRvShareGoods.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        goodsAdapter = new ShareBuyExpGoodsAdapter(this, this, productList);
        mRvShareGoods.setAdapter(goodsAdapter);
        mRvShareGoods.addItemDecoration(new SpaceItemDecoration(16, 12, 16, 0, 0));

        mRvSharePhoto.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        // The callback always returns true, so photo items can always be dragged.
        DragHelper dragHelper = new DragHelper(new DragCallback() {
            @Override
            public boolean isDragEnabled() {
                return true;
            }
        });
        dragHelper.attachToRecyclerView(mRvSharePhoto);
        mRvSharePhoto.setAdapter(photoAdapter);
        mRvSharePhoto.addItemDecoration(new SpaceItemDecoration(LayoutUtils.dp(12), LayoutUtils.dp(24),
                LayoutUtils.dp(12), LayoutUtils.dp(32), 0));

        mRlGoGoods.setOnClickListener(this);
        mViewGoodsSelect.setOnClickListener(this);
        mTvPrompt.setOnClickListener(this);
        mViewTagParent.setOnClickListener(this);
        // These views, together with the ones above, all route to onClick, which tells them apart
        // by id.
        for (View view : new View[]{mLlPublish, mTvChange, mIvExpChange, mIvExpToast, mViewThemeParent}) view.setOnClickListener(this);

        mEdtShowOrderTitle.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                // Shows how many of 30 characters remain. For example, 12 typed characters display
                // "18".
                int length = s.length();
                mTvTitleTag.setText(String.valueOf(30 - length));
            }
        });

        mEdtShowOrderContent.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                int length = s.length();
                // Same countdown for the body against 3000. For example, 250 characters display
                // "2750".
                mTvContentTag.setText(String.valueOf(3000 - length));
            }
        });

        // The prompt text, like the guide page opened from it in onClick, depends on whether the
        // page came from an order.
        if (orderId != 0) {
            mTvPrompt.setText(getString(R.string.go_findyourtype));
        } else {
            mTvPrompt.setText(getString(R.string.go_guide));
        }

        // The first render may insert the platform theme or the preset theme, and it shows the
        // empty-tag prompt.
        refreshThemes(null);
        refreshTags(null);
    }

    public final void initVariable() {
        // ButterKnife.bind fills the @BindView fields, so it must run before any view field is
        // touched.
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);

        Uri extra = this.getIntent().getData();
        if (extra != null) {
            referTag = extra.getQueryParameter("refer_itag");
            String orderIdStr = extra.getQueryParameter("KEY_BUNDLE_EXTRA_ORDER_ID");
            // The value "0" leaves orderId at 0, which every branch in this class treats as "not
            // from an order". A non-numeric value makes Integer.valueOf throw
            // NumberFormatException.
            if (orderIdStr != null && Integer.valueOf(orderIdStr) != 0) {
                orderId = Integer.valueOf(orderIdStr);
            }

            String themeId = extra.getQueryParameter("themeId");
            String themeName = extra.getQueryParameter("themeName");
            // A themeId of 0 means no preset. The title is taken as given, even if it is null.
            if (themeId != null && Integer.valueOf(themeId) != 0) {
                presetTheme = new ShareBuyExpThemeBean();
                presetTheme.setThemeId(Integer.valueOf(themeId));
                presetTheme.setThemeTitle(themeName);
            }
        }
        // The lists are created fresh on each onCreate. Later code only clears and refills them,
        // never replaces them.
        this.photoList = new ArrayList<>();
        this.productList = new ArrayList<>();
        this.themeList = new ArrayList<>();
        this.tagList = new ArrayList<>();
        // Built here but attached to mRvSharePhoto only in initData.
        this.photoAdapter = new ShareBuyExpPhotoAdapter(this, this.photoList, true, this);
    }

    public final void initViews() {
        // The back icon and the save-draft text both use this activity as listener. Their clicks
        // reach the iv_title_left and tv_title_right cases in onClick.
        super.initTitle();
        setTitleText(getString(R.string.share_purchase_experiences));
        setTitleLeftIcon(R.drawable.selector_back, this);
        setTitleRightText(getString(R.string.save_draft), this);
        showDivider(true);

        // set width & height
        mEdtShowOrderTitle.setMinHeight(LayoutUtils.dp(128));
        LayoutUtils.setPadding(mEdtShowOrderTitle, 28, 44, 28, 44);
        // Equal minimum and maximum heights fix the body box at 480 dp, so longer text scrolls
        // inside it.
        mEdtShowOrderContent.setMinHeight(LayoutUtils.dp(480));
        mEdtShowOrderContent.setMaxHeight(LayoutUtils.dp(480));
        LayoutUtils.setPadding(mEdtShowOrderContent, 28, 44, 28, 44);
        mViewTagParent.setMinimumHeight(LayoutUtils.dp(162));
        measure(mLlExpToast, 0, 162);
        measure(mIvExpToast, 52, 40);
        measure(mViewTriangle, 42, 22);
        measure(mIvExpChange, 48, 40);
        measure(mViewThemeParent, 0, 162);
        measure(mViewGoodsSelect, 0, 162);
        measure(mRvSharePhoto, 0, 312);
        measure(mIvArrowGoGoods, 16, 35);
        measure(mIvArrowGoTheme, 16, 35);
        measure(mIvArrowGoTag, 16, 35);
        measure(mRlExpSample, 1016, 500);
        measure(mLlPublish, 0, 148);
        measure(mIvPublish, 58, 58);
        LayoutUtils.setMargin(mViewRoot, 32, 0, 0, 0);
        LayoutUtils.setMargin(mIvArrowGoGoods, 32, 0, 32, 0);
        LayoutUtils.setMargin(mIvArrowGoTheme, 0, 0, 32, 0);
        LayoutUtils.setMargin(mIvArrowGoTag, 0, 0, 32, 0);
        LayoutUtils.setMargin(mViewTagContain, 0, 46, 32, 46);
        LayoutUtils.setMargin(mRlTitleContain, 0, 93, 32, 0);
        LayoutUtils.setMargin(mTvTitleTag, 0, 0, 28, 0);
        LayoutUtils.setMargin(mRlContentContain, 0, 60, 32, 0);
        LayoutUtils.setMargin(mIvExpToast, 20, 0, 0, 0);
        LayoutUtils.setMargin(mTvChange, 0, 48, 48, 0);
        LayoutUtils.setMargin(mTvContentTag, 0, 0, 28, 44);
        LayoutUtils.setMargin(mTvPrompt, 0, 80, 0, 95);
        LayoutUtils.setMargin(mIvPublish, 0, 0, 10, 0);
        LayoutUtils.setMargin(mTvChangeContent, 40, 40, 40, 40);
        LayoutUtils.setMargin(mIvExpChange, 0, 0, 10, 0);
        LayoutUtils.setMargin(mViewTriangle, 60, 0, 0, 0);

        mViewTagContain.setmHorizontalPadding(LayoutUtils.dp(20));
        mViewTagContain.setmVerticalPadding(LayoutUtils.dp(20));


        // Stops the parent views from intercepting the touch, so dragging inside the fixed-height
        // body scrolls its own text. Returning false still lets the EditText handle the event.
        mEdtShowOrderContent.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });

        // The first call finds no tag, shows array entry 0 and stores 1.
        switchChangeContent();

        // A long press copies the example text currently shown. Returning true consumes the event.
        mTvChangeContent.setOnLongClickListener(v -> {
            ClipboardHelper.copy(ShareBuyExpNewActivity.this, mTvChangeContent.getText().toString());
            showToast(getString(R.string.paste_prompt));
            return true;
        });
    }

    /**
     * The iv_delete case here expects an Integer position in the view tag. onItemClick handles the
     * same id with a product bean tag instead.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Instrumentation enter and exit calls bracket the whole switch, so every case is
        // recorded.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Publishing goes through RxTransformers.debounceClick instead of calling
            // publishShowOrder directly.
            case R.id.ll_publish:
                // publish
                RxTransformers.debounceClick(v, 3, clicked -> publishShowOrder());
                break;

            case R.id.iv_title_left:
                finish();
                break;

            case R.id.rl_go_goods:
            case R.id.view_goods_select:
                // 先获取ProductId
                ArrayList<Integer> productIds = new ArrayList<>();
                // The current ids are collected for every case but used only on the order path,
                // where the goods screen receives the current selection.
                for (ShareBuyExpProductBean ele : productList) {
                    productIds.add(ele.getProductId());
                }
                if (orderId != 0) {
                    ShowOrderGoodsActivity.start(this, orderId, productIds, getPageId());
                } else {
                    ShareSearchProductActivity.start(this, getPageId());
                }
                break;

            case R.id.iv_delete:
                // intValue makes remove take the int index overload. remove(Object) would look for
                // an Integer in a PhotoBean list and remove nothing.
                Integer index = (Integer) v.getTag();
                if (index != null) {
                    photoList.remove(index.intValue());
                    this.photoAdapter.refreshData();
                }
                break;

            case R.id.img_add:
                PhotoMultiActivity.start(this, "KEY_ACTION_SELECT_MULTI_PHOTO", photoList, 9);
                break;

            // Each tap moves to the next example text, wrapping at the end of the array.
            case R.id.tv_change:
            case R.id.iv_expChange:
                switchChangeContent();
                break;

            case R.id.iv_expToast:
            case R.id.iv_expReview:
                // 点击事件，拉下样例显示和隐藏
                TrackUtils.trackClick("1.56.10673.8140.85948", referTag);
                // Shows the panel when the triangle is GONE, and hides it otherwise.
                setExpSampleVisible(View.GONE == mViewTriangle.getVisibility());
                break;

            // Opens one of two guide pages in WebActivity, chosen by whether orderId is 0.
            case R.id.tv_prompt:
                // 打开webview，显示体验规则
                if (orderId == 0) {
                    WebActivity.openWebPageWithReferTag(this, "https://h5.shopclient.example".concat("/experience/guide"), getPageId());
                } else {
                    WebActivity.openWebPageWithReferTag(this, "https://h5.shopclient.example".concat("/showOrder/guide"), getPageId());
                }
                break;

            case R.id.tv_title_right:
                // save draft
                TrackUtils.trackClick("1.56.10673.7906.83980", referTag);
                // Passes false, so onDraftSaved keeps the page open after this save.
                this.saveDraft(false);
                break;

            case R.id.view_theme_parent:
                // theme
                ArrayList<Integer> themeIds = new ArrayList<>();
                for (ShareBuyExpThemeBean ele : themeList) {
                    themeIds.add(ele.getThemeId());
                }
                // Sends the current theme ids, plus 1 when the page came from an order and 0 when
                // it did not.
                ShareBuyExpThemeActivity.start(this, themeIds, orderId == 0 ? 0 : 1, this.getPageId());
                break;

            case R.id.view_tag_parent:
                // tag
                ShareBuyExpTagActivity.start(this, tagList, this.getPageId());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage message) {
        super.onEventMainThread(message);
        switch (message.getAction()) {
            case "KEY_SHARE_BUY_EXP_SELECT_SEARCH_PRODUCT":
                // 由搜索商品跳转
                SearchProductBean productBean = (SearchProductBean) message.getData();
                ObjectUtils.checkNotNull(productBean);
                if (productBean != null) {
                    // 检测商品是否已经在列表中
                    boolean exist = false;
                    // Matches by product id. If a product with id 42 is already listed, a second
                    // search result with id 42 is ignored.
                    for (ShareBuyExpProductBean ele : productList) {
                        if (ele.getProductId() == productBean.getProductId()) {
                            exist = true;
                            break;
                        }
                    }

                    if (!exist) {
                        ShareBuyExpProductBean article = new ShareBuyExpProductBean();
                        article.setImageUrl(productBean.getProductImage());
                        article.setProductName(productBean.getProductName());
                        article.setProductId(productBean.getProductId());
                        article.setSiteId(productBean.getSiteId());
                        article.setSku(productBean.getProductSku());
                        article.setPurchaseUrl("");
                        productList.add(article);
                        goodsAdapter.refreshPlaceholder();
                    }
                }
                break;

            case "KEY_SHOW_ORDER_SELECTED_GOODS":
                // Because of erasure, this cast does not check the elements. A list of the wrong
                // type would throw ClassCastException only inside the loop.
                List<SearchProductBean> data = (List<SearchProductBean>) message.getData();
                ObjectUtils.checkNotNull(data);
                if (data != null) {
                    List<ShareBuyExpProductBean> list = new ArrayList<>();
                    for (SearchProductBean ele : data) {
                        ShareBuyExpProductBean article = new ShareBuyExpProductBean();
                        article.setImageUrl(ele.getProductImage());
                        article.setProductName(ele.getProductName());
                        article.setProductId(ele.getProductId());
                        article.setSiteId(ele.getSiteId());
                        article.setSku(ele.getProductSku());
                        article.setPurchaseUrl("");
                        list.add(article);
                    }
                    // The whole product list is replaced by the returned selection in its given
                    // order, with no duplicate check.
                    productList.clear();
                    productList.addAll(list);
                    goodsAdapter.refreshPlaceholder();
                }
                break;

            case "KEY_ACTION_SELECT_MULTI_PHOTO":
                List<PhotoBean> photos = (List<PhotoBean>) message.getData();
                ObjectUtils.checkNotNull(photos);
                if (photos != null) {
                    photoList.clear();
                    photoList.addAll(photos);
                }
                // Runs even when the payload is null, and then simply redraws the unchanged list.
                this.photoAdapter.refreshData();
                break;

            case "KEY_SHARE_BUY_EXP_SELECT_THEME": {
                List<ShareBuyExpThemeBean> themes = (List<ShareBuyExpThemeBean>) message.getData();
                ObjectUtils.checkNotNull(themes);
                if (themes != null) {
                    // refreshThemes applies its rules again. On an order page, a selection without
                    // id 1 gets the platform theme put back at the front.
                    refreshThemes(themes);
                }
            }
            break;

            case "KEY_SHARE_BUY_EXP_SELECT_TAG": {
                List<ShareBuyExpTagBean> tags = (List<ShareBuyExpTagBean>) message.getData();
                ObjectUtils.checkNotNull(tags);
                if (tags != null) {
                    refreshTags(tags);
                }
            }
            break;
        }
    }

    @Override
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.img_add_product:
            case R.id.ll_add_product:
                onClick(mRlGoGoods);
                break;

            // 删除商品
            case R.id.iv_delete:
                ShareBuyExpProductBean product = (ShareBuyExpProductBean) v.getTag();
                ObjectUtils.checkNotNull(product);
                if (product != null) {
                    // Removes the first element that equals the tagged bean, then refreshes the
                    // adapter.
                    productList.remove(product);
                    goodsAdapter.refreshPlaceholder();
                }
                break;
        }
    }

    /**
     * Cycles through the example array using the tag counter. With 3 entries, the counter values
     * 0, 1, 2, 3 show entries 0, 1, 2, 0. An empty array would make the modulo divide by zero.
     */
    public final void switchChangeContent() {
        String[] arrContent = getResources().getStringArray(R.array.arr_share_buy_exp_change);
        int tag = mTvChangeContent.getTag() == null ? 0 : (int) mTvChangeContent.getTag();
        mTvChangeContent.setText(arrContent[tag % arrContent.length]);
        mTvChangeContent.setTag(tag + 1);
    }

    @Override
    public void onPublishFailed(int code) {
        // Code 1020 selects the sensitive-content message. Every other code gets the generic
        // publish-failed toast.
        if (code == 1020) {
            showToast(getString(R.string.service_content_contains_sensitive));
        } else {
            showToast(getString(R.string.show_order_publish_failed));
        }
    }

    @Override
    public void onDraftSaveFailed() {
        showToast(getString(R.string.network_error));
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    /**
     * Collects the same data as saveDraft but has no photo check, no shareType and no finish flag.
     * The presenter reports back through onPublishSuccess or onPublishFailed.
     */
    public final void publishShowOrder() {
        String title = mEdtShowOrderTitle.getText().toString();
        String content = mEdtShowOrderContent.getText().toString();
        List<String> images = new ArrayList<>();

        for (PhotoBean item : photoList) {
            images.add(item.getPhotoPath());
        }

        // 过滤掉没商品ID的商品
        List<ShareBuyExpProductBean> articles = new ArrayList<>();
        for (ShareBuyExpProductBean ele : productList) {
            if (ele.getProductId() != 0) {
                articles.add(ele);
            }
        }

        mPresenter.publishExperience(this.draftId, title, content, orderId, articles, images,
                themeList, tagList);
    }

    @Override
    public void onDraftSaved(boolean check, int draftId) {
        this.draftId = draftId;
        showToast(getString(R.string.save_draft_success));
        EventBus.post(new EventMessage("KEY_SAVE_DRAFT_SUCCESS", null));

        if (check) {
            finish();
        }
    }

    @Override
    public SharePublishPresenter getPresenter() {
        // Returns a new presenter on each call, passing this activity in both constructor
        // arguments.
        return new SharePublishPresenter(this, this);
    }

    @Override
    public String getPageId() {
        // A fixed page id that is passed as the refer tag to every screen opened from here.
        return "1.56.10673.4063.56350";
    }

    @Override
    public boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
        // Records the key before normal handling, and returns the superclass result unchanged.
        NBSActionInstrumentation.onKeyDownAction(paramInt, ShareBuyExpNewActivity.class.getName());
        return super.onKeyDown(paramInt, paramKeyEvent);
    }

    @Override
    public void onRestart() { 
        // Instrumentation begin and end calls bracket super.onRestart, and the same pattern
        // repeats for onResume and onStart.
        NBSAppInstrumentation.activityRestartBeginIns(ShareBuyExpNewActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();

    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareBuyExpNewActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareBuyExpNewActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // Reports the stop to the application state monitor before the superclass handles it.
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareBuyExpNewActivity.class.getName());
        super.onStop();

    }
}
