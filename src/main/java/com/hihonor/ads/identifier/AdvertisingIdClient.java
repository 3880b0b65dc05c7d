package com.hihonor.ads.identifier;

import android.content.Context;

import java.io.IOException;

/**
 * Reads the device's advertising ID (OAID).
 * <p>
 * Stand-in for the device's advertising-ID service, which this build can't reach: every read
 * fails with an IOException, which callers turn into a failed result.
 */
public final class AdvertisingIdClient {
    private AdvertisingIdClient() {
    }

    /**
     * @throws IOException always: the advertising-ID service is not available
     */
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("advertising id service not available");
    }

    /**
     * The advertising ID and whether the user limited ad tracking.
     */
    public static final class Info {
        public final String id;

        public final boolean isLimit;

        public Info(String id, boolean isLimit) {
            this.id = id;
            this.isLimit = isLimit;
        }
    }
}
