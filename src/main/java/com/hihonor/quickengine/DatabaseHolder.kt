/*
 * Builds and caches one Room database for the process and supplies the chain of migrations from
 * schema version 1 to 12. getDatabase creates the instance once, using double-checked locking.
 * Room applies the listed migrations in order when the database is first opened, then calls
 * onOpen, which drops upgradeCallback. The migrations that need follow-up work read
 * upgradeCallback and hand a DeferredActionTask to ExecutorHolder. A caller must therefore set
 * upgradeCallback before the first database access, or that follow-up work is never scheduled.
 */
package com.hihonor.quickengine

import android.content.Context
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import com.hihonor.quickengine.common.db.AppDataBase

/**
 * 数据库支持
 **/
object DatabaseHolder {

    @JvmField
    @Volatile
    var database: AppDataBase? = null

    /**
     * Set by callers before the database is first opened. Only migration2To3 and migration4To5
     * read it, and onOpen clears it once the schema is current.
     */
    @JvmField
    var upgradeCallback: UpgradeCallback? = null

    /**
     * 获取数据库
     *
     * @param context 上下文
     * @return 数据库
     */
    @JvmStatic
    fun getDatabase(context: Context): AppDataBase {

        // Double-checked locking: the outer check skips the lock once the database is built, and
        // the inner check stops a thread that waited on the lock from building a second instance.
        database ?: synchronized(DatabaseHolder::class.java) {
            database ?: run {
                // The application context keeps the singleton from holding a caller's activity.
                // build() does not open the file; Room opens it, runs migrations and calls onOpen
                // on the first real access. If no chain of the listed migrations reaches version
                // 12, fallbackToDestructiveMigration makes Room drop and recreate the tables,
                // losing stored rows.
                database = Room.databaseBuilder(
                    context.applicationContext, AppDataBase::class.java,
                    "room_rpk_info"
                ).addMigrations(
                    migration1To2,
                    migration2To3,
                    migration3To4,
                    migration4To5,
                    migration5To6,
                    migration6To7,
                    migration7To8,
                    migration8To9,
                    migration9To10,
                    migration10To11,
                    migration11To12
                ).addCallback(object : RoomDatabase.Callback() {
                    // Room calls onOpen after any migrations have run, so an upgraded database
                    // already reports version 12 here. Clearing the callback releases the caller's
                    // reference once the migrations have had their chance to use it.
                    override fun onOpen(db: SupportSQLiteDatabase) {
                        super.onOpen(db)
                        // DB创建时，已将DB更新到最新版本，若无需升级，无需触发相关回调
                        if (upgradeCallback != null && !db.needUpgrade(12)) {
                            upgradeCallback = null
                        }
                    }
                }).fallbackToDestructiveMigration().build()
            }
        }

        // Non-null here because one of the two branches above assigned it, and nothing in this
        // object resets it.
        return database!!
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration1To2 = object : Migration(1, 2) {
        // IF NOT EXISTS makes the step harmless if the table already exists. Column names, types
        // and nullability must match what Room expects at version 2, or Room's schema check after
        // migrating fails.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS RpkUpgradeInfo " +
                        "(packageName TEXT PRIMARY KEY NOT NULL, hasNewVersion INTEGER NOT NULL, " +
                        "checkVersionTime INTEGER NOT NULL, curVersionCode INTEGER NOT NULL)"
            )
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration2To3 = object : Migration(2, 3) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Each added nullable TEXT column is NULL on existing rows. SQLite accepts an added
            // NOT NULL column only with a non-null DEFAULT, which is why isQuickApp has DEFAULT 1,
            // and every existing row takes that value.
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardRpkName` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardIcon` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardVersionCode` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardVersionName` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardSimpleDesc` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `isQuickApp` INTEGER NOT NULL DEFAULT 1")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `privacyPolicyList` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `cardPrivacyPolicyList` TEXT")
            // Runs only when a caller registered upgradeCallback. The task gets version number 2
            // and the callback's context. Without a callback the schema still changes, but no
            // follow-up task is queued.
            upgradeCallback?.let { callback ->
                // 升级后异步执行补充任务
                ExecutorHolder.execute(
                    DeferredActionTask(
                        2,
                        callback.getContext()
                    )
                )
            }
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration3To4 = object : Migration(3, 4) {
        // Adds a per-package table holding a disabled flag; both columns are NOT NULL, so the
        // entity definition must agree.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS OaidManagementInfo" + "(packageName TEXT PRIMARY KEY NOT NULL," +
                        " disabled INTEGER NOT NULL)"
            )
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration4To5 = object : Migration(4, 5) {
        // Creates three tables in one step; each is keyed by packageName alone.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS CardRpkUpgradeInfo " +
                        "(packageName TEXT PRIMARY KEY NOT NULL, hasNewVersion INTEGER NOT NULL, " +
                        "checkVersionTime INTEGER NOT NULL, curVersionCode INTEGER NOT NULL,appType INTEGER NOT NULL)"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS OaidWhiteListItem(packageName TEXT PRIMARY KEY " +
                        "NOT NULL)"
            )
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS DLOaidWhiteListItem(packageName TEXT PRIMARY KEY " +
                        "NOT NULL)"
            )
            // Same pattern as migration2To3, but the task is tagged with version 4.
            upgradeCallback?.let { callback ->
                // 升级后异步执行补充任务
                ExecutorHolder.execute(
                    DeferredActionTask(
                        4,
                        callback.getContext()
                    )
                )
            }
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration5To6 = object : Migration(5, 6) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // Both columns are nullable, so existing rows get NULL.
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `wzBah` TEXT")
            db.execSQL("ALTER TABLE RpkInfo ADD COLUMN `baZt` TEXT")
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration6To7 = object : Migration(6, 7) {
        override fun migrate(db: SupportSQLiteDatabase) {

            // Existing rows of RpkUpgradeInfo receive the text '13004' in status; the column
            // itself stays nullable.
            db.execSQL(
                // 添加新字段
                "ALTER TABLE RpkUpgradeInfo ADD COLUMN " +
                        "`status` TEXT DEFAULT '13004'"
            )

            // NOT NULL requires DEFAULT 0, and 0 also becomes the value for every existing row.
            db.execSQL(
                // 添加新字段 当前快应用开发者类型
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`developerType` INTEGER NOT NULL DEFAULT 0"
            )

            db.execSQL(
                // 添加新字段 经营许可证号
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`licenseNumber` TEXT"
            )
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration7To8 = object : Migration(7, 8) {
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                // 添加新字段 当前快应用SERVICEID
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`serviceId` TEXT"
            )
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration8To9 = object : Migration(8, 9) {
        // Two separate statements are needed because SQLite's ALTER TABLE adds one column at a
        // time. Both counters start at 0 on existing rows.
        override fun migrate(db: SupportSQLiteDatabase) {
            db.execSQL(
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`sysPerShownStamp` INTEGER NOT NULL DEFAULT 0"
            )
            db.execSQL(
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`sysPerShownCount` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    /**
     * 数据升级
     */
    @JvmField
    val migration9To10 = object : Migration(9, 10) {
        override fun migrate(db: SupportSQLiteDatabase) {
            // 快应用evokeState
            db.execSQL(
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`evokeState` INTEGER NOT NULL DEFAULT 0"
            )
        }
    }

    // 数据升级
    @JvmField
    val migration10To11 = object : Migration(10, 11) {
        // ReissueUrlInfo is keyed by an integer id, and url_o and url_r are both required.
        override fun migrate(db: SupportSQLiteDatabase) {
            // 创建ReissueUrlInfo表
            db.execSQL(
                "CREATE TABLE IF NOT EXISTS ReissueUrlInfo" +
                        "(id INTEGER PRIMARY KEY NOT NULL, url_o TEXT NOT NULL, url_r TEXT NOT NULL)"
            )
        }
    }

    // 数据升级，添加opState和opOaid两个信息
    @JvmField
    val migration11To12 = object : Migration(11, 12) {
        // opState starts at 0 on existing rows, while opOaid is nullable. This last step ends at
        // version 12, the number checked in onOpen.
        override fun migrate(db: SupportSQLiteDatabase) {
            // 快应用opState
            db.execSQL(
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`opState` INTEGER NOT NULL DEFAULT 0"
            )

            // 快应用opOaid
            db.execSQL(
                "ALTER TABLE RpkInfo ADD COLUMN " +
                        "`opOaid` TEXT"
            )
        }
    }

    /**
     * 升级回调接口，Db升级完成后的动作实现
     */
    interface UpgradeCallback {
        /**
         * Supplies the Context that migrations pass to DeferredActionTask. It is called from
         * inside a migration, so it runs on the thread that first opens the database.
         */
        fun getContext(): Context
    }
}
