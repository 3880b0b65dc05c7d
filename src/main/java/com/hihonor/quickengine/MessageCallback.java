package com.hihonor.quickengine;

import android.os.Bundle;

/**
 * Receives the answer to a message sent to another process or service: onSucceed with the reply's
 * data, or onFailed when the message could not be delivered or the reply carried no data.
 */
public interface MessageCallback {
    void onSucceed(Bundle data);

    void onFailed();
}
