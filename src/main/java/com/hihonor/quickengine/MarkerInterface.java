/*
 * Declares an empty interface with no members, so it works only as a type marker.
 */
package com.hihonor.quickengine;

public interface MarkerInterface {
}
