/*
 * Receives named events and errors, each with a HashMap of parameters.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

public interface EventCallback {
    void notifyEvent(String event, HashMap params);
    void notifyError(String event, HashMap params);
}
