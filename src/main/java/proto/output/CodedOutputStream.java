/*
 * Encodes protobuf wire values into a caller-supplied byte array, within offset to offset+length:
 * 7-bit varints, little-endian fixed 32/64-bit values, and raw bytes. position advances with each
 * byte, and a write that reaches limit throws OutOfSpaceException. The static size methods give
 * the byte count the matching varint write emits, so output can be sized before writing.
 */
package proto.output;

import java.io.IOException;

public final class CodedOutputStream {
    public final byte[] buffer;

    public int position;

    public final int limit;

    public CodedOutputStream(byte[] buffer, int offset, int length) {
        this.buffer = buffer;
        this.position = offset;
        // limit is an absolute index into buffer and is not checked against the array length.
        this.limit = offset + length;
    }

    public static int computeTagSize(int fieldNumber) {
        // The low three tag bits hold the wire type and are left zero here. Example: field 16
        // gives 128, which takes 2 bytes.
        return computeUInt32Size(fieldNumber << 3);
    }

    public static int computeUInt32Size(int value) {
        // Each mask checks whether any bit above the next 7-bit group is set. Example: 300 & -128
        // = 256, which is non-zero, and 300 & -16384 = 0, so the size is 2. Negative ints always
        // take 5.
        if ((value & -128) == 0) {
            return 1;
        }
        if ((value & -16384) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        return (value & -268435456) == 0 ? 4 : 5;
    }

    /**
     * The same scheme over 64 bits. Negative longs set the top bit and take 10 bytes.
     */
    public static int computeUInt64Size(long value) {
        if (((-128) & value) == 0) {
            return 1;
        }
        if (((-16384) & value) == 0) {
            return 2;
        }
        if (((-2097152) & value) == 0) {
            return 3;
        }
        if (((-268435456) & value) == 0) {
            return 4;
        }
        if (((-34359738368L) & value) == 0) {
            return 5;
        }
        if (((-4398046511104L) & value) == 0) {
            return 6;
        }
        if (((-562949953421312L) & value) == 0) {
            return 7;
        }
        if (((-72057594037927936L) & value) == 0) {
            return 8;
        }
        if ((Long.MIN_VALUE & value) == 0) {
            return 9;
        }
        return 10;
    }

    public void writeFixed32NoTag(int value) throws OutOfSpaceException {
        // Least significant byte first.
        writeRawByte(value & 255);
        writeRawByte((value >> 8) & 255);
        writeRawByte((value >> 16) & 255);
        writeRawByte((value >> 24) & 255);
    }

    public void writeFixed64NoTag(long value) throws OutOfSpaceException {
        writeRawByte(((int) value) & 255);
        writeRawByte(((int) (value >> 8)) & 255);
        writeRawByte(((int) (value >> 16)) & 255);
        writeRawByte(((int) (value >> 24)) & 255);
        writeRawByte(((int) (value >> 32)) & 255);
        writeRawByte(((int) (value >> 40)) & 255);
        writeRawByte(((int) (value >> 48)) & 255);
        writeRawByte(((int) (value >> 56)) & 255);
    }

    public static class OutOfSpaceException extends IOException {
        public OutOfSpaceException() {
            super("CodedOutputStream was writing to a flat byte array and ran out of space.");
        }
    }

    public void writeRawBytes(byte[] value) throws OutOfSpaceException {
        int length = value.length;
        int position = this.position;
        int limit = this.limit;
        if (limit - position >= length) {
            System.arraycopy(value, 0, this.buffer, position, length);
            this.position += length;
            return;
        }
        // With too little room, the bytes that fit are still copied and position is moved to limit
        // before the throw, so the buffer ends with a truncated prefix.
        System.arraycopy(value, 0, this.buffer, position, limit - position);
        this.position = this.limit;
        throw new OutOfSpaceException();
    }

    public void writeRawByte(int value) throws OutOfSpaceException {
        byte rawByte = (byte) value;
        // Only the limit is checked; bytes are written one at a time until position reaches it.
        if (this.position != this.limit) {
            byte[] buffer = this.buffer;
            int position = this.position;
            this.position = position + 1;
            buffer[position] = rawByte;
            return;
        }
        throw new OutOfSpaceException();
    }

    public void writeUInt32NoTag(int value) throws OutOfSpaceException {
        int remaining = value;
        // Each byte carries 7 bits, with the high bit set while more follow. Example: 300 writes
        // (300&127)|128 = 172, shifts to 2, then writes 2, giving bytes 0xAC 0x02. The unsigned
        // shift lets negative values finish after 5 bytes.
        while ((remaining & -128) != 0) {
            writeRawByte((remaining & 127) | 128);
            remaining >>>= 7;
        }
        writeRawByte(remaining);
    }

    public void writeUInt64NoTag(long value) throws OutOfSpaceException {
        long remaining = value;
        while (((-128) & remaining) != 0) {
            // Casting to int before masking keeps the low 7 bits. Negative longs need 10 bytes.
            writeRawByte((((int) remaining) & 127) | 128);
            remaining >>>= 7;
        }
        writeRawByte((int) remaining);
    }
}
