package unnamed;

import com.welritor.club.bean.ExchangeRecordBean;

import java.util.List;

/**
 * The gift exchange records screen as ExchangeRecordPresenter drives it: a page of records reaches
 * the screen's onRecordsLoaded.
 */
public interface ExchangeView {

    void loadFinish();

    void showError();

    default void showRecords(int state, List<ExchangeRecordBean> records) {
        onRecordsLoaded(state, records);
    }

    /** A page of records: 100 replaces the list, 101 appends. */
    void onRecordsLoaded(int state, List<ExchangeRecordBean> records);
}
