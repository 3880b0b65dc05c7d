/*
 * Returns the statistics reporter for a requested type. For HONOR_ALL it uses the one registered
 * in EngineServices under "StatisticsService", or a newly built StatisticsService when that lookup
 * gives null.
 */
package com.hihonor.quickengine.engine.statistics;

import com.hihonor.quickengine.EngineServices;
import com.hihonor.quickengine.StatisticsService;
import com.hihonor.quickengine.StatisticsReporter;

public class StatisticsReporterFactory {

    public enum Type {
        HONOR_ALL;
    }

    public static StatisticsReporter create(Type type) {
        switch (type) {
            case HONOR_ALL:
                // The service registered at start; a new one when none is registered yet.
                StatisticsReporter registered = EngineServices.getService("StatisticsService");
                return registered != null ? registered : new StatisticsService();
            default:
                return null;
        }
    }
}
