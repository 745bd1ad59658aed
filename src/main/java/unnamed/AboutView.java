package unnamed;

import com.welritor.club.bean.VersionBean;

/**
 * The about page, told the answer of the version check: the update offer, and the "new" mark.
 */
public interface AboutView extends BaseView {
    void showVersionUpdate(VersionBean versionBean);

    void refreshNewTag();
}
