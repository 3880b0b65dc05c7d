/*
 * Carries the upgrade check for a single rpk package. It has the same platform, engine and device
 * fields as the batch request, but gives one package name and version directly instead of a list.
 * @Keep stops shrinking tools from removing or renaming the class and its members.
 */
package com.hihonor.pkiauth.pki.model.req;

import androidx.annotation.Keep;

/**
 * 检查单个rpk升级信息的参数
 */
@Keep
public class CheckSingleRpkUpgradeInfoReq {
    private String platformVersionCode;
    private String engineVersionCode;
    private String packageName;
    /**
     * Held as a string rather than an int, matching the batch request entries. No format is
     * checked.
     */
    private String versionCode;
    private MetaReqDeviceInfo deviceInfo;

    /**
     * All five values are stored exactly as passed. Nulls are not rejected and pass straight
     * through to the getters.
     */
    public CheckSingleRpkUpgradeInfoReq(String platformVersionCode, String engineVersionCode, String packageName,
        String versionCode, MetaReqDeviceInfo deviceInfo) {
        this.platformVersionCode = platformVersionCode;
        this.engineVersionCode = engineVersionCode;
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.deviceInfo = deviceInfo;
    }

    public MetaReqDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getEngineVersionCode() {
        return engineVersionCode;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getPlatformVersionCode() {
        return platformVersionCode;
    }

    public String getVersionCode() {
        return versionCode;
    }

    public void setDeviceInfo(MetaReqDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEngineVersionCode(String engineVersionCode) {
        this.engineVersionCode = engineVersionCode;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public void setPlatformVersionCode(String platformVersionCode) {
        this.platformVersionCode = platformVersionCode;
    }

    public void setVersionCode(String versionCode) {
        this.versionCode = versionCode;
    }
}
