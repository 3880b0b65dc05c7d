package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Collects the touch and click events of the components of one page bridge and hands them to the
 * bridge in the order they were fired. There is one dispatcher per bridge, kept in dispatchers.
 * Events not flushed by their sender are flushed on the next turn of the main looper.
 */
public final class PageEventDispatcher {
    public static final HashMap<WebViewBridge, PageEventDispatcher> dispatchers = new HashMap<>();

    public final WebViewBridge callback;
    /** Each entry holds pageId, ref, type and params of one event. */
    public final List<Object[]> pending = new ArrayList<>();
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final Runnable flushTask = this::flush;
    public boolean flushPosted;
    public int minPlatformVersion;
    /** Ref of the component that holds the active state, or -1 when none does. */
    public int activeRef = -1;

    public PageEventDispatcher(WebViewBridge callback) {
        this.callback = callback;
    }

    /**
     * Creates the dispatcher of the bridge and registers it, replacing an earlier one.
     */
    public static PageEventDispatcher create(WebViewBridge callback) {
        PageEventDispatcher dispatcher = new PageEventDispatcher(callback);
        synchronized (dispatchers) {
            dispatchers.put(callback, dispatcher);
        }
        return dispatcher;
    }

    /**
     * The registered dispatcher of the bridge, created on first use.
     */
    public static PageEventDispatcher of(WebViewBridge callback) {
        synchronized (dispatchers) {
            PageEventDispatcher dispatcher = dispatchers.get(callback);
            return dispatcher != null ? dispatcher : create(callback);
        }
    }

    public void fireEvent(int pageId, int ref, String type, Map<String, Object> params) {
        synchronized (pending) {
            pending.add(new Object[] {pageId, ref, type, params});
            if (!flushPosted) {
                flushPosted = true;
                mainHandler.post(flushTask);
            }
        }
    }

    /**
     * Fires the event and hands it to the bridge at once, with any event still waiting.
     */
    public void dispatch(int pageId, int ref, String type, Map<String, Object> params) {
        fireEvent(pageId, ref, type, params);
        flush();
    }

    /**
     * Sends every waiting event to the bridge as sendEvent(pageId, type, ref, params).
     */
    public void flush() {
        List<Object[]> events;
        synchronized (pending) {
            flushPosted = false;
            mainHandler.removeCallbacks(flushTask);
            if (pending.isEmpty()) {
                return;
            }
            events = new ArrayList<>(pending);
            pending.clear();
        }
        for (Object[] event : events) {
            callback.sendEvent((Integer) event[0], (String) event[2], event[1], event[3]);
        }
    }
}
