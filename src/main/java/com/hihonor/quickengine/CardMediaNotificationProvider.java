package com.hihonor.quickengine;

/**
 * The "media_notification" provider the card runtime registers with the ProviderManager.
 */
public class CardMediaNotificationProvider {
    public CardMediaNotificationProvider() {
    }
}
