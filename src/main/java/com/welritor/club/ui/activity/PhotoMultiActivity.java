/*
 * Lets the user pick up to maxNum photos from device albums ("buckets"), take a new photo with the
 * camera, preview the picks, and publish them over the event bus. On onCreate the bucket list is
 * requested from BucketPresenter. onBucketListLoaded selects the first bucket, and selectBucket
 * asks for that bucket's photos, which arrive in onPhotoListLoaded. photoList and checkedPhotos
 * are the same list objects the grid adapter holds, so they are changed in place and then redrawn.
 * A popup lists the buckets, and tapping one comes back through onClick to switch buckets.
 * Confirming posts the checked list under the caller's actionKey and closes the screen.
 */
package com.welritor.club.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welritor.club.R;
import com.welritor.club.bean.BucketBean;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.ui.adapter.AlbumAdapter;
import com.welritor.club.ui.adapter.PhotoMultiAdapter;
import com.networkbench.agent.impl.background.NBSApplicationStateMonitor;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSTraceEngine;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.dravirel.ui.base.BaseActivity;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.ActivityNavigator;
import unnamed.RecyclerViewUtils;
import unnamed.BucketPresenter;
import unnamed.EventBus;
import unnamed.EventMessage;
import unnamed.CameraIntentHelper;
import unnamed.LayoutUtils;
import unnamed.BucketView;
import unnamed.FileDirectory;
import unnamed.StringUtils;
import unnamed.ObjectUtils;

/**
 * <b>多选图片</b></br>
 */
@NBSInstrumented
public class PhotoMultiActivity extends BaseActivity<BucketPresenter> implements BucketView,View.OnClickListener {

    @BindView(R.id.rv_common_list)
    public RecyclerView mRvCommonList;
    @BindView(R.id.iv_arrow)
    public ImageView mIvArrow;
    @BindView(R.id.rl_photo_bottom)
    public View mRlPhotoBottom;
    @BindView(R.id.tv_photo_preview)
    public TextView mPhotoPreview;
    @BindView(R.id.tv_photo_check_num)
    public TextView mTvPhotoCheckNum;
    @BindView(R.id.view_click)
    public View mViewClick;

    public String bucketPath;
    public String actionKey;
    public List<BucketBean> bucketList;
    public List<PhotoBean> photoList;
    public List<PhotoBean> checkedPhotos;
    public File cameraFile;
    public int maxNum;
    public PhotoMultiAdapter adapter;
    public PopupWindow popupWindow;

    /**
     * Passes the action key, the selection limit and any already chosen photos as intent extras.
     * The list is cast to Serializable so it can be put in the intent, which means the caller's
     * list type must be serializable.
     */
    public static void start(Activity from, String actionKey, List<PhotoBean> datas, int maxNum) {
        Intent intent = new Intent(from, PhotoMultiActivity.class);
        intent.putExtra("KEY_ACTION_KEY_SELECT_PHOTO",actionKey);
        intent.putExtra("KEY_MULTI_PHOTO_MAX_NUM",maxNum);
        intent.putExtra("KEY_MULTI_PHOTO_HAS_CHECKED_DATA", (Serializable) datas);
        ActivityNavigator.startActivity(from,intent);
        ActivityNavigator.onActivityStarted(from);
    }

    @Override
    public void finish() {
        super.finish();
        ActivityNavigator.onActivityFinished(this);
    }

    /**
     * The list is refilled in place rather than replaced, so other holders of this reference, such
     * as the album popup adapter, see the new buckets. The first bucket is selected at once, so
     * the list passed in must not be empty.
     */
    @Override
    public void onBucketListLoaded(List<BucketBean> bucketList) {
        this.bucketList.clear();
        this.bucketList.addAll(bucketList);
        selectBucket(bucketList.get(0));
    }

    @Override
    public void onPhotoListLoaded(List<PhotoBean> photoList) {
        // The adapter was built with this same list, so clearing and refilling it in place is what
        // makes notifyDataSetChanged show the new photos. Assigning a new list here would leave
        // the grid on the old data.
        this.photoList.clear();
        this.photoList.addAll(photoList);
        adapter.notifyDataSetChanged();
    }

    /**
     * This runs after setContentView and before initViews. ButterKnife.bind needs the inflated
     * layout, and initViews needs the adapter created here. maxNum defaults to 9 when the caller
     * sent no limit. A missing checked list becomes an empty one, so later code can rely on
     * checkedPhotos being non-null.
     */
    public final void initVariable() {
        ButterKnife.bind(this);
        bucketList = new ArrayList<>();
        photoList = new ArrayList<>();
        actionKey = getIntent().getStringExtra("KEY_ACTION_KEY_SELECT_PHOTO");
        maxNum = getIntent().getIntExtra("KEY_MULTI_PHOTO_MAX_NUM",9);
        Serializable serializableExtra = getIntent().getSerializableExtra("KEY_MULTI_PHOTO_HAS_CHECKED_DATA");
        ObjectUtils.check(serializableExtra);
        checkedPhotos = (List<PhotoBean>) serializableExtra;
        if (checkedPhotos == null){
            checkedPhotos = new ArrayList<>();
        }
        // The adapter shares photoList and checkedPhotos with this activity. Its checks and
        // unchecks change the same list that preview and publish read. It gets this as its click
        // listener, so its clicks reach onClick.
        adapter = new PhotoMultiAdapter(this, photoList, checkedPhotos,maxNum, this);
    }

    /**
     * Sets up the photo grid with three columns and the same scaled spacing on all four sides. It
     * also connects the album trigger, preview and publish views to onClick. It ends by drawing
     * the counter for any photos that were checked beforehand.
     */
    public final void initViews() {
        super.initTitle();
        mViewClick.setOnClickListener(this);
        setTitleLeftIcon(R.drawable.group_buy_logistics_ic, this);
        showDivider(true);
        measure(mIvArrow, 60, 34);
        measure(mRlPhotoBottom, 0, 148);
        measure(mPhotoPreview, 212, 148);
        measure(mTvPhotoCheckNum, 375, 148);
        mRvCommonList.setLayoutManager(new GridLayoutManager(this, 3));
        int space = LayoutUtils.scale(10);
        RecyclerViewUtils.setItemSpacing(mRvCommonList, space, space, space, space);
        mRvCommonList.setAdapter(adapter);
        mPhotoPreview.setOnClickListener(this);
        mTvPhotoCheckNum.setOnClickListener(this);
        updateCheckState();
    }

    /**
     * The order matters. Views are inflated, then fields and the adapter are created, then views
     * are wired, and only then is the bucket load started. Its callbacks use the adapter and the
     * views.
     */
    @Override
    public void onCreate(Bundle bundle) {
        NBSTraceEngine.startTracing(PhotoMultiActivity.class.getName());
        super.onCreate(bundle);
        setContentView(R.layout.activity_photo_multi);
        initVariable();
        initViews();
        mPresenter.loadBuckets();
        NBSAppInstrumentation.activityCreateEndIns();
    }

    @Override
    public void onEventMainThread(EventMessage msg) {
        // Messages with no key are ignored. A finished head clip falls through to the same finish
        // as a default photo selection.
        if (msg != null && !StringUtils.isEmpty(msg.getKey())) {
            switch (msg.getKey()) {
                case "KEY_ACTION_CLIP_HEAD":
                    //剪切完成后退出
                case "KEY_ACTION_DEFAULT_SELECT_PHOTO":
                    finish();
                    break;
                case "KEY_SHOW_ORDER_PHOTO_PRE_CANCEL":
                    // The data is a list of photo paths the user removed while previewing. Each
                    // path stops the inner scan at its first match in checkedPhotos. The grid and
                    // the counter are then redrawn, because the adapter shares this list.
                    if (msg.getData() != null){
                        Object data = msg.getData();
                        ObjectUtils.check(data);
                        List<String> cancelPhoto = (List<String>) data;
                        Iterator<PhotoBean> iterator = checkedPhotos.iterator();
                        for (String path:cancelPhoto){
                            while (iterator.hasNext()){
                                PhotoBean next = iterator.next();
                                if (next.getPhotoPath().equals(path)){
                                    iterator.remove();
                                    break;
                                }
                            }
                        }
                        adapter.notifyDataSetChanged();
                        updateCheckState();
                    }
                    break;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 is the one passed to CameraIntentHelper.takePhoto. Success is judged by
        // whether the photo file exists, not by resultCode. The media scan adds the new file to
        // the media store before the buckets are reloaded, so the new photo can appear in its
        // album.
        switch (requestCode) {
            case 1:
                if (cameraFile != null && cameraFile.exists()) {
                    MediaScannerConnection.scanFile(
                            this,
                            new String[]{cameraFile.getAbsolutePath()},
                            null,
                            (path, uri) -> mPresenter.loadBuckets());
                }
                break;
            default:
                break;
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Every exit from this method must call the two tracking calls that the normal end runs.
        // That is why the early return below repeats them.
        NBSActionInstrumentation.onClickEventEnter(v, this);
        switch (v.getId()) {
            case R.id.iv_title_left:
                finish();
                break;
            case R.id.view_root://相机
                // The limit is checked before the camera opens. With maxNum 9 and nine photos
                // checked, a toast shows the limit and no photo is taken.
                if (checkedPhotos.size() >= maxNum) {
                    showToast(getString(R.string.photo_multi_toast,String.valueOf(maxNum)));
                    NBSActionInstrumentation.onClickEventExit();
                    SensorsDataAutoTrackHelper.trackViewOnClick(v);
                    return;
                }
                // When no bucket path has been stored yet, the bucket whose name equals the
                // current title text is used.
                if (StringUtils.isEmpty(bucketPath)) {//bucketPath为空，通过桶的名字取得桶的路径
                    for (BucketBean bucket : bucketList) {
                        if (bucket.getBucketName().equals(mTvTitle.getText().toString())) {
                            bucketPath = bucket.getBucketPath();
                            break;
                        }
                    }
                }
                //判断有没有存储卡权限
                File bucketFile = new File(bucketPath);
                // Writing is tested on the current bucket's folder. The new file itself goes in
                // the parent of FileDirectory.getFile(this, "image"), named by the current time in
                // milliseconds, for example <millis>.jpeg. cameraFile is kept so onActivityResult
                // can find it.
                if (bucketFile.canWrite()) {
                    String fileName = System.currentTimeMillis() + ".jpeg";
                    cameraFile = new File(FileDirectory.getFile(this, "image").getParentFile(), fileName);
                    CameraIntentHelper.takePhoto(this, 1, cameraFile);
                } else {
                    showToast(getString(R.string.photo_multi_toast_2));
                }
                break;
            // The tapped bucket row's tag must hold its BucketBean. The popup is dismissed first,
            // then the grid switches to that bucket.
            case R.id.root_view://对应桶
                dismissPopup();
                selectBucket((BucketBean) v.getTag());
                break;
            case R.id.view_update_check_state://刷新对钩
                 updateCheckState();
                break;
            case R.id.tv_photo_preview://预览
                // Preview gets only the paths of the checked photos, in the order they were
                // checked, and opens at the first one.
                if (!checkedPhotos.isEmpty()){
                    ArrayList<String> pathList = new ArrayList<>();
                    for (PhotoBean checkedPhoto : checkedPhotos) {
                        pathList.add(checkedPhoto.getPhotoPath());
                    }
                    PhotoPreviewActivity.start(this,pathList, 0);
                }
                break;
            case R.id.tv_photo_check_num://确定发布选中的图片（自动 finish）
                // The posted message carries the checkedPhotos list object itself, under the key
                // the caller gave to start. Whoever handles that key receives the selection, and
                // the screen then closes.
                if (!checkedPhotos.isEmpty()){
                    EventMessage msg = new EventMessage(actionKey, checkedPhotos);
                    EventBus.post(msg);
                    finish();
                }
                break;
            case R.id.view_click:
                showAlbumPopup();
                break;
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * 切换桶的时间
     */
    public final void selectBucket(BucketBean bucket) {
        // A null bucket or one without an id is ignored, and the current bucket, title and grid
        // stay as they are. Otherwise the stored path, the title and the photo load all switch
        // together. The title text is what the camera branch later matches by name.
        if (bucket != null) {
            if (!StringUtils.isEmpty(bucket.getBucketId())) {
                bucketPath = bucket.getBucketPath();
                setTitleText(bucket.getBucketName());
                mPresenter.loadPhotos(bucket.getBucketId());
            }
        }
    }

    /**
     * 销毁
     */
    public final void dismissPopup() {
        // The arrow only changes back when a popup was actually showing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
            mIvArrow.setImageResource(R.mipmap.common_general_arrow_icon_ou);
        }
    }

    /**
     * 显示相册
     */
    public final void showAlbumPopup() {
        // A new popup is built on every call, full screen and focusable. The -1 values are
        // MATCH_PARENT. A background drawable is set so that outside touches can close it. The
        // album adapter shares bucketList and sends row clicks to this activity's onClick.
        View contentView = View.inflate(this, R.layout.layout_photo_multi_album, null);
        popupWindow = new PopupWindow(contentView, -1, -1, true);
        contentView.findViewById(R.id.photo_multi_view).setOnClickListener(v -> {
            popupWindow.dismiss();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        measure(contentView.findViewById(R.id.photo_multi_view_3), 0, 140);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The arrow is reset here as well as in dismissPopup, so closing by an outside touch or
        // the back key also flips it.
        popupWindow.setOnDismissListener(() -> mIvArrow.setImageResource(R.mipmap.common_general_arrow_icon_ou));
        RecyclerView albumView = contentView.findViewById(R.id.rv_album_list);
        AlbumAdapter adapter = new AlbumAdapter(this, bucketList, this);
        albumView.setAdapter(adapter);
        albumView.setLayoutManager(new LinearLayoutManager(this));
        albumView.setOnClickListener(v -> {
            dismissPopup();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        });
        showPopup();
    }

    /**
     * 刷新勾选状态
     */
    public final void updateCheckState() {
        //已经选中的图片预览按钮 + 发布按钮的状态
        if (checkedPhotos.isEmpty()){
            mPhotoPreview.setTextColor(ContextCompat.getColor(this,R.color.textAColor));
            mTvPhotoCheckNum.setBackgroundColor(ContextCompat.getColor(this,R.color.select_group_buy_site_stroke));
            mTvPhotoCheckNum.setTextColor(ContextCompat.getColor(this,R.color.textAColor));
        }else {
            mPhotoPreview.setTextColor(ContextCompat.getColor(this,R.color.pin_dan_my_order_list_stroke));
            mTvPhotoCheckNum.setBackgroundColor(ContextCompat.getColor(this,R.color.pin_dan_create_order_bg));
            mTvPhotoCheckNum.setTextColor(ContextCompat.getColor(this,R.color.pin_dan_my_order_list_text_view_text));
        }
        String photoPublishNumTxt = getString(R.string.photo_multi_photo_publish_num_txt, "(" + checkedPhotos.size() + "/" + maxNum + ")");
        SpannableStringBuilder builder = new SpannableStringBuilder(photoPublishNumTxt);
        AbsoluteSizeSpan big = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.photo_check_text_big));
        AbsoluteSizeSpan small = new AbsoluteSizeSpan(getResources().getDimensionPixelSize(R.dimen.photo_check_text_small));
        builder.setSpan(big,0,photoPublishNumTxt.indexOf("("), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        builder.setSpan(small,photoPublishNumTxt.indexOf("("),photoPublishNumTxt.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mTvPhotoCheckNum.setText(builder);
    }

    /**
     * 显示弹窗
     */
    public final void showPopup() {
        // If no popup exists yet, one is built first. That call comes back into this method, so on
        // return popupWindow is set and already showing, and the check below skips the second
        // show.
        if (popupWindow == null) {
            showAlbumPopup();
        }
        if (!popupWindow.isShowing()) {
            // The popup is anchored to the title divider at gravity 0 with no offset, and the
            // arrow switches to its up image while the list is open.
            popupWindow.showAtLocation(mViewDivider, 0, 0, 0);
            mIvArrow.setImageResource(R.mipmap.common_general_arrow_icon_shang);
        }
    }

    @Override
    public BucketPresenter getPresenter() {
        // The presenter is given this activity both as context and as the BucketView that receives
        // the loaded buckets and photos.
        return new BucketPresenter(this,this);
    }

    @Override
    public String getPageId() {
        // This screen gives no page id.
        return null;
    }

    @Override
    public String getReferTag() {
        // This screen gives no refer tag.
        return null;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The key press is logged for monitoring before the base class handles it.
        NBSActionInstrumentation.onKeyDownAction(keyCode, PhotoMultiActivity.class.getName());
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onRestart() {
        // The restart is timed: the begin and end calls wrap the super call.
        NBSAppInstrumentation.activityRestartBeginIns(PhotoMultiActivity.class.getName());
        super.onRestart();
        NBSAppInstrumentation.activityRestartEndIns();
    }

    @Override
    public void onResume() {
        // The resume is timed: the begin and end calls wrap the super call.
        NBSAppInstrumentation.activityResumeBeginIns(PhotoMultiActivity.class.getName());
        super.onResume();
        NBSAppInstrumentation.activityResumeEndIns();
    }

    @Override
    public void onStart() {
        // The monitor is told the activity has started before the base class handles onStart.
        NBSApplicationStateMonitor.getInstance().activityStarted(PhotoMultiActivity.class.getName());
        super.onStart();
        NBSAppInstrumentation.activityStartEndIns();
    }

    @Override
    public void onStop() {
        // The monitor is told the activity has stopped before the base class handles onStop.
        NBSApplicationStateMonitor.getInstance().activityStopped(PhotoMultiActivity.class.getName());
        super.onStop();
    }
}
