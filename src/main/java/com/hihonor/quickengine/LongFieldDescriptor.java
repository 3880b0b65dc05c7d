/*
 * Holds one 64-bit integer field of a protobuf-style message, together with a presence flag. The
 * flag decides whether the field is sized and written at all. The field reads and writes its value
 * as a varint using the standard wire type 0. The "Directly" variants work on a boxed Long passed
 * by the caller and skip the stored value and the presence check.
 */
package com.hihonor.quickengine;

import proto.output.CodedOutputStream;

public final class LongFieldDescriptor extends ProtoField {
    /**
     * Shared instance with value 0 and the presence flag cleared, so it sizes to zero bytes and
     * writes nothing.
     */
    public static final LongFieldDescriptor DEFAULT = new LongFieldDescriptor(0);
    public long value;

    public LongFieldDescriptor(long initialValue) {
        this.value = initialValue;
        setHasFlag(false);
    }

    @Override
    public final void clear(Object defaultValue) {
        long newValue;
        // Any default that is not a Long, including null, resets the value to 0; either way the
        // field is marked absent.
        if (defaultValue instanceof Long) {
            newValue = ((Long) defaultValue).longValue();
        } else {
            newValue = 0;
        }
        this.value = newValue;
        setHasFlag(false);
    }

    @Override
    public final int computeSize(int fieldNumber) {
        // An absent field adds no bytes, which matches writeTo emitting nothing in the same case.
        if (!has()) {
            return 0;
        }
        // Size is the varint length of the value plus the tag length. For example, value 300 in
        // field 1 needs 2 bytes of varint plus 1 byte of tag, 3 in total.
        return CodedOutputStream.computeUInt64Size(this.value) + CodedOutputStream.computeTagSize(fieldNumber);
    }

    @Override
    public final int computeSizeDirectly(int fieldNumber, Object rawValue) {
        Long boxed = (Long) rawValue;
        return CodedOutputStream.computeUInt64Size(boxed.longValue()) + CodedOutputStream.computeTagSize(fieldNumber);
    }

    @Override
    public final void copyFrom(ProtoMessage protoMessage) {
        // The source must be another LongFieldDescriptor, or the cast throws ClassCastException;
        // both the value and the presence flag are copied.
        LongFieldDescriptor longFieldDescriptor = (LongFieldDescriptor) protoMessage;
        long sourceValue = longFieldDescriptor.value;
        boolean hasFlag = longFieldDescriptor.has();
        this.value = sourceValue;
        setHasFlag(hasFlag);
    }

    @Override
    public final void readFrom(CodedInputReader codedInputReader) {
        this.value = codedInputReader.readRawVarint64();
        // A successful read marks the field present, so it will be written back out.
        setHasFlag(true);
    }

    @Override
    public final Object readFromDirectly(CodedInputReader codedInputReader) {
        return Long.valueOf(codedInputReader.readRawVarint64());
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream, int fieldNumber) throws CodedOutputStream.OutOfSpaceException {
        if (has()) {
            long currentValue = this.value;
            // The tag is the field number shifted left by three, ORed with wire type 0 (varint);
            // field 2 gives tag 16.
            codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 0);
            codedOutputStream.writeUInt64NoTag(currentValue);
        }
    }

    @Override
    public final void writeToDirectly(CodedOutputStream codedOutputStream, int fieldNumber, Object rawValue) throws CodedOutputStream.OutOfSpaceException {
        // No presence check here: the boxed value is always written, and a null rawValue throws on
        // unboxing.
        Long boxed = (Long) rawValue;
        codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 0);
        codedOutputStream.writeUInt64NoTag(boxed.longValue());
    }
}
