/*
 * Configures the media picker and starts it for a result. The two public entry points differ only
 * in the set of MIME types they allow. The picked items come back to the launching activity's
 * onActivityResult. The two listeners set here only write to the log.
 */
package unnamed;

import android.app.Activity;
import android.net.Uri;
import android.util.Log;

import com.kf5.sdk.R;

import java.util.List;
import java.util.Set;

public final class MatisseLauncher {


    public static void launchAllMedia(Activity mContext, int maxImages) {

        launch(MimeType.ofAll(), mContext, maxImages);
    }

    public static void launchImagesOnly(Activity mContext, int maxImages) {

        launch(MimeType.ofImage(), mContext, maxImages);
    }

    public static void launch(Set<MimeType> mimeTypes, Activity mContext, int maxImages){

        SelectionCreator creator = Matisse.from(mContext).choose(mimeTypes, false);
        creator.countable(true);
        creator.capture(false);
        creator.captureStrategy(new CaptureStrategy(true, "com.zhihu.matisse.sample.fileprovider", "test"));
        // At most maxImages items can be selected.
        creator.maxSelectable(maxImages);
        // The third argument, 5 * 1024 * 1024, equals 5,242,880.
        creator.addFilter(new ImageSizeFilter(320, 320, 5 * 1024 * 1024));
        // The grid cell size comes from a dimension resource, so it follows screen density.
        creator.gridExpectedSize(mContext.getResources().getDimensionPixelSize(R.dimen.kf5_grid_expected_size));
        creator.restrictOrientation(1);
        creator.thumbnailScale(0.85f);
        creator.imageEngine(new GlideEngine());
        // Both listeners only log through Log.e and do not change the selection.
        creator.setOnSelectedListener(new OnSelectedListener() {
            @Override
            public void onSelected(List<Uri> uriList, List<String> pathList) {
                Log.e("onSelected", "onSelected: pathList=" + pathList);
            }
        });
        creator.originalEnable(true);
        creator.maxOriginalSize(50);
        creator.autoHideToolbarOnSingleTap(true);
        creator.setOnCheckedListener(new OnCheckedListener() {
            @Override
            public void onCheck(boolean isChecked) {
                Log.e("isChecked", "onCheck: isChecked=" + isChecked);
            }
        });
        // Request code 2 is the gallery pick, as the reply bar's onActivityResult reads it.
        creator.forResult(2);
    }

}
