package com.hihonor.quickengine;

import android.content.Context;

/**
 * Who hosts the card runtime: the engine's own package (the platform whose providers serve card
 * resources and tokens), and whether the runtime runs inside that package (local mode).
 */
public final class HostInfo {
    /** The engine's package, used when no context is known yet. */
    public static final String PLATFORM_PACKAGE = "com.hihonor.quickengine";

    public static final HostInfo instance = new HostInfo();

    private HostInfo() {
    }

    private static Context context() {
        return GlobalContextHolder.appContext;
    }

    /** The package of the host that runs this code. */
    public String getPackageName() {
        Context context = context();
        return context == null ? PLATFORM_PACKAGE : context.getPackageName();
    }

    /** The package of the platform: its providers serve card resources. */
    public String getPlatformPackage() {
        return PLATFORM_PACKAGE;
    }

    public String getPlatform() {
        return getPlatformPackage();
    }

    public String getCardPlatform() {
        return getPlatformPackage();
    }

    public String getAuthority() {
        return getPlatformPackage();
    }

    public String getPKIAuthority() {
        return getPlatformPackage();
    }

    /** True when the runtime runs inside the platform's own package. */
    public boolean isLocalMode() {
        return PLATFORM_PACKAGE.equals(getPackageName());
    }

    /** Tokens stored on this device are read directly only in local mode. */
    public boolean supportsLocalToken() {
        return isLocalMode();
    }

    public static final class Holder {
        public static final HostInfo INSTANCE = HostInfo.instance;
        public static final HostInfo instance = HostInfo.instance;

        private Holder() {
        }
    }

    public static final class HostInfoConfig {
        public static final HostInfo INSTANCE = HostInfo.instance;
        public static final HostInfo hostInfo = HostInfo.instance;
        public static final HostInfo instance = HostInfo.instance;
        public static final HostInfo host = HostInfo.instance;
        public static final HostInfo provider = HostInfo.instance;

        private HostInfoConfig() {
        }
    }
}
