/*
 * Extends LinkInfo with a context, a screen rect and a link. Equality and hashing use only
 * pkgName, so two instances with the same package, or both with null, are equal whatever their
 * other fields hold.
 */
package com.hihonor.quickengine

import android.content.Context
import android.graphics.Rect
import org.brivirel.honorcard.widgets.view.outlink.entity.LinkInfo

class LinkComponentInfo(val pkgName : String?) : LinkInfo() {

    var context: Context? = null
    var rect: Rect = Rect()
    var successLink: LinkInfo.BaseLink? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is LinkComponentInfo) return false
        if (pkgName != other.pkgName) return false
        return true
    }

    override fun hashCode(): Int {
        // A null pkgName hashes to 0, which agrees with equals treating two nulls as equal.
        return pkgName?.hashCode() ?: 0
    }

    override fun toString(): String {
        return "LinkComponentInfo(context=$context, pkgName=$pkgName, rect=$rect, successLink=$successLink, baseInfo=${super.toString()})"
    }
}
