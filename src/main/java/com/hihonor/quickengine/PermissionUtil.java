/*
 * Maps Android runtime permission names to their permission group names and loads the display data
 * for those groups. The lookup table is built once when the class loads, and which entries it
 * holds depends on the device's SDK level. A caller typically gets a group name with
 * getPermissionGroup, turns it into a PermissionGroupInfo through PackageManager, then passes that
 * info to loadIcon and loadLabel. Those two methods fall back to a bundled drawable or an empty
 * string rather than returning missing data. hasAllPermissions separately checks that every given
 * permission is currently granted.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.ArrayMap;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.common.utils.HonorThemeUtils;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;

public final class PermissionUtil {

    private static final String TAG = "PermissionUtil";

    /**
     * Filled only on SDK 33 (TIRAMISU) and above, with the two legacy external storage permission
     * names; on lower levels it stays empty. It is a public mutable list shared by every caller.
     */
    public static final ArrayList<String> storagePermissions = new ArrayList<>();

    /**
     * Keyed by permission name with the group name as value; shared and mutable, written only by
     * the static initializer below.
     */
    public static final ArrayMap<String, String> permissionGroups = new ArrayMap<>();

    static {
        permissionGroups.put("android.permission.READ_CONTACTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.WRITE_CONTACTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.GET_ACCOUNTS", "android.permission-group.CONTACTS");
        permissionGroups.put("android.permission.READ_CALENDAR", "android.permission-group.CALENDAR");
        permissionGroups.put("android.permission.WRITE_CALENDAR", "android.permission-group.CALENDAR");
        permissionGroups.put("android.permission.SEND_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.READ_SMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_MMS", "android.permission-group.SMS");
        permissionGroups.put("android.permission.RECEIVE_WAP_PUSH", "android.permission-group.SMS");
        // The table splits by SDK level. On 33 and above, the media read permissions,
        // notifications and nearby Wi-Fi get entries. Below 33, the two external storage
        // permissions map to STORAGE instead, so on a 33+ device a lookup of READ_EXTERNAL_STORAGE
        // finds no entry.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            permissionGroups.put("android.permission.READ_MEDIA_IMAGES", "android.permission-group.READ_MEDIA_VISUAL");
            permissionGroups.put("android.permission.READ_MEDIA_VIDEO", "android.permission-group.READ_MEDIA_VISUAL");
            permissionGroups.put("android.permission.READ_MEDIA_AUDIO", "android.permission-group.READ_MEDIA_AURAL");
            permissionGroups.put("android.permission.POST_NOTIFICATIONS", "android.permission-group.NOTIFICATIONS");
            permissionGroups.put("android.permission.NEARBY_WIFI_DEVICES", "android.permission-group.NEARBY_DEVICES");
        } else {
            permissionGroups.put("android.permission.READ_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
            permissionGroups.put("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission-group.STORAGE");
        }
        permissionGroups.put("android.permission.ACCESS_FINE_LOCATION",
                "android.permission-group.LOCATION");
        permissionGroups.put("android.permission.ACCESS_COARSE_LOCATION",
                "android.permission-group.LOCATION");
        permissionGroups.put("android.permission.READ_CALL_LOG", "android.permission-group.CALL_LOG");
        permissionGroups.put("android.permission.WRITE_CALL_LOG", "android.permission-group.CALL_LOG");
        permissionGroups.put("android.permission.PROCESS_OUTGOING_CALLS",
                "android.permission-group.CALL_LOG");
        permissionGroups.put("android.permission.READ_PHONE_STATE", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.READ_PHONE_NUMBERS", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.CALL_PHONE", "android.permission-group.PHONE");
        permissionGroups.put("com.android.voicemail.permission.ADD_VOICEMAIL",
                "android.permission-group.PHONE");
        permissionGroups.put("android.permission.USE_SIP", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.ANSWER_PHONE_CALLS", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.ACCEPT_HANDOVER", "android.permission-group.PHONE");
        permissionGroups.put("android.permission.RECORD_AUDIO", "android.permission-group.MICROPHONE");
        permissionGroups.put("android.permission.CAMERA", "android.permission-group.CAMERA");
        permissionGroups.put("android.permission.BODY_SENSORS", "android.permission-group.SENSORS");
        // ACTIVITY_RECOGNITION is added only from Q (29). The Bluetooth permissions are added only
        // from S (31), so NEARBY_DEVICES is reached through Bluetooth on 31+ and also through
        // Wi-Fi on 33+.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            permissionGroups.put("android.permission.ACTIVITY_RECOGNITION",
                    "android.permission-group.ACTIVITY_RECOGNITION");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            permissionGroups.put("android.permission.BLUETOOTH_SCAN", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.BLUETOOTH_CONNECT", "android.permission-group.NEARBY_DEVICES");
            permissionGroups.put("android.permission.BLUETOOTH_ADVERTISE", "android.permission-group.NEARBY_DEVICES");
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            storagePermissions.add("android.permission.READ_EXTERNAL_STORAGE");
            storagePermissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
    }

    /**
     * get permission group name
     *
     * @param permission permission name
     * @return group name
     */
    public static String getPermissionGroup(String permission) {
        // Returns null for any permission absent from the table, including those left out by the
        // SDK checks above.
        return permissionGroups.get(permission);
    }

    /**
     * get permission group info
     *
     * @param context context
     * @param groupName group name
     * @return group info
     */
    public static PermissionGroupInfo getPermissionGroupInfo(Context context, String groupName) {
        // A null context or a null or empty name returns null without querying. An unknown group
        // name also ends in null after logging, so callers must null-check before passing the
        // result to loadIcon or loadLabel.
        if (context == null || TextUtils.isEmpty(groupName)) {
            return null;
        }
        try {
            // Flags of 0 request no extra metadata.
            return context.getPackageManager().getPermissionGroupInfo(groupName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.error(TAG, "getPermissionGroupInfo: occurs NameNotFoundException");
            return null;
        }
    }

    /**
     * 是否持有某些权限
     *
     * @param ctx           上下文
     * @param permissions   权限列表
     * @return 是否持有所有权限
     */
    public static boolean hasAllPermissions(Context ctx, String... permissions) {
        // Returns false at the first permission that is not granted. With no arguments the loop
        // does not run and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(ctx, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载权限组图标
     *
     * @param ctx  上下文
     * @param info 权限组信息
     * @return 权限 icon
     */
    public static Drawable loadIcon(Context ctx, PermissionGroupInfo info) {
        if (ctx == null || info == null) {
            return null;
        } else {
            Drawable icon = null;
            // info.icon is a resource id in the owning package. A value of 0 means the group has
            // no icon, so loading is skipped and the default drawable is used.
            if (info.icon > 0) {
                String packageName = info.packageName;
                int iconRes = info.icon;
                LogUtil.info(TAG, "loadDrawable(Context context, String pkg, int resId)");
                try {
                    // The theme helper is tried first with the package and resource id. Only when
                    // it throws one of the four caught exceptions does the code fall back to the
                    // owning package's Resources. If it returns null without throwing, no fallback
                    // is attempted and the default drawable is used.
                    icon = HonorThemeUtils.tryTheTopThemeRes(ctx, packageName, iconRes);
                } catch (NoSuchMethodException | PackageManager.NameNotFoundException
                    | InvocationTargetException | IllegalAccessException e) {
                    LogUtil.warn(TAG, "loadDrawable(): try fetch from API 31 failed!: ", e);
                    PackageManager pm = ctx.getPackageManager();
                    try {
                        // A null theme loads the drawable without applying any theme. A failure
                        // here is only logged, and icon stays null.
                        icon = pm.getResourcesForApplication(packageName).getDrawable(iconRes, null);
                    } catch (Resources.NotFoundException | PackageManager.NameNotFoundException ex) {
                        LogUtil.debug(TAG, "loadDrawable(): Couldn't get resource", ex);
                    }
                }
            }
            // Every path that leaves icon null ends here, so a non-null context and info always
            // yield a drawable, at worst the bundled device-info icon.
            if (icon == null) {
                return ctx.getResources().getDrawable(com.hihonor.quickengine.common.R.drawable.ic_perm_device_info);
            } else {
                return icon;
            }
        }
    }
    
    /**
     * load label
     *
     * @param ctx context
     * @param info group info
     * @return label string
     */
    public static String loadLabel(Context ctx, PermissionGroupInfo info) {
        if (ctx == null || info == null) {
            return "";
        }
        // The label comes from the group's PackageManager entry. If it is null, the raw group name
        // is used instead. A still-empty result becomes "", so this method never returns null.
        CharSequence label = info.loadLabel(ctx.getPackageManager());
        if (label == null) {
            label = info.name;
        }
        if (TextUtils.isEmpty(label)) {
            return "";
        }
        return label.toString();
    }
}
