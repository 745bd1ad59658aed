// Stand-in for the KF5 SDK's ticket (feedback) details screen (not served). The ticket service
// can't be reached here, so the screen holds only the reply bar, and hands permission replies and
// activity results to the bar registered as its callback.
package com.kf5.sdk.ticket.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.kf5.sdk.ticket.widgets.FeedBackDetailBottomView;

import java.io.File;
import java.util.List;

public class FeedBackDetailsActivity extends AppCompatActivity {
    /** Request code of the gallery pick, as the reply bar reads it. */
    private static final int REQUEST_GALLERY = 2;

    public interface FeedBackCallback {

        EditText getEditText();

        List<File> getFileList();

        void onActivityResult(int requestCode, int resultCode, Intent data);

        void reset();
    }

    private FeedBackCallback callback;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FrameLayout root = new FrameLayout(this);
        root.addView(new FeedBackDetailBottomView(this), new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
    }

    public void registerCallback(FeedBackCallback callback) {
        this.callback = callback;
    }

    public boolean hasPermissions(String... permissions) {
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public void requestPermissions(int requestCode, int rationale, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    public void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        startActivityForResult(intent, REQUEST_GALLERY);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (callback != null) {
            callback.onActivityResult(requestCode, RESULT_OK, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (callback != null) {
            callback.onActivityResult(requestCode, resultCode, data);
        }
    }
}
