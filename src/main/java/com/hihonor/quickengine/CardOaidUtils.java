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

    /**
     * The holder idiom: INSTANCE is created the first time Holder is touched, with class-init
     * locking. The int argument is ignored.
     */
    public static final class Holder {
        public static final CardOaidUtils INSTANCE = new CardOaidUtils(0);

        private Holder() {
        }
    }

    /**
     * A stored record always decides. With no record, the switcher counts as on for every package
     * except exempt ones.
     */
    public static boolean isSwitcherOn2(@NonNull Context context, @NonNull String str) {
        OaidManagementInfo info = RpkInfoRepository.getInstance().findOaidInfo(context, str);
        if (info != null) {
            StringBuilder builder = PrivacyLogger2.builderOf("isSwitcherOn(context, ", str, "): ");
            boolean switcherOn = info.switcherOn;
            LogAppender.appendAndLog(builder, switcherOn, "CardOaidManager");
            return switcherOn;
        }
        // Exemption lookup as performed by the OAID config manager
        Logger2.debug("OaidConfigManager", "isExemptionPackage(pkg)");
        boolean z = !OaidConfigManager.isInWhiteList(str);
        Logger2.info("CardOaidManager", "isSwitcherOn(context, " + str + ") --> fallback: " + z);
        return z;
    }

    /**
     * Exempt packages are always visible. Any other package is visible only once a record exists,
     * whatever its switcher value.
     */
    public static boolean isSwitcherVisible2(@NonNull Context context, @NonNull String str) {
        // Exemption lookup as performed by the OAID config manager
        Logger2.debug("OaidConfigManager", "isExemptionPackage(pkg)");
        if (OaidConfigManager.isInWhiteList(str)) {
            Logger2.info("CardOaidManager", "isSwitcherVisible(context, " + str + ") is exemption pkgs, always take visible");
            return true;
        }
        boolean z = RpkInfoRepository.getInstance().findOaidInfo(context, str) != null;
        Logger2.info("CardOaidManager", "isSwitcherVisible(context, " + str + "): " + z);
        return z;
    }

    public static void triggerSwitcherVisibility(@NonNull ContextWrapper contextWrapper, @NonNull String str) {
        OaidManagementInfo info = RpkInfoRepository.getInstance().findOaidInfo(contextWrapper, str);
        Logger2.info("CardOaidManager", "triggerSwitcherVisibility: OaidManagementInfo : " + info);
        // An existing record is left alone, so a switcher the user already set is never reset
        // here.
        if (info != null) {
            Logger2.debug("CardOaidManager", "triggerSwitcherVisibility[" + str + "]------N");
            return;
        }
        Logger2.info("CardOaidManager", "triggerSwitcherVisibility[" + str + "]------Y");
        // After this save, isSwitcherVisible2 returns true and isSwitcherOn2 returns false for
        // this package, even for one that was on by fallback before.
        RpkInfoRepository.getInstance().saveOaidInfo(contextWrapper, new OaidManagementInfo(str, false));
    }
}
