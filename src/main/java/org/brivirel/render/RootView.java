package org.brivirel.render;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.widget.FrameLayout;

import com.hihonor.quickengine.HapApplicationContext;

import org.brivirel.render.jsruntime.JsThread;
import org.brivirel.render.vdom.DocComponent;
import org.brivirel.render.vdom.VDocument;
import org.brivirel.runtime.HapEngine;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The view that shows an app: its current page's document, the page stack and the thread that
 * runs its script. A page opened for the first time gets its document and its script is loaded;
 * the listener hears when that starts and ends. Back goes first to a feature that asked for it,
 * then to the previous page.
 * Stand-in for the runtime's renderer root; it renders no script output itself.
 */
public class RootView extends FrameLayout implements PageManager.PageChangedListener {
    private final String pkg;
    private HapApplicationContext appContext;
    public final PageManager pageManager = new PageManager();
    public JsThread jsThread;
    public VDocument document;
    public DisplayManager displayManager;
    public DisplayManager.DisplayListener displayListener;
    public LoadPageJsListener loadPageJsListener;
    private final List<OnBackPressedFeatureListener> backPressedListeners = new ArrayList<>();
    private final Map<Integer, VDocument> documents = new HashMap<>();

    public RootView(Context context, String pkg) {
        super(context);
        this.pkg = pkg;
        this.displayManager = context.getSystemService(DisplayManager.class);
        pageManager.setPageChangedListener(this);
    }

    @Override
    public void onPagePreChange(int oldPageId, int newPageId, Page oldPage, Page newPage) {
    }

    @Override
    public void onPageChanged(int oldPageId, int newPageId, Page oldPage, Page newPage) {
        removeAllViews();
        document = newPage == null ? null : documents.get(newPageId);
        if (newPage != null && document == null) {
            document = new VDocument(new DocComponent(HapEngine.getInstance(pkg), getContext(), newPage, this,
                    null, null, null));
            documents.put(newPageId, document);
            jsThread.postLoadPage(newPage, loadPageJsListener);
        }
        if (document != null) {
            addView(document.getComponent().createView());
        }
    }

    @Override
    public void onPageRemoved(int pageId, Page page) {
        documents.remove(pageId);
        jsThread.postDestroyPage(pageId);
    }

    public String getPackage() {
        return pkg;
    }

    /** The context of the shown app's package, made on first use. */
    public HapApplicationContext getAppContext() {
        if (appContext == null) {
            appContext = new HapApplicationContext(getContext(), pkg);
        }
        return appContext;
    }

    public PageManager getPageManager() {
        return pageManager;
    }

    public VDocument getDocument() {
        return document;
    }

    public void setDocument(VDocument document) {
        this.document = document;
    }

    public JsThread getJsThread() {
        return jsThread;
    }

    public void addOnBackPressedFeatureListener(OnBackPressedFeatureListener listener) {
        synchronized (backPressedListeners) {
            backPressedListeners.add(listener);
        }
    }

    public void removeOnBackPressedFeatureListener(OnBackPressedFeatureListener listener) {
        synchronized (backPressedListeners) {
            backPressedListeners.remove(listener);
        }
    }

    public boolean canGoBack() {
        synchronized (backPressedListeners) {
            if (!backPressedListeners.isEmpty()) {
                return true;
            }
        }
        return pageManager.getPageCount() > 1;
    }

    /**
     * The feature that asked last is told first; only without one does the page stack go back.
     */
    public void goBack() {
        OnBackPressedFeatureListener listener = null;
        synchronized (backPressedListeners) {
            if (!backPressedListeners.isEmpty()) {
                listener = backPressedListeners.get(backPressedListeners.size() - 1);
            }
        }
        if (listener != null) {
            listener.onBackPress();
        } else if (pageManager.getPageCount() > 1) {
            pageManager.pop();
        }
    }

    /**
     * Told on the JS thread when a page's script starts loading and when it has loaded or failed.
     */
    public interface LoadPageJsListener {
        void onLoadPageJsStart(Page page);

        void onLoadPageJsFinish(Page page);
    }

    public interface OnBackPressedFeatureListener {
        void onBackPress();
    }
}
