/*
 * Shows a screen-recording guide bubble at most once per type, remembering each shown type as a
 * stored preference flag. Types 0 to 2 each pick their own message and qm_a values, then schedule
 * dismissal and start a shake animation.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.view.animation.AnimationUtils;

import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.minigame.ui.GuideBubbleView;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.utils.StorageUtil;

public final class RecordGuideHelper {

    public final GuideBubbleView showGuideBubble(int type, Context context) {
        String prefKey = MiscUtils2.concatInt("screen_record_guild_type_", type);
        // Once the flag for this type is set, later calls return null without building a view.
        if (StorageUtil.getPreference().getBoolean(prefKey, false)) {
            return null;
        }
        GuideBubbleView guideBubbleView = null;
        // Types outside 0 to 2 leave the bubble null, so nothing is shown, scheduled or stored.
        if (type >= 0 && type <= 2) {
            int messageResId = R.string.mini_sdk_record_guide_click_2_stop_record;
            // Type 1 keeps the stop-recording message, type 2 gets the record-result message, and
            // type 0 gets the show-entry message.
            if (type != 1) {
                messageResId = R.string.mini_sdk_record_guide_show_entry;
                if (type == 2) {
                    messageResId = R.string.mini_sdk_record_guide_show_record_result;
                }
            }
            guideBubbleView = new GuideBubbleView(context);
            if (type == 1) {
                guideBubbleView.qm_a(1, 30);
            } else if (type == 2) {
                guideBubbleView.qm_a(3, 15);
            } else {
                guideBubbleView.qm_a(2, 50);
            }
            guideBubbleView.setContent(context.getString(messageResId));
        }
        if (guideBubbleView != null) {
            // Dismissal runs on the UI handler 5000 ms later.
            ThreadManager.getUIHandler().postDelayed(new GuideBubbleDismissTask(this, guideBubbleView), 5000L);
            guideBubbleView.startAnimation(AnimationUtils.loadAnimation(guideBubbleView.getContext(), R.anim.shake));
            // commit writes synchronously, so the flag is saved before the bubble is returned.
            StorageUtil.getPreference().edit().putBoolean(prefKey, true).commit();
        }
        return guideBubbleView;
    }
}
