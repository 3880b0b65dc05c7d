// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.mobileqq.pb;

import com.hihonor.quickengine.CodedInputReader;
import com.hihonor.quickengine.ProtoField;
import com.hihonor.quickengine.ProtoMessage;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import proto.output.CodedOutputStream;

/** A string field of a protobuf message. */
public final class PBStringField extends ProtoField {
    private String value;

    public PBStringField(String value) {
        this.value = value;
        setHasFlag(false);
    }

    public String get() {
        return value;
    }

    public void set(String value) {
        this.value = value;
        setHasFlag(true);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public void clear(Object defaultValue) {
        this.value = defaultValue instanceof String ? (String) defaultValue : "";
        setHasFlag(false);
    }

    @Override
    public int computeSize(int fieldNumber) {
        return has() ? computeSizeDirectly(fieldNumber, value) : 0;
    }

    @Override
    public int computeSizeDirectly(int fieldNumber, Object v) {
        int len = bytes((String) v).length;
        return CodedOutputStream.computeTagSize(fieldNumber) + CodedOutputStream.computeUInt32Size(len) + len;
    }

    @Override
    public void copyFrom(ProtoMessage other) {
        PBStringField field = (PBStringField) other;
        this.value = field.value;
        setHasFlag(field.has());
    }

    @Override
    public void readFrom(CodedInputReader input) {
        this.value = input.readString();
        setHasFlag(true);
    }

    @Override
    public Object readFromDirectly(CodedInputReader input) {
        return input.readString();
    }

    @Override
    public void writeTo(CodedOutputStream output, int fieldNumber) throws IOException {
        if (has()) {
            writeToDirectly(output, fieldNumber, value);
        }
    }

    @Override
    public void writeToDirectly(CodedOutputStream output, int fieldNumber, Object v) throws IOException {
        byte[] b = bytes((String) v);
        output.writeUInt32NoTag((fieldNumber << 3) | 2);
        output.writeUInt32NoTag(b.length);
        output.writeRawBytes(b);
    }
}
