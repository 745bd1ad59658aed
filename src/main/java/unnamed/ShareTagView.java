package unnamed;

import com.welritor.club.bean.ShareBuyExpTagBean;

import java.util.List;

/**
 * The tag picker of a new post: a page of tags (100 refreshes, 101 appends) and the error state.
 */
public interface ShareTagView extends BaseView {
    void showExpTags(int type, List<ShareBuyExpTagBean> tags);

    void showError();
}
