/*
 * Decodes bytes with Base64Util. Any Throwable is printed and an empty array is returned instead,
 * so callers get zero bytes rather than an exception.
 */
package com.hihonor.quickengine;

public final class ByteDecoder extends HeaderSet {
    public ByteDecoder() {}

    public ByteDecoder(HeaderConfig config) {
        super(config);
    }

    @Override
    public final byte[] decode(byte[] data) {
        byte[] result;
        try {
            result = Base64Util.decode(data);
        } catch (Throwable th) {
            th.printStackTrace();
            result = new byte[0];
        }
        return result;
    }
}
