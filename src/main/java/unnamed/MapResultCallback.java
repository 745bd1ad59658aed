/*
 * Receives a string map result together with the RequestCall that produced it.
 */
package unnamed;

import java.util.Map;

public interface MapResultCallback {

    void onResult(Map<String, String> map, RequestCall call);
}
