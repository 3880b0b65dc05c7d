/*
 * Holds one ResourceLoader.Builder as a read-only property. It is deprecated at warning level, and
 * the deprecation points callers to InnerGroupResourceLoaderImpl.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos.api.operation.ResourceLoader
import kotlin.DeprecationLevel
import kotlin.ReplaceWith

@Deprecated(
    "The current class has been deprecated. Please replace it with InnerGroupResourceLoaderImpl.",
    ReplaceWith("InnerGroupResourceLoaderImpl"),
    DeprecationLevel.WARNING
)
class ResourceLoaderBuilderHolder(
    val builder: ResourceLoader.Builder
)
