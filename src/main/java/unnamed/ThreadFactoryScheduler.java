/*
 * Scheduler where each createWorker call returns a new ExecutorRegistry given the same thread
 * factory.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class ThreadFactoryScheduler extends Scheduler {
    public final ThreadFactory threadFactory;

    public ThreadFactoryScheduler(ThreadFactory threadFactory) {
        this.threadFactory = threadFactory;
    }

    @Override
    public Worker createWorker() {
        return new ExecutorRegistry(this.threadFactory);
    }
}
