/*
 * Wraps a VariadicFunction that is built only when first needed: call goes through resolve, which
 * takes the delegate from getDelegate, and getDelegate creates it once with createDelegate and
 * caches it. The cache is transient, so a deserialized instance builds a new delegate on its first
 * call.
 */
package unnamed;

import java.io.ObjectStreamException;
import java.io.Serializable;

public abstract class LazyFunction implements VariadicFunction, Serializable {
    public transient VariadicFunction delegate;
    public final Object receiver;
    public LazyFunction() {
        this(UNINITIALIZED);
    }
    public LazyFunction(Object receiver) {
        this.receiver = receiver;
    }
    public abstract VariadicFunction createDelegate();
    public VariadicFunction getDelegate() {
        if (delegate == null) {
            delegate = createDelegate();
        }
        return delegate;
    }
    @Override
    public Object call(Object... args) {
        return resolve().call(args);
    }
    public Object getReceiver() {
        return receiver;
    }
    public VariadicFunction resolve() {
        VariadicFunction delegate = getDelegate();
        // A delegate equal to this would make call recurse into itself without end, so it is
        // rejected.
        if (delegate == this)
            throw new CyclicDelegateException();
        return delegate;
    }
    public static final Object UNINITIALIZED = Sentinel.getInstance();
    public static class Sentinel implements Serializable {
        public static final Sentinel INSTANCE = new Sentinel();
        public static Sentinel getInstance() { return INSTANCE; }
        /**
         * Keeps a deserialized sentinel identical to INSTANCE and so to UNINITIALIZED.
         */
        private Object readResolve() throws ObjectStreamException {
            return INSTANCE;
        }
    }
}
