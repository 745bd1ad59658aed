/*
 * Loads image metadata from the media store and reports it to BucketView through subscriptions
 * that pass through RxTransformers.applySchedulers and are handed to addSubscription. Both loaders
 * share one cursor walk in query. With no bucket id it reads every image and, when given a map,
 * groups the images into buckets. With an id it returns only that bucket's photos. Rows are sorted
 * by date taken, newest first, so the first row seen for a bucket is its newest photo and becomes
 * that bucket's cover.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.provider.MediaStore;

import com.welritor.club.bean.BucketBean;
import com.welritor.club.bean.PhotoBean;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;

/**
 * Reads the device's images from the media store, off the main thread: the albums (buckets), the
 * one with the newest photo first, and the photos of one album, newest first.
 */
public class BucketPresenter extends BasePresenter<BucketView> {

    /**
     * query reads these columns by index (0 id, 1 bucket id, 2 bucket name, 3 path, 4 file name, 5
     * size, 6 date taken), so any reordering or insertion here must be mirrored there.
     */
    public static final String[] COLUMNS = {MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
            MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.DISPLAY_NAME, MediaStore.Images.Media.SIZE, MediaStore.Images.Media.DATE_TAKEN};

    public BucketPresenter(Activity activity, BucketView view) {
        super(activity, view);
    }

    /** An empty media store tells the view nothing. */
    public void loadBuckets() {
        SubscriberAdapter<List<BucketBean>> s = new SubscriberAdapter<List<BucketBean>>() {
            @Override
            public void onNext(List<BucketBean> buckets) {
                if (!buckets.isEmpty()) {
                    view.onBucketListLoaded(buckets);
                }
            }
        };
        // fromCallable defers queryBuckets until subscription, so the query runs under the
        // scheduling that applySchedulers applies rather than inside this call.
        Observable.fromCallable(this::queryBuckets)
                .compose(RxTransformers.<List<BucketBean>>applySchedulers()).subscribe(s);
        addSubscription(s);
    }

    public void loadPhotos(final String bucketId) {
        SubscriberAdapter<List<PhotoBean>> s = new SubscriberAdapter<List<PhotoBean>>() {
            @Override
            public void onNext(List<PhotoBean> photos) {
                // Unlike loadBuckets, an empty list is still passed on to the view.
                view.onPhotoListLoaded(photos);
            }
        };
        Observable.fromCallable(() -> queryPhotos(bucketId))
                .compose(RxTransformers.<List<PhotoBean>>applySchedulers()).subscribe(s);
        addSubscription(s);
    }

    /** The images of one bucket, newest first. */
    public final List<PhotoBean> queryPhotos(String bucketId) {
        // Passing no map skips all bucket bookkeeping; a null bucketId here would return every
        // image rather than none.
        return query(bucketId, null);
    }

    /** One bucket per bucket id, in the order of its newest photo, which is also its cover. */
    public final List<BucketBean> queryBuckets() {
        // LinkedHashMap keeps buckets in first-seen order, and the descending date sort in query
        // is what turns that into newest-photo order.
        Map<String, BucketBean> buckets = new LinkedHashMap<>();
        query(null, buckets);
        return new ArrayList<>(buckets.values());
    }

    /** Reads the images of one bucket (all with a null id), filling buckets when given. */
    public final List<PhotoBean> query(String bucketId, Map<String, BucketBean> buckets) {
        List<PhotoBean> photos = new ArrayList<>();
        // A null bucketId makes both selection and arguments null, so every external image is
        // read; otherwise the id is bound to the ? placeholder. The DATE_TAKEN DESC sort is what
        // makes each bucket's first row its newest.
        Cursor cursor = activity.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, COLUMNS,
                bucketId == null ? null : MediaStore.Images.Media.BUCKET_ID + " = ?",
                bucketId == null ? null : new String[]{bucketId}, MediaStore.Images.Media.DATE_TAKEN + " DESC");
        // ContentResolver.query may return null; that case yields an empty list, which loadBuckets
        // then does not report.
        if (cursor == null) {
            return photos;
        }
        try {
            while (cursor.moveToNext()) {
                PhotoBean photo = new PhotoBean();
                photo.setPhotoId(cursor.getLong(0));
                photo.setBucketId(cursor.getString(1));
                photo.setPhotoPath(cursor.getString(3));
                photo.setPhotoName(cursor.getString(4));
                photo.setPhotoSize(cursor.getLong(5));
                // DATE_TAKEN is in milliseconds and is stored as whole seconds, so 1234567 ms
                // becomes 1234.
                photo.setDateTaken((int) (cursor.getLong(6) / 1000));
                photos.add(photo);
                if (buckets != null) {
                    // Only a bucket's first row creates its entry with name, cover path and
                    // folder; each later row just raises the count, so the count equals the
                    // bucket's number of images.
                    BucketBean bucket = buckets.get(photo.getBucketId());
                    if (bucket == null) {
                        bucket = new BucketBean();
                        bucket.setBucketId(photo.getBucketId());
                        bucket.setBucketName(cursor.getString(2));
                        bucket.setThumbPath(photo.getPhotoPath());
                        // The folder is the parent of the cover's path; a path with no separator
                        // gives a null folder.
                        bucket.setBucketPath(new File(photo.getPhotoPath()).getParent());
                        buckets.put(photo.getBucketId(), bucket);
                    }
                    bucket.setPhotoCount(bucket.getPhotoCount() + 1);
                }
            }
        } finally {
            // Closing in finally releases the cursor even if a getter throws partway through the
            // rows.
            cursor.close();
        }
        return photos;
    }
}
