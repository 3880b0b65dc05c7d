/*
 * A value pair of a link's display text and its URL, with data-class equality and copy.
 */
package com.hihonor.quickengine

data class UserAgreementLink(
    val linkText: String,
    val url: String
)
