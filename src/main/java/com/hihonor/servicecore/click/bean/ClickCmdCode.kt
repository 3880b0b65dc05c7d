/*
 * Holds the string command names for triggering a click and checking linkInfo validity.
 */
package com.hihonor.servicecore.click.bean

object ClickCmdCode {
    /**
     * 触发点击
     */
    const val REMOTE_TRIGGER_CLICK: String = "triggerClick"

    /**
     * linkInfo 合法性检查
     */
    const val REMOTE_LINK_INFO_CHECK: String = "linkInfoCheck"
}
