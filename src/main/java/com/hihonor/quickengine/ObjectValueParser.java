/*
 * Stateless singleton ValueParser that passes each reader and scale straight to
 * JsonValueReader.readValue; the private constructor keeps INSTANCE the only instance.
 */
package com.hihonor.quickengine;

import com.airbnb.lottie.parser.moshi.JsonReader;

import java.io.IOException;

public final class ObjectValueParser implements ValueParser {
    public static final ObjectValueParser INSTANCE = new ObjectValueParser();

    private ObjectValueParser() {
    }

    @Override
    public final Object parse(JsonReader jsonReader, float scale) throws IOException {
        return JsonValueReader.readValue(jsonReader, scale);
    }
}
