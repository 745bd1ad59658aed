/*
 * Rx operator that emits the latest upstream value each time a separate sampler observable fires,
 * and drops values overwritten before a sample. The source and sampler subscribers share an
 * AtomicReference holding either the latest value or EMPTY_TOKEN. All output goes through one
 * SerializedSubscriber, so calls from both sides are serialized. A terminal event on either side
 * ends the output and unsubscribes the other side.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class OperatorSampler<T, U> implements Observable.Operator<T, T> {
    /**
     * A distinct sentinel meaning no value has arrived since the last sample, so a null from
     * upstream can still be sampled and emitted.
     */
    public static final Object EMPTY_TOKEN = new Object();
    public final Observable<U> sampler;

    public OperatorSampler(Observable<U> sampler) {
        this.sampler = sampler;
    }

    @Override
    public ResultSubscriber<? super T> call(ResultSubscriber<? super T> child) {
        final SerializedSubscriber s = new SerializedSubscriber(child);
        final AtomicReference<Object> value = new AtomicReference(EMPTY_TOKEN);
        final AtomicReference<Subscription> main = new AtomicReference();
        final ResultSubscriber<U> samplerSub = new ResultSubscriber<U>() {

            // Emits the latest value from the source, if one arrived since the last sample.
            @Override
            public void onNext(U t) {
                // getAndSet reads and clears in one atomic step, so each value is emitted at most
                // once. Example: the source sends 1 then 2 and the sampler fires once, so only 2
                // is emitted; a second fire emits nothing.
                Object localValue = value.getAndSet(OperatorSampler.EMPTY_TOKEN);
                if (localValue != OperatorSampler.EMPTY_TOKEN) {
                    s.onNext(localValue);
                }
            }

            @Override
            public void onError(Throwable e) {
                s.onError(e);
                ((Subscription) main.get()).unsubscribe();
            }

            @Override
            public void onCompleted() {
                // Flushes any pending value before completing, so the last unsampled value is not
                // lost.
                onNext(null);
                s.onCompleted();
                ((Subscription) main.get()).unsubscribe();
            }
        };
        ResultSubscriber<T> result = new ResultSubscriber<T>() {
            @Override
            public void onNext(T t) {
                value.set(t);
            }

            @Override
            public void onError(Throwable e) {
                s.onError(e);
                samplerSub.unsubscribe();
            }

            @Override
            public void onCompleted() {
                // Source completion runs the same flush through the sampler's onNext before
                // completing the output.
                samplerSub.onNext(null);
                s.onCompleted();
                samplerSub.unsubscribe();
            }
        };
        // main is filled before the sampler is subscribed, so a terminal event from the sampler
        // can find the source subscriber to unsubscribe.
        main.lazySet(result);
        child.add(result);
        child.add(samplerSub);
        // The sampler starts here, while the returned subscriber still has to be subscribed
        // upstream by the caller. Samples that fire before any source value emit nothing.
        this.sampler.unsafeSubscribe(samplerSub);
        return result;
    }
}
