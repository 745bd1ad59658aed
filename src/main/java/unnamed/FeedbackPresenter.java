/*
 * Validates a feedback form and posts it, uploading any attached images first. The checks run in
 * order (type chosen, description of at least 15 non-blank-edged characters, email present, email
 * well-formed), and the first failure shows a toast and stops. With no images the feedback is
 * posted at once. Otherwise an upload token is fetched and stored in uploadToken, then each image
 * is compressed and handed to an image subscriber that shares the uploadedKeys list later posted
 * with the feedback. Every subscription is registered through addSubscription.
 */
package unnamed;

import android.app.Activity;
import android.text.TextUtils;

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

public class FeedbackPresenter extends BasePresenter<BaseView> {

    /**
     * Set from the token response before compression starts, so later upload steps can read it
     * from here.
     */
    public UploadTokenBean uploadToken;

    public FeedbackPresenter(Activity activity, BaseView view) {
        super(activity, view);
    }

    public void submit(final String type, final String content, final String email, final List<String> images) {
        if (type == null) {
            view.showToast(activity.getString(R.string.please_select_feedback_type));
            return;
        }
        // Leading and trailing whitespace is not counted, so "   help me   " counts as 7 and is
        // rejected; the same 15 is passed as the message's format argument.
        if (TextUtils.getTrimmedLength(content) < 15) {
            view.showToast(activity.getString(R.string.please_input_question_description,
                    String.valueOf(15)));
            return;
        }
        if (StringUtils.isEmpty(email)) {
            view.showToast(activity.getString(R.string.please_tell_me_email));
            return;
        }
        if (!StringUtils.isEmail(email)) {
            view.showToast(activity.getString(R.string.please_tell_me_a_correct_email));
            return;
        }
        view.showLoading();
        // Receives the storage keys of uploaded images; when no images are attached, the empty
        // list is what gets posted.
        final ArrayList<String> uploadedKeys = new ArrayList<>();
        ResultSubscriber<ResultBean<Object>> subscriber = new RxSubscriber<Object>(activity) {
            @Override
            public void onNextAction(Object o) {
                // Only on a successful post is the email remembered in preferences, after which
                // the activity closes.
                PreferenceUtils.put("KEY_USER_CONFIG_FILE",
                        "KEY_USER_EMAIL", email);
                view.dismissLoading();
                view.showToast(activity.getString(R.string.provide_valued_information));
                activity.finish();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Only error code 111 shows a toast; any other code just hides the loading
                // indicator.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.application_request_error));
                }
            }
        };
        // An empty image list skips the token request and compression entirely.
        if (images.isEmpty()) {
            sendFeedback(type, content, email, uploadedKeys, subscriber);
            return;
        }
        // Built before the token request so it already holds the shared key list, the form values
        // and the final subscriber.
        final SubscriberAdapter imageSubscriber = new ImageUploadSubscriber(this, images, uploadedKeys, type, content, email, subscriber);

        RxSubscriber<UploadTokenBean> tokenSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean uploadTokenBean) {
                uploadToken = uploadTokenBean;
                compressAndUpload(images, imageSubscriber);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.application_request_error));
                }
            }
        };
        ApiRepository.getInstance().getUploadToken(tokenSubscriber);
        addSubscription(tokenSubscriber);
    }

    public final void sendFeedback(String type, String content, String email, List<String> uploadedKeys, ResultSubscriber<ResultBean<Object>> subscriber) {
        AccountApi.getInstance().postWithList(subscriber,
                type,
                content,
                email, uploadedKeys);
        addSubscription(subscriber);
    }

    public final void uploadToQiniu(String token, File file, SubscriberAdapter<QiNiuBean> imageSubscriber) {
        // The object key is the file's MD5 plus its extension, so two identical files map to the
        // same key.
        String md5 = Encryptor.md5(file);
        String name = FileCopier.getExtension(file);
        QiniuUploader.getInstance()
                .upload(file, token, md5 + "." + name)
                .subscribe(imageSubscriber);
        addSubscription(imageSubscriber);
    }

    public final void compressAndUpload(List<String> picList, SubscriberAdapter<File> imageSubscriber) {
        // Each path is compressed with the arguments 1000, 1000 and 200; subscribeOn and observeOn
        // both use the io scheduler, so compression and the subscriber's callbacks run off the
        // calling thread.
        Observable.from(picList).map(filePath -> BitmapSaver.compress(activity,
                1000,
                1000,
                200, filePath))
                .subscribeOn(RxSchedulers.io())
                .observeOn(RxSchedulers.io())
                .subscribe(imageSubscriber);
        addSubscription(imageSubscriber);
    }
}
