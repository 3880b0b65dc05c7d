package com.hihonor.quickengine

/**
 * One permission of an app or card and the mode stored for it (0 allowed, 3 allowed while in
 * use, other values not allowed).
 */
class PermissionInfo(@JvmField var mode: Int, @JvmField var name: String?)
