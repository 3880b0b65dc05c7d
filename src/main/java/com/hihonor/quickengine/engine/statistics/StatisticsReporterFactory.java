package com.hihonor.quickengine.engine.statistics;

import com.hihonor.quickengine.DefaultStatisticsReporter;
import com.hihonor.quickengine.StatisticsReporter;

public class StatisticsReporterFactory {

    public enum Type {
        HONOR_ALL;
    }

    /**
     * A null type throws NullPointerException at the switch. Default returns null only for
     * constants added to Type later.
     */
    public static StatisticsReporter create(Type type) {
        switch (type) {
            case HONOR_ALL:
                return DefaultStatisticsReporter.get();
            default:
                return null;
        }
    }
}
