package unnamed;

import com.welritor.club.bean.IncomeBean;

import java.util.List;

/**
 * The wallet records screen as IncomePresenter drives it.
 */
public interface IncomeView extends BaseView2 {

    void loadFinish();

    /** A page of records: 100 replaces the list, 101 appends. */
    void onIncomeLoaded(int loadType, List<IncomeBean> list);
}
