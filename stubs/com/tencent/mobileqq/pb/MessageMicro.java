// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.mobileqq.pb;

import com.hihonor.quickengine.CodedInputReader;
import com.hihonor.quickengine.ProtoMessage;
import java.io.IOException;
import java.lang.reflect.Field;
import minigame.engine.protocol.micro.InvalidProtocolBufferMicroException;
import proto.output.CodedOutputStream;

/**
 * A protobuf message whose fields are found through its static __fieldMap__: each tag names a
 * public field (a ProtoMessage) that reads and writes itself.
 */
public class MessageMicro<T extends MessageMicro<T>> extends ProtoMessage {

    /** Tags, field names and defaults of a message class. */
    public static class a {
        final int[] tags;
        final String[] names;
        final Object[] defaults;
        final Class<?> type;
        private Field[] fields;

        a(int[] tags, String[] names, Object[] defaults, Class<?> type) {
            this.tags = tags;
            this.names = names;
            this.defaults = defaults;
            this.type = type;
        }

        synchronized Field[] fields() {
            if (fields == null) {
                Field[] found = new Field[names.length];
                for (int i = 0; i < names.length; i++) {
                    try {
                        found[i] = type.getField(names[i]);
                    } catch (NoSuchFieldException e) {
                        throw new IllegalStateException("no field " + names[i] + " in " + type.getName(), e);
                    }
                }
                fields = found;
            }
            return fields;
        }
    }

    public static final class FieldMap extends a {
        FieldMap(int[] tags, String[] names, Object[] defaults, Class<?> type) {
            super(tags, names, defaults, type);
        }
    }

    public static FieldMap initFieldMap(int[] tags, String[] names, Object[] defaults, Class<?> type) {
        return new FieldMap(tags, names, defaults, type);
    }

    private a fieldMap() {
        try {
            Field f = getClass().getField("__fieldMap__");
            return (a) f.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no __fieldMap__ in " + getClass().getName(), e);
        }
    }

    private ProtoMessage field(a map, int index) {
        try {
            return (ProtoMessage) map.fields()[index].get(this);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    public final T mergeFrom(byte[] data) throws InvalidProtocolBufferMicroException {
        try {
            return mergeFrom(new CodedInputReader(data, 0, data.length));
        } catch (RuntimeException e) {
            throw new InvalidProtocolBufferMicroException(String.valueOf(e.getMessage()));
        }
    }

    @SuppressWarnings("unchecked")
    public T mergeFrom(CodedInputReader input) {
        a map = fieldMap();
        while (true) {
            int tag = input.readTag();
            if (tag == 0) {
                break;
            }
            int index = -1;
            for (int i = 0; i < map.tags.length; i++) {
                if (map.tags[i] == tag) {
                    index = i;
                    break;
                }
            }
            if (index < 0) {
                if (!input.skipField(tag)) {
                    break;
                }
            } else {
                field(map, index).readFrom(input);
            }
        }
        return (T) this;
    }

    private int bodySize() {
        a map = fieldMap();
        int size = 0;
        for (int i = 0; i < map.tags.length; i++) {
            size += field(map, i).computeSize(map.tags[i] >>> 3);
        }
        return size;
    }

    /** The message itself, as a field of a message gives its value. */
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this;
    }

    public final byte[] toByteArray() {
        int size = bodySize();
        byte[] out = new byte[size];
        try {
            writeBody(new CodedOutputStream(out, 0, size));
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    private void writeBody(CodedOutputStream output) throws IOException {
        a map = fieldMap();
        for (int i = 0; i < map.tags.length; i++) {
            field(map, i).writeTo(output, map.tags[i] >>> 3);
        }
    }

    // ---- a message as a field of another message ----

    @Override
    public void clear(Object defaultValue) {
        a map = fieldMap();
        for (int i = 0; i < map.tags.length; i++) {
            field(map, i).clear(map.defaults[i]);
        }
    }

    @Override
    public int computeSize(int fieldNumber) {
        int body = bodySize();
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32Size(body) + body;
    }

    @Override
    public int computeSizeDirectly(int fieldNumber, Object value) {
        return ((MessageMicro<?>) value).computeSize(fieldNumber);
    }

    @Override
    public void copyFrom(ProtoMessage other) {
        try {
            mergeFrom(((MessageMicro<?>) other).toByteArray());
        } catch (InvalidProtocolBufferMicroException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void readFrom(CodedInputReader input) {
        input.readMessage(this);
    }

    @Override
    public Object readFromDirectly(CodedInputReader input) {
        readFrom(input);
        return this;
    }

    @Override
    public void writeTo(CodedOutputStream output, int fieldNumber) throws IOException {
        output.writeUInt32NoTag((fieldNumber << 3) | 2);
        output.writeUInt32NoTag(bodySize());
        writeBody(output);
    }

    @Override
    public void writeToDirectly(CodedOutputStream output, int fieldNumber, Object value) throws IOException {
        ((MessageMicro<?>) value).writeTo(output, fieldNumber);
    }
}
