/*
 * Empty marker interface with no methods to implement.
 */
package com.hihonor.quickengine;

public interface MarkerInterface2 {
}
