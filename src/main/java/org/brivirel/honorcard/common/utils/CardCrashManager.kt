package org.brivirel.honorcard.common.utils

import java.util.concurrent.ConcurrentHashMap

/**
 * 记录卡片是否发生过崩溃
 */
object CardCrashManager {

     //记录崩溃过的卡片ID集合
     //key -> cardInstanceId  value -> cardId
    val crashCardMap = ConcurrentHashMap<Long, String>()

    fun addCrashCard(mCardInstanceId: Long, mCrashCardId: String) {
        // A repeated instance id overwrites the card id stored before.
        crashCardMap[mCardInstanceId] = mCrashCardId
    }

    /**
     * 删除该CardId对应的崩溃记录
     * @param mCrashCardId 崩溃过的CardId
     */
     //如果mCrashCardId 在集合中存在，则需要移除
    fun removeCrashCard(mCrashCardId: String) {
        // Removes every instance entry holding this card id, since several instances can share
        // one.
        crashCardMap.entries.removeIf { it.value == mCrashCardId }
    }
}
