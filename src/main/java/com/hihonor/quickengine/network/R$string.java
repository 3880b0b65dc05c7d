/*
 * Android resource ids for the network module's string resources; each constant identifies a
 * resource rather than holding the text, and the class cannot be instantiated.
 */
package com.hihonor.quickengine.network;

public final class R$string {
    public static final int dynamic_base_url = 2131820845;
    public static final int ha_env_release_url = 2131820897;
    public static final int httpdns_token_quick_engine = 2131820914;
    public static final int quickapp_host = 2131821267;
    public static final int quickapp_ip = 2131821268;
    public static final int release_pki_url = 2131821296;

    private R$string() {
    }
}
