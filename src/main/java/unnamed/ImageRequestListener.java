package unnamed;

/**
 * Told when a load of a model (a url) fails or its image is ready, with the loaded image's
 * bitmap; returning false lets the loader still put the image into the view.
 */
public interface ImageRequestListener<T, R> {
    boolean onLoadFailed(Exception e, T model, ImageTarget<R> target, boolean isFirstResource);

    boolean onResourceReady(R resource, T model, ImageTarget<R> target,
            boolean isFromMemoryCache, boolean isFirstResource);
}
