package com.hihonor.adsdk.interstitial;

@SuppressWarnings({"PMD"})
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.adsdk.interstitial";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "env_prod_union";

    public static final boolean isMonkey = false;

    public static final boolean RELEASE_VERSION = true;

    public static final boolean isAssembleUnionAAR = false;

    public static final String SDK_VERSION_CODE = "10028301";
    public static final String SDK_VERSION = "1.0.28.301";
    public static final int SDK_VERSION_CODE_INT = 10028301;

    public static final boolean SUPPORT_SEND_BOX = !RELEASE_VERSION && true;

    public static final boolean isPrintDebugLog = !RELEASE_VERSION && false;

    public static final boolean isDebugProguard = true;
}
