package com.hihonor.quickengine.instruction.matcher

import android.content.Context
import android.content.pm.PackageManager
import com.hihonor.quickengine.Describable
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.NoParamMatcher
import com.hihonor.quickengine.instruction.model.InstructionMatcher
import com.hihonor.quickengine.toStringList
import org.json.JSONObject

/**
 * Matcher for QuickEngine versions, supporting range and list match types.
 *
 * @Desc This matcher evaluates whether the current QuickEngine version matches a specified range or list
 * defined in an instruction rule.
 * - **RANGE**: Checks if the version falls between the minimum and maximum boundaries (inclusive).
 * - **LIST**: Checks if the version is explicitly contained in a predefined list.
 *
 * If the type is unrecognized, it falls back to `LIST` matching.
 */
internal class EngineVersionMatcher(json: JSONObject) :
    NoParamMatcher() {
    /** The type of version matching logic to be used. */
    private var matchType: TYPE? = TYPE.LIST

    /** The list of versions or range boundaries for matching. */
    private val versionValues: ArrayList<String?>?

    /** The detected version of the currently running QuickEngine. */
    private var engineVersion: String = "-1"

    init {
        this.matchType = TYPE.LIST

        // A missing "type" key falls back to "list". A string that names no entry leaves matchType
        // null, which, like "unknown", takes the `else` branch and so matches by list.
        val engineType = json.optString("type", matchType?.description) ?: TYPE.LIST.description
        this.matchType = TYPE.entries.find { it.description == engineType }
        this.versionValues = json.optJSONArray("value")?.toStringList()
    }

    /**
     * Performs the version matching logic based on the rule's configuration.
     *
     * @param context The Android context, used to retrieve the engine's version name.
     * @return `true` if the current version satisfies the rule's constraints.
     */
    override fun match(context: Context?): Boolean {
        // "-1" means not read yet. It stays "-1" while the context is null or the package is
        // absent, so the lookup is retried on every call until it succeeds.
        if (engineVersion == "-1") {
            try {
                engineVersion =
                    context?.packageManager?.getPackageInfo("com.hihonor.quickengine", 0)?.versionName
                        ?: "-1"
            } catch (e: PackageManager.NameNotFoundException) {
                // The version stays "-1" here. Range matching with "-1" always fails, and list
                // matching needs "-1" to be listed.
                Logger3.log(
                    engineVersionDescription,
                    "engine package not found"
                )
            }
        }
        return when (matchType) {
            TYPE.RANGE -> {
                if (versionValues == null) {
                    return false
                } else if (versionValues.size != 2) {
                    versionValues.contains(engineVersion)
                } else {
                    // Defensive check for range configuration
                    val minVersion = versionValues[0] ?: "0.0.0.0"
                    // A null boundary leaves that side open, e.g. [null, "2.0"] matches every
                    // version up to "2.0".
                    val maxVersion = versionValues[1] ?: "9999.9999.9999.9999"

                    // Use compareVersions for range checking
                    try {
                        compareVersions(version = engineVersion, baseVersion = minVersion) >= 0
                                && compareVersions(version = engineVersion, baseVersion = maxVersion) <= 0
                    } catch (e: NumberFormatException) {
                        false
                    }
                }
            }

            TYPE.LIST -> versionValues?.contains(engineVersion) ?: false
            else -> versionValues?.contains(engineVersion) ?: false
        }
    }

    /**
     * Returns the human-readable description of this matcher's identifier.
     */
    override fun description(): String {
        return engineVersionDescription
    }

    /**
     * Compares the target version against a base version string.
     *
     * @return A positive integer if target > base, zero if target == base, negative if target < base.
     */
    private fun compareVersions(version: String?, baseVersion: String): Int {
        // Returning 1 makes the minimum test pass and the maximum test fail, so an unread version
        // never falls inside a range.
        if (version == null || engineVersion == "-1") {
            return 1
        }
        // Every dot-separated part must be a decimal integer; toInt throws NumberFormatException
        // otherwise.
        val v1Parts = version.split(".").map { it.toInt() }
        val v2Parts = baseVersion.split(".").map { it.toInt() }

        // Missing parts count as 0, so "1.2" equals "1.2.0". Parts compare numerically, so "1.10"
        // is greater than "1.9" (10 - 9 = 1).
        val maxLength = maxOf(v1Parts.size, v2Parts.size)
        for (i in 0 until maxLength) {
            val v1 = v1Parts.getOrElse(i) { 0 }
            val v2 = v2Parts.getOrElse(i) { 0 }
            if (v1 != v2) {
                // Only the sign of the result is used by match.
                return v1 - v2
            }
        }
        return 0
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
        val engineVersionDescription: String = InstructionMatcher.ENGINE_VERSION.description
    }
}
