/*
 * Holds the HwRecyclerView passed to its constructor as an EventSender listener; the class adds no
 * callback methods of its own.
 */
package com.hihonor.uikit.hwrecyclerview.widget;

/**
 * 实现接收EventSender的Callback
 */
public final class RecyclerViewCallback implements EventSender.EventSenderListener {
    public final HwRecyclerView recyclerView;

    public RecyclerViewCallback(HwRecyclerView view) {
        recyclerView = view;
    }
}
