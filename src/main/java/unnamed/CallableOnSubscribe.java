/*
 * Adapts a Callable into a single-value source. Each subscribe runs the callable once and passes
 * either its result or the exception it threw to the subscriber.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class CallableOnSubscribe<T> implements Observable2.OnSubscribe<T> {

    public final Callable<? extends T> callable;

    public CallableOnSubscribe(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void call(Subscriber<? super T> subscriber) {
        T value;
        try {
            value = callable.call();
        } catch (Throwable ex) {
            // ExceptionUtils.throwIfFatal decides which throwables escape. Every other one goes to
            // onError, and the return keeps onSuccess from also running.
            ExceptionUtils.throwIfFatal(ex);
            subscriber.onError(ex);
            return;
        }
        subscriber.onSuccess(value);
    }
}
