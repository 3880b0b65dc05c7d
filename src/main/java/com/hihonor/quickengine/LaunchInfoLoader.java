package com.hihonor.quickengine;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

/**
 * Reads the launcher slot that LauncherSlotProvider chose for an app.
 */
public final class LaunchInfoLoader {
    private LaunchInfoLoader() {
    }

    /** The slot of a launch: its index (LauncherActivity$Launcher0 to 4), and when it last ran the app. */
    public static final class LaunchInfo {
        public final int index;
        public final boolean multiInstance;
        /** When the slot last became active for this app; 0 when the slot is new to it. */
        public final long timestamp;

        public LaunchInfo(int index, boolean multiInstance, long timestamp) {
            this.index = index;
            this.multiInstance = multiInstance;
            this.timestamp = timestamp;
        }
    }

    /** The slot the provider answers for a select uri; null when it answers nothing. */
    public static LaunchInfo load(Context context, Uri uri) {
        try (Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
            if (cursor == null || !cursor.moveToFirst()) {
                return null;
            }
            return new LaunchInfo(cursor.getInt(cursor.getColumnIndexOrThrow("index")),
                    cursor.getInt(cursor.getColumnIndexOrThrow("multiInstance")) == 1,
                    cursor.getLong(cursor.getColumnIndexOrThrow("timestamp")));
        } catch (Exception e) {
            Logger3.error("LaunchInfoLoader", "select failed: " + e);
            return null;
        }
    }
}
