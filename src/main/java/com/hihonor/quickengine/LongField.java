/*
 * Holds one 64-bit value with a presence flag and encodes it as a protobuf varint field. setValue
 * and readFrom mark it present; the constructor, clear, and copying from an absent field leave it
 * absent, and only a present field reports a size or writes output. The Directly methods work on a
 * boxed Long argument and leave this instance unchanged.
 */
package com.hihonor.quickengine;

import proto.output.CodedOutputStream;

public final class LongField extends ProtoField {
    public long value;

    static {
        new LongField(0L);
    }

    public LongField(long value) {
        this.value = value;
        setHasFlag(false);
    }

    public final void setValue(long value) {
        this.value = value;
        setHasFlag(true);
    }

    @Override
    public final void clear(Object obj) {
        // A Long argument becomes the new value and anything else resets it to 0; the field is
        // absent either way.
        this.value = obj instanceof Long ? ((Long) obj).longValue() : 0L;
        setHasFlag(false);
    }

    @Override
    public final int computeSize(int fieldNumber) {
        if (has()) {
            // A value of 300 takes two varint bytes and field 1's tag takes one, so the size is 3.
            return CodedOutputStream.computeUInt64Size(this.value) + CodedOutputStream.computeTagSize(fieldNumber);
        }
        return 0;
    }

    @Override
    public final int computeSizeDirectly(int fieldNumber, Object obj) {
        // Casts without a check, so a null or non-Long argument throws.
        return CodedOutputStream.computeUInt64Size(((Long) obj).longValue()) + CodedOutputStream.computeTagSize(fieldNumber);
    }

    @Override
    public final void copyFrom(ProtoMessage protoMessage) {
        // Copies presence along with the value, so an absent source leaves this field absent even
        // when its value is nonzero.
        LongField longField = (LongField) protoMessage;
        long value = longField.value;
        boolean has = longField.has();
        this.value = value;
        setHasFlag(has);
    }

    @Override
    public final void readFrom(CodedInputReader codedInputReader) {
        this.value = codedInputReader.readRawVarint64();
        setHasFlag(true);
    }

    @Override
    public final Object readFromDirectly(CodedInputReader codedInputReader) {
        return Long.valueOf(codedInputReader.readRawVarint64());
    }

    @Override
    public final void writeTo(CodedOutputStream codedOutputStream, int fieldNumber) throws CodedOutputStream.OutOfSpaceException {
        if (has()) {
            long value = this.value;
            // Wire type 0 (varint) goes in the low three bits, so field 2 gives tag 16.
            codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 0);
            codedOutputStream.writeUInt64NoTag(value);
        }
    }

    @Override
    public final void writeToDirectly(CodedOutputStream codedOutputStream, int fieldNumber, Object obj) throws CodedOutputStream.OutOfSpaceException {
        long longValue = ((Long) obj).longValue();
        codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 0);
        codedOutputStream.writeUInt64NoTag(longValue);
    }
}
