/*
 * Serves permission queries from card clients over a Messenger. Request 1 (a location request) and
 * request 2 (a location check) both require fine location, and from Android Q also background
 * location. Request 3 checks a caller-supplied permission list. Request 4 opens
 * CardPermissionActivity and passes it a copy of the request. When a check fails, the service
 * answers at once: 1 gets the location error reply and the others get permissions_granted false.
 * When checks pass, the work goes to the IO executor with the package name and reply messenger.
 * Both reply helpers send only on the main thread and hand off to the main-thread executor
 * otherwise.
 */
package org.brivirel.honorcard.card.permission.service;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.AdLogDebug;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.CardLocationTracker;
import com.hihonor.quickengine.HostInfo;
import com.hihonor.quickengine.ConfigResponseTask;
import com.hihonor.quickengine.DispatchTask3;
import com.hihonor.quickengine.ActionRunnable2;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.quickengine.PermissionUtil;
import com.hihonor.quickengine.TaskRunnable6;
import com.hihonor.quickengine.ViewVisibilityRunnable;

import java.util.concurrent.CopyOnWriteArrayList;

import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity;
import org.brivirel.runtime.RemoteInvokeService;

public class RemotePermissionService extends RemoteInvokeService {
    private static final String TAG = "RemotePermissionService";

    public static final int statusOk = 0;
    public CardLocationTracker permissionHelper;
    public volatile boolean destroyed = false;
    public final CopyOnWriteArrayList<Messenger> clientMessengers = new CopyOnWriteArrayList<>();

    public RemotePermissionService() {
        super(true);
    }

    @Override
    public final void onInvokeAccepted(Message msg) {
        int what = msg.what;
        final Messenger messenger = msg.replyTo;
        // The request bundle travels in obj, not in getData, matching how
        // AbsRemoteManager.sendRequest fills msg.obj.
        Bundle bundle = (Bundle) msg.obj;
                if (what == 1) {
                    if(bundle != null){
                        final String pkg = bundle.getString("permission_pkg");

                        // Fine location is checked first. Without it, request 1 gets the location
                        // error reply and nothing is queued.
                        boolean permission = PermissionUtil.hasAllPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION); //定位
                        Logger3.debug(TAG, "getLocation4Permission ACCESS_FINE_LOCATION hasPermission is " + permission + ",pkg is " + pkg);
                        if(!permission) {
                            sendLocationErrorResult(messenger);
                            return;
                        }

                        int sdk = Build.VERSION.SDK_INT;
                        AdLogDebug.d(new StringBuilder("getLocation4Permission SDK_INT is "), sdk, TAG);
                        // Background location became a separate runtime permission at API 29 (Q).
                        // Below that, fine location alone lets the request through.
                        if(sdk>=Build.VERSION_CODES.Q){
                            boolean permissionBack = PermissionUtil.hasAllPermissions(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION); //后台定位
                            Logger3.debug(TAG, "getLocation4Permission ACCESS_BACKGROUND_LOCATION hasPermission is " + permissionBack + ",pkg is " + pkg);
                            if(!permissionBack) {
                                sendLocationErrorResult(messenger);
                                return;
                            }
                        }
                        // Passing checks hand the package and the reply messenger to the IO
                        // executor, so the answer is sent later from that task, not from here.
                        AppExecutors.IoHolder.EXECUTOR.execute(new TaskRunnable6(2, this, pkg, messenger));
                    }else{
                        Logger3.debug(TAG, "getLocation4Permission bundle is null");
                        sendLocationErrorResult(messenger);
                    }
                } else if (what == 2) {
                    if(bundle != null){
                        final String pkg = bundle.getString("permission_pkg");

                        boolean permission = PermissionUtil.hasAllPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION); //定位
                        Logger3.debug(TAG, "checkLocationPermissions ACCESS_FINE_LOCATION hasPermission is " + permission + ",pkg is " + pkg);
                        if(!permission) {
                            // Unlike request 1, request 2 reports a missing permission as a plain
                            // permissions_granted false.
                            sendResult(messenger,false);
                            return;
                        }

                        int sdk = Build.VERSION.SDK_INT;
                        AdLogDebug.d(new StringBuilder("checkLocationPermissions SDK_INT is "), sdk, TAG);
                        if(sdk>=Build.VERSION_CODES.Q){
                            boolean permissionBack = PermissionUtil.hasAllPermissions(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION); //后台定位
                            Logger3.debug(TAG, "checkLocationPermissions ACCESS_BACKGROUND_LOCATION hasPermission is " + permissionBack + ",pkg is " + pkg);
                            if(!permissionBack) {
                                sendResult(messenger,false);
                                return;
                            }
                        }
                        AppExecutors.IoHolder.EXECUTOR.execute(new DispatchTask3(2, this, pkg, messenger));
                    }else{
                        Logger3.debug(TAG, "checkLocationPermissions bundle is null");
                        sendResult(messenger,false);
                    }
                } else if (what == 3) {
                    if(bundle != null){
                        final String pkg = bundle.getString("permission_pkg");
                        final String[] list = bundle.getStringArray("permission_list");
                        // Every entry is checked, and a single missing permission makes the answer
                        // false. An empty list leaves this true and the task is run.
                        boolean hasAllPermission = true;
                        for (String aList : list) {
                            boolean permission = PermissionUtil.hasAllPermissions(this, aList);
                            if (!permission) {
                                hasAllPermission = false;
                            }
                        }
                        Logger3.debug(TAG, "checkCardPermissions hasPermission is" + hasAllPermission + ",pkg is " + pkg);
                        if(!hasAllPermission) {
                            sendResult(messenger, false);
                        } else {
                            // The list itself is handed on along with the package and messenger.
                            AppExecutors.IoHolder.EXECUTOR.execute(new ConfigResponseTask(2, this, pkg, list, messenger));
                        }
                    }else{
                        Logger3.debug(TAG, "checkCardPermissions bundle is null");
                        sendResult(messenger,false);
                    }
                } else if (what == 4) {
                    // A copy is made because it goes into the intent as an extra; copyFrom keeps
                    // what, data, obj and replyTo, so the activity can answer the original caller.
                    Message message = new Message();
                    message.copyFrom(msg);
                    // Without a bundle there is no package, and the activity answers 1101.
                    String pkg = bundle != null ? bundle.getString("permission_pkg") : null;
                    Intent intent = new Intent();
                    // Explicit target in the host's own package, taken from HostInfo.
                    intent.setClassName(HostInfo.Holder.INSTANCE.getPackageName(), CardPermissionActivity.class.getName());
                    // Starting an activity from a service context requires a new task.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("org.brivirel.extra.PACKAGE", pkg);
                    intent.putExtra("message", message);
                    startActivity(intent);
                }
    }

    /**
     * Rejected calls are dropped without any reply to the caller.
     */
    @Override
    public final void onInvokeRejected(Message msg) {
    }

    /**
     * Reply what 1 carries location_error_code 3 and error_code 1. A null messenger here is not
     * checked first; the resulting exception is caught and logged.
     */
    public final void sendLocationErrorResult(Messenger messenger) {
        if(Looper.myLooper() == Looper.getMainLooper()){
            Message result = Message.obtain(null, 1);
            Bundle bundle = new Bundle();
            bundle.putInt("location_error_code", 3);
            bundle.putInt("error_code", 1);
            result.setData(bundle);
            try {
                messenger.send(result);
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("sendLocationErrorResult e is "), TAG);
            }
        }else {
            // Off the main thread, the reply is deferred to the main-thread executor through
            // ActionRunnable2 with this service and the messenger.
            AppExecutors.MainThread.EXECUTOR.execute(new ActionRunnable2(11, this, messenger));
        }
    }


    /**
     * Reply what 2 carries permissions_granted. Callers pass false for any failed check, including
     * a missing bundle.
     */
    public final void sendResult(final Messenger messenger, final boolean isSuccess) {
        if(Looper.myLooper() == Looper.getMainLooper()) {
            if (messenger == null) {
                Logger3.info(TAG, "sendResult: messenger is null");
                return;
            }
            Message result = Message.obtain(null, 2);
            Bundle bundle = new Bundle();
            bundle.putBoolean("permissions_granted", isSuccess);
            result.setData(bundle);
            try {
                messenger.send(result);
            } catch (Exception e) {
                MiscUtils.logException(e, new StringBuilder("sendResult e is "), TAG);
            }
        }else {
            // Off the main thread, the same messenger and result are handed to the main-thread
            // executor through ViewVisibilityRunnable.
            AppExecutors.MainThread.EXECUTOR.execute(new ViewVisibilityRunnable(this, 1, messenger, isSuccess));
        }
    }

}
