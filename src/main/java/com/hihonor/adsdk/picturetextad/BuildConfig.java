package com.hihonor.adsdk.picturetextad;

/** Automatically generated file. DO NOT MODIFY */
public final class BuildConfig {
    public static final String BUILD_TYPE = "release";

    // Fields from build type: release
    public static final boolean DEBUG = false;


    public static final String FLAVOR = "env_prod_union";

    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.adsdk.picturetextad";

    public static final boolean RELEASE_VERSION = true;

    public static final String SDK_VERSION = "1.0.28.301";

    public static final String SDK_VERSION_CODE = "10028301";

    public static final int SDK_VERSION_CODE_INT = 10028301;

    public static final boolean SUPPORT_SEND_BOX = false;

    public static final boolean isAssembleUnionAAR = false;

    public static final boolean isDebugProguard = true;

    public static final boolean isMonkey = false;

    public static final boolean isPrintDebugLog = false;
}
