/*
 * Prepends a header to the payload and returns the combined array: twelve strings written by
 * Base64Util.writeString, then one zero byte. The strings are two fixed labels, three Build
 * fields, and values read from the context through helper calls; the cipher wrapper is only handed
 * to the BaseProcessor constructor.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;

import java.io.ByteArrayOutputStream;

public final class DeviceInfoEncoder extends BaseProcessor {
    public final Context context;

    public DeviceInfoEncoder(Context context, CipherWrapper cipherWrapper) {
        super(cipherWrapper);
        this.context = context;
    }

    @Override
    public final byte[] encode(byte[] payload) {
        Context context = this.context;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Stays empty unless every write succeeds, because the stream's bytes are copied out only
        // after the last write.
        byte[] header = new byte[0];
        try {
            Base64Util.writeString(byteArrayOutputStream, "1.2.13.6");
            Base64Util.writeString(byteArrayOutputStream, "Android");
            Base64Util.writeString(byteArrayOutputStream, com.loc.f0.t(context));
            Base64Util.writeString(byteArrayOutputStream, com.loc.f0.o(context));
            Base64Util.writeString(byteArrayOutputStream, com.loc.f0.l(context));
            Base64Util.writeString(byteArrayOutputStream, Build.MANUFACTURER);
            Base64Util.writeString(byteArrayOutputStream, Build.MODEL);
            Base64Util.writeString(byteArrayOutputStream, Build.DEVICE);
            Base64Util.writeString(byteArrayOutputStream, com.loc.f0.v(context));
            Base64Util.writeString(byteArrayOutputStream, com.loc.d0.d(context));
            Base64Util.writeString(byteArrayOutputStream, com.loc.d0.e(context));
            Base64Util.writeString(byteArrayOutputStream, com.loc.d0.g(context));
            byteArrayOutputStream.write(new byte[]{(byte) 0});
            header = byteArrayOutputStream.toByteArray();
        } catch (Throwable e) {
            // Any failure is logged and the partial header is dropped, so the result is then a
            // plain copy of the payload.
            com.loc.b.g("sm", "gh", e);
        } finally {
            try {
                byteArrayOutputStream.close();
            } catch (Throwable closeError) {
                closeError.printStackTrace();
            }
        }
        // device header first, then the payload
        byte[] result = new byte[header.length + payload.length];
        // A 40-byte header and a 10-byte payload give a 50-byte result, with the payload starting
        // at offset 40.
        System.arraycopy(header, 0, result, 0, header.length);
        System.arraycopy(payload, 0, result, header.length, payload.length);
        return result;
    }
}
