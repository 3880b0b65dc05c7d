/*
 * Posts a card's notification through handlers on the main looper. handleAction queues a runnable
 * and answers SUCCESS without waiting. show asks the platform's notification service whether
 * notifications are on, and the reply handler either posts, opens the permission screen or answers
 * the card an error. After the screen, a one-time broadcast receiver asks again with the screen no
 * longer allowed, so one show opens it at most once. post builds the channel, the notification and
 * its tap intent, and gives each notification its own id.
 */
package org.brivirel.honorcard.features;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.hihonor.quickengine.ActionRunnable2;
import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.CardNotificationRemote;
import com.hihonor.quickengine.ReceiverCompat;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.card.permission.activity.CardNotificationPermissionActivity;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The card feature that posts a notification: contentTitle, contentText and a clickAction whose
 * uri opens when the notification is tapped. On the UI thread the platform is asked whether
 * notifications are on; the notification is posted, then the card is answered.
 */
@FeatureExtensionAnnotation(
        name = Notification.FEATURE_NAME,
        actions = {@ActionAnnotation(name = Notification.ACTION_SHOW, mode = Extension.Mode.ASYNC)})
public class Notification extends FeatureExtension {
    public static final String FEATURE_NAME = "system.notification";
    public static final String ACTION_SHOW = "show";
    private static final String CHANNEL_ID = "card_notification";
    // Shared by every instance; post reads and increments it under the class lock.
    private static int sNextId = 1;

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response handleAction(BridgeRequest request) throws Exception {
        if (!ACTION_SHOW.equals(request.action)) {
            return Response.NO_ACTION;
        }
        // SUCCESS is returned without waiting for the runnable; later answers go through the
        // request's callback.
        new Handler(Looper.getMainLooper()).post(new ActionRunnable2(12, this, request));
        return Response.SUCCESS;
    }

    /**
     * Asks the platform whether notifications are on, then posts the notification that the
     * request's params describe. With them off and no refusal in the last 24 hours, the card's
     * notification permission screen opens; when it is done the platform is asked once more.
     * Notifications still off answer the card an error.
     */
    public static void show(BridgeRequest request) throws JSONException {
        JSONObject params = request.getJsonParams();
        // Absent params become an empty object, so the notification is then posted with an empty
        // title and text.
        ask(request, params == null ? new JSONObject() : params, true);
    }

    private static void ask(BridgeRequest request, JSONObject params, boolean mayOpenScreen) {
        Handler handler = new CardNotificationRemote.AreNotificationsEnabledHandler(Looper.getMainLooper(),
                (isOpened, isTimeLater24) -> {
                    if (isOpened) {
                        post(request, params);
                    } else if (mayOpenScreen && isTimeLater24) {
                        openPermissionScreen(request, params);
                    } else {
                        request.callback.callback(new Response(Response.CODE_USER_DENIED, "notifications are off"));
                    }
                });
        // The same handler is the reply Messenger's target and is also passed to sendRequest.
        CardNotificationRemote.SingletonHolder.INSTANCE.sendRequest(1, null, new Messenger(handler), handler);
    }

    private static void openPermissionScreen(BridgeRequest request, JSONObject params) {
        Context context = request.getContext();
        ReceiverCompat.registerReceiver(context, new BroadcastReceiver() {
            @Override
            public void onReceive(Context receiverContext, Intent intent) {
                // Unregistered on the first broadcast so later broadcasts of the action do not ask
                // again. The second ask passes false, so a refusal then ends in CODE_USER_DENIED
                // instead of reopening the screen.
                context.unregisterReceiver(this);
                ask(request, params, false);
            }
        }, new IntentFilter("org.brivirel.action.CARD_NOTIFICATIONS_PERMISSION"));
        context.startActivity(new Intent(context, CardNotificationPermissionActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                .putExtra("org.brivirel.extra.PACKAGE", request.getPackage())
                .putExtra("permission", "android.permission.notification.POST_NOTIFICATIONS"));
    }

    private static void post(BridgeRequest request, JSONObject params) {
        Context context = request.getContext();
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            request.callback.callback(Response.ERROR);
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // From Android 8, a notification needs a channel; creating one with an existing id
            // does not add a second.
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, FEATURE_NAME,
                    NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(params.optString("contentTitle"))
                .setContentText(params.optString("contentText"))
                .setAutoCancel(true);
        JSONObject clickAction = params.optJSONObject("clickAction");
        String uri = clickAction == null ? null : clickAction.optString("uri", null);
        if (!TextUtils.isEmpty(uri)) {
            // setPackage limits the view intent to this app's own activities.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(context.getPackageName());
            builder.setContentIntent(PendingIntent.getActivity(context, 0, intent,
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
        }
        int id;
        synchronized (Notification.class) {
            // Incrementing under the lock gives concurrent posts distinct ids, so one notification
            // does not replace another.
            id = sNextId++;
        }
        manager.notify(id, builder.build());
        request.callback.callback(Response.SUCCESS);
    }
}
