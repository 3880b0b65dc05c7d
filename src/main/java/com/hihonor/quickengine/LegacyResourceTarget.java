package com.hihonor.quickengine;

/**
 * Adds no members; concrete subclasses implement every Target method themselves.
 */
@Deprecated
public abstract class LegacyResourceTarget<ResourceT> implements Target<ResourceT> {

}
