/*
 * Static helpers for bounds checks, byte-order swaps, byte range comparison and rethrowing checked
 * throwables unchecked.
 */
package unnamed;

import java.nio.charset.Charset;

public final class ByteUtil {

    public static void checkOffsetAndCount(long size, long offset, long byteCount) {
        // OR-ing the two values is negative if either is negative, and comparing size - offset
        // avoids overflow from offset + byteCount; size 10, offset 8, count 3 throws because 2 <
        // 3.
        if ((offset | byteCount) < 0 || offset > size || size - offset < byteCount) {
            throw new ArrayIndexOutOfBoundsException(
                    String.format("size=%s offset=%s byteCount=%s", size, offset, byteCount));
        }
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        // The cast is erased at runtime, so any Throwable, checked or not, is thrown unchanged.
        throw (T) t;
    }

    public static void throwUnchecked(Throwable throwable) {
        ByteUtil.<Error>sneakyThrow(throwable);
    }

    public static boolean rangeEquals(byte[] segmentBytes, int segmentPos, byte[] bytesArg, int bytesOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (segmentBytes[i + segmentPos] != bytesArg[i + bytesOffset]) return false;
        }
        return true;
    }

    public static int reverseBytes(int i) {
        return ((i & 0xff000000) >>> 24)
                | ((i & 0x00ff0000) >>> 8)
                | ((i & 0x0000ff00) << 8)
                | ((i & 0x000000ff) << 24);
    }

    public static short reverseBytes(short s) {
        // Masking first stops a negative short from sign-extending into the swapped bits.
        int i = s & 0xffff;
        return (short) (((i & 0xff00) >>> 8)
                | ((i & 0x00ff) << 8));
    }

    public static final Charset UTF_8 = Charset.forName("UTF-8");
}
