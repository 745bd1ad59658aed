package unnamed;

import com.google.gson.Gson;
import com.welritor.club.bean.QiNiuBean;

import java.io.File;
import java.util.concurrent.Executors;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import rx.Observable;
import rx.Scheduler;
import rx.Single;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Uploads an image to the storage service as a form upload (token, key, file) and answers the
 * key it is stored under. The upload token comes from ApiRepository.getUploadToken.
 */
public class QiniuUploader {

    public static final String UPLOAD_URL = "https://upload.qiniup.com/";
    public static QiniuUploader instance;
    public OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new DnsInterceptor()).build();
    /** One thread for the uploads, so they run one after another in the order asked. */
    public final Scheduler uploads = Schedulers.from(Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "upload");
        thread.setDaemon(true);
        return thread;
    }));

    public static QiniuUploader getInstance() {
        if (instance == null) {
            instance = new QiniuUploader();
        }
        return instance;
    }

    /**
     * Runs on the upload thread when subscribed, after the uploads asked before it; as the upload
     * SDK's completion handler, it answers the key and the completion together on the main thread.
     * A refused upload reaches onError.
     */
    public Observable<QiNiuBean> upload(File file, String token, String key) {
        return Single.fromCallable(() -> {
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("token", token)
                    .addFormDataPart("key", key)
                    .addFormDataPart("file", key, RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            try (Response response = client.newCall(new Request.Builder().url(UPLOAD_URL).post(body).build()).execute()) {
                if (!response.isSuccessful()) {
                    throw new java.io.IOException("upload refused: " + response.code());
                }
                return new Gson().fromJson(response.body().string(), QiNiuBean.class);
            }
        }).subscribeOn(uploads).observeOn(AndroidSchedulers.mainThread()).toObservable();
    }

    public void upload(ResultSubscriber<QiNiuBean> subscriber, File file, String token, String key) {
        upload(file, token, key).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }
}
