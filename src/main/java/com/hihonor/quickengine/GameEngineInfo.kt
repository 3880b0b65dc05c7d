package com.hihonor.quickengine

/**
 * The mini-game engine package that the Triton platform is built with: the versions of its JS
 * engine and of Triton itself.
 */
class GameEngineInfo(val jsEngine: JsEngine, val triton: Triton) {
    class JsEngine(val version: String)

    class Triton(val version: Version)

    class Version(val version: String)
}
