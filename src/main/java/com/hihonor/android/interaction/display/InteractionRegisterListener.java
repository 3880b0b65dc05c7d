/*
 * Gives apps a listener class that mirrors the callbacks of IInteractionRegisterListener, adding
 * an onRemove without a reason and a getCurrentRanking query. It can be constructed with no
 * argument, a Handler or an Executor. Every constructor and method shown throws a RuntimeException
 * when called, so callers must not rely on any behaviour of these bodies.
 */
package com.hihonor.android.interaction.display;

import android.os.Handler;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * InteractionRegisterListener
 *
 */
public class InteractionRegisterListener {
    /**
     * Constructor InteractionRegisterListener
     *
     */
    public InteractionRegisterListener() {
        throw new RuntimeException("Stub!");
    }

    /**
     * Constructor InteractionRegisterListener
     *
     */
    public InteractionRegisterListener(Handler handler) {
        throw new RuntimeException("Stub!");
    }

    /**
     * Constructor InteractionRegisterListener
     *
     */
    public InteractionRegisterListener(Executor executor) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onConnected
     *
     */
    public void onConnected(SystemEntrance entrance, List<InteractionDisplayInfo> displayInfos) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onCreate
     *
     */
    public void onCreate(InteractionDisplayInfo display) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onUpdate
     *
     */
    public void onUpdate(InteractionDisplayInfo display) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onRemove
     *
     */
    public void onRemove(InteractionDisplayInfo display) {
        // Unlike the Binder callback, this overload takes no reason code.
        throw new RuntimeException("Stub!");
    }

    /**
     * onRemove
     *
     */
    public void onRemove(InteractionDisplayInfo display, int reason) {
        throw new RuntimeException("Stub!");
    }

    /**
     * onRankingUpdate
     *
     */
    public void onRankingUpdate(SystemEntrance entrance, Shape shape, List<String> instanceIds) {
        // The list passed in holds instance ids as strings, in the order given by the caller.
        throw new RuntimeException("Stub!");
    }

    /**
     * getCurrentRanking
     *
     */
    public List<String> getCurrentRanking() {
        throw new RuntimeException("Stub!");
    }
}
