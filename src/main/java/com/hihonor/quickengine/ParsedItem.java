/*
 * Base class for parse results that keeps one immutable text string for its subclasses.
 */
package com.hihonor.quickengine;

public abstract class ParsedItem {
    public final String text;

    public ParsedItem(String text) {
        this.text = text;
    }
}
