/*
 * Holds string resource IDs for a release signature, union app and QR addresses in HTTP and HTTPS
 * forms, rpk and share URLs, a sign value and an SDK app id. The private constructor stops
 * instances.
 */
package com.hihonor.quickengine.base;

public final class R$string {
    public static final int honor_rpk_sign_release = 2131820911;
    public static final int union_app_http = 2131821334;
    public static final int union_app_https = 2131821335;
    public static final int union_qr_http = 2131821336;
    public static final int union_qr_https = 2131821337;
    public static final int union_rpk_url = 2131821338;
    public static final int union_share_url = 2131821339;
    public static final int union_sign = 2131821340;
    public static final int wx_sdk_appid = 2131821384;

    private R$string() {
    }
}
