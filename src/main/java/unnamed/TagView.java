package unnamed;

import com.welritor.club.bean.TagAllBean;

/**
 * The tag page as TagPresenter fills it: the tag's content by kind, or the failure.
 */
public interface TagView extends BaseView {

    void onTagLoaded(TagAllBean data);

    void showError();
}
