/*
 * Keeps a per-key registry of CallbackContext objects for a feature and routes events to them by
 * key. addCallback cancels any context under the same key, then stores the new one and calls its
 * onCreate; onEvent looks up the key and dispatches. clearCallbacks drops contexts, sparing
 * persistent ones unless forced. Every method that touches the map holds lock while doing so.
 */
package org.brivirel.honorcard.bridge;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.CallbackContext;
import com.hihonor.quickengine.EventListener2;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class CallbackHybridFeature extends FeatureExtension implements EventListener2 {
  /**
   * Key to CallbackContext; raw types, so values are cast on every read.
   */
  public final ConcurrentHashMap callbackMap = new ConcurrentHashMap();
  public final Object lock = new Object();

  @Override
  public void onEvent(int what, String key, Object data) {
    CallbackContext context;
    // Only the lookup is under the lock; dispatch runs outside it, so a slow callback does not
    // block other threads that add or cancel callbacks.
    synchronized(this.lock) {
      context = (CallbackContext)this.callbackMap.get(key);
    }

    // Events for unknown keys are ignored.
    if (context != null) {
      context.dispatch(what, data);
    }

  }

  @Override
  public void clearCallbacks(boolean force) {
    synchronized(this.lock) {
      if (this.callbackMap.isEmpty()) {
        return;
      }

      Iterator iterator = this.callbackMap.entrySet().iterator();

      while(true) {
        if (!iterator.hasNext()) {
          break;
        }

        Map.Entry entry = (Map.Entry)iterator.next();
        CallbackContext context = (CallbackContext)entry.getValue();
        if (context == null) {
          iterator.remove();
        } else if (force || !context.persistent) {
          context.onDestroy();
          iterator.remove();
        }
      }
    }

  }

  /**
   * Removes the entry without calling onDestroy, unlike cancelCallback.
   */
  public final void deleteCallback(String key) {
    synchronized(this.lock) {
      try {
        this.callbackMap.remove(key);
      } catch (Exception e) {
        Logger3.e("CallbackHybridFeature", "deleteCallbackContext exception:" + e.getMessage());
      }

    }
  }

  /**
   * Runs a CallbackPostTask on the main thread, whichever thread calls this.
   */
  public final void postCallback(BridgeRequest request, int code) {
    (new Handler(Looper.getMainLooper())).post(new CallbackPostTask(this, request, code));
  }

  public final void addCallback(CallbackContext context) {
    String key = context.key;
    // Cancelling first destroys any context already stored under the key before it is replaced.
    this.cancelCallback(key);
    synchronized(this.lock) {
      this.callbackMap.put(key, context);
      context.onCreate();
    }

  }

  /**
   * Removal and onDestroy happen together under the lock; a key that is not present does nothing.
   */
  public final void cancelCallback(String key) {
    synchronized(this.lock) {
      CallbackContext context = (CallbackContext)this.callbackMap.remove(key);
      if (context != null) {
        context.onDestroy();
      }

    }
  }
}
