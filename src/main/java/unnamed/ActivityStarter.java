package unnamed;

/**
 * Page starts and transitions under another name; see {@link ActivityNavigator}.
 */
public class ActivityStarter extends ActivityNavigator {

    protected ActivityStarter() {
    }
}
