/*
 * Marker interface with no methods; implementing it only tags a type.
 */
package com.hihonor.quickengine;

public interface EmptyMarker2 {
}
