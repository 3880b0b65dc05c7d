package com.hihonor.quickengine;

/**
 * The "package_check" provider: readied before the first certificate of a package is stored.
 */
public interface PackageCheckProvider {
    void prepare();
}
