/*
 * Holds the integer status codes sent with OAID reports. 0 means success, 1001 and 1002 mean a
 * timeout or an empty result, and 2001 to 2005 mean an unsupported device or a recommendation
 * switch that is off, split by service center or HiBoard and by global database or local check.
 */
package com.hihonor.quickengine.ext.qqminigame.util

/**
 * oaid上报状态码
 */
class OaidStatusCode {
    /**
     * OaidUtil passes these same numbers as literals instead of referring to these constants.
     */
    companion object {
        /**
         * 成功
         */
        const val OAID_SUCCESS: Int = 0

        /**
         * oaid获取超时
         */
        const val OAID_ERROR_TIME_OUT: Int = 1001

        /**
         * oaid为空
         */
        const val OAID_ERROR_EMPTY: Int = 1002


        /**
         * 设备暂不支持OAID获取能力
         */
        const val OAID_NOT_SUPPORT: Int = 2001

        /**
         * 用户手动关闭了全局oaid开关（服务中心）
         */
        const val OAID_SWITCH_CLOSE_GLOBAL_DB_SERVICE_CENTER: Int = 2002

        /**
         * 用户手动关闭了oaid开关（服务中心）
         */
        const val OAID_SWITCH_CLOSE_SERVICE_CENTER: Int = 2003

        /**
         * 用户手动关闭了全局oaid开关（荣耀桌面）
         */
        const val OAID_SWITCH_CLOSE_GLOBAL_DB_HIBOARD: Int = 2004

        /**
         * 用户手动关闭了oaid开关（荣耀桌面）
         */
        const val OAID_SWITCH_CLOSE_HIBOARD: Int = 2005
    }
}
