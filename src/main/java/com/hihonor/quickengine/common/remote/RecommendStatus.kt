package com.hihonor.quickengine.common.remote

/**
 * The user's choice on a recommendation switch, as the system settings store it.
 */
enum class RecommendStatus(val code: Int) {
    DISAGREE(0),
    AGREE(1);

    companion object {
        /**
         * The status stored under [code], or null when the switch was never set.
         */
        @JvmStatic
        fun get(code: Int): RecommendStatus? = values().firstOrNull { it.code == code }
    }
}
