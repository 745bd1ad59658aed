/*
 * Loads font data into read-only memory-mapped byte buffers from a file, a content Uri or a raw
 * resource. A resource is first copied with copyToFile into a cache file from createTempFile,
 * mapped with mapFile, and then the file is deleted. Each loader returns null on I/O failure
 * instead of throwing, and streams and descriptors are closed whether mapping succeeds or fails.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.os.Process;
import android.os.StrictMode;
import android.util.Log;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;

public class TypefaceCompatUtil {

    public static File createTempFile(Context context) {
        File cacheDir = context.getCacheDir();
        if (cacheDir == null) {
            return null;
        } else {
            // Process and thread ids in the name keep concurrent callers apart; suffixes 0 to 99
            // are tried, and null comes back if createNewFile returns false or throws for all of
            // them.
            String prefix = ".font" + Process.myPid() + "-" + Process.myTid() + "-";

            for(int i = 0; i < 100; ++i) {
                File file = new File(cacheDir, prefix + i);

                try {
                    if (file.createNewFile()) {
                        return file;
                    }
                } catch (IOException e) {
                    // try the next file name
                }
            }

            return null;
        }
    }

    public static ByteBuffer mapFile(File file) {
        try {
            FileInputStream stream = new FileInputStream(file);

            ByteBuffer buffer;
            try {
                FileChannel channel = stream.getChannel();
                // Closing the stream in the finally block does not invalidate the mapping, which
                // no longer depends on the channel once created.
                buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, channel.size());
            } finally {
                stream.close();
            }

            return buffer;
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapUri(Context context, CancellationSignal cancellationSignal, Uri uri) {
        ContentResolver resolver = context.getContentResolver();

        try {
            ParcelFileDescriptor descriptor = resolver.openFileDescriptor(uri, "r", cancellationSignal);
            // openFileDescriptor can return null, and then there is nothing to map.
            if (descriptor == null) {
                if (descriptor != null) {
                    descriptor.close();
                }

                return null;
            } else {
                try {
                    FileInputStream stream = new FileInputStream(descriptor.getFileDescriptor());

                    MappedByteBuffer buffer;
                    try {
                        FileChannel channel = stream.getChannel();
                        long size = channel.size();
                        buffer = channel.map(FileChannel.MapMode.READ_ONLY, 0L, size);
                    } finally {
                        stream.close();
                    }

                    return buffer;
                } finally {
                    // The descriptor is closed after mapping on success and failure alike; the
                    // mapped buffer stays usable.
                    if (descriptor != null) {
                        descriptor.close();
                    }

                }
            }
        } catch (IOException e) {
            return null;
        }
    }

    public static ByteBuffer mapResource(Context context, Resources resources, int id) {
        File file = createTempFile(context);
        if (file == null) {
            return null;
        } else {
            ByteBuffer buffer;
            try {
                if (copyResourceToFile(file, resources, id)) {
                    buffer = mapFile(file);

                    return buffer;
                }

                buffer = null;
            } finally {
                // The temp file is deleted on every path, including after a successful map;
                // mapping errors have already become null inside mapFile.
                file.delete();
            }

            return buffer;
        }
    }

    public static boolean copyToFile(File file, InputStream input) {
        // Disk writes are allowed on this thread for the copy, and the saved policy is restored in
        // the outer finally even after the early return.
        StrictMode.ThreadPolicy policy = StrictMode.allowThreadDiskWrites();

        boolean result;
        try {
            FileOutputStream output = null;

            try {
                // Passing false truncates and overwrites the file rather than appending.
                output = new FileOutputStream(file, false);
                byte[] buffer = new byte[1024];

                while(true) {
                    int read = input.read(buffer);
                    // End of input is the only success exit; this return still runs both finally
                    // blocks, closing output and restoring the policy.
                    if (read == -1) {
                        boolean success = true;
                        return success;
                    }

                    output.write(buffer, 0, read);
                }
            } catch (IOException e) {
                Log.e("TypefaceCompatUtil", "Error copying resource contents to temp file: " + e.getMessage());
                result = false;
            } finally {
                closeQuietly(output);
            }
        } finally {
            StrictMode.setThreadPolicy(policy);
        }

        return result;
    }

    public static boolean copyResourceToFile(File file, Resources resources, int id) {
        InputStream input = null;

        boolean result;
        try {
            // A missing id makes openRawResource throw an unchecked Resources.NotFoundException to
            // the caller, though input is still closed.
            input = resources.openRawResource(id);
            result = copyToFile(file, input);
        } finally {
            closeQuietly(input);
        }

        return result;
    }

    public static void closeQuietly(Closeable closeable) {
        // Null is ignored and close failures are swallowed, so it can run in finally blocks
        // without replacing the original outcome.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                // ignored on purpose
            }
        }

    }
}
