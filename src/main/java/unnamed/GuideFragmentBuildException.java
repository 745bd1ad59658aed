/*
 * Unchecked exception for a failed GuideFragment build. The superclass gets no message, so
 * getMessage builds one from reason in the form "Build GuideFragment failed: " followed by the
 * reason.
 */
package unnamed;

public class GuideFragmentBuildException extends RuntimeException {
    
    public final String reason;
    
    public GuideFragmentBuildException(String reason) {
        this.reason = reason;
    }
    
    @Override
    public String getMessage() {
        return String.format("Build GuideFragment failed: %s", this.reason);
    }
}
