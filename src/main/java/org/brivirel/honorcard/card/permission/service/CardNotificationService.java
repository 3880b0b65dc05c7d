/*
 * Answers a remote query with two flags: whether this app may post notifications, and whether more
 * than 24 hours have passed since a stored notification time. onInvokeAccepted dispatches on
 * msg.what, and only request 1 reaches sendAreNotificationsEnabled. That method computes both
 * flags first and then sends them in one reply Message, with what 1003, to the caller's replyTo. A
 * failed notification check is reported as enabled. A failed time read is reported as not later
 * than 24 hours.
 */
package org.brivirel.honorcard.card.permission.service;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;

import androidx.core.app.NotificationManagerCompat;

import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.BitmapLog;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.MiscUtils3;
import com.hihonor.quickengine.SpContentHelper;

import org.brivirel.runtime.RemoteInvokeService;

public class CardNotificationService extends RemoteInvokeService{
    private static final String TAG = "CardNotificationService";

    public CardNotificationService() {
        super(true);
    }

    @Override
    public final void onInvokeAccepted(Message msg) {
        AdLogDebug.d(new StringBuilder("onInvokeAccepted: msg.what="), msg.what, TAG);

        // Only request 1 is answered. Any other code is logged as unsupported and gets no reply.
        switch (msg.what) {
            case 1:
                sendAreNotificationsEnabled(msg.replyTo);
                break;
            default:
                AdLogDebug.logError(new StringBuilder("onInvokeAccepted: unsupported message, what="), msg.what, TAG);
                break;
        }
    }

    @Override
    public final void onInvokeRejected(Message msg) {
        AdLogDebug.logError(new StringBuilder("onInvokeRejected: msg.what="), msg.what, TAG);
    }

    private void sendAreNotificationsEnabled(Messenger messenger) {
        Context context = getApplicationContext();
        boolean areNotificationsEnabled; //是否通知开启
        try {
            areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
            Logger3.debug("CheckNotifyPermissionUtils",
                    "checkNotificationPermission isOpened\uff1a" + areNotificationsEnabled);
        } catch (Exception e) {
            BitmapLog.error("CheckNotifyPermissionUtils", "checkNotifyPermission: occurs exception");
            // If the check throws, the caller is told notifications are on.
            areNotificationsEnabled = true;
        }
        // Starts true, so when no time has been stored (-1) the caller sees more than 24 hours as
        // passed.
        boolean isNotificationsTimeLater24 = true; //是否时间大于24小时
        try {
            Long oldTime = SpContentHelper.getNotificationTime(context);
            Logger3.debug("CheckNotifyPermissionUtils", "card isTimeLater24 oldTime is\uff1a" + oldTime);
            // -1 means no time has been recorded yet
            if (oldTime.longValue() != -1L) {
                long currentTime = System.currentTimeMillis();
                Logger3.debug("CheckNotifyPermissionUtils", "card isTimeLater24 currentTime is\uff1a" + currentTime);
                // 86400000 ms is 24 hours. With oldTime 1000 and currentTime 86401000, the
                // difference is exactly 86400000, so the flag becomes false. One millisecond later
                // it stays true.
                if (currentTime - oldTime <= 86400000L) {
                    isNotificationsTimeLater24 = false;
                }
            }
        } catch (Exception e) {
            MiscUtils3.logException(e, new StringBuilder("card isTimeLater24: occurs exception"),
                    "CheckNotifyPermissionUtils");
            // A failed read counts as within 24 hours, the opposite of the no-record default.
            isNotificationsTimeLater24 = false;
        }
        // The flags are computed before this check, but with no replyTo nothing is sent.
        if (messenger == null) {
            Logger3.info(TAG, "sendAreNotificationsEnabled: messenger is null");
            return;
        }
        Message message = Message.obtain(null, 1003);
        Bundle bundle = new Bundle();
        // The caller reads both booleans under these keys from the data bundle of the 1003 reply.
        bundle.putBoolean("key_are_notifications_enabled_result", areNotificationsEnabled);
        bundle.putBoolean("key_are_notifications_time_later24_result", isNotificationsTimeLater24);

        message.setData(bundle);
        try {
            messenger.send(message);
        } catch (Exception e) {
            MiscUtils.logException(e, new StringBuilder("sendAreNotificationsEnabled: occurs exception"), TAG);
        }
    }
}
