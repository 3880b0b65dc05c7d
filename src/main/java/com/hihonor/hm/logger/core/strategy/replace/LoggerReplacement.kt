/*
 * Fills the caller variable of a log line with the nearest stack frame outside the logger and the
 * java, dalvik and kotlin packages, written as Class.method.
 */
package com.hihonor.hm.logger.core.strategy.replace

/**
 * 调用者替换：打日志的类与方法，跳过日志库自身的栈帧
 * replaced by the class and method that logged
 */
class LoggerReplacement : ILogVariableReplacement {
    override fun variableReplace(tag: String, level: Int, message: String): String {
        val caller = Thread.currentThread().stackTrace.firstOrNull {
            !it.className.startsWith(LOGGER_PACKAGE) && !it.className.startsWith("java.") &&
                !it.className.startsWith("dalvik.") && !it.className.startsWith("kotlin.")
        } ?: return ""
        // Example: the frame com.app.ui.MainActivity.onCreate gives "MainActivity.onCreate". If no
        // frame matches, the result is "".
        return caller.className.substringAfterLast('.') + "." + caller.methodName
    }

    companion object {
        private const val LOGGER_PACKAGE = "com.hihonor.hm.logger."
    }
}
