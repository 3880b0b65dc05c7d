/*
 * Factory for the "beginPath" command. createOperation returns a new PathStartOperation built from
 * that command and the given name, and ignores the type and position arguments.
 */
package com.hihonor.quickengine;

/**
 * creates the beginPath operation
 */
public final class BeginPathOperationFactory extends CanvasCommandParser {
    public BeginPathOperationFactory() {
        super("beginPath");
    }

    @Override
    public final ParseResult createOperation(String name, char type, int lineNumber, int positionInLine) {
        return new PathStartOperation(command, name);
    }
}
