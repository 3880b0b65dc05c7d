/*
 * Gives BaseImplementation a concrete subclass that adds no members of its own.
 */
package com.hihonor.quickengine;

public final class DefaultImplementation extends BaseImplementation {
}
