/*
 * Bottom input bar for a feedback detail screen, where the user types a reply, submits it and
 * attaches images from the camera or gallery. It can only be created inside
 * FeedBackDetailsActivity, and it registers itself with that activity as its callback. The
 * activity reads the text and the picked files through getEditText and getFileList, forwards
 * activity results here and calls reset after use. Each picked file is appended to fileList and
 * gets a thumbnail in imageContainer, so the list and the thumbnails grow together. Tapping a
 * thumbnail asks for confirmation, then removes both. Submitting validates the text and then hands
 * off to the SubmitListener given to setListener.
 */
package com.kf5.sdk.ticket.widgets;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.kf5.sdk.R;
import com.kf5.sdk.im.expression.utils.ImageBase;
import com.kf5.sdk.ticket.ui.FeedBackDetailsActivity;
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import unnamed.ActionSheetDialog;
import unnamed.CameraUtils;
import unnamed.CommonUtils;
import unnamed.ImageLoader4;
import unnamed.MessageDialog;
import unnamed.PickResultParser;
import unnamed.SlideAnimation;
import unnamed.SubmitListener;
import unnamed.ToastUtils2;
import unnamed.UriPathResolver;

@NBSInstrumented
public class FeedBackDetailBottomView extends FrameLayout implements FeedBackDetailsActivity.FeedBackCallback, View.OnClickListener {
    public ImageView choiceImage;
    public TextView submitView;
    public EditText contentEdit;
    public LinearLayout imageLayout;
    public ImageView selectImage;
    public ImageView backImage;
    public FeedBackDetailsActivity activity;
    public SubmitListener listener;
    public LinearLayout imageContainer;
    public RelativeLayout sendLayout;
    public RelativeLayout sendContentLayout;
    public TextView replaceText;
    /**
     * Picked image files in the order they were added, matched by the thumbnails in
     * imageContainer; shared with the activity through getFileList.
     */
    public List<File> fileList = new ArrayList<File>();
    /**
     * Checked before opening the camera; request code 17 asks for these and is handled again in
     * onActivityResult.
     */
    public static final String[] CAMERA_PERMISSIONS = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE

    };

    /**
     * Checked before opening the gallery; requested under request code 19.
     */
    public static final String[] STORAGE_PERMISSIONS = new String[]{
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * Shows the replacement text and hides the send bar. The null and isShown checks make repeated
     * calls do nothing further.
     */
    public void showReplaceLayout() {
        if (replaceText != null && !replaceText.isShown()) {
            replaceText.setVisibility(VISIBLE);
        }
        if (sendLayout != null && sendLayout.isShown()) {
            sendLayout.setVisibility(GONE);
        }
    }

    public FeedBackDetailBottomView(Context context) {
        this(context, null);
    }

    public FeedBackDetailBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        attachToActivity(context);
    }

    /**
     * Throws IllegalArgumentException for any other context type, so the view cannot be inflated
     * in a different screen. initViews must run before bindListeners, because the listeners are
     * attached to fields that findViewById fills; in the other order they would be null.
     */
    public final void attachToActivity(Context context) {
        if (!(context instanceof FeedBackDetailsActivity)) {
            throw new IllegalArgumentException("this view belongs to FeedBackDetailsActivity");
        }
        activity = (FeedBackDetailsActivity) context;
        activity.registerCallback(this);
        initViews();
        bindListeners();
    }

    public final void bindListeners() {
        choiceImage.setOnClickListener(this);
        submitView.setOnClickListener(this);
        selectImage.setOnClickListener(this);
        backImage.setOnClickListener(this);
        // Returning false lets the EditText still handle the touch normally. This only turns on
        // focus in touch mode when the field is not already focused.
        contentEdit.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (!contentEdit.hasFocus()) {
                    contentEdit.setFocusableInTouchMode(true);
                }
                return false;
            }
        });
    }

    @Override
    public EditText getEditText() {
        return contentEdit;
    }

    @Override
    public List<File> getFileList() {
        return fileList;
    }

    /**
     * Offers camera or gallery only while fewer than six files are attached. For example, with 5
     * files the sheet opens; with 6 only the limit toast is shown. Without permission, each item
     * requests it under its own code instead of opening the source.
     */
    public final void showImageChooser() {
        if (fileList.size() < 6) {
            ActionSheetDialog actionSheetDialog = new ActionSheetDialog(activity);
            actionSheetDialog.init();
            actionSheetDialog.setCancelable(true);
            actionSheetDialog.setCanceledOnTouchOutside(true);
            actionSheetDialog.addSheetItem(getContext().getString(R.string.kf5_from_camera), ActionSheetDialog.SheetColor.Blue, new ActionSheetDialog.SheetItemListener() {
                @Override
                public void onClick(int which) {
                    if (activity.hasPermissions(CAMERA_PERMISSIONS)) {
                        CameraUtils.openCamera(activity, 1);
                    } else {
                        activity.requestPermissions(17, 0, CAMERA_PERMISSIONS);
                    }
                }
            });

            actionSheetDialog.addSheetItem(getContext().getString(R.string.kf5_from_gallery), ActionSheetDialog.SheetColor.Blue,
                    new ActionSheetDialog.SheetItemListener() {
                        @Override
                        public void onClick(int which) {
                            if (activity.hasPermissions(STORAGE_PERMISSIONS)) {
                                activity.openGallery();
                            } else {
                                activity.requestPermissions(19, 0, STORAGE_PERMISSIONS);
                            }
                        }
                    });
            actionSheetDialog.show();
        } else {
            ToastUtils2.showToast(getContext(), getContext().getString(R.string.kf5_file_limit_hint));
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        NBSActionInstrumentation.onClickEventEnter(v, this);
        int id = v.getId();
        // Hides the keyboard and slides from the text input area to the image area; the back
        // button below does the reverse.
        if (id == R.id.kf5_activity_feed_back_choice_img) {
            CommonUtils.hideKeyboard(getContext(), contentEdit);
            SlideAnimation animation = new SlideAnimation(getContext(), sendContentLayout, imageLayout);
            choiceImage.setAnimation(animation);
        } else if (id == R.id.kf5_activity_feed_back_submit) {
            String content = contentEdit.getText().toString();
            // Rejects empty and whitespace-only text, so "  " trims to "" and shows the hint
            // toast. If no listener is set, a valid submit does nothing.
            if (!TextUtils.isEmpty(content) && !TextUtils.equals(content.trim(), "")) {
                if (listener != null) {
                    // Disables the image toggle while a submit is in progress; reset enables it
                    // again.
                    choiceImage.setEnabled(false);
                    listener.onSubmit();
                }
            } else {
                ToastUtils2.showToast(getContext(), getContext().getString(R.string.kf5_editcontent_hint));
            }
        } else if (id == R.id.kf5_activity_feed_back_select_img) {
            showImageChooser();
        } else if (id == R.id.kf5_activity_feed_back_back_img) {
            SlideAnimation animation = new SlideAnimation(activity, imageLayout, sendContentLayout);
            backImage.setAnimation(animation);
        }
        NBSActionInstrumentation.onClickEventExit();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    public void setListener(SubmitListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        inflate(getContext(), R.layout.kf5_order_detail_bottom_layout, this);
        sendLayout = (RelativeLayout) findViewById(R.id.kf5_send_layout);
        sendContentLayout = (RelativeLayout) findViewById(R.id.kf5_send_content_layout);
        choiceImage = (ImageView) findViewById(R.id.kf5_activity_feed_back_choice_img);
        submitView = (TextView) findViewById(R.id.kf5_activity_feed_back_submit);
        contentEdit = (EditText) findViewById(R.id.kf5_activity_feed_back_content);
        imageLayout = (LinearLayout) findViewById(R.id.kf5_image_layout);
        selectImage = (ImageView) findViewById(R.id.kf5_activity_feed_back_select_img);
        backImage = (ImageView) findViewById(R.id.kf5_activity_feed_back_back_img);
        imageContainer = (LinearLayout) findViewById(R.id.kf5_image_container_layout);
        replaceText = (TextView) findViewById(R.id.kf5_activity_feed_back_replace_tv);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Permission request results return early whatever resultCode is. If the permission is now
        // granted, the camera or gallery is opened as the user first asked. Any other request code
        // is handled only on RESULT_OK.
        if (requestCode == 17) {
            if (activity.hasPermissions(CAMERA_PERMISSIONS)) {
                CameraUtils.openCamera(activity, 1);
            }
            return;
        } else if (requestCode == 19) {
            if (activity.hasPermissions(STORAGE_PERMISSIONS)) {
                activity.openGallery();
            }
            return;
        }
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 1) {// 相机
                // A missing "path" extra makes new File throw NullPointerException, which the
                // catch below swallows, so nothing is added.
                try {
                    String filePath = data.getStringExtra("path");
                    File file = new File(filePath);
                    fileList.add(file);
                    imageContainer.addView(createImageItemView(filePath));

                    // Asks the media scanner to index the new photo file.
                    Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                    Uri uri = Uri.fromFile(file);
                    intent.setData(uri);
                    getContext().sendBroadcast(intent);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 2) {// 相册
                // The try wraps the whole loop, so an exception on one uri skips the remaining
                // uris; files added before it stay.
                try {
                    if (data == null) {
                        return;
                    }
                    List<Uri> uris = PickResultParser.parseResult(data);
                    for (Uri uri : uris) {
                        String path = UriPathResolver.resolvePath(activity, uri);
                        // Uris that resolve to no path, to an unsupported extension or to a
                        // missing file are skipped without a message.
                        if (!TextUtils.isEmpty(path)) {
                            File file = new File(path);
                            String postfix = file.getName();
                            // Extension is the text after the last dot: for "photo.JPG",
                            // lastIndexOf gives 5 and substring yields "JPG". A name with no dot
                            // gives -1, so the whole name is tested.
                            int lastIndext = postfix.lastIndexOf('.');
                            postfix = postfix.substring(lastIndext + 1, postfix.length());
                            if (CommonUtils.isSupportedImageType(postfix) && file.exists()) {
                                fileList.add(file);
                                imageContainer.addView(createImageItemView(file.getAbsolutePath()));
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void reset() {
        // Clears the files and their thumbnails together so the two stay in step, empties the text
        // and enables the image toggle again.
        fileList.clear();
        imageContainer.removeAllViews();
        contentEdit.setText("");
        choiceImage.setEnabled(true);
    }

    /**
     * 创建一个图片View
     */
    public final View createImageItemView(String path) {
        // Inflated without a parent; the caller adds the returned layout to imageContainer.
        // Clicking the image opens the delete dialog for this exact layout and path.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(activity).inflate(R.layout.kf5_item_imageview, null, false);
        // 控件
        ImageView imageView = (ImageView) layout.findViewById(R.id.kf5_imageview);
        // 图片
        ImageLoader4.with(getContext()).load(ImageBase.getImagePath(ImageBase.Scheme.FILE, getContext(), path), imageView);
        imageView.setOnClickListener(new ImageItemClickListener(getContext(), layout, path));
        return layout;
    }

    @NBSInstrumented
    public class ImageItemClickListener implements OnClickListener {

        public Context context;
        public View layout;
        public String path;

        public ImageItemClickListener(Context context, View layout, String path) {
            this.context = context;
            this.layout = layout;
            this.path = path;
        }

        @Override
        @SensorsDataInstrumented
        public void onClick(View v) {
            NBSActionInstrumentation.onClickEventEnter(v, this);
            MessageDialog messageDialog = new MessageDialog(context);
            messageDialog.setMessage(getContext().getString(R.string.kf5_delete_file_hint));
            String button1Title = getContext().getString(R.string.kf5_cancel);
            // The cancel button has no listener, so it only closes the dialog.
            messageDialog.addButton(button1Title, null);
            String button2Title = getContext().getString(R.string.kf5_delete);
            messageDialog.addActionButton(button2Title, new MessageDialog.OnButtonClickListener() {

                @Override
                public void onButtonClick(MessageDialog dialog) {
                    imageContainer.removeView(layout);
                    // File.equals compares path names, so this removes the first list entry whose
                    // path string equals this path; List.remove removes at most one match.
                    fileList.remove(new File(path));
                }
            });
            messageDialog.show();
            NBSActionInstrumentation.onClickEventExit();
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
        }

    }
}
