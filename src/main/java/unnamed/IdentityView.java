package unnamed;

import com.welritor.club.bean.IdentityBean;

import java.util.List;

/**
 * Screen callbacks for the identity list, with separate states for loading failure, network error,
 * retry and empty.
 */
public interface IdentityView extends BaseView {

    void showIdentities(List<IdentityBean> identityBeans);

    void showContent();

    void showLoadingFailed();

    void showNetworkError();

    void showRetry();

    void showEmpty();

    void showMessage(String message);
}
