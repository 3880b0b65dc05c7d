/*
 * Sets up the platform for the process this delegate serves. attachBaseContext hands the base
 * context to ContextInitializer and starts crash reporting. onCreate then runs everything in order
 * on the calling thread: it passes app to the card runtime, initializes networking, cleans
 * packages, initializes the app and registers the AliPay dispatchers. It then fills the default
 * org.brivirel.runtime ProviderManager under string keys, adds the three launch interceptors and
 * starts the engine. After the engine start call returns, it adds the media notification provider
 * and the default request handler.
 */
package com.hihonor.quickengine.application;

import android.app.Application;
import android.content.Context;

import com.hihonor.quickengine.AboutInterceptor;
import com.hihonor.quickengine.AppInitializer;
import com.hihonor.quickengine.BaseApplicationDelegate;
import com.hihonor.quickengine.AppInfoExtensionProvider;
import com.hihonor.quickengine.CanvasProvider;
import com.hihonor.quickengine.CrashReporter;
import com.hihonor.quickengine.DisplayCutoutHelper;
import com.hihonor.quickengine.DispatcherRegistry;
import com.hihonor.quickengine.ContextInitializer;
import com.hihonor.quickengine.EngineStarter;
import com.hihonor.quickengine.FetchHonorTokenInterceptor;
import com.hihonor.quickengine.LocationProvider;
import com.hihonor.quickengine.MediaNotificationProvider;
import com.hihonor.quickengine.MapProvider;
import com.hihonor.quickengine.NetworkInitializer;
import com.hihonor.quickengine.NetLoaderProvider;
import com.hihonor.quickengine.NoInjectionProvider;
import com.hihonor.quickengine.PackageProvider;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.PkgTokenInterceptor;
import com.hihonor.quickengine.PlayerManagerProvider;
import com.hihonor.quickengine.SkeletonProvider;
import com.hihonor.quickengine.StatisticsProvider;
import com.hihonor.quickengine.JsApiWhiteList;
import com.hihonor.quickengine.AliPayRegistry;
import com.hihonor.quickengine.DefaultRequestHandler;
import com.hihonor.quickengine.PackageCleaner;
import com.hihonor.quickengine.RequestHandlerRegistry;

import org.brivirel.features.adapter.honor.interceptor.InterceptorsManager;
import org.brivirel.hook.alipay.AliPayDispatcher;
import org.brivirel.honorcard.render.jsruntime.JsThreadFactory;
import org.brivirel.runtime.ProviderManager;

/**
 * 平台初始化
 */
public class AppApplication extends BaseApplicationDelegate {

    /**
     * The wrapped Application is kept by BaseApplicationDelegate and is what the app field used below
     * refers to.
     */
    public AppApplication(Application app) {
        super(app);
    }

    @Override
    public void attachBaseContext(Context base) {
        // The superclass call comes first so the base context is attached before
        // ContextInitializer gets it. Crash reporting is set up here, ahead of everything onCreate
        // runs, and it uses the wrapped app rather than base.
        super.attachBaseContext(base);
        ContextInitializer.init(base);
        CrashReporter.init(app);
    }

    /**
     * 应用创建的初始化
     */
    @Override
    public void onCreate() {
        super.onCreate();
        // The card parts of this process (the card platform's remote services) take the card runtime's context.
        org.brivirel.honorcard.runtime.Runtime.getInstance().onCreate(app);
        NetworkInitializer.init(app);
        // The second argument is false here, while MainApplication's receiver task calls the same
        // cleaner with true.
        PackageCleaner.clean(app, false);
        AppInitializer.init(app);

        // Two separate registrations: one gets a new dispatcher instance, the other gets the
        // result of AliPayDispatcher.getInstance().
        DispatcherRegistry.register(new AliPayDispatcher());
        AliPayRegistry.register(AliPayDispatcher.getInstance());

        // Providers are looked up by these string keys. Keys such as "permission", "package",
        // "statistics" and "netloader" match those MainApplication registers, so both setups
        // expose the same names.
        ProviderManager manager = ProviderManager.getDefault();
        manager.addProvider("AppInfoExtensionProvider", new AppInfoExtensionProvider());
        manager.addProvider("permission", new PermissionProvider());
        manager.addProvider("skeleton_provider", new SkeletonProvider(app));
        manager.addProvider("package", new PackageProvider(app));
        manager.addProvider("statistics", new StatisticsProvider());
        JsThreadFactory.InstanceHolder.INSTANCE.init();
        manager.addProvider("map", new MapProvider());
        manager.addProvider("canvas", new CanvasProvider());
        manager.addProvider("location", new LocationProvider());
        manager.addProvider("cutout", new DisplayCutoutHelper());
        // The diamond lets the compiler infer the type argument from addProvider's parameter type.
        manager.addProvider("netloader", new NetLoaderProvider<>());
        manager.addProvider("PlayerManagerProvider", new PlayerManagerProvider());
        manager.addProvider("WebviewSettingProvider", new JsApiWhiteList());
        manager.addProvider("injection", new NoInjectionProvider());

        // The launch interceptors, as MainApplication registers them: the app features ask them here.
        InterceptorsManager interceptorsManager = InterceptorsManager.InstanceHolder.INSTANCE;
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.ABOUT, new AboutInterceptor());
        // The token interceptors get this delegate, not the wrapped Application.
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.PKG_TOKEN, new PkgTokenInterceptor(this));
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN, new FetchHonorTokenInterceptor(this));

        // Runs synchronously on the thread running onCreate. MainApplication instead submits the
        // same call to TaskExecutor.
        EngineStarter.instance.start(this);

        // This provider is added only after the engine start call has returned, unlike the
        // providers above.
        manager.addProvider("media_notification", new MediaNotificationProvider());

        // Only the default handler is registered here. MainApplication also registers navigation
        // and shortcut handlers.
        RequestHandlerRegistry.register(new DefaultRequestHandler());

    }
}
