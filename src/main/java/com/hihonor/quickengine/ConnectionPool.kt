/*
 * Wraps an OkHttp RealConnectionPool on the shared TaskRunner; the no-argument form keeps up to 5
 * idle connections alive for 5 minutes.
 */
package com.hihonor.quickengine

import java.util.concurrent.TimeUnit
import okhttp3.internal.concurrent.TaskRunner
import okhttp3.internal.connection.RealConnectionPool

class ConnectionPool(connectPoolNumber: Int, connectPoolTime: Long, timeUnit: TimeUnit) {
    @JvmField
    val delegate: RealConnectionPool = RealConnectionPool(
            TaskRunner.INSTANCE,
            connectPoolNumber,
            connectPoolTime,
            timeUnit
        )

    constructor() : this(5, 5, TimeUnit.MINUTES)
}
