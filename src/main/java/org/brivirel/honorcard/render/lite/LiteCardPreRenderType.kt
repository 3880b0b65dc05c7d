/*
 * Lists pre-render outcomes, each with a log message and a numeric type from 1 to 11.
 * CloudCardProviderProxy reports only the five HTTP_REQUEST types; in its when block the compile
 * and fetch entries fall to the warning branch.
 */
package org.brivirel.honorcard.render.lite

/**
 * The type values follow declaration order, so type equals ordinal plus one.
 */
enum class LiteCardPreRenderType(val msg: String, val type: Int) {
    COMPILE_PAGE_SUCCESS_PRERENDER("liteCard compilePage success preRender", 1),
    COMPILE_PAGE_ERROR_PRERENDER("liteCard compilePage error preRender", 2),
    HTTP_REQUEST_TIMEOUT_PRERENDER("liteCard http request timeout preRender", 3),
    HTTP_REQUEST_RESPONSE_NULL_PRERENDER(
            "liteCard http request response null preRender",
            4
    ),
    HTTP_REQUEST_SUCCESS_PRERENDER("liteCard http request success preRender", 5),
    HTTP_REQUEST_FAILED_PRERENDER("liteCard http request failed preRender", 6),
    HTTP_REQUEST_ERROR_PRERENDER("liteCard http request error preRender", 7),
    FETCH_HONOR_HTTP_TIMEOUT_PRERENDER(
            "liteCard fetch honor request timeout preRender",
            8
    ),
    FETCH_HONOR_HTTP_REQUEST_SUCCESS_PRERENDER(
            "liteCard fetch honor request success preRender",
            9
    ),
    FETCH_HONOR_HTTP_REQUEST_FAILED_PRERENDER(
            "liteCard fetch honor request failed preRender",
            10
    ),
    FETCH_HONOR_HTTP_REQUEST_ERROR_PRERENDER(
            "liteCard fetch honor request error preRender",
            11
    )

}
