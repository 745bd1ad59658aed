/*
 * Screen for editing and publishing a buyer-experience post: title, body text, photos, products,
 * themes and tags, loaded from an EditShareBuyExpBean passed in the launch intent. onCreate must
 * run initVariable, initViews and initData in that order, because initVariable binds the views and
 * creates the lists and photo adapter that the later steps use. The lists held in fields are the
 * screen's state. Clicks and adapter callbacks open picker screens, and the EventBus messages
 * handled in onEventMainThread replace or extend those lists. The publish bar and the title-bar
 * save button each copy the current state and hand it to the presenter, which reports back through
 * the ShareBuyExpEditView callbacks.
 */
package com.welritor.club.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.welritor.club.bean.EditShareBuyExpBean;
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
import unnamed.DragHelper;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.LoadingHelper;
import unnamed.ObjectUtils;
import unnamed.OnItemClickListener;
import unnamed.RxTransformers;
import unnamed.ShapeDrawableBuilder;
import unnamed.ShareBuyExpEditPresenter;
import unnamed.ShareBuyExpEditView;
import unnamed.SpaceItemDecoration;
import unnamed.StringUtils;
import unnamed.TrackUtils;
import unnamed.UserManager;
import unnamed.ClipboardHelper;

/**
 * Acts as the presenter's view callback, as the click listener for its own views and as the
 * item-click listener handed to both adapters, so all user actions end up in onClick, onItemClick
 * or onEventMainThread.
 */
@NBSInstrumented
public class ShareBuyExpEditActivity extends BaseActivity<ShareBuyExpEditPresenter> implements ShareBuyExpEditView, View.OnClickListener, OnItemClickListener {

    @BindView(R.id.ll_publish)
    public View mLlPublish;
    @BindView(R.id.iv_publish)
    public View mIvPublish;
    @BindView(R.id.ll_exp_toast)
    public View mLlExpToast;
    @BindView(R.id.iv_reject)
    public View mIvReject;
    @BindView(R.id.iv_exp_toast)
    public ImageView mIvExpToast;
    @BindView(R.id.iv_exp_change)
    public ImageView mIvExpChange;
    @BindView(R.id.tv_change)
    public TextView mTvChange;
    @BindView(R.id.view_triangle)
    public View mViewTriangle;
    @BindView(R.id.view_goods_select)
    public View mViewGoodsSelect;
    @BindView(R.id.iv_arrow_go_goods)
    public View mIvArrowGoGoods;
    @BindView(R.id.view_theme_parent)
    public View mViewThemeParent;
    @BindView(R.id.iv_arrow_go_theme)
    public ImageView mIvArrowGoTheme;
    @BindView(R.id.view_tag_parent)
    public View mViewTagParent;
    @BindView(R.id.iv_arrow_go_tag)
    public ImageView mIvArrowGoTag;
    @BindView(R.id.tv_tag_prompt)
    public View mTvTagPrompt;
    @BindView(R.id.tv_theme_prompt)
    public View mTvThemePrompt;
    @BindView(R.id.rl_content_contain)
    public RelativeLayout mRlContentContain;
    @BindView(R.id.rl_title_contain)
    public RelativeLayout mRlTitleContain;
    @BindView(R.id.edt_show_order_title)
    public EditText mEdtShowOrderTitle;
    @BindView(R.id.tv_title_tag)
    public TextView mTvTitleTag;
    @BindView(R.id.edt_show_order_content)
    public EditText mEdtShowOrderContent;
    @BindView(R.id.tv_change_content)
    public TextView mTvChangeContent;
    @BindView(R.id.tv_content_tag)
    public TextView mTvContentTag;
    @BindView(R.id.view_content_root)
    public View mViewContentRoot;
    @BindView(R.id.tv_prompt)
    public TextView mTvPrompt;
    @BindView(R.id.rl_exp_sample)
    public View mRlExpSample;
    @BindView(R.id.tv_reject_prompt)
    public TextView mTvRejectPrompt;
    @BindView(R.id.view_reject_parent)
    public View mViewRejectParent;
    @BindView(R.id.view_reject_divider)
    public View mViewRejectDivider;
    @BindView(R.id.tv_reject_reason)
    public TextView mTvRejectReason;
    @BindView(R.id.tv_reject_suggest)
    public TextView mTvRejectSuggest;
    @BindView(R.id.view_reject_space)
    public View mViewRejectSpace;
    @BindView(R.id.view_reject_top)
    public View mViewRejectTop;
    @BindView(R.id.rv_share_photo)
    public RecyclerView mRvSharePhoto;
    @BindView(R.id.view_tag_contain)
    public FlowLayout mViewTagContain;
    @BindView(R.id.ll_theme_contain)
    public LinearLayout mViewThemeContain;
    @BindView(R.id.rv_share_goods)
    public RecyclerView mRvShareGoods;
    @BindView(R.id.rl_go_goods)
    public View mRlGoGoods;

    /**
     * Editable state for the post, created empty in initVariable. The code changes these lists in
     * place and then calls the matching refresh method, instead of reassigning them. products is
     * passed to goodsAdapter and photos to photoAdapter.
     */
    public ArrayList<ShareBuyExpTagBean> tags;
    public List<ShareBuyExpThemeBean> themes;
    public List<PhotoBean> photos;
    public List<ShareBuyExpProductBean> products;
    public ShareBuyExpGoodsAdapter goodsAdapter;
    public ShareBuyExpPhotoAdapter photoAdapter;

    /**
     * Server ids copied from the bean in initVariable. onDraftSaved overwrites draftId so that
     * later saves and publishes carry the returned id.
     */
    public int draftId;
    /**
     * When dataId is zero, saveDraft calls publishWithCategory; otherwise it calls publish with
     * this id.
     */
    public int dataId;
    /**
     * A non-zero orderId switches the screen to order mode, which changes the prompt text, the
     * guide page, the product picker and the theme-screen mode argument.
     */
    public int orderId;
    public LoadingHelper loadingHelper;
    public String referTag;
    public String content;
    public String title;

    /**
     * Set to true by every edit path for photos, products, themes and tags, and never reset here.
     * It is read only in the selected-goods event branch.
     */
    public boolean changed;
    public EditShareBuyExpBean editBean;

    /**
     * Returns without launching when UserManager.needLogin reports that a login is required.
     * Otherwise it puts referTag and the bean under the same extra keys that initVariable reads,
     * and plays the enter transition that finish later pairs with an exit transition.
     */
    public static void start(Context context, EditShareBuyExpBean bean, String referTag) {
        if (UserManager.needLogin(context, new EventMessage("KEY_ACTION_LOGIN_INIT", null), referTag)) {
            return;
        }

        Intent intent = new Intent(context, ShareBuyExpEditActivity.class);
        intent.putExtra("refer_itag", referTag);
        intent.putExtra("KEY_BUNDLE_EXTRA_EDIT_BUY_EXP_BEAN", bean);
        ActivityNavigator.startActivity(context, intent);
        ActivityNavigator.overrideEnterTransition(context);
    }


    /**
     * Rebuilds the tag chips from scratch. this.tags is cleared before the copy, so the field
     * itself must not be passed in, because it would already be empty when copied. Null and empty
     * input both show the prompt and hide the container. Otherwise each tag becomes one
     * single-line, end-ellipsized chip with a rounded background.
     */
    public final void refreshTags(List<ShareBuyExpTagBean> tags) {
        mViewTagContain.removeAllViews();
        this.tags.clear();
        if (tags != null && !tags.isEmpty()) {
            this.tags.addAll(tags);
        }
        if (this.tags.isEmpty()) {
            mTvTagPrompt.setVisibility(View.VISIBLE);
            mViewTagContain.setVisibility(View.GONE);
        } else {
            mTvTagPrompt.setVisibility(View.GONE);
            mViewTagContain.setVisibility(View.VISIBLE);
            for (ShareBuyExpTagBean bean : this.tags) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.primary_text_size20));
                textView.setTextColor(ContextCompat.getColor(this, R.color.font_color2));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                ShapeDrawableBuilder.DrawableBuilder drawableBuilder = ShapeDrawableBuilder.builder();
                drawableBuilder.setColor(ContextCompat.getColor(this, R.color.global_bg_color));
                drawableBuilder.setCornerRadius(LayoutUtils.scale(8));
                textView.setBackground(drawableBuilder.build());
                LayoutUtils.setPadding(textView, 40, 17, 40, 17);
                textView.setText(bean.getTagName());

                mViewTagContain.addView(textView);
            }
        }
    }

    /**
     * Same rebuild pattern as refreshTags, for themes: this.themes is cleared before copying, so
     * pass a different list. Each theme becomes one single-line label formatted through a string
     * resource.
     */
    public final void refreshThemes(List<ShareBuyExpThemeBean> themes) {
        mViewThemeContain.removeAllViews();
        this.themes.clear();
        if (themes != null) {
            this.themes.addAll(themes);
        }
        if (this.themes.isEmpty()) {
            mTvThemePrompt.setVisibility(View.VISIBLE);
            mViewThemeContain.setVisibility(View.GONE);
        } else {
            mTvThemePrompt.setVisibility(View.GONE);
            mViewThemeContain.setVisibility(View.VISIBLE);
            for (ShareBuyExpThemeBean bean : this.themes) {
                TextView textView = new TextView(this);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.primary_text_size18));
                textView.setTextColor(ContextCompat.getColor(this, R.color.primary_color));
                textView.setMaxLines(1);
                textView.setEllipsize(TextUtils.TruncateAt.END);
                textView.setText(getString(R.string.show_order_special_theme_pre, bean.getThemeTitle()));
                mViewThemeContain.addView(textView);
                // The margin is applied after addView, once the container has given the view its
                // layout params.
                LayoutUtils.setMargins(textView, 0, 0, 32, 0);
            }
        }
    }

    @Override
    public void onPublishFailed() {
        showToast(getString(R.string.show_order_publish_net_error_pre));
    }

    @Override
    public void showLoading() {
        showLoadingUpView(loadingHelper);
    }

    /**
     * Fills every section from the bean. Setting the two EditTexts fires the TextWatchers that
     * initData installs before calling this method, so the remaining-character counters start
     * correct.
     */
    public final void bindEditData(EditShareBuyExpBean editBean) {

        title = editBean.getInfo().getTitle();
        content = editBean.getInfo().getContent();
        mEdtShowOrderTitle.setText(title);
        mEdtShowOrderContent.setText(content);
        // Order mode and plain experience mode show different prompt strings.
        if (orderId != 0) {
            mTvPrompt.setText(getString(R.string.show_order_edit_publish_pre));
        } else {
            mTvPrompt.setText(getString(R.string.show_order_title_pre));
        }

        fillProducts(editBean);
        fillPictures(editBean);
        fillRejectInfo(editBean);
        refreshThemes(editBean.getInfo().getThemes());
        refreshTags(editBean.getInfo().getTags());
    }

    /**
     * Replaces the product list with the bean's products, then lets the adapter rebuild its rows.
     */
    public final void fillProducts(EditShareBuyExpBean editBean) {
        this.products.clear();
        this.products.addAll(editBean.getInfo().getProducts());
        this.goodsAdapter.refreshPlaceholder();
    }

    @Override
    public void dismissLoading() {
        dismissLoadingUpView(loadingHelper);
    }

    /**
     * Only state 2 shows the reject panel, its divider and the formatted reject reason, with fixed
     * sizes and margins. Any other state hides both views.
     */
    public final void fillRejectInfo(EditShareBuyExpBean editBean) {
        if (editBean.getInfo().getState() == 2) {
            mViewRejectParent.setVisibility(View.VISIBLE);
            mViewRejectDivider.setVisibility(View.VISIBLE);
            measure(mIvReject, 85, 89);
            measure(mViewRejectDivider, 0, 28);
            measure(mViewRejectSpace, 0, 58);
            LayoutUtils.setMargins(mViewRejectParent, 32, 0, 0, 0);
            LayoutUtils.setMargins(mViewRejectTop, 0, 58, 24, 0);
            LayoutUtils.setMargins(mTvRejectPrompt, 24, 0, 0, 0);
            LayoutUtils.setMargins(mTvRejectReason, 0, 48, 24, 0);
            LayoutUtils.setMargins(mTvRejectSuggest, 0, 40, 24, 0);
            mTvRejectReason.setText(getString(R.string.show_order_edit_reject_reason_pre, editBean.getInfo().getRejectReason()));
        } else {
            mViewRejectParent.setVisibility(View.GONE);
            mViewRejectDivider.setVisibility(View.GONE);
        }
    }

    /**
     * Appends one PhotoBean per picture URL without clearing first. It relies on photos being
     * empty, which holds because bindEditData runs once, right after initVariable creates the
     * list.
     */
    public final void fillPictures(EditShareBuyExpBean editBean) {
        for (String url : editBean.getInfo().getPictures()) {
            PhotoBean photoBean = new PhotoBean();
            photoBean.setUrl(url);
            this.photos.add(photoBean);
        }
        photoAdapter.refreshData();
    }

    /**
     * Plays the exit transition after finishing, matching the enter transition started in start.
     */
    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.overrideExitTransition(this);
    }

    @Override
    public String getReferTag() {
        return referTag;
    }

    /**
     * Stores the returned draft id before anything else, so the next submit or publish reuses it.
     * It then shows a toast and broadcasts KEY_SAVE_DRAFT_SUCCESS. The screen closes only when
     * saveDraftEnd is true.
     */
    @Override
    public void onDraftSaved(boolean saveDraftEnd, int draftId) {
        this.draftId = draftId;
        showToast(getString(R.string.show_order_save_draft_success_pre));
        EventBus.post(new EventMessage("KEY_SAVE_DRAFT_SUCCESS", null));
        if (saveDraftEnd) {
            finish();
        }
    }

    /**
     * Handler for the title-bar save button. It refuses to continue while the photo list is empty.
     * Otherwise it passes the ids, both texts, the filtered products, a photo snapshot, the themes
     * and tags, and fromDraft to mPresenter.saveDraft.
     */
    public final void submit(boolean fromDraft) {
        if (photos.isEmpty()) {
            showToast(getString(R.string.share_buy_exp_edit_error_photo_uploading_pre));
            return;
        }
        // Despite its name, this local holds the title text. description holds the body.
        String content = mEdtShowOrderTitle.getText().toString();
        String description = mEdtShowOrderContent.getText().toString();
        List<ShareBuyExpProductBean> dataList = new ArrayList<>();
        // A new ArrayList, so the presenter gets a list that later photo edits on this screen do
        // not change.
        ArrayList<PhotoBean> photos = new ArrayList<>(this.photos);
        // Products with productId 0 are left out of what the presenter receives.
        for (ShareBuyExpProductBean bean : products) {
            if (bean.getProductId() != 0) {
                dataList.add(bean);
            }
        }

        mPresenter.saveDraft(draftId, dataId, content, description,
                orderId, dataList, photos, themes, tags, fromDraft);
    }

    /**
     * Shows or hides the triangle and the sample panel together. onClick uses the triangle's
     * visibility as the current toggle state.
     */
    public final void toggleExpSample(boolean visible) {

        if (visible) {
            mViewTriangle.setVisibility(View.VISIBLE);
            mRlExpSample.setVisibility(View.VISIBLE);
        } else {
            mViewTriangle.setVisibility(View.GONE);
            mRlExpSample.setVisibility(View.GONE);
        }
    }

    /**
     * Wires both horizontal lists, the click listeners and the character counters, then binds the
     * bean last so the watchers are already in place when its text is set.
     */
    public final void initData() {

        // 商品初始化
        LinearLayoutManager linearLayoutManager1 = new LinearLayoutManager(this);
        linearLayoutManager1.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvShareGoods.setLayoutManager(linearLayoutManager1);
        goodsAdapter = new ShareBuyExpGoodsAdapter(this, this, products);
        mRvShareGoods.setAdapter(goodsAdapter);
        mRvShareGoods.addItemDecoration(new SpaceItemDecoration(16, 12, 16, 0, 0));
        // 晒图初始化
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(this);
        linearLayoutManager2.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRvSharePhoto.setLayoutManager(linearLayoutManager2);
        // The drag callback always allows dragging, so photos can be reordered by drag at any
        // time.
        DragHelper dragHelper = new DragHelper(new DragCallback() {
            @Override
            public boolean isDragEnabled() {
                return true;
            }
        });
        dragHelper.attach(mRvSharePhoto);
        mRvSharePhoto.setAdapter(photoAdapter);
        mRvSharePhoto.addItemDecoration(new SpaceItemDecoration(LayoutUtils.scale(12), LayoutUtils.scale(24), LayoutUtils.scale(12), LayoutUtils.scale(36), 0));

        mRlGoGoods.setOnClickListener(this);
        mTvPrompt.setOnClickListener(this);
        mViewThemeParent.setOnClickListener(this);
        mViewTagParent.setOnClickListener(this);
        // Publish bar, change text, change icon and toast icon all share onClick.
        for (View view : new View[]{mLlPublish, mTvChange, mIvExpChange, mIvExpToast}) view.setOnClickListener(this);
        mEdtShowOrderTitle.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不做处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不做处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining title characters out of 30. For example, a 12-character
                // title shows 18.
                mTvTitleTag.setText(String.valueOf(30 - mEdtShowOrderTitle.getText().length()));
            }
        });
        mEdtShowOrderContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // 不做处理
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 不做处理
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the remaining body characters out of 3000. For example, 250 characters
                // typed shows 2750.
                mTvContentTag.setText(String.valueOf(3000 - mEdtShowOrderContent.getText().length()));
            }
        });

        bindEditData(editBean);
    }

    public final void initVariable() {
        // Must come first: it binds the @BindView fields to the layout that onCreate has just
        // inflated.
        ButterKnife.bind(this);
        loadingHelper = new LoadingHelper(this);
        if (getIntent() != null) {
            referTag = getIntent().getStringExtra("refer_itag");
            // The bean arrives through the Serializable extra that start puts under this key. The
            // three ids below are read from its info.
            editBean = (EditShareBuyExpBean) getIntent().getSerializableExtra("KEY_BUNDLE_EXTRA_EDIT_BUY_EXP_BEAN");
            ObjectUtils.checkNull(editBean);
            dataId = editBean.getInfo().getDataId();
            orderId = editBean.getInfo().getOrderId();
            draftId = editBean.getInfo().getDraftId();
        }
        // Fresh empty lists, created before photoAdapter so the adapter receives the photos list.
        photos = new ArrayList<>();
        products = new ArrayList<>();
        themes = new ArrayList<>();
        tags = new ArrayList<>();
        if (editBean == null) {
            finish();
        }
        photoAdapter = new ShareBuyExpPhotoAdapter(this, photos, true, this);
    }

    /**
     * Sets up the title bar and applies fixed sizes and margins through measure and LayoutUtils.
     * The title right button (tv_title_right) and left icon (iv_title_left) are routed to onClick,
     * where they save and close respectively.
     */
    public final void initViews() {
        super.initTitle();
        setTitleText(getString(R.string.publish_pre));
        setTitleRightText(getString(R.string.save_pre), this);
        setTitleTextRightColor(ContextCompat.getColor(this, R.color.font_color2));
        setTitleLeftIcon(R.drawable.title_back_selector, this);
        showDivider(true);
        mEdtShowOrderTitle.setMinHeight(LayoutUtils.scale(128));
        mEdtShowOrderTitle.setPadding(LayoutUtils.scale(28), LayoutUtils.scale(44), LayoutUtils.scale(28), LayoutUtils.scale(44));
        mEdtShowOrderContent.setMinHeight(LayoutUtils.scale(480));
        mEdtShowOrderContent.setMaxHeight(LayoutUtils.scale(480));
        mEdtShowOrderContent.setPadding(LayoutUtils.scale(28), LayoutUtils.scale(44), LayoutUtils.scale(28), LayoutUtils.scale(44));
        mViewTagParent.setMinimumHeight(LayoutUtils.scale(162));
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

        LayoutUtils.setMargins(mViewContentRoot, 32, 0, 0, 0);
        LayoutUtils.setMargins(mIvArrowGoGoods, 32, 0, 32, 0);
        LayoutUtils.setMargins(mIvArrowGoTheme, 0, 0, 32, 0);
        LayoutUtils.setMargins(mViewTagContain, 0, 46, 32, 46);
        LayoutUtils.setMargins(mIvArrowGoTag, 0, 0, 32, 0);
        LayoutUtils.setMargins(mRlTitleContain, 0, 60, 32, 0);
        LayoutUtils.setMargins(mTvTitleTag, 0, 0, 28, 0);
        LayoutUtils.setMargins(mRlContentContain, 0, 60, 32, 0);
        LayoutUtils.setMargins(mIvExpToast, 20, 0, 0, 0);
        LayoutUtils.setMargins(mTvChange, 0, 48, 48, 0);
        LayoutUtils.setMargins(mTvContentTag, 0, 0, 28, 44);
        LayoutUtils.setMargins(mTvPrompt, 0, 80, 0, 95);
        LayoutUtils.setMargins(mIvPublish, 0, 0, 10, 0);
        LayoutUtils.setMargins(mTvChangeContent, 40, 40, 40, 40);
        LayoutUtils.setMargins(mIvExpChange, 0, 0, 10, 0);
        LayoutUtils.setMargins(mViewTriangle, 60, 0, 0, 0);
        mViewTagContain.setmHorizontalPadding(LayoutUtils.scale(20));
        mViewTagContain.setmVerticalPadding(LayoutUtils.scale(20));

        // The body box has a fixed height. Asking the parent not to intercept touches lets the
        // EditText scroll its own text, and returning false keeps the EditText's normal touch
        // handling.
        mEdtShowOrderContent.setOnTouchListener((v, event) -> {
            v.getParent().requestDisallowInterceptTouchEvent(true);
            return false;
        });
        // First call shows sample entry 0 and leaves the tag at 1.
        switchChangeContent();
        // A long press copies the sample text currently shown to the clipboard and confirms with a
        // toast.
        mTvChangeContent.setOnLongClickListener(v -> {
            ClipboardHelper.copyText(this, mTvChangeContent.getText().toString());
            showToast(getString(R.string.copy_success_pre));
            return true;
        });
    }

    /**
     * Confirms with a toast, broadcasts KEY_ACTION_SHOW_ORDER_SUCCEED so other screens can react,
     * then closes.
     */
    @Override
    public void onPublishSuccess() {
        showToast(getString(R.string.show_order_publish_success_pre));
        EventBus.post(new EventMessage("KEY_ACTION_SHOW_ORDER_SUCCEED", null));
        finish();
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The instrumentation enter and exit calls bracket the whole switch, so each case ends
        // with break rather than return to keep the exit call reached.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Order mode opens a different guide page than experience mode.
            case R.id.tv_prompt:
                if (orderId == 0) {
                    WebActivity.openWebPageWithReferTag(this, "https://h5.shop.example" + "/experience/guide", getPageId());
                } else {
                    WebActivity.openWebPageWithReferTag(this, "https://h5.shop.example" + "/showOrder/guide", getPageId());
                }
                break;
            case R.id.rl_go_goods:
                // Collects the ids of every current product, zero ids included. Order mode passes
                // them to the order goods screen; otherwise the search screen opens without them.
                ArrayList<Integer> productIds = new ArrayList<>();
                for (ShareBuyExpProductBean product : products) {
                    productIds.add(product.getProductId());
                }
                if (orderId != 0) {
                    ShowOrderGoodsActivity.start(this, orderId, productIds, getPageId());
                } else {
                    ShareSearchProductActivity.start(this, getPageId());
                }
                break;
            case R.id.iv_exp_toast:
            case R.id.tv_exp_toast:
                TrackUtils.trackClick("1.56.11158.8294.87483", referTag);
                // Passing "triangle is GONE" as the new visibility turns each click into a toggle.
                toggleExpSample(View.GONE == mViewTriangle.getVisibility());
                break;
            case R.id.view_theme_parent:
                ArrayList<Integer> ids = new ArrayList<>();
                for (ShareBuyExpThemeBean bean : themes) {
                    ids.add(bean.getThemeId());
                }
                // The theme screen receives the current theme ids, plus 0 when not in order mode
                // and 1 when in order mode.
                ShareBuyExpThemeActivity.start(this, ids,
                        orderId == 0 ? 0 : 1, getPageId());
                break;
            case R.id.iv_delete:
                // Photo rows carry their position as an Integer tag. intValue makes this call
                // List.remove(int), removing by index rather than searching for an equal Integer
                // object.
                final Integer position = (Integer) v.getTag();
                if (position != null) {
                    changed = true;
                    this.photos.remove(position.intValue());
                    photoAdapter.refreshData();
                }
                break;
            case R.id.view_tag_parent:
                ShareBuyExpTagActivity.start(this, tags, getPageId());
                break;
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.tv_title_right:
                TrackUtils.trackClick("1.56.10673.7906.83980", referTag);
                submit(false);
                break;
            case R.id.iv_exp_change:
            case R.id.tv_change:
                switchChangeContent();
                break;
            case R.id.ll_publish:
                // The publish bar goes through RxTransformers.preventRepeatClick, which then calls
                // saveDraft, the method that starts publishing.
                RxTransformers.preventRepeatClick(v, 3, v1 -> saveDraft());
                break;
            case R.id.img_add:
                // Only local-path photos are sent to the picker as preselected. The limit keeps
                // slots for remote photos out of 9 total. For example, 5 photos of which 2 are
                // local gives 9 - 5 + 2 = 6 picks.
                List<PhotoBean> selectedPhotos = new ArrayList<>();
                for (PhotoBean photoBean : photos) {
                    if (StringUtils.isLocalPath(photoBean.getUrl())) {
                        selectedPhotos.add(photoBean);
                    }
                }
                PhotoMultiActivity.start(this, "KEY_ACTION_SELECT_MULTI_PHOTO", selectedPhotos, 9 - this.photos.size() + selectedPhotos.size());
                break;
            default:
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onEventMainThread(EventMessage event) {
        String key = event.getKey();
        switch (key) {
            // Keeps remote photos in their order, drops the local ones and appends the new
            // selection, so a new pick replaces the previous local photos instead of adding to
            // them. The adapter refresh runs even when the data is null.
            case "KEY_ACTION_SELECT_MULTI_PHOTO":
                List<PhotoBean> selectedPhotos = (List<PhotoBean>) event.getData();
                ObjectUtils.checkNull(selectedPhotos);
                if (selectedPhotos != null) {
                    changed = true;
                    List<PhotoBean> photos = new ArrayList<>();
                    for (PhotoBean photoBean : this.photos) {
                        if (!StringUtils.isLocalPath(photoBean.getUrl())) {
                            photos.add(photoBean);
                        }
                    }
                    this.photos.clear();
                    this.photos.addAll(photos);
                    this.photos.addAll(selectedPhotos);
                }
                photoAdapter.refreshData();
                break;
            case "KEY_SHOW_ORDER_SELECTED_GOODS":
                List<SearchProductBean> selectedProducts = (List<SearchProductBean>) event.getData();
                ObjectUtils.checkNull(selectedProducts);
                if (selectedProducts != null) {
                    // Compares product ids position by position. The same products in a different
                    // order, or a different count, counts as changed. For example, ids [3, 5]
                    // against [5, 3] differ at index 0.
                    if (products.size() == selectedProducts.size()) {
                        for (int i = 0; i < selectedProducts.size(); i++) {
                            SearchProductBean temp = selectedProducts.get(i);
                            ShareBuyExpProductBean temp1 = products.get(i);
                            if (temp.getProductId() != temp1.getProductId()) {
                                changed = true;
                                break;
                            }
                        }
                    } else {
                        changed = true;
                    }
                    // Because changed stays true once any earlier edit sets it, this also rebuilds
                    // the list when the new selection matches the current one.
                    if (changed) {
                        // 如果改变 则刷新商品列表
                        List<ShareBuyExpProductBean> productList = new ArrayList<>();
                        // Rebuilt product beans carry the image, name, id, site and SKU from the
                        // search result, with an empty purchase URL.
                        for (SearchProductBean product : selectedProducts) {
                            ShareBuyExpProductBean temp = new ShareBuyExpProductBean();
                            temp.setImageUrl(product.getProductImage());
                            temp.setProductName(product.getProductName());
                            temp.setProductId(product.getProductId());
                            temp.setSiteId(product.getSiteId());
                            temp.setSku(product.getProductSku());
                            temp.setPurchaseUrl("");
                            productList.add(temp);
                        }
                        this.products.clear();
                        this.products.addAll(productList);
                        this.goodsAdapter.refreshPlaceholder();
                    }
                }
                break;
            case "KEY_SHARE_BUY_EXP_SELECT_SEARCH_PRODUCT":
                SearchProductBean product = (SearchProductBean) event.getData();
                ObjectUtils.checkNull(product);
                if (product != null) {
                    // 插入到列表末尾
                    boolean found = false;
                    // A product whose id is already in the list is ignored. Only new ids are
                    // appended and mark the post as changed.
                    for (ShareBuyExpProductBean temp : products) {
                        if (temp.getProductId() == product.getProductId()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        changed = true;
                        ShareBuyExpProductBean temp = new ShareBuyExpProductBean();
                        temp.setImageUrl(product.getProductImage());
                        temp.setProductName(product.getProductName());
                        temp.setProductId(product.getProductId());
                        temp.setSiteId(product.getSiteId());
                        temp.setSku(product.getProductSku());
                        temp.setPurchaseUrl("");
                        this.products.add(temp);
                        this.goodsAdapter.refreshPlaceholder();
                    }
                }
                break;
            case "KEY_SHARE_BUY_EXP_SELECT_THEME":
                // This local shadows the field, so refreshThemes receives the event's list and its
                // clear-then-copy keeps the new themes.
                List<ShareBuyExpThemeBean> themes = (List<ShareBuyExpThemeBean>) event.getData();
                ObjectUtils.checkNull(themes);
                if (themes != null) {
                    changed = true;
                    refreshThemes(themes);
                }
                break;
            case "KEY_SHARE_BUY_EXP_SELECT_TAG":
                // This local shadows the field too, which keeps refreshTags' clear-then-copy safe.
                List<ShareBuyExpTagBean> tags = (List<ShareBuyExpTagBean>) event.getData();
                ObjectUtils.checkNull(tags);
                if (tags != null) {
                    changed = true;
                    refreshTags(tags);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(View view) {
        switch (view.getId()) {
            case R.id.ll_add_product:
            case R.id.img_add_product:
                onClick(mRlGoGoods);
                break;
            case R.id.iv_delete:
                // Product rows carry the bean itself as the tag. List.remove(Object) removes the
                // first element equal to it, unlike photo deletion, which removes by index.
                ShareBuyExpProductBean product = (ShareBuyExpProductBean) view.getTag();
                ObjectUtils.checkNull(product);
                if (product != null) {
                    changed = true;
                    this.products.remove(product);
                    this.goodsAdapter.refreshPlaceholder();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onSaveDraftFailed() {
        showToast(getString(R.string.tips_server_error_pre));
    }

    /**
     * The view's tag stores the next index, and the shown entry is that index modulo the array
     * length. With 3 entries, successive calls show 0, 1, 2, 0. The array must not be empty, or
     * the modulo divides by zero.
     */
    public final void switchChangeContent() {
        int maxLength = getResources().getStringArray(R.array.publish_contents).length;
        int currentIndex = mTvChangeContent.getTag() == null ? 0 : (int) mTvChangeContent.getTag();
        mTvChangeContent.setText(getResources().getStringArray(R.array.publish_contents)[currentIndex % maxLength]);
        mTvChangeContent.setTag(++currentIndex);
    }

    /**
     * Called from the publish bar. It stores the current title and body in the fields and drops
     * products with id 0. It publishes by category with the draft and order ids when there is no
     * dataId, and otherwise publishes against dataId.
     */
    public final void saveDraft() {

        title = mEdtShowOrderTitle.getText().toString();
        content = mEdtShowOrderContent.getText().toString();
        List<ShareBuyExpProductBean> dataList = new ArrayList<>();
        ArrayList<PhotoBean> photos = new ArrayList<>(this.photos);
        for (ShareBuyExpProductBean bean : products) {
            if (bean.getProductId() != 0) {
                dataList.add(bean);
            }
        }

        if (dataId == 0) {
            mPresenter.publishWithCategory(draftId, title, content,
                    orderId, dataList, photos, themes, tags);
        } else {
            mPresenter.publish(dataId, title, content,
                    dataList, photos, themes, tags);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        NBSTraceEngine.startTracing(ShareBuyExpEditActivity.class.getName());
        super.onCreate(savedInstanceState);
        // The layout must be inflated before initVariable binds views to it.
        setContentView(R.layout.activity_share_buy_exp_edit);
        initVariable();
        initViews();
        initData();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public ShareBuyExpEditPresenter getPresenter() {
        // Builds the presenter with this activity as both its context and its view.
        return new ShareBuyExpEditPresenter(this, this);
    }

    @Override
    public String getPageId() {
        // Returns null, so every screen opened from onClick receives a null page id.
        return null;
    }

    /**
     * The key and lifecycle overrides below only wrap the superclass calls with instrumentation
     * hooks and keep the default behaviour.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, ShareBuyExpEditActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(ShareBuyExpEditActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(ShareBuyExpEditActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(ShareBuyExpEditActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(ShareBuyExpEditActivity.class.getName());
        super.onStop();
    }
}
