/*
 * An open base type that holds a service's Messenger for subclasses and callers.
 */
package com.hihonor.quickengine

import android.os.Messenger

open class ServiceMessenger(
	val serviceMessenger: Messenger
)
