/*
 * Exposes HA statistics as a module. getName2 returns the current HA trace id, and setCallback
 * turns a ModuleHandler into an HaReporter event that is sent asynchronously.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.engine.statistics.HaReporter
import com.hihonor.quickengine.ha.HAChannel

class StatisticServiceImpl : ModuleDelegate {
	override fun getName2(): String {
		// The holder instance is read under the class lock, and a null trace id becomes "".
		return synchronized(HaTraceIdProvider::class.java){
			HaTraceIdProvider.Holder.INSTANCE
		}.getHaTraceId() ?: ""
	}

	override fun getName(): String {
		return "StatisticService"
	}

	override fun setCallback(data: ModuleHandler) {
		// Tries ALL, then MAINTENANCE, then OPERATION. A channelType that matches none of them
		// falls back to ALL.
		var channel = HAChannel.ALL
		if (data.channelType != channel.getType()) {
			channel = HAChannel.MAINTENANCE
			if (data.channelType != channel.getType()) {
				channel = HAChannel.OPERATION
				if (data.channelType != channel.getType()) {
					channel = HAChannel.ALL
				}
			}
		}
		HaReporter.Builder().apply {
			context = data.context
			this.channel = channel
			eventId = data.eventId
			remote = data.remote
			packageName = data.packageName
			quickCard = data.quickCard
			addHostInfo = data.addHostInfo
			aiOpsId = data.aiOpsId
			data.params?.let { params.putAll(it) }
			build().reportAsync()
		}
	}
}
