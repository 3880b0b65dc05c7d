package com.hihonor.quickengine;

/**
 * The lock that a DelegatingLock hands its calls to.
 */
public interface LockSource extends Lock {
}
