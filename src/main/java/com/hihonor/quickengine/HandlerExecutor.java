/*
 * Executor that posts each task to the wrapped Handler, so tasks run in posting order on that
 * handler's looper thread.
 */
package com.hihonor.quickengine;

import android.os.Handler;

import java.util.concurrent.Executor;

public final class HandlerExecutor implements Executor {
  public final Handler handler;

  public HandlerExecutor(Handler handler) {
    this.handler = handler;
  }

  @Override
  public void execute(Runnable runnable) {
    this.handler.post(runnable);
  }
}
