/*
 * Holds an optional double for a protobuf message, with a has flag that decides whether the value
 * is sized and written. It uses wire type 1: a tag varint followed by the 8 little-endian bytes of
 * the IEEE 754 bit pattern, so its encoded size is the tag size plus 8. The Directly variants
 * size, read and write a boxed Double without touching this instance's value or flag.
 */
package com.hihonor.quickengine;

import proto.output.CodedOutputStream;

public final class DoubleValueField extends ProtoField {
    public double value;

    static {
        new DoubleValueField(0.0d);
    }

    public DoubleValueField(double value) {
        this.value = value;
        // A newly built field counts as absent, so writeTo emits nothing until a value is read or
        // the flag is set.
        setHasFlag(false);
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final void clear(Object defaultValue) {
        double d;
        // Any default that is not a Double, including null, resets the value to 0.0.
        if (defaultValue instanceof Double) {
            d = ((Double) defaultValue).doubleValue();
        } else {
            d = 0.0d;
        }
        this.value = d;
        setHasFlag(false);
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final int computeSize(int fieldNumber) {
        if (has()) {
            // For example, field number 1 has a one-byte tag, giving 9 bytes, while an absent
            // field costs 0.
            return CodedOutputStream.computeTagSize(fieldNumber) + 8;
        }
        return 0;
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final int computeSizeDirectly(int fieldNumber, Object obj) {
        ((Double) obj).doubleValue();
        return CodedOutputStream.computeTagSize(fieldNumber) + 8;
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final void copyFrom(ProtoMessage protoMessage) {
        // The source must be a DoubleValueField, and both its value and its presence are copied.
        DoubleValueField doubleValueField = (DoubleValueField) protoMessage;
        double d = doubleValueField.value;
        boolean has = doubleValueField.has();
        this.value = d;
        setHasFlag(has);
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final void readFrom(CodedInputReader codedInputReader) {
        // Reading always marks the field present, even when the decoded value is 0.0.
        this.value = Double.longBitsToDouble(codedInputReader.readRawLittleEndian64());
        setHasFlag(true);
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final Object readFromDirectly(CodedInputReader codedInputReader) {
        return Double.valueOf(Double.longBitsToDouble(codedInputReader.readRawLittleEndian64()));
    }

    // Wire type 1: fixed 64-bit value
    @Override // com.hihonor.quickengine.ProtoField
    public final void writeTo(CodedOutputStream codedOutputStream, int fieldNumber) throws CodedOutputStream.OutOfSpaceException {
        if (has()) {
            double d = this.value;
            // For field number 3 the tag is (3 << 3) | 1 = 25, which is written as a single varint
            // byte.
            codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 1);
            codedOutputStream.writeFixed64NoTag(Double.doubleToLongBits(d));
        }
    }

    @Override // com.hihonor.quickengine.ProtoField
    public final void writeToDirectly(CodedOutputStream codedOutputStream, int fieldNumber, Object obj) throws CodedOutputStream.OutOfSpaceException {
        double doubleValue = ((Double) obj).doubleValue();
        codedOutputStream.writeUInt32NoTag((fieldNumber << 3) | 1);
        codedOutputStream.writeFixed64NoTag(Double.doubleToLongBits(doubleValue));
    }
}
