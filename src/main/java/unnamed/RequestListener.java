package unnamed;

/**
 * Told when an image load fails or its image is ready; returning true means the listener showed
 * the outcome itself, false lets the loader put the image into the view.
 */
public interface RequestListener<R> {
    boolean onLoadFailed(LoadException e, Object model, ImageTarget<R> target,
            boolean isFirstResource);

    boolean onResourceReady(R resource, Object model, ImageTarget<R> target,
            DataSource dataSource, boolean isFirstResource);
}
