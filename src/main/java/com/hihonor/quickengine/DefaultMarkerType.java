/*
 * MarkerType implementation that declares no members of its own.
 */
package com.hihonor.quickengine;

public final class DefaultMarkerType implements MarkerType {
}
