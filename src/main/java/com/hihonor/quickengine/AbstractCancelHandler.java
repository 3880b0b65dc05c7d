/*
 * Abstract JobNodeHandle subtype that declares no members of its own.
 */
package com.hihonor.quickengine;

public abstract class AbstractCancelHandler extends JobNodeHandle {
}
