package org.brivirel.honorcard.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.hihonor.quickengine.AppInfo3;
import com.hihonor.quickengine.Frontend;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.Invocation;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RenderActionBatch;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle;
import org.brivirel.honorcard.render.jsruntime.JsThread;
import org.brivirel.honorcard.render.vdom.VDocument;
import org.brivirel.honorcard.render.vdom.VElement;
import org.brivirel.honorcard.render.vdom.VGroup;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;

/**
 * The view that shows one card: it knows the card's package and url, its app info and page
 * stack, the JS thread that runs it and the helper that joins it to its activity. The activity's
 * lifecycle comes in through the onActivity* methods and goes on to the life callback.
 */
public class RootView extends FrameLayout {
    /** How long the JS thread may be blocked while the card view waits, in milliseconds. */
    public static final int BLOCK_JS_THREAD_DELAY_TIME = 3000;

    /**
     * How loading a card went.
     */
    public enum LoadResult {
        SUCCESS,
        APP_INFO_NULL,
        APP_JS_EMPTY,
        INCOMPATIBLE_APP,
        INSPECTOR_UNREADY,
        PAGE_NOT_FOUND,
        ILLEGAL_STATE
    }

    /**
     * Hears the card view's lifecycle, as its activity goes through it.
     */
    public interface RootViewLifeCallback {
        enum LifeState {
            CREATE,
            START,
            RESUME,
            PAUSE,
            STOP,
            DESTROY
        }

        void onLifeChanged(LifeState lifeState);
    }

    /**
     * Hears the card's runtime as the JS thread that it is attached to runs it.
     */
    public interface RuntimeLifecycleCallback extends JsThread.RuntimeCallback {
    }

    /**
     * Hears that a batch of render actions is applied.
     */
    public interface RenderCompleteCallback {
        void onComplete();
    }

    /**
     * Hears that a card's render has ended.
     */
    public interface RenderCallback {
    }

    /**
     * Reports render actions that could not be applied to the host's statistics.
     */
    public final class StatisticsReporter {
        public void reportActionError(Invocation action, String message) {
            Logger3.error("RootView", message + ", action: " + action + ", package: " + packageName);
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(packageName, "renderAction",
                    message + ", action: " + action);
        }
    }

    public String packageName;
    public String url;
    /** Names this card instance to the host; "" until the host gives one. */
    public String instanceId = "";
    public AppInfo3 appInfo;
    public PageManager mPageManager;
    public CardPermissionHelper hybridManager;
    public JsThread jsThread;
    /** Runs the card: a JS frontend, or a lite frontend for a JSON card. */
    public Frontend frontend;
    public final Handler uiHandler = new Handler(Looper.getMainLooper());
    /** The card's display model as the host gives it; 0 is the plain card. */
    public int mCardModel;
    public String crashKey;
    public boolean isInspector;
    public ApplicationCallback pendingRequest;
    public volatile CardLifeCycle cardLifeCycle = CardLifeCycle.NONE;
    /** The virtual DOM of the page shown; null before the first page is rendered. */
    public VDocument document;
    /** The skeleton screen of the page that is loading (its skeleton file); null when none. */
    public volatile JSONObject skeleton;
    private volatile RootViewLifeCallback lifeCallback;
    public final StatisticsReporter statisticsReporter = new StatisticsReporter();

    public RootView(Context context) {
        super(context);
    }

    public String getPackage() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public AppInfo3 getAppInfo() {
        return appInfo;
    }

    public PageManager getPageManager() {
        return mPageManager;
    }

    /**
     * The virtual DOM of the page shown; null before the first page is rendered.
     */
    public VDocument getDocument() {
        return document;
    }

    public Frontend getFrontend() {
        return frontend;
    }

    public CardPermissionHelper getHybridManager() {
        return hybridManager;
    }

    /**
     * The page on top of the card's stack; null before the first page.
     */
    public Page getCurrentPage() {
        PageManager pageManager = mPageManager;
        return pageManager == null ? null : pageManager.getCurrPage();
    }

    /**
     * Whether the card is a lite (JSON) card rather than a JS card.
     */
    public boolean isLiteCard() {
        return packageName != null && HapEngine.getInstance(packageName).getMode() == HapEngine.Mode.LITE;
    }

    /**
     * At most one callback; null removes it.
     */
    public void setLifeCallback(RootViewLifeCallback callback) {
        this.lifeCallback = callback;
    }

    private void dispatchLife(RootViewLifeCallback.LifeState state) {
        RootViewLifeCallback callback = lifeCallback;
        if (callback != null) {
            callback.onLifeChanged(state);
        }
    }

    public void onActivityRequest() {
        dispatchLife(RootViewLifeCallback.LifeState.CREATE);
    }

    public void onActivityStart() {
        if (hybridManager != null) {
            hybridManager.onStart();
        }
        dispatchLife(RootViewLifeCallback.LifeState.START);
    }

    public void onActivityResume() {
        cardLifeCycle = CardLifeCycle.ON_RESUME;
        if (hybridManager != null) {
            hybridManager.onResume();
        }
        dispatchLife(RootViewLifeCallback.LifeState.RESUME);
    }

    public void onActivityPause() {
        cardLifeCycle = CardLifeCycle.ON_PAUSE;
        if (hybridManager != null) {
            hybridManager.onPause();
        }
        dispatchLife(RootViewLifeCallback.LifeState.PAUSE);
    }

    public void onActivityStop() {
        if (hybridManager != null) {
            hybridManager.onStop();
        }
        dispatchLife(RootViewLifeCallback.LifeState.STOP);
    }

    public void onActivityDestroy() {
        cardLifeCycle = CardLifeCycle.ON_DESTROY;
        if (hybridManager != null) {
            hybridManager.onDestroy();
        }
        dispatchLife(RootViewLifeCallback.LifeState.DESTROY);
        lifeCallback = null;
    }

    /**
     * Applies a batch of the script's render actions to the virtual DOM of the card, on the main
     * thread: a page begin starts a new document, body and elements go under their parents. Only
     * the virtual DOM is kept; views of the elements are not made here.
     */
    public void onSendRenderActions(RenderActionBatch batch) {
        uiHandler.post(() -> {
            for (Object item : batch.actions) {
                if (item instanceof VDomChangeAction) {
                    applyAction((VDomChangeAction) item);
                }
            }
        });
    }

    private void applyAction(VDomChangeAction action) {
        switch (action.action) {
            case VDomChangeAction.ACTION_PAGE_BEGIN:
                document = new VDocument(null);
                break;
            case VDomChangeAction.ACTION_CREATE_BODY:
            case VDomChangeAction.ACTION_ADD_ELEMENT:
                if (document == null) {
                    document = new VDocument(null);
                }
                VElement parent = action.action == VDomChangeAction.ACTION_CREATE_BODY
                        ? document : document.getElementById(action.parentVId);
                if (parent instanceof VGroup) {
                    addElement((VGroup) parent, action);
                }
                break;
            default:
                break;
        }
    }

    private static void addElement(VGroup parent, VDomChangeAction action) {
        VGroup element = new VGroup(action.vId, action.tagName, null);
        parent.addChild(element);
        for (VDomChangeAction child : action.children) {
            addElement(element, child);
        }
    }
}
