package com.hihonor.quickengine;

import android.net.Uri;

/**
 * What an app asks to share and the app it comes from.
 */
public final class ShareRequest {
    /** 2 shares the image itself, other types share a page, text or media. */
    public int shareType;
    public String title;
    public String summary;
    public String targetUrl;
    public String mediaUrl;
    public Uri imageUri;
    /** The share platform's app id given by the app; empty when the app has none. */
    public String appId;
    public String packageName;
    public String transaction;
}
