package com.hihonor.quickengine;

/**
 * The "media_notification" provider the application registers with the ProviderManager once the
 * engine has started.
 */
public class MediaNotificationProvider {
    public MediaNotificationProvider() {
    }
}
