/*
 * Extends the platform runtime so that each process, once the platform's own setup has run,
 * installs this engine's hooks. The order is fixed: the superclass init, then a static
 * EngineContextHolder built on the runtime context, then three interceptors keyed by type in the
 * shared interceptor manager, then seven providers keyed by string name in the default provider
 * manager. Background work is queued last. Registrations go to singletons, so they become visible
 * to the rest of the process rather than staying local to this object.
 */
package com.hihonor.quickengine.card;

import android.content.Context;

import com.hihonor.quickengine.ActionRunnable;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.AboutInterceptor;
import com.hihonor.quickengine.ContextChecker;
import com.hihonor.quickengine.DistributionFunnelProvider;
import com.hihonor.quickengine.EngineContextHolder;
import com.hihonor.quickengine.FetchHonorTokenInterceptor;
import com.hihonor.quickengine.HonorDistributionProvider;
import com.hihonor.quickengine.HonorStatisticsProvider;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.PkgTokenInterceptor;
import com.hihonor.quickengine.SkeletonProvider;

import org.brivirel.honorcard.PlatformRuntime;
import org.brivirel.honorcard.bridge.annotation.DependencyAnnotation;
import org.brivirel.honorcard.features.interceptor.InterceptorsManager;
import org.brivirel.honorcard.runtime.ProviderManager;
import org.brivirel.honorcard.runtime.inspect.InspectorManager;

@DependencyAnnotation(key = "CardRuntimeImplClass")
public class CardEngineRuntime extends PlatformRuntime {
    @Override
    public final void onAllProcessInit() {
        // The superclass setup runs before any of this runtime's registrations.
        super.onAllProcessInit();

        // Published through a static field so other classes can reach the context; each call
        // replaces the previous holder.
        EngineContextHolder.instance = new EngineContextHolder(this.context);

        Context context = this.context;
        // Each interceptor is registered under its type constant; the two token interceptors are
        // given the runtime context.
        InterceptorsManager interceptorsManager = InterceptorsManager.InstanceHolder.INSTANCE;
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.ABOUT, new AboutInterceptor());
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.PKG_TOKEN, new PkgTokenInterceptor(context));
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN, new FetchHonorTokenInterceptor(context));

        // Providers are added under plain string keys, and three of the seven receive the runtime
        // context.
        ProviderManager providerManager = ProviderManager.getDefault();
        providerManager.addProvider("permission_check", new ContextChecker());
        providerManager.addProvider("permission", new PermissionProvider());
        providerManager.addProvider("package", new HonorDistributionProvider(this.context));
        providerManager.addProvider("statistics", new HonorStatisticsProvider());
        providerManager.addProvider("skeleton_provider", new SkeletonProvider(this.context));
        providerManager.addProvider("inspector", new InspectorManager.DefaultInspector());
        providerManager.addProvider("DistributionFunnelProvider", new DistributionFunnelProvider());

        // Queued on the work executor after every registration above, so the calling thread
        // doesn't wait for it; the argument 6 is passed to ActionRunnable unchanged.
        AppExecutors.Work.executor.execute(new ActionRunnable(this, 6));
    }
}
