package com.hihonor.quickengine;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.hm.common.report.StatReporter;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.util.ArrayList;

/**
 * The daily counters of the network kit's requests (service tag "NetworkKit"), one instance per
 * process.
 */
public final class NetworkKitStatReporter extends StatReporter {
    public static final String SERVICE_TAG = "NetworkKit";

    private static volatile NetworkKitStatReporter instance;

    private NetworkKitStatReporter(Context context) {
        super(context);
    }

    public static NetworkKitStatReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (NetworkKitStatReporter.class) {
                if (instance == null) {
                    Context appContext = context.getApplicationContext();
                    instance = new NetworkKitStatReporter(appContext == null ? context : appContext);
                }
            }
        }
        return instance;
    }

    /**
     * The rows every report of the event adds besides its own: one count of the event itself, so
     * each day carries how many requests it covers.
     */
    public static ArrayList<StatInfo> getReportExtras(String eventId) {
        ArrayList<StatInfo> extras = new ArrayList<>();
        extras.add(StatInfo.newCount(SERVICE_TAG, eventId, "count"));
        return extras;
    }

    @NonNull
    @Override
    public String getServiceTag() {
        return SERVICE_TAG;
    }
}
