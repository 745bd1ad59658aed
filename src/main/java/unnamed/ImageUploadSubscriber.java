/*
 * Works in one of two modes, chosen by which constructor is used. A non-null feedbackPresenter
 * selects the feedback path and leaves every draft field null or zero. The draft constructor does
 * the reverse. onNext and onError test feedbackPresenter first and return, so the draft fields are
 * read only when it is null.
 */
package unnamed;

import rx.Subscriber;
import com.welritor.club.R;
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.util.rx.ResultBean;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

/**
 * Receives the compressed photos for a draft and starts one upload per file. Holds the draft
 * fields and the shared keys list that each QiniuKeyCollector fills.
 * Built for feedback, it receives each compressed file and starts its upload; a compression error
 * there hides the loading state and shows a message, and no feedback is sent.
 */
public class ImageUploadSubscriber extends SubscriberAdapter<File> {

    public final SharePublishPresenter presenter;
    public final List<String> photoList;
    /**
     * Shared by all QiniuKeyCollector instances of one save. Its size is compared with photoList's
     * size to decide when to submit.
     */
    public final List<String> keys;
    public final int draftId;
    public final int type;
    public final String title;
    /**
     * This field is the only one assigned by both constructors.
     */
    public final String content;
    public final int category;
    public final List<ShareBuyExpProductBean> productList;
    public final List<ShareBuyExpThemeBean> themeList;
    public final List<ShareBuyExpTagBean> tagList;
    public final Subscriber<ResultBean<JsonObject>> resultSubscriber;
    public final FeedbackPresenter feedbackPresenter;
    public final List images;
    public final List uploadedKeys;
    public final String feedbackType;
    public final String email;
    public final ResultSubscriber subscriber;

    /**
     * Sets up draft mode. Nulling the feedback fields is what routes onNext and onError to the
     * draft path. presenter must be non-null, and its uploadToken must be set before files arrive.
     */
    public ImageUploadSubscriber(SharePublishPresenter presenter, List<String> photoList, List<String> keys, int draftId, int type, String title, String content, int category, List<ShareBuyExpProductBean> productList, List<ShareBuyExpThemeBean> themeList, List<ShareBuyExpTagBean> tagList, Subscriber<ResultBean<JsonObject>> resultSubscriber) {

        this.presenter = presenter;
        this.photoList = photoList;
        this.keys = keys;
        this.draftId = draftId;
        this.type = type;
        this.title = title;
        this.content = content;
        this.category = category;
        this.productList = productList;
        this.themeList = themeList;
        this.tagList = tagList;
        this.resultSubscriber = resultSubscriber;
        this.feedbackPresenter = null;
        this.images = null;
        this.uploadedKeys = null;
        this.feedbackType = null;
        this.email = null;
        this.subscriber = null;
    }

    /**
     * Sets up feedback mode. presenter must be non-null: a null one would send calls to the draft
     * path, where presenter and keys are null.
     */
    public ImageUploadSubscriber(FeedbackPresenter presenter, List images, List uploadedKeys, String type, String content, String email, ResultSubscriber subscriber) {
        this.feedbackPresenter = presenter;
        this.images = images;
        this.uploadedKeys = uploadedKeys;
        this.feedbackType = type;
        this.content = content;
        this.email = email;
        this.subscriber = subscriber;
        this.presenter = null;
        this.photoList = null;
        this.keys = null;
        this.draftId = 0;
        this.type = 0;
        this.title = null;
        this.category = 0;
        this.productList = null;
        this.themeList = null;
        this.tagList = null;
        this.resultSubscriber = null;
    }

    @Override
    public void onNext(File file) {
        if (feedbackPresenter != null) {
            // Each file gets its own QiniuUploadSubscriber, which holds this object to reach the
            // feedback fields.
            feedbackPresenter.uploadToQiniu(feedbackPresenter.uploadToken.getToken(), file, new QiniuUploadSubscriber(this));
            return;
        }
        // Each file gets its own collector. Submission waits until keys reaches the photo count.
        presenter.uploadFile(presenter.uploadToken.getToken(), file, new QiniuKeyCollector(this));
    }

    @Override
    public void onError(Throwable e) {
        if (feedbackPresenter != null) {
            feedbackPresenter.view.dismissLoading();
            // Only the toast is posted to the UI thread. dismissLoading runs on whatever thread
            // delivered the error.
            feedbackPresenter.activity.runOnUiThread(() -> feedbackPresenter.view.showToast(feedbackPresenter.activity.getString(R.string.application_request_error)));
            return;
        }
        presenter.view.dismissLoading();
        presenter.view.onDraftSaveFailed();
    }

}
