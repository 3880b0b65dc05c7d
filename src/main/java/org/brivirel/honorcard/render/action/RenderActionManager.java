package org.brivirel.honorcard.render.action;

import android.os.Handler;
import android.os.HandlerThread;
import android.util.SparseArray;

import com.hihonor.quickengine.PageState;
import com.hihonor.quickengine.RenderActionBatch;
import com.hihonor.quickengine.RenderActionDocument;

import org.brivirel.honorcard.render.RootView;
import org.brivirel.honorcard.render.VDomChangeAction;
import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Runs the render work of a card (the tasks that turn the JS side's actions into changes of the
 * card's views) on one render thread, which every card of the process shares, in the order given.
 */
public class RenderActionManager {

    private static final String THREAD_NAME = "RenderActionThread";
    private static HandlerThread sRenderThread;

    public RootView rootView;
    public String packageName;
    public final Thread renderThread;
    public final Thread thread;
    public final Handler handler;
    public final ActionProcessor actionProcessor = new ActionProcessor();
    /** The render state of each page, by page id; used on the render thread only. */
    public final SparseArray<PageState> pageStates = new SparseArray<>();
    public final Renderer renderer = new Renderer();
    /** The style side of each page of a lite card, by page id; used from any thread. */
    private final Map<Integer, RenderActionDocument> documents = new HashMap<>();

    /**
     * Hands render results to the card's root view on its thread.
     */
    public final class Renderer {
        /** Shows the page's skeleton (null for none) until the page itself renders. */
        public void onRenderSkeleton(String cardId, JSONObject skeleton) {
            RootView view = rootView;
            if (view != null) {
                view.post(() -> view.skeleton = skeleton);
            }
        }
    }

    /**
     * Stops the manager: after doShutdown the queued tasks are dropped and new ones are refused.
     */
    public final class ActionProcessor {
        private volatile boolean shutdown;

        public void doShutdown() {
            shutdown = true;
            handler.removeCallbacksAndMessages(null);
        }

        public boolean isShutdown() {
            return shutdown;
        }
    }

    public RenderActionManager() {
        HandlerThread handlerThread = obtainRenderThread();
        this.renderThread = handlerThread;
        this.thread = handlerThread;
        this.handler = new Handler(handlerThread.getLooper());
    }

    private static synchronized HandlerThread obtainRenderThread() {
        if (sRenderThread == null || !sRenderThread.isAlive()) {
            sRenderThread = new HandlerThread(THREAD_NAME);
            sRenderThread.start();
        }
        return sRenderThread;
    }

    /**
     * Queues the task after the render work already posted; dropped after shutdown.
     */
    public void post(Runnable task) {
        if (actionProcessor.isShutdown()) {
            return;
        }
        handler.post(task);
    }

    /**
     * Runs the task at once when called on the render thread, else queues it like post.
     */
    public void submit(Runnable task) {
        if (actionProcessor.isShutdown()) {
            return;
        }
        if (Thread.currentThread() == thread) {
            task.run();
        } else {
            handler.post(task);
        }
    }

    /** The page's lite card document, made on first use. */
    public RenderActionDocument obtainDocument(int pageId) {
        synchronized (documents) {
            RenderActionDocument document = documents.get(pageId);
            if (document == null) {
                document = new RenderActionDocument();
                documents.put(pageId, document);
            }
            return document;
        }
    }

    /** The page's lite card document; null before the page made one. */
    public RenderActionDocument getDocument(int pageId) {
        synchronized (documents) {
            return documents.get(pageId);
        }
    }

    public void sendAction(int pageId, VDomChangeAction action) {
        sendActions(pageId, Collections.singletonList(action));
    }

    /**
     * Hands the lite card's render actions to the root view in one batch. Removed elements leave
     * the page's document.
     */
    public void sendActions(int pageId, List<VDomChangeAction> actions) {
        RenderActionDocument document = getDocument(pageId);
        if (document != null) {
            for (VDomChangeAction action : actions) {
                if (action.action == VDomChangeAction.ACTION_REMOVE_ELEMENT) {
                    document.removeNode(action.vId);
                }
            }
        }
        RootView view = rootView;
        if (view == null || actions.isEmpty()) {
            return;
        }
        RenderActionBatch batch = new RenderActionBatch(1);
        batch.actions.addAll(actions);
        view.onSendRenderActions(batch);
    }

    /**
     * Keeps the page's style sheet for the render work that follows, after what is queued already.
     */
    public void registerStyleSheet(int pageId, JSONObject styleSheet) {
        post(() -> {
            PageState state = pageStates.get(pageId);
            if (state == null) {
                state = new PageState();
                pageStates.put(pageId, state);
            }
            state.styleSheet = styleSheet;
        });
    }
}
