package org.brivirel.features.audio.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The service that keeps an app's audio playing in the background (declared with the
 * mediaPlayback foreground type). It is only started, never bound, and is not restarted by the
 * system once killed: playback lives in the app's process.
 */
public class AudioServiceBase extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_NOT_STICKY;
    }
}
