/*
 * Declares no members, so it acts only as a type that classes can implement.
 */
package com.hihonor.quickengine;

public interface MarkerInterface3 {
}
