/*
 * Forwards statistics events to an optional delegate that implements the same interface. A single
 * instance is reached through SingletonHolder.instance, and callers install the reporter by
 * setting the public delegate field. Each method checks the delegate, writes a debug log naming
 * the call, and passes its arguments on unchanged. While the delegate is null, events are dropped
 * without any log.
 */
package com.hihonor.quickengine.common.statistics;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.Logger3;

/**
 * 统计埋点转发, 实际上报由 delegate 完成, delegate 为空时不做处理
 */
public final class CommonStatisticsManager implements ICommonStatisticsManager {
    private static final String TAG = "CommonStatisticsManager";

    /**
     * Read fresh on every call, so setting it to null stops reporting and setting a new reporter
     * redirects all later events.
     */
    public ICommonStatisticsManager delegate;

    /**
     * Private so that the holder's static field is the only instance.
     */
    private CommonStatisticsManager() {
    }

    /**
     * The JVM creates the instance when this holder class is first touched, which makes creation
     * lazy and single.
     */
    public static final class SingletonHolder {
        public static final CommonStatisticsManager instance = new CommonStatisticsManager();

        private SingletonHolder() {
        }
    }


    @Override
    public void recordHonorServiceButtonClick(@NonNull String pkg, @NonNull String serviceId,
        ServiceCenterCallbackState callbackState, boolean navigation) {
        // Events recorded before a delegate is set are lost, not queued.
        if (delegate != null) {
            Logger3.d(TAG, "recordHonorServiceButtonClick(pkg, serviceId, callback, navigation)");
            delegate.recordHonorServiceButtonClick(pkg, serviceId, callbackState, navigation);
        }
    }

    @Override
    public void recordHonorServiceButton(@NonNull String pkg, @NonNull String serviceId) {
        if (delegate != null) {
            Logger3.d(TAG, "recordHonorServiceButton(pkg, serviceId)");
            delegate.recordHonorServiceButton(pkg, serviceId);
        }
    }

    @Override
    public void recordHonorServiceCardButtonClick(@NonNull String pkg, @NonNull String serviceId, boolean navigation) {
        if (delegate != null) {
            Logger3.d(TAG, "recordHonorServiceCardButtonClick(pkg, serviceId, navigation)");
            delegate.recordHonorServiceCardButtonClick(pkg, serviceId, navigation);
        }
    }

    @Override
    public void recordRecentServiceItem(@NonNull String pkg, @NonNull String serviceId, @NonNull String extra) {
        if (delegate != null) {
            // The log line leaves out extra, but the delegate still receives it.
            Logger3.d(TAG, "recordRecentServiceItem(pkg, serviceId)");
            delegate.recordRecentServiceItem(pkg, serviceId, extra);
        }
    }

    @Override
    public void recordRecentServiceItemClick(int operationCode, @NonNull String pkg, @NonNull String serviceId,
            @NonNull String extra, boolean navigation) {
        if (delegate != null) {
            Logger3.d(TAG, "recordRecentServiceItemClick(pkg, serviceId, navigation, code)");
            delegate.recordRecentServiceItemClick(operationCode, pkg, serviceId, extra, navigation);
        }
    }

    @Override
    public void recordHonorServiceCardButton(@NonNull String pkg, @NonNull String serviceId) {
        if (delegate != null) {
            Logger3.d(TAG, "recordHonorServiceCardButton(pkg, serviceId)");
            delegate.recordHonorServiceCardButton(pkg, serviceId);
        }
    }

    @Override
    public void recordIRSwitchProviderCall(int operationCode, @NonNull String channel) {
        if (delegate != null) {
            Logger3.d(TAG, "recordIRSwitchProviderCall(String channel, int code)");
            // Arguments go to the delegate in the interface's order, operation code first and
            // channel second.
            delegate.recordIRSwitchProviderCall(operationCode, channel);
        }
    }

    @Override
    public void recordMoreServiceButtonClick(@NonNull String pkg, @NonNull String serviceId,
        ServiceCenterCallbackState callbackState, boolean navigation) {
        if (delegate != null) {
            Logger3.d(TAG, "recordMoreServiceButtonClick(pkg, serviceId, callback, navigation)");
            delegate.recordMoreServiceButtonClick(pkg, serviceId, callbackState, navigation);
        }
    }
}
