/*
 * Registers a ConfigProxy through @ProxyService that reports a maximum container storage size of
 * 100 and returns true from isloadByContainer.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.annotation.ProxyService;
import com.tencent.qqmini.sdk.launcher.core.proxy.ConfigProxy;

@ProxyService(proxy = ConfigProxy.class)
public final class DefaultConfigProxy
    implements ConfigProxy
{

    public DefaultConfigProxy()
    {
    }

    @Override
    public final int getMaxContainerStorageSize()
    {
        return 100;
    }

    @Override
    public final boolean isloadByContainer()
    {
        return true;
    }
}
