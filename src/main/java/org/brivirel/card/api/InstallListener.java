package org.brivirel.card.api;

/**
 * Told how installing a card's package ended; type is the result, errorCode and errorMsg tell why
 * it failed.
 */
public interface InstallListener {
    void onInstallResult(String pkg, int type);

    void onInstallResult(String pkg, int type, int errorCode);

    void onInstallResult(String pkg, int type, int errorCode, String errorMsg);
}
