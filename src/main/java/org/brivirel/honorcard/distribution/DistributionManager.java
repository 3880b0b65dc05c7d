package org.brivirel.honorcard.distribution;

import android.content.Context;

import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.InstallFlagFiles;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.SourceInfo;

import org.brivirel.honorcard.card.remote.CardInstaller;
import org.brivirel.honorcard.runtime.Runtime;

/**
 * The install state of the card packages in this process's cache, and the install requests that
 * the platform's install service (CardInstaller) carries out.
 */
public final class DistributionManager {
    private static final String TAG = "Card.DistributionManager";

    private DistributionManager() {
    }

    /**
     * Whether the package's files can be read: its manifest is installed and no install of it is
     * running.
     */
    public boolean isPackageReady(String packageName) {
        Context context = Runtime.Holder.INSTANCE.getContext();
        if (context == null) {
            return false;
        }
        return new CacheFileLocator(context, packageName).exists()
                && !InstallFlagFiles.getInstallFlagFile(context, packageName).exists();
    }

    /**
     * Asks the install service for the package, for the file at source that a caller waits for.
     * versionCode, installFlag and sourceType go to the service as they are given (-1 where the
     * caller has none).
     */
    public void scheduleInstall(String packageName, int versionCode, String source, SourceInfo sourceInfo,
            int installFlag, int sourceType) {
        Logger3.info(TAG, "scheduleInstall " + packageName + ", source=" + source
                + ", from " + (sourceInfo == null ? null : sourceInfo.type));
        CardInstaller.Holder.INSTANCE.installVersion(packageName, versionCode, installFlag, sourceType, null);
    }

    public static final class InstanceHolder {
        public static final DistributionManager INSTANCE = new DistributionManager();

        private InstanceHolder() {
        }
    }
}
