/*
 * Decides whether a statistics event may be reported, using a constraint table read once from the
 * config center under the key "reportConstraints" and parsed from JSON into Constraints. The table
 * maps an event id to a ConstraintL2 that holds a type and a list of allowed values.
 * checkConstraints2 looks up the event, picks the "hostName" or "package" parameter according to
 * that type, and checkL2ByType tests the value against the list. The table loads lazily on the
 * first call to enable or checkConstraints2, and that result is kept for the object's lifetime,
 * even when it is null.
 */
package com.hihonor.quickengine.engine.statistics

import androidx.annotation.Keep
import com.hihonor.quickengine.JsonParser2
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils3
import com.hihonor.quickengine.ReportControl
import com.hihonor.quickengine.configcenter.ConfigCenter

class ReportControlServiceImpl : ReportControl {

    @Keep
    class ConstraintL2(
        val type: Int = -1,
        val list: List<String>? = null
    ) {
        /**
         * checkConstraints2 acts only on these two values of type; any other type, including the
         * default -1, makes it return false.
         */
        companion object {
            const val TYPE_HOST = 0
            const val TYPE_PACKAGE = 1
        }

        override fun toString(): String {
            val sb = StringBuilder("\n{").append("type : ").append(this.type).append(", ").append("list : ")
            sb.append(this.list?.toString())
            sb.append("}\n")
            return sb.toString()
        }
    }

    /**
     * Root of the parsed JSON; map keys are compared exactly with EventData.eventId.
     */
    @Keep
    class Constraints (val map: Map<String, ConstraintL2>? = null){

        override fun toString(): String {
            val sb = StringBuilder("map : ")
            sb.append(this.map?.toString())
            return sb.toString()
        }
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0

        private const val TAG: String = "ReportControlServiceImpl"

        /**
         * Returns true when [typeValue] is present in the list of [l2].
         */
        @JvmStatic
        fun checkL2ByType(typeValue: String?, l2: ConstraintL2): Boolean {

            // Stays false when the list is null or typeValue is null or empty, so a missing
            // parameter never passes; e.g. list ["a.com"] with "a.com" gives true, and with ""
            // gives false.
            var result = false
            l2.list?.let {
                if (typeValue == null || typeValue.isEmpty()) {
                    Logger3.info(TAG, "checkL2byType() typeValue is empty")
                    return@let
                }

                result = l2.list.contains(typeValue)
                Logger3.info(TAG, "checkL2byType() typeValue:$typeValue | result:$result")
                return@let
            } ?: run {
                Logger3.info(TAG, "checkL2byType() list is null")
                Unit
            }
            return result
        }
    }

    /**
     * A missing key or a null parse result yields null, and Lazy caches that null too, so a later
     * config change is not seen by this instance.
     */
    private val constraintsLazy : kotlin.Lazy<Constraints?> = lazy {
        synchronized(this@ReportControlServiceImpl) {
            Logger3.debug(TAG, "fetchConstraints()")
            val constraintsJson = ConfigCenter.getConfigByKey(null,
                                                              "reportConstraints",
                                                              String::class.java,
                                                              null) as String?
            Logger3.info(TAG, "fetchConstraints() | constraintsJson: $constraintsJson")

            var constraints: Constraints? = null
            constraintsJson?.let {
                constraints = JsonParser2.fromJson(Constraints::class.java, constraintsJson)

                Logger3.info(TAG, "constraints: " + (constraints?.toString() ?: null))
            }
            constraints
        }
    }

    /**
     * True only when a table loaded and its map has at least one entry; JSON with an empty map
     * counts as disabled.
     */
    override fun enable(): Boolean {
        return constraintsLazy.value.let {
            if (it != null && !it.map.isNullOrEmpty()) return@let true
            return@let false
        }
    }

    /**
     * Returns true only if the event id is listed and its ConstraintL2 is null or the typed
     * parameter is in its list; unlisted events, unknown types and a missing table all return
     * false.
     */
    override fun checkConstraints2(data: ReportControl.EventData): Boolean {
        constraintsLazy.value?.map?.let { map ->
            val eventId = data.eventId
            if (map.containsKey(eventId)) {
                Logger3.info(TAG, "checkConstraints() matched eventId: $eventId")
                val l2 = map[eventId]
                // A key that maps to null, such as a JSON null value, lets the event through
                // without checking parameters.
                if (l2 == null) {
                    Logger3.info(TAG, "checkConstraints() ConstraintL2 is null")
                    return true
                }
                val params = data.params
                when (l2.type) {
                    // When params is null the value passed is null, so checkL2ByType returns
                    // false.
                    ConstraintL2.TYPE_HOST -> return checkL2ByType(params?.get("hostName"), l2)
                    ConstraintL2.TYPE_PACKAGE -> return checkL2ByType(params?.get("package"), l2)
                    else -> {}
                }
            } else {
                MiscUtils3.logConcat("checkConstraints() not matched eventId: ", eventId, TAG)
            }
        }
        return false
    }

    override fun getName(): String = "ReportControlService"
}
