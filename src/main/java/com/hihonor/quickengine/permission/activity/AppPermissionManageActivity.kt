/*
 * Manages one permission for one app. startPermissionManage packs the package, name, icon URL,
 * permission names and display name into an Intent. readIntentExtras unpacks them into fields and
 * fetches the provider registered as "permission". On the first onResume the activity queues a
 * DispatchRunnable3 built with this instance on the shared executor, guarded by dataLoaded, and
 * every onPause queues an ActionRunnable the same way.
 */
package com.hihonor.quickengine.permission.activity

import android.content.Context
import android.content.Intent
import com.hihonor.quickengine.BaseActivity
import com.hihonor.quickengine.DispatchRunnable3
import com.hihonor.quickengine.ActionRunnable
import com.hihonor.quickengine.ExecutorHolder2
import com.hihonor.quickengine.PermissionInfo
import com.hihonor.quickengine.PermissionProvider
import com.hihonor.quickengine.permission.view.AppPermissionView
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils
import org.brivirel.runtime.ProviderManager

/**
 * App权限管理页面，对单独某个App的某个权限进行管理
 *
 * 出现路径：由快应用权限详情页面进入，然后进入该页面
 */
@NBSInstrumented
class AppPermissionManageActivity : BaseActivity() {
    companion object {
        @JvmStatic
        fun startPermissionManage(
            context: Context,
            pkg: String?,
            name: String?,
            iconUrl: String?,
            permissions: ArrayList<PermissionInfo>?,
            permissionName: String?
        ) {
            // Null permissions give an empty list, and entries whose name is null or empty are
            // dropped, so names [a, "", null] yield [a].
            val perms = arrayListOf<String>().apply {
                permissions?.forEach { perm -> perm.name?.takeIf { it.isNotEmpty() }?.let { add(it) } }
            }
            // These extra keys must match the ones read back in readIntentExtras.
            Intent(context, AppPermissionManageActivity::class.java).apply {
                putExtra("package", pkg)
                putExtra("name", name)
                putExtra("iconUrl", iconUrl)
                putStringArrayListExtra("permission", perms)
                putExtra("permissionName", permissionName)
                context.startActivity(this)
            }
        }
    }

    internal var packageName: String? = null
    internal var appName: String? = null
    internal var iconUrl: String? = null
    internal var permissionList: ArrayList<String>? = null
    private var mPermissionName: String? = null
    internal var permissionProvider: PermissionProvider? = null

    /**
     * Set before the load is queued, so later resumes of the same instance do not queue it again;
     * nothing here resets it.
     */
    internal var dataLoaded: Boolean = false

    internal val permissionViews = ArrayList<AppPermissionView>()

    override val layoutId: Int = 2131492893

    override val shouldShowPermissionList: Boolean = true

    /**
     * Computed on each read, so it uses whatever mPermissionName holds after readIntentExtras.
     */
    override val permissionTips: String
        get() = getString(2131820771, mPermissionName)

    /**
     * CardEnvironmentUtils.init runs before any extra is read.
     */
    override fun readIntentExtras() {
        CardEnvironmentUtils.init(this)
        packageName = intent.getStringExtra("package")
        appName = intent.getStringExtra("name")
        iconUrl = intent.getStringExtra("iconUrl")
        permissionList = intent.getStringArrayListExtra("permission")
        mPermissionName = intent.getStringExtra("permissionName")
        permissionProvider = ProviderManager.getDefault().getProvider<PermissionProvider>("permission")
    }

    override fun initColors() {
        applyColor(getColor(android.R.color.transparent))
    }

    override fun onResume() {
        super.onResume()
        if (!dataLoaded) {
            dataLoaded = true
            ExecutorHolder2.instance.executor.execute(DispatchRunnable3(this, 5))
        }
    }

    override fun onPause() {
        super.onPause()
        // Queued on every pause, unlike the one-time load in onResume.
        ExecutorHolder2.instance.executor.execute(ActionRunnable(this, 7))
    }
}
