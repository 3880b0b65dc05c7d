/*
 * Notifies all registered observers with the message resetPlayer; setChanged comes first because
 * Observable skips notification otherwise.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.util.Observable;

public final class MsgObservable extends Observable {
    public final void notifyResetPlayer() {
        if (QMLog.isColorLevel()) {
            QMLog.d("MsgObserverManager", "notifyChange...msg=resetPlayer");
        }
        setChanged();
        notifyObservers("resetPlayer");
    }
}
