/*
 * Measures this process's total PSS through Debug.getMemoryInfo and passes it in megabytes to
 * recordMetric under an empty name. Once start has set the bounds, recordMetric reports a reading
 * above 40 at once. A reading between 20 and 40 is reported after three in a row, and one of 20 or
 * less resets the count.
 */
package com.hihonor.quickengine.monitor.engine;

import android.os.Build;
import android.os.Debug;

import com.hihonor.quickengine.Logger3;

public class MemoryMonitor extends AbsMonitor {
    private float getMemoryData() {
        int totalPss;
        float fl;
        try {
            Debug.MemoryInfo memoryInfo = null;
            // Memory is read only above Android 9 (API 28); on older versions the reading is 0.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                memoryInfo = new Debug.MemoryInfo();
                Debug.getMemoryInfo(memoryInfo);
            }
            if (memoryInfo != null) {
                totalPss = memoryInfo.getTotalPss();
            } else {
                totalPss = 0;
            }
            if (totalPss >= 0) {
                // getTotalPss is in kilobytes, so 51200 becomes 50.0.
                fl = totalPss / 1024.0f;
            } else {
                fl = 0.0f;
            }
            return fl;
        } catch (Exception e) {
            Logger3.error("MemoryMonitor", "getMemoryData: Exception");
            return 0.0f;
        }
    }

    @Override
    public final float getMonitorValue() {
        return 40.0f;
    }

    @Override
    public final boolean isRunning() {
        // The engine's periodic pass skips monitors whose isRunning is false, so execute is not
        // called from that loop.
        return false;
    }

    @Override
    public final void execute() {
        recordMetric("", getMemoryData());
    }

    @Override
    public final int getStatus() {
        return 2;
    }

    @Override
    public final int getId() {
        return 2;
    }

    @Override
    public final float getThreshold() {
        return 20.0f;
    }
}
