package unnamed;

import com.welritor.club.bean.BootImgBean;

/**
 * The splash screen as SplashPresenter drives it.
 */
public interface LoadingView {

    /**
     * The cached boot image, still valid, to show over the default one.
     */
    void showBootImg(BootImgBean bootImgBean);

    /**
     * All start permissions are held: the skip countdown may run.
     */
    void onBootReady();
}
