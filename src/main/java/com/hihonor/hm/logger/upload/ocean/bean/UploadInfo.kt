/*
 * Mutable data holder in which only headers is optional, defaulting to an empty, insertion-ordered
 * map.
 */
package com.hihonor.hm.logger.upload.ocean.bean

data class UploadInfo(
    var file: String,
    var uploadUrl: String,
    var method: String,
    var objectId: String,
    var headers: Map<String, String> = LinkedHashMap(),
)
