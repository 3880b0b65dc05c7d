/*
 * Holds integer IDs for string resources, which code passes to Android's resource lookup to get
 * the text configured for each name.
 */
package com.hihonor.quickengine.common;

public final class R$string {
    public static final int app_name = 2131820722;
    public static final int default_iframe_host = 2131820815;
    public static final int default_url_jump_referer_list = 2131820816;
    public static final int dynamic_base_url = 2131820845;
    public static final int ha_env_release_url = 2131820897;
    public static final int hot_white_list = 2131820913;
    public static final int httpdns_token_quick_engine = 2131820914;
    public static final int quickapp_host = 2131821267;
    public static final int quickapp_ip = 2131821268;
    public static final int referer_host = 2131821294;
    public static final int release_pki_url = 2131821296;

    /**
     * The private constructor stops instances being made, so the class only holds its constants.
     */
    private R$string() {
    }
}
