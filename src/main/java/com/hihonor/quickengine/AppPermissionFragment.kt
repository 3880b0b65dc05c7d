package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.hihonor.pkiauth.pki.model.DistributionOrigin
import com.hihonor.pkiauth.pki.model.req.MetaExReq
import com.hihonor.quickengine.common.db.RpkInfo
import com.hihonor.quickengine.permission.activity.AppPermissionDetailActivity
import com.hihonor.quickengine.permission.fragment.AbsPermissionFragmentV2
import java.io.File

/**
 * The quick app tab of the permission screen: lists the installed quick apps that have stored
 * permissions; a click opens the app's permission details.
 */
class AppPermissionFragment : AbsPermissionFragmentV2() {

    companion object {
        private const val TAG = "AppPermissionFragment"
    }

    override val logTag: String get() = TAG

    override fun getPermissionNames(): List<String> =
        PermissionLabelHolder.instance.packageRegistry.getPackageNames()

    override fun onPermissionClick(
        context: Context, packageName: String?,
        appName: String?, iconUrl: String?
    ) {
        if (!packageName.isNullOrEmpty() && !appName.isNullOrEmpty()) {
            val intent = Intent(context, AppPermissionDetailActivity::class.java)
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
        if (TextUtils.isEmpty(pkg)) return
        // Only packages known as quick apps are listed here; cards have their own tab.
        val rpkInfo: RpkInfo? = RpkInfoRepository.getInstance().getRpkInfo(activity, pkg)
        if (rpkInfo == null || !rpkInfo.quickApp) {
            return
        }
        val appInfo: ManifestAppInfo? = ManifestAppInfo.parse(File(CacheFileLocator.getPackageDir(activity, pkg), "manifest.json"))
        val name = if (!rpkInfo.rpkName.isNullOrEmpty()) rpkInfo.rpkName else appInfo?.name
        if (name.isNullOrEmpty()) {
            Logger3.w(TAG, "app without name skipped: $pkg")
            return
        }
        val remoteIconUri: Uri? = UriUtils.parseUriOrNull(rpkInfo.icon)
        val localIconUri: Uri? = appInfo?.let { CacheFileLocator.getIconUri(activity, pkg, it.iconPath) }
        displayList.add(RpkPermissionBean(name, remoteIconUri, pkg, localIconUri))
        metaExReqList?.add(MetaExReq(pkg, appInfo?.versionCode ?: 0, DistributionOrigin.APP))
    }
}
