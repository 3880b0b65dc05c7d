/*
 * Empty final class with no fields or methods.
 */
package com.hihonor.quickengine;

public final class NoOpHolder2 {}
