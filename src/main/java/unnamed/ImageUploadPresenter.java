/*
 * Publishes a text post with optional images. With no paths it posts the text and an empty key
 * list at once. Otherwise it first fetches an upload token and stores it in uploadToken. It then
 * compresses each path on an io thread, and FileUploadAdapter uploads every compressed file with
 * that token. TokenUploadAdapter collects the returned keys in a list shared by all uploads of one
 * call. When an upload completes and the key count equals the path count, requestPublish sends id,
 * text and keys through the result subscriber.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.bean.UploadTokenBean;
import com.welritor.club.util.rx.ResultBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * 描述 : 这里有复杂的图片上传功能
 */

public class ImageUploadPresenter extends BasePresenter<LogoutView> {
    public ImageUploadPresenter(Activity activity, LogoutView view) {
        super(activity, view);
    }

    /**
     * Read by FileUploadAdapter for every file, so it must be set before compression emits
     * anything. The token callback assigns it before calling compressImageFiles, which guarantees
     * that order.
     */
    public UploadTokenBean uploadToken;

    public void publishWithImages(final int id, final String text, final List<String> paths) {
        view.showLoading();
        // A fresh list for each call, shared by all upload callbacks of that call, so keys from
        // separate publishes do not mix.
        final List<String> uploadedKeys = new ArrayList<>();
        // The final publish outcome: on success the loading indicator is hidden, a toast is shown
        // and onLogoutSuccess is called. Codes 1050 and 1051 go to onLogoutError with the code,
        // and 111 shows a toast. Other codes only hide the loading indicator.
        final RxSubscriber<Object> result = new RxSubscriber<Object>(activity) {
            @Override
            public void onErrorAction(int code) {
                ImageUploadPresenter.this.view.dismissLoading();
                switch (code) {
                    case 1050:
                    case 1051:
                        ImageUploadPresenter.this.view.onLogoutError(code);
                        break;
                    case 111:
                        ImageUploadPresenter.this.view.showToast(ImageUploadPresenter.this.activity.getString(R.string.sylogin_text));
                        break;
                }

            }

            @Override
            public void onNextAction(Object o) {
                ImageUploadPresenter.this.view.dismissLoading();
                ToastUtils.show(ImageUploadPresenter.this.activity, ImageUploadPresenter.this.activity.getString(R.string.image_upload_toast));
                ImageUploadPresenter.this.view.onLogoutSuccess();
            }
        };
        // With no images the token and upload steps are skipped and the still-empty key list is
        // published.
        if (paths.isEmpty()) {
            requestPublish(id, text, uploadedKeys, result);
            return;
        }
        /*----------------------开始上传-----------------------*/
        SubscriberAdapter<File> adapter = new FileUploadAdapter(this, paths, uploadedKeys, id, text, result);
        // Only a successful token reply starts compression, so no upload runs without a token. A
        // token failure hides loading, and nothing is uploaded or published.
        final RxSubscriber<UploadTokenBean> subscriber = new RxSubscriber<UploadTokenBean>(activity) {

            @Override
            public void onNextAction(UploadTokenBean uploadTokenBean) {
                uploadToken = uploadTokenBean;
                compressImageFiles(paths, adapter);
            }

            @Override
            public void onErrorAction(int code) {
                ImageUploadPresenter.this.view.dismissLoading();
                switch (code) {
                    case 111:
                        ImageUploadPresenter.this.view.showToast(ImageUploadPresenter.this.activity.getString(R.string.sylogin_text));
                        break;
                }
            }

        };
        ApiRepository.getInstance().getUploadToken(subscriber);
        addSubscription(subscriber);
    }

    private void requestPublish(int id, String text, List<String> uploadedKeys, Subscriber<ResultBean<Object>> result) {
        AccountApi.getInstance().postWithIdAndList(result, id, text, uploadedKeys);
        addSubscription(result);
    }

    private void uploadFile(String token, File file, SubscriberAdapter<QiNiuBean> subscriber) {
        // The key is the file digest, a dot and the extension. For example, digest "abc" and
        // extension "jpg" give "abc.jpg", so identical file content gives the same key.
        String key = Encryptor.digest(file) + "." + FileCopier.getExtension(file);
        QiniuUploader.getInstance()
                .upload(file, token, key)
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    private void compressImageFiles(List<String> list, SubscriberAdapter<File> subscriber) {
        // Each path is mapped through BitmapSaver.compress with 1000, 1000 and 200. Both work and
        // delivery use the io scheduler, so adapter callbacks run off the main thread; the
        // compression-error toast is posted with runOnUiThread.
        Observable.from(list)
                .map(o -> BitmapSaver.compress(activity, 1000, 1000, 200, o))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Carries one publish request's state through the compression stream. Here paths is used only
     * for its size, as the number of keys to wait for.
     */
    private static class FileUploadAdapter extends SubscriberAdapter<File> {
        private final ImageUploadPresenter presenter;
        private final List paths;
        private final List uploadedKeys;
        private final int id;
        private final String text;
        private final Subscriber subscriber;

        private FileUploadAdapter(ImageUploadPresenter presenter, List paths, List uploadedKeys, int id, String text, Subscriber subscriber) {
            this.presenter = presenter;
            this.paths = paths;
            this.uploadedKeys = uploadedKeys;
            this.id = id;
            this.text = text;
            this.subscriber = subscriber;
        }

        @Override
        public void onNext(File file) {
            // Each compressed file starts its own upload with its own TokenUploadAdapter, and all
            // of them share this adapter's key list and request data.
            presenter.uploadFile(presenter.uploadToken.getToken(), file, new TokenUploadAdapter(this));
        }

        @Override
        public void onError(Throwable e) {
            // A compression error hides loading and shows a message. Nothing is published.
            presenter.view.dismissLoading();
            presenter.activity.runOnUiThread(() -> presenter.view.showToast(presenter.activity.getString(2131755815)));
        }
    }

    private static class TokenUploadAdapter extends SubscriberAdapter<QiNiuBean> {
        private final FileUploadAdapter fileUploadAdapter;

        private TokenUploadAdapter(FileUploadAdapter fileUploadAdapter) {
            this.fileUploadAdapter = fileUploadAdapter;
        }

        @Override
        public void onNext(QiNiuBean qiNiuBean) {
            fileUploadAdapter.uploadedKeys.add(qiNiuBean.getKey());
        }

        @Override
        public void onCompleted() {
            // Each finished upload checks the count, and only the one that brings it to the path
            // count publishes. For example, with 3 paths, the completions seeing 1 and 2 keys do
            // nothing, and the one seeing 3 publishes.
            if (fileUploadAdapter.paths.size() == fileUploadAdapter.uploadedKeys.size()) {
                fileUploadAdapter.presenter.requestPublish(fileUploadAdapter.id, fileUploadAdapter.text, fileUploadAdapter.uploadedKeys, fileUploadAdapter.subscriber);
            }
        }

        @Override
        public void onError(Throwable e) {
            // A failed upload adds no key, so the count cannot reach the path count and nothing is
            // published; loading is hidden and a toast is shown.
            fileUploadAdapter.presenter.view.dismissLoading();
            fileUploadAdapter.presenter.view.showToast(fileUploadAdapter.presenter.activity.getString(R.string.sylogin_text));
        }
    }

}
