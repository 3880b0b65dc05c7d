/*
 * Initializes the app's entry process. attachBaseContext installs MultiDex and then sets the
 * shared context. onCreate runs a long synchronous chain of initializers, registers request
 * handlers, providers and interceptors, and then leaves three kinds of work to other threads.
 * Registration of the two sets of broadcast receivers goes to AppExecutors.Work.executor, while
 * engine start and config loading are submitted as two separate TaskExecutor tasks. onCreate can
 * therefore return before the receivers are registered, the engine is started or the config is
 * loaded, and nothing here orders those background tasks against each other.
 */
package com.hihonor.quickengine.application;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.multidex.MultiDex;

import com.hihonor.quickengine.AboutInterceptor;
import com.hihonor.quickengine.AppInitializer;
import com.hihonor.quickengine.EngineRouterProvider;
import com.hihonor.quickengine.BaseApplicationDelegate;
import com.hihonor.quickengine.ShortcutHandler;
import com.hihonor.quickengine.NavigationHandler;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.DistributionFunnelProvider;
import com.hihonor.quickengine.PackageProvider;
import com.hihonor.quickengine.StatisticsProvider;
import com.hihonor.quickengine.SettingsSource;
import com.hihonor.quickengine.DefaultRequestHandler;
import com.hihonor.quickengine.PackageCleaner;
import com.hihonor.quickengine.ConfigSource;
import com.hihonor.quickengine.CacheStorage;
import com.hihonor.quickengine.ContextInitializer;
import com.hihonor.quickengine.StartupInitializer;
import com.hihonor.quickengine.ReceiverManager;
import com.hihonor.quickengine.SdkInitializer;
import com.hihonor.quickengine.SettingsHolder;
import com.hihonor.quickengine.ToolkitInitializer;
import com.hihonor.quickengine.RequestHandlerRegistry;
import com.hihonor.quickengine.JsApiWhiteList;
import com.hihonor.quickengine.NetworkInitializer;
import com.hihonor.quickengine.configcenter.ConfigCenter;
import com.hihonor.quickengine.CrashReporter;
import com.hihonor.quickengine.ServiceRegistry;
import com.hihonor.quickengine.engine.statistics.ReportControlServiceImpl;
import com.hihonor.quickengine.TaskExecutor;
import com.hihonor.quickengine.LogUtil;
import com.hihonor.quickengine.ConfigLoader;
import com.hihonor.quickengine.AppExecutors;
import com.hihonor.quickengine.NetLoaderProvider;
import com.hihonor.quickengine.DisplayCutoutHelper;
import com.hihonor.quickengine.SkeletonProvider;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.EngineStarter;
import com.hihonor.quickengine.FetchHonorTokenInterceptor;
import com.hihonor.quickengine.PkgTokenInterceptor;
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameModuleUtils;
import com.hihonor.quickengine.statistics.ReportManagerFactory;

import org.brivirel.features.adapter.honor.interceptor.InterceptorsManager;
import org.brivirel.features.service.exchange.receiver.PackageRemoveReceiver;
import org.brivirel.runtime.ProviderManager;
import com.hihonor.quickengine.AccountMonitorReceiver;

/**
 * app入口层的初始化
 */
public class MainApplication extends BaseApplicationDelegate {

    public MainApplication(Application app) {
        super(app);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex is installed before any other init code, so classes in secondary dex files can
        // be loaded by everything that follows, including onCreate.
        MultiDex.install(base);
        ContextInitializer.init(base);
    }

    @Override
    public void onCreate() {
        super.onCreate();

        LogUtil.debug("MainApplication", "onCreate start");
        // The card parts of this process (card installs, remote card services) take the card runtime's context.
        org.brivirel.honorcard.runtime.Runtime.getInstance().onCreate(app);

        // 埋点框架初始化
        QQMiniGameModuleUtils.INSTANCE.initOaidUtil(this);

        // The factory gets this delegate, not app, through a static field, and it keeps it for the
        // rest of the process.
        ReportManagerFactory.appContext = this;

        // Only queues work on AppExecutors.Work.executor and returns at once. The receivers may not be
        // registered yet while onCreate continues.
        registerPackageReceivers(app);
        NetworkInitializer.init(app);
        // Adds the navigation, default and shortcut handlers, in that order.
        registerHandlers();
        ConfigCenter.INSTANCE.setApplication(app);
        ServiceRegistry.register(new ReportControlServiceImpl());
        AppInitializer.init(app);
        // Here crash reporting starts in onCreate, after network, handlers, config center and app
        // init. AppApplication starts it earlier, in attachBaseContext.
        CrashReporter.init(app);
        // The return value is unused; the call is made only for its effect with app.
        CacheStorage.getInstance(app);
        StartupInitializer.init(app);
        LifecycleInitializer.init(app);
        ReceiverManager.instance.init(app);
        SettingsHolder.set(SettingsSource.getInstance());
        ToolkitInitializer.init(this);
        SdkInitializer.init(this);

        ProviderManager manager = ProviderManager.getDefault();

        // 权限providers流程
        manager.addProvider("permission", new PermissionProvider());
        manager.addProvider("skeleton_provider", new SkeletonProvider(app));

        // package provider个性化处理
        manager.addProvider("package", new PackageProvider(app));

        // 统计providers流程
        manager.addProvider("statistics", new StatisticsProvider());

        manager.addProvider("cutout", new DisplayCutoutHelper());

        manager.addProvider("netloader", new NetLoaderProvider<>());

        manager.addProvider("WebviewSettingProvider", new JsApiWhiteList());

        manager.addProvider("DistributionFunnelProvider", new DistributionFunnelProvider());

        manager.addProvider("engineRouterProvider", new EngineRouterProvider());

        // 注入拦截器: RemoteJsApiService runs in this process
        InterceptorsManager interceptorsManager = InterceptorsManager.InstanceHolder.INSTANCE;
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.ABOUT, new AboutInterceptor());
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.PKG_TOKEN, new PkgTokenInterceptor(this));
        interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN, new FetchHonorTokenInterceptor(this));

        // Also runs on AppExecutors.Work.executor, so account broadcasts are not received until that task
        // has run.
        startAccountMonitor(this);

        // The engine starts on a TaskExecutor thread, so code running right after onCreate cannot
        // assume it has started.
        TaskExecutor.getInstance().execute(this::initEngineAsync);

        // Submitted separately from the engine task; this code does not fix which of the two runs
        // or finishes first.
        TaskExecutor.getInstance().execute(this::initConfigCenterAsync);

        LogUtil.debug("MainApplication", "onCreate end");
    }

    /**
     * A no-argument wrapper so the start call can be passed as a method reference.
     */
    private void initEngineAsync() {
        EngineStarter.instance.start(this);
    }

    private void initConfigCenterAsync() {
        initConfigCenter();
    }

    private void registerHandlers() {
        RequestHandlerRegistry.register(new NavigationHandler());
        RequestHandlerRegistry.register(new DefaultRequestHandler());
        RequestHandlerRegistry.register(new ShortcutHandler());
    }

    /**
     * load config with the source from ConfigSource.
     */
    private void initConfigCenter() {
        // The source is read when the background task runs, not when onCreate runs.
        String source = ConfigSource.getInstance().getSource();
        ConfigLoader.INSTANCE.load(this, source);
    }

    /**
     * 注册包移除事件监听接收者
     *
     * @param context 上下文
     */
    private static void registerPackageReceivers(Context context) {
        // The lambda captures context. The registration, and the package cleaning that follows it,
        // happen later on the worker thread.
        AppExecutors.Work.executor.execute(() -> registerPackageRemoveReceiver(context));
    }

    // 注册PackageRemoveReceiver
    private static void registerPackageRemoveReceiver(Context context) {
        // With a null context nothing is registered and the package cleaner is not run.
        if (context == null) {
            return;
        }

        // One receiver instance serves both filters, so system removals and quick-app removals
        // reach the same object.
        final PackageRemoveReceiver r = new PackageRemoveReceiver();

        // 系统包安装状态变动广播监听注册
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_PACKAGE_FULLY_REMOVED);
        // Package broadcasts carry a package: data URI. A filter without this scheme would not
        // match them, because an intent with data does not match a filter that declares no data.
        filter.addDataScheme("package");
        ReceiverCompat.registerExportedReceiver(context, r, filter);

        // 快应用安装状态变动广播监听注册
        final IntentFilter filterQuick = new IntentFilter();
        filterQuick.addAction("org.brivirel.action.PACKAGE_REMOVED");
        filterQuick.addCategory(Intent.CATEGORY_DEFAULT);
        // This filter has no data scheme, so it matches the custom removal broadcast only when
        // that intent carries no data.
        ReceiverCompat.registerExportedReceiver(context, r, filterQuick);

        // Cleaning runs only after both receivers are registered, with true as its flag, on the
        // worker thread.
        PackageCleaner.clean(context, true);
    }

    /**
     * 第三方sdk account.
     *
     * @param context context.
     */
    private void startAccountMonitor(Context context) {
        AppExecutors.Work.executor.execute(() -> registerAccountMonitor(context));
    }

    /**
     * Both account actions go to one receiver through a single filter. Registration happens on the
     * worker thread, not during onCreate.
     */
    private static void registerAccountMonitor(Context context) {
        final IntentFilter filter = new IntentFilter();
        filter.addAction("com.hihonor.id.loginSuccess.anonymous");
        filter.addAction("com.hihonor.id.ACTION_REMOVE_ACCOUNT");
        final AccountMonitorReceiver r = new AccountMonitorReceiver();
        ReceiverCompat.registerExportedReceiver(context, r, filter);
    }


}
