/*
 * Holds the int identifier of the style resource HapTheme_WebView.
 */
package org.brivirel.features;

public final class R$style {
    public static final int HapTheme_WebView = 2131886342;

    private R$style() {
    }
}
