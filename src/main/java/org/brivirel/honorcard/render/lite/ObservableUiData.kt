/*
 * Keeps a JSON object for a view model and notifies per-node observer callbacks when an update
 * changes it, returning all the change actions they produce. While a notification pass runs, the
 * isUpdate flag sends addObserver and removeObServer calls to the pending collections, which are
 * merged into observers once the pass ends. Only keys that already exist in the data are updated.
 */
package org.brivirel.honorcard.render.lite

import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.Logger3
import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.VDomChangeAction
import org.json.JSONException
import java.util.LinkedList
import java.util.concurrent.atomic.AtomicBoolean

class ObservableUiData(override val data: CardJsonObject) : ObservableData {

    /**
     * Stores the prototype's data in the new object under "__prototype__", a key that updateData
     * never copies or compares.
     */
    constructor(proto: ObservableUiData, data: CardJsonObject) : this(data) {
        data.put(proto.data, "__prototype__")
    }

    companion object {
        const val TAG = "ObservableUiData"
    }

    /**
     * Insertion-ordered, so observers are notified in the order they were first registered.
     */
    private val observers = LinkedHashMap<Int, (Int, CardJsonObject) -> List<VDomChangeAction>>()
    private val pendingAdd = LinkedHashMap<Int, (Int, CardJsonObject) -> List<VDomChangeAction>>()
    private val pendingRm = LinkedList<Int>()

    private val isUpdate = AtomicBoolean(false)
    /**
     * Bad JSON is logged and reported, and an empty action list is returned, so no observer runs.
     */
    override fun updateData(newDataStr: String, pkgName: String?, forceNotify: Boolean): List<VDomChangeAction> {
        return try {
            val jsonObject = CardJsonObject(newDataStr)
            updateData(jsonObject, forceNotify)
        } catch (e: JSONException) {
            Logger3.error(TAG, "update data fail. ${e.message}", e)
            HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(pkgName, "1", newDataStr)
            emptyList()
        }

    }

    /**
     * Example: with data {a:1} and newData {a:2, b:3}, only a is overwritten and b is dropped.
     * Observers run if any value changed or forceNotify is set. Values are compared by their
     * string form.
     */
    override fun updateData(newData: CardJsonObject, forceNotify: Boolean): List<VDomChangeAction> {
        // Set before the callbacks run, so observer changes made from inside a callback are queued
        // rather than altering the map being iterated.
        isUpdate.compareAndSet(false, true)
        val updateList = ArrayList<VDomChangeAction>()
        try {
            var hasUpdate = false
            newData.keys().forEach { k ->
                //排除prototype指定的一些属性
                if (k != "__prototype__") {
                    //当数据有变化时更新变更的数据
                    if (data.has(k)) {
                        val v1 = newData.getString(k)
                        val v2 = data.getString(k)
                        if (v1 != v2) {
                            hasUpdate = true
                            data.put(newData.get(k), k)
                        }
                    }
                }
            }
            Logger3.debug(TAG, "hasUpdate : $hasUpdate,  forceNotify: $forceNotify")
            if (hasUpdate || forceNotify) {
                val itr = observers.iterator()
                while (itr.hasNext()) {
                    val entry = itr.next()
                    // A removal queued earlier in this pass drops a later observer before it is
                    // called.
                    if (pendingRm.contains(entry.key)) {
                        itr.remove()
                        val removed = pendingRm.remove(entry.key)
                        Logger3.debug(TAG, "pending removed watcher(${entry.key}) done? -> $removed")
                    } else {
                        //允许回调添加新元素
                        val changeList = entry.value(entry.key, data)
                        if (changeList.isNotEmpty()) {
                            updateList.addAll(changeList)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            Logger3.error(TAG, "update uiData error: ${e.message}", e)
        }
        // Cleared before the pending queues are applied, so those changes go straight to
        // observers.
        isUpdate.compareAndSet(true, false)
        if (!pendingAdd.isEmpty()) {
            observers.putAll(pendingAdd)
            pendingAdd.clear()
        }
        // Runs after pending adds, so an id added and removed in the same pass ends up removed.
        if (!pendingRm.isEmpty()) {
            for (key in pendingRm) {
                observers.remove(key)
            }
            pendingRm.clear()
        }
        return updateList
    }

    override fun addObserver(vid: Int, cb: (Int, CardJsonObject) -> List<VDomChangeAction>) {
        if (isUpdate.get()) {
            pendingAdd[vid] = cb
        } else {
            if (observers.containsKey(vid)) {
                Logger3.info(TAG, "replace observer for $vid")
            }
            observers[vid] = cb
        }
    }

    /**
     * Only clears registered observers; pending additions and removals are kept.
     */
    override fun cleanObserver() {
        observers.clear()
    }

    override fun removeObServer(vid: Int) {
        if (isUpdate.get()) {
            pendingRm.add(vid)
        } else {
            observers.remove(vid)
        }
    }

}
