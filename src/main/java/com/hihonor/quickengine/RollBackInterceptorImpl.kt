/*
 * Launch-chain step that, given a context and a non-empty appId, hands the chain to a background
 * task instead of proceeding itself. Without them it proceeds at once with false. uninstall marks
 * a recorded package uninstalled, drops it from the in-memory map and notifies cache storage,
 * logging the elapsed milliseconds.
 */
package com.hihonor.quickengine

import android.content.Context

class RollBackInterceptorImpl : LaunchChainInterceptor {
  override fun onCallback(chain: ChainImpl) {
    Logger2.debug("RollBackInterceptorImpl", "intercept() on " + Thread.currentThread().name)
    val packageInfo: CallRequest? = chain.request
    val context: Context? = packageInfo?.context
    if (context == null) {
      chain.proceed(packageInfo, false)
      return
    }
    val packageName: String? = packageInfo?.appId
    if (packageName == null || packageName.length == 0) {
      chain.proceed(packageInfo, false)
      return
    }
    PrivacyLogger.logDebugConcat("intercept() -> appId:", packageName, "RollBackInterceptorImpl")
    // The chain and request travel to the deferred task, so this path returns without calling
    // proceed.
    ExecutorHolder.BACKGROUND.executor.execute(
        DeferredTaskRunnable(this, context, packageName, packageInfo, chain)
    )
  }

  companion object {
    const val ZERO_FLAG = 0

    @JvmStatic
    fun uninstall(context: Context, packageName: String) {
      val rpkDB: RpkInfoDb = RpkInfoDb.getInstance(context)
      if (!rpkDB.isInstalled(packageName)) {
        PrivacyLogger.logDebugConcat("rollback -> not installed | pkg:", packageName, "RollBackInterceptorImpl")
        return
      }
      Logger2.info("RollBackInterceptorImpl", "rollback -> unInstall pkg:$packageName --> Start")
      val currentTimeMillis = System.currentTimeMillis()
      // Locking the shared database instance keeps the flag change and map removal together for
      // threads that lock it too; the cache notification runs after the lock is released.
      synchronized(rpkDB) {
        rpkDB.getRpkInfo(packageName).setInstalled(false)
        rpkDB.rpkInfoMap.remove(packageName)
      }
      CacheStorage.getInstance(context)?.dispatchPackageInstalled(packageName, false, null)
      Logger2.info(
          "RollBackInterceptorImpl",
          PrivacyLogger2.concat("rollback -> unInstall pkg:", packageName, " --> Finish cost: ")
              .append(System.currentTimeMillis() - currentTimeMillis)
              .toString()
      )
    }
  }
}
