/*
 * Declares cancel() plus a setter for a CancelListener.
 */
package unnamed;

public interface Cancellable {

    void cancel();

    void setCancelListener(CancelListener listener);
}
