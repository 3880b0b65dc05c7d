/*
 * Holds logging settings copied from a fluent Builder. Each setter or add method updates one
 * builder field and returns the same builder for chaining, and build() copies those fields into a
 * LogConfig. The boolean flags and the optional objects stay null unless set, which lets consumers
 * tell "unset" apart from false. The three lists are passed by reference, not copied, so the
 * builder and every config built from it share them.
 */
package com.hihonor.hm.logger.core.config

import com.hihonor.hm.logger.core.print.filter.ILogFilter
import com.hihonor.hm.logger.core.print.tagModify.TagModifier
import com.hihonor.hm.logger.core.strategy.ILogStrategy

/**
 * 日志配置类
 * @property consoleEnabled Boolean
 * @property diskStrategyEnabled Boolean
 * @property trackEnabled Boolean
 * @property tagModifier TagModifier?
 * @property logStrategies List<ILogStrategy>
 * @property logFilters List<ILogFilter>
 * @property sharePackages List<String>
 * @property remoteConfig RemoteConfig
 * @constructor
 */
@Suppress("DataClassShouldBeImmutable")
class LogConfig(builder: Builder) {
    /**
     * Null here means the matching setter was never called.
     */
    val consoleEnabled = builder.consoleEnabled
    val diskStrategyEnabled = builder.diskStrategyEnabled
    val trackEnabled = builder.trackEnabled
    val tagModifier = builder.tagModifier
    /**
     * Same MutableList object as the builder's, so adding to the builder after build() also
     * changes this config.
     */
    val logStrategies = builder.logStrategies
    val logFilters = builder.logFilters
    val sharePackages = builder.sharePackages
    val remoteConfig = builder.remoteConfig

    class Builder {
        internal var consoleEnabled: Boolean? = null
        internal var diskStrategyEnabled: Boolean? = null
        internal var trackEnabled: Boolean? = null
        internal var tagModifier: TagModifier? = null
        internal var logStrategies: MutableList<ILogStrategy> = arrayListOf()
        internal var logFilters: MutableList<ILogFilter> = arrayListOf()
        internal var sharePackages: MutableList<String> = arrayListOf()
        internal var remoteConfig: RemoteConfig? = null

        /**
         * Duplicates are kept and insertion order is preserved; the list overload below appends
         * every element.
         */
        fun addSharePackage(sharePackage: String): Builder {
            sharePackages.add(sharePackage)
            return this
        }

        fun addSharePackage(sharePackages: List<String>): Builder {
            this.sharePackages.addAll(sharePackages)
            return this
        }

        fun addLogFilter(logFilter: ILogFilter): Builder {
            this.logFilters.add(logFilter)
            return this
        }

        fun addLogStrategy(logStrategy: ILogStrategy): Builder {
            logStrategies.add(logStrategy)
            return this
        }

        /**
         * Replaces any earlier value rather than accumulating.
         */
        fun addRemoteConfig(remoteConfig: RemoteConfig): Builder {
            this.remoteConfig = remoteConfig
            return this
        }

        /**
         * Can be called repeatedly; each resulting config shares the builder's lists.
         */
        fun build(): LogConfig {
            return LogConfig(this)
        }

        fun setConsoleEnable(enabled: Boolean): Builder {
            consoleEnabled = enabled
            return this
        }

        fun setDiskStrategyEnabled(enabled: Boolean): Builder {
            diskStrategyEnabled = enabled
            return this
        }

        /**
         * Replaces any earlier modifier; only the last one set is kept.
         */
        fun setTagModifier(modifier: TagModifier): Builder {
            tagModifier = modifier
            return this
        }

        fun setTrackEnabled(trackEnabled: Boolean): Builder {
            this.trackEnabled = trackEnabled
            return this
        }
    }
}
