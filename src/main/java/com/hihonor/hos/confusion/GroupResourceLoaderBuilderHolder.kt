/*
 * Holds one GroupResourceLoader.Builder as a read-only property.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos.api.operation.GroupResourceLoader

class GroupResourceLoaderBuilderHolder (
    val builder: GroupResourceLoader.Builder
)
