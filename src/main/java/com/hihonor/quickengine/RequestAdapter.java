/*
 * Adapts a DexDownloadItem to RequestBase by exposing its url. Params and headers are always null,
 * so callers must accept null maps.
 */
package com.hihonor.quickengine;

import java.util.Map;

public final class RequestAdapter extends RequestBase {
    public final DexDownloadItem source;

    public RequestAdapter(DexDownloadItem source) {
        this.source = source;
    }

    @Override
    public final String getUrl() {
        return this.source.url;
    }

    @Override
    public final Map<String, String> getParams() {
        return null;
    }

    @Override
    public final Map<String, String> getHeaders() {
        return null;
    }
}
