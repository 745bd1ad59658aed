package unnamed;

import java.util.List;

/**
 * View of the tag pages' lists (MallListPresenter) and of the coupon centre. The presenter's
 * calls reach the screen's own handlers: a page of rows (onDataLoaded), a failed load
 * (showErrorView, else onShowEmpty), the end of a load (loadFinish) and a done action.
 */
public interface CouponView<T> extends CouponListView {

    default void showList(List<T> data, int loadType) {
        onDataLoaded(data, loadType);
    }

    default void onDataLoaded(List<T> data, int loadType) {
    }

    default void showLoadError() {
        showErrorView();
    }

    default void showErrorView() {
        onShowEmpty();
    }

    default void onShowEmpty() {
    }

    default void onLoadingStart() {
    }

    default void reloadData() {
    }

    default void onReload() {
    }

    default void onActionSuccess() {
    }
}
