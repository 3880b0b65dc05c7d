/*
 * Declares no fields or methods, so it carries no state or behavior.
 */
package com.hihonor.quickengine;

public final class UnusedPlaceholder {
}
