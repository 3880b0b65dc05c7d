package com.hihonor.hm.remoteconfig.db

import android.content.Context
import android.database.sqlite.SQLiteException
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hihonor.hm.remoteconfig.entity.ConfigItem
import com.hihonor.quickengine.ConfigItemDao

/**
 * Version 3 is the current schema. Older files reach it through the migrations registered in
 * create.
 */
@Database(entities = [ConfigItem::class], version = 3)
internal abstract class RemoteConfigDatabase : RoomDatabase() {
    abstract fun configDao(): ConfigItemDao

    private class Migration1To2 : Migration(1, 2) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // add group name to the values table
                database.execSQL("ALTER TABLE RemoteConfigs ADD COLUMN groupName TEXT")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Each statement has its own try, so a failing step is logged and the later steps still run,
     * except a failed row copy, which is rethrown so the old table is kept.
     */
    private class Migration2To3 : Migration(2, 3) {
        override fun migrate(database: SupportSQLiteDatabase) {
            try {
                // rebuild the values table with the new schema and copy the rows over
                database.execSQL("CREATE TABLE RemoteConfigs_new (configKey TEXT NOT NULL PRIMARY KEY, configValue TEXT NOT NULL, groupName TEXT)")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            try {
                database.execSQL("INSERT INTO RemoteConfigs_new (configKey, configValue, groupName) SELECT configKey, configValue, groupName FROM RemoteConfigs")
            } catch (e: SQLiteException) {
                e.printStackTrace()
                throw e
            }
            try {
                // The old table is dropped only after its rows are copied. The rename then gives
                // the new table the name the entity expects.
                database.execSQL("DROP TABLE RemoteConfigs")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
            try {
                database.execSQL("ALTER TABLE RemoteConfigs_new RENAME TO RemoteConfigs")
            } catch (e: SQLiteException) {
                e.printStackTrace()
            }
        }
    }

    internal companion object {
        private val MIGRATION_1_2: Migration = Migration1To2()
        private val MIGRATION_2_3: Migration = Migration2To3()

        /**
         * Each appId gets its own database file; appId "a1" opens "RemoteConfig.db_a1".
         */
        fun create(context: Context, appId: String): RemoteConfigDatabase {
            return Room.databaseBuilder(
                context,
                RemoteConfigDatabase::class.java,
                "RemoteConfig.db_${appId}"
            ).run {
                // Without this, Room throws when the DAO is used on the main thread.
                allowMainThreadQueries()
                // A version-1 file runs both migrations in order, 1 to 2 and then 2 to 3.
                addMigrations(MIGRATION_1_2, MIGRATION_2_3)
                build()
            }
        }
    }
}
