package com.hihonor.quickengine

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * The page that lists the permissions of one app or card (package, name and icon come in the
 * intent) and opens the manage page of the permission that is tapped. The subclass loads the items
 * and starts its own manage page.
 */
abstract class BasePermissionDetailActivity : BaseActivity(), CardListAdapter.ActionListener {
    @JvmField
    var appPackage: String? = null

    @JvmField
    var appName: String? = null

    @JvmField
    var iconUrl: String? = null

    @JvmField
    var adapter: CardListAdapter? = null

    /** True while the items are being loaded off the main thread. */
    @JvmField
    var isLoading = false

    override fun initData() {
        appPackage = intent.getStringExtra("package")
        appName = intent.getStringExtra("appName")
        iconUrl = intent.getStringExtra("iconUrl")
        if (!appName.isNullOrEmpty()) {
            title = appName
        }
    }

    override fun initView() {
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        val listAdapter = createPermissionDialog(appPackage, appName, iconUrl)
        adapter = listAdapter
        recyclerView.adapter = listAdapter
        setContentView(recyclerView)
    }

    /** The items are loaded again each time the page shows, as a manage page may have changed them. */
    override fun onResume() {
        super.onResume()
        if (!isLoading) {
            isLoading = true
            AppExecutors.Work.executor.execute(TaskRunnable3(this, 5))
        }
    }

    open fun createPermissionDialog(pkg: String?, name: String?, iconUrl: String?): CardListAdapter =
        CardListAdapter(this, pkg, name, iconUrl, this, null)

    /** The rows of the list; runs off the main thread. */
    abstract fun loadPermissionItems(pkg: String?): ArrayList<PermissionGroupItem>

    abstract fun startManageActivity(
        context: Context,
        pkg: String?,
        name: String?,
        iconUrl: String?,
        permissions: ArrayList<PermissionInfo>?,
        permissionName: String?
    )

    override fun onCardAction(
        context: Context, titleText: String?,
        subtitleText: String?, descriptionText: String?, links: ArrayList<PermissionInfo>?, extra: String?
    ) {
        startManageActivity(context, titleText, subtitleText, descriptionText, links, extra)
    }
}
