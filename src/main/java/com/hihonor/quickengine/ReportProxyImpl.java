/*
 * Registered through ProxyService as the ReportProxy implementation; all three report methods have
 * empty bodies, so every report and counter passed in is dropped.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.proxy.ReportProxy;

import java.util.HashMap;
import java.util.Map;

@ProxyService(proxy = ReportProxy.class)
public final class ReportProxyImpl implements ReportProxy {
    @Override
    public final void report(String str, Map<String, String> map) {}

    @Override
    public final void reportContainerTimeCost(Map<String, String> map, long j) {}

    @Override
    public final void reportCounter(String str, boolean z, HashMap<String, String> map) {}
}
