package com.hihonor.quickengine;

public final class TextBaselineFunction extends CanvasCommandParser.Factory {
    public TextBaselineFunction() {
        super("textBaseline", 1);
    }

    @Override
    public final ParseResult create(String[] strArr, String str) {
        // The first argument is kept as the raw string, with no checking here.
        return new TextBaselineValue(this.name, str, strArr[0]);
    }
}
