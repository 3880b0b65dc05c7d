// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package microproto.core.wire.error;

/** Bytes that are no valid protobuf message. */
public class ProtocolException extends RuntimeException {
    public ProtocolException(String message) {
        super(message);
    }

    public static ProtocolException truncatedMessage() {
        return new ProtocolException("While parsing a protocol message, the input ended unexpectedly in the middle of a field.");
    }

    public static ProtocolException negativeSize() {
        return new ProtocolException("CodedInputStream encountered an embedded string or message which claimed to have negative size.");
    }
}
