/*
 * A base view that can also be asked to reload its data.
 */
package unnamed;

public interface RefreshableView extends BaseView {
    void refreshData();
}
