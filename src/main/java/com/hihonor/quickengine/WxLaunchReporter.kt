package com.hihonor.quickengine

import org.brivirel.runtime.Runtime

/**
 * The reporter of mini program launches; it sends from the runtime's context once there is one.
 */
object WxLaunchReporter {
    @JvmStatic
    val reporter: AdReporter
        get() = AdReporter(Runtime.getInstance().context)
}
