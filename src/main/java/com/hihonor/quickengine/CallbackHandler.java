/*
 * Receives messages on the given Looper and acts only on what code 11 when a callback is set. A
 * Bundle attached to the message is passed to onSucceed, and a message without data goes to
 * onFailed. Each dispatch runs between the agent's pre and post run hooks.
 */
package com.hihonor.quickengine;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.annotation.NonNull;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

/**
 * 在指定 Looper 上接收消息，并将消息数据分发给回调
 */
@NBSInstrumented
public final class CallbackHandler extends Handler {
  public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
  private MessageCallback callback;

  public CallbackHandler(@NonNull Looper looper, MessageCallback cb) {
    super(looper);
    this.callback = cb;
  }

  public MessageCallback getCallback() {
    return callback;
  }

  @Override
  public void handleMessage(@NonNull Message msg) {
    NBSRunnableInstrumentation.preRunMethod(this);
    if (callback != null && msg.what == 11) {
      // peekData returns null instead of creating an empty Bundle, which is what sends data-less
      // messages to onFailed.
      Bundle data = msg.peekData();
      if (data == null) {
        // An empty message maps to onFailed; otherwise the Bundle goes to onSucceed.
        callback.onFailed();
      } else {
        callback.onSucceed(data);
      }
    }
    NBSRunnableInstrumentation.sufRunMethod(this);
  }

}
