/*
 * Declares the Room database with the single StatInfo entity at schema version 1, and the DAO that
 * it provides.
 */
package com.hihonor.hm.common.report.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.quickengine.StatInfoDao;
import com.hihonor.quickengine.UnusedPlaceholder;

@Database(entities = {StatInfo.class}, version = 1, exportSchema = false)
@TypeConverters(UnusedPlaceholder.class)
public abstract class StatDatabase extends RoomDatabase {
    // Assigned once by the StatReporter constructor under the class lock.
    public static volatile StatDatabase instance;

    /**
     * 数据库访问实现
     *
     * @return dao
     */
    public abstract StatInfoDao getStatDao();
}
