/*
 * A first-in, first-out task queue backed by a ConcurrentLinkedQueue. popTask returns null once
 * the queue is empty, and addTasks throws NullPointerException for a null list or any null
 * element.
 */
package com.hihonor.quickengine.card.preinstall;

import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 任务队列实体
 */
public class TaskQueue<T> implements ITaskQueue {
    private Queue<T> mTaskQueues;

    /** 任务队列实体 */
    public TaskQueue() {
        mTaskQueues = new ConcurrentLinkedQueue<>();
    }

    @Override
    public void addTasks(List tasks) {
        this.mTaskQueues.addAll(tasks);
    }

    @Override
    public T popTask() {
        return mTaskQueues.poll();
    }

    @Override
    public boolean hasNext() {
        return !this.mTaskQueues.isEmpty();
    }
}
