/*
 * Property delegate that stores its value only through a WeakReference, so reads return null once
 * the referent is collected; each assignment replaces the reference.
 */
package com.hihonor.servicecore.utils

import java.lang.ref.WeakReference
import kotlin.reflect.KProperty

class Weak<T>(initializer: () -> T?) {
    /**
     * The initializer runs once, at construction.
     */
    var weakReference: WeakReference<T?> = WeakReference(initializer.invoke())

    // 初始值为 null
    constructor() : this({ null })

    operator fun getValue(thisRef: Any?, property: KProperty<*>): T? {
        return weakReference.get()
    }

    operator fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        weakReference = WeakReference(value)
    }
}
