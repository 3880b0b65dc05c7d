/*
 * Carries a full RPK upgrade check result: per-package status strings, the updated package list
 * and two validity-period strings. It shares three fields with CheckAllCardRpksUpgradeInfo and
 * adds appListStatus. The nested CheckAllRpksInfo here is a distinct type from the one there, so a
 * list of one cannot be assigned to a field of the other. Values are stored as given, and unset
 * lists stay null.
 */
package com.hihonor.pkiauth.pki.model.resp;

import androidx.annotation.Keep;

import java.util.List;

@Keep
public class CheckAllRpksUpgradeInfo {
    /**
     * One entry per package with its status text; null when the source leaves it out.
     */
    private List<AppStatus> appListStatus;

    /**
     * 全量更新的应用列表
     */
    private List<CheckAllRpksInfo> updatedAppList;

    /**
     * 大批量接口job(全量检测)有效期
     */
    private String massiveValidPeriod;

    /**
     * 大批量接口callback(增量检测回调)有效期
     */
    private String singleValidPeriod;

    public List<AppStatus> getAppListStatus() {
        return appListStatus;
    }

    public String getMassiveValidPeriod() {
        return massiveValidPeriod;
    }

    public String getSingleValidPeriod() {
        return singleValidPeriod;
    }

    public List<CheckAllRpksInfo> getUpdatedAppList() {
        return updatedAppList;
    }

    public void setAppListStatus(List<AppStatus> appListStatus) {
        this.appListStatus = appListStatus;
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
         * 包名
         */
        private String pkgName;

        public String getPkgName() {
            return pkgName;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }
    }

    /**
     * 应用卡片状态
     */
    @Keep
    public static class AppStatus {
        /**
         * 包名
         */
        private String pkgName;

        /**
         * 卡片状态
         */
        private String status;

        public String getPkgName() {
            return pkgName;
        }

        public String getStatus() {
            return status;
        }

        public void setPkgName(String pkgName) {
            this.pkgName = pkgName;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
