package com.hihonor.quickengine;

import java.util.Map;

/**
 * The report control service: tells whether reporting is constrained at all and whether one event
 * passes the constraints that the config center gives.
 */
public interface ReportControl extends NamedItem {
    boolean enable();

    boolean checkConstraints2(EventData data);

    /** An event to report: its id and parameters. */
    final class EventData {
        public final String eventId;
        public final Map<String, String> params;

        public EventData(String eventId, Map<String, String> params) {
            this.eventId = eventId;
            this.params = params;
        }
    }
}
