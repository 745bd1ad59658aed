package unnamed;

import android.widget.ImageView;

/**
 * One image request being built through {@link ImageLoader#with}: what to load, then where the
 * image goes (a view or a {@link DrawableTarget}). Wraps Glide's request builder.
 */
public class RequestBuilder<T> {

    private com.bumptech.glide.RequestBuilder<T> request;

    public RequestBuilder(com.bumptech.glide.RequestBuilder<T> request) {
        this.request = request;
    }

    public RequestBuilder<T> load(Object model) {
        request = request.load(model);
        return this;
    }

    public <Y extends DrawableTarget<T>> Y into(Y target) {
        return request.into(target);
    }

    public void into(ImageView view) {
        request.into(view);
    }
}
