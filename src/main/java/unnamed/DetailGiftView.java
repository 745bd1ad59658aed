package unnamed;

import com.welritor.club.bean.DetailGiftBean;

/**
 * The gift detail screen as DetailGiftPresenter drives it.
 */
public interface DetailGiftView extends ShareTypeListener {

    void showDetail(DetailGiftBean detail);

    void showError();
}
