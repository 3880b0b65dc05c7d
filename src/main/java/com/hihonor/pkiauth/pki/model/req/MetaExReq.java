/*
 * Holds a distribution report with its origin as a DistributionOrigin enum. It converts into
 * AppDistributionMetaExReq, which carries that origin as its integer code instead.
 */
package com.hihonor.pkiauth.pki.model.req;

import androidx.annotation.NonNull;

import com.hihonor.pkiauth.pki.model.DistributionOrigin;

/**
 * 服务分发上报信息封装
 */
public class MetaExReq {

    /**
     * 应用包名
     */
    private String pkgName;
    /**
     * 版本号
     */
    private int verCode;

    /**
     * 服务分发原始归属
     *
     * @see DistributionOrigin
     */
    private DistributionOrigin origin;

    public MetaExReq(String pkgName, int verCode, @NonNull DistributionOrigin origin) {
        this.pkgName = pkgName;
        this.verCode = verCode;
        this.origin = origin;
    }

    public DistributionOrigin getOrigin() {
        return origin;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setOrigin(@NonNull DistributionOrigin origin) {
        this.origin = origin;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }

    /**
     * 转换为Server端请求参数对象
     *
     * @return 服务端请求model
     */
    public AppDistributionMetaExReq toAppDistributionMetaExReq() {
        // Maps the enum to its code: APP gives appType 0 and CARD gives 1. origin must be non-null
        // here, because getType is called on it.
        return new AppDistributionMetaExReq(pkgName, verCode, origin.getType());
    }

    @NonNull
    @Override
    public String toString() {
        // origin prints by its enum name, such as CARD, not by its integer code.
        return "MetaExReq{" +
            "pkgName='" + pkgName + '\'' +
            ", verCode=" + verCode +
            ", origin=" + origin +
            '}';
    }
}
