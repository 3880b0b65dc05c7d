/*
 * Room entity holding one row per quick app package, keyed by package name. Each row keeps an app
 * set and a card set of display name, icon, version, description and privacy policy list, along
 * with filing, developer and service data and some per-package counters and state ints. The
 * opState int column is read through the nested OpState enum, and toString masks opOaid.
 */
package com.hihonor.quickengine.common.db;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;
import androidx.room.TypeConverters;

import com.hihonor.quickengine.EmptyHolder3;

import java.util.List;

@Entity
public final class RpkInfo {
    /**
     * Primary key of the table, so it must be non-null and inserting a second row with the same
     * package name conflicts with the first.
     */
    @PrimaryKey
    @NonNull
    public String packageName;

    @ColumnInfo(name = "rpkName")
    public String rpkName;

    @ColumnInfo(name = "companyName")
    public String companyName;

    @ColumnInfo(name = "icon")
    public String icon;

    @ColumnInfo(name = "versionCode")
    public String versionCode;

    @ColumnInfo(name = "versionName")
    public String versionName;

    @ColumnInfo(name = "simpleDesc")
    public String simpleDesc;

    @ColumnInfo(name = "cardRpkName")
    public String cardRpkName;

    @ColumnInfo(name = "cardIcon")
    public String cardIcon;

    @ColumnInfo(name = "cardVersionCode")
    public String cardVersionCode;

    @ColumnInfo(name = "cardVersionName")
    public String cardVersionName;

    @ColumnInfo(name = "cardSimpleDesc")
    public String cardSimpleDesc;

    /**
     * The column is named isQuickApp while the field is quickApp, so raw SQL must use the column
     * name.
     */
    @ColumnInfo(name = "isQuickApp")
    public boolean quickApp;

    @TypeConverters({EmptyHolder3.class})
    public List<PrivacyPolicyInfo> privacyPolicyList;

    @TypeConverters({EmptyHolder3.class})
    public List<PrivacyPolicyInfo> cardPrivacyPolicyList;

    /**
     * The column names wzBah and baZt differ from the field names websiteFilingNo and
     * filingStatus, so queries must use the column names.
     */
    @ColumnInfo(name = "wzBah")
    public String websiteFilingNo;

    @ColumnInfo(name = "baZt")
    public String filingStatus;

    @ColumnInfo(name = "developerType")
    public int developerType;

    /**
     * These initial values apply only to objects built in code, and Room overwrites them with
     * stored values when it reads a row.
     */
    @ColumnInfo(name = "licenseNumber")
    public String licenseNumber = "";

    @ColumnInfo(name = "serviceId")
    public String serviceId = "";

    @ColumnInfo(name = "sysPerShownStamp")
    public long sysPerShownStamp = 0;

    @ColumnInfo(name = "sysPerShownCount")
    public int sysPerShownCount = 0;

    @ColumnInfo(name = "evokeState")
    public int evokeState = 0;

    @ColumnInfo(name = "opState")
    public int opState = 0;

    @ColumnInfo(name = "opOaid")
    public String opOaid = "";



    @Override
    public String toString() {
        // websiteFilingNo and filingStatus are left out, sysPerShown fields appear under longer
        // labels, and opOaid always prints as asterisks whatever it holds.
        return "RpkInfo{" +
                "packageName='" + packageName + '\'' +
                ", rpkName='" + rpkName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", icon='" + icon + '\'' +
                ", versionCode='" + versionCode + '\'' +
                ", versionName='" + versionName + '\'' +
                ", simpleDesc='" + simpleDesc + '\'' +
                ", cardRpkName='" + cardRpkName + '\'' +
                ", cardIcon='" + cardIcon + '\'' +
                ", cardVersionCode='" + cardVersionCode + '\'' +
                ", cardVersionName='" + cardVersionName + '\'' +
                ", cardSimpleDesc='" + cardSimpleDesc + '\'' +
                ", isQuickApp=" + quickApp +
                ", privacyPolicyList=" + privacyPolicyList +
                ", cardPrivacyPolicyList=" + cardPrivacyPolicyList +
                ", developerType=" + developerType +
                ", licenseNumber=" + licenseNumber +
                ", serviceId='" + serviceId + '\'' +
                ", sysPermissionTipsShownTimeStamp='" + sysPerShownStamp + '\'' +
                ", sysPermissionTipsShownCount='" + sysPerShownCount + '\'' +
                ", evokeState='" + evokeState + '\'' +
                ", opState='" + opState + '\'' +
                ", opOaid='******'" + //保护用户隐私
                '}';
    }

    /**
     * Maps the stored int opState to named states, where getValue returns the int that was given
     * to the constant.
     */
    public enum OpState {
        DEFAULT(0),
        GRAYSCALE_IN_PROGRESS(1),
        GRAYSCALE_REVOCATION(2);

        private final int value;

        OpState(int value) {
            this.value = value;
        }

        /**
         * Any unknown int falls to DEFAULT through the shared default branch, so get(7) and
         * get(-1) both return DEFAULT, while get(2) returns GRAYSCALE_REVOCATION.
         */
        public static OpState get(int opState) {
            switch (opState) {
                case 0:
                default:
                    return DEFAULT;
                case 1:
                    return GRAYSCALE_IN_PROGRESS;
                case 2:
                    return GRAYSCALE_REVOCATION;
            }
        }

        /**
         * True only for GRAYSCALE_IN_PROGRESS and GRAYSCALE_REVOCATION, so DEFAULT or a null
         * argument gives false.
         */
        public static boolean isGrayscale(OpState opState) {
            return opState == OpState.GRAYSCALE_IN_PROGRESS || opState == OpState.GRAYSCALE_REVOCATION;
        }

        public int getValue() {
            return value;
        }
    }
}
