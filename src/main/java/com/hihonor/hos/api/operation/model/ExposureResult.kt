package com.hihonor.hos.api.operation.model

import com.hihonor.hos.api.operation.views.model.ExposureData

/**
 * Pairs an integer code with an ExposureData payload and an optional massage string that defaults
 * to null.
 */
data class ExposureResult(val code: Int, val data: ExposureData, val massage: String? = null)
