/*
 * Mutable holder of a mini app's info, schema, display flag and via value. toString prints all
 * four and wraps schema and via in single quotes.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public final class MiniGameFloatInfo {
    public MiniAppInfo miniAppInfo;
    public String schema;
    public boolean display;
    public String via;

    @Override
    public final String toString() {
        return StringHelper.appendAndBuild(new StringBuilder("MiniGameFloatInfo{miniAppInfo=").append(this.miniAppInfo).append(", schema='").append(this.schema)
                .append("', display=").append(this.display).append(", via='"), this.via, "'}");
    }
}
