/*
 * Saves cache records through a database helper that is opened when constructed with a Context, or
 * on first save if not yet open. Each save looks up stored records by key: it inserts when none
 * exist, updates when none of them equals the new record, and otherwise writes nothing.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public final class LocalStore2 {

    public final Object context;
    public Object store;

    public LocalStore2(String path, String zoneId) {
        this.store = path;
        this.context = zoneId;
    }

    public LocalStore2(Context context) {
        this.context = context;
        this.store = openStore(context, true);
    }

    /**
     * Returns null when construction throws; the failure is logged only when throwEx is false, and
     * with true it is dropped silently.
     */
    public static DatabaseHelper openStore(Context context, boolean throwEx) {
        DatabaseHelper store = null;
        try {
            store = new DatabaseHelper(context, DatabaseHelper.schemaOf(RecordTable.class));
        } catch (Throwable th) {
            if (!throwEx) {
                com.loc.b.g("sd", "gdb", th);
            }
        }
        return store;
    }

    public final void saveRecord(CacheRecord cacheRecord) {
        if (cacheRecord == null) {
            return;
        }
        try {
            // A failed open is retried on each save; if it still yields null, the query below
            // throws and the catch logs it.
            if (this.store == null) {
                this.store = openStore((Context) this.context, false);
            }
            String key = cacheRecord.getKey();
            HashMap hashMap = new HashMap();
            // Lookup is by the Base64 form of the key under column a1.
            hashMap.put("a1", Base64Util.encode(key));
            String where = DatabaseHelper.buildWhere(hashMap);
            ArrayList records =
                    ((DatabaseHelper) this.store).query(where, CacheRecord.class, false);
            if (records.size() == 0) {
                ((DatabaseHelper) this.store).insert(cacheRecord);
                return;
            }
            // Update only when no stored record equals this one
            Iterator it = records.iterator();
            boolean needsUpdate = true;
            while (true) {
                if (!it.hasNext()) {
                    break;
                } else if (((CacheRecord) it.next()).equals(cacheRecord)) {
                    needsUpdate = false;
                    break;
                }
            }
            // Example: two stored rows for the key, one equal to the new record, means no write;
            // with neither equal, update runs with the key's where clause.
            if (needsUpdate) {
                ((DatabaseHelper) this.store)
                        .update(where, cacheRecord);
            }
        } catch (Throwable th) {
            // Any failure is logged here, not thrown to the caller.
            com.loc.b.g("sd", "it", th);
        }
    }
}
