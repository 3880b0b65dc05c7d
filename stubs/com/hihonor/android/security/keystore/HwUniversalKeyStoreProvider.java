// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.security.keystore;

import java.security.Provider;

/**
 * The device's attestation key store: this device has none, so the provider offers no service and
 * lookups through it fail as for an unknown provider.
 */
public class HwUniversalKeyStoreProvider extends Provider {
    public static final String PROVIDER_NAME = "HwUniversalKeyStore";

    public HwUniversalKeyStoreProvider() {
        super(PROVIDER_NAME, "1.0", "no universal key store on this device");
    }

    public static void install() {
    }
}
