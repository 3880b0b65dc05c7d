/*
 * Holds a prebuilt Lottie JSON reader option set matching the keys nm, hd and it.
 */
package com.hihonor.quickengine;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class PropertyKeys {

    private PropertyKeys() {
    }

    public static final JsonReader.Options propertyNames = JsonReader.Options.of("nm", "hd", "it");
}
