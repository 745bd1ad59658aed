/*
 * Callback that takes a result together with its expected label, status and timestamp, all as
 * strings.
 */
package unnamed;

public interface ResultReporter {
    void report(String result, String expectedLabel, String status, String timestamp);
}
