package unnamed;

import android.app.Activity;

import com.welritor.club.bean.VersionBean;
import com.welritor.club.util.rx.RxSubscriber;

/**
 * The about page's version check. An answer with an update url is kept (the "new" marks read it)
 * and offered; one without forgets an earlier offer.
 */
public class AboutPresenter extends BasePresenter<AboutView> {

    public AboutPresenter(Activity activity, AboutView view) {
        super(activity, view);
    }

    public void checkVersion() {
        view.showLoading();
        RxSubscriber<VersionBean> subscriber = new RxSubscriber<VersionBean>(activity) {
            @Override
            public void onNextAction(VersionBean bean) {
                view.dismissLoading();
                if (bean == null || StringUtils.isEmpty(bean.getUpdateUrl())) {
                    PreferenceUtils.remove(VersionBean.class.getName());
                } else {
                    PreferenceUtils.saveObject(VersionBean.class.getName(), bean);
                    view.showVersionUpdate(bean);
                }
                view.refreshNewTag();
            }

            @Override
            public void onErrorAction(int code) {
                view.dismissLoading();
            }
        };
        ApiRepository.getInstance().getVersion(subscriber);
        addSubscription(subscriber);
    }
}
