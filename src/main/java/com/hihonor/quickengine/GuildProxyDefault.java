/*
 * Registers a GuildProxy for the mini-program SDK whose join-guild request only logs a debug line
 * saying it must run at QQ. The asyncResult is never invoked.
 */
package com.hihonor.quickengine;

import android.content.Context;

import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.proxy.GuildProxy;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

@ProxyService(proxy = GuildProxy.class)
public final class GuildProxyDefault implements GuildProxy {
    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.GuildProxy
    public final void jumpToJoinGuild(String guildId, String inviteCode, AsyncResult asyncResult, Context context) {
        QMLog.d("GuildProxyDefault", "jumpToJoinGuild should run at QQ");
    }
}
