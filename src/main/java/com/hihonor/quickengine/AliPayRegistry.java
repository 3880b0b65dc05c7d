package com.hihonor.quickengine;

import org.brivirel.hook.alipay.AliPayDispatcher;

/**
 * Holds the Alipay hook dispatcher that the application registers at start; a later register
 * replaces it.
 */
public final class AliPayRegistry {
    private static volatile AliPayDispatcher dispatcher;

    private AliPayRegistry() {
    }

    public static void register(AliPayDispatcher aliPayDispatcher) {
        dispatcher = aliPayDispatcher;
    }
}
