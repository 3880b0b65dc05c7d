package com.hihonor.quickengine;

/**
 * Base of classes that exist as a single shared instance.
 */
public abstract class SingletonBase {
}
