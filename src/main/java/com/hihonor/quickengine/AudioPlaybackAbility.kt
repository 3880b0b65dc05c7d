/*
 * Supplies the text, icon and tap action for an audio playback notification by overriding
 * AudioNotification hooks. updateViews fills applicationContext from the HapEngine instance for
 * packageName. Until then iconUri is null and defaultTitle is empty. Titles come from string
 * resources of the service held by serviceDelegate. extraInfo, a package name, decides where a tap
 * leads and whether media actions show.
 */
package com.hihonor.quickengine

import android.app.PendingIntent
import android.app.Service
import android.content.Intent
import android.net.Uri
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils
import org.brivirel.honorcard.features.R
import org.brivirel.honorcard.runtime.HapEngine
import org.brivirel.third.sdk.base.ability.audio.AudioNotification

class AudioPlaybackAbility : AudioNotification() {
    @JvmField
    var applicationContext: HapApplicationContext2? = null

    override val playTitle: String
        get() = serviceDelegate!!.service.getString(R.string.audio_paused_label)

    override val pauseTitle: String
        get() = serviceDelegate!!.service.getString(R.string.audio_playing_label)


    override val iconUri: Uri?
        get() = applicationContext?.getIcon(packageName)


    /**
     * Media actions show only when extraInfo equals the one package name checked here; any other
     * value, including null, gives false.
     */
    override fun showsMediaActions(): Boolean {
        return extraInfo == "com.hihonor.magicvoice"
    }

    override val defaultTitle: String get() {
        // Stays an empty string when there is no application context, no app info for packageName,
        // or the info's name is null.
        var title: String? = ""
        applicationContext?.let {
            val ai: ManifestAppInfo? = it
                .getAppInfo(packageName, true)
            if (null != ai) {
                title = ai.getName()
            }
        }
        return title ?: ""
    }

    override fun createContentIntent(
        service: Service,
        contentTitle: String?,
        requestCode: Int
    ): PendingIntent {
        Logger2.e("IntentUtils", "createContentIntent  ${extraInfo}")
        // Assigning flags replaces any flags the launch intent already carried, leaving only
        // NEW_TASK so the activity can start from outside an existing task.
        var mainIntent = service.packageManager.getLaunchIntentForPackage(extraInfo ?: "")
        if (mainIntent != null) {
            mainIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        } else {
            // With no launch intent, the named package gets an explicit activity alias and every
            // other package falls back to the home screen.
            mainIntent = Intent()
            if (extraInfo == "com.hihonor.magicvoice") {
                mainIntent.setClassName(
                    "com.hihonor.magicvoice",
                    "com.hihonor.magicvoice.startup.MagicVoiceActivityAlias"
                )
            } else {
                mainIntent.action = Intent.ACTION_MAIN
                mainIntent.addCategory(Intent.CATEGORY_HOME)
            }
        }
        // autoRecord is set to false whether the intent came from the launch lookup or from the
        // alias.
        if (extraInfo == "com.hihonor.magicvoice") {
            mainIntent.putExtra("autoRecord", false)
        }
        // FLAG_UPDATE_CURRENT lets a matching PendingIntent with the same requestCode take the new
        // extras; FLAG_IMMUTABLE stops the receiver from changing the intent.
        return PendingIntent.getActivity(
            service,
            requestCode,
            mainIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    override fun updateViews() {
        // Must run before iconUri and defaultTitle can return real values; the !! throws if the
        // engine has no application context.
        applicationContext = HapEngine.getInstance(packageName).applicationContext
        CardEnvironmentUtils.init(applicationContext!!.context)
    }

    companion object
}
