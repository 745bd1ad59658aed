/*
 * Turns a value into a string through render, returning the value's class name plus the error
 * suffix when render throws. The base render returns null.
 */
package unnamed;

public abstract class SafeRenderer {
  public static final String ERROR_IN_RENDERING_SUFFIX = ".errorRendering";

  public final String handleOnNextValueRendering(Object value) {
    try {
      return render(value);
    } catch (InterruptedException e) {
      // Restores the interrupt flag. Other throwables are first passed to
      // ExceptionUtils.throwIfFatal before the fallback name is returned.
      Thread.currentThread().interrupt();
    } catch (Throwable e) {
      ExceptionUtils.throwIfFatal(e);
    }
    return value.getClass().getName() + ".errorRendering";
  }

  @Deprecated
  public void handleError(Throwable error) {
  }

  public String render(Object value) throws InterruptedException {
    return null;
  }
}
