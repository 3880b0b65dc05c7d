package org.brivirel.render.vdom;

import android.content.Context;

import com.hihonor.quickengine.PageEventDispatcher;
import com.hihonor.quickengine.WebViewBridge;

import org.brivirel.bridge.HybridView;
import org.brivirel.component.Container;
import org.brivirel.render.DecorLayout;
import org.brivirel.render.Page;
import org.brivirel.render.PageLoadingDecor;
import org.brivirel.render.RootView;
import org.brivirel.runtime.HapEngine;

import java.util.Map;

/**
 * The component of a whole page. Its host view is the page's decor layout; updates are gathered
 * and applied once on the main thread.
 */
public class DocComponent extends Container {
    public final int pageId;
    public final Page page;
    public final RootView rootView;
    public final HybridView hybridView;
    public DecorLayout decorLayout;
    public PageDecor pageDecor;
    public final UpdateState updateState = new UpdateState();
    private boolean pageLoadFinished;

    public DocComponent(HapEngine hapEngine, Context context, Page page, RootView rootView,
            HybridView hybridView, WebViewBridge callback, Map<String, Object> savedState) {
        super(hapEngine, context, null, VDocument.ID_DOC, callback, savedState);
        this.page = page;
        this.pageId = page == null ? -1 : page.pageId;
        this.rootView = rootView;
        this.hybridView = hybridView;
    }

    @Override
    protected DecorLayout createViewImpl() {
        decorLayout = new DecorLayout(mContext);
        pageDecor = new PageDecor(new PageLoadingDecor(decorLayout, new PageLoadingDecor.DisplayConfig(false)));
        return decorLayout;
    }

    /**
     * Asks for one update; more requests before it runs share it.
     */
    public void requestUpdate() {
        if (updateState.pending) {
            return;
        }
        if (decorLayout != null) {
            updateState.pending = true;
            decorLayout.post(new DocUpdateRunnable(this));
        }
    }

    public void applyPendingUpdate() {
        updateState.pending = false;
        if (decorLayout != null) {
            decorLayout.requestLayout();
        }
    }

    public void onPageLoadFinished() {
        pageLoadFinished = true;
        if (pageDecor != null && pageDecor.loadingDecor.progressHolder != null) {
            pageDecor.loadingDecor.progressHolder.finish();
        }
        requestUpdate();
    }

    public boolean isPageLoadFinished() {
        return pageLoadFinished;
    }

    /**
     * Tells the script of the page that the page shown changed, as a "pagechange" event of the
     * document with the given params.
     */
    public void notifyPageChange(int pageId, Map<String, Object> params) {
        PageEventDispatcher.of(mCallback).fireEvent(pageId, getRef(), "pagechange", params);
    }

    /**
     * What the frame shows around the page's content.
     */
    public static final class PageDecor {
        public final PageLoadingDecor loadingDecor;

        public PageDecor(PageLoadingDecor loadingDecor) {
            this.loadingDecor = loadingDecor;
        }
    }

    public static final class UpdateState {
        public boolean pending;
    }
}
