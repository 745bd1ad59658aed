/*
 * Exposes an array as a fixed-size list backed by that array.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;

public class ArrayUtils {

    public static <T> List<T> asList(final T[] array) {
        return Arrays.asList(array);
    }
}
