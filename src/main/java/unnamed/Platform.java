/*
 * Finds the platform's default X.509 certificate checker through a TrustManagerFactory of the
 * default algorithm, reached through the single shared instance that get() returns.
 */
package unnamed;

import java.security.KeyStore;

import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

/**
 * The platform's default certificate checks, for clients that set their own socket factory.
 */
public class Platform {

    public static final Platform PLATFORM = new Platform();

    public static Platform get() {
        return PLATFORM;
    }

    public X509TrustManager trustManager(SSLSocketFactory sslSocketFactory) {
        try {
            TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            // A null KeyStore makes the factory use the platform's default trust store.
            factory.init((KeyStore) null);
            for (TrustManager manager : factory.getTrustManagers()) {
                if (manager instanceof X509TrustManager) {
                    return (X509TrustManager) manager;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Reached when no X509TrustManager was offered or the factory threw, so callers must
        // handle null.
        return null;
    }
}
