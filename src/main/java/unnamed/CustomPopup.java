/*
 * Shows the builder's content inside the activity's own view tree rather than in a separate
 * window. show wraps the content in a full-size FrameLayout that it adds to a container, and
 * dismiss removes that layer only after the exit animation ends. The showing flag guards both
 * calls, so a repeated show or dismiss does nothing. layer holds the current wrapper between the
 * two calls.
 */
package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;

/**
 * A layer laid over part of a screen: the content view is put into the screen's container (the
 * container id, else the whole content) level with the anchor view, sliding in with the enter
 * animation; dismiss slides it out and takes it away. A cancelable layer also closes on a tap
 * outside its content, and on back through the activity.
 */
public class CustomPopup {

    public final PopupBuilder builder;
    public FrameLayout layer;
    public boolean cancelable = true;
    public boolean showing;

    public CustomPopup(PopupBuilder builder) {
        this.builder = builder;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show(Activity activity) {
        if (showing) {
            return;
        }
        // A containerId of 0 means no container was chosen; a containerId that finds no view also
        // falls back to the activity's content view.
        ViewGroup container = builder.containerId != 0 ? activity.findViewById(builder.containerId) : null;
        if (container == null) {
            container = activity.findViewById(android.R.id.content);
        }
        layer = new FrameLayout(activity);
        // A clickable layer takes the taps that land outside the content, so views underneath do
        // not get them; when neither flag is set, taps pass through to those views.
        layer.setClickable(builder.outsideTouchable || cancelable);
        if (cancelable) {
            layer.setOnClickListener(v -> dismiss());
        }
        View content = builder.contentView;
        // A view can have only one parent, and addView throws if the content is still inside an
        // earlier layer; detaching it first lets the same content be shown again.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = builder.offsetX;
        // For example, with the anchor's top at 300 px in the window, the container's top at 100
        // and offsetY 20, the content starts 220 px down the container.
        lp.topMargin = builder.offsetY + anchorTop(container);
        // A clickable content view takes its own taps, so tapping inside it does not reach the
        // layer's dismiss listener.
        content.setClickable(true);
        content.setFocusable(builder.focusable);
        layer.addView(content, lp);
        container.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        showing = true;
        animate(content, builder.enterAnim, null);
    }

    /** The anchor's top inside the container; 0 without an anchor. */
    public int anchorTop(ViewGroup container) {
        if (builder.anchorView == null) {
            return 0;
        }
        int[] anchor = new int[2];
        int[] box = new int[2];
        builder.anchorView.getLocationInWindow(anchor);
        container.getLocationInWindow(box);
        // Clamped to 0 when the anchor sits above the container's top, so the margin never goes
        // negative.
        return Math.max(0, anchor[1] - box[1]);
    }

    public void dismiss() {
        if (!showing) {
            return;
        }
        showing = false;
        // The layer is kept in a local variable so that the removal at the end of the animation
        // takes the layer that was showing, even if a new show replaces the field before then.
        final FrameLayout old = layer;
        animate(builder.contentView, builder.exitAnim, () -> {
            if (old.getParent() instanceof ViewGroup) {
                ((ViewGroup) old.getParent()).removeView(old);
            }
        });
    }

    public void animate(View view, int animId, Runnable end) {
        // An animId of 0 means no animation, so the end action runs at once.
        if (animId == 0) {
            if (end != null) {
                end.run();
            }
            return;
        }
        Animation animation = AnimationUtils.loadAnimation(view.getContext(), animId);
        // A duration of 0 or less keeps the duration set in the animation resource.
        if (builder.duration > 0) {
            animation.setDuration(builder.duration);
        }
        if (end != null) {
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation a) {
                }

                @Override
                public void onAnimationEnd(Animation a) {
                    // Posting the end action runs the removal after the animation callback
                    // returns, not inside it.
                    view.post(end);
                }

                @Override
                public void onAnimationRepeat(Animation a) {
                }
            });
        }
        view.startAnimation(animation);
    }
}
