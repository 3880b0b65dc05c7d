package com.hihonor.quickengine;

/**
 * Answer of the distribution service about a package: its meta, or null together with the
 * service's message when the package is not distributed.
 */
public final class MetaResult {
    public PackageMeta meta;
    public String message;
}
