package com.hihonor.quickengine.ext.qqminigame;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class BuildConfig {

    public static final boolean DEBUG = false;

    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.quickengine.ext.qqminigame";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "phoneProduction";
    public static final String FLAVOR_platform = "phone";
    public static final String FLAVOR_vision = "production";

    public static final int VERSION_CODE = 100006302;

    public static final String VERSION_NAME = "10.0.6.302";

}
