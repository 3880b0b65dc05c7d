/*
 * Abstract subtype of BaseAdapter2 that adds no members of its own.
 */
package com.hihonor.quickengine;

public abstract class BaseHolder extends BaseAdapter2 {
}
