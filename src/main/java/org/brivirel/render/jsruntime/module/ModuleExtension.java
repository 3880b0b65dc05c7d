package org.brivirel.render.jsruntime.module;

import com.hihonor.quickengine.RpkAppInfo;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;

/**
 * An extension that works on the page it is called from (a module, rather than a feature): the
 * factory that makes it attaches the root view, its page manager and the app's info.
 */
public abstract class ModuleExtension extends AbstractExtension {
    protected RootView rootView;
    protected PageManager pageManager;
    protected RpkAppInfo appInfo;

    /** Any of the three may be null when the factory has none yet. */
    public void attach(RootView rootView, PageManager pageManager, RpkAppInfo appInfo) {
        this.rootView = rootView;
        this.pageManager = pageManager;
        this.appInfo = appInfo;
    }
}
