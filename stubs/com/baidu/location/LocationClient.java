// Stand-in for the Baidu location SDK (not served): a location client that never runs, as no
// location service is reachable here.
package com.baidu.location;

public class LocationClient {
    private boolean started;

    public boolean isStarted() {
        return started;
    }

    public void stop() {
        started = false;
    }
}
