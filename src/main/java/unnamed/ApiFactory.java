/*
 * Static factory methods, one per request task type, each wrapping the given ApiRequest in a newly
 * constructed task object. The factory keeps no state and does no checks of its own. Every call
 * therefore yields a distinct task instance, and a null request is handed to the task constructor
 * unchanged.
 */
package unnamed;

public class ApiFactory {

    public static RequestStartTask startTask(ApiRequest request) {
        return new RequestStartTask(request);
    }

    public static ConnectTask connectTask(ApiRequest request) {
        return new ConnectTask(request);
    }

    public static RequestSuccessTask successTask(ApiRequest request) {
        return new RequestSuccessTask(request);
    }

    public static RequestFailureTask failureTask(ApiRequest request) {
        return new RequestFailureTask(request);
    }

    public static RequestCancelTask cancelTask(ApiRequest request) {
        return new RequestCancelTask(request);
    }

    public static RequestRetryTask retryTask(ApiRequest request) {
        return new RequestRetryTask(request);
    }

    public static RequestTimeoutTask timeoutTask(ApiRequest request) {
        return new RequestTimeoutTask(request);
    }

    public static RequestProgressTask progressTask(ApiRequest request) {
        return new RequestProgressTask(request);
    }

    public static RequestCompleteTask completeTask(ApiRequest request) {
        return new RequestCompleteTask(request);
    }

    public static RequestErrorTask errorTask(ApiRequest request) {
        return new RequestErrorTask(request);
    }

    public static RequestResponseTask responseTask(ApiRequest request) {
        return new RequestResponseTask(request);
    }

}
