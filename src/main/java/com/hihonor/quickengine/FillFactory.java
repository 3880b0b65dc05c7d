/*
 * Parser registered under the command name "fill". It turns each parsed item into a
 * CanvasPathDrawable that carries the command name and the item name.
 */
package com.hihonor.quickengine;

public final class FillFactory extends CanvasCommandParser {
    public FillFactory() {
        super("fill");
    }

    @Override
    public final ParsedItem createItem(String name, char pseudo,
                                         int version, int length) {
        return new CanvasPathDrawable(commandName, name);
    }
}
