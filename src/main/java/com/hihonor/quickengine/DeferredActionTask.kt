/*
 * Performs one of three deferred jobs as a Runnable, chosen first by kind and then by type. With
 * kind 0 and type 2 it copies each cached app's stored record into that record's card fields and
 * writes the whole batch back in one database transaction. With kind 0 and type 4 it moves a JSON
 * list of package names from shared preferences into a database table. Any other kind treats type
 * as a radio button id and stores that id's index in the adapter's list for the adapter's package.
 * Kind 0 with any type other than 2 or 4 does nothing.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.common.utils.SharedPreferenceUtils
import org.json.JSONArray

/**
 * Runs one deferred action chosen by [kind]: a database upgrade step (for [type] 2 or 4), or
 * storing the position of the selected option.
 */
class DeferredActionTask(@JvmField val type:Int, @JvmField val kind: Int, @JvmField val target:Any) : Runnable {
    /**
     * This form fixes kind at 0, so it can only reach the Context-based database branches chosen
     * by type.
     */
    constructor(type: Int, context: Context) : this(type, 0, context)
    override fun run() {
        // The target must match kind: 0 needs a Context, and anything else a QuickManagerAdapter.
        // A mismatch throws ClassCastException.
        when(kind){
            0 -> {
                when (type) {
                    2 -> {
                        (target as Context).let { context ->
                            var caches: List<CacheFileLocator> = AppWhiteListManager.getInstance(
                                context
                            ).cachedApps
                            Logger2.info("DBUpgradeUtils", "updateByAppType --- caches =$caches")
                            // With no cached apps the database is not opened or changed.
                            if (caches.isNotEmpty()) {
                                val rpkInfoList: MutableList<RpkInfo> = ArrayList()
                                for (cache in caches) {
                                    val appInfo: ManifestAppInfo? = cache.getAppInfo(true)
                                    // Only apps that have both a manifest and an existing stored
                                    // record go into the update list; an app missing either is
                                    // skipped without any log.
                                    appInfo?.let { app ->
                                        val rpkInfo: RpkInfo? =
                                            RpkInfoRepository.getInstance().getRpkInfo(
                                                context,
                                                app.packageName
                                            )
                                        // The card name, icon and description copy the record's
                                        // own values, while the version code and name come from
                                        // the manifest; the version code is stored as text, so 12
                                        // becomes "12".
                                        rpkInfo?.let {
                                            rpkInfo.cardRpkName = rpkInfo.rpkName
                                            rpkInfo.cardIcon = rpkInfo.icon
                                            rpkInfo.cardSimpleDesc = rpkInfo.simpleDesc
                                            rpkInfo.cardVersionCode = app.versionCode.toString()
                                            rpkInfo.cardVersionName = app.versionName
                                            rpkInfo.quickApp = false
                                            rpkInfoList.add(it)
                                        }

                                    }
                                }

                                Logger2.info(
                                    "DBUpgradeUtils",
                                    "updateByAppType --- rpkInfoList =$rpkInfoList"
                                )
                                // Locking on the repository instance serialises this batch with
                                // any other code that synchronises on the same object. The
                                // transaction makes the update all or nothing, because
                                // endTransaction without setTransactionSuccessful rolls the
                                // changes back.
                                synchronized(RpkInfoRepository.getInstance()) {
                                    val database = DatabaseHolder.getDatabase(context)
                                    val dao = database.getRpkInfoDao() as RpkInfoDaoImpl
                                    // This check fails fast if a suspending transaction is already
                                    // active, before the blocking transaction is opened.
                                    dao.database.assertNotSuspendingTransaction()
                                    dao.database.beginTransaction()
                                    try {
                                        dao.updateAdapter.handleMultiple(rpkInfoList)
                                        dao.database.setTransactionSuccessful()
                                    } finally {
                                        dao.database.endTransaction()
                                    }
                                }

                            }
                        }
                    }
                    4 -> {
                        (target as Context).let { context->
                            Logger2.debug("DBUpgradeUtils", "transferLocalWhiteListData")

                            var whiteListItems : ArrayList<OaidWhiteListItem> ?= null

                            var whiteLists: JSONArray? = null
                            val content = SharedPreferenceUtils.getString(
                                context,
                                "oaidWhiteList", null
                            )
                            // A missing or empty preference leaves whiteLists null and leads to
                            // the warning branch below; text that is not valid JSON throws
                            // JSONException out of run.
                            if (content != null && content.isNotEmpty()) whiteLists = JSONArray(content)

                            // 入库
                            whiteLists?.let {
                                whiteListItems = arrayListOf()
                                // Each non-empty string element becomes one item, so ["a","","b"]
                                // gives two items. An array with no elements still reaches
                                // insertAll, with an empty list.
                                for (i in 0 until whiteLists.length()) {
                                    val appPkgItem = whiteLists.getString(i)
                                    if ((appPkgItem == null) || (appPkgItem.isEmpty())) {
                                        continue
                                    }
                                    (whiteListItems as ArrayList<OaidWhiteListItem>).add(
                                        OaidWhiteListItem(
                                            whiteLists.getString(i)
                                        )
                                    )
                                }

                                Logger2.debug(
                                    "DBUpgradeUtils",
                                    "transferLocalWhiteListData, insert"
                                )
                                DatabaseHolder.getDatabase(context).getOaidWhiteListDao().insertAll(
                                    whiteListItems as java.util.ArrayList<OaidWhiteListItem>
                                )
                            }?:run {
                                Logger2.warning(
                                    "DBUpgradeUtils",
                                    "transferLocalWhiteListData, whiteLists is null or empty"
                                )
                            }

                        }
                    }
                }
            }
            else -> {
                (target as QuickManagerAdapter).let { quickManagerAdapter->
                    val curId: Int = type
                    // indexOf returns -1 when type is not in radioIds, and that -1 is passed on
                    // unchanged.
                    val position: Int = quickManagerAdapter.radioIds.indexOf(curId)
                    LaunchStateResolver.update(
                        quickManagerAdapter.context,
                        quickManagerAdapter.pkgName,
                        position
                    )
                }
            }
        }
    }

}
