package com.hihonor.quickengine;

/**
 * Passed to media queries and media items while a style sheet's media rules are matched. The
 * media items read the current display values themselves.
 */
public final class RuleContext {
}
