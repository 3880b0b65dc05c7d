/*
 * Remote invocation service that logs every accepted or rejected message and passes accepted
 * messages with code 102, together with the application, to UpdaterUtil; it only logs all other
 * codes.
 */
package org.brivirel.features.remote

import android.os.Message

import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.UpdaterUtil

import org.brivirel.runtime.RemoteInvokeService

class AppRemoteService : RemoteInvokeService(true) {
  companion object {}

  override fun onInvokeAccepted(msg: Message) {
    Logger3.info("AppRemoteService", "onInvokeAccepted, what?: ${msg.what}")
    // 102: updater request
    if (msg.what == 102) {
      UpdaterUtil.invokeUpdaterRequest(msg, application)
    }
  }

  override fun onInvokeRejected(msg: Message) {
    Logger3.warn("AppRemoteService", "onInvokeRejected: msg.what=${msg.what}")
  }
}
