/*
 * Loads, clears and deletes tracks through AccountApi for a TrackView. Each call builds a
 * subscriber, hands it to the API and registers it with addSubscription. The view changes only
 * when a response succeeds. Error code 111 shows the sylogin_text string as a toast, other error
 * codes are ignored, and only loading ends the view's loading state.
 */
package unnamed;

import android.app.Activity;

import com.welritor.club.R;
import com.welritor.club.bean.TrackBean;
import com.welritor.club.util.rx.RxSubscriber;

import java.util.ArrayList;
import java.util.List;

public class TrackPresenter extends BasePresenter<TrackView> {

    public TrackPresenter(Activity a, TrackView v) {
        super(a, v);
    }

    public void loadTracks() {
        RxSubscriber subscriber = new RxSubscriber<List<TrackBean>>(activity) {
            @Override public void onNextAction(List<TrackBean> trackList) {
                // A null response becomes an empty list, so setTrackList never receives null.
                if (null == trackList) trackList = new ArrayList<>();
                view.loadFinish();
                view.setTrackList(trackList);
            }
            @Override public void onErrorAction(int errorCode) {
                // loadFinish runs on both success and error so the loading state always ends, and
                // it runs before the toast.
                view.loadFinish();
                if (111 == errorCode)
                    view.showToast(TrackPresenter.this.activity.getString(R.string.sylogin_text));
            }
        };
        AccountApi.getInstance().getTracks(subscriber);
        addSubscription(subscriber);
    }

    public void clearTracks() {
        RxSubscriber subscriber = new RxSubscriber(activity) {
            @Override public void onNextAction(Object o) {
                // The view's list is cleared only after the server call succeeds, so a failed
                // clear leaves every entry shown.
                view.deleteAll();
            }
            @Override public void onErrorAction(int errorCode) {
                if (111 == errorCode)
                    view.showToast(TrackPresenter.this.activity.getString(R.string.sylogin_text));
            }
        };
        AccountApi.getInstance().deleteAllTracks(subscriber);
        addSubscription(subscriber);
    }

    /**
     * The id is captured by the callback, so only that entry is removed, and only after the delete
     * succeeds.
     */
    public void deleteTrack(final int id) {
        RxSubscriber subscriber = new RxSubscriber(activity) {
            @Override public void onNextAction(Object o) {
                view.removeTrackById(id);
            }
            @Override public void onErrorAction(int errorCode) {
                if (111 == errorCode)
                    view.showToast(TrackPresenter.this.activity.getString(R.string.sylogin_text));
            }
        };
        AccountApi.getInstance().deleteTrack(subscriber, id);
        addSubscription(subscriber);
    }
}
