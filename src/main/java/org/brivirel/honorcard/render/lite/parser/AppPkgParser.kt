/*
 * Resolves the host_pkg macro to the package name of the context held by the Runtime singleton.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import org.brivirel.honorcard.runtime.Runtime

/**
 * desc   : 应用的包名
 */
class AppPkgParser: MacroParse<String>() {

    companion object {
        const val NAME = "host_pkg"
    }

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        val context = Runtime.Holder.INSTANCE.getContext()
        // With no context available, returns an empty string rather than null.
        return context?.packageName ?: ""
    }

}
