/*
 * Fills the variable with the current process id as decimal text, read from Process.myPid on each
 * call.
 */
package com.hihonor.hm.logger.core.strategy.replace

import android.os.Process

/**
 * 进程号替换
 * process id replacement
 */
class ProcessIdReplacement : ILogVariableReplacement {
    override fun variableReplace(tag: String, level: Int, message: String): String =
        Process.myPid().toString()
}
