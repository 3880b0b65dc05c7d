package com.hihonor.quickengine;

/**
 * Handles a JS call whose first argument is a string; V8FunctionBridge returns its result to JS.
 */
public interface StringArgumentHandler {
    Object handle(String argument);
}
