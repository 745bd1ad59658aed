/*
 * Abstract byte transport: subclasses supply read and writeFully, while timeout, buffer,
 * availability and remaining count default to no-op, null, 0 and -1.
 */
package unnamed;

public abstract class StreamTransport {
    public abstract int read(byte[] buffer, int offset, int length) throws TransportException;

    public void setTimeout(int timeout) {
    }

    public byte[] getBuffer() {
        return null;
    }

    public int getAvailable() {
        return 0;
    }

    public abstract void writeFully(byte[] buffer, int offset, int length) throws TransportException;

    public void write(byte[] buffer) throws TransportException {
        writeFully(buffer, 0, buffer.length);
    }

    /**
     * Loops until length bytes arrive, treating a read of zero or less as a closed peer; asking
     * for 10 and getting 4 then 0 throws with "only got 4".
     */
    public int readFully(byte[] buffer, int offset, int length) throws TransportException {
        int i = 0;
        while (i < length) {
            int read = read(buffer, offset + i, length - i);
            if (read <= 0) {
                throw new TransportException("Cannot read. Remote side has closed. Tried to read " + length + " bytes, but only got " + i + " bytes. (This is often indicative of an internal error on the server side. Please check your server logs.)");
            }
            i += read;
        }
        return i;
    }

    public int getRemaining() {
        return -1;
    }
}
