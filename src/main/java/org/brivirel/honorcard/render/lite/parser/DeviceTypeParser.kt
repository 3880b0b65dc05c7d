/*
 * Resolves the device_type macro to phone, tablet or foldDevice by asking the device-capability
 * helpers.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.common.utils.isFoldDeviceEnabled
import com.hihonor.quickengine.common.utils.isTabletEnabled

class DeviceTypeParser: MacroParse<String>() {

    companion object {
        const val NAME = "device_type"
        private const val PHONE = "phone"
        private const val TABLET = "tablet"
        private const val FOLD_DEVICE = "foldDevice"
    }

    override var useCache: Boolean = true


    override fun getValue(appInfo: ManifestAppInfo?): String {
        // Tablet is checked first, so a device that reports both tablet and fold gets tablet;
        // phone is the fallback when neither check is true.
        return when {
            isTabletEnabled() -> TABLET
            isFoldDeviceEnabled() -> FOLD_DEVICE
            else -> PHONE
        }
    }

}
