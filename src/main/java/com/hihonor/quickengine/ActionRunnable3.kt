/*
 * Builds and shows the location permission dialog for a card when taskType is 1; every other
 * taskType does nothing. For that case, target, payload and extra are cast to the geolocation
 * activity, the card name and the card's RpkInfo, so a caller must pass those types. The run fills
 * in the title and the permission label. When at least one privacy policy has both a name and a
 * URL, it also builds an agreement text with colored phrases and policy links. It then wires the
 * radio controls to listeners, stores the dialog on the activity and shows it unless the activity
 * is finishing.
 */
package com.hihonor.quickengine

import android.content.DialogInterface
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.View
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.common.utils.isFoldScreenExpanded
import com.hihonor.quickengine.common.utils.isTabletEnabled
import com.hihonor.uikit.phone.hwradiobutton.widget.HnRadioGroup
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.util.Locale
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.card.permission.style.PermissionForegroundColorSpan
import org.brivirel.honorcard.common.utils.DisplayUtil
import org.brivirel.honorcard.runtime.R

/**
 * 按 taskType 分派执行的任务，target、payload、extra 的类型随 taskType 而定
 */
class ActionRunnable3(
    @JvmField val taskType: Int, // 分发类型
    @JvmField val target: Any?, // 处理目标
    @JvmField val payload: Any?, // 实际参与对象
    @JvmField val extra: Any? // 附加参数
) : Runnable {
    /**
     * It creates a dialog and touches its views, so it is meant to run on the UI thread.
     */
    override fun run() {
        when (taskType) {
            // Only this case is handled; a target that is not a CardGeolocationPermissionActivity
            // makes the cast below throw ClassCastException.
            1 -> {
                // Activity
                val activity = target as CardGeolocationPermissionActivity
                val cardName = payload as String?
                val rpkInfo = extra as RpkInfo?
                // 获取屏幕高度
                val screenHeight: Int = activity.resources.displayMetrics.heightPixels
                // placeholderHeight is 10% of the screen height in pixels; for example, a 2400 px
                // tall screen gives 240, which feeds the vertical content padding below.
                val placeholderHeight: Int = (screenHeight * 0.1).toInt()
                // Both values convert dp to pixels for this activity's density; paddingTop is also
                // reused as the left and right content padding.
                val paddingTop: Int = DisplayUtil.dip2Pixel(activity, 12)
                val paddingBottom: Int = DisplayUtil.dip2Pixel(activity, 16)
                val dialog =
                    PermissionDialog(activity)
                dialog.setContentView(R.layout.card_layout_permission_location_dialog)
                // A single listener instance receives clicks from both the positive and the
                // negative button.
                val clickListener =
                    DialogClickListener2(activity, 2)
                dialog.setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    activity.getString(R.string.common_agree_text),
                    clickListener
                )
                dialog.setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    activity.getString(R.string.common_cancel_text),
                    clickListener
                )
                dialog.setCornerRadius(12)
                val contentView = dialog.contentView
                // The content view may be absent, so the 12 dp horizontal padding is applied only
                // when it exists; its vertical padding is set to 0.
                if (contentView != null) {
                    contentView.setPadding(
                        DisplayUtil.dip2Pixel(dialog.context, 12),
                        0,
                        DisplayUtil.dip2Pixel(dialog.context, 12),
                        0
                    )
                }
                // On a device that is neither an unfolded foldable nor a tablet, the top gap is
                // doubled: with a 2400 px screen the content padding is 480 px on top and 16 dp at
                // the bottom, while otherwise both top and bottom get 240 px.
                if (!isFoldScreenExpanded && !isTabletEnabled()) {
                    // 自定义内部内边距
                    dialog.setContentPadding(paddingTop, placeholderHeight * 2, paddingTop, paddingBottom)
                } else {
                    dialog.setContentPadding(paddingTop, placeholderHeight, paddingTop, placeholderHeight)
                }
                // The !! assertions require the layout to contain each of these ids; a missing
                // view throws NullPointerException.
                val tvTitle = dialog.findViewById<HwTextView>(R.id.tv_permission_location_title)!!
                // A null cardName is inserted as the text "null" by string formatting.
                tvTitle.text = activity.getString(R.string.card_permission_location_dialog_title, cardName)

                val tvPermissionName = dialog.findViewById<HwTextView>(R.id.tv_permission_location_name)!!
                tvPermissionName.text = activity.permissionLabel

                val tvPermissionAgreement = dialog.findViewById<HwTextView>(R.id.tv_permission_location_agreement)!!
                // The agreement line is shown only if some policy entry has both a non-empty name
                // and a non-empty URL, and the loop stops at the first such entry; a null list, an
                // empty list or null elements leave it hidden.
                var isVisibleProtocol = false
                if (rpkInfo != null && rpkInfo.cardPrivacyPolicyList != null) {
                    if (rpkInfo.cardPrivacyPolicyList.size > 0) {
                        for (privacyPolicy in rpkInfo.cardPrivacyPolicyList) {
                            if (!TextUtils.isEmpty(privacyPolicy?.privacyPolicyName)
                                && !TextUtils.isEmpty(privacyPolicy?.privacyPolicyUrl)
                            ) {
                                isVisibleProtocol = true
                                break
                            }
                        }
                    }
                }
                if (isVisibleProtocol) {
                    tvPermissionAgreement.visibility = View.VISIBLE
                    val networking =
                        activity.getString(R.string.card_permission_location_diaolog_networking)
                    val permissionName =
                        activity.getString(R.string.card_permission_location_diaolog_permission_name)
                    val permissionDesc =
                        activity.getString(R.string.card_permission_location_diaolog_permission_desc)
                    var privacyPolicyName = ""
                    // At most five policy names are joined: the count starts at 5 and drops to the
                    // list size when the list has five or fewer entries. For names A, B and C the
                    // result is A、B、C, with no separator after the last name.
                    var itemCount = 5
                    val cardPrivacyPolicyList = rpkInfo?.cardPrivacyPolicyList
                    if (cardPrivacyPolicyList != null) {
                        if (cardPrivacyPolicyList.size > 0) {
                            if (cardPrivacyPolicyList.size <= 5) {
                                itemCount = cardPrivacyPolicyList.size
                            }
                            for (i in 0 until itemCount) {
                                privacyPolicyName =
                                    if (i == itemCount - 1) privacyPolicyName + cardPrivacyPolicyList[i].privacyPolicyName
                                    else privacyPolicyName + cardPrivacyPolicyList[i].privacyPolicyName + "、"
                            }
                        }
                    }
                    // The formatted agreement embeds the three fixed phrases and the joined names,
                    // and each of these is then located again in the result so it can be styled.
                    val content = activity.getString(
                        R.string.card_permission_location_dialog_agreement,
                        networking,
                        permissionName,
                        permissionDesc,
                        privacyPolicyName
                    )

                    val spannableString = SpannableString(content)
                    // The search is case-insensitive because both sides are lowercased with the
                    // default locale; the offset found in the lowercased copy is reused on the
                    // original text. Only a match after position 0 is colored.
                    val permissionNetworkIndex =
                        spannableString.toString().lowercase(Locale.getDefault())
                            .indexOf(networking.lowercase(Locale.getDefault()), 0)
                    if (permissionNetworkIndex > 0) {
                        val textColor: Int =
                            activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                        spannableString.setSpan(
                            PermissionForegroundColorSpan(
                                activity,
                                textColor
                            ),
                            permissionNetworkIndex,
                            permissionNetworkIndex + networking.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The permission name phrase gets the same primary color, and it is searched
                    // from the start of the text.
                    val permissionNameIndex =
                        spannableString.toString().lowercase(Locale.getDefault())
                            .indexOf(permissionName.lowercase(Locale.getDefault()), 0)
                    if (permissionNameIndex > 0) {
                        val textColor: Int =
                            activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                        spannableString.setSpan(
                            PermissionForegroundColorSpan(
                                activity,
                                textColor
                            ),
                            permissionNameIndex,
                            permissionNameIndex + permissionName.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // The description is searched only from the end of the permission-name match,
                    // so an earlier occurrence is skipped; if the name was not found, the search
                    // starts at -1 plus the name's length.
                    val permissionDescIndex =
                        spannableString.toString().lowercase(Locale.getDefault())
                            .indexOf(
                                permissionDesc.lowercase(Locale.getDefault()),
                                permissionNameIndex + permissionName.length
                            )
                    if (permissionDescIndex > 0) {
                        val textColor: Int =
                            activity.getColor(com.hihonor.uikit.hwresources.R.color.magic_color_primary)
                        spannableString.setSpan(
                            PermissionForegroundColorSpan(
                                activity,
                                textColor
                            ),
                            permissionDescIndex,
                            permissionDescIndex + permissionDesc.length,
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                        )
                    }

                    // Each of the first five policies gets a click span over the first
                    // case-insensitive occurrence of its name, built with that policy's own URL
                    // and the functional blue color. A name found only at position 0, or not
                    // found, gets no span, and two policies with the same name get spans over the
                    // same range.
                    val cardPrivacyPolicyList1 = rpkInfo?.cardPrivacyPolicyList
                    if (cardPrivacyPolicyList1 != null) {
                        if (cardPrivacyPolicyList1.size > 0) {
                            val listSize: Int
                            if (cardPrivacyPolicyList1.size <= 5) {
                                listSize = cardPrivacyPolicyList1.size
                            } else {
                                listSize = 5
                            }
                            for (i in 0 until listSize) {
                                val privacyName =
                                    spannableString.toString().lowercase(Locale.getDefault())
                                        .indexOf(
                                            cardPrivacyPolicyList1[i].privacyPolicyName.lowercase(
                                                Locale.getDefault()
                                            ), 0
                                        )
                                if (privacyName > 0) {
                                    val clickSpan = ProtocolClickSpan(
                                        activity,
                                        cardPrivacyPolicyList1[i].privacyPolicyUrl,
                                        activity.getColor(com.hihonor.uikit.phone.hwresources.R.color.magic_functional_blue)
                                    )
                                    spannableString.setSpan(
                                        clickSpan,
                                        privacyName,
                                        privacyName + cardPrivacyPolicyList1[i].privacyPolicyName.length,
                                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                            }
                        }
                    }
                    tvPermissionAgreement.text = spannableString
                    // LinkMovementMethod routes touches on the text to clickable spans, which lets
                    // the policy links respond to taps.
                    tvPermissionAgreement.movementMethod = LinkMovementMethod()
                } else {
                    // GONE also removes the space the agreement line would otherwise take in the
                    // layout.
                    tvPermissionAgreement.visibility = View.GONE
                }

                val rbPermissionGranted =
                    dialog.findViewById<HwRadioButton>(R.id.rb_permission_granted)!!
                val rbForbid = dialog.findViewById<HwRadioButton>(R.id.rb_permission_forbid)!!

                val tvPermissionGranted =
                    dialog.findViewById<HwTextView>(R.id.tv_permission_granted)!!
                // Each text label beside a radio button gets a listener that holds that button, so
                // tapping the label acts on the matching button.
                tvPermissionGranted.setOnClickListener(ClickDispatcher2(rbPermissionGranted, 6))
                val tvForbid = dialog.findViewById<HwTextView>(R.id.tv_permission_forbid)!!
                tvForbid.setOnClickListener(RadioCheckClickListener(rbForbid, 0))
                val rgPermission =
                    dialog.findViewById<HnRadioGroup>(R.id.rg_permission)!!
                // Check changes on the whole radio group go to one listener bound to the activity.
                rgPermission.setOnCheckedChangeListener(
                    GeolocationPermissionCheckListener(
                        activity
                    )
                )

                // The dialog is not cancelable, so back presses and outside touches do not close
                // it, and a choice must come through its own controls.
                dialog.setCancelable(false)
                // The activity keeps this reference, and the dialog is shown only while the
                // activity is not finishing, which avoids opening a window for an activity that is
                // going away.
                activity.dialog = dialog
                if (!activity.isFinishing) {
                    activity.dialog?.show()
                }
            }

        }
    }
}
