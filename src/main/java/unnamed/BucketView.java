package unnamed;

import com.welritor.club.bean.BucketBean;
import com.welritor.club.bean.PhotoBean;

import java.util.List;

/**
 * A photo picker: told the device's albums (at least one), then the photos of the album chosen.
 */
public interface BucketView {
    void onBucketListLoaded(List<BucketBean> bucketList);

    void onPhotoListLoaded(List<PhotoBean> photoList);
}
