package com.hihonor.quickengine;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;


public final class SystemSettings extends ValueResolver {
    public final Context context;
    public final Uri settingsUri;

    public static final class InstanceHolder {
        /**
         * Created when InstanceHolder is first initialised, which under Java class-loading rules
         * happens on the first access to INSTANCE.
         */
        public static final SystemSettings INSTANCE =
                new SystemSettings(org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext());

        private InstanceHolder() {}
    }

    public SystemSettings(Context context) {
        this.context = context;
        FeatureSwitch featureSwitch = FeatureSwitch.Holder.INSTANCE;
        // The URI is fixed at construction, so a later change in FeatureSwitch does not affect an
        // existing instance.
        settingsUri = Uri.parse(
                "content://"
                        + (featureSwitch.useLocalPackage() ? context.getPackageName() : featureSwitch.getPlatform())
                        + ".settings/system");
    }

    @Override
    public final String lookup(String name) {
        // The first matching row wins. The result is null when the query returns no cursor or no
        // row. The finally block closes the cursor on both paths, including the early return.
        Cursor cursor = context.getContentResolver().query(settingsUri, new String[]{"value"}, "name=?", new String[]{name}, null);
        if (cursor != null) {
            try {
                if (cursor.moveToNext()) {
                    return cursor.getString(0);
                }
            } finally {
                cursor.close();
            }
        }
        return null;
    }

    public final boolean putSetting(String key, String value) {
        ContentValues values = new ContentValues();
        values.put("name", key);
        values.put("value", value);
        Uri url = null;
        // Returns true only when insert yields a URI. An IllegalArgumentException, such as for an
        // unknown URI, is logged and gives false; other exceptions propagate to the caller.
        try {
            url = context.getContentResolver().insert(settingsUri, values);
        } catch (IllegalArgumentException e) {
            Logger3.log("SystemSettings", "Unknown Uri " + settingsUri);
        }

        return url != null;
    }
}
