package com.hihonor.quickengine;

import java.io.IOException;

import proto.output.CodedOutputStream;

/**
 * Base of the protobuf (micro) values: a field or message knows its encoded size, reads itself
 * from a CodedInputReader and writes itself under a field number. The "Directly" forms work on a
 * value passed in rather than the one held.
 */
public abstract class ProtoMessage {
    /** Resets the held value to defaultValue and marks it unset. */
    public abstract void clear(Object defaultValue);

    /** Encoded size of the held value under fieldNumber, tag included; 0 when it is not written. */
    public abstract int computeSize(int fieldNumber);

    public abstract int computeSizeDirectly(int fieldNumber, Object value);

    /** Takes over the value (and its presence) of another instance of the same type. */
    public abstract void copyFrom(ProtoMessage other);

    public abstract void readFrom(CodedInputReader input);

    public abstract Object readFromDirectly(CodedInputReader input);

    public abstract void writeTo(CodedOutputStream output, int fieldNumber) throws IOException;

    public abstract void writeToDirectly(CodedOutputStream output, int fieldNumber, Object value)
            throws IOException;
}
