/*
 * Reports an outcome back to a content provider that the command Bundle names. tryCallback first
 * checks the enableCallbackProvider flag, then reads the target URI, the method and an opaque data
 * string. It then calls that provider with a Bundle that carries the boolean result and the data.
 * Exceptions from the call are logged and not rethrown.
 */
package com.hihonor.quickengine

import android.content.Context
import android.net.Uri
import android.os.Bundle

/**
 * CallbackProvider办法调用辅助类
 */
object CallbackProviderHelper {

    @JvmStatic
    fun tryCallback(context: Context, command: Bundle, responsibility: Boolean, tag: String) {
        val needCallback = command.getBoolean("enableCallbackProvider")
        AppLogger.info(tag, "tryCallback() | needCallback: $needCallback | responsibility: $responsibility")
        if (!needCallback) {
            return
        }

        // If any of the three strings is missing, the call ends quietly after the flag has been
        // logged, and no provider is contacted.
        val callbackProviderUri = command.getString("callbackProviderUri") ?: return
        val callbackProviderMethod = command.getString("callbackProviderMethod") ?: return
        val callbackProviderData = command.getString("callbackProviderData") ?: return
        try {
            val resolver = context.contentResolver
            val arg = Bundle().apply {
                putBoolean("result", responsibility)
                putString("data", callbackProviderData)
            }
            // The arg string is empty, so the provider gets everything through the Bundle; for
            // example, responsibility true arrives as result=true next to the untouched data
            // string.
            val result = resolver.call(Uri.parse(callbackProviderUri), callbackProviderMethod, "", arg)
            AppLogger.debug(tag, "providerCallback(uri:$callbackProviderUri | method:$callbackProviderMethod) | result:$result")
            AppLogger.info(tag, "providerCallback(uri:$callbackProviderUri | method:$callbackProviderMethod)")
        } catch (e: Exception) {
            // Failures such as an unknown authority or an exception thrown by the provider are
            // swallowed here, so the caller carries on normally.
            LogJoiner.logThrowable(e, "providerCallback(uri:$callbackProviderUri | method:$callbackProviderMethod) exception: ", tag)
        }
    }
}
