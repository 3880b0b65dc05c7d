/*
 * Handles a user agreement query result on the UI thread. When the agreement is compulsory,
 * unsigned and has text, it shows a non-cancelable dialog with clickable links, and the agree
 * button signs the agreement through ChannelProxy. When no dialog is needed, it stores a
 * per-account, per-app flag in shared preferences and continues. A failed or empty result simply
 * continues, using the activity, app id, proxy and onContinue that AgreementResultCallback holds.
 */
package user.agreement

import android.content.Context
import android.content.DialogInterface
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.util.TypedValue
import android.widget.TextView
import com.hihonor.quickengine.DialogBuilder
import com.hihonor.quickengine.DialogClickListener
import com.hihonor.quickengine.DisagreeClickListener
import com.hihonor.quickengine.NameValuePair
import com.hihonor.quickengine.UrlClickableSpan
import com.hihonor.quickengine.UserAgreementCallback
import com.hihonor.quickengine.UserAgreementData
import com.hihonor.quickengine.ClickableSpanMovement
import com.tencent.qqmini.minigame.R
import com.tencent.qqmini.sdk.core.proxy.ProxyManager
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory
import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy
import com.tencent.qqmini.sdk.launcher.log.QMLog

class AgreementDialogRunnable(private val params: AgreementResultCallback, private val succ: Boolean, private val result: UserAgreementData?) : Runnable {
    override fun run() {
        if (succ) {
            if (null != result) {
                // For example, isCompulsory true with isSigned false gives true; a signed or
                // optional agreement gives false and takes the continue branch below, as does a
                // required agreement with empty text.
                val needToShowRawDialog = result.isCompulsory && !result.isSigned
                QMLog.d("UserAgreementManager", "requestUserAgreement callback, isSucc:$succ,isShow:$needToShowRawDialog")
                if (needToShowRawDialog && !TextUtils.isEmpty(result.text)) {
                    val activity = params.activity
                    // A destroyed or finishing activity cannot host the dialog, so in that case
                    // this run ends with no dialog and no call to onContinue.
                    if (!activity.isDestroyed && !activity.isFinishing) {
                        val dialogText = result.text
                        val nameValuePairs = ArrayList<NameValuePair>()
                        for (linkInfo in result.linkInfos) {
                            NameValuePair(linkInfo.linkText, linkInfo.url).apply { nameValuePairs.add(this) }
                        }
                        val ss = SpannableString(dialogText)

                        for (pair in nameValuePairs) {
                            // Every occurrence of each link text gets its own span: searching
                            // again from index + 1 finds later and overlapping matches, and
                            // indexOf returning -1 ends the loop.
                            var index = dialogText.indexOf(pair.name)
                            while (index in 0 until dialogText.length) {
                                val linkStart = index
                                val linkEnd = index + pair.name.length
                                // SPAN_INCLUSIVE_EXCLUSIVE lets text inserted at the span's start
                                // join it, while text inserted at its end stays outside.
                                ss.setSpan(UrlClickableSpan(activity, pair), linkStart, linkEnd, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                                index = dialogText.indexOf(pair.name, index + 1)
                            }
                        }
                        val dialog = DialogBuilder.createDialog(
                            activity
                            ,
                            result.title
                            ,
                            ss.toString()
                            ,
                            R.string.mini_sdk_disagree
                            ,
                            R.string.mini_sdk_agree
                            ,
                            DialogClickListener({ di: DialogInterface ->
                                ProxyManager.get(ChannelProxy::class.java).signMiniGameUserAgreement(
                                    params.appId,
                                    result.version,
                                    UserAgreementCallback(
                                                        di,
                                                        params.appId,
                                                        params.onContinue,
                                                        params.activity
                                                    )
                                )
                            })
                            ,
                            DisagreeClickListener(activity)
                        )
                        dialog?.run {

                            // createDialog receives only the plain string, so the spanned text is
                            // set back on the text view here, with clickable and the movement
                            // method set so the link spans can take clicks.
                            findViewById<TextView>(R.id.dialogText)?.run {
                                text = ss
                                isClickable = true
                                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13f)
                                movementMethod = ClickableSpanMovement.instance
                            }
                            setCancelable(false)
                            show()

                        }
                    }
                } else {
                    QMLog.d("UserAgreementManager", "ua dialog no show,enter game")
                    val account = params.miniAppProxy.account
                    // The key joins the account and the app id, so the same game keeps a separate
                    // true flag for each account.
                    val sharedPreferences = AppLoaderFactory.g().context
                        .getSharedPreferences("minigame_user_agreement", Context.MODE_PRIVATE)
                    sharedPreferences.edit().putBoolean("ua_" + account + "_" + params.appId, true).apply()
                    params.onContinue.invoke()
                }
                // Returning here stops the fallback below from calling onContinue a second time.
                return
            }
        }
        // Reached when the request failed or returned no data, so the game starts without any
        // agreement dialog.
        params.onContinue.invoke()
        QMLog.d("UserAgreementManager", "request faile,enter game")
    }
}
