/*
 * Adapts a SingleSource.OnSubscribe to Observable.OnSubscribe by wrapping each subscriber in a
 * DelegatingSubscriber, adding that wrapper to it, then passing it to source.
 */
package unnamed;

public final class SourceSubscribeAdapter<T> implements Observable.OnSubscribe<T> {

    public final SingleSource.OnSubscribe<T> source;

    public SourceSubscribeAdapter(SingleSource.OnSubscribe<T> source) {
        this.source = source;
    }

    @Override
    public void call(ResultSubscriber<? super T> t) {
        final SingleLifter.DelegatingSubscriber<T> parent = new SingleLifter.DelegatingSubscriber<T>(t);
        t.add(parent);
        source.call(parent);
    }
}
