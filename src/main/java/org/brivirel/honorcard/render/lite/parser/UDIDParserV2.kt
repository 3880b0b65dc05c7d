/*
 * Resolves the udid macro by calling a method on the host's content provider and reading the id
 * from the returned Bundle. A missing context or resolver, a null reply or an absent key all give
 * an empty string.
 */
package org.brivirel.honorcard.render.lite.parser

import android.os.Bundle
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.HostInfo
import com.hihonor.quickengine.ResourceUris
import org.brivirel.honorcard.runtime.Runtime

open class UDIDParserV2 : MacroParse<String>() {

    companion object {
        const val NAME = "udid"
    }

    open var udid: String = ""


    override fun getValue(appInfo: ManifestAppInfo?): String {
        val context = Runtime.Holder.INSTANCE.getContext()

        val resolver =context?.contentResolver
        val bundle: Bundle? = if (context != null && resolver != null) {
            val uri = ResourceUris.buildRootUri(HostInfo.Holder.instance.getAuthority())
            resolver.call(
                uri,
                "getSharedPreferenceInfo",
                "pki-uuid",
                null
            )
        } else {
            null
        }

        // Both null branches collapse to an empty string, so callers never receive null.
        return bundle?.getString("bundle_udid_key",
            "") ?: ""
    }

}
