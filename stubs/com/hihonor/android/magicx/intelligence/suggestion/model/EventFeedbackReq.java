// Stand-in for the device's own framework classes (a device without that service): answers as a device without it would.
package com.hihonor.android.magicx.intelligence.suggestion.model;

/** A feedback request to the device's suggestion service (filled from JSON). */
public class EventFeedbackReq {
    private String packageName;

    private String eventId;

    public String getEventId() {
        return eventId;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }
}
