/*
 * Lets a caller be told whether an action was cancelled or confirmed.
 */
package unnamed;

public interface ConfirmCallback {

    void cancel();

    /**
     * 执行确认后的操作
     */
    void confirm();

}
