package com.hihonor.quickengine;

import org.brivirel.features.adapter.Fetch;

/**
 * The request of the fetch feature that waits for a package token from the remote service;
 * RemoteTokenHolder.TokenHandler answers it when the reply arrives.
 */
public final class RemoteTokenCallback implements RemoteTokenHolder.Callback2 {
    public final Fetch fetch;
    public final ActionRequest request;

    public RemoteTokenCallback(Fetch fetch, ActionRequest request) {
        this.fetch = fetch;
        this.request = request;
    }
}
