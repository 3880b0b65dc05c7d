package com.hihonor.quickengine

/**
 * Makes the script plugins (JS APIs) that the mini-game engine offers a game. The plugins belong
 * to the mini-game SDK, which is not part of this build, so it makes none.
 */
object GameScriptPluginFactory {
    fun createPlugins(): List<Any> = emptyList()
}
