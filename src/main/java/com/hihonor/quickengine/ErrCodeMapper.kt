package com.hihonor.quickengine

import com.hihonor.hos.utils.AppLogger

/**
 * Maps the result codes of the operation server to the error codes the resource listeners get.
 */
object ErrCodeMapper {
    /** For example 6003 gives 257; a code without a mapping is passed on unchanged. */
    @JvmStatic
    fun resultCode2ErrCode(resultCode: Int): Int {
        val errCode = when (resultCode) {
            6003 -> 257
            6006 -> 258
            1001 -> 273
            1002 -> 274
            1003 -> 275
            else -> resultCode
        }
        AppLogger.info("ErrCodeMapper->resultCode2ErrCode->resultCode:%s,errCode:%s", resultCode, errCode)
        return errCode
    }
}
