/*
 * Maps three style names to int identifiers. CustomizeDownloadButton is an inline constant, while
 * the other two are set in the static initializer.
 */
package org.brivirel.widgets;

public final class R$style {
    public static final int CodeDownloadButtonStyle;
    public static final int CustomizeDownloadButton = 2131886325;
    public static final int Media_Dialog_Progress;

    private R$style() {
    }

    static {
        CodeDownloadButtonStyle = 2131886324;
        Media_Dialog_Progress = 2131886393;
    }
}
