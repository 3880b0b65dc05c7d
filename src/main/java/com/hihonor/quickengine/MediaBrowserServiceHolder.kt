/*
 * Holds a MediaBrowserServiceCompat, exposed only as its Service base type.
 */
package com.hihonor.quickengine

import android.app.Service
import androidx.media.MediaBrowserServiceCompat

public class MediaBrowserServiceHolder(service: MediaBrowserServiceCompat) {
    @JvmField
    public final val service: Service = service
}
