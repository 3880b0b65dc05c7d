/*
 * Declares an empty final class with no fields or methods.
 */
package com.hihonor.quickengine;

public final class PlaceholderHolder {}
