package com.hihonor.quickengine;

import com.tencent.mobileqq.pb.MessageMicro;

import java.util.ArrayList;

import microproto.core.wire.error.ProtocolException;

/**
 * Protobuf-style reader over one fixed byte array with no stream behind it. Positions are counted
 * as totalBytesRetired + bufferPos. currentLimit is an absolute end for the current message,
 * 0x7fffffff when none is set. Bytes past that limit are parked in bufferSizeAfterLimit and hidden
 * from bufferSize.
 */
public final class CodedInputReader
{

    public final byte buffer[];
    public int bufferPos;
    public int bufferSize;
    public int bufferSizeAfterLimit;
    public int currentLimit;
    public int lastTag;
    public int recursionDepth;
    public int totalBytesRetired;

    /**
     * Nothing can be loaded here. When flag is true, the caller needs more bytes, so this always
     * ends in a truncated-message error. When flag is false, the buffer is left empty, which
     * callers read as end of data.
     */
    public final void refillBuffer(boolean flag)
    {
        try
        {
            if(bufferPos < bufferSize)
                throw new IllegalStateException("refillBuffer() called when buffer wasn't empty.");
            // At the current limit the counters are left untouched so later limit arithmetic stays
            // consistent.
            if(totalBytesRetired + bufferSize == currentLimit)
            {
                if(flag)
                    throw ProtocolException.truncatedMessage();
            } else
            {
                totalBytesRetired = totalBytesRetired + bufferSize;
                bufferPos = 0;
                bufferSize = 0;
                if(flag)
                    throw ProtocolException.truncatedMessage();
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * The fast path copies straight from the buffer when all i bytes are present. A zero length,
     * or a length beyond the buffered bytes, goes through readRawBytes, which applies the limit
     * and negative-size checks.
     */
    public final ByteStringMicro readBytes()
    {
        int i = readRawVarint32();
        if(i <= bufferSize - bufferPos && i > 0)
        {
            byte abyte0[] = new byte[i];
            System.arraycopy(buffer, bufferPos, abyte0, 0, i);
            ByteStringMicro bytestringmicro = new ByteStringMicro(abyte0);
            bufferPos = bufferPos + i;
            return bytestringmicro;
        } else
        {
            return ByteStringMicro.copyFrom(readRawBytes(i));
        }
    }

    /**
     * Reads a length prefix, narrows currentLimit to the end of the nested message, merges, then
     * restores the outer limit. Example: totalBytesRetired 0, bufferPos 10, bufferSize 100, length
     * 20 gives newLimit 30, bufferSizeAfterLimit 70 and bufferSize 30.
     */
    public final void readMessage(MessageMicro<?> messagemicro)
    {
        try
        {
            int i = readRawVarint32();
            // The depth check runs before any limit is changed. More than 64 nested levels are
            // rejected.
            if(recursionDepth >= 64)
                throw new ProtocolException("Protocol message had too many levels of nesting.  May be malicious.  Use CodedInputStream.setRecursionLimit() to increase the depth limit.");
            if(i < 0)
                throw ProtocolException.negativeSize();
            int j = totalBytesRetired;
            int newLimit = bufferPos + j + i;
            int oldLimit = currentLimit;
            // A nested message may not run past its parent's limit.
            if(newLimit > oldLimit)
                throw ProtocolException.truncatedMessage();
            currentLimit = newLimit;
            int i1 = bufferSize + bufferSizeAfterLimit;
            bufferSize = i1;
            int bufferEnd = j + i1;
            if(bufferEnd > newLimit)
            {
                bufferSizeAfterLimit = bufferEnd - newLimit;
                bufferSize = i1 - bufferSizeAfterLimit;
            } else
            {
                bufferSizeAfterLimit = 0;
            }
            recursionDepth = recursionDepth + 1;
            messagemicro.mergeFrom(this);
            // The nested parse must end with readTag returning 0 at the limit. Any other last tag
            // is rejected.
            if(lastTag != 0)
                throw new ProtocolException("Protocol message end-group tag did not match expected tag.");
            recursionDepth = recursionDepth - 1;
            currentLimit = oldLimit;
            // This mirrors the narrowing above, now against oldLimit, so the parked bytes become
            // visible again.
            i1 = bufferSize + bufferSizeAfterLimit;
            bufferSize = i1;
            bufferEnd = totalBytesRetired + i1;
            if(bufferEnd > oldLimit)
            {
                bufferSizeAfterLimit = bufferEnd - oldLimit;
                bufferSize = i1 - bufferSizeAfterLimit;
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
     * At the end of the buffer, refillBuffer(true) throws, so reading past the data or the current
     * limit always fails.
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
     * A request that crosses currentLimit first skips up to the limit, then fails as truncated.
     * Requests that fit in the buffered bytes are copied directly.
     */
    public final byte[] readRawBytes(int i)
    {
        try
        {
            if(i < 0)
                throw ProtocolException.negativeSize();
            int j = totalBytesRetired;
            int k = bufferPos;
            int limit = currentLimit;
            if(j + k + i > limit)
            {
                skipRawBytes(limit - j - k);
                throw ProtocolException.truncatedMessage();
            }
            int l = bufferSize;
            int i1 = l - k;
            byte abyte0[] = buffer;
            if(i <= i1)
            {
                byte abyte1[] = new byte[i];
                System.arraycopy(abyte0, k, abyte1, 0, i);
                bufferPos = bufferPos + i;
                return abyte1;
            }
            // refillBuffer(true) throws here, so a request longer than the buffered bytes fails as
            // truncated.
            if(i < 4096)
            {
                byte abyte2[] = new byte[i];
                System.arraycopy(abyte0, k, abyte2, 0, i1);
                int j1 = bufferSize;
                do
                {
                    bufferPos = j1;
                    refillBuffer(true);
                    int remaining = i - i1;
                    int size = bufferSize;
                    if(remaining <= size)
                    {
                        System.arraycopy(abyte0, 0, abyte2, i1, remaining);
                        bufferPos = remaining;
                        return abyte2;
                    }
                    System.arraycopy(abyte0, 0, abyte2, i1, size);
                    j1 = bufferSize;
                    i1 += j1;
                } while(true);
            }
            totalBytesRetired = j + l;
            bufferPos = 0;
            bufferSize = 0;
            int remaining = i - i1;
            ArrayList arraylist = new ArrayList();
            while(remaining > 0)
            {
                int chunk = Math.min(remaining, 4096);
                byte abyte3[] = new byte[chunk];
                // There is no underlying stream, so any bytes beyond the buffer are missing
                if(chunk > 0)
                    throw ProtocolException.truncatedMessage();
                remaining -= chunk;
                arraylist.add(abyte3);
            }
            byte abyte4[] = new byte[i];
            System.arraycopy(abyte0, k, abyte4, 0, i1);
            for(int i2 = 0; i2 < arraylist.size(); i2++)
            {
                byte abyte5[] = (byte[])arraylist.get(i2);
                System.arraycopy(abyte5, 0, abyte4, i1, abyte5.length);
                i1 += abyte5.length;
            }

            return abyte4;
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Least significant byte first. For example, bytes 01 02 00 00 give 0x0201 = 513.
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
     * Same order over eight bytes, with each byte masked before widening so sign bits do not
     * spread.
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
     * Uses 7 bits per byte, low group first. A set high bit means another byte follows. For
     * example, 0xAC 0x02 gives 0x2C | 2<<7 = 300. Only the low 32 bits are kept. After a fifth
     * byte with its high bit set, up to five more bytes may follow, ten in total. Anything longer
     * is malformed.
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
                        i |= j << 28;
                        if(j < 0)
                        {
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
     * The shift runs 0, 7, ..., 63, so at most ten bytes are read. A tenth byte that still has its
     * high bit set is malformed.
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
     * Decodes as UTF-8. The fast path decodes in place without an extra copy.
     */
    public final String readString()
    {
        try
        {
            int i = readRawVarint32();
            if(i <= bufferSize - bufferPos && i > 0)
            {
                String s = new String(buffer, bufferPos, i, "UTF-8");
                bufferPos = bufferPos + i;
                return s;
            } else
            {
                return new String(readRawBytes(i), "UTF-8");
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * Returns 0, and stores it in lastTag, at the end of the data or at the current limit. A zero
     * tag actually read from the data is an error, so 0 always means end.
     */
    public final int readTag()
    {
        try
        {
            if(bufferPos == bufferSize)
                refillBuffer(false);
            boolean flag;
            if(bufferPos == bufferSize)
                flag = true;
            else
                flag = false;
            if(flag)
            {
                lastTag = 0;
                return 0;
            } else
            {
                int i = readRawVarint32();
                lastTag = i;
                if(i == 0)
                    throw new ProtocolException("Protocol message contained an invalid tag (zero).");
                else
                    return i;
            }
        }
        catch(Throwable throwable)
        {
            throw rethrow(throwable);
        }
    }

    /**
     * The low three bits of the tag are the wire type. false is returned only for end-group (4) so
     * the caller stops. A start-group (3) skips nested fields until the matching end tag; for
     * example, start tag 0x0B (field 1) expects end tag 0x0C.
     */
    public final boolean skipField(int i)
    {
        try
        {
            switch(i & 7)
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
                int j;
                do
                {
                    j = readTag();
                    if(j == 0)
                        break;
                } while(skipField(j));
                if(lastTag != (i >>> 3 << 3 | 4))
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
     * Uses the same limit rule as readRawBytes. Skipping beyond the buffered bytes retires them
     * and then fails as truncated.
     */
    public final void skipRawBytes(int i)
        throws ProtocolException
    {
        if(i < 0)
        {
            throw ProtocolException.negativeSize();
        } else
        {
            int j = totalBytesRetired;
            int k = bufferPos;
            int l = currentLimit;
            if(j + k + i > l)
            {
                skipRawBytes(l - j - k);
                throw ProtocolException.truncatedMessage();
            }
            int i1 = bufferSize - k;
            if(i <= i1)
            {
                bufferPos = k + i;
                return;
            }
            totalBytesRetired = j + i1;
            bufferPos = 0;
            bufferSize = 0;
            if(i1 < i)
                throw ProtocolException.truncatedMessage();
            else
                return;
        }
    }

    /**
     * Data occupies buffer[i, i+j), used in place. No message limit applies until readMessage sets
     * one.
     */
    public CodedInputReader(byte abyte0[], int i, int j)
    {
        currentLimit = 0x7fffffff;
        buffer = abyte0;
        bufferSize = j + i;
        bufferPos = i;
    }

    // Throws a checked exception without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T)thrown;
    }

}
