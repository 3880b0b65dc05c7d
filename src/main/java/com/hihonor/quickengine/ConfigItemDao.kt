package com.hihonor.quickengine

import com.hihonor.hm.remoteconfig.entity.ConfigItem

/**
 * The remote config values kept on the device, one row per config key.
 */
interface ConfigItemDao {
    fun getAll(): List<ConfigItem>

    /** The item of the key; null when the key was never fetched. */
    fun getByKey(key: String): ConfigItem?

    fun insertAll(items: List<ConfigItem>)

    fun delete(item: ConfigItem)

    /** Drops every item, before a newly fetched set is stored. */
    fun clear()
}
