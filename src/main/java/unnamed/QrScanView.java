package unnamed;

import com.welritor.club.bean.QrScanBean;

import java.util.List;

/**
 * The scan result page: the sites found for the scanned code, page by page (100 a fresh list,
 * 101 the next page), or the load error, and the end of each load.
 */
public interface QrScanView {
    void showData(List<QrScanBean> list, int type);

    void showError();

    void loadFinish();
}
