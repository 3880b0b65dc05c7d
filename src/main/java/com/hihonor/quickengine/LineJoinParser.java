/*
 * Parses a lineJoin command of one argument and keeps that argument as given, without checking it,
 * in a LineJoinCommand.
 */
package com.hihonor.quickengine;

public final class LineJoinParser extends CanvasCommandParsers.CommandParserBase {
    public LineJoinParser() {
        super("lineJoin", 1);
    }

    @Override
    public final ParsedItem parse(String[] args, String rawArgs) {
        return new LineJoinCommand(this.commandName, rawArgs, args[0]);
    }
}
