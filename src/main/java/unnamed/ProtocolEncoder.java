/*
 * Serializes a message to a byte array through a WireProtocol bound to an in-memory buffer, using
 * the binary protocol unless a factory is given.
 */
package unnamed;

import java.io.ByteArrayOutputStream;

public class ProtocolEncoder {

  public final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
  public final OutputStreamTransport writer = new OutputStreamTransport(buffer);
  public WireProtocol protocol;

  public ProtocolEncoder(WireProtocolFactory factory) {
    this.protocol = factory.getProtocol(writer);
  }

  public ProtocolEncoder() {
    this(new BinaryWireProtocol.Factory());
  }

  public byte[] encode(SerializableMessage message) throws SerializationException {
    // The buffer is shared across calls, so it is cleared first and one encode must finish before
    // the next starts; toByteArray returns a copy of what was written.
    buffer.reset();
    message.write(protocol);
    return buffer.toByteArray();
  }
}
