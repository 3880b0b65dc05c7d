package com.hihonor.quickengine;

/**
 * The host settings that app features read: the platform package whose providers they call, and
 * whether the runtime runs inside that package (see HostInfo).
 */
public final class FeatureSwitch {
    public static final FeatureSwitch INSTANCE = new FeatureSwitch();

    /** The authority of the platform's providers. */
    public final String authority = HostInfo.instance.getAuthority();

    private FeatureSwitch() {
    }

    /** True when the runtime runs inside the platform's own package. */
    public boolean isFeatureOn() {
        return HostInfo.instance.isLocalMode();
    }

    public boolean useLocalPackage() {
        return HostInfo.instance.isLocalMode();
    }

    public String getPlatform() {
        return HostInfo.instance.getPlatformPackage();
    }

    public String getPackageName() {
        return HostInfo.instance.getPlatformPackage();
    }

    public String getAuthority() {
        return authority;
    }

    public static final class Holder {
        public static final FeatureSwitch INSTANCE = FeatureSwitch.INSTANCE;
        public static final FeatureSwitch instance = FeatureSwitch.INSTANCE;

        private Holder() {
        }
    }

    public static final class FeatureSwitchHolder {
        public static final FeatureSwitch INSTANCE = FeatureSwitch.INSTANCE;

        private FeatureSwitchHolder() {
        }
    }
}
