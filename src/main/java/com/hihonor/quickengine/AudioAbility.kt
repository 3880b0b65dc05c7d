/*
 * Supplies the audio notification with its tap intent, icon, titles and media-action switch,
 * reading app details from the HapApplicationContext that updateViews stores in app. Until
 * updateViews runs, iconUri is null and defaultTitle is empty.
 */
package com.hihonor.quickengine

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import org.brivirel.common.utils.AppContextUtils
import org.brivirel.features.R
import org.brivirel.runtime.HapEngine
import org.brivirel.third.sdk.base.ability.audio.AudioNotification

class AudioAbility : AudioNotification() {

    var app: HapApplicationContext? = null

    /**
     * Builds an activity PendingIntent for the resolved component that carries appId and the
     * runtime.source system property, which may be null. FLAG_UPDATE_CURRENT lets a later call
     * with the same requestCode replace these extras.
     */
    override fun createContentIntent(context: Service, appId: String?, requestCode: Int): PendingIntent {

        val intent = Intent(ComponentResolver.resolve(context))

        val source = System.getProperty("runtime.source")

        intent.putExtra("EXTRA_APP", appId)

        intent.putExtra("EXTRA_SOURCE", source)

        intent.setPackage(context.packageName)

        return PendingIntent.getActivity(
            context, requestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE,
        )
    }

    override val iconUri: Uri?
        get() = app?.getIcon()

    override val playTitle: String
        get() = serviceDelegate!!.service.getString(R.string.audio_paused_label)

    override val pauseTitle: String
        get() = serviceDelegate!!.service.getString(R.string.audio_playing_label)

    override val defaultTitle: String
        get() = app?.getAppInfo(false)?.getName() ?: ""

    override fun showsMediaActions(): Boolean {

        return OSUtils.isMagic7dot2orLater2
    }

    /**
     * Throws NullPointerException if the engine has no application context, and AppContextUtils is
     * then left uninitialised.
     */
    public override fun updateViews() {

        val engine = HapEngine.getInstance(packageName)

        app = engine.applicationContext

        AppContextUtils.init(app!!.context)
    }
}
