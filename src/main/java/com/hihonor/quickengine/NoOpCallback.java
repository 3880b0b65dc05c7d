/*
 * Implements CacheFileLocator.Callback without adding any members of its own.
 */
package com.hihonor.quickengine;

public final class NoOpCallback implements CacheFileLocator.Callback
{
}
