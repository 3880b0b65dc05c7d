// Stand-in for the QQ open SDK (not served): the listener that QQ login and share results reach.
package com.tencent.tauth;

/** Receives the outcome of a QQ login or share request. */
public interface UiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    /** Called when the request goes ahead with an incomplete setup (e.g. no file provider). */
    void onWarning();
}
