package com.hihonor.quickengine;

/**
 * Token for the "end" keyword.
 */
public final class EndToken extends Token {

    public EndToken() {
        // Token type 1 with the text "end".
        super(1, "end");
    }
}
