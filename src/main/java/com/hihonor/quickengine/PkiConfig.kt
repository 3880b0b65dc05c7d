/*
 * Loads the PKI URL from the release string resource once, and treats every environment except
 * "test" and "pre" as production.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.quickengine.common.R

/**
 *  PKI Config，提供pki url
 */
class PkiConfig constructor(val context: Context) {

    var pkiUrl: String = ""

    init {
        pkiUrl = context.getString(R.string.release_pki_url)
    }

    val isProduction: Boolean
        get() {
            val environment = EnvironmentUtil.getEnvironment(context)
            return !(environment == "test" || environment == "pre")
        }

}
