/*
 * Handles two bridge actions. getProvider answers at once with the package of the clock activity,
 * while setAlarm checks the parameters, packs them into a ParamHolder and posts a task to the UI
 * thread, answering later through the request callback. showAlarm builds the confirmation dialog
 * and setAlarm sends the alarm intent, both working from the holder filled here.
 */
package org.brivirel.features;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.provider.AlarmClock;

import com.hihonor.quickengine.ActionRequest;

import org.brivirel.bridge.Extension;
import org.brivirel.bridge.FeatureExtension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * Sets an alarm in the system clock app after the user confirms it in a dialog, and names the
 * clock app.
 */
@FeatureExtensionAnnotation(
        name = Alarm.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "setAlarm", mode = Extension.Mode.ASYNC),
                @ActionAnnotation(name = "getProvider", mode = Extension.Mode.SYNC)
        })
public class Alarm extends FeatureExtension {
    public static final String FEATURE_NAME = "system.alarm";

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        Activity activity = request.nativeInterface.getActivity();
        if ("getProvider".equals(request.action)) {
            ResolveInfo info = activity.getPackageManager().resolveActivity(
                    new Intent(AlarmClock.ACTION_SET_ALARM), PackageManager.MATCH_DEFAULT_ONLY);
            // MATCH_DEFAULT_ONLY keeps to activities that accept the default category; with none
            // found, the answer is an empty string.
            return new Response(info == null || info.activityInfo == null ? "" : info.activityInfo.packageName);
        }
        if (!"setAlarm".equals(request.action)) {
            return Response.NO_ACTION;
        }
        JSONObject params = request.getJSONParams();
        // Both keys must be present; a value that is not a number makes getInt throw a
        // JSONException out of this method.
        if (params == null || !params.has("hour") || !params.has("minute")) {
            return new Response(Response.CODE_ILLEGAL_ARGUMENT, "hour and minute are required");
        }
        ParamHolder holder = new ParamHolder();
        holder.hour = params.getInt("hour");
        holder.minute = params.getInt("minute");
        // Checked as a 24-hour time: 23:59 passes, while 24:00 and 7:60 are refused.
        if (holder.hour < 0 || holder.hour > 23 || holder.minute < 0 || holder.minute > 59) {
            return new Response(Response.CODE_ILLEGAL_ARGUMENT, "hour or minute out of range");
        }
        holder.message = params.optString("message", "");
        holder.vibrate = params.optBoolean("vibrate", true);
        // A missing array leaves days null; entries are not range-checked, so [1, 5] simply
        // becomes [2, 6], Monday and Friday.
        JSONArray days = params.optJSONArray("days");
        if (days != null) {
            holder.days = new ArrayList<>();
            for (int i = 0; i < days.length(); i++) {
                // JS counts 0 (Sunday) to 6; Calendar counts 1 (Sunday) to 7
                holder.days.add(days.getInt(i) + 1);
            }
        }
        // Null tells the caller that the answer comes later through request.callback.
        activity.runOnUiThread(new AlarmRequestTask(this, request, holder));
        return null;
    }

    /**
     * Asks the user to confirm the alarm; the dialog follows the fold state of the device.
     */
    public static void showAlarm(Alarm alarm, ActionRequest request, ParamHolder holder) {
        Activity activity = request.nativeInterface.getActivity();
        // A finishing or destroyed activity can't show a dialog, so the request ends with an error
        // instead.
        if (activity.isFinishing() || activity.isDestroyed()) {
            request.callback.callback(Response.ERROR);
            return;
        }
        AlarmDialogClickListener listener = new AlarmDialogClickListener(alarm, request, holder);
        // Zero-padded, so 7 and 5 give "07:05"; with the message "Wake" the dialog reads "07:05
        // Wake".
        String time = String.format(java.util.Locale.ROOT, "%02d:%02d", holder.hour, holder.minute);
        // Both buttons share one listener, and the dialog can't be cancelled by back or an outside
        // tap, so only a button closes it.
        AlertDialog dialog = new AlertDialog.Builder(activity)
                .setMessage(time + (holder.message.isEmpty() ? "" : " " + holder.message))
                .setPositiveButton(android.R.string.ok, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setCancelable(false)
                .create();
        // The fold listener is registered only when the request carries a view with a manager.
        if (request.hybridView != null && request.hybridView.getHybridManager() != null) {
            request.hybridView.getHybridManager().addLifecycleListener(
                    new AlarmFoldListener(alarm, dialog, request, holder));
        }
        dialog.show();
    }

    /**
     * Hands the alarm to the clock app without showing its screen.
     */
    public static void setAlarm(ActionRequest request, ParamHolder holder) {
        Activity activity = request.nativeInterface.getActivity();
        Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM)
                .putExtra(AlarmClock.EXTRA_HOUR, holder.hour)
                .putExtra(AlarmClock.EXTRA_MINUTES, holder.minute)
                .putExtra(AlarmClock.EXTRA_MESSAGE, holder.message)
                .putExtra(AlarmClock.EXTRA_VIBRATE, holder.vibrate)
                .putExtra(AlarmClock.EXTRA_SKIP_UI, true);
        // An empty or missing list adds no days extra.
        if (holder.days != null && !holder.days.isEmpty()) {
            intent.putExtra(AlarmClock.EXTRA_DAYS, holder.days);
        }
        // Checking for a handler first keeps startActivity from throwing when no app takes the
        // intent; the request then ends with an error.
        ComponentName target = intent.resolveActivity(activity.getPackageManager());
        if (target == null) {
            request.callback.callback(new Response(Response.CODE_GENERIC_ERROR, "Fail to set alarm."));
            return;
        }
        activity.startActivity(intent);
        // Success is reported as soon as the intent is started.
        request.callback.callback(Response.SUCCESS);
    }

    /**
     * The alarm as the app asked for it.
     */
    public static final class ParamHolder {
        public int hour;
        public int minute;
        public String message = "";
        public boolean vibrate = true;
        /**
         * Calendar day numbers, or null when the app gave none.
         */
        public ArrayList<Integer> days;
    }
}
