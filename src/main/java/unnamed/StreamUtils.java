/*
 * Reads a stream to its end into memory and decodes it with the named charset, returning null for
 * a null stream or when reading or decoding throws.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class StreamUtils {

    public static String readToString(InputStream stream, String charsetName) {
        if (stream == null) {
            return null;
        }
        int readBytes = 0;
        byte[] buf = new byte[2048];
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try {
            // The loop stops when read returns -1 at end of stream, or returns 0.
            while ((readBytes = stream.read(buf)) > 0) {
                bos.write(buf, 0, readBytes);
            }
            return bos.toString(charsetName);
        } catch (Throwable e) {
            // any read or decoding failure yields null
        }
        return null;
    }

}
