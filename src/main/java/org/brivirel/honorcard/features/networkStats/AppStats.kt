/*
 * Holds one app's traffic row as text: label, package name, the uid in appIcon, and received and
 * sent bytes.
 */
package org.brivirel.honorcard.features.networkStats

class AppStats {
    var appIcon: String = ""
    var appName: String = ""
    var rxBytes: String = ""
    var txBytes: String = ""
    var packageName: String = ""

    override fun toString(): String {
        return "AppStats(appIcon='$appIcon', appName='$appName', rxBytes='$rxBytes', txBytes='$txBytes', packageName='$packageName')"
    }
}
