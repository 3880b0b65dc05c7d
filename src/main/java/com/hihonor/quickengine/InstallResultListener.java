/*
 * Callback that receives an install outcome: source package, result code, failure status and
 * failure message.
 */
package com.hihonor.quickengine;

public interface InstallResultListener {
    void onInstallResult(String srcPkg, int code, int failureStatus, String failureMessage);
}
