package com.hihonor.quickengine;

import java.util.List;

/**
 * Reads and writes the OAID switch of each package (OaidManagementInfo rows).
 */
public interface OaidManagementDao {
    /** The row of the package, or null when it has none. */
    OaidManagementInfo findByPackageName(String packageName);

    List<OaidManagementInfo> findAll();

    /** Inserts the row, replacing the package's existing one. */
    void insert(OaidManagementInfo info);
}
