/*
 * Carries four nullable strings that describe a recent service, with a multi-line toString in
 * place of the data-class default.
 */
package org.brivirel.third.sdk.hos.model

import androidx.annotation.Keep

@Keep
data class SdkRecentService(
    val serviceId: String?,
    val serviceUid: String?,
    val extraJs: String?,
    val resource: String?
) {
    /**
     * Each value is quoted, so null prints as "null" inside quotes; resource is printed before
     * extraJs, which differs from the constructor order.
     */
    override fun toString(): String {
        return "SdkRecentService: {\n" +
                "serviceId: \"$serviceId\" \n" +
                "serviceUid: \"$serviceUid\" \n" +
                "resource: \"$resource\" \n" +
                "extraJs: \"$extraJs\" \n" +
                "}"
    }
}
