package unnamed;

import com.welritor.club.bean.CastRecordBean;
import com.welritor.club.bean.EditShareBuyExpBean;

import java.util.List;

/**
 * The order (cast) records screen as CastRecordPresenter drives it.
 */
public interface CastRecordView extends BaseView {

    void loadFinish();

    void showError();

    /** A page of records: 100 replaces the list, 101 appends. */
    void showRecords(int action, List<CastRecordBean> records);

    /** The show-order post of a record, to edit it again. */
    void openShareEdit(EditShareBuyExpBean buyExpBean);

    /** The published show-order post of a record. */
    void openBuyExpDetail(int showOrderId);
}
