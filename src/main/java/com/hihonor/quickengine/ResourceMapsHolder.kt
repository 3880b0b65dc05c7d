package com.hihonor.quickengine

/**
 * Holds the icon, text and resource maps of a loaded resource set.
 */
interface ResourceMapsHolder {
    fun isLoaded(): Boolean

    fun getIconMap(): Map<out Any, Any>?

    fun getTextMap(): Map<out Any, Any>?

    fun getResourceMap(): Map<out Any, Any>?
}
