/*
 * Collects the upload key for one photo while an experience is being published. It appends the key
 * to the list shared through ExperienceUploadSubscriber, and the collector that completes the set
 * submits the experience.
 */
package unnamed;

import com.welritor.club.bean.QiNiuBean;
import com.welritor.club.util.rx.SubscriberAdapter;

public class ExperienceKeyCollector extends SubscriberAdapter<QiNiuBean> {

    public final ExperienceUploadSubscriber subscriber;

    public ExperienceKeyCollector(ExperienceUploadSubscriber subscriber) {

        this.subscriber = subscriber;
    }

    @Override
    public void onNext(QiNiuBean qiNiuBean) {
        subscriber.keys.add(qiNiuBean.getKey());
    }

    @Override
    public void onCompleted() {
        // Each photo has its own collector, so only the last upload to finish submits. With 3
        // photos, the first two completions see 1 and 2 keys and do nothing, and the third sees 3
        // and submits.
        if (subscriber.photoList.size() == subscriber.keys.size()) {
            subscriber.presenter.submitExperience(subscriber.draftId, subscriber.title, subscriber.content, subscriber.category, subscriber.productList, subscriber.keys, subscriber.themeList, subscriber.tagList, subscriber.resultSubscriber);
        }
    }

    @Override
    public void onError(Throwable e) {
        // Any single failed upload reports publish failure with code -1.
        subscriber.presenter.view.dismissLoading();
        subscriber.presenter.view.onPublishFailed(-1);
    }

}
