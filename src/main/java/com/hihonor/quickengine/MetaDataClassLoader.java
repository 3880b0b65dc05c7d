/*
 * Extension factory built on a given class loader, passing 0 to its superclass, that looks up
 * metadata by name in the shared MetaDataSet instance rather than through the loader.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.MetaDataSet;

public final class MetaDataClassLoader extends ExtensionFactory {
    public MetaDataClassLoader(ClassLoader loader) {
        super(loader, 0);
    }

    @Override
    public final MetaData findMetaData(String name) {
        return MetaDataSet.getInstance().getMetaData(name);
    }
}
