package org.brivirel.distribution;

import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.SourceInfo;

import org.brivirel.runtime.Runtime;

/**
 * The distribution manager of the app runtime: tells whether a quick app's package is installed
 * on this device, which decides whether a launch must download it first. The packages come from
 * the app store's distribution service, which can't be had here: a download asked of it is
 * logged and nothing is fetched, as when the service is not there.
 */
public class AppDistributionManager {
    /** No package of the app is installed. */
    public static final int STATUS_NONE = 0;
    /** The package is installed and can start. */
    public static final int STATUS_READY = 2;
    /** The install error when no distribution service has the package's meta (code chosen here). */
    public static final int ERROR_NO_SERVICE = 1301;

    /** The one manager. */
    public static final class Holder {
        public static final AppDistributionManager INSTANCE = new AppDistributionManager();
    }

    /** The install status of the app's package: {@link #STATUS_READY} or {@link #STATUS_NONE}. */
    public int getPackageStatus(String pkg) {
        CacheStorage storage = CacheStorage.getInstance(Runtime.getInstance().getContext());
        return storage != null && pkg != null && storage.hasCache(pkg) ? STATUS_READY : STATUS_NONE;
    }

    /**
     * Asks the distribution service to download and install the app's package (version -1: the
     * latest); answers the install error, or 0 while the install goes on.
     */
    public int installPackage(String pkg, int version, String path, SourceInfo source) {
        Logger3.warn("DistributionManager", "no distribution service to install " + pkg + ", version " + version);
        return ERROR_NO_SERVICE;
    }
}
