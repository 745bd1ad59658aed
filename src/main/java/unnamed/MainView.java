package unnamed;

import com.welritor.club.bean.AppPopBean;
import com.welritor.club.bean.NewerGiftBean;
import com.welritor.club.bean.ReceiveGiftBean;
import com.welritor.club.bean.VersionBean;

/**
 * The main screen as MainPresenter reports to it: update offer, home popups and gifts.
 */
public interface MainView extends BaseView2 {

    void showUpdate(VersionBean bean);

    void showNewerGift(NewerGiftBean bean);

    void onReceiveGift(ReceiveGiftBean bean);

    void showReceiveGiftError(String title, String message);

    void showReceiveGiftToast(String message);

    void showReceiveGiftDialog(ReceiveGiftBean bean);

    void showReceiveGiftDialogError(String title, String message);

    void showReceiveGiftDialogToast(String message);

    /**
     * show is false while an update offer is on screen; the popup then waits for the next call.
     */
    void onAppPopLoaded(AppPopBean bean, boolean show);

    void showPopAdvertisement();

    void showNoviceGift(NewerGiftBean bean);

    void showBirthdayGift();

    void showUpgradeGift();
}
