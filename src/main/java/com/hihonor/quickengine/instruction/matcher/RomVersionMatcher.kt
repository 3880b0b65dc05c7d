package com.hihonor.quickengine.instruction.matcher

import android.content.Context
import com.hihonor.quickengine.Describable
import com.hihonor.quickengine.DeviceInfoService
import com.hihonor.quickengine.EngineServices
import com.hihonor.quickengine.NoParamMatcher
import com.hihonor.quickengine.instruction.model.InstructionMatcher
import com.hihonor.quickengine.toStringList
import org.json.JSONObject

/**
 * Matcher for ROM versions, supporting range and list match types.
 *
 * @Desc This matcher evaluates whether the current ROM version matches a specified range or list
 * defined in an instruction rule.
 * - **RANGE**: Checks if the version falls between the minimum and maximum boundaries (inclusive).
 * - **LIST**: Checks if the version is explicitly contained in a predefined list.
 *
 * If the type is unrecognized, it falls back to `LIST` matching.
 */
internal class RomVersionMatcher(json: JSONObject) :
    NoParamMatcher() {
    /** The type of version matching logic to be used. */
    private var matchType: TYPE? = TYPE.LIST

    /** The list of versions or range boundaries for matching. */
    private val versionValues: ArrayList<String?>?

    init {
        matchType = TYPE.LIST
        // A missing "type" key falls back to "list". An unrecognised string leaves matchType null,
        // which, like "unknown", is matched as a list.
        val romType = json.optString("type", matchType?.description) ?: TYPE.LIST.description
        this.matchType = TYPE.entries.find { it.description == romType }
        this.versionValues = json.optJSONArray("value")?.toStringList()
    }

    /**
     * Performs the version matching logic based on the rule's configuration.
     *
     * @param context Unused; the ROM version comes from the device info service.
     * @return `true` if the current version satisfies the rule's constraints.
     */
    override fun match(context: Context?): Boolean {
        // The cached value lives in the companion object, so all instances share one read. It
        // stays -1 and is retried while the service is missing.
        if (romVersion == -1) {
            romVersion = (EngineServices.getService(
                "DeviceInfoService"
            ) as DeviceInfoService?)?.getType() ?: -1
        }
        return when (matchType) {
            TYPE.RANGE -> {
                if (versionValues == null) {
                    return false
                } else if (versionValues.size != 2) {
                    // Under RANGE, a value array not of exactly two entries is matched as a plain
                    // list of decimal strings.
                    versionValues.contains(
                        element = (romVersion.toString())
                    )
                } else {
                    // Unparsable boundaries make the range never match
                    val minVersion = versionValues[0]?.toIntOrNull() ?: Int.MAX_VALUE
                    val maxVersion = versionValues[1]?.toIntOrNull() ?: Int.MIN_VALUE
                    // Both bounds are inclusive: ["30", "33"] matches 30 through 33.
                    romVersion >= minVersion && romVersion <= maxVersion
                }
            }

            // The match is on the decimal string, so an entry such as "033" never equals 33.
            TYPE.LIST -> versionValues?.contains(element = (romVersion.toString())) ?: false
            else -> versionValues?.contains(element = (romVersion.toString())) ?: false
        }
    }

    /**
     * Returns the human-readable description of this matcher's identifier.
     */
    override fun description(): String {
        return romVersionDescription
    }

    /** Represents the supported version matching strategies. */
    private enum class TYPE(private val descriptionText: String) : Describable {
        RANGE(descriptionText = "range"),
        LIST(descriptionText = "list"),
        UNKNOWN(descriptionText = "unknown"),
        ;

        override fun getDescription(): String = descriptionText
    }

    companion object {
        /** A cached value of the ROM version; -1 until it has been read. */
        private var romVersion: Int = -1

        val romVersionDescription: String = InstructionMatcher.ROM_VERSION.description
    }
}
