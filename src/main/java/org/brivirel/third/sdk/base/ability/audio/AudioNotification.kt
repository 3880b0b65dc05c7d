/*
 * Builds and keeps up to date a media playback notification for a foreground audio service. A
 * caller first passes the session data to updateNotificationViews, which stores the intents,
 * texts, session and RemoteViews, then calls the subclass's updateViews. handlesPlaybackState
 * records the latest PlaybackStateCompat and fills the custom layout's buttons, texts and icon.
 * getNotification then builds a NotificationCompat from those stored fields and moves the service
 * into the foreground while playing or while the keyguard is locked, so it needs a non-null
 * playbackState first. setPlayingState schedules message 1 on ForegroundHandler, which later drops
 * foreground status if playback has not resumed.
 */
package org.brivirel.third.sdk.base.ability.audio

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.app.Notification
import android.app.PendingIntent
import android.app.Service
import android.content.ContentResolver
import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.support.v4.media.session.MediaSessionCompat
import android.support.v4.media.session.PlaybackStateCompat
import android.text.TextUtils
import android.text.format.DateUtils
import android.view.View
import android.widget.RemoteViews

import androidx.annotation.NonNull
import androidx.core.app.NotificationCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.media.app.NotificationCompat.MediaStyle

import com.hihonor.quickengine.BitmapUtils
import com.hihonor.quickengine.BundleFactory
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MediaNotificationListener
import com.hihonor.quickengine.MiscUtils
import com.hihonor.quickengine.MediaBrowserServiceHolder
import com.hihonor.quickengine.image.ImageUtil

import java.lang.ref.WeakReference

import org.brivirel.third.sdk.base.R

abstract class AudioNotification : MediaNotificationListener() {

    abstract val iconUri: Uri?
    abstract val defaultTitle: String
    /**
     * Defaults to false. When true, getNotification adds MediaStyle and four actions, which
     * requires mediaSession to be non-null.
     */
    open fun showsMediaActions(): Boolean = false
    abstract val playTitle: String?
    abstract val pauseTitle: String?
    var serviceDelegate: MediaBrowserServiceHolder? = null
    var remoteViews: RemoteViews? = null
    var notificationId: Int = 0
    var packageName: String? = null
    var title: String? = null
    var appName: String? = null
    var artist: String? = null
    var iconUrl: String? = null
    var extraInfo: String? = null
    var playbackState: PlaybackStateCompat? = null
    var playIntent: PendingIntent? = null
    var previousIntent: PendingIntent? = null
    var nextIntent: PendingIntent? = null
    var pauseIntent: PendingIntent? = null
    var deleteIntent: PendingIntent? = null
    /**
     * Held weakly, so the bitmap may be collected; getNotification then falls back to the bundled
     * small icon.
     */
    var iconBitmapRef: WeakReference<Bitmap?>? = null
    var mediaSession: MediaSessionCompat? = null
    /**
     * The no-argument Handler binds to the looper of the thread that constructs this object.
     */
    val foregroundHandler: ForegroundHandler = ForegroundHandler()

    companion object {
        @JvmStatic
        fun getstaticTag(): String = AudioNotification::class.java.simpleName
    }

    /**
     * Create the content intent for the notification
     */
    abstract fun createContentIntent(
        @NonNull service: Service,
        packageName: String?, notificationId: Int
    ): PendingIntent?

    override fun getNotification(): Notification {
        // serviceDelegate must already have been set by updateNotificationViews, or the !! throws.
        val service: Service = serviceDelegate?.service!!

        val bundle: Bundle = BundleFactory.create("PACKAGE", packageName)
        // set the app name shown in the notification header on Android 12+
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
            // Falls back to defaultTitle when appName is null or empty; an empty result is stored
            // as null rather than "".
            val appNameTmp = if(!TextUtils.isEmpty(appName)) appName else defaultTitle
            bundle.putString("android.extraAppName", if(TextUtils.isEmpty(appNameTmp)) null else appNameTmp)
        }

        val builder = NotificationCompat.Builder(service, "channel.system.audio").apply {
            setExtras(bundle)
            setShowWhen(false)
            setCustomContentView(remoteViews)
            // setOnlyAlertOnce keeps the repeated rebuilds of the same id from alerting again.
            setOnlyAlertOnce(true)
            setColor(Color.TRANSPARENT)
            setDeleteIntent(deleteIntent)
            // Reuses the bitmap cached by handlesPlaybackState or the iconUrl callback, if it is
            // still reachable.
            val bitmap = iconBitmapRef?.get()
            if (bitmap != null) {
                setLargeIcon(bitmap)
                setSmallIcon(IconCompat.createWithBitmap(bitmap))
            } else {
                setSmallIcon(org.brivirel.runtime.R.drawable.notification_small)
            }
        }

        if (showsMediaActions()) {
            builder.setContentIntent(createContentIntent(service, packageName, notificationId))
            // Indices 0, 1, 2 are the first three actions added below: the transparent
            // placeholder, Previous and play/pause. Next shows only in the expanded view.
            builder.setStyle(
                    MediaStyle()
                    .setShowActionsInCompactView(0, 1, 2)
                    .setMediaSession(mediaSession!!.sessionToken)
            )

            // The same choice as in handlesPlaybackState: when isPlaying is true it offers Pause
            // with pauseIntent, otherwise Play with playIntent.
            val playPauseTitle: String?
            val playPauseIcon: Int
            val playPauseIntent: PendingIntent?
            if (isPlaying) {
                playPauseTitle = pauseTitle
                playPauseIcon = R.drawable.ic_media_notification_pause
                playPauseIntent = pauseIntent
            } else {
                playPauseTitle = playTitle
                playPauseIcon = R.drawable.ic_media_notification_play
                playPauseIntent = playIntent
            }

            // The placeholder has an empty title and a null intent; it fills index 0 so the real
            // controls follow it.
            builder.addAction(R.drawable.shape_transparent_pixel, "", null)
                .addAction(
                    R.drawable.ic_media_notification_previous,
                    "Previous",
                    previousIntent
                )
                .addAction(
                    playPauseIcon,
                    playPauseTitle,
                    /* intent= */ playPauseIntent
                )
                .addAction(R.drawable.ic_media_notification_next, "Next", nextIntent)
        }

        // Checks STATE_PLAYING only, unlike isPlaying, so a buffering notification is not marked
        // ongoing.
        builder.setOngoing(playbackState!!.state == PlaybackStateCompat.STATE_PLAYING)

        val notification = builder.build()
        val playing = playbackState!!.state == PlaybackStateCompat.STATE_PLAYING
        val km =
            service.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?
        if (km?.isKeyguardLocked == true || playing) {
            foregroundHandler.removeMessages(1) //cancel stop foreground
            try {
                // startForeground can throw when the app may not start a foreground service now;
                // the error is logged and the built notification is still returned.
                service.startForeground(notificationId, notification)
            } catch (e: Exception) {
                MiscUtils.logException(
                    e,
                    StringBuilder("App not in a valid state to start foreground service, error is "),
                    "ServiceDelegate"
                )
            }
        }
        return notification
    }

    override fun handlesPlaybackState(playbackState: PlaybackStateCompat?): Boolean {
        // Stored before the views are set up, because isPlaying reads this field.
        this.playbackState = playbackState
        Logger3.info(getstaticTag(), "configView state:" + playbackState!!.state)

        val playPauseTitle: String?
        val playPauseIcon: Int
        val playPauseIntent: PendingIntent?
        if (isPlaying) {
            playPauseTitle = pauseTitle
            playPauseIcon = R.drawable.ic_media_notification_pause
            playPauseIntent = pauseIntent
        } else {
            playPauseTitle = playTitle
            playPauseIcon = R.drawable.ic_media_notification_play
            playPauseIntent = playIntent
        }

        // remoteViews must have been supplied through updateNotificationViews.
        remoteViews!!.run {
            //配置播放/暂停按钮
            setImageViewResource(R.id.play, playPauseIcon)
            // The title line shows the play/pause label when no title is set.
            setTextViewText(
                R.id.audio_title,
                if (TextUtils.isEmpty(this@AudioNotification.title)) {
                    playPauseTitle
                } else {
                    this@AudioNotification.title
                }
            )
            setTextViewText(R.id.audio_artist, if (TextUtils.isEmpty(this@AudioNotification.artist)) "" else this@AudioNotification.artist)
            setOnClickPendingIntent(R.id.play, playPauseIntent)
            setOnClickPendingIntent(R.id.previous, previousIntent)
            setOnClickPendingIntent(R.id.next, nextIntent)
            //Android 12及以上隐藏标题栏
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                setViewVisibility(R.id.ll_notification_title, View.GONE)
                setViewVisibility(R.id.v_contentMarginLeft, View.GONE)
            }

            var uri = iconUri

            if (uri == null) {
                try {
                    val packageName =
                        serviceDelegate!!.service.packageName
                    val info: ApplicationInfo = serviceDelegate!!.service.packageManager.
                            getApplicationInfo(packageName, 0)
                    uri = Uri.Builder()
                        .scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
                        .authority(packageName)
                        .appendPath(info.icon.toString())
                        .build()
                } catch (e: Exception) {
                    Logger3.error(getstaticTag(), "iconUri is null")
                }
            }
            // The loaded bitmap is shown in the layout and also cached for getNotification's small
            // and large icons.
            BitmapUtils.loadBitmap(serviceDelegate!!.service, uri, //加载图标
                false
            )?.let {
                iconBitmapRef = WeakReference(it)
                setImageViewBitmap(R.id.notification_icon, it)
            } ?: Logger3.error(getstaticTag(), "null of icon")
        }

        // Load the icon from iconUrl
        if (!iconUrl.isNullOrEmpty() && Uri.parse(iconUrl) != null) {
            // Loads asynchronously. On success it replaces the icon set above in remoteViews and
            // iconBitmapRef, so the change shows only when the notification is next built.
            ImageUtil.loadImageForUri(
                Uri.parse(iconUrl),
                object : ImageUtil.Callback2 {
                    override fun onFailure() {
                        Logger3.error(getstaticTag(), "onFailed of icon")
                    }

                    override fun onSuccess(bitmap: Bitmap?) {
                        bitmap?.let {
                            iconBitmapRef = WeakReference(it)
                            remoteViews!!.setImageViewBitmap(R.id.notification_icon, iconBitmapRef?.get())
                        } ?: Logger3.error(getstaticTag(), "null of icon")
                    }
                })
        }
        //配置通知标题
        if (!appName.isNullOrEmpty()) {
            // The header title uses appName, else defaultTitle; if both are empty, the text is
            // left unchanged.
            remoteViews?.setTextViewText(R.id.notification_title, appName)
        } else {
            val title = defaultTitle
            if (!TextUtils.isEmpty(title)) {
                remoteViews?.setTextViewText(R.id.notification_title, title)
            }
        }
        // Always returns true.
        return true
    }

    override fun updateNotificationViews(
        packageName: String?, serviceDelegate: MediaBrowserServiceHolder?, remoteViews: RemoteViews?,
        notificationId: Int,
        deleteIntent: PendingIntent?, pauseIntent: PendingIntent?,
        playIntent: PendingIntent?,
        previousIntent: PendingIntent?,
        nextIntent: PendingIntent?, title: String?, appName: String?,
        artist: String?, iconUrl: String?,
        mediaSession: MediaSessionCompat?,
        extraInfo: String?
    ) {
        // Every field is overwritten on each call, including with nulls.
        this.packageName = packageName
        this.serviceDelegate = serviceDelegate
        this.notificationId = notificationId
        this.deleteIntent = deleteIntent
        this.pauseIntent = pauseIntent
        this.playIntent = playIntent
        this.previousIntent = previousIntent
        this.nextIntent = nextIntent
        this.title = title
        this.appName = appName
        this.artist = artist
        this.iconUrl = iconUrl
        this.mediaSession = mediaSession
        this.extraInfo = extraInfo
        RemoteViews(this.serviceDelegate!!.service.packageName, R.layout.audio_notification_impl)
        this.remoteViews = remoteViews
        // Runs last so the subclass's updateViews sees all the new values.
        updateViews()
    }

    /**
     * Counts playing, buffering and state 64 as playing; a null state counts as not playing.
     */
    val isPlaying: Boolean
        get() {
            val state = playbackState
            return state != null && (
                    state.state == PlaybackStateCompat.STATE_PLAYING
                            || state.state == PlaybackStateCompat.STATE_BUFFERING
                            || state.state == 64)
        }

    abstract fun updateViews()

    /**
     * A play request while already playing changes nothing. Any other call replaces the pending
     * message 1: 6000 ms for playing, 300000 ms otherwise. The handler checks isPlaying again when
     * the message fires.
     */
    override fun setPlayingState(playing: Boolean) {
        if (playing && isPlaying) {
            return
        }
        foregroundHandler.removeMessages(1) //cancel previous task
        //6 s when playing, otherwise 5 min
        foregroundHandler.sendEmptyMessageDelayed(1,
            if (playing) DateUtils.SECOND_IN_MILLIS * 6 else DateUtils.MINUTE_IN_MILLIS * 5
        )
    }

    @SuppressLint("HandlerLeak")
    inner class ForegroundHandler : Handler() {
        /**
         * Demotes the service only if isPlaying is false when the message arrives;
         * stopForeground(false) leaves the notification posted.
         */
        override fun handleMessage(@NonNull msg: Message) {
            if (msg.what == 1) {
                //stop foreground
                if (!isPlaying) {
                    Logger3.info(getstaticTag(), "audio is not playing, stopping FGS")
                    val delegate: MediaBrowserServiceHolder? = serviceDelegate
                    if (delegate != null) {
                        delegate.service.stopForeground(false)
                    } else {
                        Logger3.info(getstaticTag(), "mService is null, cannot stop FGS")
                    }
                } else {
                    Logger3.info(getstaticTag(), "audio now is playing, no need to stop FGS")
                }
            }
        }
    }
}
