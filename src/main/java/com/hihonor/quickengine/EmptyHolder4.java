/*
 * An empty final class with no fields or methods, carrying no state or behavior.
 */
package com.hihonor.quickengine;

public final class EmptyHolder4 {
}
