/*
 * Wraps several deferred jobs in one Runnable. Each constructor call stores three untyped values,
 * and run uses kind to pick a private method that casts those values back to the types it needs.
 * Kinds 1, 2, 4 and 9 pass their values to a config request, a login call, a contact request and a
 * web view callback. Kind 5 builds a location permission dialog on a CardPermissionActivity and
 * shows it. A value of the wrong type in any slot fails with a ClassCastException only when run
 * executes, not at construction.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.ResultReceiver
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.common.utils.isFoldScreenExpanded
import com.hihonor.quickengine.common.utils.isTabletEnabled
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager
import org.brivirel.features.Contact
import org.brivirel.honorcard.bridge.Response
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.card.permission.style.PermissionForegroundColorSpan
import org.brivirel.honorcard.common.utils.DisplayUtil
import org.brivirel.honorcard.runtime.R
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.honorcard.widgets.view.NestedWebViewInvoker
import org.json.JSONException
import org.json.JSONObject
import java.util.Locale
import java.util.function.Predicate

// One shared Runnable type; kind selects which task runs.
class BackgroundTask(
    @JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?, @JvmField val third: Any?
) : Runnable {

    /**
     * The arguments are stored in a different order than they are passed: rpkInfo goes to second
     * and packageName to third, which is the layout that kind 5 reads back.
     */
    constructor(activity: CardPermissionActivity?, packageName: String?, rpkInfo: RpkInfo?) :
        this(5, activity, rpkInfo, packageName)

    /**
     * Each kind expects its own types in first, second and third. Any other kind does nothing.
     */
    override fun run() {
        when (kind) {
            1 -> requestConfig()
            2 -> openSdkLogin()
            4 -> handleContactRequest()
            5 -> showLocationPermissionDialog()
            9 -> notifyWebView()
        }
    }

    /*************************** Runnable [1]: ***************************/
    private fun requestConfig() {
        val configManager = first as EngineConfigManager
        val context = second as Context
        // The listener may be null and is passed through unchanged.
        val listener = third as EngineConfigManager.ConfigLoadListener?
        configManager.requestConfig(context, listener)
    }

    // Runnable [2]:
    private fun openSdkLogin() {
        val context = first as Context
        val handler = second as ResultReceiver
        val extras = third as Bundle
        // The three values are passed in their stored order to mdO6784Ooo, which is used as it
        // stands.
        OpenSdkLoginManager.mdO6784Ooo(context, handler, extras)
    }

    /*************************** Runnable [4]: ***************************/
    private fun handleContactRequest() {
        val contact = first as Contact
        val activity = second as Activity
        val request = third as ActionRequest
        // doRequest takes the contact as an explicit first argument rather than being called on
        // it.
        Contact.doRequest(contact, activity, request)
    }

    // Runnable [5]:
    private fun showLocationPermissionDialog() {
        // Sizes are in dp and become pixels through DisplayUtil.dip2Pixel, except that dp12 goes
        // unconverted to setSpacingDp.
        val dp16 = 16
        val dp12 = 12

        val activity = first as CardPermissionActivity
        val packageName = third as String?
        val cardInfoBean = second as RpkInfo?

        val applicationHelper = DialogClickListener4(activity, 0)
        val permissionDialog = PermissionDialog(activity)
        permissionDialog.setContentView(R.layout.card_layout_permission_location_dialog)
        permissionDialog.addButton(
            DialogInterface.BUTTON_POSITIVE,
            activity.getString(R.string.common_agree_text),
            applicationHelper
        )
        permissionDialog.addButton(
            DialogInterface.BUTTON_NEGATIVE,
            activity.getString(R.string.common_cancel_text),
            applicationHelper
        )
        // The screen height in pixels is the base for the dialog's vertical margins below.
        val height: Int = activity.getResources().getDisplayMetrics().heightPixels
        val dp121 = DisplayUtil.dip2Pixel(activity, dp12)
        val dp161 = DisplayUtil.dip2Pixel(activity, dp16)
        permissionDialog.setSpacingDp(dp12)
        val contentView = permissionDialog.contentView
        if (contentView != null) {
            // Sets 12dp of padding on the left and right and none on the top or bottom; it is
            // skipped when the dialog has no content view.
            contentView.setPadding(
                DisplayUtil.dip2Pixel(permissionDialog.context, dp12),
                0,
                DisplayUtil.dip2Pixel(
                    permissionDialog.context, dp12
                ),
                0
            )
        }
        // This is ten percent of the screen height, so a 2400 px screen gives 240.
        val bottom = (height * 0.1).toInt()
        // On a device that is neither an expanded foldable nor a tablet, the second margin is
        // doubled (480 for 2400 px) and the fourth is 16dp. Otherwise both of them are the ten
        // percent value.
        if (!isFoldScreenExpanded && !isTabletEnabled()) {
            permissionDialog.setDialogMargins(dp121, bottom * 2, dp121, dp161)
        } else {
            permissionDialog.setDialogMargins(dp121, bottom, dp121, bottom)
        }
        // The !! throws if the layout lacks this view.
        val tv_permission_location_title =
            permissionDialog.findViewById<HwTextView?>(R.id.tv_permission_location_title)!!
        // The package name is formatted into the title string and may be null.
        tv_permission_location_title.text =
            activity.getString(R.string.card_permission_location_dialog_title, packageName)
        val ele_tv_permission_location_name =
            permissionDialog.findViewById<HwTextView?>(R.id.tv_permission_location_name)!!
        ele_tv_permission_location_name.text = activity.permissionLabel
        val ele_tv_permission_location_agreement =
            permissionDialog.findViewById<HwTextView?>(R.id.tv_permission_location_agreement)!!
        // true when at least one policy has both a name and a url
        var isPolicyListEmpty = false
        // A null entry counts as lacking a name or a URL. For example, [{A, ""}, {B, "u"}] gives
        // true because B has both.
        if (cardInfoBean != null && cardInfoBean.cardPrivacyPolicyList != null && cardInfoBean.cardPrivacyPolicyList!!.size > 0) {
            isPolicyListEmpty = cardInfoBean.cardPrivacyPolicyList!!.stream()
                .anyMatch(Predicate { policy: PrivacyPolicyInfo? ->
                    !(policy?.privacyPolicyName.isNullOrEmpty() || policy?.privacyPolicyUrl.isNullOrEmpty())
                })
        }
        // When no policy has both a name and a URL, the agreement line is hidden and none of the
        // span work runs.
        if (isPolicyListEmpty) {
            ele_tv_permission_location_agreement.visibility = View.VISIBLE
            val networking = activity.getString(R.string.card_permission_location_diaolog_networking)
            val permission = activity.getString(R.string.card_permission_location_diaolog_permission_name)
            val permissionDetail = activity.getString(R.string.card_permission_location_diaolog_permission_desc)
            var protocalListNames = ""
            if (cardInfoBean != null && cardInfoBean.cardPrivacyPolicyList != null && cardInfoBean.cardPrivacyPolicyList!!.size > 0) {
                // At most the first five policy names are joined, with '、' between them and none
                // at the end. For example, A, B and C give "A、B、C".
                val maxCount = 5
                val count =
                    if (cardInfoBean.cardPrivacyPolicyList!!.size > maxCount) maxCount else cardInfoBean.cardPrivacyPolicyList!!.size
                for (i in 0 until count) {
                    if (i == count - 1) {
                        protocalListNames = protocalListNames + cardInfoBean.cardPrivacyPolicyList!!.get(i).privacyPolicyName
                    } else {
                        protocalListNames = protocalListNames + cardInfoBean.cardPrivacyPolicyList!!.get(i).privacyPolicyName + '、'
                    }
                }
            }
            // The four pieces are formatted into one resource string, and the searches below find
            // each piece again inside the result.
            val agreementText =
                activity.getString(R.string.card_permission_location_dialog_agreement,networking,permission,permissionDetail,protocalListNames)
            val builder = SpannableString(agreementText)

            // Both the text and the term are lowercased with the default locale, so the match
            // ignores case. The span covers networking.length characters starting at the match.
            var index = builder.toString().lowercase(Locale.getDefault()).indexOf(networking.lowercase(Locale.getDefault()), 0)
            // indexOf returns -1 when the term is not found, and then no span is set.
            if (index > 0) {
                val blueColor = activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                builder.setSpan(
                    PermissionForegroundColorSpan(activity, blueColor),
                    index,
                    index + networking.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // index is reused for the permission name, and the result is kept in
            // permissionNameIndex.
            index = builder.toString().lowercase(Locale.getDefault()).indexOf(permission.lowercase(Locale.getDefault()), 0)
            if (index > 0) {
                val blueColor = activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                builder.setSpan(
                    PermissionForegroundColorSpan(activity, blueColor),
                    index,
                    index + permission.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }
            val permissionNameIndex = index

            // The detail search starts at permissionNameIndex plus the permission name's length, e.g. 20 +
            // 8 searches from 28. This skips earlier text.
            index = builder.toString().lowercase(Locale.getDefault()).indexOf(permissionDetail.lowercase(Locale.getDefault()), permission.length + permissionNameIndex)
            if (index > 0) {
                val blueColor = activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                builder.setSpan(
                    PermissionForegroundColorSpan(activity, blueColor),
                    index,
                    index + permissionDetail.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
            }

            // Repeats the five-item limit from above, so the links match the names that were
            // joined into the text.
            if (cardInfoBean != null && cardInfoBean.cardPrivacyPolicyList != null && cardInfoBean.cardPrivacyPolicyList!!.size > 0) {
                val protocolSize: Int =
                    if (cardInfoBean.cardPrivacyPolicyList!!.size > 5) 5 else cardInfoBean.cardPrivacyPolicyList!!.size
                for (i in 0 until protocolSize) {
                    // add protocol click event
                    val temp = builder.toString().lowercase(Locale.getDefault())
                    // Every search starts at 0, so only the first occurrence of each policy name
                    // in the whole text gets the click span.
                    val protocolNameIndex = temp.indexOf(cardInfoBean.cardPrivacyPolicyList!!.get(i).privacyPolicyName.lowercase(Locale.getDefault()), 0)
                    if (protocolNameIndex > 0) {
                        val target = cardInfoBean.cardPrivacyPolicyList!!.get(i).privacyPolicyUrl
                        // Policy links use a different color resource than the highlighted terms
                        // above.
                        val protocolColor = activity.getColor(com.hihonor.uikit.phone.hwresources.R.color.magic_functional_blue)
                        builder.setSpan(
                            ProtocolClickSpan(activity, target, protocolColor),
                            protocolNameIndex,
                            protocolNameIndex + cardInfoBean.cardPrivacyPolicyList!!.get(i).privacyPolicyName.length,
                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }
                }
            }
            ele_tv_permission_location_agreement.text = builder
            // LinkMovementMethod is needed for taps on the text to reach the ProtocolClickSpan
            // objects.
            ele_tv_permission_location_agreement.movementMethod = LinkMovementMethod()
        } else {
            ele_tv_permission_location_agreement.visibility = View.GONE
        }
        val ele_rb_permission_granted = permissionDialog.findViewById<HwRadioButton?>(R.id.rb_permission_granted)!!
        val ele_rb_permission_forbid = permissionDialog.findViewById<HwRadioButton?>(R.id.rb_permission_forbid)!!
        val ele_tv_permission_granted = permissionDialog.findViewById<HwTextView?>(R.id.tv_permission_granted)
        // Each text label gets a RadioCheckClickListener holding the radio button next to it, with
        // 1 for granted and 0 for forbid.
        ele_tv_permission_granted!!.setOnClickListener(
            RadioCheckClickListener(
                ele_rb_permission_granted,
                1
            )
        )
        val ele_tv_permission_forbid = permissionDialog.findViewById<HwTextView?>(R.id.tv_permission_forbid)
        ele_tv_permission_forbid!!.setOnClickListener(
            RadioCheckClickListener(
                ele_rb_permission_forbid,
                0
            )
        )
        val rg_permission = permissionDialog.findViewById<HnRadioGroup?>(R.id.rg_permission)
        // Changes to the checked radio button are handed to CardPermissionRadioListener on the
        // activity.
        rg_permission!!.setOnCheckedChangeListener(
            CardPermissionRadioListener(
                activity
            )
        )
        // Because the dialog is not cancelable, the back key and outside taps do not dismiss it,
        // so the user must pick a button.
        permissionDialog.setCancelable(false)
        // The dialog is stored on the activity before showing, and it is shown only while the
        // activity is not finishing.
        activity.dialog = permissionDialog
        if (!activity.isFinishing && activity.dialog != null) {
            activity.dialog!!.show()
        }
    }

    // Runnable [9]:
    private fun notifyWebView() {
        // invoker is cast but not used in the rest of this method.
        val invoker = first as NestedWebViewInvoker
        val webView = second as NestedWebView
        val args = third as Array<String>
        // The payload is {"quickapp": true}, wrapped in a Response with code 0.
        val result = JSONObject()
        try {
            result.put("quickapp", true)
        } catch (e: JSONException) {
            // If put fails, the error is logged and the object is still sent, without the key.
            Logger.error("Card.NestedWebView", "JsonObject error", e)
        }
        // buildCallbackJs turns args and the response into script text, which is then run through
        // loadUrl.
        webView.loadUrl(NestedWebView.buildCallbackJs(args, Response(0, result)))
    }
}
