package unnamed;

/**
 * The settings store under another name; see {@link PreferenceUtils}.
 */
public class PreferenceStore extends PreferenceUtils {

    protected PreferenceStore() {
    }
}
