/*
 * Names three int constants for style entries; no instance can be created.
 */
package org.brivirel.honorcard.features;

public final class R$style {
    public static final int AgdDownLoad_Activity = 2131886081;
    public static final int HapTheme_WebView = 2131886342;
    public static final int Media_Activity = 2131886392;

    private R$style() {
    }
}
