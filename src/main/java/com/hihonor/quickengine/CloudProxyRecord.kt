/*
 * Holds a fixed record name string that is the same for every instance.
 */
package com.hihonor.quickengine

class CloudProxyRecord(method: String, path: String) {

    val recordName = "JsonCardCloudProxyRecord"
}
