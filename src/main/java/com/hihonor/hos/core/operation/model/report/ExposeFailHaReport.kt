/*
 * Holds one required string field, code, mapped to the JSON key "code" for Moshi.
 */
package com.hihonor.hos.core.operation.model.report

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ExposeFailHaReport(
  @Json(name = "code")
  val code: String
)
