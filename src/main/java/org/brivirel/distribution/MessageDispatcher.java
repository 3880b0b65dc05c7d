package org.brivirel.distribution;

import android.os.Bundle;

/**
 * Takes the messages of the distribution service: what tells the kind, reply whether the sender
 * waits for an answer.
 */
public interface MessageDispatcher {
    void dispatchMessage(int what, boolean reply, Bundle data);
}
