package com.hihonor.quickengine;

import java.util.List;

/**
 * Reads and writes the OAID white list (OaidWhiteListItem rows).
 */
public interface OaidWhiteListDao {
    List<OaidWhiteListItem> queryAll();

    /** The item of the package, or null when it is not on the list. */
    OaidWhiteListItem findByPackageName(String packageName);

    /** Inserts the items, replacing rows of the same packages. */
    void insertAll(List<OaidWhiteListItem> items);

    /** Deletes the rows of the items' packages. */
    void delete(List<OaidWhiteListItem> items);
}
