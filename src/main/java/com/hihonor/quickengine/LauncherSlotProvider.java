package com.hihonor.quickengine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;

import java.util.List;

/**
 * The launcher slots of the main process: LauncherActivity$Launcher0 to 4, each running one app.
 * "select/<appId>" answers the slot of the app (the one already running it, else a free one, else
 * the one idle longest), "active" marks a slot as running an app now, "prepare" has nothing to
 * warm up here and answers nothing.
 */
public class LauncherSlotProvider extends ContentProvider {
    public static final int SLOT_COUNT = 5;

    private final String[] appIds = new String[SLOT_COUNT];
    private final long[] activeTimes = new long[SLOT_COUNT];

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public synchronized Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        List<String> segments = uri.getPathSegments();
        if (segments.size() != 2 || !"select".equals(segments.get(0))) {
            return null;
        }
        String appId = segments.get(1);
        int slot = -1;
        for (int i = 0; i < SLOT_COUNT && slot < 0; i++) {
            if (appId.equals(appIds[i])) {
                slot = i;
            }
        }
        long timestamp = slot < 0 ? 0L : activeTimes[slot];
        if (slot < 0) {
            slot = 0;
            for (int i = 1; i < SLOT_COUNT; i++) {
                if (activeTimes[i] < activeTimes[slot]) {
                    slot = i;
                }
            }
        }
        MatrixCursor cursor = new MatrixCursor(new String[] {"index", "multiInstance", "timestamp"});
        // A multi-instance launch selects by "appId:instanceId".
        cursor.addRow(new Object[] {slot, appId.contains(":") ? 1 : 0, timestamp});
        return cursor;
    }

    @Override
    public synchronized int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        Integer slot = values == null ? null : values.getAsInteger("_id");
        if (!"active".equals(uri.getLastPathSegment()) || slot == null || slot < 0 || slot >= SLOT_COUNT) {
            return 0;
        }
        appIds[slot] = values.getAsString("appId");
        activeTimes[slot] = System.currentTimeMillis();
        return 1;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }
}
