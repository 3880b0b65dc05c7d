/*
 * Holds one optional boolean protobuf field and puts it on the wire as a varint tag followed by a
 * single 0 or 1 byte. A has flag tracks presence: setValue and readFrom raise it, the constructor
 * and clear lower it, and computeSize and writeTo emit nothing while it is down. The Directly
 * variants ignore the holder's own state and encode or decode a boxed Boolean that is passed in or
 * returned.
 */
package com.hihonor.quickengine;

import proto.output.CodedOutputStream;

public final class BooleanFieldHolder extends ProtoField {
    public boolean value;
    
    /**
     * The holder starts absent, so a default value alone is never written.
     */
    public BooleanFieldHolder(boolean defaultValue) {
        this.value = defaultValue;
        this.setHasFlag(false);
    }

    static {
        new BooleanFieldHolder(false);
    }

    public final void setValue(boolean value) {
        this.value = value;
        this.setHasFlag(true);
    }

    /**
     * A default that is not a Boolean, including null, resets the value to false; in every case
     * the field becomes absent.
     */
    @Override
    public final void clear(Object defaultValue) {
        if (defaultValue instanceof Boolean) {
            this.value = (Boolean) defaultValue;
        } else {
            this.value = false;
        }
        this.setHasFlag(false);
    }

    /**
     * Counts the tag plus one value byte only when the field is present; for field 1 the tag 8
     * takes one byte, giving 2, and an absent field gives 0.
     */
    @Override
    public final int computeSize(int fieldNumber) {
        int size = 0;
        if (this.has()) {
            size = CodedOutputStream.computeTagSize(fieldNumber) + 1;
        }
        return size;
    }

    @Override
    public final int computeSizeDirectly(int fieldNumber, Object value) {
        boolean boolValue = (Boolean) value;
        return CodedOutputStream.computeTagSize(fieldNumber) + 1;
    }

    /**
     * Copies both the value and the presence flag; other must really be a BooleanFieldHolder or
     * the cast throws ClassCastException.
     */
    @Override
    public final void copyFrom(ProtoMessage other) {
        BooleanFieldHolder booleanFieldHolder = (BooleanFieldHolder) other;
        boolean value = booleanFieldHolder.value;
        boolean hasFlag = booleanFieldHolder.has();
        this.value = value;
        this.setHasFlag(hasFlag);
    }

    /**
     * Any non-zero varint reads as true, and reading marks the field present.
     */
    @Override
    public final void readFrom(CodedInputReader input) {
        this.value = input.readRawVarint32() != 0;
        this.setHasFlag(true);
    }

    /**
     * Decodes the same way but returns a boxed Boolean and leaves this holder's value and flag
     * unchanged.
     */
    @Override
    public final Object readFromDirectly(CodedInputReader input) {
        return input.readRawVarint32() != 0;
    }

    @Override
    public final void writeTo(CodedOutputStream output, int fieldNumber) throws CodedOutputStream.OutOfSpaceException {
        if (this.has()) {
            int result = this.value ? 1 : 0;
            // The tag is the field number shifted left three bits with wire type 0, so field 5
            // gives 40.
            output.writeUInt32NoTag(fieldNumber << 3 | 0);
            output.writeRawByte(result);
        }
    }

    /**
     * Writes even when this holder is absent, which matches computeSizeDirectly always counting
     * the tag plus one byte.
     */
    @Override
    public final void writeToDirectly(CodedOutputStream output, int fieldNumber, Object value) throws CodedOutputStream.OutOfSpaceException {
        int fieldValue = (Boolean) value ? 1 : 0;
        output.writeUInt32NoTag(fieldNumber << 3 | 0);
        output.writeRawByte(fieldValue);
    }
}
