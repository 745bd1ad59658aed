/*
 * Loads the whole content of a File as a ByteBuffer for the resource-loading pipeline. The loader
 * pairs each file with a cache key and a fetcher, and the factory hands out new loaders. The
 * fetcher reads the file when loadData is called and reports the result through its callback.
 */
package unnamed;

import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

public class FileByteBufferLoader implements SourceLoader<File, ByteBuffer> {

    public FileByteBufferLoader() {
    }

    @Override
    public SourceLoader.LoadRequest<ByteBuffer> buildLoadData(File model, int width, int height,
            LoadOptions options) {
        // The ModelKey built from the file identifies this load; the fetcher does no work until
        // loadData is called.
        return new SourceLoader.LoadRequest<>(new ModelKey(model), new FileByteBufferFetcher(model));
    }

    @Override
    public boolean handles(File model) {
        // Accepts every File; no existence check happens here.
        return true;
    }

    public static class FileByteBufferLoaderFactory implements SourceLoaderFactory<File, ByteBuffer> {
        @Override
        public SourceLoader<File, ByteBuffer> build(LoaderRegistry multiFactory) {
            // Ignores the registry, since this loader needs no other loaders.
            return new FileByteBufferLoader();
        }

        @Override
        public void teardown() {
            // Do nothing.
        }
    }

    public static final class FileByteBufferFetcher implements ResourceFetcher<ByteBuffer> {

        public final File file;

        public FileByteBufferFetcher(File file) {
            this.file = file;
        }

        /**
         * Reads the file on the calling thread. An IOException is logged at debug level, if that
         * level is enabled for the tag, and reported through onLoadFailed; otherwise the buffer
         * goes to onDataReady.
         */
        @Override
        public void loadData(LoadPriority priority, 
                ResourceFetcher.Callback<? super ByteBuffer> callback) {
            ByteBuffer result;
            try {
                result = BufferUtils.fromFile(file);
            } catch (IOException e) {
                if (Log.isLoggable("ByteBufferFileLoader", Log.DEBUG)) {
                    Log.d("ByteBufferFileLoader", "Failed to obtain ByteBuffer for file", e);
                }
                callback.onLoadFailed(e);
                return;
            }

            callback.onDataReady(result);
        }

        @Override
        public void cleanup() {
            // Do nothing.
        }

        @Override
        public void cancel() {
            // Do nothing.
        }

        @Override
        public Class<ByteBuffer> getDataClass() {
            return ByteBuffer.class;
        }

        @Override
        public DataOrigin getDataSource() {
            // Marks the data as read from local storage.
            return DataOrigin.LOCAL;
        }
    }
}
