/*
 * A Runnable that does one of two background jobs, chosen by the constructor used. One job
 * resolves a host through a DnsManager and caches the result; the other saves a package's OAID
 * switch state to the database for CardPermissionDetailActivity. Each constructor fills mode,
 * target, key and preferCache. run dispatches on mode to the matching companion access overload,
 * casting target back to its type.
 */
package com.hihonor.quickengine

import androidx.room.RoomDatabase
import com.hihonor.hm.httpdns.data.entity.DnsData
import com.hihonor.quickengine.permission.activity.CardPermissionDetailActivity
import java.util.Collections

class CacheLoadTask : Runnable {
    /**
     * 功能描述  开关状态更新工作线程
     *
     * @param activity 上下文
     * @param pkgName 应用包名
     * @param isOpen 开关状态
     */
    constructor(activity: CardPermissionDetailActivity, pkgName: String, isOpen: Boolean) {
        // Mode 1 selects the switch-state job; key holds the package name and preferCache the
        // switch state.
        mode = 1
        target = activity
        key = pkgName
        preferCache = isOpen
    }

    /**
     * 功能描述  缓存加载工作线程
     *
     * @param manager 缓存管理器
     * @param ipv6Enabled 为true时优先使用服务列表解析
     * @param host 域名
     */
    constructor(manager: DnsManager, ipv6Enabled: Boolean, host: String) {
        // Mode 0 selects the DNS job; preferCache holds ipv6Enabled and key holds the host.
        mode = 0
        target = manager
        preferCache = ipv6Enabled
        key = host
    }

    override fun run() {
        when (mode) {
            0 -> Companion.access(target as DnsManager, key, preferCache)
            // 更新开关状态
            else -> access(target as CardPermissionDetailActivity, key, preferCache)
        }
    }

    companion object {
        /**
         * 工作线程调用的方法
         *
         * @param manager 缓存管理器
         * @param host 域名
         * @param ipv6Enabled 为true时优先使用服务列表解析
         */
        fun access(manager: DnsManager, host: String, ipv6Enabled: Boolean) {
            var response: DnsData? = null
            val services = manager.dnsServices
            val hostList = manager.hostList
            // ipv6Enabled decides which resolver goes first; the other one is tried only when the
            // first returns null.
            response = if (ipv6Enabled) {
                manager.resolveWithServices(host, services, hostList) ?: manager.resolve(host)
            } else {
                manager.resolve(host) ?: manager.resolveWithServices(host, services, hostList)
            }

            // When both resolvers return null, nothing is cached.
            if (response != null) {
                manager.cacheStore.cacheDnsData(Collections.singletonList(response))
            }

            // The host is removed from hostSet whether or not resolution succeeded.
            manager.hostSet.remove(host)
        }

        /**
         * 工作线程调用的方法
         *
         * @param activity 上下文
         * @param pkgName 应用包名
         * @param isOpen 开关状态
         */
        fun access(activity: CardPermissionDetailActivity, pkgName: String, isOpen: Boolean) {
            Logger2.info("CardOaidManager", "updateSwitcherState(context, $pkgName, $isOpen)")
            val dao = DatabaseHolder.getDatabase(activity).getOaidManagementDao()
            val current = dao.findByPackageName(pkgName)
            val state = OaidManagementInfo(pkgName, isOpen)
            if (current == null) {
                // 无记录时新增
                dao.insert(state)
            } else {
                // 已有记录时在事务中更新
                synchronized(dao) {
                    // The update goes through the generated Room implementation's updateAdapter
                    // inside an explicit transaction; the cast requires dao to be an
                    // OaidManagementDao_Impl.
                    val daoImpl = dao as OaidManagementDao_Impl
                    val db: RoomDatabase = daoImpl.database
                    db.assertNotSuspendingTransaction()
                    db.beginTransaction()
                    try {
                        daoImpl.updateAdapter.handle(state)
                        db.setTransactionSuccessful()
                    } finally {
                        // endTransaction in finally ends the transaction even when handle throws;
                        // without setTransactionSuccessful the change is rolled back.
                        db.endTransaction()
                    }
                }
            }
        }
    }

    /**
     * 0 for the DNS job, 1 for the switch-state job; run sends any value other than 0 to the
     * switch-state branch.
     */
    private val mode: Int
    private val target: Any
    private val preferCache: Boolean
    private val key: String

}
