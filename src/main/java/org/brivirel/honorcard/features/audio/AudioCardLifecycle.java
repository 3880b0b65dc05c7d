/*
 * A lifecycle listener bound to one audio card. On a configuration change it refreshes the Audio's
 * notification when UI mode, display language or font scale differ from the stored snapshot, then
 * stores the new values. On destroy it broadcasts PlayStatus 0 on an action specific to the card
 * and removes a callback from the dispatcher.
 */
package org.brivirel.honorcard.features.audio;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.LifecycleCallbacks;
import com.hihonor.quickengine.LifecycleDispatcher;

public final class AudioCardLifecycle extends LifecycleCallbacks {
    public final Audio audio;
    public final String cardId;
    public final Configuration configuration;
    public final BridgeRequest host;
    public final LifecycleDispatcher playerBridge;

    public AudioCardLifecycle(Audio audio, String cardId, BridgeRequest bridgeRequest, LifecycleDispatcher lifecycleDispatcher, Configuration configuration) {
        this.audio = audio;
        this.cardId = cardId;
        this.host = bridgeRequest;
        this.playerBridge = lifecycleDispatcher;
        this.configuration = configuration;
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        Audio audio = this.audio;
        // The comparison runs before the snapshot is updated below, so it sees the previous
        // values; a null snapshot skips both refresh and update.
        if (audio.notification != null) {
            Audio.AudioConfigSnapshot audioConfigSnapshot = audio.configSnapshot;
            if (audioConfigSnapshot != null) {
                // For example, a switch into night mode changes uiMode and triggers a refresh,
                // while a font scale going from 1.0 to 1.0 does not.
                if (audioConfigSnapshot.uiMode != configuration.uiMode || !TextUtils.equals(configuration.locale.getDisplayLanguage(), audio.configSnapshot.displayLanguage) || audio.configSnapshot.fontScale != configuration.fontScale) {
                    audio.notification.refresh(true, true);
                }
            }
        }
        // The snapshot is updated even without a notification, so one created later compares
        // against current values.
        Audio.AudioConfigSnapshot audioConfigSnapshot = audio.configSnapshot;
        if (audioConfigSnapshot != null) {
            audioConfigSnapshot.uiMode = configuration.uiMode;
            audioConfigSnapshot.displayLanguage = configuration.locale.getDisplayLanguage();
            audioConfigSnapshot.fontScale = configuration.fontScale;
        }
    }

    @Override
    public final void onDestroy() {
        Intent intent = new Intent();
        // The cardId suffix means only receivers registered for this card's action match.
        intent.setAction("Card.Audio.PlayStatus.ToAll." + this.cardId);
        intent.putExtra("PlayStatus", 0);
        this.host.getContext().sendBroadcast(intent);
        // The callback removed is read from audio.lifecycleCallback rather than taken from this
        // instance.
        AudioCardLifecycle audioCardLifecycle = this.audio.lifecycleCallback;
        this.playerBridge.removeCallback(audioCardLifecycle);
    }
}
