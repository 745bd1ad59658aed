/*
 * Two-step lifecycle contract: start() begins work, shutdown() ends it.
 */
package unnamed;

public interface ExecutorLifecycle {
    /**
     * 启动
     */
    void start();

    /**
     * 关闭
     */
    void shutdown();
}
