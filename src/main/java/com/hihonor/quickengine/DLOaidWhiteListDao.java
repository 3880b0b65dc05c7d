package com.hihonor.quickengine;

import java.util.List;

/**
 * The DAO of the download OAID white list (DLOaidWhiteListItem rows) that AppDataBase hands out.
 */
public interface DLOaidWhiteListDao {
    List<DLOaidWhiteListItem> queryAll();

    /** The item of the package, or null when it is not on the list. */
    DLOaidWhiteListItem findByPackageName(String packageName);

    /** Inserts the items, replacing rows of the same packages. */
    void insertAll(List<DLOaidWhiteListItem> items);

    /** Deletes the rows of the items' packages. */
    void delete(List<DLOaidWhiteListItem> items);
}
