/*
 * Drives draft saving and experience publishing. Both fetch an upload token, compress and upload
 * each photo, collect the returned keys, and then post the form with those keys. The token
 * callback stores the token in uploadToken before calling uploadImages, because the upload
 * subscribers later read presenter.uploadToken. Each compressed file goes through uploadFile to a
 * per-file collector that adds its key to a shared list. The collector whose completion makes the
 * key count match the photo count calls submitDraft or submitExperience. Every subscriber is
 * registered through addSubscription.
 */
package unnamed;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.bean.UploadTokenBean;
import com.welritor.club.util.rx.ResultBean;
import com.welritor.club.util.rx.RxSubscriber;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class SharePublishPresenter extends BasePresenter<ShareBuyExpView> {

    /**
     * Holds the most recent token. Overlapping saves or publishes share this one field.
     */
    public UploadTokenBean uploadToken;

    public SharePublishPresenter(Activity activity, ShareBuyExpView view) {
        super(activity, view);
    }

    public void saveDraft(final int draftId, final int type, final String title, final String content
            , final int category, final List<ShareBuyExpProductBean> productList, final List<String> photoList
            , final List<ShareBuyExpThemeBean> themeList, final List<ShareBuyExpTagBean> tagList, boolean fromeEdit) {
        view.showLoading();
        final List<String> keys = new ArrayList<>();
        // fromeEdit is copied into a final local so the anonymous subscriber can pass it to
        // onDraftSaved.
        final boolean finish = fromeEdit;
        final Subscriber<ResultBean<JsonObject>> resultSubscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject jsonObject) {
                view.dismissLoading();
                if (jsonObject != null && jsonObject.has("draftId")) {
                    // The draft id reported to the view comes from the response, not from the
                    // draftId argument, which this local shadows.
                    int draftId = jsonObject.get("draftId").getAsInt();
                    view.onDraftSaved(finish, draftId);
                }
            }

            @Override
            public void onErrorAction(int errCode) {
                view.dismissLoading();
                view.onDraftSaveFailed();
            }
        };
        // Built before the token arrives. It only starts uploads once uploadImages feeds it
        // compressed files.
        SubscriberAdapter<File> tokenSubScriber = new ImageUploadSubscriber(this, photoList, keys, draftId, type, title, content, category, productList, themeList, tagList, resultSubscriber);
        RxSubscriber<UploadTokenBean> tokenResultSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean bean) {
                uploadToken = bean;
                uploadImages(photoList, tokenSubScriber);
            }

            @Override
            public void onErrorAction(int errCode) {
                view.dismissLoading();
                // Only error code 111 produces a toast. Any other code just hides the loading
                // state.
                if (111 == errCode) {
                    view.showToast(activity.getString(R.string.not_install));
                }
            }
        };
        ApiRepository.getInstance().getUploadToken(tokenResultSubscriber);
        addSubscription(tokenResultSubscriber);
    }

    public void publishExperience(final int draftId, final String title, final String content,
                                  final int category, final List<ShareBuyExpProductBean> productList, final List<String> photoList,
                                  final List<ShareBuyExpThemeBean> themeList, final List<ShareBuyExpTagBean> tagList) {
        // The checks run in a fixed order and stop at the first failure, before showLoading. An
        // empty product list is reported even when photos are also missing.
        if (productList.isEmpty()) {
            view.showToast(activity.getString(R.string.choose_at_least_one_product));
            return;
        }

        // This check is also needed because only an ExperienceKeyCollector calls submitExperience,
        // after an upload completes. With no photos, nothing would ever be submitted.
        if (photoList.isEmpty()) {
            view.showToast(activity.getString(R.string.choose_at_least_one_photo));
            return;
        }

        if (StringUtils.isEmpty(title)) {
            view.showToast(activity.getString(R.string.input_title));
            return;
        }

        if (StringUtils.isEmpty(content)) {
            view.showToast(activity.getString(R.string.please_input_content));
            return;
        }

        // Content is measured in chars: "good" (4) is rejected and "great" (5) passes.
        if (content.length() < 5) {
            view.showToast(activity.getString(R.string.too_short_hint));
            return;
        }

        if (tagList.isEmpty()) {
            view.showToast(activity.getString(R.string.must_have_one_tag));
            return;
        }

        view.showLoading();
        final List<String> keys = new ArrayList<>();
        final Subscriber<ResultBean<JsonObject>> resultSubscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject jsonObject) {
                view.dismissLoading();
                // A response without experienceId still hides the loading state, but reports
                // neither success nor failure.
                if (jsonObject != null && jsonObject.has("experienceId")) {
                    view.onPublishSuccess();
                }
            }

            @Override
            public void onErrorAction(int errCode) {
                view.dismissLoading();
                view.onPublishFailed(errCode);
            }
        };
        SubscriberAdapter<File> tokenSubScriber = new ExperienceUploadSubscriber(this, photoList, keys, draftId, title, content, category, productList, themeList, tagList, resultSubscriber);
        RxSubscriber<UploadTokenBean> tokenResultSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean bean) {
                uploadToken = bean;
                uploadImages(photoList, tokenSubScriber);
            }

            @Override
            public void onErrorAction(int errCode) {
                view.dismissLoading();
                if (111 == errCode) {
                    view.showToast(activity.getString(R.string.not_install));
                }
            }
        };
        ApiRepository.getInstance().getUploadToken(tokenResultSubscriber);
        addSubscription(tokenResultSubscriber);
    }

    public final void uploadImages(List<String> photoList, final SubscriberAdapter<File> tokenSubScriber) {
        // Each path is compressed in list order with fixed size arguments. Subscribing and
        // observing on the io scheduler means the subscriber's onNext, and so uploadFile, runs off
        // the main thread.
        Observable.from(photoList)
                .map(s -> BitmapSaver.compress(activity, 1000, 1000, 200, s))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(tokenSubScriber);
        addSubscription(tokenSubScriber);
    }

    public final void uploadFile(String token, final File file, SubscriberAdapter<QiNiuBean> collector) {
        // The key joins Encryptor.digest of the file, a dot and the file extension: digest d and
        // extension jpg give "d.jpg".
        String key = Encryptor.digest(file) + "." + FileCopier.getExtension(file);
        // The collector receives the upload result; its onCompleted decides whether to submit.
        QiniuUploader.getInstance().upload(file, token, key).subscribe(collector);
        addSubscription(collector);
    }

    public final void submitDraft(int draftId, int type, String title, String content, int category
            , List<ShareBuyExpProductBean> productList, List<String> photoList
            , List<ShareBuyExpThemeBean> themeList, List<ShareBuyExpTagBean> tagList, Subscriber<ResultBean<JsonObject>> subscriber) {
        // photoList here receives the uploaded keys from the collector, not the local paths.
        CommentApi.getInstance().postDraft(subscriber, draftId, type, title, content, category, productList, photoList, themeList, tagList);
        addSubscription(subscriber);
    }

    public final void submitExperience(int draftId, String title, String content, int category
            , List<ShareBuyExpProductBean> productList, List<String> photoList
            , List<ShareBuyExpThemeBean> themeList, List<ShareBuyExpTagBean> tagList, Subscriber<ResultBean<JsonObject>> subscriber) {
        // As in submitDraft, photoList holds the collected upload keys.
        CommentApi.getInstance().postExperience(subscriber, draftId, title, content, category, productList, photoList, themeList, tagList);
        addSubscription(subscriber);
    }

}
