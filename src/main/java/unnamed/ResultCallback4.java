/*
 * Callback that receives a numeric result code with a message.
 */
package unnamed;

public interface ResultCallback4 {
    void onResult(int code, String message);
}
