/*
 * Collects errors in an AtomicReference<Throwable> without locks. TERMINATED is a sentinel that
 * stops further additions. The enum has no constants, so it is only a holder for static helpers.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

public enum ThrowableHelper {
    ;

    public static final Throwable TERMINATED = new Throwable("Terminated");

    public static boolean addThrowable(AtomicReference<Throwable> field, Throwable t) {
        // A compare-and-set retry loop. A null slot takes t, a CompositeException is copied and
        // extended, and a single error is paired with t. If another thread changed the slot in the
        // meantime, the loop rereads and tries again.
        for (; ; ) {
            Throwable current = field.get();

            if (current == TERMINATED) {
                return false;
            }

            Throwable update;
            if (current == null) {
                update = t;
            } else if (current instanceof CompositeException) {

                List<Throwable> list = new ArrayList<Throwable>(((CompositeException) current).getExceptions());
                list.add(t);

                update = new CompositeException(list);
            } else {
                update = new CompositeException(current, t);
            }

            if (field.compareAndSet(current, update)) {
                return true;
            }
        }
    }

    public static boolean isTerminated(AtomicReference<Throwable> field) {
        return isTerminated(field.get());
    }


    /**
     * Swaps in TERMINATED and returns what was collected, which is null if there were no errors. A
     * second call returns TERMINATED itself, so callers check it with isTerminated.
     */
    public static Throwable terminate(AtomicReference<Throwable> field) {
        Throwable current = field.get();
        if (current != TERMINATED) {
            current = field.getAndSet(TERMINATED);
        }
        return current;
    }


    public static boolean isTerminated(Throwable t) {
        return t == TERMINATED;
    }

}
