/*
 * Carries the result of a check over all card RPKs. It holds two validity-period strings, kept as
 * received, and a list of updated packages, each reduced to its package name. There is no logic:
 * getters and setters only move values in and out, and a list left unset stays null.
 */
package com.hihonor.pkiauth.pki.model.resp;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CheckAllCardRpksUpgradeInfo {
    /**
     * 大批量接口job(全量检测)有效期
     */
    private String massiveValidPeriod;

    /**
     * 大批量接口callback(增量检测回调)有效期
     */
    private String singleValidPeriod;
    /**
     * 全量更新的应用列表
     */
    private List<CheckAllRpksInfo> updatedAppList;

    public String getMassiveValidPeriod() {
        return massiveValidPeriod;
    }

    public String getSingleValidPeriod() {
        return singleValidPeriod;
    }

    public List<CheckAllRpksInfo> getUpdatedAppList() {
        return updatedAppList;
    }

    public void setMassiveValidPeriod(String massiveValidPeriod) {
        this.massiveValidPeriod = massiveValidPeriod;
    }

    public void setSingleValidPeriod(String singleValidPeriod) {
        this.singleValidPeriod = singleValidPeriod;
    }

    public void setUpdatedAppList(List<CheckAllRpksInfo> updatedAppList) {
        this.updatedAppList = updatedAppList;
    }

    @Keep
    public static class CheckAllRpksInfo {

        /**
         *  包名
         */
        private String pkgName;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }
}
