/*
 * Registers the "fill" attribute and parses any value into a FillProperty, ignoring the char and
 * int arguments.
 */
package com.hihonor.quickengine;

public final class FillAttribute extends AttributeRegistry {
    public FillAttribute() {
        super("fill");
    }

    @Override
    public final ParsedProperty parse(String str, char c, int i, int j) {
        return new FillProperty(this.attributeName, str);
    }
}
