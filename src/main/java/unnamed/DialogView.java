package unnamed;

/**
 * Marks a screen shown as a dialog over the page that opened it.
 */
public interface DialogView {
}
