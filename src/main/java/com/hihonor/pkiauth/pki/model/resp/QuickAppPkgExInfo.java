/*
 * Holds one quick-app package entry, of the kind the call in CallRpkDetailExBean returns in a
 * list. It is a plain container: each getter returns its field and each setter replaces it, with
 * no checks, copies or defaults beyond Java's zero and null. Two fields take their JSON keys from
 * @SerializedName rather than their Java names, and toString hides opOaid.
 */
package com.hihonor.pkiauth.pki.model.resp;

import com.google.gson.annotations.SerializedName;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;

import java.util.List;

public class QuickAppPkgExInfo {
    private String pkgName;
    private String qkAppName;
    /**
     * Version code as an int; 0 when absent.
     */
    private int verCode;
    private String iconAddr;
    private String briefIntro;
    private String developer;
    private String wzBah;
    private String baZt;
    private List<PrivacyPolicyInfo> privacyPolicy;
    private int developerType;
    /**
     * Gson maps the key licinseNumber to this field, while Java code and the accessors use
     * licenseNumber.
     */
    @SerializedName("licinseNumber")
    private String licenseNumber;
    private int appType;
    private String serviceId;
    /**
     * The JSON key upgradeMode fills opState, so getOpState returns the upgrade mode value.
     */
    @SerializedName("upgradeMode")
    private int opState;
    private String opOaid;

    /**
     * Explicit no-arg constructor, giving reflective creators a plain way to build an empty
     * instance.
     */
    public QuickAppPkgExInfo() {
    }

    public int getAppType() {
        return appType;
    }

    public String getBaZt() {
        return baZt;
    }

    public String getBriefIntro() {
        return briefIntro;
    }

    public String getDeveloper() {
        return developer;
    }

    public int getDeveloperType() {
        return developerType;
    }

    public String getIconAddr() {
        return iconAddr;
    }

    public String getLicenseNumber() {
        return licenseNumber;
    }

    public String getOpOaid() {
        return opOaid;
    }

    public int getOpState() {
        return opState;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller's changes show here.
     */
    public List<PrivacyPolicyInfo> getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getQkAppName() {
        return qkAppName;
    }

    public String getServiceId() {
        return serviceId;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getWzBah() {
        return wzBah;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setBaZt(String baZt) {
        this.baZt = baZt;
    }

    public void setBriefIntro(String briefIntro) {
        this.briefIntro = briefIntro;
    }

    public void setDeveloper(String developer) {
        this.developer = developer;
    }

    public void setDeveloperType(int developerType) {
        this.developerType = developerType;
    }

    public void setIconAddr(String iconAddr) {
        this.iconAddr = iconAddr;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setOpOaid(String opOaid) {
        this.opOaid = opOaid;
    }

    public void setOpState(int opState) {
        this.opState = opState;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setPrivacyPolicy(List<PrivacyPolicyInfo> privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setQkAppName(String qkAppName) {
        this.qkAppName = qkAppName;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setWzBah(String wzBah) {
        this.wzBah = wzBah;
    }

    /**
     * Prints every field except opOaid, which always shows as opOaid=******. serviceId appears
     * without quotes, unlike the other strings, and privacyPolicy uses the list's own toString.
     */
    @Override
    public String toString() {
        return "QuickAppPkgExInfo{"
                + "pkgName='" + pkgName + '\''
                + ", qkAppName='" + qkAppName + '\''
                + ", verCode=" + verCode
                + ", iconAddr='" + iconAddr + '\''
                + ", briefIntro='" + briefIntro + '\''
                + ", developer='" + developer + '\''
                + ", wzBah='" + wzBah + '\''
                + ", baZt='" + baZt + '\''
                + ", privacyPolicy=" + privacyPolicy
                + ", developerType=" + developerType
                + ", licenseNumber='" + licenseNumber + '\''
                + ", appType=" + appType
                + ", serviceId=" + serviceId
                + ", opState=" + opState
                + ", opOaid=******"
                + '}';
    }
}
