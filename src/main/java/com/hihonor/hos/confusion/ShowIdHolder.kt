/*
 * Lazily creates one shared HashMap with Any keys and values.
 */
package com.hihonor.hos.confusion

import java.util.HashMap

object ShowIdHolder {
    @JvmField
    val mapLazy: Lazy<HashMap<Any, Any>> = lazy {
        HashMap<Any, Any>()
    }

}
