// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.model;

/** What the share panel offers for the current page. */
public class ShareState {
    public int launchFrom;
    public boolean save2Local;
    public boolean showDebug;
    public boolean showMonitor;
    public boolean showRestart;
    public String stagingJsonParams;
    public boolean withShareGuild;
    public boolean withShareQQ;
    public boolean withShareQzone;
    public boolean withShareTicket;
    public boolean withShareTinyWorld;
    public boolean withShareWeChatFriend;
    public boolean withShareWeChatMoment;
}
