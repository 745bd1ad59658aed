package unnamed;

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
 */
public class ImageUploadSubscriber extends SubscriberAdapter<File> {

    public final SharePublishPresenter presenter;
    public final List<String> photoList;
    public final List<String> keys;
    public final int draftId;
    public final int type;
    public final String title;
    public final String content;
    public final int category;
    public final List<ShareBuyExpProductBean> productList;
    public final List<ShareBuyExpThemeBean> themeList;
    public final List<ShareBuyExpTagBean> tagList;
    public final ki2<ResultBean<JsonObject>> resultSubscriber;

    public ImageUploadSubscriber(SharePublishPresenter presenter, List<String> photoList, List<String> keys, int draftId, int type, String title, String content, int category, List<ShareBuyExpProductBean> productList, List<ShareBuyExpThemeBean> themeList, List<ShareBuyExpTagBean> tagList, ki2<ResultBean<JsonObject>> resultSubscriber) {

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
    }

    @Override
    public void onNext(File file) {
        // uploadToken must already be set; the token callback assigns it before compression
        // starts. Each file gets its own collector.
        presenter.uploadFile(presenter.uploadToken.getToken(), file, new QiniuKeyCollector(this));
    }

    @Override
    public void onError(Throwable e) {
        // A compression failure ends the draft save and is reported to the view.
        presenter.view.dismissLoading();
        presenter.view.onDraftSaveFailed();
    }

}
