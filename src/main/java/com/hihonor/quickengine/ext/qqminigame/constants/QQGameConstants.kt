/*
 * Holds the fixed string constants for the QQ mini-game integration.
 */
package com.hihonor.quickengine.ext.qqminigame.constants

/**
 * QQ小游戏常量
 *
 */
object QQGameConstants {

    const val LINK = "link"

    const val MINI_GAME_PLATFORM_ID = "2036"

    const val MEDIA_PKG = "media_pkg"

    const val APP_ID = "appid"

    const val MINI_GAME_APP_NAME = "brightstar"

    const val MINI_GAME_SCHEMA = "hnminigame"
}
