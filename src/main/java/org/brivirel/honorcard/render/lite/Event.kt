/*
 * Base event holding a mutable action name that subclasses extend.
 */
package org.brivirel.honorcard.render.lite

open class Event(var action: String)
