/*
 * Lazily builds one NavigateResult per navigation outcome, with numeric codes grouped into blocks
 * per route. Successes wrap their code in NavigateResult.Success, and failures use
 * NavigateResult.EngineStoreInstance or, from 3403 on, the NavigateResult(false, code)
 * constructor.
 */
package org.brivirel.third.sdk.hos.navigator

import com.hihonor.quickengine.NavigateResult

/**
 * Each lazy delegate builds its value on first read and returns that same instance on every later
 * read.
 */
object Result {
    val SUCCESS_NAVI_LOCAL_QUICK_APP by lazy {
        // In each route block, the code ending in 00 is the success and higher codes are failures.
        // For example, H5 succeeds with 3100 and fails with 3101 or 3102.
        NavigateResult.Success(2000)
    }

    val SUCCESS_NAVI_H5 by lazy {
        NavigateResult.Success(3100)
    }

    val SUCCESS_NAVI_NATIVE by lazy {
        NavigateResult.Success(3200)
    }

    val SUCCESS_NAVI_QUICK_APP by lazy {
        NavigateResult.Success(3300)
    }

    val SUCCESS_NAVI_WECHAT_SDK by lazy {
        NavigateResult.Success(3400)
    }

    val SUCCESS_NAVI_NATIVE_PKG by lazy {
        NavigateResult.Success(3500)
    }

    /**
     * Code 1001 lies outside every per-route block.
     */
    val FAIL_EMPTY by lazy {
        NavigateResult.EngineStoreInstance(1001)
    }

    val FAIL_LOCAL_QUICK_APP_EMPTY by lazy {
        NavigateResult.EngineStoreInstance(2001)
    }
    val FAIL_LOCAL_QUICK_APP_EXCEPTION by lazy {
        NavigateResult.EngineStoreInstance(2002)
    }

    /**
     * The 30xx codes are not tied to a single route, while 31xx to 35xx each belong to one.
     */
    val FAIL_HOS_LINK_LIST_EMPTY by lazy {
        NavigateResult.EngineStoreInstance(3001)
    }
    val FAIL_HOS_LINK_TYPE_EMPTY by lazy {
        NavigateResult.EngineStoreInstance(3002)
    }
    val FAIL_HOS_LINK_NO_RESPONSE by lazy {
        NavigateResult.EngineStoreInstance(3003)
    }

    val FAIL_H5_EXCEPTION_NO_ACT by lazy {
        NavigateResult.EngineStoreInstance(3101)
    }
    val FAIL_H5_THROWABLE by lazy {
        NavigateResult.EngineStoreInstance(3102)
    }

    val FAIL_NATIVE_EMPTY_PARAM by lazy {
        NavigateResult.EngineStoreInstance(3201)
    }
    val FAIL_NATIVE_EXCEPTION by lazy {
        NavigateResult.EngineStoreInstance(3202)
    }

    val FAIL_QUICK_APP_EXCEPTION_NO_ACT by lazy {
        NavigateResult.EngineStoreInstance(3301)
    }
    val FAIL_QUICK_APP_THROWABLE by lazy {
        NavigateResult.EngineStoreInstance(3302)
    }

    /**
     * 3402 is declared before 3401, so match these codes by value, not by position.
     */
    val FAIL_WECHAT_EMPTY_PARAM by lazy {
        NavigateResult.EngineStoreInstance(3402)
    }
    val FAIL_WECHAT_NOT_INSTALLED by lazy {
        NavigateResult.EngineStoreInstance(3401)
    }
    val FAIL_WECHAT_EMPTY_PARAM_TYPE by lazy {
        NavigateResult(false, 3403)
    }
    val FAIL_WECHAT_ILLEGAL_PARAM_TYPE by lazy {
        NavigateResult(false, 3404)
    }
    val FAIL_WECHAT_EMPTY_PARAM_APP_ID by lazy {
        NavigateResult(false, 3405)
    }
    val FAIL_WECHAT_JUMP by lazy {
        NavigateResult(false, 3406)
    }
    val FAIL_WECHAT_JUMP_EXCEPTION by lazy {
        NavigateResult(false, 3407)
    }

    val FAIL_NATIVE_BY_PKG_EMPTY_PKG by lazy {
        NavigateResult(false, 3502)
    }
    val FAIL_NATIVE_BY_PKG_NOT_INSTALLED by lazy {
        NavigateResult(false, 3501)
    }
    val FAIL_NATIVE_BY_PKG_EXCEPTION by lazy {
        NavigateResult(false, 3503)
    }


}
