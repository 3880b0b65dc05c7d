/*
 * Registry for "stroke" that turns each value string into a draw op named after the registry,
 * ignoring the other arguments.
 */
package com.hihonor.quickengine;

public final class StrokeShapeFactory extends AttributeRegistry {
    public StrokeShapeFactory() {
        super("stroke");
    }

    @Override
    public final ParsedProperty createStrokeShape(String str, char c, int i, int i2) {
        return new PathDrawOp(name, str);
    }
}
