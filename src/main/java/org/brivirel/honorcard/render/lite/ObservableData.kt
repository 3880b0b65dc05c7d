/*
 * Declares a data holder that merges new JSON into its own object and gathers the change actions
 * returned by callbacks registered per virtual node id.
 */
package org.brivirel.honorcard.render.lite

import org.brivirel.honorcard.common.json.CardJsonObject
import org.brivirel.honorcard.render.VDomChangeAction

/**
 * 观察者模式,实现对VM里面数据变化进行通知
 * 维护的Observers的生命周期需要与VirtualNode一致,
 * 每次VirtualNode销毁时记得remove对应的观察者
 */
interface ObservableData {

    fun updateData(newData: CardJsonObject, forceNotify: Boolean = false): List<VDomChangeAction>

    fun updateData(newDataStr: String, pkgName: String?, forceNotify: Boolean = false): List<VDomChangeAction>

    val data: CardJsonObject

    /**
     * Registered callbacks get the node id and the merged data, and return the change actions to
     * apply.
     */
    fun addObserver(vid: Int, cb: (viewModelId: Int, data: CardJsonObject) -> List<VDomChangeAction>)

    fun removeObServer(vid: Int)

    fun cleanObserver()
}
