/*
 * Lists the data centers, each holding a base url and a default country code string. The url is
 * var, so it can be changed at runtime.
 */
package com.hihonor.hm.logger.upload.ocean.enums

/**
 * EUROPE's defaultCountryCode holds two codes separated by a space.
 */
enum class DataEnv(var url: String, val defaultCountryCode: String) {
    /**
     * 中国数据中心
     */
    CHINA("https://log-cn.example", "460"),

    /**
     * 俄罗斯数据中心
     */
    RUSSIA("https://log-ru.example", "250"),

    /**
     * 欧洲数据中心
     */
    EUROPE("https://log-eu.example", "234 235"),

    /**
     * 亚非拉美数据中心
     */
    ASIA_AFRICA_LATIN_AMERICAS("https://log-aala.example", "460"),

    /**
     * 全球数据中心
     */
    GLOBAL("https://log-global.example", "460");
}
