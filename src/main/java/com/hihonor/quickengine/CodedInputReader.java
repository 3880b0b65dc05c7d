/*
 * Reads protobuf wire-format values from a single in-memory byte array: varints, fixed 32- and
 * 64-bit little-endian values, length-delimited bytes and strings, tags, nested messages and
 * skipped fields. Every read advances bufferPos, and totalBytesRetired counts bytes dropped before
 * the buffer start, so an absolute position is totalBytesRetired + bufferPos. currentLimit caps
 * that position for the message being parsed; readMessage narrows it around a nested message's
 * mergeFrom and restores it afterwards, with recursionDepth counting the nesting. refillBuffer has
 * no stream to load from, so reaching the end either signals end of data or throws a
 * truncated-message error.
 */
package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;

import java.util.ArrayList;

import microproto.core.wire.error.ProtocolException;

public final class CodedInputReader
{

    /**
     * Held by reference, not copied, so later changes to the caller's array show through.
     */
    public final byte buffer[];
    /**
     * Index in buffer of the next byte to read.
     */
    public int bufferPos;
    /**
     * Exclusive end index of readable bytes in buffer. readMessage shrinks it so it never passes
     * currentLimit, keeping the cut-off count in bufferSizeAfterLimit.
     */
    public int bufferSize;
    /**
     * Number of buffered bytes beyond currentLimit, hidden from reads until the limit is restored.
     */
    public int bufferSizeAfterLimit;
    /**
     * Absolute position where the current message ends; Integer.MAX_VALUE while no nested message
     * is open.
     */
    public int currentLimit;
    /**
     * Tag last returned by readTag, or 0 at end of data; readMessage and end-group skipping check
     * it after a nested read.
     */
    public int lastTag;
    /**
     * Nesting depth of readMessage; once it reaches 64, a further nested message is rejected.
     */
    public int recursionDepth;
    /**
     * Bytes consumed before the buffer's current start, used to turn bufferPos into an absolute
     * offset.
     */
    public int totalBytesRetired;

    /**
     * Nothing can be loaded here. When mustRefill is true, the caller needs more bytes, so this always
     * ends in a truncated-message error. When mustRefill is false, the buffer is left empty, which
     * callers read as end of data.
     */
    public final void refillBuffer(boolean mustRefill)
    {
        try
        {
            if(bufferPos < bufferSize)
                throw new IllegalStateException("refillBuffer() called when buffer wasn't empty.");
            if(totalBytesRetired + bufferSize == currentLimit)
            {
                if(mustRefill)
                    throw ProtocolException.truncatedMessage();
            } else
            {
                // Not at the limit, so the buffered bytes are retired and the buffer is emptied,
                // leaving bufferPos == bufferSize == 0.
                totalBytesRetired = totalBytesRetired + bufferSize;
                bufferPos = 0;
                bufferSize = 0;
                if(mustRefill)
                    throw ProtocolException.truncatedMessage();
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * The fast path copies straight from the buffer when all size bytes are buffered. A zero length,
     * or a length beyond the buffered bytes, goes through readRawBytes, which applies the limit
     * and negative-size checks.
     */
    public final ByteStringMicro readBytes()
    {
        int size = readRawVarint32();
        if(size <= bufferSize - bufferPos && size > 0)
        {
            byte bytes[] = new byte[size];
            System.arraycopy(buffer, bufferPos, bytes, 0, size);
            ByteStringMicro byteString = new ByteStringMicro(bytes);
            bufferPos = bufferPos + size;
            return byteString;
        } else
        {
            return ByteStringMicro.copyFrom(readRawBytes(size));
        }
    }

    /**
     * Reads a length prefix and parses that many bytes into message. For example, with
     * totalBytesRetired 0, bufferPos 10, length 5 and a 40-byte array, the limit becomes 15,
     * bufferSize is cut to 15 and bufferSizeAfterLimit holds 25, so mergeFrom cannot read past the
     * nested message. Afterwards the old limit is restored and the hidden bytes reappear.
     */
    public final void readMessage(MessageMicro<?> message)
    {
        try
        {
            int length = readRawVarint32();
            if(recursionDepth >= 64)
                throw new ProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
            if(length < 0)
                throw ProtocolException.negativeSize();
            int retired = totalBytesRetired;
            int newLimit = bufferPos + retired + length;
            int oldLimit = currentLimit;
            // A nested message may not extend past the one enclosing it.
            if(newLimit > oldLimit)
                throw ProtocolException.truncatedMessage();
            currentLimit = newLimit;
            int available = bufferSize + bufferSizeAfterLimit;
            bufferSize = available;
            int bufferEnd = retired + available;
            if(bufferEnd > newLimit)
            {
                bufferSizeAfterLimit = bufferEnd - newLimit;
                bufferSize = available - bufferSizeAfterLimit;
            } else
            {
                bufferSizeAfterLimit = 0;
            }
            // Incremented only after the checks above, so a rejected length leaves the depth
            // unchanged.
            recursionDepth = recursionDepth + 1;
            message.mergeFrom(this);
            // readTag sets lastTag to 0 only at the end of readable bytes, so a nonzero value here
            // means mergeFrom stopped before the nested message's limit.
            if(lastTag != 0)
                throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
            recursionDepth = recursionDepth - 1;
            currentLimit = oldLimit;
            // Restoring uses the same split as above, but with the updated totalBytesRetired.
            available = bufferSize + bufferSizeAfterLimit;
            bufferSize = available;
            bufferEnd = totalBytesRetired + available;
            if(bufferEnd > oldLimit)
            {
                bufferSizeAfterLimit = bufferEnd - oldLimit;
                bufferSize = available - bufferSizeAfterLimit;
            } else
            {
                bufferSizeAfterLimit = 0;
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * At the end of the buffer refillBuffer(true) always throws, so reading past the data raises a
     * truncated-message error rather than an index error.
     */
    public final byte readRawByte()
    {
        if(bufferPos == bufferSize)
            refillBuffer(true);
        byte abyte0[] = buffer;
        int i = bufferPos;
        bufferPos = i + 1;
        return abyte0[i];
    }

    /**
     * Returns a new array of exactly length bytes, copied straight from the buffer when they are
     * all present. A request past currentLimit first moves the reader to the limit and then
     * throws. Other requests longer than the buffered bytes end in a truncated-message error from
     * refillBuffer or the chunk loop, since nothing more can be loaded.
     */
    public final byte[] readRawBytes(int length)
    {
        try
        {
            if(length < 0)
                throw ProtocolException.negativeSize();
            int retired = totalBytesRetired;
            int pos = bufferPos;
            int limit = currentLimit;
            // Example: retired 0, pos 10, limit 15 and length 8 give 18 > 15, so the 5 bytes up to
            // the limit are skipped before the error.
            if(retired + pos + length > limit)
            {
                skipRawBytes(limit - retired - pos);
                throw ProtocolException.truncatedMessage();
            }
            int bufferEnd = bufferSize;
            int available = bufferEnd - pos;
            byte buf[] = buffer;
            if(length <= available)
            {
                byte bytes[] = new byte[length];
                System.arraycopy(buf, pos, bytes, 0, length);
                bufferPos = bufferPos + length;
                return bytes;
            }
            if(length < 4096)
            {
                byte bytes[] = new byte[length];
                System.arraycopy(buf, pos, bytes, 0, available);
                int bufferedSize = bufferSize;
                do
                {
                    bufferPos = bufferedSize;
                    refillBuffer(true);
                    int remaining = length - available;
                    int size = bufferSize;
                    if(remaining <= size)
                    {
                        System.arraycopy(buf, 0, bytes, available, remaining);
                        bufferPos = remaining;
                        return bytes;
                    }
                    System.arraycopy(buf, 0, bytes, available, size);
                    bufferedSize = bufferSize;
                    available += bufferedSize;
                } while(true);
            }
            totalBytesRetired = retired + bufferEnd;
            bufferPos = 0;
            bufferSize = 0;
            int remaining = length - available;
            ArrayList chunks = new ArrayList();
            while(remaining > 0)
            {
                int chunk = Math.min(remaining, 4096);
                byte chunkBytes[] = new byte[chunk];
                // There is no underlying stream, so any bytes beyond the buffer are missing
                if(chunk > 0)
                    throw ProtocolException.truncatedMessage();
                remaining -= chunk;
                chunks.add(chunkBytes);
            }
            byte bytes[] = new byte[length];
            System.arraycopy(buf, pos, bytes, 0, available);
            for(int index = 0; index < chunks.size(); index++)
            {
                byte chunkBytes[] = (byte[])chunks.get(index);
                System.arraycopy(chunkBytes, 0, bytes, available, chunkBytes.length);
                available += chunkBytes.length;
            }

            return bytes;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Four bytes, least significant first, each masked with 0xff so sign extension cannot set high
     * bits; bytes 01 02 00 00 give 0x0201 = 513.
     */
    public final int readRawLittleEndian32()
    {
        byte byte0 = readRawByte();
        byte byte1 = readRawByte();
        byte byte2 = readRawByte();
        byte byte3 = readRawByte();
        return byte0 & 0xff | (byte1 & 0xff) << 8 | (byte2 & 0xff) << 16 | (byte3 & 0xff) << 24;
    }

    /**
     * Same as the 32-bit read over eight bytes, widening each to long before shifting so shifts of
     * 32 and up keep their bits.
     */
    public final long readRawLittleEndian64()
    {
        byte byte0 = readRawByte();
        byte byte1 = readRawByte();
        byte byte2 = readRawByte();
        byte byte3 = readRawByte();
        byte byte4 = readRawByte();
        byte byte5 = readRawByte();
        byte byte6 = readRawByte();
        byte byte7 = readRawByte();
        return (long)byte0 & 255L | ((long)byte1 & 255L) << 8 | ((long)byte2 & 255L) << 16 | ((long)byte3 & 255L) << 24 | ((long)byte4 & 255L) << 32 | ((long)byte5 & 255L) << 40 | ((long)byte6 & 255L) << 48 | ((long)byte7 & 255L) << 56;
    }

    /**
     * Decodes a base-128 varint, least significant group first. Each byte contributes its low 7
     * bits, and a negative byte (top bit set) means another byte follows. Example: bytes 0xAC 0x02
     * give 0x2C | 2 << 7 = 300.
     */
    public final int readRawVarint32()
    {
        try
        {
            byte byte0 = readRawByte();
            int i = byte0;
            if(byte0 >= 0)
                return i;
            byte0 &= 0x7f;
            int j = readRawByte();
            if(j >= 0)
            {
                i = byte0 | j << 7;
            } else
            {
                i = byte0 | (j & 0x7f) << 7;
                j = readRawByte();
                if(j >= 0)
                {
                    i |= j << 14;
                } else
                {
                    i |= (j & 0x7f) << 14;
                    j = readRawByte();
                    if(j >= 0)
                    {
                        i |= j << 21;
                    } else
                    {
                        i |= (j & 0x7f) << 21;
                        j = readRawByte();
                        // The fifth byte supplies bits 28 to 31; its higher bits fall off the int
                        // shift.
                        i |= j << 28;
                        if(j < 0)
                        {
                            // A 64-bit varint, such as a negative int32, can take ten bytes, so up
                            // to five more are read and discarded and only the low 32 bits are
                            // kept. A varint that is still not finished after those, eleven or
                            // more bytes, is malformed.
                            int k = 0;
                            do
                            {
                                if(k >= 5)
                                    break;
                                if(readRawByte() >= 0)
                                    return i;
                                k++;
                            } while(true);
                            throw new ProtocolException("CodedInputStream encountered a malformed varint.");
                        }
                    }
                }
            }
            return i;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Same encoding over at most ten bytes, with shifts 0, 7, up to 63. A byte that still has its
     * top bit set at shift 63 ends the loop with a malformed-varint error.
     */
    public final long readRawVarint64()
    {
        try
        {
            int i = 0;
            long l = 0L;
            do
            {
                if(i >= 64)
                    break;
                byte byte0 = readRawByte();
                l |= ((long)byte0 & 127L) << i;
                if((byte0 & 0x80) == 0)
                    return l;
                i += 7;
            } while(true);
            throw new ProtocolException("CodedInputStream encountered a malformed varint.");
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Decodes UTF-8 straight from the buffer when all bytes are present; zero or unbuffered
     * lengths go through readRawBytes. Malformed UTF-8 is replaced with replacement characters by
     * the String constructor rather than rejected.
     */
    public final String readString()
    {
        try
        {
            int size = readRawVarint32();
            if(size <= bufferSize - bufferPos && size > 0)
            {
                String text = new String(buffer, bufferPos, size, "UTF-8");
                bufferPos = bufferPos + size;
                return text;
            } else
            {
                return new String(readRawBytes(size), "UTF-8");
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns 0 at the end of readable bytes, whether that is the end of the array or the current
     * message limit, and stores the result in lastTag.
     */
    public final int readTag()
    {
        try
        {
            if(bufferPos == bufferSize)
                refillBuffer(false);
            boolean atEnd;
            if(bufferPos == bufferSize)
                atEnd = true;
            else
                atEnd = false;
            if(atEnd)
            {
                lastTag = 0;
                return 0;
            } else
            {
                int tag = readRawVarint32();
                lastTag = tag;
                // A zero tag read from data would look the same as end of data, so it is rejected.
                if(tag == 0)
                    throw new ProtocolException("Protocol message contained an invalid tag (zero).");
                else
                    return tag;
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Skips the field whose tag was just read, dispatching on the low three wire-type bits. It
     * returns false only for an end-group tag (type 4), which tells a caller's loop to stop.
     */
    public final boolean skipField(int tag)
    {
        try
        {
            switch(tag & 7)
            {
            default:
                throw new ProtocolException("Protocol message tag had invalid wire type.");

            case 0: // '\0'
                readRawVarint32();
                return true;

            case 1: // '\001'
                readRawLittleEndian64();
                return true;

            case 2: // '\002'
                int size = readRawVarint32();
                skipRawBytes(size);
                return true;

            case 3: // '\003'
                // Group start: nested fields are skipped until readTag reaches the end or
                // skipField reports an end-group tag. lastTag must then hold the same field number
                // with wire type 4, so tag 19 (field 2, type 3) requires 20.
                int nextTag;
                do
                {
                    nextTag = readTag();
                    if(nextTag == 0)
                        break;
                } while(skipField(nextTag));
                if(lastTag != (tag >>> 3 << 3 | 4))
                    throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
                return true;

            case 4: // '\004'
                return false;

            case 5: // '\005'
                readRawLittleEndian32();
                return true;
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Advances size bytes. A negative size throws, and a size past currentLimit first moves the
     * reader to the limit and then throws.
     */
    public final void skipRawBytes(int size)
        throws ProtocolException
    {
        if(size < 0)
        {
            throw ProtocolException.negativeSize();
        } else
        {
            int retired = totalBytesRetired;
            int pos = bufferPos;
            int limit = currentLimit;
            if(retired + pos + size > limit)
            {
                skipRawBytes(limit - retired - pos);
                throw ProtocolException.truncatedMessage();
            }
            int available = bufferSize - pos;
            if(size <= available)
            {
                bufferPos = pos + size;
                return;
            }
            // More bytes were requested than are buffered, so the buffer is retired; with no
            // source to load from, the shortfall always ends in a truncated-message error.
            totalBytesRetired = retired + available;
            bufferPos = 0;
            bufferSize = 0;
            if(available < size)
                throw ProtocolException.truncatedMessage();
            else
                return;
        }
    }

    /**
     * Data occupies buffer[offset, offset+length), used in place. No message limit applies until readMessage sets
     * one.
     */
    public CodedInputReader(byte data[], int offset, int length)
    {
        currentLimit = Integer.MAX_VALUE;
        buffer = data;
        // bufferSize is an end index, not a count: offset 4 and length 10 give bufferPos 4 and
        // bufferSize 14.
        bufferSize = length + offset;
        bufferPos = offset;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        // The cast to the inferred T lets the compiler treat the throw as unchecked. The declared
        // RuntimeException is never returned; it only lets callers write throw rethrow(...).
        throw (T)thrown;
    }

}
