/*
 * Read side of a byte stream that exposes its StreamBuffer. Callers can test for exhaustion,
 * require or skip a number of bytes, search for a byte, copy into a buffer, and read integers,
 * byte arrays and UTF-8 text. Every read can throw IOException.
 */
package unnamed;

import java.io.IOException;

public interface StreamSource extends ByteStreamBase {
  StreamBuffer buffer();
  
  boolean rangeEquals(long paramLong) throws IOException;
  
  boolean isExhausted() throws IOException;
  
  long indexOfByte(byte paramByte) throws IOException;
  
  ByteChunk peekSource(long paramLong) throws IOException;
  
  long readLong() throws IOException;
  
  String readUtf8String() throws IOException;
  
  long readLongLe() throws IOException;
  
  int readInto(byte[] paramArrayOfbyte, int paramInt1, int paramInt2) throws IOException;
  
  void readFully(byte[] paramArrayOfbyte) throws IOException;
  
  void copyTo(StreamBuffer paramBuffer, long paramLong) throws IOException;
  
  int readIntLe() throws IOException;
  
  byte[] readByteArrayOfSize(long paramLong) throws IOException;
  
  byte readByte() throws IOException;
  
  int readInt() throws IOException;
  
  short readShort() throws IOException;
  
  void skip(long paramLong) throws IOException;
  
  short readShortLe() throws IOException;
  
  byte[] readAllBytes() throws IOException;
  
  void ensureAvailable(long paramLong) throws IOException;
}
