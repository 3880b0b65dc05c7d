package com.hihonor.quickengine

/**
 * How the host wants the recent services drawn: the colour of the service names, or null for the
 * theme's colour.
 */
class UiInfo(val textColor: Int? = null)
