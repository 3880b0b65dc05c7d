/*
 * Base for the permission list fragments: it owns the list view and its adapter, shows an
 * empty-state layout when the list has no items, and loads data on AppExecutors.Work.executor.
 * Lazy load and visibility both call loadData. loadData runs once and then waits until onResume
 * re-arms it, and it is also held back while less than 10 seconds have passed since lastLoadTime.
 * Subclasses supply the log tag, the permission names and the per-package display check.
 * requestInSplits sends permission meta requests in fixed-size batches whose callbacks share
 * counters.
 */
package com.hihonor.quickengine.permission.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.LinearLayoutManager

import com.hihonor.pkiauth.pki.model.req.MetaExReq
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.DispatchRunnable3
import com.hihonor.quickengine.DistributionApi
import com.hihonor.quickengine.LazyFragment
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.PermissionListAdapter
import com.hihonor.quickengine.PermissionMetaCallback
import com.hihonor.quickengine.PkiTokenManager
import com.hihonor.quickengine.R
import com.hihonor.quickengine.RpkPermissionBean
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView
import com.networkbench.agent.impl.instrumentation.NBSFragmentSession
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import kotlin.jvm.internal.Ref

@NBSInstrumented
abstract class AbsPermissionFragmentV2 :
    LazyFragment(),
    PermissionListAdapter.PermissionClickListener {
    var adapter: PermissionListAdapter? = null

    /**
     * Created on first access, using whatever context the fragment has at that moment.
     */
    val httpManager by lazy {
        DistributionApi.getInstance(PkiTokenManager.getInstance4(context))
    }
    /**
     * Private gate for loadData: cleared when a load starts and set again only in onResume.
     */
    private var isNeedRefresh = true
    var initialized = true
    /**
     * -1 means no load time is recorded, which lets loadData skip the 10-second wait; this class
     * only reads the value.
     */
    var lastLoadTime = -1L

    /**
     * 请求权限信息
     */
    open fun queryPermissions(
        activity: FragmentActivity,
        permission: String,
        appNameList: ArrayList<String?>,
        packageNameList: ArrayList<String>?
    ) {
        // Checks each package of getPermissionNames() and shows those that pass.
        DispatchRunnable3(this, 6).run()
    }

    /**
     * Adds the package to displayList when it is to be shown, and its meta request to
     * metaExReqList when that list is given.
     */
    abstract fun checkDisplayAndMetaExRequest(
        activity: FragmentActivity,
        pkg: String,
        displayList: ArrayList<RpkPermissionBean>,
        metaExReqList: ArrayList<MetaExReq>?
    )

    /**
     * 设置空状态视图
     */
    fun updateEmptyState(isEmpty: Boolean?) {
        // A null argument is treated as not empty, so the list is shown and the placeholder is
        // hidden.
        if (isEmpty == true) {
            view?.findViewById<LinearLayout>(R.id.ll_permission_list_no_data)
                ?.visibility = View.VISIBLE
            view?.findViewById<HwRecyclerView>(R.id.rv_permission_list)
                ?.visibility = View.GONE
        } else {
            view?.findViewById<LinearLayout>(R.id.ll_permission_list_no_data)
                ?.visibility = View.GONE
            view?.findViewById<HwRecyclerView>(R.id.rv_permission_list)
                ?.visibility = View.VISIBLE
        }
    }

    /**
     * 获取权限名称
     */
    abstract fun getPermissionNames(): List<String>

    /**
     * Both this and onVisible go through loadData, so the isNeedRefresh gate stops them from
     * loading twice between resumes.
     */
    final override fun onLazyLoad() {
        loadData()
    }

    /**
     * 在刷新后回调处理
     */
    open fun onAfterLoad() {
    }

    /**
     * 分批请求权限信息
     */
    fun requestInSplits(size: Int, splitCounts: Int, names: ArrayList<MetaExReq>) {
        Logger3.info(logTag, "requestSplitLists() | size=" + size + " splitCounts=" + splitCounts)
        val splitSize = Ref.IntRef()
        // splitSize becomes the number of batches and splitCounts is the batch size; for size 10
        // and splitCounts 4, 10/4 = 2, plus 1 for the remainder, gives 3 batches. A splitCounts of
        // 0 makes this division throw.
        splitSize.element = size / splitCounts
        if (size % splitCounts != 0) {
            ++splitSize.element
        }
        Logger3.info(logTag, "requestSplitLists() | splitSize=" + splitSize.element)
        val splitLists = ArrayList<List<MetaExReq>>()
        var fromIndex = 0
        // size must not exceed names.size, or subList throws; a size of 0 gives no batches and
        // sends no requests.
        for (i in 0..<splitSize.element) {
            Logger3.info(logTag, "requestSplitLists() | split index: $i")
            // The last batch ends at size rather than at fromIndex + splitCounts, so it may be
            // shorter; in the example the batches are [0,4), [4,8) and [8,10).
            if (i == splitSize.element - 1) {
                splitLists.add(names.subList(fromIndex, size))
            } else {
                // Each batch is a subList view backed by names, so names must not change
                // structurally while the requests still use it.
                splitLists.add(names.subList(fromIndex, fromIndex + splitCounts))
            }
            fromIndex += splitCounts
        }
        // 计数器在所有分批请求的回调之间共享
        val count = Ref.IntRef()
        val reqIndex = Ref.IntRef()
        for (list in splitLists) {
            Logger3.debug(logTag, "requestSplitLists() | request split list item")
            // One request per batch, all sent in this loop without waiting; each callback also
            // gets its own batch list and the total batch count through splitSize.
            httpManager.requestPermissionMeta(
                true,
                list,
                PermissionMetaCallback(this, list, reqIndex, count, splitSize)
            )
        }
    }

    abstract val logTag: String

    final override fun onVisible() {
        loadData()
    }

    /**
     * 设置视图，加载数据
     */
    protected fun loadData() {
        Logger3.info(logTag, "setViewAndLoadData isNeedRefresh is " + isNeedRefresh)
        if (!isNeedRefresh) {
            return
        }
        // Cleared before the interval check, so a call blocked by the 10-second wait still uses up
        // this resume's load.
        isNeedRefresh = false
        // A missing adapter counts as empty.
        updateEmptyState((adapter?.itemCount ?: 0) <= 0)
        // 此处先刷新UI，再等待刷新querypermissions的流程
        Logger3.info(logTag, "loadData() | checkInterval: true")
        // Example: with lastLoadTime at 5000, a call at 12000 is skipped because 12000 < 15000,
        // while a call at 15000 or later loads.
        if (lastLoadTime == -1L || System.currentTimeMillis() >= lastLoadTime + 10000) {
            // onAfterLoad runs on the same executor task after queryPermissions, even when the
            // fragment has no activity.
            AppExecutors.Work.executor.execute {
                // 应用权限请求流程
                activity?.let {
                    queryPermissions(it, this.logTag, ArrayList<String?>(getPermissionNames()), null)
                }
                onAfterLoad()
            }
        } else {
            Logger3.info(logTag, "loadData() | in block interval ")
        }
    }

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        NBSFragmentSession.fragmentOnCreateViewBegin(this, container)
        // Inflated without attaching, because the fragment system adds the returned view to
        // container.
        val view = inflater.inflate(2131493038, container, false)
        NBSFragmentSession.fragmentOnCreateViewEnd(this)
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    final override fun onResume() {
        NBSFragmentSession.fragmentResumeBegin(this)
        super.onResume()
        // Arms the next loadData() call to refresh.
        isNeedRefresh = true
        NBSFragmentSession.fragmentResumeEnd(this)
    }

    final override fun onStart() {
        NBSFragmentSession.fragmentStartBegin(this)
        super.onStart()
        NBSFragmentSession.fragmentStartEnd(this)
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val linearLayoutManager = LinearLayoutManager(context)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        requireView().findViewById<HwRecyclerView>(R.id.rv_permission_list)
            ?.setLayoutManager(linearLayoutManager)
        // With no context the adapter stays null, and the list is then given a null adapter.
        context?.let {
            adapter =
                PermissionListAdapter(it, this)
        }
        requireView().findViewById<HwRecyclerView>(R.id.rv_permission_list)?.setAdapter(adapter)
    }

    companion object {
        const val DEFAULT_VALUE: Int = 0
    }
}
