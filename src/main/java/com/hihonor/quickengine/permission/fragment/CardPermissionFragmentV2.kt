/*
 * Gives an abstract permission fragment its card-specific behavior. It builds the package list
 * from the shared registry plus packages known only from OAID management records. For each
 * package, it turns the cached manifest into a display row and, if requested, a metadata request.
 * Clicking a row opens the card detail screen. Parsed manifests are kept per package in
 * appInfoCache for the fragment's lifetime, and onDestroy clears them.
 */
package com.hihonor.quickengine.permission.fragment

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hihonor.pkiauth.pki.model.DistributionOrigin
import com.hihonor.pkiauth.pki.model.req.MetaExReq
import com.hihonor.quickengine.DatabaseHolder
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.CacheFileLocator
import com.hihonor.quickengine.CardManifest
import com.hihonor.quickengine.LogAppender
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.OaidManagementInfo
import com.hihonor.quickengine.PermissionLabelHolder
import com.hihonor.quickengine.RpkInfoRepository
import com.hihonor.quickengine.RpkPermissionBean
import com.hihonor.quickengine.UriUtils
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.permission.activity.CardPermissionDetailActivity
import java.io.File

class CardPermissionFragmentV2 : AbsPermissionFragmentV2() {

    companion object {
        private const val TAG = "CardPermissionFragmentV2"
    }

    /**
     * Only checkDisplayAndMetaExRequest reads or fills this map, and onDestroy empties it.
     */
    private val appInfoCache = HashMap<String, ManifestAppInfo?>()

    override val logTag: String get() = TAG
    /**
     * Every MetaExReq built by this fragment carries this origin.
     */
    fun getDistributionOrigin(): DistributionOrigin = DistributionOrigin.CARD

    override fun getPermissionNames(): List<String> {
        // Packages that only hold the OAID permission are appended to the shared list
        val pkgList: MutableList<String> = PermissionLabelHolder.instance.packageRegistry.getPackageNames()
        val activity: FragmentActivity? = activity
        if (activity != null) {
            // The DAO query holds the repository singleton's lock, so it cannot run at the same
            // time as other code that locks that same instance.
            val oaidInfoList: MutableList<OaidManagementInfo> = synchronized(RpkInfoRepository.getInstance()) {
                DatabaseHolder.getDatabase(activity).getOaidManagementDao().findAll()
            }
            for (oaidInfo: OaidManagementInfo in oaidInfoList) {
                // Empty names are skipped, and so are names already in the list, so an OAID record
                // never adds a second copy of a registry name.
                if (!TextUtils.isEmpty(oaidInfo.packageName) &&
                    !pkgList.contains(oaidInfo.packageName)
                ) {
                    LogAppender.logAppendString(
                        StringBuilder("Oaid permission only package added: "),
                        oaidInfo.packageName, TAG
                    )
                    pkgList.add(oaidInfo.packageName)
                }
            }
        } else {
            // Without an activity there is no context to open the database, so only the registry
            // names are returned.
            Logger3.i(TAG, "getPackageList() | fetch OaidList failed | activity is null")
        }
        return pkgList
    }

    /**
     * Cards need no extra work after loading.
     */
    override fun onAfterLoad() {

    }

    override fun onPermissionClick(
        context: Context, packageName: String?,
        appName: String?, iconUrl: String?
    ) {
        // Both package and app name are required, or nothing opens; iconUrl may be null and is
        // passed on unchanged.
        if (!packageName.isNullOrEmpty() && !appName.isNullOrEmpty()) {
            val intent = Intent(context, CardPermissionDetailActivity::class.java)
            intent.putExtra("package", packageName)
            intent.putExtra("appName", appName)
            intent.putExtra("iconUrl", iconUrl)
            context.startActivity(intent)
        }
    }

    override fun checkDisplayAndMetaExRequest(
        activity: FragmentActivity,
        pkg: String,
        displayList: ArrayList<RpkPermissionBean>,
        metaExReqList: ArrayList<MetaExReq>?
    ) {
        Logger3.d(TAG, "Access card permissions display info of pkg: [%s]".format(pkg))
        // An empty package returns before the cache or either list is touched.
        if (TextUtils.isEmpty(pkg)) return
        // A cached non-null ManifestAppInfo skips re-reading manifest.json from the package cache
        // directory.
        val appInfo: ManifestAppInfo? = appInfoCache.get(pkg)?.also {
            Logger3.d(TAG, "loadData appInfo is map")
        } ?: run {
            val cacheDir = CacheFileLocator.getPackageDir(activity, pkg)
            val manifestFile = File(cacheDir, "manifest.json")
            val invalidObj = ManifestAppInfo.parse(manifestFile)
            // Whatever parse returns is cached under pkg, including null.
            appInfoCache.put(pkg, invalidObj)
            invalidObj
        }
        appInfo?.let{
            LogHelper.logAppendString(StringBuilder("isInstalledCard(appInfo): "), it.packageName, TAG)
        } ?: Logger3.w(TAG, "isInstalledCard(appInfo): null | means a uninstalled package")
        val cardManifest: CardManifest? = appInfo?.manifest

        // A row is added only when the manifest was parsed, the app has a name, and its
        // "permissions" array is missing or empty; a null manifest or json counts as zero. For
        // example, an array of length 2 adds nothing.
        if (appInfo != null && (cardManifest?.json?.optJSONArray("permissions")?.length() ?: 0) == 0 &&
            !TextUtils.isEmpty(appInfo.name)
        ) {
            val rpkInfo: RpkInfo? =
                RpkInfoRepository.getInstance().getRpkInfo(activity, pkg)
            LogHelper.logAppendString(StringBuilder("Card rpkInfo: "), rpkInfo?.toString(), TAG)
            val remoteIconUri: Uri? = UriUtils.parseUriOrNull(rpkInfo?.cardIcon)
            val localIconUri: Uri? = CacheFileLocator.getIconUri(
                activity, pkg,
                appInfo.iconPath
            )
            Logger3.d(TAG, "Card localIconUri: " + localIconUri)
            displayList.add(
                RpkPermissionBean(
                    rpkInfo?.cardRpkName ?: pkg,
                    remoteIconUri, pkg, localIconUri
                )
            )

            // When the caller passes null, only displayList is filled.
            metaExReqList?.let{
                it.add(
                    MetaExReq(
                        appInfo.packageName, appInfo.versionCode,
                        getDistributionOrigin()
                    )
                )
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the cached manifests, so a new fragment parses them again.
        appInfoCache.clear()
    }
}
