package unnamed;

import com.welritor.club.bean.WalletBean;

/**
 * The wallet screen as WalletPresenter drives it.
 */
public interface WalletView {

    void loadFinish();

    void showWallet(WalletBean wallet);

    void showError();
}
