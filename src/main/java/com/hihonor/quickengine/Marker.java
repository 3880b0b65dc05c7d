/*
 * Declares no members, so implementing it adds a type but no behaviour.
 */
package com.hihonor.quickengine;

public interface Marker {
}
