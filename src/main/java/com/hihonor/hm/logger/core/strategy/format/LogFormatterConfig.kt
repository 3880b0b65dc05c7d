package com.hihonor.hm.logger.core.strategy.format

import android.util.Log
import com.hihonor.hm.logger.core.strategy.replace.ILogVariableReplacement
import com.hihonor.hm.logger.core.strategy.replace.LoggerReplacement
import com.hihonor.hm.logger.core.strategy.replace.ProcessIdReplacement
import com.hihonor.hm.logger.core.strategy.replace.StringReplacement
import com.hihonor.hm.logger.core.strategy.replace.ThreadIdReplacement
import com.hihonor.hm.logger.core.strategy.replace.TimestampReplacement

/**
 * 日志格式化配置
 * log formatter config
 */
class LogFormatterConfig private constructor(builder: Builder) {

    /** 日志打印模式，默认为简略模式 */
    internal val formatMode: String = builder.formatMode ?: "concise"

    /** 日志格式Map */
    internal val formatMap = hashMapOf<String, ILogVariableReplacement>(
        "concise" to StringReplacement("{level}: {message}"),
        "detail" to StringReplacement("{timestamp} {pid}-{tid} {tag} | {logger} | {level}: {message}"),
        "json" to StringReplacement("{\"timestamp\": \"{timestamp}\", \"pid\": \"{pid}\", \"tid\": \"{tid}\", \"tag\": \"{tag}\", \"level\": \"{level}\", \"message\": \"{message}\"}")
    )

    /** 替换变量Map */
    internal val variableReplacementMap = hashMapOf<String, ILogVariableReplacement>(
        "timestamp" to TimestampReplacement(),
        "pid" to ProcessIdReplacement(),
        "tid" to ThreadIdReplacement(),
        "logger" to LoggerReplacement()
    )

    /** 日志级别替换Map */
    internal val levelReplacementMap = hashMapOf<Int, ILogVariableReplacement>(
        Log.VERBOSE to StringReplacement("[VERBOSE]"),
        Log.DEBUG to StringReplacement("[DEBUG]"),
        Log.INFO to StringReplacement("[INFO]"),
        Log.WARN to StringReplacement("[WARN]"),
        Log.ERROR to StringReplacement("[ERROR]"),
        Log.ASSERT to StringReplacement("[ASSERT]")
    )

    /**
     * Built-in entries are created first and builder entries are put over them, so a builder key
     * equal to a built-in one replaces it. For example, addFormat("concise", ...) changes the
     * default layout.
     */
    init {
        formatMap.putAll(builder.customFormatMap)
        // Every entry here is evaluated on each formatLog call, even when the chosen format has no
        // matching placeholder, so a slow replacement slows every log line.
        variableReplacementMap.putAll(builder.variableReplacementMap)
        // A level missing from this map is printed as its number, so a custom level 8 without a
        // label shows as "8".
        levelReplacementMap.putAll(builder.levelReplacementMap)
    }

    /**
     * log formatter config Builder
     * @property formatMode String? format mode
     * @property customFormatMap HashMap<String, ILogVariableReplacement> custom log format map
     * @property variableReplacementMap HashMap<String, ILogVariableReplacement> custom replacement variable map
     * @property levelReplacementMap HashMap<Int, ILogVariableReplacement> custom level replacement map
     */
    class Builder {

        /**
         * Null leaves the mode as "concise". A name matching no format makes formatLog print only
         * the message.
         */
        internal var formatMode: String? = null
        /**
         * build() copies these entries into the config's own maps, so editing the builder
         * afterwards does not change an already built config.
         */
        internal var customFormatMap: HashMap<String, ILogVariableReplacement> = hashMapOf()
        /**
         * Variables are substituted in HashMap order, which is unspecified, so a value that yields
         * another variable's placeholder may or may not be expanded.
         */
        internal var variableReplacementMap: HashMap<String, ILogVariableReplacement> = hashMapOf()
        internal var levelReplacementMap: HashMap<Int, ILogVariableReplacement> = hashMapOf()

        /**
         * 设置选用的日志格式，请与代码中的格式名一致
         * @param formatMode String 日志打印模式
         * @return Builder
         */
        fun setFormatMode(formatMode: String) = apply { this.formatMode = formatMode }

        /**
         * 新增日志格式
         * @param formatMode String 日志打印模式
         * @param customFormat String 自定义日志格式
         * @return Builder
         */
        fun addFormat(formatMode: String, customFormat: String) =
            apply { this.customFormatMap[formatMode] = StringReplacement(customFormat) }

        /**
         * 新增日志级别替换字符串
         * @param level Int 日志等级
         * @param levelLabel String 替换字符串
         * @return Builder
         */
        fun addLevelReplacement(level: Int, levelLabel: String) =
            apply { this.levelReplacementMap[level] = StringReplacement(levelLabel) }

        /**
         * 新增变量替换字符串
         * @param variable String 变量名
         * @param variableReplacement String 替换字符串
         * @return Builder
         */
        fun addVariableReplacementMap(variable: String, variableReplacement: String) =
            apply {
                this.variableReplacementMap[variable] = StringReplacement(variableReplacement)
            }

        /**
         * add log format
         * @param formatMode String format mode
         * @param customFormat ILogVariableReplacement custom format
         * @return Builder
         */
        fun addFormat(formatMode: String, customFormat: ILogVariableReplacement) =
            apply { this.customFormatMap[formatMode] = customFormat }

        /**
         * custom log level replacement
         * @param level Int log level
         * @param levelReplacement ILogVariableReplacement replacement
         * @return Builder
         */
        fun addLevelReplacement(level: Int, levelReplacement: ILogVariableReplacement) =
            apply { this.levelReplacementMap[level] = levelReplacement }

        /**
         * custom replacement variable
         * @param variable String log variable name
         * @param variableReplacement ILogVariableReplacement replacement
         * @return Builder
         */
        fun addVariableReplacementMap(variable: String, variableReplacement: ILogVariableReplacement) =
            apply { this.variableReplacementMap[variable] = variableReplacement }

        /**
         * 构造日志格式化配置对象
         * @return LogFormatterConfig
         */
        fun build() = LogFormatterConfig(this)
    }

    companion object {

        /** 日志对外TAG */
        private const val TAG = "LogFormatterConfig"

        //配置文件名称
        /** 日志配置文件名 */
        private const val LOG_CONFIG_NAME = "logger-kit.properties"

        /** 自定义日志格式配置文件名 */
        private const val FORMATS_CONFIG_NAME = "formats"

        /** 日志级别替换配置文件名 */
        private const val LEVEL_LABELS_CONFIG_NAME = "levelLabels"

        /** 变量替换配置文件名 */
        private const val VARIABLE_REPLACEMENTS_CONFIG_NAME = "variableReplacements"
    }
}
