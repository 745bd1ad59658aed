/*
 * Collects the upload key for one photo while a draft is being saved. It appends the key to the
 * keys list of ImageUploadSubscriber, and the last completion submits the draft.
 */
package unnamed;

import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.util.rx.SubscriberAdapter;

public class QiniuKeyCollector extends SubscriberAdapter<QiNiuBean> {

    public final ImageUploadSubscriber subscriber;

    public QiniuKeyCollector(ImageUploadSubscriber subscriber) {

        this.subscriber = subscriber;
    }

    @Override
    public void onNext(QiNiuBean qiNiuBean) {
        subscriber.keys.add(qiNiuBean.getKey());
    }

    @Override
    public void onCompleted() {
        // With 2 photos, the first completion sees 1 key and waits, and the second sees 2 and
        // calls submitDraft with all keys.
        if (subscriber.photoList.size() == subscriber.keys.size()) {
            subscriber.presenter.submitDraft(subscriber.draftId, subscriber.type, subscriber.title, subscriber.content, subscriber.category, subscriber.productList, subscriber.keys, subscriber.themeList, subscriber.tagList, subscriber.resultSubscriber);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any one failed upload hides the loading state and reports that the draft save failed.
        e.printStackTrace();
        subscriber.presenter.view.dismissLoading();
        subscriber.presenter.view.onDraftSaveFailed();
    }

}
