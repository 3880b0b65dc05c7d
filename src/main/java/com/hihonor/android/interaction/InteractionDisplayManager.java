package com.hihonor.android.interaction;

import android.content.res.Configuration;
import android.util.ArraySet;

import com.hihonor.android.interaction.display.InteractionDisplayObserver;
import com.hihonor.android.interaction.display.InteractionMessage;
import com.hihonor.android.interaction.display.InteractionRegisterListener;
import com.hihonor.android.interaction.display.InteractionResult;
import com.hihonor.android.interaction.display.ServiceSwitchInfo;
import com.hihonor.android.interaction.display.Shape;
import com.hihonor.android.interaction.display.SystemEntrance;
import com.hihonor.android.interaction.display.SystemEntranceInfo;
import com.hihonor.android.interaction.model.AppClipData;
import com.hihonor.android.interaction.model.DisplayInfo;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.List;
import java.util.Map;

/**
 * Interaction展示功能管理类
 */
public class InteractionDisplayManager {
    /**
     * Interaction版本
     *
     * @hide
     */
    public static final int INTERACTION_VERSION = 1;

    /**
     * Interaction服务重启
     *
     * @hide
     */
    public static final String INTERACTION_SERVICE_RESTARTED_ACTION =
            "com.hihonor.systemserver.interaction.action.SERVICE_RESTARTED";

    /**
     * Interaction服务初始化完成
     *
     * @hide
     */
    public static final String INTERACTION_SERVICE_STARTED_ACTION =
            "com.hihonor.systemserver.interaction.action.SERVICE_STARTED";

    /**
     * 无interaction服务
     *
     * @hide
     */
    public static final int RESULT_NO_INTERACTION_SERVICE = -1;

    /**
     * 非法的参数
     *
     * @hide
     */
    public static final int RESULT_ILLEGAL_ARGUMENT = -2;

    /**
     * 非法的度衡等级
     *
     * @hide
     */
    public static final int RESULT_ILLEGAL_DEGREE_LEVEL = -3;

    /**
     * 创建卡片失败
     *
     * @hide
     */
    public static final int RESULT_CREATE_CARD_FAILED = -4;

    /**
     * 事务处理失败
     *
     * @hide
     */
    public static final int RESULT_TRANSACTION_FAILED = -5;

    /**
     * 成功
     *
     * @hide
     */
    public static final int RESULT_OK = 0;

    /**
     * The constructor throws, so no instance can ever be created and the class is reached only
     * through its static members and nested types.
     */
    public InteractionDisplayManager() {
        // Every body in this class throws RuntimeException("Stub!"), so none of the result codes,
        // callbacks or maps named in the comments is ever produced by these bodies themselves.
        throw new RuntimeException("Stub!");
    }

    /**
     * {@link #addInteractionServiceStateListener(InteractionServiceStateListener)}
     *
     * @hide
     */
    public interface InteractionServiceStateListener {
        /**
         * interaction服务终止
         *
         * @hide
         */
        void onDied();

        /**
         * interaction服务重启
         *
         * @hide
         */
        void onRestarted();
    }

    /**
     * {@link #addCapsuleChangedListener(CapsuleChangedListener)}
     *
     * @hide
     */
    public interface CapsuleChangedListener {
        /**
         * 胶囊信息改变回调
         *
         * @param resultX 横向值
         * @param resultY 纵向值
         * @param marginPackageName 包名列表
         * @hide
         */
        void onCapsuleChanged(float resultX, float resultY, List<String> marginPackageName);
    }

    /**
     * {@link #addAppBackHomeListener(AppBackHomeListener)}
     *
     * @hide
     */
    public interface AppBackHomeListener {
        /**
         * 应用回到主屏幕回调
         *
         * @param packageName 应用包名
         * @hide
         */
        void onBackToHome(String packageName);
    }

    /**
     * 注册该入口供Interaction服务感知
     *
     * @param info 系统入口信息
     * @return 注册结果
     * @hide
     */
    public static int registerEntrance(
            SystemEntranceInfo info,
            InteractionRegisterListener listener) {
        // Results share the RESULT_ constants. RESULT_OK is 0 and every listed failure is
        // negative, from -1 to -5, so a check for a value below zero covers all of them.
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册该入口供Interaction服务感知
     *
     * @param entrance 系统入口信息
     * @return 注册结果
     * @hide
     */
    public static int registerEntrance(
            ArraySet<SystemEntranceInfo> entrance,
            InteractionRegisterListener listener) {
        // This is the set form. An ArraySet keeps each equal SystemEntranceInfo only once, so
        // duplicate entries in the caller's data collapse before the call.
        throw new RuntimeException("Stub!");
    }

    /**
     * 取消该入口供Interaction服务感知
     *
     * @hide
     */
    public static synchronized int unregisterEntrance() {
        // As a static synchronized method, this locks InteractionDisplayManager.class. That is the
        // same monitor the synchronized listener add and remove methods use, so these calls never
        // overlap one another.
        throw new RuntimeException("Stub!");
    }

    /**
     * 展示InteractionMessage对应的卡片
     *
     * @param interactionMessage 将要显示的卡片消息
     * @param displayCallback 展示结果回调
     * @hide
     */
    public static void startDisplay(
            InteractionMessage interactionMessage, DisplayCallback displayCallback) {
        // This method returns void, so the outcome reaches the caller only through displayCallback
        // as an InteractionResult.
        throw new RuntimeException("Stub!");
    }

    /**
     * 更新interaction功能的展示状态
     *
     * @param instanceId interaction展示实例
     * @param interactionMessage 将要更新的卡片消息
     * @param displayCallback 展示结果回调
     * @hide
     */
    public static void updateDisplayState(String instanceId,
            InteractionMessage interactionMessage, DisplayCallback displayCallback) {
        // Like startDisplay, this method reports through the callback rather than a return value.
        throw new RuntimeException("Stub!");
    }

    /**
     * 更新interaction实例的展示数据
     *
     * @param instanceId 实例id
     * @param appClipData 新的数据
     *
     * @return 更新结果
     * @hide
     */
    public static int updateDisplayData(String instanceId, AppClipData
            appClipData) {
        // Unlike updateDisplayState, this form takes no callback and returns an int result code
        // instead.
        throw new RuntimeException("Stub!");
    }

    /**
     * 停止指定Id interaction实例的展示
     *
     * @param instanceId 指定的interaction实例id
     * @param displayCallback 展示结果回调
     * @hide
     */
    public static void stopDisplay(String instanceId, DisplayCallback displayCallback) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 获取所有已展示的实例
     *
     * @hide
     */
    public static Map<String, InteractionMessage> getStartedInteractionMessage() {
        // The map is keyed by instance id. getAllInteractionMessage returns the same shape of map
        // with a wider set of entries.
        throw new RuntimeException("Stub!");
    }

    /**
     * 获取所有实例，包括展示、未展示的实例
     *
     * @hide
     */
    public static Map<String, InteractionMessage> getAllInteractionMessage() {
        throw new RuntimeException("Stub!");
    }

    /**
     * 显示通知
     *
     * @param instanceId 实例id
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayShowed(String instanceId,
            SystemEntrance systemEntrance, Shape shape) {
        // Each notifyDisplay method comes as a pair: one form takes a single id and one takes a
        // List. In the List form, every id in the batch shares the one SystemEntrance and Shape
        // passed in.
        throw new RuntimeException("Stub!");
    }

    /**
     * 显示通知
     *
     * @param instanceIds 实例id列表
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayShowed(List<String> instanceIds,
            SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 隐藏通知
     *
     * @param instanceId 实例id
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayHidden(String instanceId,
            SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 隐藏通知
     *
     * @param instanceIds 实例id列表
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayHidden(List<String> instanceIds,
            SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 实例移除通知
     *
     * @param instanceId 实例id
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayDeleted(String instanceId,
            SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 实例移除通知
     *
     * @param instanceIds 实例id列表
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyDisplayDeleted(List<String> instanceIds,
            SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 通知服务开关状态变化
     *
     * @param serviceSwitchInfo 开关状态
     * @hide
     */
    public static void notifyServiceSwitchChanged(ServiceSwitchInfo serviceSwitchInfo) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 展示中的卡片的属性改变
     *
     * @param configuration 配置
     * @param systemEntrance 系统入口
     * @param instanceId 展示序列Id
     * @param displayInfo 当前展示的卡片
     * @hide
     */
    public static void notifyDisplayConfigChanged(Configuration configuration,
            SystemEntrance systemEntrance, String instanceId,
            DisplayInfo displayInfo) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 当前已展示的卡片配置属性变化
     *
     * @param configuration 配置
     * @param systemEntrance 系统入口
     * @param config 修改过的interaction卡片映射
     * @hide
     */
    public static void notifyDisplayConfigChanged(Configuration configuration,
            SystemEntrance systemEntrance, Map<String, DisplayInfo> config) {
        // The map form keys instance ids to their DisplayInfo, so several cards are covered in one
        // call under one Configuration and entrance.
        throw new RuntimeException("Stub!");
    }

    /**
     * 通知胶囊包变化
     *
     * @hide
     */
    public static void notifyCapsulePackageChanged(
            String instanceId, boolean isPort) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 通知胶囊区域改变
     *
     * @param widthSize 横向值
     * @param heightSize 纵向值
     * @hide
     */
    public static void notifyCapsuleRectChanged(float widthSize, float heightSize) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册胶囊信息改变监听器
     *
     * @param listener 监听胶囊信息改变
     * @hide
     */
    public static synchronized int addCapsuleChangedListener(
            CapsuleChangedListener listener) {
        // The add methods return an int, while the matching remove methods return void. Both kinds
        // lock the class monitor.
        throw new RuntimeException("Stub!");
    }

    /**
     * 移除胶囊信息改变监听器
     *
     * @hide
     */
    public static synchronized void removeCapsuleChangedListener(CapsuleChangedListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 应用回到主屏幕
     *
     * @param packageName 应用包名
     */
    public static void notifyAppBackToHome(String packageName) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册应用回到主屏幕回调监听器
     *
     * @param listener 监听应用回到主屏幕
     * @hide
     */
    public static synchronized int addAppBackHomeListener(AppBackHomeListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 移除应用回到主屏幕回调监听器
     *
     * @hide
     */
    public static synchronized void removeAppBackHomeListener(AppBackHomeListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册服务状态监听器
     *
     * @param listener 监听服务的状态变化
     * @hide
     */
    public static synchronized void addInteractionServiceStateListener(
            InteractionServiceStateListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 解注册服务的状态回调
     *
     * @hide
     */
    public static synchronized void removeInteractionServiceStateListener(
            InteractionServiceStateListener listener) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册展示结果观察者
     *
     * @param observer 观察者
     * @hide
     */
    public static int addDisplayObserver(InteractionDisplayObserver observer) {
        // This one-argument form is not synchronized, unlike the two-argument form and
        // removeDisplayObserver.
        throw new RuntimeException("Stub!");
    }

    /**
     * 注册展示结果观察者
     *
     * @param observer 观察者
     * @hide
     */
    public static synchronized int addDisplayObserver(
            InteractionDisplayObserver observer, int displayType) {
        // displayType is a plain int, and no constant in this class names its allowed values.
        throw new RuntimeException("Stub!");
    }

    /**
     * 移除展示结果观察者
     *
     * @param observer 观察者
     * @hide
     */
    public static synchronized void removeDisplayObserver(InteractionDisplayObserver
            observer) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 通知入口已展示
     *
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyEntranceShowed(SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 通知入口已隐藏
     *
     * @param systemEntrance 系统入口
     * @param shape 形态类型
     * @hide
     */
    public static void notifyEntranceHidden(SystemEntrance systemEntrance, Shape shape) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 判断展示结果是否成功
     *
     * @param displayResult 展示结果
     * @hide
     */
    public static boolean isDisplayResultSuccessful(int displayResult) {
        throw new RuntimeException("Stub!");
    }

    /**
     * 删除原因
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface RemoveReason {
    }

    /**
     * 删除原因: 因不明确的原因删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_UNKNOWN = 0;
    /**
     * 删除原因: 因展示结束删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_DISPLAY_STOP = 1;
    /**
     * 删除原因: 因超时删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_DISPLAY_TIMEOUT = 2;
    /**
     * 删除原因: 因展示冲突删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_DISPLAY_CONFLICT = 3;
    /**
     * 删除原因: 因入口状态变化删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_ENTRANCE_CHANGED = 4;
    /**
     * 删除原因: 因开关关闭删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_SWITCH_CLOSED = 5;
    /**
     * 删除原因: 因用户中止删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_USER_STOPPED = 6;
    /**
     * 删除原因: 因包被冻结删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_PACKAGE_SUSPENDED = 7;
    /**
     * 删除原因: 因包状态变化删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_PACKAGE_CHANGED = 8;
    /**
     * 删除原因: 包停止运行
     *
     * @hide
     */
    public static final int REMOVE_REASON_PACKAGE_STOPPED = 9;
    /**
     * 删除原因: 因用户清理数据删除
     *
     * @hide
     */
    public static final int REMOVE_REASON_CLEAR_DATA = 10;

    /**
     * 无效的实例id
     *
     * @hide
     */
    public static final String INVALID_INSTANCE_ID = "invalidId";

    /**
     * Interaction卡片展示接口回调
     *
     * @hide
     */
    public interface DisplayCallback {
        /**
         * 完成展示后触发回调
         *
         * @param interactionResult 展示结果
         * @hide
         */
        void onResult(InteractionResult interactionResult);
    }
}
