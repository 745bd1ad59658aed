/*
 * Callback receiving one result as an int state plus output and message strings.
 */
package unnamed;

public interface ResultCallback3 {
    void onResult(int state, String out, String message);
}
