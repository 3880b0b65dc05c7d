/*
 * Describes one RPK install package: name, version, size, download and icon addresses, integrity
 * signature, filing and developer data, privacy policies and upgrade mode. It only stores values;
 * getters return fields as they are and setters replace them, with nothing validated or copied.
 * Several fields are bound through @SerializedName to JSON keys that differ from their Java names.
 * @Keep holds those names through shrinking, and toString writes one field per line with opOaid
 * masked.
 */
package com.hihonor.pkiauth.pki.model.resp;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;

import java.util.List;

/**
 * RPK安装包信息
 */
@Keep
public class QuickAppPkgInfo {

    /**
     * RPK的包名
     */
    private String pkgName;

    /**
     * RPK的versionCode
     */
    private int verCode;

    /**
     * RPK的应用名称
     */
    private String qkAppName;

    /**
     * RPK的版本名称
     */
    private String verName;

    /**
     * RPK的安装包大小
     */
    private int rpkSize;

    /**
     * 最低平台版本
     */
    private int minPlfVer;

    /**
     * RPK安装包的下载地址
     */
    private String rpkAddr;

    /**
     * 应用图标下载地址
     */
    private String iconAddr;

    /**
     * 应用描述
     */
    private String briefIntro;

    /**
     * 应用开发者
     */
    private String developer;

    /**
     * rpk包完整性签名
     */
    private String integritySign;

    /**
     * rpk子包信息
     */
    private String subRpks;

    /**
     * 卡片应用备案状态
     */
    @SerializedName("baZt")
    private String bazt;

    /**
     * 卡片应用备案号
     */
    @SerializedName("wzBah")
    private String wzbah;

    /**
     * 卡片开发者类型
     */
    private int developerType;

    /**
     * 营业执照证号
     */
    @SerializedName("licinseNumber")
    private String licenseNumber;

    /**
     * 隐私政策
     */
    @SerializedName("privacyPolicy")
    private List<PrivacyPolicyInfo> privacyPolicyList;

    private String serviceId;

    /**
     * 升级模式
     */
    @SerializedName("upgradeMode")
    private int opState;

    private String opOaid;

    public String getBazt() {
        return bazt;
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

    /**
     * Returns the signature string as received; this class does not verify it.
     */
    public String getIntegritySign() {
        return integritySign;
    }

    /**
     * The backing field is bound to the JSON key licinseNumber, not licenseNumber.
     */
    public String getLicenseNumber() {
        return licenseNumber;
    }

    public int getMinPlfVer() {
        return minPlfVer;
    }

    public String getOpOaid() {
        return opOaid;
    }

    /**
     * opState is filled from the JSON key upgradeMode.
     */
    public int getOpState() {
        return opState;
    }

    public String getPkgName() {
        return pkgName;
    }

    /**
     * Bound to the JSON key privacyPolicy; returns the stored list, not a copy.
     */
    public List<PrivacyPolicyInfo> getPrivacyPolicyList() {
        return privacyPolicyList;
    }

    public String getQkAppName() {
        return qkAppName;
    }

    public String getRpkAddr() {
        return rpkAddr;
    }

    /**
     * An int, so the largest size it can hold is 2,147,483,647.
     */
    public int getRpkSize() {
        return rpkSize;
    }

    public String getServiceId() {
        return serviceId;
    }

    /**
     * Returns the sub-package data as one unparsed string.
     */
    public String getSubRpks() {
        return subRpks;
    }

    public int getVerCode() {
        return verCode;
    }

    public String getVerName() {
        return verName;
    }

    /**
     * Backed by wzbah, bound to the JSON key wzBah.
     */
    public String getWzbah() {
        return wzbah;
    }

    public void setBazt(String bazt) {
        this.bazt = bazt;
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

    public void setIntegritySign(String integritySign) {
        this.integritySign = integritySign;
    }

    public void setLicenseNumber(String licenseNumber) {
        this.licenseNumber = licenseNumber;
    }

    public void setMinPlfVer(int minPlfVer) {
        this.minPlfVer = minPlfVer;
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

    public void setPrivacyPolicyList(List<PrivacyPolicyInfo> privacyPolicyList) {
        this.privacyPolicyList = privacyPolicyList;
    }

    public void setQkAppName(String qkAppName) {
        this.qkAppName = qkAppName;
    }

    public void setRpkAddr(String rpkAddr) {
        this.rpkAddr = rpkAddr;
    }

    public void setRpkSize(int rpkSize) {
        this.rpkSize = rpkSize;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setSubRpks(String subRpks) {
        this.subRpks = subRpks;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    public void setVerName(String verName) {
        this.verName = verName;
    }

    public void setWzbah(String wzbah) {
        this.wzbah = wzbah;
    }

    @Override
    public String toString() {
        // Writes one field per line inside QuickAppPkgInfo braces. The int fields developerType
        // and opState are quoted like strings, for example developerType='1', and opOaid always
        // prints as '******' whatever it holds.
        return "QuickAppPkgInfo\n{\n"
                + "pkgName='" + pkgName + '\'' + ",\n"
                + "verCode=" + verCode + ",\n"
                + "qkAppName=" + qkAppName + ",\n"
                + "verName=" + verName + ",\n"
                + "rpkSize=" + rpkSize + ",\n"
                + "minPlfVer=" + minPlfVer + ",\n"
                + "rpkAddr='" + rpkAddr + '\'' + ",\n"
                + "iconAddr='" + iconAddr + '\'' + ",\n"
                + "briefIntro='" + briefIntro + '\'' + ",\n"
                + "developer='" + developer + '\'' + ",\n"
                + "integritySign='" + integritySign + '\'' + ",\n"
                + "subRpks='" + subRpks + '\'' + ",\n"
                + "bazt='" + bazt + '\'' + ",\n"
                + "wzbah='" + wzbah + '\'' + ",\n"
                + "developerType='" + developerType + '\'' + ",\n"
                + "licenseNumber='" + licenseNumber + '\'' + ",\n"
                + "privacyPolicyList='" + privacyPolicyList + '\'' + ",\n"
                + "serviceId='" + serviceId + '\'' + ",\n"
                + "opState='" + opState + '\'' + ",\n"
                + "opOaid='" + "******'\n"
                + '}';
    }
}
