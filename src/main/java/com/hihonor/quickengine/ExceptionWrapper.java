package com.hihonor.quickengine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.NotSerializableException;
import java.io.ObjectOutputStream;

/**
 * An exception of the JS runtime made ready to cross the process boundary: toBytes gives it in
 * Java serialisation, which the card host reads back with an ObjectInputStream.
 */
public final class ExceptionWrapper {
    public final Throwable exception;

    private ExceptionWrapper(Throwable exception) {
        this.exception = exception;
    }

    public static ExceptionWrapper wrap(Throwable exception) {
        return new ExceptionWrapper(exception);
    }

    /**
     * The serialised exception; an exception that can't be serialised is sent as a plain
     * Exception with its text; null gives an empty array.
     */
    public byte[] toBytes() {
        if (exception == null) {
            return new byte[0];
        }
        try {
            return serialize(exception);
        } catch (NotSerializableException e) {
            try {
                return serialize(new Exception(exception.toString()));
            } catch (IOException e2) {
                return new byte[0];
            }
        } catch (IOException e) {
            return new byte[0];
        }
    }

    private static byte[] serialize(Throwable throwable) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(throwable);
        }
        return bytes.toByteArray();
    }
}
