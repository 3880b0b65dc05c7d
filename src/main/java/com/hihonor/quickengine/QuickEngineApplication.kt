/*
 * Startup delegate for the application process. onCreate registers services and DAOs, injects
 * providers, interceptors and statistics delegates, and schedules upgrade checks and other
 * background work. Some steps run inline and others on work, delayed or concurrent executors, so
 * those registrations finish only after onCreate returns. attachBaseContext installs MultiDex
 * after the base context is attached.
 */
package com.hihonor.quickengine

import android.app.Application
import android.content.Context
import android.content.SharedPreferences
import android.os.Build

import androidx.multidex.MultiDex

import com.hihonor.quickengine.common.statistics.CommonStatisticsManager.SingletonHolder as StatisticsManagerHolder
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.configcenter.remote.FetchFrequencyControl
import com.hihonor.quickengine.engine.statistics.ReportControlServiceImpl
import com.hihonor.quickengine.ext.qqminigame.util.QQMiniGameModuleUtils
import com.hihonor.quickengine.statistics.ReportManagerFactory

import java.util.Random

import org.brivirel.features.adapter.honor.interceptor.InterceptorsManager
import org.brivirel.honorcard.common.executors.ConcurrentExecutor
import org.brivirel.runtime.ProviderManager

class QuickEngineApplication(base: Application?) : BaseApplicationDelegate(base) {

  override fun onCreate() {
    super.onCreate()
    Logger2.debug("MainApplication", "onCreate start")
    QQMiniGameModuleUtils.initOaidUtil(this)

    ReportManagerFactory.appContext = this
    val app = application
    // The two download DAOs are built and registered on a work thread, so they are not set yet
    // when onCreate returns.
    AppExecutors.Work.executor
        .execute(
            Runnable {
              val apk3Dao = ApkDatabase.getInstance(app).downLoaderDao()
              val apk2Dao = ApkDatabase().getInstance2(app).downLoaderDao()
              DownloadDaoRegistry.getInstance().setApk3Dao(Apk3DaoImpl(apk3Dao))
              DownloadDaoRegistry.getInstance().setApk2Dao(Apk2DaoImpl(apk2Dao))
            }
        )
    RpkInfoDb.getInstance(application)
    ServiceRegistry.register(ClickFoldBackStatisticsListener())
    ServiceRegistry.register(ReportControlServiceImpl())
    ServiceRegistry.register(ReportGaEvent())
    ServiceRegistry.register(KeepActiveIntervalStatisticsListener())
    ServiceRegistry.register(AppLinkStatisticsListener())
    // 初始化QEConfigCenter
    if (!ProcessUtils.isMainProcess()) {
      Logger2.info(ConfigCenter.TAG, "init only allowed to invoke in main process")
    } else {
      ConfigCenter.context = this
      ConfigCenter.fetchFrequencyControl = FetchFrequencyControl(this)
      Thread(ConfigLoadTask(0)).start()
    }
    DataProviderHolder.provider = DefaultDataProvider()
    // 保存旧的Application
    if (ExtendUtil.oldApplication == null) {
      ExtendUtil.oldApplication = application
    }
    DownloadBuriedPointProxy.init(application)

    // 升级提醒
    Logger2.info("AppUpgradeUtils", "checkAppUpgradeInfo")
    // The !! throws if the helper has no preferences, which would abort the rest of onCreate.
    val preferences: SharedPreferences = AppUpgradeSpHelper.getInstance(application).sp!!
    val lastTime = preferences.getLong("interval_time_check_app_upgrade", 0L)
    val currentTimeMillis = System.currentTimeMillis()
    // 86400000 ms is 24 hours; abs makes a clock moved backwards also count as recent. If the
    // check is recent, the cached is_need_update flag is applied. checkUpgradeFromServer still
    // runs in every case.
    if (Math.abs(currentTimeMillis - lastTime) < 86400000L) {
      Logger2.debug(
          "AppUpgradeUtils",
          StringBuilderUtils.concat("checkAppUpgradeInfo is done, currentTime: ", currentTimeMillis, ", lastTime: ")
              .append(lastTime)
              .toString()
      )
      val upgradePreferences: SharedPreferences = AppUpgradeSpHelper.getInstance(application).sp!!
      AppUpgradeUtils.handleUpgradeResult(application, upgradePreferences.getBoolean("is_need_update", false))
    }
    AppUpgradeUtils.checkUpgradeFromServer(application)

    // Both package upgrade checks are scheduled only after privacy agreement and a live
    // connection; otherwise they are just logged and skipped for this launch.
    if (!PrivacyAgreementManager.getInstance(application).isAgreed()) {
      Logger2.warn("CheckRpkUpgradeUtils", "startCheckDelay isAgreedAgreement is false")
    } else if (!NetworkUtil.isConnected(application)) {
      Logger2.warn("CheckRpkUpgradeUtils", "startCheckDelay network is disconnected")
    } else {
      // nextInt(108000) gives 0..107999, so the delay falls between 12000 and 119999 ms.
      val delayTime = (Random().nextInt(108000) + 12000).toLong()
      Logger2.info("CheckRpkUpgradeUtils", "startCheckDelay delayTime is $delayTime")
      ExecutorHolder.DELAYED.executor.executeDelayed(RpkUpgradeCheckTask(application, 9), delayTime)
    }

    if (!PrivacyAgreementManager.getInstance(application).isAgreed()) {
      Logger2.warn("CheckCardRpkUpgradeUtils", "startCheckDelay isAgreedAgreement is false")
    } else if (!NetworkUtil.isConnected(application)) {
      Logger2.warn("CheckCardRpkUpgradeUtils", "startCheckDelay network is disconnected")
    } else {
      // Delay is 0..119999 ms, so unlike the check above it may start almost at once.
      val delayTime = Random().nextInt(120000).toLong()
      Logger2.info("CheckCardRpkUpgradeUtils", "startCheckDelay delayTime is $delayTime")
      ExecutorHolder.DELAYED.executor.executeDelayed(CardRpkUpgradeCheckTask(application, 0), delayTime)
    }

    DownloadSdkManager.getInstance()
    // The callback is set before init so the SDK has it from the start.
    DownloadSdkCore.callback = DownloadSdkCallback(application, 5)
    DownloadSdkCore.init(application)

    val commonStatisticsManager = CommonStatisticsManager.instance
    Logger2.info("CommonStatisticsInjectionUtil", "injectManager(ICommonStatisticsManager manager)")
    StatisticsManagerHolder.instance.delegate = commonStatisticsManager

    Logger2.info("OaidInjectionUtil", "injectProvider(context)")
    OaidProviderHolder.instance.provider = OaidProviderImpl(this)
    /** 注入拦截器 */
    val interceptorsManager = InterceptorsManager.instance
    interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.ABOUT, AboutInterceptor())
    interceptorsManager.addInterceptor(InterceptorsManager.InterceptorType.PKG_TOKEN, PkgTokenInterceptor(this))
    interceptorsManager.addInterceptor(
        InterceptorsManager.InterceptorType.FETCH_HONOR_TOKEN,
        FetchTokenInterceptor(this)
    )
    /** 注入Provider相关 manager */
    val manager = ProviderManager.getDefault()
    manager.addProvider("permission_check", PermissionCheckProviderImpl())
    manager.addProvider("skeleton_provider", SkeletonProvider(application))
    manager.addProvider("package", PackageProviderImpl(application))
    manager.addProvider("statistics", StatisticsProvider())
    manager.addProvider("cutout", DisplayCutoutHelper())
    manager.addProvider("netloader", NetLoaderProvider<Any>())
    manager.addProvider("WebviewSettingProvider", JsApiWhiteList())
    manager.addProvider("DistributionFunnelProvider", DistributionFunnelProviderImpl())
    manager.addProvider("engineRouterProvider", EngineRouterProviderImpl())
    AppExecutors.Work.executor
        .execute(
            Runnable {
              DownloadConfigManager.getInstance().init()
              DownloadConfigManager.getInstance().setEnabled(true)
              SdkDownloadRegister.setInstallAuthorityChecker(CheckInstallPermission())
              // On Android 9 (API 28) two downloaders are registered under the same package key,
              // in this order; every other version registers one.
              if (Build.VERSION.SDK_INT == Build.VERSION_CODES.P) {
                SdkDownloadRegister.register(
                    TencentDownloadConstant.RPK_PKG_NAME,
                    Slide4RDownloader(application)
                )
                SdkDownloadRegister.register(
                    TencentDownloadConstant.RPK_PKG_NAME,
                    TencentV1Downloader()
                )
              } else {
                SdkDownloadRegister.register(
                    TencentDownloadConstant.RPK_PKG_NAME,
                    TencentV2Downloader(application)
                )
              }
            }
        )

    val executor: ConcurrentExecutor = ConcurrentExecutorHolder.DEFAULT.executor
    // 启动AppLinkManager
    executor.execute { AppLinkManager.startAppLinkInstallListener(this@QuickEngineApplication) }
    executor.execute(Runnable { FirstOpenStatisticsUtil.getInstance().checkFirstConnectNetwork() })
    executor.execute(Runnable { RecentTaskUtil.getInstance().checkRecentTask(application) })
    executor.execute(
        Runnable {
          // Runs only below API 26.
          if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            LegacyDeviceHelper.init(application)
          }
        }
    )

    // Skipped only when both checks report no network; either one being true starts the reissue
    // task.
    if (!NetworkUtil.isNetworkAvailable(this) && !NetworkUtil.isNetworkConnected(this)) {
      Logger2.info("LinkTrackUtil", "urlReissueTrack, network is not enable")
    } else {
      ExecutorHolder.BACKGROUND.executor.execute(UrlReissueTrackTask(this, 1))
    }
    Logger2.debug("MainApplication", "onCreate end")
  }

  override fun attachBaseContext(base: Context) {
    super.attachBaseContext(base)
    // MultiDex is installed after super so the base context is attached before secondary dex files
    // load.
    MultiDex.install(base)
  }

  companion object {
    const val DEFAULT_FLAG = 0
  }
}
