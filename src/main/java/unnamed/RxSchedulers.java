package unnamed;

import rx.Scheduler;
import rx.schedulers.Schedulers;

/**
 * The background scheduler for file and image work.
 */
public class RxSchedulers {

    protected RxSchedulers() {
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
