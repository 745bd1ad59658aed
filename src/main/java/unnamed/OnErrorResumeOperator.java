/*
 * Turns an upstream error into a success value. call wraps the downstream subscriber in
 * OnErrorResumeSubscriber, registers that wrapper with the downstream, and then subscribes it to
 * the source. Successes pass straight through. On error, the resume function's result is delivered
 * downstream as a success, and downstream onError sees only a failure of that function.
 */
package unnamed;

public final class OnErrorResumeOperator<T>
        implements Observable2.OnSubscribe<T> {

    public final Observable2.OnSubscribe<T> source;
    public final Mapper<Throwable, ? extends T> resumeFunction;

    /**
     * Constructs an OnErrorResumeNext operator that calls the provided resume function
     * when an error from the source happens.
     * @param source the upstream source
     * @param resumeFunction the resume function called for the upstream error
     */
    public OnErrorResumeOperator(
            Observable2.OnSubscribe<T> source,
            Mapper<Throwable, ? extends T> resumeFunction) {
        this.source = source;
        this.resumeFunction = resumeFunction;
    }

    @Override
    public void call(Subscriber<? super T> observer) {
        OnErrorResumeSubscriber<T> parent = new OnErrorResumeSubscriber<T>(observer, resumeFunction);
        observer.add(parent);
        source.call(parent);
    }

    public static final class OnErrorResumeSubscriber<T>
            extends Subscriber<T> {

        public final Subscriber<? super T> actual;
        public final Mapper<Throwable, ? extends T> resumeFunction;

        public OnErrorResumeSubscriber(Subscriber<? super T> actual, Mapper<Throwable, ? extends T> resumeFunction) {
            this.actual = actual;
            this.resumeFunction = resumeFunction;
        }

        @Override
        public void onSuccess(T t) {
            actual.onSuccess(t);
        }

        @Override
        public void onError(Throwable t) {
            T result;

            try {
                // The mapper receives the upstream error, so a function that returns a default
                // value turns a failed source into a single success carrying that value.
                result = resumeFunction.call(t);
            } catch (Throwable e) {
                // The helper rethrows fatal throwables. Any other exception from the mapper goes
                // downstream in place of the original error, which is then dropped.
                ExceptionUtils.throwIfFatal(e);
                actual.onError(e);
                return;
            }

            actual.onSuccess(result);
        }
    }
}
