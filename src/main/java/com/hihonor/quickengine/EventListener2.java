/*
 * Callback contract delivering an error code, an event code and an arbitrary payload.
 */
package com.hihonor.quickengine;

public interface EventListener2 {
    void onEvent(int errCode, String eventCode, Object obj);
}
