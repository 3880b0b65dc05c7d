/*
 * Room adapter that deletes a ConfigItem row from RemoteConfigs by its configKey. Room takes the
 * SQL from createQuery and calls bind to fill its one placeholder.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;

public final class ConfigItemDeleter extends EntityDeletionOrUpdateAdapter<ConfigItem> {
    public ConfigItemDeleter(RemoteConfigDatabase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM `RemoteConfigs` WHERE `configKey` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, ConfigItem value) {
        // A null key binds SQL NULL, and configKey = NULL matches no row, so nothing is deleted.
        if (value.getKey() == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, value.getKey());
        }
    }
}
