package com.hihonor.hm.logger.core.strategy.disk.classifier

/**
 * 日志分类器
 *
 */
interface ILogDirClassifier {
    /**
     * 日志分类
     *
     * @param priority 日志级别
     * @param tag 日志tag
     * @return  分类后文件夹名称
     */
    fun classify(priority: Int, tag: String): String = ""
}
