/*
 * Fills the variable with the calling thread's id as decimal text, read from Process.myTid on each
 * call.
 */
package com.hihonor.hm.logger.core.strategy.replace

import android.os.Process

/**
 * 线程号替换
 * thread id replacement
 */
class ThreadIdReplacement : ILogVariableReplacement {
    override fun variableReplace(tag: String, level: Int, message: String): String =
        Process.myTid().toString()
}
