/*
 * Compresses and decompresses whole byte arrays in GZIP format in memory. Data is copied through a
 * 4096-byte buffer, and each stream is closed in a finally block that swallows close errors.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtils {

    /**
     * GZip压缩
     */
    public static byte[] compress(final byte[] bytes) throws IOException {
        byte[] ret;
        ByteArrayInputStream is = null;
        ByteArrayOutputStream os = null;
        GZIPOutputStream gos = null;
        try {
            is = new ByteArrayInputStream(bytes);
            os = new ByteArrayOutputStream();
            gos = new GZIPOutputStream(os);
            byte[] buffer = new byte[4096];
            int len;
            while ((len = is.read(buffer)) != -1) {
                gos.write(buffer, 0, len);
            }
            // finish, not flush, completes the deflate data and writes the GZIP trailer, so it
            // must come before toByteArray or the output is incomplete.
            gos.flush();
            gos.finish();
            ret = os.toByteArray();
        } finally {
            // Each close has its own try, so a stream that is still null or fails to close neither
            // skips the other closes nor replaces the method's exception.
            try {
                is.close();
            } catch (Exception e) {
            }
            try {
                os.close();
            } catch (Exception e) {
            }
            try {
                gos.close();
            } catch (Exception e) {
            }
        }

        return ret;
    }

    /**
     * GZip解压
     */
    public static byte[] decompress(final byte[] bytes) throws IOException {
        byte[] ret;
        ByteArrayInputStream is = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream gzipIn = null;

        try {
            byte[] buffer = new byte[4096];
            int len;
            is = new ByteArrayInputStream(bytes);
            // The constructor reads the GZIP header, so input that is empty or not GZIP throws an
            // IOException here, which reaches the caller.
            gzipIn = new GZIPInputStream(is);

            baos = new ByteArrayOutputStream();
            while ((len = gzipIn.read(buffer, 0, buffer.length)) != -1) {
                baos.write(buffer, 0, len);
            }
            baos.flush();

            ret = baos.toByteArray();
        } finally {
            try {
                baos.close();
            } catch (Exception e) {
            }
            try {
                gzipIn.close();
            } catch (Exception e) {
            }
            try {
                is.close();
            } catch (Exception e) {
            }
        }

        return ret;
    }

}
