/*
 * String constants naming where a message comes from: system, third-party app or host.
 */
package org.brivirel.honorcard.render.lite.ext

class MessageType {
    companion object {
        //系统消息
        const val SYSTEM_MESSAGE = "systemMessage"
        //第三方应用消息
        const val THIRD_MESSAGE = "thirdMessage"
        //宿主消息
        const val HOST_MESSAGE = "hostMessage"
    }
}
