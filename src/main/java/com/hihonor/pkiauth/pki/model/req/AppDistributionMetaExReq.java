/*
 * Holds a distribution report whose origin is stored as the plain integer code instead of the
 * DistributionOrigin enum. MetaExReq.toAppDistributionMetaExReq produces it in this form.
 */
package com.hihonor.pkiauth.pki.model.req;

/**
 * 此类用来把origin字段改为int型
 * <p>
 * 服务分发上报信息封装
 */
public class AppDistributionMetaExReq {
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
     * @see com.hihonor.pkiauth.pki.model.DistributionOrigin
     */
    private int appType;

    /**
     * appType is not checked, so any int is accepted. This includes values such as 2 that match no
     * DistributionOrigin constant.
     */
    public AppDistributionMetaExReq(String pkgName, int verCode, int appType) {
        this.pkgName = pkgName;
        this.verCode = verCode;
        this.appType = appType;
    }

    public int getAppType() {
        return appType;
    }

    public String getPkgName() {
        return pkgName;
    }

    public int getVerCode() {
        return verCode;
    }

    public void setAppType(int appType) {
        this.appType = appType;
    }

    public void setPkgName(String pkgName) {
        this.pkgName = pkgName;
    }

    public void setVerCode(int verCode) {
        this.verCode = verCode;
    }
}
