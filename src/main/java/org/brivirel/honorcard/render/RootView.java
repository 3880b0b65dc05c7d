package org.brivirel.honorcard.render;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.FrameLayout;

import com.hihonor.quickengine.ManifestAppInfo;
import com.hihonor.quickengine.Frontend;
import com.hihonor.quickengine.HapApplicationContext2;
import com.hihonor.quickengine.HapResourceOpener;
import com.hihonor.quickengine.HostRuntimeStatistics;
import com.hihonor.quickengine.Invocation;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RenderActionBatch;
import com.hihonor.quickengine.RootViewListener;
import com.hihonor.quickengine.StreamSource;

import org.brivirel.honorcard.bridge.ApplicationCallback;
import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.common.utils.RouterUtils;
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle;
import org.brivirel.honorcard.render.jsruntime.JsThread;
import org.brivirel.honorcard.render.vdom.VDocument;
import org.brivirel.honorcard.render.vdom.VElement;
import org.brivirel.honorcard.render.vdom.VGroup;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The view that shows one card: it knows the card's package and url, its app info and page
 * stack, the JS thread that runs it and the helper that joins it to its activity. The activity's
 * lifecycle comes in through the onActivity* methods and goes on to the life callback.
 */
public class RootView extends FrameLayout {
    /** How long the JS thread may be blocked while the card view waits, in milliseconds. */
    public static final int BLOCK_JS_THREAD_DELAY_TIME = 3000;
    /** The platform version that this engine reports to cards (as Device and the JS env do). */
    public static final int PLATFORM_VERSION_CODE = 6102;
    /** Main messages of the card's JS thread: a back press that the script did not take. */
    private static final int MSG_BACK_PRESS_NOT_CONSUMED = 1;
    /** A page reached its initialized state (2); the page comes with it. */
    private static final int MSG_PAGE_INITIALIZED = 7;
    /** Either frontend ended creating a page (the JS createPage ran, or the JSON template compiled). */
    private static final int MSG_PAGE_CREATED = 1000;
    /** Load stage: V8 is created; with an [code, text] array, V8 could not be created. */
    private static final int MSG_V8_CREATED = 1004;
    /** Load stage: creating a page starts. */
    private static final int MSG_PAGE_CREATE_START = 1005;
    /** The card's script threw; the exception comes with it. */
    private static final int MSG_SCRIPT_ERROR = 2;
    /** A lite card's template could not be rendered; the message comes with it. */
    private static final int MSG_LITE_RENDER_ERROR = 1008;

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
     * Finishes the setup of a JS thread once the card's render action thread is bound.
     */
    public interface JsThreadInit {
        void finishInitJsThread();
    }

    /**
     * Hears the runtime of the card's application: once it is destroyed the application counts as
     * not loaded, so the lifecycle events that follow wait in the pending flags again.
     */
    public class PageCallback implements RuntimeLifecycleCallback {
        @Override
        public void onReady() {
            Logger3.info("RootView", "runtime ready, package: " + packageName);
        }

        @Override
        public void onRuntimeDestroy() {
            isLoaded.set(false);
        }
    }

    /**
     * Has the frontend create a page that a push or replace put on top: one built while the page
     * before it was current; a page that stands for a missing one is told to the script as not
     * found instead. A page that back uncovers was created before and is left alone.
     */
    public class PageCreator implements PageManager.PageChangedListener {
        @Override
        public void onPagePreChange(int oldPageId, int newPageId, Page oldPage, Page newPage) {
        }

        @Override
        public void onPageChanged(int oldPageId, int newPageId, Page oldPage, Page newPage) {
            Frontend currentFrontend = frontend;
            if (currentFrontend == null || newPage == null || newPage.getReferrer() != oldPage) {
                return;
            }
            if (newPage.isPageNotFound()) {
                currentFrontend.postPageNotFound(newPage);
            } else {
                currentFrontend.postCreatePage(newPage);
            }
        }

        @Override
        public void onPageRemoved(int pageId, Page page) {
        }
    }

    /**
     * What the card's resident features run against: its context, app info and frontend, as the
     * card load task gives them when the application is created.
     */
    public static final class ResidentState {
        public volatile Context context;
        public volatile ManifestAppInfo appInfo;
        public volatile Frontend frontend;

        public void onCreate(Context context, ManifestAppInfo appInfo, Frontend frontend) {
            this.context = context;
            this.appInfo = appInfo;
            this.frontend = frontend;
        }
    }

    /**
     * Reports render actions that could not be applied to the host's statistics.
     */
    public final class StatisticsReporter {
        public void reportActionError(Invocation action, String message) {
            List<RenderActionRecord> records = mRenderActionList;
            if (records != null) {
                records.add(new RenderActionRecord(action, message));
            }
            Logger3.error("RootView", message + ", action: " + action + ", package: " + packageName);
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(packageName, "renderAction",
                    message + ", action: " + action);
        }
    }

    /** A render action that could not be applied, with the reason. */
    public static final class RenderActionRecord {
        public final Invocation invocation;
        public final String error;

        public RenderActionRecord(Invocation invocation, String error) {
            this.invocation = invocation;
            this.error = error;
        }
    }

    /** The failed render actions, for the white-card check; null once the check dropped them. */
    public volatile List<RenderActionRecord> mRenderActionList = new ArrayList<>();
    /** The errors that kept the card from rendering. */
    public final List<Throwable> cardErrorList = new ArrayList<>();
    /** Set while the card is being made again (for example after its package was updated). */
    public boolean isRecreateCardFlag;
    public String packageName;
    public String url;
    /** Names this card instance to the host; "" until the host gives one. */
    public String instanceId = "";
    public ManifestAppInfo appInfo;
    public PageManager mPageManager;
    public CardPermissionHelper hybridManager;
    public JsThread jsThread;
    /** Runs the card: a JS frontend, or a lite frontend for a JSON card. */
    public Frontend frontend;
    public final Handler uiHandler = new Handler(Looper.getMainLooper(), this::handleMainMessage);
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
    /** Set once the card's application is created; cleared when its runtime is destroyed. */
    public final AtomicBoolean isLoaded = new AtomicBoolean(false);
    /** Request, show and hide of the application that came before it was loaded. */
    public final AtomicBoolean pendingRequestFlag = new AtomicBoolean(false);
    public final AtomicBoolean pendingShowFlag = new AtomicBoolean(false);
    public final AtomicBoolean pendingHideFlag = new AtomicBoolean(false);
    /** Told when the card's application is created; null until a host sets one. */
    public RootViewListener listener;
    public final VDomActionApplier mVdomActionApplier = new VDomActionApplier();
    public final ResidentState residentState = new ResidentState();
    private volatile JsThreadInit jsThreadInit;
    private volatile RuntimeLifecycleCallback pageCallback;
    public final StatisticsReporter statisticsReporter = new StatisticsReporter();
    private final PageCreator pageCreator = new PageCreator();

    public RootView(Context context) {
        super(context);
    }

    public String getPackage() {
        return packageName;
    }

    public String getUrl() {
        return url;
    }

    public ManifestAppInfo getAppInfo() {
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

    /** The main-thread handler that the card's JS thread and load task send to. */
    public Handler getMainHandler() {
        return uiHandler;
    }

    public RuntimeLifecycleCallback getPageCallback() {
        return pageCallback;
    }

    public void setPageCallback(RuntimeLifecycleCallback pageCallback) {
        this.pageCallback = pageCallback;
    }

    public JsThreadInit getJsThreadInit() {
        return jsThreadInit;
    }

    public void setJsThreadInit(JsThreadInit jsThreadInit) {
        this.jsThreadInit = jsThreadInit;
    }

    public boolean isDestroyed() {
        return cardLifeCycle == CardLifeCycle.ON_DESTROY;
    }

    /**
     * Sets the card's life-cycle and tells it to the frontend, whose intervals run on only while
     * the card is rendered or resumed; a frontend made later hears the current one when its
     * application is created.
     */
    public void setCardLifeCycle(CardLifeCycle lifeCycle) {
        cardLifeCycle = lifeCycle;
        Frontend currentFrontend = frontend;
        if (currentFrontend != null) {
            currentFrontend.postCardLifeCycle(lifeCycle);
        }
    }

    /** Whether the card asks for a newer platform than this one. */
    public boolean isPlatformIncompatible() {
        ManifestAppInfo info = appInfo;
        return info != null && info.minPlatformVersion > PLATFORM_VERSION_CODE;
    }

    /**
     * Reports an error that kept the card from loading; one that no receiver takes goes to the
     * host's statistics.
     */
    public void reportError(int code, String message) {
        if (!tryReportError(code, message)) {
            Logger3.error("RootView", "load error " + code + ": " + message + ", package: " + packageName);
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(packageName, "loadError",
                    code + ": " + message);
        }
    }

    /**
     * Hands a load error to the view that shows the card; false when it takes none, as a plain
     * root view does.
     */
    public boolean tryReportError(int code, String message) {
        return false;
    }

    /** Reports a stage of the card's load to the host's statistics. */
    public void reportStage(int stage) {
        Logger3.debug("RootView", "load stage " + stage + ", package: " + packageName);
        HostRuntimeStatistics.InstanceHolder.INSTANCE.reportEvent(packageName, String.valueOf(stage));
    }

    /**
     * Pushes the page of the request; false when nothing was pushed. From then on each page that
     * comes on top of the stack (this one, and later pushes and replaces of the card's router) is
     * created by the frontend.
     */
    public boolean pushPage(PageManager pageManager, ApplicationCallback request) throws PageNotFoundException {
        pageManager.setPageChangedListener(pageCreator);
        return RouterUtils.push(pageManager, request);
    }

    /**
     * The messages that the card's JS thread, frontend and load task send to the main handler. A
     * back press that the script did not take goes back in the card's pages, as the script's
     * history.back does; a created page is initialized, and an initialized page is shown, as the
     * lite frontend does with its own pages; V8's start and a page's creation are load stages,
     * and a failed V8 start, a script error and a lite render error are load errors. The others
     * (3 menu press, 4 to 6 page load steps, 8 load end, 9 V8 gone) have no receiver here.
     */
    private boolean handleMainMessage(Message msg) {
        Frontend currentFrontend = frontend;
        switch (msg.what) {
            case MSG_BACK_PRESS_NOT_CONSUMED:
                RouterUtils.doBack(getContext().getApplicationContext(), mPageManager);
                return true;
            case MSG_PAGE_CREATED: {
                Page page = getCurrentPage();
                if (page != null && currentFrontend != null) {
                    currentFrontend.postInitializePage(page.pageId);
                }
                return true;
            }
            case MSG_PAGE_INITIALIZED: {
                Page page = (Page) msg.obj;
                onPageInitialized(page);
                if (currentFrontend != null) {
                    currentFrontend.postChangePageVisible(page, true);
                }
                return true;
            }
            case MSG_V8_CREATED:
                if (msg.obj instanceof Object[]) {
                    Object[] error = (Object[]) msg.obj;
                    reportError((Integer) error[0], String.valueOf(error[1]));
                } else {
                    reportStage(msg.what);
                }
                return true;
            case MSG_PAGE_CREATE_START:
                reportStage(msg.what);
                return true;
            case MSG_SCRIPT_ERROR:
            case MSG_LITE_RENDER_ERROR:
                reportError(msg.what, msg.obj instanceof Throwable ? ((Throwable) msg.obj).getMessage() : String.valueOf(msg.obj));
                return true;
            default:
                return false;
        }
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
    public List<RenderActionRecord> getRenderActionList() {
        return mRenderActionList;
    }

    public List<Throwable> getCardErrorList() {
        return cardErrorList;
    }

    public boolean isRecreateCard() {
        return isRecreateCardFlag;
    }

    public boolean isLiteCard() {
        Frontend currentFrontend = frontend;
        if (currentFrontend != null) {
            return currentFrontend.isLiteCard();
        }
        return packageName != null && HapEngine.getInstance(packageName).getMode() == HapEngine.Mode.LITE;
    }

    /** The script of the package's application, app.js. */
    public StreamSource getJsAppSource() {
        return new HapResourceOpener(getContext(), getPackage(), "app.js");
    }

    /**
     * Applies the package's configuration from its manifest ("config"): the design width that its
     * lengths are written in goes to the package's engine.
     */
    public void initConfiguration(HapApplicationContext2 appContext) {
        ManifestAppInfo info = appInfo != null ? appInfo : appContext.getAppInfo(false);
        JSONObject config = info == null || info.manifest == null ? null : info.manifest.json.optJSONObject("config");
        HapEngine.getInstance(appContext.getPackage()).setDesignWidth(config == null ? 0 : config.optInt("designWidth"));
    }

    /**
     * Starts an empty virtual DOM for a page that is being created, on the main thread; the page's
     * render actions then fill it.
     */
    public void initDocComponent(Page page) {
        Runnable init = () -> document = new VDocument(null);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            init.run();
        } else {
            uiHandler.post(init);
        }
    }

    /**
     * A page of the card reached its initialized state: a page that has no virtual DOM yet gets
     * one, so the render actions and refreshes that follow have a document to go to.
     */
    public void onPageInitialized(Page page) {
        if (page != null && document == null) {
            initDocComponent(page);
        }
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

    /**
     * The application hears of the request, show and hide at once when it is loaded; before, the
     * card load task replays them from the pending flags once it is.
     */
    public void onActivityRequest() {
        Frontend currentFrontend = frontend;
        if (isLoaded.get() && currentFrontend != null) {
            currentFrontend.postOnRequestApplication();
        } else {
            pendingRequestFlag.set(true);
        }
        dispatchLife(RootViewLifeCallback.LifeState.CREATE);
    }

    public void onActivityStart() {
        if (hybridManager != null) {
            hybridManager.onStart();
        }
        dispatchLife(RootViewLifeCallback.LifeState.START);
    }

    public void onActivityResume() {
        setCardLifeCycle(CardLifeCycle.ON_RESUME);
        Frontend currentFrontend = frontend;
        if (isLoaded.get() && currentFrontend != null) {
            currentFrontend.postOnShowApplication();
        } else {
            pendingHideFlag.set(false);
            pendingShowFlag.set(true);
        }
        if (hybridManager != null) {
            hybridManager.onResume();
        }
        dispatchLife(RootViewLifeCallback.LifeState.RESUME);
    }

    public void onActivityPause() {
        setCardLifeCycle(CardLifeCycle.ON_PAUSE);
        Frontend currentFrontend = frontend;
        if (isLoaded.get() && currentFrontend != null) {
            currentFrontend.postOnHideApplication();
        } else {
            pendingShowFlag.set(false);
            pendingHideFlag.set(true);
        }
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
        setCardLifeCycle(CardLifeCycle.ON_DESTROY);
        if (hybridManager != null) {
            hybridManager.onDestroy();
        }
        dispatchLife(RootViewLifeCallback.LifeState.DESTROY);
        lifeCallback = null;
    }

    /**
     * Applies a batch of the script's render actions to the virtual DOM of the card, on the main
     * thread: a page begin starts a new document, body and elements go under their parents with
     * their attributes, updates change the attributes, removals take elements out. Only the
     * virtual DOM is kept; views of the elements are not made here.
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
            case VDomChangeAction.ACTION_REMOVE_ELEMENT: {
                VElement element = document == null ? null : document.getElementById(action.vId);
                if (element != null && element.getParent() != null) {
                    element.getParent().removeChild(element);
                }
                break;
            }
            case VDomChangeAction.ACTION_UPDATE_ELEMENT: {
                VElement element = document == null ? null : document.getElementById(action.vId);
                if (element != null) {
                    element.attrsDomData.putAll(action.attributes);
                }
                break;
            }
            default:
                break;
        }
    }

    private static void addElement(VGroup parent, VDomChangeAction action) {
        VGroup element = new VGroup(action.vId, action.tagName, null);
        element.attrsDomData.putAll(action.attributes);
        parent.addChild(action.index, element);
        for (VDomChangeAction child : action.children) {
            addElement(element, child);
        }
    }
}
