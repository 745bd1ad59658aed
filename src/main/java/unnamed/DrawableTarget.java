package unnamed;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

/**
 * A Glide target that receives the loaded image itself (a Drawable or a Bitmap) rather than
 * showing it in a view. Subclasses implement onResourceReady and may override onLoadCleared.
 */
public abstract class DrawableTarget<R> extends CustomTarget<R> {

    public DrawableTarget() {
    }

    /** A target that asks Glide for the image at this size in pixels. */
    public DrawableTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(R resource, DrawableTransition<? super R> transition);

    @Override
    public final void onResourceReady(R resource, Transition<? super R> transition) {
        onResourceReady(resource, (DrawableTransition<R>) (current, adapter) ->
                transition != null && ((Transition<R>) transition).transition(current, adapter));
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
    }
}
