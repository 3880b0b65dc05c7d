package com.hihonor.quickengine;

import java.util.List;

/**
 * The file groups of a package's distribution (see PackageFilesValidator): every group that the
 * package's resources are split into, and the groups that the current user's distribution holds.
 */
public final class AppDistributionMeta {
    public List<DistributionFile> files;
    public List<DistributionFile> whitelist;
}
