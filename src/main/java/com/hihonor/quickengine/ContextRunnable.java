package com.hihonor.quickengine;

import android.content.Context;

/**
 * The rpk upgrade checks that run after a launch: kind 0 checks one package when one is named,
 * else every installed rpk whose upgrade is still open. The store that answers the check is the
 * maker's server, which is not here: this stand-in finds no new version and only stamps the time
 * of the check.
 */
public final class ContextRunnable implements Runnable {
    private final Context context;
    private final int kind;
    private final String packageName;

    public ContextRunnable(Context context, int kind) {
        this.context = context;
        this.kind = kind;
        this.packageName = null;
    }

    /** The check of one package. */
    public ContextRunnable(Context context, String packageName) {
        this.context = context;
        this.kind = 0;
        this.packageName = packageName;
    }

    @Override
    public void run() {
        if (kind != 0) {
            return;
        }
        RpkUpgradeInfoDao dao = DatabaseHolder.getDatabase(context).getRpkUpgradeInfoDao();
        long now = System.currentTimeMillis();
        if (packageName != null) {
            dao.updateCheckVersionTime(now, packageName);
        } else {
            for (Object info : dao.getPendingUpgrades()) {
                dao.updateCheckVersionTime(now, ((RpkUpgradeInfo) info).packageName);
            }
        }
        Logger3.info("CheckRpkUpgradeUtils", "rpk upgrade check of " + (packageName == null ? "all packages" : packageName)
                + ": no store to ask, no new version");
    }
}
