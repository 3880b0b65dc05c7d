/*
 * Decodes a byte array of length-prefixed advertising records into a list of AdRecord objects, and
 * expands short hex UUID strings into full UUIDs. parseRecords walks a little-endian ByteBuffer
 * one record at a time: a length byte, a type byte, then a payload. Depending on the type, the
 * payload becomes UUID strings, text, raw bytes, or a Pair of a UUID string and bytes. Any bytes a
 * record leaves unread are skipped, so the next length byte lines up.
 */
package com.hihonor.quickengine;

import android.util.Pair;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.UUID;

public final class AdvertiseDataParser {
    /**
     * Reads up to n bytes, clamped to what the buffer still holds, so a length past the end gives
     * a shorter array instead of an exception; n of zero or below gives an empty array and leaves
     * the position unchanged.
     */
    public static byte[] readBytes(ByteBuffer buffer, int n) {
        if (n <= 0) {
            return new byte[0];
        }
        byte[] ret = new byte[Math.min(n, buffer.remaining())];
        buffer.get(ret);
        return ret;
    }

    /**
     * Names of eight characters or fewer are left-padded with zeros to eight hex digits and given
     * the fixed suffix, so "180d" becomes "0000180d-0000-1000-8000-00805f9b34fb"; longer names
     * must already be full UUID strings, or UUID.fromString throws IllegalArgumentException.
     */
    public static UUID toUuid(String uuidName) throws IllegalArgumentException {
        if (uuidName.length() <= 8) {
            String uuidFormat = "00000000";
            return UUID.fromString(
                    uuidFormat.substring(uuidName.length()) + uuidName + "-0000-1000-8000-00805f9b34fb");
        } else {
            return UUID.fromString(uuidName);
        }
    }

    public static ArrayList parseRecords(byte[] bytes) {
        ArrayList ret = new ArrayList();
        ByteBuffer buffer = ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
        // Stops once two or fewer bytes remain, since a record needs at least a length byte and a
        // type byte.
        while (buffer.remaining() > 2) {
            // Masking makes the length unsigned, 0 to 255; a zero length ends parsing and drops
            // any remaining bytes.
            int size = buffer.get() & 0xff;
            if (size == 0) {
                break;
            }
            int type = buffer.get() & 0xff;
            AdRecord r = null;
            // The length byte counts the type byte, so size is now the payload length; length 5
            // with type 0x03 leaves 4, read below as two 16-bit UUIDs.
            size -= 1;
            switch (type) {
                case 0x02:
                case 0x03:
                    while (size >= 2) {
                        r = new AdRecord(type);
                        // The 16-bit value is printed as eight hex digits ahead of the fixed
                        // suffix; %x treats a Short as unsigned, so 0xFFFF gives 0000FFFF.
                        r.payload = String.format("%08x-0000-1000-8000-00805f9b34fb",
                                Short.valueOf(buffer.getShort())).toUpperCase();
                        ret.add(r);
                        size -= 2;
                    }
                    break;
                case 0x04:
                case 0x05:
                    while (size >= 4) {
                        r = new AdRecord(type);
                        r.payload = String.format("%08x-0000-1000-8000-00805f9b34fb",
                                Integer.valueOf(buffer.getInt())).toUpperCase();
                        ret.add(r);
                        size -= 4;
                    }
                    break;
                case 0x06:
                case 0x07:
                    while (size >= 16) {
                        r = new AdRecord(type);
                        // The first long read becomes the least significant half of the UUID,
                        // matching the little-endian order of the whole 16-byte value.
                        long high = buffer.getLong();
                        long low = buffer.getLong();
                        r.payload = new UUID(low, high).toString().toUpperCase();
                        ret.add(r);
                        size -= 16;
                    }
                    break;
                case 0x08:
                case 0x09:
                    r = new AdRecord(type);
                    byte[] payload = readBytes(buffer, size);
                    r.payload = new String(payload, StandardCharsets.UTF_8);
                    ret.add(r);
                    size = 0;
                    break;
                // Payload is a Pair of the 32-bit service UUID and the bytes after it; a payload
                // shorter than 4 bytes is skipped below.
                case 0x20:
                    if (size < 4) {
                        break;
                    }
                    r = new AdRecord(type);
                    String uuid = String.format("%08x-0000-1000-8000-00805f9b34fb",
                            Integer.valueOf(buffer.getInt())).toUpperCase();
                    int curInt = size - 4;
                    payload = readBytes(buffer, curInt);
                    r.payload = new Pair<>(uuid, payload);
                    ret.add(r);
                    size = 0;
                    break;
                case 0x21:
                    r = new AdRecord(type);
                    long high = buffer.getLong();
                    long low = buffer.getLong();
                    UUID uuid2 = new UUID(low, high);
                    int curInt2 = size - 16;
                    payload = readBytes(buffer, curInt2);
                    r.payload = new Pair<>(uuid2.toString().toUpperCase(), payload);
                    ret.add(r);
                    size = 0;
                    break;
                case 0x16:
                    r = new AdRecord(type);
                    String uuid3 = String.format("%08x-0000-1000-8000-00805f9b34fb",
                            Short.valueOf(buffer.getShort())).toUpperCase();
                    int curInt3 = size - 2;
                    payload = readBytes(buffer, curInt3);
                    r.payload = new Pair<>(uuid3, payload);
                    ret.add(r);
                    size = 0;
                    break;
                case 0xFF:
                    r = new AdRecord(type);
                    payload = readBytes(buffer, size);
                    r.payload = payload;
                    ret.add(r);
                    size = 0;
                    break;
                default:
                    // Unknown type
                    break;
            }

            // skip others quietly
            if (size > 0) {
                ((Buffer) buffer).position(buffer.position() + Math.min(size, buffer.remaining()));
            }
        }
        return ret;
    }

    /**
     * One parsed record: the unsigned type byte, and a payload that is a String for the UUID-list
     * and text types, a Pair of UUID string and byte array for 0x16, 0x20 and 0x21, and a byte
     * array for 0xFF.
     */
    public static final class AdRecord {
        public final int type;
        /**
         * Refer to detailed type
         */
        public Object payload;

        public AdRecord(int type) {
            this.type = type;
        }
    }
}
