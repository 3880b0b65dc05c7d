package com.hihonor.hos.utils

/**
 * Runs [action] on this value; an exception is logged under [tag], handed to [onError], and gives
 * null.
 */
inline fun <T, R> T.toDoActionSafely(
    tag: String,
    onError: (Exception) -> Unit = {},
    action: T.() -> R
): R? {
    return try {
        action()
    } catch (e: Exception) {
        LogHelper.error(e, "log_hos_sdk->toDoActionSafely->%s->", arrayOf<Any>(tag))
        onError(e)
        null
    }
}

/**
 * Logs this text at info level.
 */
fun String.logInfo() {
    AppLogger.info(this)
}

/**
 * Logs this text at debug level.
 */
fun String.logDebug() {
    AppLogger.debug(this)
}
