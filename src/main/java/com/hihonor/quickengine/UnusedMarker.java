/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.hihonor.quickengine;

public final class UnusedMarker {
}
