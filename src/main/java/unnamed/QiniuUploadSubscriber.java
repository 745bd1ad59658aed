/*
 * Receives image upload results and adds each returned key to the uploadedKeys list shared with
 * ImageUploadSubscriber. On completion it posts the feedback through
 * FeedbackPresenter.sendFeedback, using the form values and subscriber that object holds.
 */
package unnamed;

import com.welritor.club.R;
import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.util.rx.SubscriberAdapter;

public class QiniuUploadSubscriber extends SubscriberAdapter<QiNiuBean> {
    public final ImageUploadSubscriber imageSubscriber;

    public QiniuUploadSubscriber(ImageUploadSubscriber imageSubscriber) {
        this.imageSubscriber = imageSubscriber;
    }

    @Override
    public void onNext(QiNiuBean qiNiuBean) {
        // Keys are added in the order results arrive.
        imageSubscriber.uploadedKeys.add(qiNiuBean.getKey());
    }

    @Override
    public void onCompleted() {
        // Send the feedback once every image has been uploaded
        if (imageSubscriber.images.size() == imageSubscriber.uploadedKeys.size()) {
            imageSubscriber.feedbackPresenter.sendFeedback(imageSubscriber.feedbackType,
                    imageSubscriber.content,
                    imageSubscriber.email,
                    imageSubscriber.uploadedKeys,
                    imageSubscriber.subscriber);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any upload error hides the loading indicator and shows the generic request error, and no
        // feedback is posted.
        imageSubscriber.feedbackPresenter.view.dismissLoading();
        imageSubscriber.feedbackPresenter.view.showToast(imageSubscriber.feedbackPresenter.activity.getString(R.string.application_request_error));
    }
}
