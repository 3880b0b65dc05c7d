package org.brivirel.render;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.widget.FrameLayout;

import com.hihonor.quickengine.HapApplicationContext;

import org.brivirel.render.jsruntime.JsThread;
import org.brivirel.render.vdom.VDocument;

import java.util.ArrayList;
import java.util.List;

/**
 * The view that shows an app: its current page's document, the page stack and the thread that
 * runs its script. Back goes first to a feature that asked for it, then to the previous page.
 * Stand-in for the runtime's renderer root; it renders no script output itself.
 */
public class RootView extends FrameLayout {
    private final String pkg;
    private HapApplicationContext appContext;
    public final PageManager pageManager = new PageManager();
    public JsThread jsThread;
    public VDocument document;
    public DisplayManager displayManager;
    public DisplayManager.DisplayListener displayListener;
    private final List<OnBackPressedFeatureListener> backPressedListeners = new ArrayList<>();

    public RootView(Context context, String pkg) {
        super(context);
        this.pkg = pkg;
        this.displayManager = context.getSystemService(DisplayManager.class);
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

    public interface OnBackPressedFeatureListener {
        void onBackPress();
    }
}
