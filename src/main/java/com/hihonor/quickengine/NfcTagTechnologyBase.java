/*
 * Abstract base for NFC tag technologies that declares transceive, maximum transceive length and
 * timeout for subclasses to implement. Its static helper uses reflection to call
 * transceive(byte[], boolean) declared on android.nfc.tech.BasicTagTechnology, passing false as
 * the flag.
 */
package com.hihonor.quickengine;

import android.nfc.NfcAdapter;
import android.nfc.tech.TagTechnology;
import android.text.TextUtils;

import java.io.IOException;
import java.lang.reflect.Method;

public abstract class NfcTagTechnologyBase extends NfcTechWrapper {
    public NfcTagTechnologyBase(NfcAdapter adapter, TagTechnology tagTech) {
        super(adapter, tagTech);
    }

    public abstract byte[] transceive(byte[] data) throws IOException;

    public abstract int getMaxTransceiveLength();

    public abstract void setTimeout(int timeout) throws IllegalArgumentException;

    /**
     * Returns the raw response, or null when the lookup or the invocation throws. Every Throwable
     * is logged under the ReflectUtils tag and is not passed on. techImpl must be an instance of
     * BasicTagTechnology for invoke to succeed.
     */
    public static byte[] transceiveReflective(TagTechnology techImpl, byte[] data) {
        Class<?>[] parameterTypes = new Class<?>[]{byte[].class, Boolean.TYPE};
        Object[] parameters = new Object[]{data, Boolean.FALSE};
        Object result = null;

        try {
            String className;
            String methodName;
            if (!TextUtils.isEmpty(className = "android.nfc.tech.BasicTagTechnology")) {
                Class<?> cls = Class.forName(className);
                if (!TextUtils.isEmpty(methodName = "transceive")) {
                    Method method = cls.getDeclaredMethod(methodName, parameterTypes);
                    if (method != null) {
                        // setAccessible lets the call go through even when the declared method is
                        // not public.
                        method.setAccessible(true);
                        result = method.invoke(techImpl, parameters);
                    } else {
                        Logger3.warn("ReflectUtils", "null of method");
                    }
                } else {
                    Logger3.warn("ReflectUtils", "null of cls or methodName");
                }
            } else {
                Logger3.warn("ReflectUtils", "null of clsName");
            }
        } catch (Throwable throwable) {
            Logger3.error("ReflectUtils", "Throwable", throwable);
        }

        return (byte[]) result;
    }
}
