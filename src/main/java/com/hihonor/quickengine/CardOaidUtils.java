/*
 * Answers whether a package's OAID switcher is on and whether it is shown, by combining a record
 * stored in RpkInfoRepository with OaidConfigManager's white list. A stored OaidManagementInfo
 * decides the on state. Without one, white-listed packages are off and all others are on.
 * White-listed packages are always visible, and other packages only once a record exists.
 * triggerSwitcherVisibility creates that record, switched off, the first time it runs for a
 * package that has none.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.ContextWrapper;

import androidx.annotation.NonNull;

public final class CardOaidUtils {

    public CardOaidUtils(int i) {
        this();
    }

    private CardOaidUtils() {
    }

    public static final class Holder {
        public static final CardOaidUtils INSTANCE = new CardOaidUtils(0);

        private Holder() {
        }
    }

    public static boolean isSwitcherOn(@NonNull Context context, @NonNull String packageName) {
        OaidManagementInfo info = RpkInfoRepository.getInstance().findOaidInfo(context, packageName);
        if (info != null) {
            StringBuilder builder = PrivacyLogger2.builderOf("isSwitcherOn(context, ", packageName, "): ");
            boolean switcherOn = info.switcherOn;
            LogAppender.appendAndLog(builder, switcherOn, "CardOaidManager");
            return switcherOn;
        }
        // Exemption lookup as performed by the OAID config manager
        Logger2.debug("OaidConfigManager", "isExemptionPackage(pkg)");
        // With no stored record the answer is the inverse of white-list membership. For example, a
        // package outside the list gives true, and a white-listed package gives false.
        boolean fallbackOn = !OaidConfigManager.isInWhiteList(packageName);
        Logger2.info("CardOaidManager", "isSwitcherOn(context, " + packageName + ") --> fallback: " + fallbackOn);
        return fallbackOn;
    }

    public static boolean isSwitcherVisible(@NonNull Context context, @NonNull String packageName) {
        // Exemption lookup as performed by the OAID config manager
        Logger2.debug("OaidConfigManager", "isExemptionPackage(pkg)");
        // The white list is checked before any stored record, so a white-listed package is visible
        // whatever its record holds.
        if (OaidConfigManager.isInWhiteList(packageName)) {
            Logger2.info("CardOaidManager", "isSwitcherVisible(context, " + packageName + ") is exemption pkgs, always take visible");
            return true;
        }
        boolean visible = RpkInfoRepository.getInstance().findOaidInfo(context, packageName) != null;
        Logger2.info("CardOaidManager", "isSwitcherVisible(context, " + packageName + "): " + visible);
        return visible;
    }

    public static void triggerSwitcherVisibility(@NonNull ContextWrapper contextWrapper, @NonNull String packageName) {
        OaidManagementInfo info = RpkInfoRepository.getInstance().findOaidInfo(contextWrapper, packageName);
        Logger2.info("CardOaidManager", "triggerSwitcherVisibility: OaidManagementInfo : " + info);
        // An existing record is never overwritten, so a switcher state already saved for this
        // package survives repeated calls.
        if (info != null) {
            Logger2.debug("CardOaidManager", "triggerSwitcherVisibility[" + packageName + "]------N");
            return;
        }
        Logger2.info("CardOaidManager", "triggerSwitcherVisibility[" + packageName + "]------Y");
        // After this save, isSwitcherVisible returns true and isSwitcherOn returns false for
        // this package, even for one that was on by fallback before.
        RpkInfoRepository.getInstance().saveOaidInfo(contextWrapper, new OaidManagementInfo(packageName, false));
    }
}
