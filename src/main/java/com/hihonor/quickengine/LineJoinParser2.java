/*
 * Builds a StrokeJoinStyle for the lineJoin attribute from the first split part, keeping the raw
 * argument text alongside it.
 */
package com.hihonor.quickengine;

public final class LineJoinParser2 extends AttributeRegistry.AttributeFactory {
    public LineJoinParser2() {
        super("lineJoin", 1);
    }

    @Override
    public final ParsedProperty parse(String[] parts, String arguments) {
        return new StrokeJoinStyle(this.commandName, arguments, parts[0]);
    }
}
