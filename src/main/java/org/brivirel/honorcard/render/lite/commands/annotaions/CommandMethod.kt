package org.brivirel.honorcard.render.lite.commands.annotaions

/**
 * Marks a method of a command module as the command of the given name. A sync command takes the
 * data and returns a CommandResponse; an async one takes the data and an InvokeCallBack.
 */
@Retention(AnnotationRetention.RUNTIME)
@Target(AnnotationTarget.FUNCTION)
annotation class CommandMethod(val name: String, val async: Boolean = false)
