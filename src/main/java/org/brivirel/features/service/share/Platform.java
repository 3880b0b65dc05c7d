/*
 * Lists the share targets, each pairing a string resource for its name with a drawable for its
 * icon. convertToEmun maps incoming platform strings to these constants.
 */
package org.brivirel.features.service.share;

import android.text.TextUtils;

public enum Platform {
    WEIBO(R.string.share_weibo_name, R.drawable.feature_share_sina),
    QQ(R.string.share_qq_name, R.drawable.feature_share_qq),
    WEIXIN(R.string.share_wechat_name, R.drawable.ic_share_to_wechat),
    WEIXIN_CIRCLE(R.string.share_wechat_circle_name, R.drawable.ic_share_to_wechat_circle),
    SYSTEM(R.string.share_more_name, R.drawable.ic_share_to_system),
    ;

    public int mName;
    public int mIcon;

    Platform(int name, int icon) {
        this.mName = name;
        this.mIcon = icon;
    }

    /**
     * Case-sensitive: null or empty gives null, "SINA" gives WEIBO and "MORE" gives SYSTEM. Any
     * other string must match a constant name exactly, so "QQ" gives QQ while "qq" makes valueOf
     * throw IllegalArgumentException.
     */
    public static Platform convertToEmun(String platform) {
        if (TextUtils.isEmpty(platform)) {
            return null;
        }
        if ("SINA".equals(platform)) {
            return WEIBO;
        } else if ("MORE".equals(platform)) {
            return SYSTEM;
        }
        return Platform.valueOf(platform);
    }
}
