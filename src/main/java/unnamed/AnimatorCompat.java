/*
 * Wraps a weakly held View's ViewPropertyAnimator so callers can chain duration, delay,
 * interpolator, translation and alpha and then start or cancel it; once the view is collected,
 * every call is skipped. Each setter calls view.animate(), which returns the view's single
 * animator, so settings accumulate on it until start5 runs. Listeners are bridged from Animator
 * callbacks to ViewAnimationListener. Below Jelly Bean, setListener2 keeps the caller's listener
 * in a view tag and routes events through ListenerAdapter, which also runs the one-shot actions
 * and the layer-type swap.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import java.lang.ref.WeakReference;

/**
 * 动画辅助类
 */
public final class AnimatorCompat {

    /**
     * 视图引用
     */
    public WeakReference<View> viewRef;
    /**
     * 动画开始时执行一次
     */
    public Runnable endAction = null;
    /**
     * 动画结束时执行一次
     */
    public Runnable startAction = null;

    /**
     * -1 means none; otherwise ListenerAdapter puts the view on a hardware layer at start,
     * restores this type at end, then resets it to -1.
     */
    public int layerType = -1;

    public AnimatorCompat(View view) {
        this.viewRef = new WeakReference<View>(view);
    }

    public AnimatorCompat setDuration2(long durationMs) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setDuration(durationMs);
        }

        return this;
    }

    public AnimatorCompat translationY2(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().translationY(value);
        }

        return this;
    }

    public void start5() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().start();
        }
    }

    public AnimatorCompat alpha2(float value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().alpha(value);
        }

        return this;
    }

    public long getDuration2() {
        View view = this.viewRef.get();
        if (view != null) {
            return view.animate().getDuration();
        }
        // A collected view gives 0, which looks the same as a zero duration.
        return 0;
    }

    public AnimatorCompat setInterpolator2(Interpolator value) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setInterpolator(value);
        }

        return this;
    }

    public AnimatorCompat setStartDelay2(long startDelay) {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().setStartDelay(startDelay);
        }

        return this;
    }

    public void cancel2() {
        View view = this.viewRef.get();
        if (view != null) {
            view.animate().cancel();
        }
    }

    /**
     * From Jelly Bean up the listener is attached directly. Below that, it is stored under view
     * tag 2113929216 and a ListenerAdapter bound to this helper is attached instead. The adapter
     * reads the tag on every event, and the one-shot actions and layer type are handled on that
     * path.
     */
    public AnimatorCompat setListener2(final ViewAnimationListener listener) {
        View view = this.viewRef.get();
        if (view != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                applyListener(view, listener);
            } else {
                view.setTag(2113929216, listener);
                applyListener(view, new ListenerAdapter(this));
            }
        }
        return this;
    }

    /**
     * A null listener clears the animator's listener; otherwise each Animator callback is
     * forwarded with the view in place of the Animator.
     */
    public final void applyListener(final View view, final ViewAnimationListener listener) {
        ViewPropertyAnimator animator = view.animate();
        if (listener != null) {
            animator.setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    listener.animationCancel(view);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    listener.animationEnded(view);
                }

                @Override
                public void onAnimationStart(Animator animation) {
                    listener.animationStarted(view);
                }
            });
        } else {
            animator.setListener(null);
        }
    }

    public AnimatorCompat setUpdateListener2(final ViewUpdateListener listener) {
        final View view = this.viewRef.get();
        if (view != null) {
            // Below KitKat nothing is attached and the call just returns this; a null listener
            // clears the update listener.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                ViewPropertyAnimator animator = view.animate();
                ValueAnimator.AnimatorUpdateListener updateListener = null;
                if (listener != null) {
                    updateListener = new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            listener.onUpdate(view);
                        }
                    };
                }
                animator.setUpdateListener(updateListener);
            }
        }
        return this;
    }

    /**
     * Runs endAction at start and startAction at end, nulling each before it runs so it fires
     * once, and forwards every event to the listener under view tag 2113929216.
     */
    public static class ListenerAdapter implements ViewAnimationListener {

        public AnimatorCompat animatorCompat;

        /**
         * Set after the end work runs and cleared at the next start; below Jelly Bean it stops a
         * repeated end callback from running startAction and the tagged listener twice.
         */
        public boolean ended;

        public ListenerAdapter(AnimatorCompat animatorCompat) {
            this.animatorCompat = animatorCompat;
        }

        @Override
        public void animationCancel(View view) {
            Object listenerAny = view.getTag(2113929216);
            ViewAnimationListener listener = null;
            if (listenerAny instanceof ViewAnimationListener) {
                listener = (ViewAnimationListener) listenerAny;
            }
            if (listener != null) {
                listener.animationCancel(view);
            }
        }

        @Override
        @SuppressLint("WrongConstant")
        public void animationEnded(View view) {
            // Resetting to -1 makes a repeated end callback skip the restore.
            if (animatorCompat.layerType > -1) {
                view.setLayerType(animatorCompat.layerType, null);
                animatorCompat.layerType = -1;
            }

            // On Jelly Bean and up this runs on every end callback; below it, only on the first
            // since the last start.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN || !ended) {
                Runnable startAction = animatorCompat.startAction;
                if (startAction != null) {
                    animatorCompat.startAction = null;
                    startAction.run();
                }

                Object listenerAny = view.getTag(2113929216);
                ViewAnimationListener listener = null;
                if (listenerAny instanceof ViewAnimationListener) {
                    listener = (ViewAnimationListener) listenerAny;
                }

                if (listener != null) {
                    listener.animationEnded(view);
                }

                ended = true;
            }
        }

        @Override
        public void animationStarted(View view) {
            ended = false;

            // The stored type is kept for the end callback; during the run the view draws on a
            // hardware layer.
            if (animatorCompat.layerType > -1 ) {
                view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
            }

            Runnable endAction = animatorCompat.endAction;
            if (endAction != null) {
                animatorCompat.endAction = null;
                endAction.run();
            }

            Object listenerAny = view.getTag(2113929216);
            ViewAnimationListener listener = null;

            if (listenerAny instanceof ViewAnimationListener) {
                listener = (ViewAnimationListener) listenerAny;
            }

            if (listener != null) {
                listener.animationStarted(view);
            }
        }
    }
}
