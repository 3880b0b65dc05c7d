package com.hihonor.quickengine;

/**
 * The "AppInfoExtensionProvider" registered with the provider manager of the app process; it owns
 * no state of its own.
 */
public class AppInfoExtensionProvider {
}
