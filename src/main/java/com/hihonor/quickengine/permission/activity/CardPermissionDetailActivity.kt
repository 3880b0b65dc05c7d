/*
 * Builds the permission list for a card package and sends row taps to the card manage screen.
 * loadPermissionItems reads a permission-to-value map from PermissionLabelHolder and resolves each
 * permission's group label and icon. It splits the rows into two sections, each preceded by a
 * header only when it is non-empty, then appends the OAID header and switch rows when the switch
 * is visible for the package. The activity is CardListAdapter's check listener, and a switch
 * change queues a CacheLoadTask on the work executor.
 */
package com.hihonor.quickengine.permission.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.hihonor.quickengine.BasePermissionDetailActivity
import com.hihonor.quickengine.CacheLoadTask
import com.hihonor.quickengine.CardListAdapter
import com.hihonor.quickengine.CardOaidUtils
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PermissionGroupItem
import com.hihonor.quickengine.PermissionInfo
import com.hihonor.quickengine.PermissionInfoUtil
import com.hihonor.quickengine.PermissionLabelHolder
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity

/**
 * 卡片权限详情页面，展示卡片所申请的权限列表，并对权限进行管理
 *
 * 特殊权限：当前仅仅Oaid支持单独的设置开关；
 */
@NBSInstrumented
class CardPermissionDetailActivity : BasePermissionDetailActivity(), CardListAdapter.CheckListener {

    override fun onSwitchChanged(context: Context, pkg: String?, onOff: Boolean) {
        Logger3.i(TAG, "onCardOaidSwitcherChanged(context, ${pkg}, ${onOff})")
        // With a null package nothing is queued.
        if (pkg != null) {
            AppExecutors.Work.executor.execute(CacheLoadTask(this, pkg, onOff))
        }
    }

    override fun createPermissionDialog(
        pkg: String?,
        name: String?,
        iconUrl: String?
    ): CardListAdapter = CardListAdapter(this, pkg, name, iconUrl, this, this)

    override fun loadPermissionItems(pkg: String?): ArrayList<PermissionGroupItem> {
        val map = PermissionLabelHolder.instance.getPermissionMap(pkg)
        val otherPermission = ArrayList<PermissionGroupItem>()
        val permissionList = ArrayList<PermissionGroupItem>()
        // Each map entry becomes its own group holding a single PermissionInfo built from the
        // value and the key.
        for ((key, oloc) in map) {
            val permissionGroup = PermissionInfoUtil.getPermissionGroup(key).let {
                PermissionInfoUtil.getPermissionGroupInfo(this, it)
            }
            var label = PermissionInfoUtil.loadLabel(this, permissionGroup)
            // When the group label is empty, PermissionLabelHolder's label for the key is used
            // instead.
            if (TextUtils.isEmpty(label)) {
                label = PermissionLabelHolder.getPermissionLabel(this, key)
            }
            val icon = PermissionInfoUtil.loadIcon(this, permissionGroup)
            val permissionInfo = PermissionInfo(oloc, key)

            val list = arrayListOf<PermissionInfo>().apply {
                add(permissionInfo)
            }
            val group = PermissionGroupItem(label, list, icon, 2)
            // Only oloc 0 or 3 goes to the first section; every other value goes to the second
            // section. Both are permission rows (type 2).
            if (oloc == 0 || oloc == 3) {
                group.type = 2
                permissionList.add(group)
            } else {
                //默认都判为不允许
                group.type = 2
                otherPermission.add(group)
            }
        }

        // Order is first-section header and rows, second-section header and rows, then the OAID
        // rows; a section with no rows gets no header, so if every value is 0 or 3 no second
        // header is added.
        return ArrayList<PermissionGroupItem>().apply {
            if (permissionList.isNotEmpty()) {
                this.add(PermissionGroupItem(getString(2131820767), 1, 1))
            }
            this.addAll(permissionList)
            if (otherPermission.isNotEmpty()) {
                this.add(PermissionGroupItem(getString(2131820766), 3, 1))
            }
            this.addAll(otherPermission)

            // pkgFinal is null when pkg is null or the switch is hidden, so the OAID rows appear
            // only for a non-null package whose switch is visible.
            var pkgFinal = pkg
            if (pkg != null && !CardOaidUtils.isSwitcherVisible(this@CardPermissionDetailActivity, pkg)) {
                pkgFinal = null
            }

            // 卡片增加oaid开关
            pkgFinal?.let {
                this.add(PermissionGroupItem(getString(2131820769), 5, 1))
                // The switch row carries the current on/off state read from CardOaidUtils for this
                // package.
                this.add(
                    PermissionGroupItem(
                        getString(2131820770), 6, 4,
                        CardOaidUtils.isSwitcherOn(this@CardPermissionDetailActivity, it)
                    )
                )
            }
        }
    }

    override fun startManageActivity(
        context: Context,
        pkg: String?,
        name: String?,
        iconUrl: String?,
        permissions: ArrayList<PermissionInfo>?,
        permissionName: String?
    ) {
        // Null or empty permissions start nothing; otherwise only the first entry's name is sent,
        // as a single string extra rather than the list AppPermissionManageActivity receives.
        val isEmpty = permissions?.isEmpty() ?: true
        if (isEmpty) {
            return
        }
        val permission: String? = permissions!![0].name
        val intent = Intent(context, CardPermissionManageActivity::class.java)
        intent.putExtra("package", pkg)
        intent.putExtra("name", name)
        intent.putExtra("iconUrl", iconUrl)
        intent.putExtra("permission", permission)
        intent.putExtra("permissionName", permissionName)
        context.startActivity(intent)
    }

    companion object {
        private const val TAG = "CardPermissionDetailActivity"
    }
}
