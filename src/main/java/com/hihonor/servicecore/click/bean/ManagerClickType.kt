/*
 * Four distinct integer constants, 1 through 4, for the click types.
 */
package com.hihonor.servicecore.click.bean

object ManagerClickType {
    const val H5_TYPE = 1
    const val NATIVE_TYPE = 2
    const val RPK_TYPE = 3
    const val SDK_TYPE = 4
}
