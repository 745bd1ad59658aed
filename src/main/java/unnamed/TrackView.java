package unnamed;

import com.welritor.club.bean.TrackBean;

import java.util.List;

/**
 * The browsing-track page as TrackPresenter drives it.
 */
public interface TrackView extends BaseView2 {

    void setTrackList(List<TrackBean> trackList);

    void removeTrackById(int id);

    void deleteAll();

    void loadFinish();
}
