/*
 * Converts CommonReport to and from a JSON object with the keys eventSource, eventType, eventData
 * and eventId. fromJson matches each name against the options table, skips unknown names, and
 * tracks in an int mask whether eventId appeared. It then builds the object with the primary
 * constructor, or, when eventId is absent, with a cached synthetic constructor that fills in
 * defaults. toJson writes all four keys in a fixed order.
 */
package com.hihonor.hos.api.operation.model

import com.hihonor.quickengine.DnsDao
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.internal.Util
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.Moshi
import java.lang.reflect.Constructor

class CommonReportJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<CommonReport>() {
    @Volatile
    private var constructorRef: Constructor<CommonReport>? = null
    /**
     * Option indexes 0 to 3 follow this key order and must stay in step with the when branches in
     * fromJson.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("eventSource", "eventType", "eventData", "eventId")
    private val stringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventSource")
    /**
     * Same String type as stringAdapter, but its result is stored without a null check, so an
     * explicit JSON null for eventId is accepted.
     */
    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java, emptySet(), "eventId")

    override fun fromJson(reader: JsonReader): CommonReport {
        reader.beginObject()
        // Bit 3 is cleared once "eventId" has been read
        var mask = -1
        var eventSource: String? = null
        var eventType: String? = null
        var eventData: String? = null
        var eventId: String? = null
        while (reader.hasNext()) {
            // Unknown keys give -1 and are skipped along with their values; a repeated key
            // overwrites the earlier value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
                0 -> {
                    // An explicit null throws unexpectedNull here, while a key that never appears
                    // is caught later by missingProperty.
                    eventSource = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventSource", "eventSource", reader)
                }
                1 -> {
                    eventType = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventType", "eventType", reader)
                }
                2 -> {
                    eventData = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("eventData", "eventData", reader)
                }
                3 -> {
                    eventId = nullableStringAdapter.fromJson(reader)
                    mask = mask and 8.inv()
                }
            }
        }
        reader.endObject()
        // Example: with eventId present, the mask is -1 with bit 3 cleared, which is -9, so the
        // primary constructor runs; without it the mask stays -1 and the reflective path below is
        // taken.
        if (mask == -9) {
            return CommonReport(
                eventSource = eventSource ?: throw Util.missingProperty("eventSource", "eventSource", reader),
                eventType = eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
                eventData = eventData ?: throw Util.missingProperty("eventData", "eventData", reader),
                eventId = eventId
            )
        }
        // Use the synthetic defaults constructor so that an absent "eventId" keeps its default value
        val localConstructor: Constructor<CommonReport> = this.constructorRef
            ?: CommonReport::class.java.getDeclaredConstructor(
                String::class.java, String::class.java, String::class.java, String::class.java,
                Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER
            ).also { this.constructorRef = it }
        // The mask is passed through as the defaults bitmask and the trailing null fills the
        // marker parameter; the three required fields are still checked before the call.
        return localConstructor.newInstance(
            eventSource ?: throw Util.missingProperty("eventSource", "eventSource", reader),
            eventType ?: throw Util.missingProperty("eventType", "eventType", reader),
            eventData ?: throw Util.missingProperty("eventData", "eventData", reader),
            eventId,
            mask,
            null
        )
    }

    override fun toJson(writer: JsonWriter, value_: CommonReport?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("eventSource")
        stringAdapter.toJson(writer, value_.eventSource)
        writer.name("eventType")
        stringAdapter.toJson(writer, value_.eventType)
        writer.name("eventData")
        stringAdapter.toJson(writer, value_.eventData)
        writer.name("eventId")
        nullableStringAdapter.toJson(writer, value_.eventId)
        writer.endObject()
    }

    override fun toString(): String = DnsDao.buildString(34, "GeneratedJsonAdapter(CommonReport)")
}
