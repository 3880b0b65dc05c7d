/*
 * Keeps one shared record of the current configuration (first locale, night bits of uiMode,
 * orientation, width in dp) and pushes it to registered listeners when an activity reports a
 * change. dispatchConfigChange forces the app's night-mode choice into Resources, sets the JVM
 * default locale, fills ConfigState, notifies listeners, and only then copies the current values
 * into the last* fields. In card mode, registration and dispatch both return at once. The single
 * instance is reached through ConfigHolder.instance, and hostContext must be set for card mode to
 * be detected.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

import androidx.appcompat.app.AppCompatDelegate;

import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;

import org.brivirel.runtime.HapEngine;

/**
 * 配置管理器，负责统一管理配置变更并通知订阅者
 */
public final class AppConfigurationManager {

    /**
     * One ConfigState object is mutated on every dispatch, so each listener receives the same
     * reference each time.
     */
    public final ConfigState configState = new ConfigState();

    /**
     * Copy-on-write lets a listener add or remove listeners inside its callback without
     * ConcurrentModificationException; the running forEach keeps iterating the snapshot it started
     * with.
     */
    public final CopyOnWriteArrayList<ConfigListener> listeners = new CopyOnWriteArrayList<>();


    public HapApplicationContext hostContext;

    private AppConfigurationManager() {
    }

    /**
     * 配置变更监听接口
     */
    public interface ConfigListener {
        /**
         * 配置变更回调
         *
         * @param newState       最新配置状态
         */
        void onConfigChanged(ConfigState newState, boolean isCreate);
    }

    /**
     * 注册配置变更监听器，卡片模式下不注册
     */
    public final void addListener(ConfigListener listener) {
        if (isCardMode()) {
            return;
        }
        listeners.add(listener);
    }

    /**
     * 判断是否是卡片模式
     * @return true 是卡片模式
     */
    public final boolean isCardMode(){
        // With hostContext null this returns false, so listeners register and dispatch proceeds.
        return hostContext != null && HapEngine.getInstance(hostContext.packageName).isCardMode();
    }
    /**
     * 注销配置变更监听器
     */
    public final void removeListener(ConfigListener listener) {
        listeners.remove(listener);
    }

    /**
     * 应用深色模式设置，记录新的配置并通知所有监听器
     *
     * @param newConfig newConfig中包含所有变化
     */
    public final void dispatchConfigChange(Activity activity, Configuration newConfig, boolean isCreate) {
        if (isCardMode()) {
            return;
        }
        // applyNightMode only updates Resources; configState below is filled from newConfig as
        // passed, not from the forced copy.
        applyNightMode(activity, newConfig);
        // Only the first locale of the list is used, and it also becomes the process-wide default.
        Locale defaultLocale = newConfig.getLocales().get(0);
        Locale.setDefault(defaultLocale);
        configState.locale = defaultLocale;

        // 只关心深色模式
        configState.uiMode = newConfig.uiMode & Configuration.UI_MODE_NIGHT_MASK;
        configState.orientation = newConfig.orientation;
        configState.screenWidthDp = newConfig.screenWidthDp;
        // Listeners run synchronously in registration order; lastUiMode and lastOrientation still
        // hold the previous dispatch's values here, so a listener can compare old and new.
        listeners.forEach(it -> it.onConfigChanged(configState, isCreate));
        // 变化后更新记录
        configState.lastUiMode = configState.uiMode;
        configState.lastOrientation = newConfig.orientation;
    }

    /**
     * 单例实例，通过静态内部类实现懒加载
     */
    public static final class ConfigHolder {
        /**
         * JVM class initialisation creates this once, on first access to ConfigHolder, without
         * extra locking.
         */
        public static final AppConfigurationManager instance = new AppConfigurationManager();

        private ConfigHolder() {
        }
    }

    public static void applyNightMode(Context context, Configuration config) {
        // 1. 按应用设置的暗黑模式生成新的配置
        Configuration newConfig = new Configuration(config);
        // Any other default mode, such as following the system, leaves uiMode as copied from
        // config.
        if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_YES) {
            // 强制开启暗黑模式
            newConfig.uiMode = Configuration.UI_MODE_NIGHT_YES;
        } else if (AppCompatDelegate.getDefaultNightMode() == AppCompatDelegate.MODE_NIGHT_NO) {
            // 强制关闭暗黑模式
            newConfig.uiMode = Configuration.UI_MODE_NIGHT_NO;
        }
        // 2. 获取Context的Resources对象并更新Configuration
        Resources resources = context.getResources();
        resources.updateConfiguration(newConfig, resources.getDisplayMetrics());
        // For an Activity, the application's Resources also receive the config, using the
        // activity's display metrics.
        if (context instanceof Activity) {
            Context applicationContext = context.getApplicationContext();
            applicationContext.getResources().updateConfiguration(newConfig, context.getResources().getDisplayMetrics());
        }
    }

}
