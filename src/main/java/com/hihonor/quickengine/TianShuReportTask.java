/*
 * Runnable that captures an ad item, an action string and a scene, then on run passes them
 * unchanged to tianshuReport on the ChannelProxy obtained from ProxyManager. Constructing it sends
 * nothing, and the report happens on whichever thread runs it.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;

import cooperation.vip.pb.TianShuAccess;

public final class TianShuReportTask implements Runnable{
    public final TianShuAccess.AdItem adItem;
    public final String action;
    public final int scene;

    public TianShuReportTask(TianShuAccess.AdItem adItem, String action, int scene) {
        this.adItem = adItem;
        this.action = action;
        this.scene = scene;
    }

    @Override
    public void run() {
        ProxyManager.get(ChannelProxy.class).tianshuReport(this.adItem, this.action, this.scene);
    }
}
