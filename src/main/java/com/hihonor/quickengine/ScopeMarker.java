/*
 * Empty class, restricted to use within its library group.
 */
package com.hihonor.quickengine;

import androidx.annotation.RestrictTo;

@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public final class ScopeMarker {
}
