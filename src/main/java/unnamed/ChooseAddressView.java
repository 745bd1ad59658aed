package unnamed;

import com.welritor.club.bean.AddressBean;
import com.welritor.club.bean.CountyBean;

import java.util.List;

/**
 * The region picker as ChooseAddressPresenter drives it: the provinces with their cities, then the
 * counties of a city.
 */
public interface ChooseAddressView extends BaseView {

    void showProvinces(List<AddressBean> provinces);

    void showCounties(List<CountyBean> counties);
}
