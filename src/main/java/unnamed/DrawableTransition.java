package unnamed;

import com.bumptech.glide.request.transition.Transition;

/**
 * The transition Glide hands with a loaded image to a {@link DrawableTarget}.
 */
public interface DrawableTransition<R> extends Transition<R> {
}
