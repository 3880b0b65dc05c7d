/*
 * Empty marker interface; implementing it adds no methods or behaviour.
 */
package com.hihonor.quickengine;

public interface Extensible {
}
