/*
 * Runnable that carries a kind code and three untyped arguments, and when run casts them to the
 * types that kind needs and performs one action. The arguments must match the kind chosen, or the
 * casts fail with a ClassCastException at run time.
 */
package com.hihonor.quickengine;

import android.os.Messenger;
import android.text.TextUtils;

import com.google.android.exoplayer2.drm.DrmSessionEventListener;

import org.brivirel.bridge.Response;
import org.brivirel.features.Alarm;
import org.brivirel.features.AlarmDialogClickListener;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;

public final class DispatchTask3 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object payload;
    public final Object extra;

    public DispatchTask3(int kind, Object target, Object payload, Object extra) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
        this.extra = extra;
    }

    /**
     * The kind picks the action: 0 forwards a DRM event, 1 sets a confirmed alarm, and any
     * other value answers a location permission check.
     */
    @Override
    public final void run() {
        switch (kind) {
        case 0:
            // target supplies the window index and media period, payload is the listener told of
            // the error, and extra is the error passed on.
            DrmSessionEventListener.EventDispatcher dispatcher = (DrmSessionEventListener.EventDispatcher) target;
            ((DrmSessionEventListener) payload).onDrmSessionManagerError(dispatcher.windowIndex, dispatcher.mediaPeriodId, (Exception) extra);
            break;
        case 1:
            AlarmDialogClickListener listener = (AlarmDialogClickListener) target;
            // payload is the alarm request and extra holds its parameters.
            ActionRequest request = (ActionRequest) payload;
            Alarm.setAlarm(request, (Alarm.ParamHolder) extra);
            break;
        default: 
            RemotePermissionService service = (RemotePermissionService) target;
            String packageName = (String) payload;
            Messenger replyMessenger = (Messenger) extra;
            int status = RemotePermissionService.statusOk;
            // A null or empty package name sends no reply to the messenger at all.
            if (!TextUtils.isEmpty(packageName)) {
                int mode = PermissionLabelHolder.getMode(packageName, "android.permission.ACCESS_FINE_LOCATION");
                boolean isTempGranted = TempGrantManager.getInstance().isTempGranted(packageName);
                HelperUtilsKt.logAppendString(new StringBuilder("checkLocationPermissions mode is ").append(mode).append(",isTempGrant is ").append(isTempGranted).append(",pkg is "), packageName, "RemotePermissionService");
                // Access counts as granted when a temporary grant exists or the mode is 0 or 3;
                // for example mode 1 with no temporary grant sends false.
                boolean result = isTempGranted || mode == 0 || mode == 3;
                service.sendResult(replyMessenger, result);
            }
            break;
        }
    }
}
