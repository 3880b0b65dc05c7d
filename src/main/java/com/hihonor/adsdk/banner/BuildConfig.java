package com.hihonor.adsdk.banner;

/** 自动生成的编译常量类 */
public final class BuildConfig {


    /** 发布版本 */
    public static final boolean RELEASE_VERSION = true;


    /** 是否调试版本。 */
    public static final boolean DEBUG = false;




    /** 是否开启调试的日志打印 */
    public static final boolean isPrintDebugLog = false;

    /** 是否开启proguard 混淆 */
    public static final boolean isDebugProguard = true;

    /** 是否是monkey测试 */
    public static final boolean isMonkey = false;

    /** 是否支持sendbox */
    public static final boolean SUPPORT_SEND_BOX = false;

    /** productFlavor */
    public static final String FLAVOR = "env_prod_union";

    /** buildType */
    public static final String BUILD_TYPE = "release";

    /** 版本号 */
    public static final String SDK_VERSION_CODE = "10028301";

    /** 版本号（int） */
    public static final int SDK_VERSION_CODE_INT = 10028301;

    /** 版本名称 */
    public static final String SDK_VERSION = "1.0.28.301";

    /** 包名 */
    public static final String LIBRARY_PACKAGE_NAME = "com.hihonor.adsdk.banner";

    /** 是否组装为union AAR */
    public static final boolean isAssembleUnionAAR = false;
}
