/*
 * Declares an empty final class with no members or behavior.
 */
package com.hihonor.quickengine;

public final class NoOpHolder {}
