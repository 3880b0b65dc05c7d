/*
 * Prebuilt Lottie JsonReader.Options for the keys nm, ind, ks and hd, which selectName maps to
 * indexes 0 to 3.
 */
package com.hihonor.quickengine;

import com.airbnb.lottie.parser.moshi.JsonReader;

public final class ShapeFieldNames {

    public static final JsonReader.Options NAMES = JsonReader.Options.of("nm", "ind", "ks", "hd");

    private ShapeFieldNames() {
    }
}
