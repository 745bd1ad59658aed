package unnamed;

/**
 * RefreshLoadListener under the name the search and coupon tag lists use.
 */
public interface OnRefreshLoadMoreListener extends RefreshLoadListener {
}
