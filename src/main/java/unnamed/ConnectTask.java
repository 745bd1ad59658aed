/*
 * Executing this task calls connect on the stored request, ignoring args and skipping a null
 * request.
 */
package unnamed;

public class ConnectTask extends BaseTask {
    public ConnectTask(ApiRequest request) {
        super(request);
    }

    @Override
    public void execute(Object... args) {
        if (request != null)
            request.connect();
    }
}
