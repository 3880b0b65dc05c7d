package com.hihonor.quickengine.card.preinstall;

import java.util.List;

/**
 * 待安装/更新的任务队列
 *
 * @param <T> 任务
 */
public interface ITaskQueue<T> {
    /**
     * 新增一些任务
     *
     * @param tasks 任务
     */
    void addTasks(List<T> tasks);

    /**
     * 从队列中获取任务.并清除
     *
     * @return 任务
     */
    T popTask();

    /**
     * 是否还存在任务
     *
     * @return true未执行完
     */
    boolean hasNext();
}
