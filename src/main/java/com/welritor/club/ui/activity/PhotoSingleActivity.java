/*
 * Lets the user pick a photo from one album at a time, shown as a three-column grid. onCreate asks
 * BucketPresenter for the album list. The first album is then loaded, and its photos fill the grid
 * through onPhotoListLoaded. Tapping the title area opens a full-screen popup listing albums.
 * Tapping a row there closes the popup and loads that album. Two EventBus keys close the screen.
 * The grid adapter receives the action key from the Intent.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BucketBean;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.adapter.AlbumAdapter;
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
import unnamed.BucketPresenter;
import unnamed.BucketView;
import unnamed.EventMessage;
import unnamed.LayoutUtils;
import unnamed.PhotoGridAdapter;
import unnamed.RecyclerViewUtils;
import unnamed.StringUtils;

@NBSInstrumented
public class PhotoSingleActivity extends BaseActivity<BucketPresenter> implements BucketView, View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public RecyclerView mRvCommonList;
    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;
    @BindView(R.id.view_click)
    public View mViewClick;
    /**
     * Built once in initVariable over the photos list, which is later refilled in place.
     */
    public PhotoGridAdapter adapter;
    public List<PhotoBean> photos;
    /**
     * Album list shared with the popup's AlbumAdapter. It is refilled in place on each load.
     */
    public List<BucketBean> buckets;
    /**
     * Built in initAlbumPopup and replaced by a new instance each time the title area is tapped.
     */
    public PopupWindow albumPopup;

    /**
     * actionKey is passed through the Intent to PhotoGridAdapter unchanged.
     */
    public static void start(Activity activity, String actionKey) {
        Intent intent = new Intent(activity, PhotoSingleActivity.class);
        intent.putExtra("KEY_ACTION_KEY_SELECT_PHOTO", actionKey);
        ActivityNavigator.startActivity(activity, intent);
        ActivityNavigator.applyEnterAnimation(activity);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.applyExitAnimation(this);
    }

    public final void initVariable() {
        ButterKnife.bind(this);
        buckets = new ArrayList<>();
        photos = new ArrayList<>();
        String intentAction = getIntent().getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO");
        adapter = new PhotoGridAdapter(this, photos, intentAction);
    }

    public final void initViews() {
        super.initTitle();
        mViewClick.setOnClickListener(this);
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);
        measure(mIvArrow, 60, 34);
        // This grid manager is replaced a few lines below by another three-column
        // GridLayoutManager. The later one is what the list ends up with.
        mRvCommonList.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        int padding = LayoutUtils.toPx(15);
        RecyclerViewUtils.addSpacing(mRvCommonList, padding, padding, padding, padding);
        mRvCommonList.setLayoutManager(new GridLayoutManager(this, 3));
        mRvCommonList.setAdapter(adapter);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            // Builds a fresh popup and shows it, rather than reusing an earlier one.
            case R.id.view_click:
                initAlbumPopup();
                break;
            case R.id.iv_title_left:
                finish();
                break;
            // AlbumAdapter gets this activity as its click listener, so album rows arrive here
            // with their BucketBean in the view tag.
            case R.id.root_view:
                dismissAlbumPopup();
                loadBucket((BucketBean) v.getTag());
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PhotoSingleActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_single);
        initVariable();
        initViews();
        // Starts the chain that leads to onBucketListLoaded, then loadBucket, then
        // onPhotoListLoaded.
        mPresenter.loadBuckets();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onBucketListLoaded(List<BucketBean> buckets) {
        this.buckets.clear();
        // The list is filled in place, keeping the same object that was handed to AlbumAdapter.
        this.buckets.addAll(buckets);
        // Shows the first album by default. An empty list makes get(0) throw
        // IndexOutOfBoundsException.
        loadBucket(buckets.get(0));
    }

    @Override
    public void onPhotoListLoaded(List<PhotoBean> photos) {
        this.photos.clear();
        // Clearing and refilling keeps the list object given to PhotoGridAdapter, and
        // notifyDataSetChanged then redraws the grid.
        this.photos.addAll(photos);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onEventMainThread(EventMessage gc) {
        // Events with a null message or an empty key are ignored. Other keys fall through the
        // switch without effect.
        if (gc != null && !StringUtils.isEmpty(gc.getKey())) {
            switch (gc.getKey()) {
                case "KEY_ACTION_CLIP_HEAD":
                case "KEY_ACTION_DEFAULT_SELECT_PHOTO":
                    finish();
                    break;
            }
        }
    }

    @Override
    public BucketPresenter getPresenter() {
        // A new presenter is created on each call, with this activity as both its context and its
        // view callback.
        return new BucketPresenter(this, this);
    }

    public final void showAlbumPopup() {
        // Creates the popup lazily. initAlbumPopup calls back into this method, but albumPopup is
        // already set by then, so the calls do not loop.
        if (albumPopup == null) {
            initAlbumPopup();
        }
        if (!albumPopup.isShowing()) {
            // The popup is anchored to the base class divider, and the arrow icon is switched to
            // show the list is open.
            albumPopup.showAtLocation(mViewDivider, Gravity.NO_GRAVITY, 0, 0);
            mIvArrow.setImageResource(R.mipmap.photo_single_iv_arrow_2);
        }
    }

    public final void dismissAlbumPopup() {
        // The popup is dismissed only when it is showing, and the arrow icon is reset to its
        // closed state.
        if (albumPopup != null && albumPopup.isShowing()) {
            albumPopup.dismiss();
            mIvArrow.setImageResource(R.mipmap.photo_single_iv_arrow);
        }
    }

    public final void initAlbumPopup() {
        View albumContainer = View.inflate(this, R.layout.item_photo_single_activity, null);
        // Both -1 values are MATCH_PARENT, so the popup covers the screen. The true flag makes it
        // focusable.
        albumPopup = new PopupWindow(albumContainer, -1, -1, true);
        albumContainer.findViewById(R.id.root_album).setOnClickListener(v -> {
            albumPopup.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        measure(albumContainer.findViewById(R.id.view_header), 0, 140);
        albumPopup.setOutsideTouchable(true);
        // A background drawable is set so that outside touches and the back key can dismiss the
        // popup on older platform versions.
        albumPopup.setBackgroundDrawable(new BitmapDrawable());
        // Resets the arrow on every dismissal, including outside touches that bypass
        // dismissAlbumPopup.
        albumPopup.setOnDismissListener(() -> mIvArrow.setImageResource(R.mipmap.photo_single_iv_arrow));
        RecyclerView rvAlbum = (RecyclerView) albumContainer.findViewById(R.id.rv_album_list);
        // The adapter receives the buckets list and this activity as the click listener that
        // handles the root_view case in onClick.
        rvAlbum.setAdapter(new AlbumAdapter(this, buckets, this));
        rvAlbum.setLayoutManager(new LinearLayoutManager(this));
        rvAlbum.setOnClickListener(v -> {
            dismissAlbumPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        showAlbumPopup();
    }

    public final void loadBucket(BucketBean bucketBean) {
        // A null album or one with an empty id is ignored, leaving the title and grid as they
        // were.
        if (bucketBean == null || StringUtils.isEmpty(bucketBean.getBucketId())) {
            return;
        }
        setTitleText(bucketBean.getBucketName());
        mPresenter.loadPhotos(bucketBean.getBucketId());
    }

    @Override
    public String getPageId() {
        return null;
    }

    @Override
    public String getReferTag() {
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        NBSActionInstrumentation.onKeyDownAction(keyCode, PhotoSingleActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(PhotoSingleActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(PhotoSingleActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        NBSApplicationStateMonitor.getInstance().activityStarted(PhotoSingleActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        NBSApplicationStateMonitor.getInstance().activityStopped(PhotoSingleActivity.class.getName());
        super.onStop();
    }

}
