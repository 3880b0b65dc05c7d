/*
 * Holds integer string-resource ids; release_dsn_url is assigned in a static initializer, so it is
 * not a compile-time constant.
 */
package org.brivirel.debug.sentry;

public final class R$string {
    private R$string() {
    }

    public static final int debug_dsn_url = 2131820814;
    public static final int release_dsn_url;

    static {
        release_dsn_url = 2131821295;
    }
}
