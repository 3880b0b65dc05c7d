/*
 * Declares a final class with no fields or methods of its own.
 */
package com.hihonor.quickengine;

public final class EmptyHolder2 {
}
