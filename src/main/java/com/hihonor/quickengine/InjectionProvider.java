package com.hihonor.quickengine;

/**
 * The "injection" provider: a system service that lets the runtime show an app's package info and
 * calling package to another app's SDK (QQ login). The runtime asks it what it can do, injects
 * before such a launch and clears afterwards; the device provides it.
 */
public interface InjectionProvider {
    boolean canInjectPackageInfo();

    boolean canInjectCallingPackageRule();

    boolean injectCallingPackage();

    boolean injectPackageInfo();

    void clearCallingPackage();

    void clearPackageInfo();
}
