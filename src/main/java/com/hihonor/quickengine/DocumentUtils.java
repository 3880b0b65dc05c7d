package com.hihonor.quickengine;

/**
 * Where the document being opened from a card was reached from: the card page and the app.
 * Both are "" unless the document is an internal file of the card.
 */
public final class DocumentUtils {
    public static volatile String pageFrom = "";
    public static volatile String appFrom = "";

    private DocumentUtils() {
    }
}
