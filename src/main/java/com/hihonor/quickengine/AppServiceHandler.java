/*
 * Contract with two operations on a HonorAppServiceProvider.ServiceItem: attach it, or create a
 * non-null EmptyMarker from it.
 */
package com.hihonor.quickengine;

import org.brivirel.runtime.HonorAppServiceProvider;
import org.jetbrains.annotations.NotNull;

public interface AppServiceHandler {
    void attach(@NotNull HonorAppServiceProvider.ServiceItem serviceItem);

    @NotNull
    EmptyMarker create(@NotNull HonorAppServiceProvider.ServiceItem serviceItem);
}
