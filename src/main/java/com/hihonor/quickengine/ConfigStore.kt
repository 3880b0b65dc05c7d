package com.hihonor.quickengine

import android.content.Context
import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase
import com.hihonor.hm.remoteconfig.entity.ConfigItem

/**
 * The fetched remote config items of one app id, kept in that app id's database.
 */
class ConfigStore(appId: String, context: Context) {
    private val dao: ConfigItemDao by lazy { RemoteConfigDatabase.create(context, appId).configDao() }

    fun getAll(): List<ConfigItem> = dao.getAll()

    fun getByKey(key: String): ConfigItem? = dao.getByKey(key)

    fun insertAll(items: List<ConfigItem>) = dao.insertAll(items)

    fun clear() = dao.clear()
}
