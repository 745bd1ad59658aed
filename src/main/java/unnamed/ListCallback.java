/*
 * Callback whose single method receives an ArrayList of ImageInfoSource results.
 */
package unnamed;

import java.util.ArrayList;

public interface ListCallback {
    void onResult(ArrayList<ImageInfoSource> imageInfoList);
}
