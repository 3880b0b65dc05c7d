/*
 * Binds a ConfigItem's key, value and group name to the three placeholders of a Room insert into
 * RemoteConfigs, binding SQL NULL for any null string. With INSERT OR ABORT, a row that breaks a
 * table constraint aborts the statement instead of replacing the existing row.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;

/**
 * Inserts ConfigItem rows into the RemoteConfigs table.
 */
public final class ConfigItemInsertionAdapter extends EntityInsertionAdapter {
    public ConfigItemInsertionAdapter(RemoteConfigDatabase plugin) {
        super(plugin);
    }

    /**
     * Bind config item to insert
     * @param statement config item statement
     * @param o config item
     */
    @Override
    public final void bind(SupportSQLiteStatement statement, Object o) {
        // The cast throws ClassCastException if Room passes anything other than a ConfigItem.
        ConfigItem entity = (ConfigItem) o;
        String key = entity.getKey();
        // Placeholder indexes are 1-based and must follow the column order in createQuery: key 1,
        // value 2, group name 3.
        if (key == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, key);
        }
        String value = entity.getValue();
        if (value == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, value);
        }
        String name = entity.getGroupName();
        if (name == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, name);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR ABORT INTO `RemoteConfigs` (`configKey`,`configValue`,`groupName`) VALUES (?,?,?)";
    }
}
