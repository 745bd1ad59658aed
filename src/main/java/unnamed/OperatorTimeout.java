/*
 * Wraps a single-value source so that the subscriber gets the first of three outcomes: the
 * source's value, the source's error, or, when the timer on the scheduler's worker fires, either a
 * TimeoutException or a switch to a fallback source. TimeoutSubscriber is both subscribed to the
 * source and scheduled as the timeout action. Its AtomicBoolean lets exactly one of these paths
 * reach the downstream subscriber, and the winning path then unsubscribes it.
 */
package unnamed;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;
import java.util.concurrent.atomic.AtomicBoolean;

public final class OperatorTimeout<T> implements Observable2.OnSubscribe<T>
{

    public final Scheduler scheduler;
    /**
     * May be null; a timeout then ends in a TimeoutException instead of switching sources.
     */
    public final Observable2.OnSubscribe<? extends T> other;
    public final Observable2.OnSubscribe<T> source;
    public final long timeout;
    public final TimeUnit unit;

    public OperatorTimeout(Observable2.OnSubscribe<T> source, long timeout, TimeUnit unit, Scheduler scheduler, Observable2.OnSubscribe<? extends T> other)
    {
        this.source = source;
        this.timeout = timeout;
        this.unit = unit;
        this.scheduler = scheduler;
        this.other = other;
    }

    public void call(Subscriber<? super T> subscriber)
    {
        OperatorTimeout.TimeoutSubscriber timeoutSubscriber = new OperatorTimeout.TimeoutSubscriber(subscriber, this.other);
        Scheduler.Worker worker = this.scheduler.createWorker();
        timeoutSubscriber.add(worker);
        subscriber.add(timeoutSubscriber);
        // The timer is scheduled before subscribing, so the timeout also covers the time spent
        // inside source.call.
        worker.schedule(timeoutSubscriber, this.timeout, this.unit);
        this.source.call(timeoutSubscriber);
    }

    public static final class TimeoutSubscriber<T> extends Subscriber<T>
            implements Action0
    {

        public final Subscriber<? super T> actual;
        /**
         * Stays false until the first of value, error or timeout claims it.
         */
        public final AtomicBoolean once;
        public final Observable2.OnSubscribe<? extends T> other;

        public TimeoutSubscriber(Subscriber<? super T> actual, Observable2.OnSubscribe<? extends T> other)
        {
            this.actual = actual;
            this.other = other;
            this.once = new AtomicBoolean();
        }

        // Runs when the timeout elapses: fails with TimeoutException or switches to the fallback source
        public void call()
        {
            // If a value or error has already won, the timer firing does nothing.
            if (this.once.compareAndSet(false, true))
            {
                try
                {
                    Observable2.OnSubscribe fallbackSource = this.other;
                    if (fallbackSource == null)
                    {
                        this.actual.onError(new TimeoutException());
                    }
                    else
                    {
                        OperatorTimeout.TimeoutSubscriber.FallbackSubscriber fallbackSubscriber = new OperatorTimeout.TimeoutSubscriber.FallbackSubscriber(this.actual);
                        // The fallback subscriber is registered with the downstream subscriber,
                        // not with this one, whose unsubscribe follows in the finally block.
                        this.actual.add(fallbackSubscriber);
                        fallbackSource.call(fallbackSubscriber);
                    }
                }
                finally
                {
                    unsubscribe();
                }
            }
        }

        public void onError(Throwable error)
        {
            if (this.once.compareAndSet(false, true))
            {
                try
                {
                    this.actual.onError(error);
                }
                finally
                {
                    unsubscribe();
                }
            }
            else
            {
                // An error arriving after a timeout or a value goes to RxPlugins.onError, since
                // downstream has already had its one signal.
                RxPlugins.onError(error);
            }
        }

        public void onSuccess(T value)
        {
            // A late value after a timeout or error is dropped silently, unlike a late error.
            if (this.once.compareAndSet(false, true))
            {
                try
                {
                    this.actual.onSuccess(value);
                }
                finally
                {
                    unsubscribe();
                }
            }
        }

        /**
         * Passes the fallback's value or error straight downstream. It has no once-flag of its
         * own; the timeout path that creates it runs at most once.
         */
        public static final class FallbackSubscriber<T> extends Subscriber<T>
        {
            public final Subscriber<? super T> actual;

            public FallbackSubscriber(Subscriber<? super T> actual)
            {
                this.actual = actual;
            }

            public void onError(Throwable error)
            {
                this.actual.onError(error);
            }

            public void onSuccess(T value)
            {
                this.actual.onSuccess(value);
            }
        }
    }
}
