// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.launcher.core;

import com.tencent.qqmini.sdk.launcher.model.ShareState;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import com.tencent.qqmini.sdk.launcher.core.action.Action;

/** A runtime of the SDK: its page and its message observers. */
public abstract class BaseRuntime implements IMiniAppContext {
    private final List<Observer> observers = new CopyOnWriteArrayList<>();

    public interface Observer {
        void onRuntimeMessage(int what, Object payload);
    }

    private final ShareState recordShareState = new ShareState();

    public abstract IPage getPage();

    public ShareState getRecordShareState() {
        return recordShareState;
    }

    public void addRuntimeMsgObserver(Observer observer) {
        observers.add(observer);
    }

    public void notifyRuntimeMsgObserver(int what, Object payload) {
        for (Observer observer : observers) {
            observer.onRuntimeMessage(what, payload);
        }
    }

    @Override
    public <T> T performAction(Action<T> action) {
        return action.perform(this);
    }
}
