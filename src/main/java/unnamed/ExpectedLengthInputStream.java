package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * InputStream with an expected content length and checks if all the data corresponding to the expected
 * content length has been read.
 */
public final class ExpectedLengthInputStream extends FilterInputStream {

	/**
	 * Wraps the given InputStream in an ExpectedLengthInputStream.
	 * @param inputStream InputStream which has to be wrapped
	 * @param contentLength Expected content length for the given InputStream
	 * @return the wrapping ExpectedLengthInputStream
	 */
	public static InputStream wrap(InputStream inputStream, long contentLength) {
		return new ExpectedLengthInputStream(inputStream, contentLength);
	}

	public final long expectedLength;
	public long bytesRead;

	public ExpectedLengthInputStream(InputStream inputStream, long contentLength) {
		super(inputStream);
		expectedLength = contentLength;
	}

	/**
	 * Returns the larger of expectedLength - bytesRead and in.available().
	 * @return the number of bytes that can be read without blocking
	 * @throws IOException Throws IOException when call to in.available() throws IOException.
	 */
	@Override
	public synchronized int available() throws IOException {
		return (int) Math.max(expectedLength - bytesRead, in.available());
	}

	/**
	 * Reads a single byte from the wrapped InputStream and counts it.
	 * @return the value returned by super.read()
	 * @throws IOException when the read fails or the end is reached before expectedLength bytes were read
	 */
	@Override
	public synchronized int read() throws IOException {
		int value = super.read();
		int newVal = value >= 0 ? 1 : -1;
		recordRead(newVal);
		return value;
	}

	/**
	 * Adds a non-negative count to bytesRead; a negative count marks the end of the stream.
	 * @param newVal number of bytes read, or a negative value at end of stream
	 * @return newVal
	 * @throws IOException when the end is reached and bytesRead is less than expectedLength.
	 */
	public final int recordRead(int newVal) throws IOException {
		if (newVal >= 0) {
			bytesRead += newVal;
		} else if (expectedLength - bytesRead > 0) {
			throw new IOException("Failed to read all expected data"
					+ ", expected: " + expectedLength
					+ ", but read: " + bytesRead);
		}
		return newVal;
	}

	/**
	 * Reads bytes into given buffer. This calls read(b, 0, b.length).
	 * @param b byte array in which bytes are read from the stream
	 * @return the result of read(b, 0, b.length).
	 * @throws IOException throws IOException when read returns -1 and bytesRead < expectedLength.
	 */
	@Override
	public int read(byte b[]) throws IOException {
		return read(b, 0, b.length);
	}

	/**
	 * Reads up to length bytes into the given buffer starting at offset and counts them.
	 * @param b buffer in which bytes has to be read
	 * @param offset position from which buffer is to be filled
	 * @param length number of bytes that has to be read
	 * @return the value returned by super.read(b, offset, length)
	 * @throws IOException Throws IOException if call to read returns -1 and bytesRead value is less then expectedLength.
	 */
	@Override
	public synchronized int read(byte b[], int offset, int length) throws IOException {
		int newVal = super.read(b, offset, length);
		return recordRead(newVal);
	}
}
