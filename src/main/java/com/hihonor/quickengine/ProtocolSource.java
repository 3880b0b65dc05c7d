/*
 * Supplies a non-null OkHttp Protocol through its single protocol() method.
 */
package com.hihonor.quickengine;

import okhttp3.Protocol;

import org.jetbrains.annotations.NotNull;

public interface ProtocolSource {
    @NotNull
    Protocol protocol();
}
