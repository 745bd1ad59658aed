/*
 * Adapts a java.net.URL to the loader for RemoteUrl models: each URL is wrapped in a RemoteUrl,
 * and that delegate builds the request with the given size and options.
 */
package unnamed;

import java.io.InputStream;
import java.net.URL;

public class UrlModelLoader implements SourceLoader<URL, InputStream> {

    public final SourceLoader<RemoteUrl, InputStream> urlLoader;

    public UrlModelLoader(SourceLoader<RemoteUrl, InputStream> urlLoader) {
        this.urlLoader = urlLoader;
    }

    @Override
    public SourceLoader.LoadRequest<InputStream> buildLoadData(URL url, int width, int height,
            LoadOptions options) {
        return urlLoader.buildLoadData(new RemoteUrl(url), width, height, options);
    }

    @Override
    public boolean handles(URL url) {
        // Claims every URL without asking the delegate.
        return true;
    }

    public static class UrlLoaderFactory implements SourceLoaderFactory<URL, InputStream> {
        @Override
        public SourceLoader<URL, InputStream> build(LoaderRegistry multiFactory) {
            // The delegate is looked up once, when the loader is built, and kept for the loader's
            // lifetime.
            return new UrlModelLoader(multiFactory.getLoader(RemoteUrl.class, InputStream.class));
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }
}
