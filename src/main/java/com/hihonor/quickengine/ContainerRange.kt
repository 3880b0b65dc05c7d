package com.hihonor.quickengine

/**
 * The start and end margins, in pixels, that keep a page's container clear of the status and
 * navigation bars.
 */
data class ContainerRange(val start: Int, val end: Int)
