package unnamed;

/**
 * The toast helper under another name; see {@link ToastUtils}.
 */
public class ToastUtils2 extends ToastUtils {

    protected ToastUtils2() {
    }
}
