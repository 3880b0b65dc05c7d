package com.hihonor.quickengine;

import com.hihonor.hm.httpdns.sa.EventType;

import java.util.Map;

/**
 * Receives a DNS event in the old report format: the event type and its fields.
 */
public interface DnsEventReporter {
    void report(EventType eventType, Map<String, Object> event);
}
