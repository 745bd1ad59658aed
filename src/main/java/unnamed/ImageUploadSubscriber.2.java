package unnamed;

import com.welritor.club.util.rx.SubscriberAdapter;

import java.io.File;
import java.util.List;

/**
 * Receives each compressed file and starts its upload. A compression error only hides the loading
 * state; no feedback is sent.
 */
public class ImageUploadSubscriber extends SubscriberAdapter<File> {
    public final FeedbackPresenter presenter;
    public final List images;
    public final List uploadedKeys;
    public final String type;
    public final String content;
    public final String email;
    public final ResultSubscriber subscriber;

    public ImageUploadSubscriber(FeedbackPresenter presenter, List images, List uploadedKeys, String type, String content, String email, ResultSubscriber subscriber) {
        this.presenter = presenter;
        this.images = images;
        this.uploadedKeys = uploadedKeys;
        this.type = type;
        this.content = content;
        this.email = email;
        this.subscriber = subscriber;
    }

    @Override
    public void onNext(File file) {
        // uploadToken is set by the token callback before compression begins.
        presenter.uploadToQiniu(presenter.uploadToken.getToken(), file, new QiniuUploadSubscriber(this));
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.dismissLoading();
    }
}
