package unnamed;

/**
 * The answer to one runtime permission request.
 */
public class PermissionResult {
    public final String name;
    public final boolean granted;
    /**
     * Denied, and the system would still show its dialog if asked again.
     */
    public final boolean shouldShowRationale;

    public PermissionResult(String name, boolean granted, boolean shouldShowRationale) {
        this.name = name;
        this.granted = granted;
        this.shouldShowRationale = shouldShowRationale;
    }
}
