/*
 * Two static helpers sit here. buildAiuConfig wraps a CacheRecord.Builder call with three fixed
 * strings and an empty value array, and returns null instead of propagating a com.loc.k thrown
 * while building. readChunk decodes the shared blob through StringDecoder on its first call, then
 * treats the start of the blob as a table of 4-byte entries that locate variable-length chunks
 * further on.
 */
package com.hihonor.quickengine;

public final class AiuConfigProvider {
    /**
     * Filled lazily by readChunk and reused by every later call.
     */
    public static byte[] dataBlob;

    public static CacheRecord buildAiuConfig() {
        try {
            CacheRecord.Builder builder = new CacheRecord.Builder("aiu", "1.0.0", "aiu");
            builder.setValues(new String[0]);
            return builder.build();
        } catch (com.loc.k e) {
            e.printStackTrace();
            return null;
        }
    }

    // Each 4-byte table entry holds a 2-byte offset and a 2-byte length into the blob.
    public static byte[] readChunk(int i) {
        if (dataBlob == null) {
            dataBlob = StringDecoder.decode("ADgAIwBbAA8AagAIAHIAEwCFAD8AxABDAQcAIQEoADgBYAA8AZwAnwI7APADKwAHAzIADAM+AA9LWVc1a2NtOXBaQzV2Y3k1VFpYSjJhV05sVFdGdVlXZGxjZ1FaMlYwVTJWeWRtbGpaUUljR2h2Ym1VVWFYQm9iMjVsYzNWaWFXNW1id01ZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsVVpXeGxjR2h2Ym5ra1UzUjFZZ1FZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOGtVM1IxWWdHVkZKQlRsTkJRMVJKVDA1ZloyVjBSR1YyYVdObFNXUT1FWTI5dExtRnVaSEp2YVdRdWFXNTBaWEp1WVd3dWRHVnNaWEJvYjI1NUxrbFVaV3hsY0dodmJua0lZMjl0TG1GdVpISnZhV1F1YVc1MFpYSnVZV3d1ZEdWc1pYQm9iMjU1TGtsUWFHOXVaVk4xWWtsdVptOEVJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSndhMmNpT2lJbGN5SXNJbTF2WkdWc0lqb2lKWE1pTENKaGNIQnVZVzFsSWpvaUpYTWlMQ0poY0hCMlpYSnphVzl1SWpvaUpYTWlMQ0p6ZVhOMlpYSnphVzl1SWpvaUpYTWlMQUdJbXRsZVNJNklpVnpJaXdpY0d4aGRHWnZjbTBpT2lKaGJtUnliMmxrSWl3aVpHbDFJam9pSlhNaUxDSnRZV01pT2lJbGN5SXNJblJwWkNJNklpVnpJaXdpZFcxcFpIUWlPaUlsY3lJc0ltMWhiblZtWVdOMGRYSmxJam9pSlhNaUxDSmtaWFpwWTJVaU9pSWxjeUlzSW5OcGJTSTZJaVZ6SWl3aWNHdG5Jam9pSlhNaUxDSnRiMlJsYkNJNklpVnpJaXdpWVhCd2RtVnljMmx2YmlJNklpVnpJaXdpWVhCd2JtRnRaU0k2SWlWeklnPUlZV2xrUFFNZkhObGNtbGhiRDBRWVc1a2NtOXBaRjlwWkE=");
        }
        byte[] entry = new byte[4];
        System.arraycopy(dataBlob, i * 4, entry, 0, 4);
        // Bytes are masked with 255 so they read as unsigned, then combined big-endian: entry
        // bytes 0x01 and 0x2C give 1*256+44 = 300, so offsets and lengths range from 0 to 65535.
        int offset = ((entry[0] & 255) * 256) + (entry[1] & 255);
        int length = ((entry[2] & 255) * 256) + (entry[3] & 255);
        byte[] chunk = new byte[length];
        System.arraycopy(dataBlob, offset, chunk, 0, length);
        return chunk;
    }
}
