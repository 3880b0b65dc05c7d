package com.hihonor.quickengine

import android.content.Context
import com.hihonor.pkiauth.pki.model.resp.FetchTokenBean

/**
 * The holder of a token that API clients request with: it keeps the token in [listenerRegistry],
 * fetches it on demand and clears its stored copy.
 */
interface TokenCallback<Token> {
    val listenerRegistry: TokenHolder

    fun getContext(): Context

    /**
     * Makes sure a token is held: from memory, from the stored copy or from the server.
     */
    fun syncRequestToken2(): FetchTokenBean

    /**
     * Removes the stored copy of the token.
     */
    fun removeToken2()
}
