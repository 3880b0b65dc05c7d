/*
 * Holds process-wide settings that BuildConfigEx reads. init sets each one only the first time a
 * value is given, and later calls leave it unchanged.
 */
@file:JvmName("GlobalConfigKt")

package com.hihonor.servicecore.utils.config

import android.annotation.SuppressLint
import android.content.Context

/**
 * 外界配置
 * context 一般为 application
 */
@Suppress("UtilityClassWithPublicConstructor")
@SuppressLint("StaticFieldLeak")
lateinit var serviceCoreGlobalContext: Context

/**
 * Fully qualified BuildConfig class name; while null, every BuildConfigEx lookup returns its
 * default.
 */
var buildConfigPackage: String? = null
var appVersion: String? = null

/**
 * Evaluated once on first access, so the context must already be set.
 */
val globalExternalCacheDir: String? by lazy { serviceCoreGlobalContext.externalCacheDir?.canonicalPath }

@JvmOverloads
fun init(ctx: Context, buildConfigUrl: String = "", appVersionString: String = "") {
    if (!::serviceCoreGlobalContext.isInitialized) {
        serviceCoreGlobalContext = ctx
    }
    if (buildConfigUrl.isNotBlank()) {
        if (buildConfigPackage.isNullOrBlank()) {
            buildConfigPackage = buildConfigUrl
        }
    }
    if (appVersionString.isNotBlank()) {
        if (appVersion.isNullOrBlank()) {
            appVersion = appVersionString
        }
    }
}
