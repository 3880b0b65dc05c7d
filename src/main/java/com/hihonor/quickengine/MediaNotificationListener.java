/*
 * Base listener whose methods default to doing nothing for media notifications: no notification,
 * no playback state handled, no view updates.
 */
package com.hihonor.quickengine;

import android.app.Notification;
import android.app.PendingIntent;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.widget.RemoteViews;

public class MediaNotificationListener {
    /**
     * Returns null, meaning there is no notification, unless a subclass overrides this.
     */
    public Notification getNotification() {
        return null;
    }

    /**
     * Returns false for every state by default.
     */
    public boolean handlesPlaybackState(PlaybackStateCompat playbackStateCompat) {
        return false;
    }

    public void setPlayingState(boolean playing) {
    }

    public void updateNotificationViews(String str, MediaBrowserServiceHolder serviceDelegate, RemoteViews remoteViews, int i, PendingIntent pendingIntent, PendingIntent pendingIntent2, PendingIntent pendingIntent3, PendingIntent pendingIntent4, PendingIntent pendingIntent5, String str2, String str3, String str4, String str5, MediaSessionCompat mediaSessionCompat, String str6) {
    }
}
