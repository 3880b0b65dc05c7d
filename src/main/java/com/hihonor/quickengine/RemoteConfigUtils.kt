package com.hihonor.quickengine

/**
 * Values that remote config blacklists are matched against: the host names of this engine and the
 * ROM version code.
 */
object RemoteConfigUtils {
    private var customHostNames: List<String>? = null

    /** The host names to match; the running host unless a caller set others. */
    var hostNames: List<String>
        get() = customHostNames ?: listOfNotNull(EngineRegistry.getInstance().hostName)
        set(value) {
            customHostNames = value
        }

    /** The ROM's version code as text, "0" when the device info service is not registered. */
    val romVersionCode: String
        get() = EngineServices.getService<DeviceInfoService?>("DeviceInfoService")?.type?.toString() ?: "0"

    /** Whether any of the targets is among the configured values. */
    fun isMatched(values: List<String>?, targets: List<String?>): Boolean {
        if (values.isNullOrEmpty()) {
            return false
        }
        return targets.any { it != null && values.contains(it) }
    }
}
