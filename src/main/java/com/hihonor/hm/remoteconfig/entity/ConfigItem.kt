/*
 * Maps rows of the RemoteConfigs table and turns a JSON text into one such row. parse runs the
 * text through a lazily built Gson that sends ConfigItem through ConfigValueDeserializer. Null
 * JSON, a non-object, or a body without string key and value all yield a ConfigItem with empty key
 * and value. A JSON syntax error is logged and yields the same empty item.
 */
package com.hihonor.hm.remoteconfig.entity

import android.util.Log
import androidx.annotation.Keep
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

/**
 * Config values
 */
@Keep
@Entity(tableName = "RemoteConfigs")
class ConfigItem @Ignore constructor(
    @PrimaryKey @ColumnInfo(name = "configKey") var key: String = "",
    @ColumnInfo(name = "configValue") var value: String = "",
    @ColumnInfo(name = "groupName") var groupName: String? = ""
) {
    companion object {
        private const val TAG = "ConfigValues"
        /**
         * Built on first use and then reused by every later parse call.
         */
        private val gson by lazy {
            Gson().newBuilder().registerTypeAdapter(
                ConfigItem::class.java,
                ConfigValueDeserializer()
            ).create()
        }

        internal fun parse(responseBody: String): ConfigItem {
            var parsedObj: ConfigItem = ConfigItem()
            try {
                // The elvis turns a null result from fromJson into an empty item, so parse never
                // returns null.
                parsedObj =
                    gson.fromJson(responseBody, ConfigItem::class.java) ?: ConfigItem()
            } catch (e: JsonSyntaxException) {
                Log.e(TAG, "Json parsing exception", e)
            }
            return parsedObj
        }

        private class ConfigValueDeserializer : JsonDeserializer<Any> {
            override fun deserialize(
                jsonElement: JsonElement?,
                type: Type,
                jsonDeserializationContext: JsonDeserializationContext
            ): Any {
                return if (jsonElement == null || jsonElement.isJsonNull) {
                    ConfigItem()
                } else if (jsonElement.isJsonObject) {
                    // Key and value must both be JSON primitives, or the whole object is dropped.
                    // For example, {"key":"a","value":{}} gives an empty ConfigItem because value
                    // is an object.
                    val deserializedKey =
                        jsonElement.asJsonObject.get("key")?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.asString
                            ?: return ConfigItem()
                    val deserializedValue =
                        jsonElement.asJsonObject.get("value")?.takeIf { it.isJsonPrimitive }?.asJsonPrimitive?.asString
                            ?: return ConfigItem()
                    val groupNameElement =
                        if (jsonElement.asJsonObject.has("groupName"))
                            jsonElement.asJsonObject.get("groupName")
                        else
                            null
                    // A missing or JSON-null groupName becomes an empty string rather than null.
                    val deserializedGroupName = if (groupNameElement == null || groupNameElement.isJsonNull) "" else
                        groupNameElement.asJsonPrimitive.asString
                    ConfigItem(deserializedKey, deserializedValue, deserializedGroupName)
                } else {
                    ConfigItem()
                }
            }
        }
    }
}
