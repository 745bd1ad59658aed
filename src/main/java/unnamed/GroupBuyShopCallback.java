/*
 * View callbacks for shop names loaded, a shop chosen by index, and loading finished.
 */
package unnamed;

import com.welritor.club.bean.GroupBuySelectShopBean;

import java.util.List;

public interface GroupBuyShopCallback extends BaseView {

    void onShopsLoaded(List<String> shopnames);

    void onShopSelected(int index, String name, GroupBuySelectShopBean bean);

    void loadFinish();
}
