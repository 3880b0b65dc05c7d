// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.ui;

/** One entry of the more panel. */
public class MoreItem {
    public int id;
    public String text;
    public int drawable;
    public boolean visible = true;
}
