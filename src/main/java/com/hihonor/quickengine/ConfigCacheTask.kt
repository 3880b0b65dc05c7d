/*
 * Runnable that refreshes one config entry by key: it reads the locally cached bundle for that
 * key, then hands it to the main-process fetch along with the target class and extra data.
 */
package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import com.hihonor.quickengine.configcenter.ConfigCenter

class ConfigCacheTask(
    mContnx: Context?,
    mKey: String,
    mClass: Class<*>,
    mData: Any?,
) : Runnable {
    private val mContext: Context? = mContnx
    private val mKey: String = mKey
    private val mClass: Class<*> = mClass
    private val mData: Any? = mData

    override fun run() {
        LogUtils.info(ConfigCenter.TAG, "getConfigFromCache for key: $mKey")
        var oldConfigBundle: Bundle? = null
        // With a null context no cache read happens, and null is passed on as the old bundle.
        mContext?.let {
            oldConfigBundle = ConfigCenter.fetchSingleConfig(mContext, mKey)
        }
        ConfigCenter.fetchConfigFromMainProcess(
            mContext,
            mKey,
            oldConfigBundle,
            @Suppress("UNCHECKED_CAST") (mClass as Class<Any>),
            mData,
            "getConfigFromCache"
        )
    }
}
