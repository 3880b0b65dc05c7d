package com.hihonor.quickengine;

/**
 * Stand-in for the device's "injection" service, as on a device without it: it can inject
 * nothing, every injection fails and there is nothing to clear.
 */
public final class NoInjectionProvider implements InjectionProvider {
    @Override
    public boolean canInjectPackageInfo() {
        return false;
    }

    @Override
    public boolean canInjectCallingPackageRule() {
        return false;
    }

    @Override
    public boolean injectCallingPackage() {
        return false;
    }

    @Override
    public boolean injectPackageInfo() {
        return false;
    }

    @Override
    public void clearCallingPackage() {
    }

    @Override
    public void clearPackageInfo() {
    }
}
