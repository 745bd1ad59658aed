/*
 * Names a content source and opens a readable stream on it.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

public interface ContentSource {
    String getName();
    InputStream openStream() throws IOException;
}
