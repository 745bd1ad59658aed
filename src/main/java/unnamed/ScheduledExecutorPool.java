/*
 * Keeps a process-wide set of scheduled executors and hands them out one at a time in rotation.
 * INSTANCE is created during class initialisation and its constructor calls start, which fills the
 * shared executor reference. getInstance reads that reference and advances the static roundRobin
 * cursor, and shutdown swaps the reference back to the NONE sentinel, after which callers receive
 * SHUTDOWN.
 */
package unnamed;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.atomic.AtomicReference;

public final class ScheduledExecutorPool implements ExecutorLifecycle {

    public final static ScheduledExecutorService[] NONE = new
            ScheduledExecutorService[0];
    public final static ScheduledExecutorService SHUTDOWN = Executors
            .newScheduledThreadPool(0);
    public final static ScheduledExecutorPool INSTANCE;
    public static int roundRobin;

    public final AtomicReference<ScheduledExecutorService[]> executor =
            new AtomicReference<ScheduledExecutorService[]>(
                    ScheduledExecutorPool.NONE);

    static {
        // Shut down here so getInstance can return it while no pool is running; a shut-down
        // executor rejects new tasks.
        ScheduledExecutorPool.SHUTDOWN.shutdown();
        INSTANCE = new ScheduledExecutorPool();
    }

    public ScheduledExecutorPool() {
        start();
    }

    public static ScheduledExecutorService getInstance() {
        final ScheduledExecutorService[] schedulers = ScheduledExecutorPool
                .INSTANCE.executor.get();
        if (schedulers == ScheduledExecutorPool.NONE)
            return ScheduledExecutorPool.SHUTDOWN;

        // pick the next executor in round-robin order
        int index = ScheduledExecutorPool.roundRobin + 1;

        // Wraps to the start: with four executors and a cursor of 0, successive calls return slots
        // 1, 2, 3, then 0, and a single executor always yields slot 0.
        if (index >= schedulers.length) {
            index = 0;
        }

        ScheduledExecutorPool.roundRobin = index;

        final ScheduledExecutorService result = schedulers[index];

        return result;
    }

    @Override
    public void shutdown() {
        ScheduledExecutorService[] executors;

        // Retries until this thread swaps the current array for NONE, so only the winner shuts
        // those executors down and any later caller sees NONE and returns.
        do {
            executors = this.executor.get();
            if (executors == ScheduledExecutorPool.NONE)
                return;
            //already shutdown

        } while (!this.executor.compareAndSet(executors, ScheduledExecutorPool
                .NONE));
        for (final ScheduledExecutorService exec : executors) {
            ExecutorRegistry.deregisterExecutor(exec);
            exec.shutdownNow();
        }
    }

    @Override
    public void start() {
        final int max = Runtime.getRuntime().availableProcessors();

        // Above four cores the count is halved, then capped at eight: 4 cores give 4, 6 give 3, 16
        // give 8, and 20 give 10, then 8.
        int pools = max;
        if (pools > 4) {
            pools = pools / 2;
        }

        if (pools > 8) {
            pools = 8;
        }

        final ScheduledExecutorService[] schedulers = new
                ScheduledExecutorService[pools];

        for (int i = 0; i < pools; i++) {
            final ScheduledExecutorService executorService = ExecutorFactory
                    .create();

            schedulers[i] = executorService;
        }

        // Installs the new array only while nothing is running; if another start got there first,
        // the executors just built are shut down.
        if (this.executor.compareAndSet(ScheduledExecutorPool.NONE, schedulers)) {
            for (int i = 0; i < pools; i++) {
                final ScheduledExecutorService policy = schedulers[i];

                if (!ExecutorRegistry.tryEnableCancelPolicy(policy)) {
                    if (policy instanceof ScheduledThreadPoolExecutor) {
                        ExecutorRegistry.registerExecutor(
                                (ScheduledThreadPoolExecutor) policy);
                    }
                }
            }
        } else {
            for (int i = 0; i < pools; i++) {
                final ScheduledExecutorService getService = schedulers[i];

                getService.shutdownNow();
            }
            // started before
        }
    }
}
