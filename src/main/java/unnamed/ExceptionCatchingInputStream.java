/*
 * Lets callers read a stream without handling IOException. obtain takes an instance from the
 * shared queue, or makes a new one, and wraps the given stream. Reads and skips then store any
 * failure in exception, and the caller checks getException afterward. release clears both fields
 * and returns the instance to the queue, so the caller must not use it after that.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import java.util.Queue;

/**
 * An {@link InputStream} wrapper that records IOExceptions from reads and skips instead of
 * throwing them. Instances are pooled.
 */
public class ExceptionCatchingInputStream extends InputStream {
  public static final Queue<ExceptionCatchingInputStream> pool =
      HexUtils.createQueue(0);

  public InputStream wrapped;
  public IOException exception;

  public static ExceptionCatchingInputStream obtain(InputStream toWrap) {
    ExceptionCatchingInputStream result;
    // Only the queue access is locked, because the queue is shared between threads; the instance
    // is set up outside the lock.
    synchronized (pool) {
      result = pool.poll();
    }
    if (result == null) {
      result = new ExceptionCatchingInputStream();
    }
    result.setWrapped(toWrap);
    return result;
  }

  public void setWrapped(InputStream wrapped) {
    this.wrapped = wrapped;
  }

  /**
   * available, close, mark and reset pass exceptions straight through; only reads and skips catch
   * them.
   */
  @Override
  public int available() throws IOException {
    return wrapped.available();
  }

  public void release() {
    // Clearing exception keeps an earlier failure from being reported to the next user of this
    // pooled instance.
    exception = null;
    wrapped = null;
    synchronized (pool) {
      pool.offer(this);
    }
  }

  @Override
  public void close() throws IOException {
    wrapped.close();
  }

  @Override
  public void mark(int readLimit) {
    wrapped.mark(readLimit);
  }

  @Override
  public boolean markSupported() {
    return wrapped.markSupported();
  }

  @Override
  public int read(byte[] buffer) {
    int received;
    try {
      received = wrapped.read(buffer);
    } catch (IOException e) {
      // A failure comes back as -1, which looks the same as a real end of stream, so the caller
      // must check getException to tell them apart.
      exception = e;
      received = -1;
    }
    return received;
  }

  @Override
  public synchronized void reset() throws IOException {
    wrapped.reset();
  }

  @Override
  public long skip(long byteCount) {
    long skipped;
    try {
      skipped = wrapped.skip(byteCount);
    } catch (IOException e) {
      exception = e;
      // A failed skip reports zero bytes skipped rather than throwing.
      skipped = 0;
    }
    return skipped;
  }

  public IOException getException() {
    return exception;
  }

  @Override
  public int read(byte[] buffer, int byteOffset, int byteCount) {
    int read;
    try {
      read = wrapped.read(buffer, byteOffset, byteCount);
    } catch (IOException e) {
      exception = e;
      read = -1;
    }
    return read;
  }

  @Override
  public int read() {
    int b;
    try {
      b = wrapped.read();
    } catch (IOException e) {
      exception = e;
      b = -1;
    }
    return b;
  }
}
