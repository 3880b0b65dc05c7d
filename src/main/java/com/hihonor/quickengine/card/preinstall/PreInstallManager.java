/*
 * Runs queued card pre-install tasks one at a time on the main thread, spaced TASK_INTERVAL apart.
 * addPreInstallList appends to a static queue and sends START, and PreInstallHandler then cycles
 * START, NEXT, NEXT and so on, ending with FINISH. Each NEXT calls checkTask to pop the next task
 * that still needs work. That task goes to update if its package already has app info, or to
 * install if not. The queue, the current task and cacheStorage are static and shared by the
 * handler and checkTask. cacheStorage is set only when the singleton is built, so getInstance must
 * run before checkTask is used.
 */
package com.hihonor.quickengine.card.preinstall;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.text.format.DateUtils;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.Logger3;

import java.util.List;

import org.brivirel.card.api.DownloadListener;
import org.brivirel.card.api.InstallListener;
import org.brivirel.honorcard.card.remote.CardInstaller;

/**
 * 首页需要预安装或预更新的卡片的管理类.
 *
 * <p>使用时可关注的点：
 *
 * <p>addPreInstallList 方法： 添加首页需要预安装或预更新的任务 PreInstallTask
 */
public class PreInstallManager {
    /**
     * The wait between tasks is 10 seconds, whether or not the previous download or install has
     * finished; results only reach the log.
     */
    private static final long TASK_INTERVAL = 10 * DateUtils.SECOND_IN_MILLIS;
    private static final String TAG = "PreInstallManager";
    private static final int COMMAND_PRE_INSTALL_START = 1;
    private static final int COMMAND_PRE_INSTALL_NEXT = 2;
    private static final int COMMAND_PRE_INSTALL_FINISH = 3;
    private Context mContext;
    private Handler mHandler;
    private static ITaskQueue<PreInstallTask> mTaskQueue = new TaskQueue<>();
    private static PreInstallTask mPreInstallTask;
    private static AppWhiteListManager cacheStorage;

    /** 单例持有类 */
    public static final class SingletonHolder {
        public static final PreInstallManager instance = new PreInstallManager();

        private SingletonHolder() {}
    }

    private PreInstallManager() {
        // Handler messages are all processed on the main thread, so isRunning is only changed
        // there.
        mHandler = new PreInstallHandler(Looper.getMainLooper());
        mContext = org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext();
        cacheStorage = AppWhiteListManager.getInstance(mContext);
    }

    /**
     * 获取PreInstallManager单例对象
     *
     * @return PreInstallManager实例
     */
    public static PreInstallManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * 添加首页需要预安装或预更新的任务
     *
     * @param preInstallTasks 任务列表
     */
    public void addPreInstallList(List<PreInstallTask> preInstallTasks) {
        mTaskQueue.addTasks(preInstallTasks);
        // Called during an active run, this only adds tasks: START is ignored while isRunning is
        // true, and the running NEXT loop picks the new tasks up.
        mHandler.sendEmptyMessage(COMMAND_PRE_INSTALL_START);
    }

    public static final class PreInstallHandler extends Handler {
        private boolean isRunning = false;

        /**
         * Handler 构造函数
         *
         * @param looper Looper
         */
        public PreInstallHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case COMMAND_PRE_INSTALL_START:
                    // 启动安装逻辑
                    if (!isRunning) {
                        if (mTaskQueue.hasNext()) {
                            sendEmptyMessage(COMMAND_PRE_INSTALL_NEXT);
                            isRunning = true;
                        } else {
                            sendEmptyMessage(COMMAND_PRE_INSTALL_FINISH);
                        }
                    }
                    break;
                case COMMAND_PRE_INSTALL_NEXT:
                    // checkTask(false) pops and skips tasks until it finds one to run or empties
                    // the queue, leaving the found task in mPreInstallTask.
                    boolean isBreak = checkTask(false);
                    if (isBreak) {
                        // 已安装则更新，否则安装
                        if (cacheStorage.getLocator(mPreInstallTask.getPkg()).getAppInfo(true) != null) {
                            update(mPreInstallTask);
                        } else {
                            install(mPreInstallTask);
                        }
                        // NEXT reschedules itself after 10 s; the loop ends when a later checkTask
                        // finds nothing and FINISH follows.
                        sendEmptyMessageDelayed(
                                COMMAND_PRE_INSTALL_NEXT,
                                TASK_INTERVAL); // 取出当前的命令，执行队列中的下一个命令
                    } else {
                        sendEmptyMessage(COMMAND_PRE_INSTALL_FINISH);
                    }
                    break;
                case COMMAND_PRE_INSTALL_FINISH:
                    isRunning = false;
                    // Tasks added after the last checkTask found nothing, but before this FINISH,
                    // got their START ignored while isRunning was true; a new START restarts the
                    // loop for them.
                    if (mTaskQueue.hasNext()) {
                        sendEmptyMessage(COMMAND_PRE_INSTALL_START);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 从队列中取出下一个需要安装或更新的任务
     *
     * @param isFirst 为true时直接返回true
     * @return true 取到了待执行的任务
     */
    public static Boolean checkTask(boolean isFirst) {
        // 取出当前的安装任务，跳过已安装目标版本或更高版本的任务
        boolean isBreak = isFirst;
        // With isFirst true the loop never runs, and the method returns true without popping,
        // leaving mPreInstallTask unchanged. Null tasks and tasks with an empty package are
        // dropped.
        while (!isBreak && mTaskQueue.hasNext()) {
            mPreInstallTask = mTaskQueue.popTask();
            if (mPreInstallTask != null && !TextUtils.isEmpty(mPreInstallTask.getPkg())) {
                CacheFileLocator cacheFileLocator = cacheStorage.getLocator(mPreInstallTask.getPkg());
                // Skips a task whose target is not above the installed versionCode: with installed
                // version 5, a target of 5 is skipped and a target of 6 is chosen.
                if (cacheFileLocator.getAppInfo(true) != null
                        && mPreInstallTask.getTargetVersion() <= cacheFileLocator.getAppInfo(true).versionCode) {
                    continue;
                }
                isBreak = true;
            }
        }
        return isBreak;
    }

    public static void update(PreInstallTask preInstallTask) {
        Logger3.e(TAG, "start PreInstallTask: updata" + preInstallTask.toString());
        // The target version plus a fixed offset is passed as the version. The sum is int
        // arithmetic, so a target above 947483647 wraps to a negative number.
        int installing = 4;
        CardInstaller.Holder.INSTANCE.download(preInstallTask.getPkg(),
                (preInstallTask.getTargetVersion() + 1200_000_000), 1,
                installing, new DownloadListener() {
                    @Override
                    public void onDownloadResult(String pkg, int result, int failCause) {
                        Logger3.e(TAG, pkg + " | download: " + result + " | errorCode: " + failCause);
                    }
                });
    }

    public static void install(PreInstallTask preInstallTask) {
        Logger3.e(TAG, "start PreInstallTask: install " + preInstallTask.toString());
        // Passes the target version unchanged, and each callback form only logs the outcome.
        CardInstaller.Holder.INSTANCE.installVersion(preInstallTask.getPkg(),
                preInstallTask.getTargetVersion(), 1, 3,
                new InstallListener() {
                    @Override
                    public void onInstallResult(String pkg, int result) {
                        Logger3.e(TAG, pkg + " | onInstallResult: " + result);
                    }

                    @Override
                    public void onInstallResult(String pkg, int result, int failCause) {
                        Logger3.e(TAG, pkg + " | onInstallResult: " + result + " | errorCode: " + failCause);
                    }

                    @Override
                    public void onInstallResult(
                            String pkg, int result, int failCause, String errorMessage) {
                        Logger3.e(TAG, pkg + " | onInstallResult: " + result + " | errorCode: " + failCause + " | errorMsg: " + errorMessage);
                    }
                });
    }
}
