/*
 * An empty interface that declares no methods or constants.
 */
package com.hihonor.quickengine;

public interface EmptyMarker3 {
}
