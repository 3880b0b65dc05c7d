/*
 * Protobuf sint64 field that holds one long and a has-flag, and reads and writes the value as a
 * ZigZag-encoded varint under wire type 0. The instance methods use the stored value and skip
 * writing and sizing while the flag is clear. The Directly methods work on a value passed in or
 * returned, and leave the stored value and flag untouched.
 */
package com.hihonor.quickengine;

import proto.output.CodedOutputStream;

public final class ZigZagLongField extends ProtoField {
    public long value;

    static {
        new ZigZagLongField(0L);
    }

    public ZigZagLongField(long n) {
        this.value = n;
        setHasFlag(false);
    }

    @Override
    public final void clear(Object value) {
        // A non-Long argument resets the value to 0; in both cases the field is marked absent.
        this.value = value instanceof Long ? ((Long) value).longValue() : 0L;
        setHasFlag(false);
    }

    @Override
    public final void readFrom(CodedInputReader cis) {
        long n = cis.readRawVarint64();
        // ZigZag decoding
        this.value = (-(n & 1)) ^ (n >>> 1);
        // The field is marked present even when the decoded value is 0.
        setHasFlag(true);
    }

    @Override
    public final void writeTo(CodedOutputStream cos, int fieldNumber) throws CodedOutputStream.OutOfSpaceException {
        if (has()) {
            long value = this.value;
            // tag with wire type 0 (varint), then the ZigZag-encoded value
            cos.writeUInt32NoTag(fieldNumber << 3 | 0);
            // Example: 1 encodes to 2, -1 to 1 and -2 to 3, so small values of either sign take
            // few varint bytes.
            cos.writeUInt64NoTag((value << 1) ^ (value >> 63));
        }
    }

    @Override
    public final int computeSize(int fieldNumber) {
        if (!has()) {
            return 0;
        }
        long value = this.value;
        // This mirrors writeTo: the tag size plus the varint size of the same encoded value, or 0
        // when the field is absent, since nothing is then written.
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt64Size((value << 1) ^ (value >> 63));
    }

    @Override
    public final void copyFrom(ProtoMessage other) {
        long value = ((ZigZagLongField) other).value;
        // The has-flag is copied too, so an absent source leaves this field absent; other must be
        // a ZigZagLongField for the cast above.
        boolean has = other.has();
        this.value = value;
        setHasFlag(has);
    }

    @Override
    public final Object readFromDirectly(CodedInputReader cis) {
        long n = cis.readRawVarint64();
        return Long.valueOf((-(n & 1)) ^ (n >>> 1));
    }

    @Override
    public final void writeToDirectly(CodedOutputStream cos, int fieldNumber, Object value) throws CodedOutputStream.OutOfSpaceException {
        long longValue = ((Long) value).longValue();
        cos.writeUInt32NoTag(fieldNumber << 3 | 0);
        cos.writeUInt64NoTag((longValue << 1) ^ (longValue >> 63));
    }

    @Override
    public final int computeSizeDirectly(int fieldNumber, Object value) {
        long longValue = ((Long) value).longValue();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt64Size((longValue << 1) ^ (longValue >> 63));
    }
}
