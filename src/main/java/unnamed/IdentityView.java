package unnamed;

import com.welritor.club.bean.IdentityBean;

import java.util.List;

/**
 * Screen callbacks for the identity (delivery address) list and the gift exchange that sends one.
 * The list reaches the address screen's onAddressesLoaded; an address deleted (showBlocked) its
 * onAddressDeleted, one made the default (onRefreshed) its onAddressSubmitted. The exchange's
 * outcomes are showMessage (the order number), showContent (1021), showNetworkError (1034),
 * showLoadingFailed (1035) and showEmpty (any other failure).
 */
public interface IdentityView extends BaseView {

    /** The address list shows its own refresh state instead. */
    @Override
    default void showLoading() {
    }

    @Override
    default void dismissLoading() {
    }

    default void showIdentities(List<IdentityBean> identityBeans) {
        onAddressesLoaded(identityBeans);
    }

    default void onAddressesLoaded(List<IdentityBean> identityBeans) {
    }

    default void onAddressesEmpty() {
    }

    default void showBlocked(int id) {
        onAddressDeleted(id);
    }

    default void onAddressDeleted(int id) {
    }

    default void onRefreshed() {
        onAddressSubmitted();
    }

    default void onAddressSubmitted() {
    }

    default void loadFinish() {
    }

    default void showContent() {
    }

    default void showLoadingFailed() {
    }

    default void showNetworkError() {
    }

    default void showRetry() {
    }

    default void showEmpty() {
    }

    default void showMessage(String message) {
    }
}
