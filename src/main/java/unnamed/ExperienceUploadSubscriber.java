/*
 * Receives each compressed photo while an experience is being published and starts one upload per
 * file with the presenter's stored upload token. It carries the form fields, the shared keys list
 * and the final result subscriber. Each per-file ExperienceKeyCollector reads these to call
 * submitExperience once every photo has a key. A compression error hides the loading state and
 * reports publish failure with code -1.
 */
package unnamed;

import rx.Subscriber;
import com.welritor.club.bean.ShareBuyExpProductBean;
import com.welritor.club.bean.ShareBuyExpTagBean;
import com.welritor.club.bean.ShareBuyExpThemeBean;
import com.welritor.club.util.rx.ResultBean;
import com.welritor.club.util.rx.SubscriberAdapter;
import com.google.gson.JsonObject;

import java.io.File;
import java.util.List;

public class ExperienceUploadSubscriber extends SubscriberAdapter<File> {

    public final SharePublishPresenter presenter;
    public final List<String> photoList;
    /**
     * This list is filled by every ExperienceKeyCollector created here. Keys are appended in the
     * order uploads report, not in photoList order.
     */
    public final List<String> keys;
    public final int draftId;
    public final String title;
    public final String content;
    public final int category;
    public final List<ShareBuyExpProductBean> productList;
    public final List<ShareBuyExpThemeBean> themeList;
    public final List<ShareBuyExpTagBean> tagList;
    /**
     * This subscriber receives the submitExperience response. It is handed on untouched to
     * whichever collector submits.
     */
    public final Subscriber<ResultBean<JsonObject>> resultSubscriber;

    public ExperienceUploadSubscriber(SharePublishPresenter presenter, List<String> photoList, List<String> keys, int draftId, String title, String content, int category, List<ShareBuyExpProductBean> productList, List<ShareBuyExpThemeBean> themeList, List<ShareBuyExpTagBean> tagList, Subscriber<ResultBean<JsonObject>> resultSubscriber) {

        this.presenter = presenter;
        this.photoList = photoList;
        this.keys = keys;
        this.draftId = draftId;
        this.title = title;
        this.content = content;
        this.category = category;
        this.productList = productList;
        this.themeList = themeList;
        this.tagList = tagList;
        this.resultSubscriber = resultSubscriber;
    }

    @Override
    public void onNext(File file) {
        // presenter.uploadToken must already be set. The token callback in publishExperience
        // stores it before any file is emitted.
        presenter.uploadFile(presenter.uploadToken.getToken(), file, new ExperienceKeyCollector(this));
    }

    @Override
    public void onError(Throwable e) {
        presenter.view.dismissLoading();
        presenter.view.onPublishFailed(-1);
    }

}
