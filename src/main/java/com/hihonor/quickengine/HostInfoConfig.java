package com.hihonor.quickengine;

/**
 * The host settings that card features read: the platform package whose providers they call, and
 * whether the runtime runs inside that package (see HostInfo).
 */
public final class HostInfoConfig {
    public static final HostInfoConfig INSTANCE = new HostInfoConfig();

    private HostInfoConfig() {
    }

    /** True when the runtime runs inside the platform's own package. */
    public boolean isEnabled() {
        return HostInfo.instance.isLocalMode();
    }

    /** True when the data provider of the running package itself is to be used. */
    public boolean usesOwnPackage() {
        return HostInfo.instance.isLocalMode();
    }

    /** The platform package. */
    public String getPackageName() {
        return HostInfo.instance.getPlatformPackage();
    }

    public String getAuthority() {
        return HostInfo.instance.getAuthority();
    }

    public String hostAuthority() {
        return HostInfo.instance.getAuthority();
    }

    public static final class Holder {
        public static final HostInfoConfig INSTANCE = HostInfoConfig.INSTANCE;
        public static final HostInfoConfig instance = HostInfoConfig.INSTANCE;

        private Holder() {
        }
    }

    public static final class InstanceHolder {
        public static final HostInfoConfig INSTANCE = HostInfoConfig.INSTANCE;

        private InstanceHolder() {
        }
    }
}
