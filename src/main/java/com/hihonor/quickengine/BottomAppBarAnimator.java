/*
 * Sets the P field of the wrapped BottomAppBar to null when an animation it listens to ends; the
 * start of an animation does nothing.
 */
package com.hihonor.quickengine;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import androidx.annotation.NonNull;

import com.google.android.material.bottomappbar.BottomAppBar;

/**
 * 底部应用栏动画监听器，继承自AnimatorListenerAdapter用于监听动画事件
 */
public final class BottomAppBarAnimator extends AnimatorListenerAdapter {
    // 持有的BottomAppBar实例
    public final BottomAppBar bottomAppBar;

    /**
     * 构造方法
     *
     * @param bar 需要管理的BottomAppBar实例
     */
    public BottomAppBarAnimator(@NonNull final BottomAppBar bar) {
        this.bottomAppBar = bar;
    }

    /**
     * 动画启动时回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationStart(Animator animation) {
    }

    /**
     * 动画结束时回调
     *
     * @param animation 动画对象
     */
    @Override
    public void onAnimationEnd(Animator animation) {
        // P is cleared only at the end, so it keeps its value for the whole run; a cancelled
        // Animator also calls onAnimationEnd, so it is cleared then too.
        this.bottomAppBar.P = null;
    }
}
