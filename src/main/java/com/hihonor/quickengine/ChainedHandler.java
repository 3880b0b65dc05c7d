/*
 * Links handlers into a chain through parent: flush and setPriority are forwarded up to the root,
 * and canProceed is true only when every ancestor and this handler report ready.
 */
package com.hihonor.quickengine;

/**
 * 链式处理器
 */
public abstract class ChainedHandler {
    public ChainedHandler parent;

    public ChainedHandler() {
    }

    public ChainedHandler(ChainedHandler parent) {
        this.parent = parent;
    }

    /**
     * 沿链向上传递
     */
    public void flush() {
        if (parent != null) {
            parent.flush();
        }
    }

    /**
     * 沿链向上传递
     */
    public void setPriority(int priority) {
        if (parent != null) {
            parent.setPriority(priority);
        }
    }

    /**
     * 是否就绪
     */
    public abstract boolean isReady();

    /**
     * 取链上的最小值，无父级时为Integer.MAX_VALUE
     */
    public int getLimit() {
        // With no override anywhere in the chain this always yields Integer.MAX_VALUE; a subclass
        // that overrides it lowers the minimum for its descendants.
        return Math.min(Integer.MAX_VALUE, (parent != null ? parent.getLimit() : Integer.MAX_VALUE));
    }

    /**
     * 父级与自身均就绪时为true
     */
    public final boolean canProceed() {
        // The parent chain is checked first, so isReady is not called when an ancestor is not
        // ready.
        return (parent == null || parent.canProceed()) && isReady();
    }
}
