/*
 * Clickable span for a URL taken from a NameValuePair. It draws without underline, in a link color
 * when enabled and in plain text color otherwise. A click sends an ACTION_VIEW intent for the URL,
 * with repeated clicks debounced.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;

@NBSInstrumented
public final class UrlClickableSpan extends ClickableSpan {
    public final Context mContext;
    public final boolean mEnable;
    public int mLinkColor;
    public long mLocalLastClickTime = 0;
    public boolean mPressed = false;
    public int mPressedLinkColor;
    public int mTextColor;
    public final boolean mUseSystemBrowser;
    public final String mUrl;

    public UrlClickableSpan(Activity activity, NameValuePair nameValuePair) {
        this.mUrl = nameValuePair.value;
        this.mContext = activity;
        this.mUseSystemBrowser = true;
        // Enablement comes from hasValue, and in this class it only selects the drawn color.
        this.mEnable = nameValuePair.hasValue;
        this.mTextColor = activity.getResources().getColor(com.tencent.qqmini.minigame.R.color.mini_sdk_color_hei);
        // Normal and pressed link colors come from the same resource, so pressing changes nothing
        // unless one of these public fields is reassigned.
        this.mLinkColor = activity.getResources().getColor(com.tencent.qqmini.minigame.R.color.mini_sdk_action_sheet_button_blue_bold);
        this.mPressedLinkColor = activity.getResources().getColor(com.tencent.qqmini.minigame.R.color.mini_sdk_action_sheet_button_blue_bold);
    }

    @Override // android.text.style.ClickableSpan, android.text.style.CharacterStyle
    public final void updateDrawState(TextPaint textPaint) {
        super.updateDrawState(textPaint);
        textPaint.setUnderlineText(false);
        // Disabled spans use mTextColor; enabled ones use mPressedLinkColor while mPressed is true
        // and mLinkColor otherwise.
        textPaint.setColor(this.mEnable ? this.mPressed ? this.mPressedLinkColor : this.mLinkColor : this.mTextColor);
    }

    @Override // android.text.style.ClickableSpan
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        long currentTimeMillis = System.currentTimeMillis();
        // Ignore repeated clicks within 500 ms
        if (this.mLocalLastClickTime + 500 >= currentTimeMillis) {
            NBSActionInstrumentation.onClickEventExit();
            return;
        }
        // Only accepted clicks update the time, so the window runs from the last accepted click:
        // after a click at 1000, one at 1500 is ignored and one at 1501 opens.
        this.mLocalLastClickTime = currentTimeMillis;
        String url = this.mUrl;
        // An empty or null URL still records the click time but opens nothing.
        if (!TextUtils.isEmpty(url)) {
            boolean useSystemBrowser = this.mUseSystemBrowser;
            Context context = this.mContext;
            if (useSystemBrowser) {
                try {
                    // If no app can handle the URI, the exception is dropped and the click does
                    // nothing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                } catch (ActivityNotFoundException e) {
                }
            } else {
                Activity activity = (Activity) context;
                ChannelProxy channelProxy = (ChannelProxy) ProxyManager.get(ChannelProxy.class);
                new Intent().putExtra("url", url);
                channelProxy.startTransparentBrowserActivityForResult(activity, url, null, 100);
            }
        }
        NBSActionInstrumentation.onClickEventExit();
    }
}
