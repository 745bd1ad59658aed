/*
 * Drives the save-draft and publish actions of the share-buy-experience editor, turning the photo
 * list into uploaded URLs before sending the post. Each public action builds a chain of
 * subscribers: an upload-token request, then compression of photos that still have a local path,
 * then one upload per compressed file, and finally the draft or publish call through CommentApi.
 * The uploadToken field carries the token from the first step to every upload. PhotoBean objects
 * in the caller's list are rewritten in place as uploads finish. Every subscriber in the chain is
 * passed to addSubscription.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.PhotoBean;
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

import rx.Observable;
import rx.schedulers.Schedulers;

public class ShareBuyExpEditPresenter extends BasePresenter<ShareBuyExpEditView> {

    /**
     * Written by each token subscriber before compression starts and read by every upload in that
     * chain; all three flows share it, so a later flow's token replaces an earlier one.
     */
    public UploadTokenBean uploadToken;

    public ShareBuyExpEditPresenter(Activity activity, ShareBuyExpEditView view) {
        super(activity, view);
    }


    /**
     * Unlike the publish methods, runs no field checks, so an empty title or photo list still
     * leads to a draft request. autoSave is not used here except to pass it back to onDraftSaved.
     */
    public void saveDraft(int id, int draftType, String title, String content, int productCategoryId, List<ShareBuyExpProductBean> products, List<PhotoBean> photos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags, boolean autoSave) {
        view.showLoading();
        // Filled with one URL per photo, in list order, only once no photo is pending; this is the
        // list the draft request receives.
        List<String> uploadPhotos = new ArrayList<>();
        RxSubscriber<JsonObject> draftSubscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject jsonObject) {
                view.dismissLoading();
                // A response without draftId dismisses loading but calls neither onDraftSaved nor
                // onSaveDraftFailed.
                if (jsonObject != null && jsonObject.has("draftId")) {
                    view.onDraftSaved(autoSave, jsonObject.get("draftId").getAsInt());
                }
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                view.onSaveDraftFailed();
            }
        };
        // Receives each compressed file in turn and uploads it with the token stored in
        // uploadToken.
        SubscriberAdapter<File> uploadAdapter = new SubscriberAdapter<File>() {
            @Override
            public void onNext(File file) {
                uploadFile(uploadToken.getToken(), file, new SubscriberAdapter<QiNiuBean>() {
                    @Override
                    public void onNext(QiNiuBean bean) {
                        // Gives the returned key to the first photo that still has a local path
                        // and clears that path, which is what later pending checks look for.
                        // Example: for photos [remote, local A, local B], the first result goes to
                        // A and the next to B.
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                photoEntity.setUrl(bean.getKey());
                                photoEntity.setPhotoPath(null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        // A photo counts as pending while its photoPath is non-empty; the draft is
                        // requested only when this scan finds none left.
                        boolean upLoading = false;
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                upLoading = true;
                                break;
                            }
                        }
                        if (!upLoading) {
                            for (PhotoBean e : photos) {
                                // Photos that were just uploaded and photos that were already
                                // remote are added alike, each by its url.
                                uploadPhotos.add(e.getUrl());
                            }
                            requestDraft(id, draftType, title, content, productCategoryId, products, uploadPhotos, themes, tags, draftSubscriber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        view.dismissLoading();
                        view.onSaveDraftFailed();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                // A compression failure ends the flow with onSaveDraftFailed, and no draft request
                // is sent.
                view.dismissLoading();
                view.onSaveDraftFailed();
            }

        };
        RxSubscriber<UploadTokenBean> tokenSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean uploadTokenBean) {
                // The token must be stored before compressPhotos runs, because every upload in the
                // chain reads uploadToken.
                uploadToken = uploadTokenBean;
                compressPhotos(photos, uploadAdapter);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Only code 111 shows a toast; for any other code loading is dismissed and
                // onSaveDraftFailed is not called.
                if (111 == code) {
                    view.showToast(activity.getString(R.string.uploading_error));
                }
            }

        };

        // Chooses the path up front: with no local photos, including an empty list, the token,
        // compression and upload steps are skipped and the draft is sent at once with the existing
        // URLs.
        boolean upLoading = false;
        for (PhotoBean photoEntity : photos) {
            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                upLoading = true;
                break;
            }
        }
        if (upLoading) {
            ApiRepository.getInstance().getUploadToken(tokenSubscriber);
            addSubscription(tokenSubscriber);
        } else {
            for (PhotoBean e : photos) {
                uploadPhotos.add(e.getUrl());
            }
            requestDraft(id, draftType, title, content, productCategoryId, products, uploadPhotos, themes, tags, draftSubscriber);
        }
    }

    /**
     * Validation runs in a fixed order and stops at the first failure with a single toast:
     * products, photos, title, content, content length, then tags. Nothing is sent and loading is
     * never shown when a check fails.
     */
    public void publish(int id, String title, String content, List<ShareBuyExpProductBean> products, List<PhotoBean> photos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        if (products.isEmpty()) {
            view.showToast(activity.getString(R.string.products_empty));
            return;
        }
        if (photos.isEmpty()) {
            view.showToast(activity.getString(R.string.photo_empty));
            return;
        }
        if (StringUtils.isEmpty(title)) {
            view.showToast(activity.getString(R.string.title_empty));
            return;
        }
        if (StringUtils.isEmpty(content)) {
            view.showToast(activity.getString(R.string.content_empty));
            return;
        }
        // Content must be at least five characters: "abcd" (length 4) shows content_error, while
        // "abcde" passes this check.
        if (content.length() < 5) {
            view.showToast(activity.getString(R.string.content_error));
            return;
        }
        if (tags.isEmpty()) {
            view.showToast(activity.getString(R.string.tags_empty));
            return;
        }
        view.showLoading();
        List<String> uploadPhotos = new ArrayList<>();
        RxSubscriber<JsonObject> publishSubscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject jsonObject) {
                view.dismissLoading();
                view.onPublishSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                // Code 1019 shows the can_not_share toast instead of calling onPublishFailed;
                // every other code calls onPublishFailed.
                if (1019 == code) {
                    view.showToast(activity.getString(R.string.can_not_share));
                } else {
                    view.onPublishFailed();
                }
            }
        };
        // Same upload chain as in saveDraft; the last completed upload that leaves no pending
        // photo sends requestPublish instead of a draft request.
        SubscriberAdapter<File> uploadAdapter = new SubscriberAdapter<File>() {
            @Override
            public void onNext(File file) {
                uploadFile(uploadToken.getToken(), file, new SubscriberAdapter<QiNiuBean>() {
                    @Override
                    public void onNext(QiNiuBean bean) {
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                photoEntity.setUrl(bean.getKey());
                                photoEntity.setPhotoPath(null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        boolean upLoading = false;
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                upLoading = true;
                                break;
                            }
                        }
                        if (!upLoading) {
                            for (PhotoBean e : photos) {
                                uploadPhotos.add(e.getUrl());
                            }
                            // Here the URL list, built in the same order as the photos, replaces
                            // the local files in the publish request.
                            requestPublish(id, title, content, products, uploadPhotos, themes, tags, publishSubscriber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.onPublishFailed();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.onPublishFailed();
            }

        };
        // A token failure dismisses loading, but apart from the code 111 toast it does not call
        // onPublishFailed.
        RxSubscriber<UploadTokenBean> tokenSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean uploadTokenBean) {
                uploadToken = uploadTokenBean;
                compressPhotos(photos, uploadAdapter);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.uploading_error));
                }
            }

        };
        boolean upLoading = false;
        for (PhotoBean photoEntity : photos) {
            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                upLoading = true;
                break;
            }
        }
        // With no local photos the publish request goes out immediately using the photos' existing
        // URLs.
        if (upLoading) {
            ApiRepository.getInstance().getUploadToken(tokenSubscriber);
            addSubscription(tokenSubscriber);
        } else {
            for (PhotoBean e : photos) {
                uploadPhotos.add(e.getUrl());
            }
            requestPublish(id, title, content, products, uploadPhotos, themes, tags, publishSubscriber);
        }
    }

    /**
     * Uses the same validation order, subscribers and upload chain as publish. The only difference
     * is that productCategoryId is carried through to requestPublishWithCategory.
     */
    public void publishWithCategory(int id, String title, String content, int productCategoryId, List<ShareBuyExpProductBean> products, List<PhotoBean> photos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags) {
        if (products.isEmpty()) {
            view.showToast(activity.getString(R.string.products_empty));
            return;
        }
        if (photos.isEmpty()) {
            view.showToast(activity.getString(R.string.photo_empty));
            return;
        }
        if (StringUtils.isEmpty(title)) {
            view.showToast(activity.getString(R.string.title_empty));
            return;
        }
        if (StringUtils.isEmpty(content)) {
            view.showToast(activity.getString(R.string.content_empty));
            return;
        }
        if (content.length() < 5) {
            view.showToast(activity.getString(R.string.content_error));
            return;
        }
        if (tags.isEmpty()) {
            view.showToast(activity.getString(R.string.tags_empty));
            return;
        }
        view.showLoading();
        List<String> uploadPhotos = new ArrayList<>();
        RxSubscriber<JsonObject> publishSubscriber = new RxSubscriber<JsonObject>(activity) {
            @Override
            public void onNextAction(JsonObject jsonObject) {
                view.dismissLoading();
                view.onPublishSuccess();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (1019 == code) {
                    view.showToast(activity.getString(R.string.can_not_share));
                } else {
                    view.onPublishFailed();
                }
            }
        };
        SubscriberAdapter<File> uploadAdapter = new SubscriberAdapter<File>() {
            @Override
            public void onNext(File file) {
                uploadFile(uploadToken.getToken(), file, new SubscriberAdapter<QiNiuBean>() {
                    @Override
                    public void onNext(QiNiuBean bean) {
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                photoEntity.setUrl(bean.getKey());
                                photoEntity.setPhotoPath(null);
                                break;
                            }
                        }
                    }

                    @Override
                    public void onCompleted() {
                        boolean upLoading = false;
                        for (PhotoBean photoEntity : photos) {
                            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                                upLoading = true;
                                break;
                            }
                        }
                        if (!upLoading) {
                            for (PhotoBean e : photos) {
                                uploadPhotos.add(e.getUrl());
                            }
                            // Sent only after the final pending check passes, so the category
                            // request never carries a local file path.
                            requestPublishWithCategory(id, title, content, productCategoryId, products, uploadPhotos, themes, tags, publishSubscriber);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.dismissLoading();
                        view.onPublishFailed();
                    }
                });
            }

            @Override
            public void onError(Throwable e) {
                view.dismissLoading();
                view.onPublishFailed();
            }

        };
        RxSubscriber<UploadTokenBean> tokenSubscriber = new RxSubscriber<UploadTokenBean>(activity) {
            @Override
            public void onNextAction(UploadTokenBean uploadTokenBean) {
                uploadToken = uploadTokenBean;
                compressPhotos(photos, uploadAdapter);
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
                if (111 == code) {
                    view.showToast(activity.getString(R.string.uploading_error));
                }
            }

        };
        // Same up-front check as publish: the token request runs only if at least one photo still
        // has a local path.
        boolean upLoading = false;
        for (PhotoBean photoEntity : photos) {
            if (!StringUtils.isEmpty(photoEntity.getPhotoPath())) {
                upLoading = true;
                break;
            }
        }
        if (upLoading) {
            ApiRepository.getInstance().getUploadToken(tokenSubscriber);
            addSubscription(tokenSubscriber);
        } else {
            for (PhotoBean e : photos) {
                uploadPhotos.add(e.getUrl());
            }
            requestPublishWithCategory(id, title, content, productCategoryId, products, uploadPhotos, themes, tags, publishSubscriber);
        }
    }


    /**
     * Filters out photos with an empty path, so uploaded ones are not compressed again, and emits
     * one compressed File per remaining photo in list order. Compression runs on the io scheduler,
     * and the subscriber's callbacks are delivered there as well.
     */
    public final void compressPhotos(List<PhotoBean> photos, SubscriberAdapter<File> subscriber) {
        Observable.from(photos)
                .filter(photoEntity -> !StringUtils.isEmpty(photoEntity.getPhotoPath()))
                .map(photoEntity -> BitmapSaver.compress(activity, 1000, 1000, 200, photoEntity.getPhotoPath()))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Builds the storage key from Encryptor.digest of the file, a dot and the file's extension;
     * for example, digest d and extension jpg give "d.jpg". The subscriber receives the QiNiuBean
     * whose key the callers store as the photo's url.
     */
    public final void uploadFile(String token, File file, SubscriberAdapter<QiNiuBean> subscriber) {
        String key = Encryptor.digest(file) + "." + FileCopier.getExtension(file);
        QiniuUploader.getInstance().upload(file, token, key).subscribe(subscriber);
        addSubscription(subscriber);
    }

    /**
     * Forwards every argument to CommentApi.publishShareBuyExp, with the subscriber moved to the
     * first position, and registers the subscriber; commentId is the id passed in by publish.
     */
    public final void requestPublish(int commentId, String title, String content, List<ShareBuyExpProductBean> products, List<String> uploadPhotos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags, ResultSubscriber<ResultBean<JsonObject>> subscriber) {
        CommentApi.getInstance().publishShareBuyExp(subscriber, commentId, title, content, products, uploadPhotos, themes, tags);
        addSubscription(subscriber);
    }

    /**
     * Forwards to CommentApi.saveShareBuyExpDraft in the same way, adding draftType and
     * productCategoryId to the publish arguments.
     */
    public final void requestDraft(int id, int draftType, String title, String content, int productCategoryId, List<ShareBuyExpProductBean> products, List<String> uploadPhotos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags, ResultSubscriber<ResultBean<JsonObject>> subscriber) {
        CommentApi.getInstance().saveShareBuyExpDraft(subscriber, id, draftType, title, content, productCategoryId, products, uploadPhotos, themes, tags);
        addSubscription(subscriber);
    }

    /**
     * Forwards to CommentApi.publishShareBuyExpWithCategory, which takes the same arguments as
     * publish plus productCategoryId.
     */
    public final void requestPublishWithCategory(int id, String title, String content, int productCategoryId, List<ShareBuyExpProductBean> products, List<String> uploadPhotos, List<ShareBuyExpThemeBean> themes, List<ShareBuyExpTagBean> tags, ResultSubscriber<ResultBean<JsonObject>> subscriber) {
        CommentApi.getInstance().publishShareBuyExpWithCategory(subscriber, id, title, content, productCategoryId, products, uploadPhotos, themes, tags);
        addSubscription(subscriber);
    }


}
