package unnamed;

/**
 * An image request being built; see {@link RequestBuilder}.
 */
public class ImageRequestBuilder<T> extends RequestBuilder<T> {

    public ImageRequestBuilder(com.bumptech.glide.RequestBuilder<T> request) {
        super(request);
    }

    @Override
    public ImageRequestBuilder<T> load(Object model) {
        super.load(model);
        return this;
    }
}
