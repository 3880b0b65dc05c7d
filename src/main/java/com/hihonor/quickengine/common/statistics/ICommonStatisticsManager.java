package com.hihonor.quickengine.common.statistics;

import androidx.annotation.NonNull;

/**
 * Each method records one statistics event. CommonStatisticsManager implements this by forwarding
 * to a delegate of the same type.
 */
public interface ICommonStatisticsManager {

    /**
     * Result of the service center jump, reported as an int code: CANCEL is -1, FAIL is 0 and
     * SUCCESS is 1.
     */
    enum ServiceCenterCallbackState {
        CANCEL(-1), // 取消
        FAIL(0), // 失败
        SUCCESS(1); // 成功

        /**
         * Set only in the constructor, so each constant's code never changes.
         */
        private int value;

        ServiceCenterCallbackState(int value) {
            this.value = value;
        }

        public int get() {
            return value;
        }
    }

    /**
     * 荣耀服务按钮点击埋点
     *
     * @param pkg         包名
     * @param serviceId   服务id
     * @param callbackState 服务中心跳转回调状态
     * @param navigation  是否相应导航
     */
    void recordHonorServiceButtonClick(@NonNull String pkg, @NonNull String serviceId,
            ServiceCenterCallbackState callbackState, boolean navigation);

    /**
     * 荣耀服务按钮展示埋点
     *
     * @param pkg       包名
     * @param serviceId 服务id
     */
    void recordHonorServiceButton(@NonNull String pkg, @NonNull String serviceId);

    /**
     * 荣耀服务卡片按钮点击埋点
     *
     * @param pkg      包名
     * @param serviceId 服务id
     * @param navigation 是否相应导航
     */
    void recordHonorServiceCardButtonClick(@NonNull String pkg, @NonNull String serviceId, boolean navigation);

    /**
     * 最近服务条目展示埋点
     *
     * @param pkg       包名
     * @param serviceId     服务id
     * @param extra 额外数据
     */
    void recordRecentServiceItem(@NonNull String pkg, @NonNull String serviceId, @NonNull String extra);

    /**
     * 最近服务条目点击埋点
     *
     * @param operationCode 操作码
     * @param pkg       包名
     * @param serviceId     服务id
     * @param extra 额外数据
     * @param navigation 是否相应导航
     */
    void recordRecentServiceItemClick(int operationCode, @NonNull String pkg, @NonNull String serviceId, @NonNull String extra, boolean navigation);

    /**
     * 荣耀服务卡片按钮展示埋点
     *
     * @param pkg       包名
     * @param serviceId     服务id
     */
    void recordHonorServiceCardButton(@NonNull String pkg, @NonNull String serviceId);

    /**
     * SwitchProvider 调用埋点
     *
     * @param operationCode 操作类型
     * @param channel       渠道
     */
    void recordIRSwitchProviderCall(int operationCode, @NonNull String channel);

    /**
     * 更多服务按钮点击埋点
     *
     * @param pkg       包名
     * @param serviceId     服务id
     * @param callbackState 服务中心跳转回调状态
     * @param navigation 是否相应导航
     */
    void recordMoreServiceButtonClick(@NonNull String pkg, @NonNull String serviceId,
            ServiceCenterCallbackState callbackState, boolean navigation);
}
