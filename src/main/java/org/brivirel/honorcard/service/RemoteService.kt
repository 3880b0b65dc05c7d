package org.brivirel.honorcard.service

import android.annotation.SuppressLint
import android.app.Service
import android.content.Intent
import android.os.IBinder
import com.hihonor.quickengine.ScreenshotBinderStub

class RemoteService: Service(){


    @SuppressLint("RestrictedApi")
    private val binder = ServiceBinder()

    /** The binder of this service; the stub reads the service's files dir through outer. */
    inner class ServiceBinder : ScreenshotBinderStub() {
        val outer: RemoteService get() = this@RemoteService
    }

    /**
     * Every bind receives the same binder instance.
     */
    override fun onBind(intent: Intent?): IBinder? {
        return binder
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Asks the system to recreate the service after it is killed; onStartCommand may then get
        // a null intent.
        return START_STICKY
    }


}
