/*
 * Carries one batch upgrade check for several rpk packages: the platform and engine version
 * strings, a list of package name and version pairs, and the device info. @Keep stops code
 * shrinking tools from removing or renaming the class and its members. This keeps the field names
 * intact for whatever reads them reflectively. The nested entry type holds one package's name and
 * version.
 */
package com.hihonor.pkiauth.pki.model.req;

import androidx.annotation.Keep;

import java.util.List;

/**
 * 检查所有rpk升级信息的参数
 */
@Keep
public class CheckAllRpksUpgradeInfoReq {
    private String platformVersionCode;
    private String engineVersionCode;
    /**
     * The caller's list is stored by reference, so later changes to it show up in this request.
     * Null and empty lists are accepted without checks.
     */
    private List<CheckAllRpksPkgAndVersionInfoReq> paramList;
    /**
     * Holds the oaid and the device model captured when that MetaReqDeviceInfo was constructed.
     */
    private MetaReqDeviceInfo deviceInfo;

    /**
     * All four values are stored as given, and none are validated.
     */
    public CheckAllRpksUpgradeInfoReq(String platformVersionCode, String engineVersionCode,
        List<CheckAllRpksPkgAndVersionInfoReq> paramList, MetaReqDeviceInfo deviceInfo) {
        this.platformVersionCode = platformVersionCode;
        this.engineVersionCode = engineVersionCode;
        this.paramList = paramList;
        this.deviceInfo = deviceInfo;
    }

    public MetaReqDeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public String getEngineVersionCode() {
        return engineVersionCode;
    }

    public List<CheckAllRpksPkgAndVersionInfoReq> getParamList() {
        return paramList;
    }

    public String getPlatformVersionCode() {
        return platformVersionCode;
    }

    public void setDeviceInfo(MetaReqDeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public void setEngineVersionCode(String engineVersionCode) {
        this.engineVersionCode = engineVersionCode;
    }

    public void setParamList(List<CheckAllRpksPkgAndVersionInfoReq> paramList) {
        this.paramList = paramList;
    }

    public void setPlatformVersionCode(String platformVersionCode) {
        this.platformVersionCode = platformVersionCode;
    }

    /**
     * One element of paramList. It has only the default constructor, so packageName and
     * versionCode stay null until their setters are called. The version is kept as a string, like
     * the outer version codes.
     */
    public static class CheckAllRpksPkgAndVersionInfoReq {
        private String packageName;
        private String versionCode;

        public String getPackageName() {
            return packageName;
        }

        public String getVersionCode() {
            return versionCode;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public void setVersionCode(String versionCode) {
            this.versionCode = versionCode;
        }
    }
}
