/*
 * Backs one card's JS timers and animation frames: each invoker checks that the needed list
 * entries are Integers and passes them to a method whose work runs on the worker executor. That
 * work stores a CallbackData under its id in timers, records the id under its page in
 * callbacksByPage, and posts the data to the card handler after a delay or, for frames, to that
 * thread's Choreographer. When fired, the data calls the matching JS callback with its id; an
 * interval posts itself again, or is parked in pendingCallbacks until onLifeCycleChanged sees a
 * resume. Clearing finds the posted object through timers.
 */
package org.brivirel.honorcard.render.jsruntime;

import android.os.Handler;
import android.os.SystemClock;
import android.util.SparseArray;
import android.view.Choreographer;

import com.eclipsesource.v8.V8RuntimeException;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.Logger3;

import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public final class JsBridgeTimer4Card {

  private static final String TAG = "JsBridgeTimer4Card";

  /**
   * Card thread served here; its proxy becomes bridge, and both catch sites hand each
   * V8RuntimeException from a JS callback to its processV8Exception.
   */
  public final CardJsThread host;
  /**
   * Card handler thread: timers are posted here, frame callbacks are registered from here, and JS
   * callbacks are invoked from tasks posted here.
   */
  public final Handler handler;
  /**
   * Latest CallbackData per id; registering an id again replaces its entry, and clear or cancel
   * remove the entry first, so a second clear of the same id finds nothing and returns.
   */
  public final ConcurrentHashMap<Integer, CallbackData> timers;
  /**
   * Guards pendingCallbacks, a plain HashSet touched from the handler thread in run, from the
   * worker in clearTimeout, and from whichever thread calls onLifeCycleChanged.
   */
  public final Object lock = new Object();
  /**
   * Intervals that came due while the card was inactive; CallbackData has no equals override, so
   * removal matches only the exact parked instance.
   */
  public final HashSet<CallbackData> pendingCallbacks;
  /**
   * Read from worker and handler threads; stays null until the first onLifeCycleChanged, and null
   * counts as inactive both for frames and for intervals.
   */
  public volatile CardLifeCycle cardLifeCycle;
  /**
   * pageId to (callback id to Timer or Animation); entries are added per page and removed by id
   * across every page.
   */
  public final SparseArray<SparseArray<CallbackType>> callbacksByPage;
  /**
   * When true, handler-side work returns early: frame callbacks are not added or are removed,
   * cancels skip the Choreographer, and timer runs do nothing.
   */
  public boolean stopped;
  public final JsServiceProxy bridge;

  public JsBridgeTimer4Card(CardJsThread host, CardJsThread.CardHandler handler) {
    this.host = host;
    this.bridge = host.jsServiceProxy;
    this.handler = handler;
    timers = new ConcurrentHashMap<>();
    pendingCallbacks = new HashSet<>();
    callbacksByPage = new SparseArray<>();
  }

  /**
   * Argument layouts: requestAnimationFrame [pageId, id], cancel and clear calls [id], setTimeout
   * and setInterval [pageId, id, time in ms]; extra entries are ignored, and a null, short or
   * non-Integer list is logged and dropped with nothing scheduled.
   */
  public final JsServiceProxy.VoidCallback requestAnimationFrameInvoker =
      new JsServiceProxy.VoidCallback() {
        @Override
        public void call(List<Object> parameters) {
          if (parameters == null
              || parameters.size() < 2
              || !(parameters.get(0) instanceof Integer)
              || !(parameters.get(1) instanceof Integer)) {
            Logger3.error(TAG, "requestAnimationFrame: parameters invalid");
            return;
          }
          final int pageId = (Integer) parameters.get(0);
          final int id = (Integer) parameters.get(1);
          requestAnimationFrame(pageId, id);
        }
      };
  public final JsServiceProxy.VoidCallback cancelAnimationFrameInvoker =
      new JsServiceProxy.VoidCallback() {
        @Override
        public void call(List<Object> parameters) {
          if (parameters == null || parameters.size() < 1 || !(parameters.get(0) instanceof
              Integer)) {
            Logger3.error(TAG, "cancelAnimationFrame: parameters invalid");
            return;
          }
          final int id = (Integer) parameters.get(0);
          cancelAnimationFrame(id);
        }
      };

  public final JsServiceProxy.VoidCallback setTimeoutInvoker = new JsServiceProxy.VoidCallback() {
    @Override
    public void call(List<Object> parameters) {
      if (parameters == null || parameters.size() < 3 || !(parameters.get(0) instanceof
          Integer) || !(parameters.get(1) instanceof Integer) || !(parameters.get(2) instanceof
          Integer)) {
        Logger3.error(TAG, "setTimeout: parameters invalid");
        return;
      }
      final int pageId = (Integer) parameters.get(0);
      final int id = (Integer) parameters.get(1);
      final int time = (Integer) parameters.get(2);

      StringBuilder builder = new StringBuilder("setTimeout--invoke, ");
      builder.append("pageId: ").append(pageId)
          .append(", id: ").append(id)
          .append(", time: ").append(time);
      Logger3.debug(TAG, builder.toString());

      // setTimeoutNative takes (id, time, pageId), a different order from setIntervalNative's
      // (pageId, id, time).
      setTimeoutNative(id, time, pageId);
    }
  };
  public final JsServiceProxy.VoidCallback clearTimeoutInvoker =
      new JsServiceProxy.VoidCallback() {
        @Override
        public void call(List<Object> parameters) {
          if (parameters == null || parameters.size() < 1 || !(parameters.get(0) instanceof
              Integer)) {
            Logger3.error(TAG, "clearTimeout: parameters invalid");
            return;
          }
          final int id = (Integer) parameters.get(0);
          Logger3.debug(TAG, "clearTimeout--invoke, id: " + id);
          clearTimeout(id);
        }
      };

  public final JsServiceProxy.VoidCallback setIntervalInvoker = new JsServiceProxy.VoidCallback() {
    @Override
    public void call(List<Object> parameters) {
      if (parameters == null || parameters.size() < 3 || !(parameters.get(0) instanceof
          Integer) || !(parameters.get(1) instanceof Integer) || !(parameters.get(2) instanceof
          Integer)) {
        Logger3.error(TAG, "setInterval: parameters invalid");
        return;
      }
      final int pageId = (Integer) parameters.get(0);
      final int id = (Integer) parameters.get(1);
      final int time = (Integer) parameters.get(2);
      StringBuilder builder = new StringBuilder("setInterval--invoke, ");
      builder.append("pageId: ").append(pageId)
          .append(", id: ").append(id)
          .append(", time: ").append(time);
      Logger3.debug(TAG, builder.toString());
      setIntervalNative(pageId, id, time);
    }
  };
  public final JsServiceProxy.VoidCallback clearIntervalInvoker =
      new JsServiceProxy.VoidCallback() {
        @Override
        public void call(List<Object> parameters) {
          if (parameters == null || parameters.size() < 1 || !(parameters.get(0) instanceof
              Integer)) {
            Logger3.error(TAG, "clearInterval: parameters invalid");
            return;
          }
          final int id = (Integer) parameters.get(0);
          Logger3.debug(TAG, "clearInterval--invoke, id: " + id);
          clearIntervalFromNative(id);
        }
      };

  /**
   * Registration runs on the worker, then the frame callback is added from the handler thread; a
   * Choreographer frame callback fires once, so JS must request again for each frame.
   */
  private void requestAnimationFrame(final int pageId, final int id) {
    Runnable runnable = () -> {
      // Animation entries carry time 0 and isRepeat false, so no fire estimate is computed.
      CallbackData data = new CallbackData(pageId, id, false, 0);
      timers.put(id, data);
      addCallback(this, pageId, id, CallbackType.Animation);
      // The Choreographer belongs to a looper thread: the card handler's, as cancelAnimationFrame
      // takes it.
      handler.post(() -> {
        if (!stopped) {
          Choreographer.getInstance().postFrameCallback(data);
        }
      });
    };
    AppExecutors.Work.executor.execute(runnable);
  }

  /**
   * Ids not in timers return without posting anything; removal happens on the handler thread, the
   * same thread whose Choreographer received the callback.
   */
  private void cancelAnimationFrame(final int id) {
    Runnable runnable = () -> {
      CallbackData data = timers.remove(id);
      if (data == null) {
        return;
      }
      handler.post(() -> {
        Choreographer choreographer;
        if (stopped) {
          return;
        }
        choreographer = Choreographer.getInstance();
        choreographer.removeFrameCallback(data);
      });
    };
    AppExecutors.Work.executor.execute(runnable);
  }

  /**
   * Delays of zero or less are posted as 1 ms: time 0 or -5 fires about 1 ms later, while the
   * stored CallbackData keeps the original time.
   */
  private void setTimeoutNative(int id, int time, int pageId) {
    Logger3.debug(TAG, "setTimeoutNative");
    Runnable runnable = () -> {
      CallbackData data = new CallbackData(pageId, id, false, time);
      timers.put(id, data);
      int delay = time;
      if (delay <= 0) {
        delay = 1;
      }
      handler.postDelayed(data, delay);
      addCallback(this, pageId, id, CallbackType.Timer);
    };
    AppExecutors.Work.executor.execute(runnable);
  }

  /**
   * Creates the page's inner array on first use; SparseArray.append replaces the type when the id
   * is already listed, so each page keeps one entry per id.
   */
  public static void addCallback(JsBridgeTimer4Card card, int pageId, int callbackId,
      CallbackType type) {
    SparseArray<CallbackType> callbacks = card.callbacksByPage.get(pageId);
    if (callbacks == null) {
      callbacks = new SparseArray<>();
      card.callbacksByPage.append(pageId, callbacks);
    }
    callbacks.append(callbackId, type);
  }

  /**
   * Removal from timers gates the rest: an id never set or already cleared returns without
   * touching the handler, pendingCallbacks or page records.
   */
  public void clearTimeout(final int id) {
    Logger3.debug(TAG, "clearTimeoutNative");
    Runnable runnable = new Runnable() {
      @Override
      public void run() {
        CallbackData callbackData = timers.remove(id);
        if (callbackData == null) {
          return;
        }
        // Dropping the instance here keeps a parked interval from being registered again on the
        // next resume.
        synchronized (lock) {
          pendingCallbacks.remove(callbackData);
        }
        handler.removeCallbacks(callbackData);
        // A run already executing on the handler thread may post or park it again, so both are
        // undone once more on that thread after the run ends.
        handler.post(() -> {
          synchronized (lock) {
            pendingCallbacks.remove(callbackData);
          }
          handler.removeCallbacks(callbackData);
        });
        removeCallbackFromAllPages(JsBridgeTimer4Card.this, id);
      }
    };
    AppExecutors.Work.executor.execute(runnable);
  }

  /**
   * Scans every page because callers know only the id; a page whose last id goes keeps its empty
   * inner array.
   */
  public static void removeCallbackFromAllPages(JsBridgeTimer4Card card, int callbackId) {
    SparseArray<SparseArray<CallbackType>> callbacks = card.callbacksByPage;
    for (int i = 0, len = callbacks.size(); i < len; i++) {
      SparseArray<CallbackType> categorizedCallbacks = callbacks.valueAt(i);
      categorizedCallbacks.remove(callbackId);
    }
  }

  /**
   * Also used by onLifeCycleChanged to restart parked intervals; each call builds a new
   * CallbackData whose first estimate is construction time plus time, while the post uses time
   * floored at 1 ms.
   */
  private void setIntervalNative(int pageId, int id, int time) {
    Logger3.debug(TAG, "setIntervalNative");
    Runnable runnable = () -> {
      CallbackData data = new CallbackData(pageId, id, true, time);
      timers.put(id, data);
      int delay = time;
      if (delay <= 0) {
        delay = 1;
      }
      handler.postDelayed(data, delay);
      addCallback(this, pageId, id, CallbackType.Timer);
    };
    AppExecutors.Work.executor.execute(runnable);
  }

  private void clearIntervalFromNative(int id) {
    Logger3.debug(TAG, "clearIntervalNative");
    clearTimeout(id);
  }

  public enum CallbackType {
    Timer, Animation
  }

  /**
   * Posted as a Runnable for timers and as a frame callback for animations; as an inner class it
   * reads the outer handler, lifecycle and stopped state, and without an equals override
   * removeCallbacks and the pending set match it by identity.
   */
  public final class CallbackData implements Runnable, Choreographer.FrameCallback {

    public final int id;
    public final boolean isRepeat;
    public final int time;
    public int pageId = -1;
    /**
     * Uptime-millis time of the latest scheduled fire; set only for repeats, starting at
     * construction time plus time.
     */
    private long mEstimatedFireTime;

    public CallbackData(int id, boolean isRepeat, int time) {
      this.id = id;
      this.isRepeat = isRepeat;
      this.time = time;

      if (isRepeat) {
        mEstimatedFireTime = SystemClock.uptimeMillis() + time;
      }
    }

    public CallbackData(int pageId, int id, boolean isRepeat, int time) {
      this(id, isRepeat, time);
      this.pageId = pageId;
    }

    /**
     * Fires on the handler thread's Choreographer; with no lifecycle or after ON_DESTROY nothing
     * is sent, otherwise the JS call is posted with the frame time as double milliseconds, e.g.
     * 16_666_667 ns becomes 16.666667, and a JsTimerTask for the id runs on the worker.
     */
    @Override
    public void doFrame(final long frameTimeNanos) {
      if (cardLifeCycle == null || cardLifeCycle == CardLifeCycle.ON_DESTROY) {
        return;
      }
      handler.post(() -> {
        if (stopped) {
          Logger3.info(TAG, "CallbackData.doFrame: is stopped");
          Choreographer.getInstance().removeFrameCallback(CallbackData.this);
          return;
        }
        ArrayList<Object> parameters = new ArrayList<>();
        parameters.add(id);
        parameters.add(frameTimeNanos / 1_000_000D);
        try {
          bridge.executeFunction("requestAnimationFrameCallback", parameters);
        } catch (V8RuntimeException e) {
          host.processV8Exception(e);
        }
      });

      Runnable runnable = new JsTimerTask(JsBridgeTimer4Card.this, id);
      AppExecutors.Work.executor.execute(runnable);
    }

    /**
     * The JS callback runs after a repeat has been posted again or parked, and it runs even when
     * the interval was just parked.
     */
    @Override
    public void run() {
      Logger3.debug(TAG,
          "CallbackData run isStopped is " + stopped + ",isRepeat is " + isRepeat);
      if (stopped) {
        Logger3.info(TAG, "CallbackData.run: is stopped");
        return;
      }

      if (isRepeat) {
        // A non-positive period runs as 1 ms, matching the delay used when the interval is posted.
        final int period = time <= 0 ? 1 : time;

        // Only a known lifecycle other than ON_PAUSE and ON_DESTROY counts as active; null parks
        // the interval too.
        if (cardLifeCycle != null && cardLifeCycle != CardLifeCycle.ON_PAUSE &&
            cardLifeCycle != CardLifeCycle.ON_DESTROY) {
          final long uptimeMillis = SystemClock.uptimeMillis();
          long scheduleTime = (long) period + mEstimatedFireTime;

          // skip the periods already missed so the interval keeps its original phase
          if (uptimeMillis >= scheduleTime) {
            // E.g. period 100, estimate 1000, uptime 1350: scheduleTime 1100, n = 250 / 100 + 1 =
            // 3, next run at 1400, so 1100, 1200 and 1300 are dropped rather than run back to
            // back.
            long n = (uptimeMillis - scheduleTime) / period + 1;
            scheduleTime += (n * period);
          }
          // postAtTime uses the uptimeMillis clock, the same base as the estimate.
          handler.postAtTime(this, scheduleTime);
          mEstimatedFireTime = scheduleTime;
        } else {
          Logger3.warn(TAG, "CallbackData.run: currCycle is " + cardLifeCycle);
          // rescheduled when the card resumes
          synchronized (lock) {
            // The instance stays in timers, so clearTimeout can still find it and drop it from
            // this set.
            pendingCallbacks.add(CallbackData.this);
          }
        }
      } else {
        // A timeout is not posted again; it starts a JsTimerTask for its id on the worker before
        // the JS call.
        Runnable runnable = new JsTimerTask(JsBridgeTimer4Card.this, id);
        AppExecutors.Work.executor.execute(runnable);
      }
      ArrayList<Object> parameters = new ArrayList<>();
      parameters.add(id);
      try {
        if (!isRepeat) {
          bridge.executeFunction("setTimeoutCallback", parameters);
        } else {
          bridge.executeFunction("setIntervalCallback", parameters);
        }
      } catch (V8RuntimeException e) {
        host.processV8Exception(e);
      }
    }
  }

  /**
   * Acts only on a real change; on ON_RESUME each parked interval is registered again with its
   * page, id and period, so time 500 resumed at uptime 10_000 next fires near 10_500, and the set
   * is emptied under the lock.
   */
  public void onLifeCycleChanged(CardLifeCycle cardLifeCycle) {
    if (this.cardLifeCycle != cardLifeCycle) {
      this.cardLifeCycle = cardLifeCycle;
      if (this.cardLifeCycle == CardLifeCycle.ON_RESUME) {
        synchronized (lock) {
          if (pendingCallbacks.isEmpty()) {
            return;
          }
          for (CallbackData callbackData : pendingCallbacks) {
            setIntervalNative(callbackData.pageId, callbackData.id, callbackData.time);
          }
          pendingCallbacks.clear();
        }
      }
    }
  }
}
