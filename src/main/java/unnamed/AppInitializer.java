package unnamed;

import android.app.Application;

/**
 * Holds the application from the first moment of HtcApplication.onCreate, before any other part
 * of the start runs, so that code without a context of its own can reach it.
 */
public class AppInitializer {

    public static volatile AppInitializer instance;

    public Application application;

    public static AppInitializer getInstance() {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer();
                }
            }
        }
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }
}
