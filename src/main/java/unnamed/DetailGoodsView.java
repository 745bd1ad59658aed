package unnamed;

import com.welritor.club.bean.BuyExpCommentBean;
import com.welritor.club.bean.DetailGoodsBean;
import com.welritor.club.bean.ExperienceBean;

import java.util.List;

/**
 * The goods detail screen as ExperiencePresenter2 fills it: the goods, its posts and comments,
 * the collect and stock-reminder answers, and the experience a share earns. Share targets come
 * in through ShareListener.
 */
public interface DetailGoodsView extends BaseView, ShareListener {

    void update(DetailGoodsBean bean);

    void updateExperiences(int curPage, List<ExperienceBean> experiences);

    void updateCollect(boolean collected, boolean showToast, int letAwardSum);

    void loadFinish();

    void showError();

    void loadExpType(int typeId, int expId);

    void commentFavClickFailed(int dataId);

    void deleteCommentSuccess(int dataId);

    void publishCommentSuccess(int replyCommentId, BuyExpCommentBean commentBean);

    void shareExp(int letAwardSum);

    void alertStock();

    void alertStockFail(boolean isOut, int eventSource);
}
