/*
 * Serves reads from a window of an in-memory byte array, from position up to limit, moving
 * position forward as bytes are copied out; writes always throw.
 */
package unnamed;

public final class ByteArrayDataSource extends StreamTransport {
    public byte[] data;
    public int position;
    public int limit;


    /**
     * Copies at most the remaining bytes into buffer starting at index i and returns the count;
     * e.g. position 7, limit 10 and a request of 5 copy 3 and leave position at 10, and later
     * calls return 0.
     */
    @Override
    public int read(byte[] buffer, int i, int offset) throws TransportException {
        int remaining = getRemaining();
        if (offset > remaining) {
            offset = remaining;
        }
        if (offset > 0) {
            System.arraycopy(this.data, this.position, buffer, i, offset);
            setTimeout(offset);
        }
        return offset;
    }

    public void setData(byte[] buffer) {
        setRange(buffer, 0, buffer.length);
    }

    @Override
    public int getRemaining() {
        return this.limit - this.position;
    }

    public void setRange(byte[] buffer, int i, int i2) {
        this.data = buffer;
        this.position = i;
        this.limit = i + i2;
    }

    @Override
    public void writeFully(byte[] buffer, int offset, int length) throws TransportException {
        throw new UnsupportedOperationException("No writing allowed!");
    }

    @Override
    public int getAvailable() {
        return this.position;
    }

    @Override
    public byte[] getBuffer() {
        return this.data;
    }

    public void clear() {
        this.data = null;
    }

    // advances the read position
    @Override
    public void setTimeout(int amount) {
        this.position += amount;
    }
}
