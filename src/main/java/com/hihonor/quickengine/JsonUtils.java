package com.hihonor.quickengine;

import android.graphics.PointF;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * JSON helpers: Gson lists and objects from text, and animation points read from a JSON reader.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    /** The text read as a list of clazz; empty or unreadable text gives an empty list. */
    public static <T> ArrayList<T> parseList(Class<T> clazz, String json) {
        List<T> list = JsonParser2.parseList(clazz, json);
        return list == null ? new ArrayList<>() : new ArrayList<>(list);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        return JsonParser2.fromJson(clazz, json);
    }

    /** A point written as [x, y] (extra items skipped), as two numbers or as {"x":..,"y":..}. */
    public static PointF jsonToPoint(JsonReader reader, float scale) throws IOException {
        float x = 0f;
        float y = 0f;
        switch (reader.peek()) {
            case NUMBER:
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                break;
            case BEGIN_ARRAY:
                reader.beginArray();
                x = (float) reader.nextDouble();
                y = (float) reader.nextDouble();
                while (reader.hasNext()) {
                    reader.skipValue();
                }
                reader.endArray();
                break;
            case BEGIN_OBJECT:
                reader.beginObject();
                while (reader.hasNext()) {
                    String name = reader.nextName();
                    if ("x".equals(name)) {
                        x = (float) reader.nextDouble();
                    } else if ("y".equals(name)) {
                        y = (float) reader.nextDouble();
                    } else {
                        reader.skipValue();
                    }
                }
                reader.endObject();
                break;
            default:
                throw new IllegalArgumentException("Unknown point starts with " + reader.peek());
        }
        return new PointF(x * scale, y * scale);
    }

    public static PointF readPoint(JsonReader reader, float scale) throws IOException {
        return jsonToPoint(reader, scale);
    }
}
