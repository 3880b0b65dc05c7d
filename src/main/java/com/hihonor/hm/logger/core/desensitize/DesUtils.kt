/*
 * Process-wide masking entry point that forwards each IDesensitize call to a replaceable delegate,
 * a Desensitize by default; setDesensitize swaps the delegate for all later calls through this
 * object.
 */
package com.hihonor.hm.logger.core.desensitize

import kotlin.jvm.JvmStatic

object DesUtils : IDesensitize {
    private var mDesensitize: IDesensitize = Desensitize()

    @JvmStatic
    fun setDesensitize(desensitize: IDesensitize) {
        this.mDesensitize = desensitize
    }

    override fun bankAccount(bankAccount: String) = mDesensitize.bankAccount(bankAccount)

    override fun address(address: String) = mDesensitize.address(address)

    override fun des(content: String) = mDesensitize.des(content)

    override fun email(email: String) = mDesensitize.email(email)

    override fun phoneNumber(phoneNumber: String) = mDesensitize.phoneNumber(phoneNumber)
}
