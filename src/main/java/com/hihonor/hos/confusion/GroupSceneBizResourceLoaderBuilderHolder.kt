/*
 * Holds one GroupSceneBizResourceLoader.Builder as a read-only property.
 */
package com.hihonor.hos.confusion

import com.hihonor.hos.api.operation.GroupSceneBizResourceLoader

class GroupSceneBizResourceLoaderBuilderHolder(
    val builder: GroupSceneBizResourceLoader.Builder
)
