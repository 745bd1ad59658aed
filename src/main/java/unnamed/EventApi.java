/*
 * Sends app events to the server through a Retrofit ApiService built from RetrofitClient's default
 * service. One instance is created on the first getInstance call and reused after that.
 */
package unnamed;

import com.welritor.club.util.rx.ResultBean;

/**
 * Reports app events (such as APP_ACTIVE at start) to the app's server.
 */
public class EventApi {

    public static EventApi instance;
    public ApiService api;

    public EventApi() {
        api = RetrofitClient.create().getDefaultService().create(ApiService.class);
    }

    public static EventApi getInstance() {
        if (instance == null) {
            instance = new EventApi();
        }
        return instance;
    }

    public void report(ResultSubscriber<ResultBean<Object>> subscriber, int type, String clientId, String platform, String event) {
        // The request starts when the subscriber subscribes, using the schedulers that
        // RxTransformers applies.
        api.report(type, clientId, platform, event).compose(RxTransformers.applySchedulers()).subscribe(subscriber);
    }
}
