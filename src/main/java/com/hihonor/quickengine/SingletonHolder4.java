/*
 * Holds one eagerly created shared instance, and its private constructor blocks any others.
 */
package com.hihonor.quickengine;

import org.jetbrains.annotations.NotNull;

public final class SingletonHolder4 {

    //实现单例模式
    @NotNull
    public static final SingletonHolder4 instance = new SingletonHolder4();

    //禁止外部创建实例
    private SingletonHolder4() {

    }
}
