/*
 * Creates extensions from feature metadata, looking the metadata up by action name in a static
 * cache that is filled from MetaDataSet on first use. Module extensions are attached to this
 * factory's root view, page manager and host callback. Those fields are passed as they stand, so
 * they need to be assigned before createExtension is called.
 */
package com.hihonor.quickengine;

import java.util.HashMap;

import org.brivirel.bridge.AbstractExtension;
import org.brivirel.bridge.MetaDataSet;
import org.brivirel.render.PageManager;
import org.brivirel.render.RootView;
import org.brivirel.render.jsruntime.module.ModuleExtension;

public final class MetaDataExtensionFactory extends ExtensionFactory {

    public static final HashMap metaDataCache = new HashMap();

    public RpkAppInfo hostCallback;

    public RootView rootView;

    public PageManager pageManager;

    public MetaDataExtensionFactory(ClassLoader classLoader) {
        super(classLoader, 0);
    }

    @Override
    public final AbstractExtension createExtension(ClassLoader classLoader, MetaData metaData) {
        AbstractExtension createExtension = super.createExtension(classLoader, metaData);
        if (createExtension instanceof ModuleExtension) {
            ((ModuleExtension) createExtension).attach(
                    rootView,
                    pageManager,
                    hostCallback);
        }
        return createExtension;
    }

    @Override
    public final MetaData findMetaData(String action) {
        HashMap hashMap = metaDataCache;
        // All instances share the cache, and it is filled only while empty. An empty source map
        // therefore causes a new copy attempt on every lookup, and an unknown action yields null.
        if (hashMap.isEmpty()) {
            hashMap.putAll(MetaDataSet.getInstance().getFeatureMetaDataMap());
        }
        return (MetaData) hashMap.get(action);
    }
}
