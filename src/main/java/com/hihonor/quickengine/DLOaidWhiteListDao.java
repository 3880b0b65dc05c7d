package com.hihonor.quickengine;

/**
 * The DAO of the download OAID white list (DLOaidWhiteListItem rows) that AppDataBase hands out.
 */
public interface DLOaidWhiteListDao {
}
