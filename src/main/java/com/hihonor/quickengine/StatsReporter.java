/*
 * Declares the calls a statistics sink must accept: events with an id, duration, package and
 * parameters, single key/value or long values, and one HashMap report each for startup, install,
 * router, card, rpk, V8 and error data.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

public interface StatsReporter {
    void reportTimedEvent(String eventId, String duration, String packageName, long appVersion,
                          HashMap params);

    void reportEventWithParams(String eventId, String duration, String packageName, Map<String, String> params);

    void reportKeyValue(String key, String value);

    void reportLongValue(String key, long value);

    void reportStartup(HashMap params);

    void reportInstall(HashMap params);

    void reportRouter(HashMap params);

    void reportCard(HashMap params);

    void reportRpk(HashMap params);

    void reportV8(HashMap params);

    void reportError(HashMap params);
}
