/*
 * Declares a final class with no fields, methods or constructors.
 */
package com.hihonor.quickengine;

public final class EmptyHolder3 {}
